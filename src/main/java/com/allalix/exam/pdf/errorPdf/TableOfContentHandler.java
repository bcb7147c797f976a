/*
 * Paints two images along the top edge of each page as the page starts, and adds nothing when the
 * page ends. Positions are computed against a fixed A4 height rather than the writer's page size.
 */
package com.allalix.exam.pdf.errorPdf;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;
import com.allalix.log.LogUtils;

import java.io.IOException;

public class TableOfContentHandler extends PdfPageEventHelper {

    private Image leftImage;
    private Image rightImage;
    Rectangle pageSize = PageSize.A4;


    public TableOfContentHandler(Image leftImage, Image rightImage) throws DocumentException {
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }
    @Override
    public void onStartPage(PdfWriter writer, Document document) {
        super.onStartPage(writer, document);
        try {
            drawContents(writer);
        } catch (DocumentException | IOException e) {
            LogUtils.error("onStartPage", e.getMessage());
        }
    }

    @Override
    public void onEndPage(PdfWriter writer, Document document) {
    }

    /**
     * 绘制图片
     */
    private void drawContents(PdfWriter writer) throws DocumentException, IOException {
        // 写页眉内容
        writer.getDirectContent().saveState();
        // 左上角
        leftImage.setAbsolutePosition(0, pageSize.getHeight() - leftImage.getHeight());
        // Subtracting each image's height from the page height puts its top edge on the page's top
        // edge. The left image starts at x = 0 and the right one at x = 31, so a left image wider
        // than 31 points is partly covered by the right image, which is drawn after it.
        writer.getDirectContent().addImage(leftImage);

        rightImage.setAbsolutePosition(31, pageSize.getHeight() - rightImage.getHeight());
        writer.getDirectContent().addImage(rightImage);

        writer.getDirectContent().restoreState();
    }
}
