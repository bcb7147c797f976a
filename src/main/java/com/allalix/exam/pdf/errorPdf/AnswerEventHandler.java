/*
 * Draws a running header and footer onto each page of an iText PDF as page events fire. At the
 * start of each page, drawHeader writes the title between two thin horizontal rules near the top
 * edge. At the end of each page, drawFooter writes the current page number, centred, near the
 * bottom edge. Both methods draw straight onto the writer's direct content at absolute positions,
 * so they sit outside the flowing page content. The title can be changed between pages through
 * setTitle. A DocumentException or IOException while drawing is logged rather than thrown, so it
 * does not stop the page.
 */
package com.allalix.exam.pdf.errorPdf;

import android.graphics.Color;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.draw.LineSeparator;
import com.allalix.log.LogUtils;

import java.io.IOException;

public class AnswerEventHandler extends PdfPageEventHelper {
    float marginLeft = 26.0f;
    float marginRight = 26.0f;
    /**
     * Distance in points from the page top to the top edge of the header table; footerOffset is
     * the gap between the page bottom and the bottom edge of the footer table.
     */
    float headerOffset = 38.0f;
    float footerOffset = 23.0f;
    Font footerFont;
    Font titleFont;
    String title;

    /**
     * bfChinese backs both fonts: 10 points for the page number and 18 points for the title.
     */
    public AnswerEventHandler(String title, BaseFont bfChinese) throws DocumentException {
        this.title = title;
        footerFont = new Font(bfChinese, 10);
        titleFont = new Font(bfChinese, 18);
    }

    public AnswerEventHandler setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void onStartPage(PdfWriter writer, Document document) {
        super.onStartPage(writer, document);
        try {
            drawHeader(writer);
        } catch (DocumentException | IOException e) {
            LogUtils.error("onStartPage", e.getMessage());

        }
    }

    @Override
    public void onEndPage(PdfWriter writer, Document document) {
        super.onEndPage(writer, document);
        try {
            drawFooter(writer);
        } catch (DocumentException e) {
            LogUtils.error("onEndPage", e.getMessage());
        }
    }

    /**
     * 绘制页眉
     */
    private void drawHeader(PdfWriter writer) throws DocumentException, IOException {
        PdfPTable table = new PdfPTable(1);

        // 列宽
        table.setTotalWidth(writer.getPageSize().getWidth() - marginLeft - marginRight);

        //画线分割titile
        Paragraph p = new Paragraph();
        LineSeparator separator = new LineSeparator();
        separator.setLineWidth(0.25f);//线的粗细
        // Raises each rule 7 points above the text baseline, so it is drawn beside the title
        // rather than along its baseline.
        separator.setOffset(7.0f);//线的位置
        separator.setLineColor(new BaseColor(Color.BLACK));//线的颜色
        Chunk leftRule = new Chunk(separator);
        Chunk titleChunk = new Chunk(" " + title + " ", titleFont);
        Chunk titleCopy = new Chunk(titleChunk);
        Chunk rightRule = new Chunk(separator);
        p.add(leftRule);
        p.add(titleCopy);
        p.add(rightRule);
        PdfPCell cell = new PdfPCell(p);
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        table.addCell(cell);

        // 写页眉内容
        writer.getDirectContent().saveState();
        // saveState and restoreState bracket the drawing so that graphics settings changed by the
        // table do not carry over into the page's own content.
        Rectangle page = writer.getPageSize();

        // 行
        table.writeSelectedRows(0, table.getRows().size(), marginLeft, page.getTop(headerOffset), writer
                .getDirectContent());
        // writeSelectedRows takes the table's top-left corner. The header therefore starts
        // marginLeft from the left edge and headerOffset below the top; on a page 842 points high,
        // its top is at y = 804.
        writer.getDirectContent().restoreState();
    }

    /**
     * 绘制页脚
     */
    private void drawFooter(PdfWriter writer) throws DocumentException {
        // Spans the full page width with no side margins, so the centred number lands at the
        // horizontal middle of the page.
        PdfPTable table = new PdfPTable(1);
        // 列宽
        table.setTotalWidth(writer.getPageSize().getWidth());

        PdfPCell cell = new PdfPCell(new Phrase("•  " + writer.getPageNumber()
                + "  •", footerFont));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);

        cell.setBorder(Rectangle.NO_BORDER);
        table.addCell(cell);

        // 写页脚内容
        writer.getDirectContent().saveState();
        Rectangle page = writer.getPageSize();

        table.writeSelectedRows(0, table.getRows().size(), 0,
                page.getBottom(footerOffset + table.getTotalHeight()), writer.getDirectContent());
        // writeSelectedRows expects the table's top edge. Adding the table height to footerOffset
        // puts the bottom edge 23 points above the page bottom; a row 20 points tall gets its top
        // at y = 43.
        writer.getDirectContent().restoreState();
    }

}
