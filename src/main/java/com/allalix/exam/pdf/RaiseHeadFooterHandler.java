/*
 * Draws a running header and footer on each page of a PDF written with iText. The page-start and
 * page-end events call private helpers that build small two-column borderless tables and write
 * them straight onto the page's direct content at fixed offsets from the page edges. The header
 * holds the given text and a logo loaded from app resources; the footer holds the page number and
 * a fixed label. One Font object is shared by both helpers, so each sets its own size before
 * building phrases.
 */
package com.allalix.exam.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.draw.LineSeparator;
import com.allalix.exam.R;
import com.allalix.log.LogUtils;
import com.allalix.utils.ImageUtils;

import java.io.IOException;

/**
 * 给每页添加页眉页脚的Handler
 */
class RaiseHeadFooterHandler extends PdfPageEventHelper {
    /**
     * Horizontal insets in points for both tables; on A4, 595pt wide, the tables span 595 - 28 -
     * 28 = 539pt.
     */
    float leftMargin = 28;
    float rightMargin = 28;
    /**
     * Distance from the top page edge to the header table's top, and from the bottom edge to the
     * footer table's bottom.
     */
    float headerOffset = 26;
    float footerOffset = 12;
    private String text;
    private Font font;
    private Context context;

    public RaiseHeadFooterHandler(String text, Context context, BaseFont baseFont) throws DocumentException {
        // Size 10 is never used as is: addHeader sets 12 and addFooter sets 7 before creating
        // their phrases.
        this.font = new Font(baseFont, 10);
        this.context = context;
        this.text = text;
    }


    @Override
    public void onStartPage(PdfWriter writer, Document document) {
        super.onStartPage(writer, document);

        // Failures are logged and swallowed so a bad header or missing logo does not stop the page
        // from being written.
        try {
            addHeader(writer);
        } catch (DocumentException e) {
            LogUtils.error("onStartPage", e.getMessage());
        } catch (IOException e) {
            LogUtils.error("onStartPage", e.getMessage());
        }
    }

    @Override
    public void onEndPage(PdfWriter writer, Document document) {
        super.onEndPage(writer, document);

        try {
            addFooter(writer);
        } catch (DocumentException e) {
            LogUtils.error("onEndPage", e.getMessage());
        }
    }


    private void addHeader(PdfWriter writer) throws DocumentException, IOException {
        font.setSize(12);
        PdfPTable header = new PdfPTable(2);
        // width between the page margins
        header.setTotalWidth(writer.getPageSize().getWidth() - leftMargin - rightMargin);
        // add text
        PdfPCell text = new PdfPCell(new Phrase(this.text, font));
        text.setBorder(Rectangle.NO_BORDER);
        header.addCell(text);

        // add image
        Image logoImage = Image.getInstance(getLogoBytes());
        float imageHeight = 18;
        // Keeps the logo's aspect ratio at 18pt tall: a 200x50 image becomes 72x18.
        logoImage.scaleAbsolute(logoImage.getWidth() * imageHeight / logoImage.getHeight(), imageHeight);
        PdfPCell logo = new PdfPCell(logoImage);
        // right aligned, vertically centered
        logo.setHorizontalAlignment(Element.ALIGN_RIGHT);
        logo.setVerticalAlignment(Element.ALIGN_MIDDLE);
        logo.setBorder(Rectangle.NO_BORDER);
        header.addCell(logo);
        LineSeparator lineSeparator = new LineSeparator();
        lineSeparator.setLineWidth(0.5f);
        lineSeparator.setLineColor(new BaseColor(0xFFCCCCCC));
        // write content
        writer.getDirectContent().saveState();
        Rectangle rect = writer.getPageSize();
        // writeSelectedRows takes the table's top-left corner, so getTop(26) puts its top 26pt
        // below the page edge; the rule is drawn 12pt below the table's bottom.
        header.writeSelectedRows(0, header.getRows().size(), leftMargin, rect.getTop(headerOffset), writer.getDirectContent());
        lineSeparator.drawLine(writer.getDirectContent(), leftMargin, rect.getWidth() - rightMargin, rect.getTop(headerOffset + 12 + header.getTotalHeight()));
        writer.getDirectContent().restoreState();
    }

    private void addFooter(PdfWriter writer) throws DocumentException {
        font.setSize(7);
        PdfPTable footer = new PdfPTable(2);
        PdfPCell left = new PdfPCell(new Phrase("第" + writer.getPageNumber() + "页", font));
        footer.setTotalWidth(writer.getPageSize().getWidth() - leftMargin - rightMargin);
        left.setBorder(Rectangle.NO_BORDER);
        footer.addCell(left);
        PdfPCell right = new PdfPCell(new Phrase("www.scorebook.example", font));
        right.setBorder(Rectangle.NO_BORDER);
        // right aligned
        right.setHorizontalAlignment(Element.ALIGN_RIGHT);
        footer.addCell(right);

        // write content
        writer.getDirectContent().saveState();
        Rectangle rect = writer.getPageSize();
        // getBottom(12 + height) gives the table's top edge, so its bottom sits 12pt above the
        // page edge.
        footer.writeSelectedRows(0, footer.getRows().size(), leftMargin, rect.getBottom(footerOffset + footer.getTotalHeight()), writer.getDirectContent());
        writer.getDirectContent().restoreState();
    }

    /**
     * Decodes and PNG-encodes the logo drawable on every call, so each page repeats this work.
     */
    private byte[] getLogoBytes() {
        Drawable drawable = context.getResources().getDrawable(R.drawable.pdf_logo);
        Bitmap bitmap = ImageUtils.drawableToBitmap(drawable);
        byte[] data = ImageUtils.bitmapToPngBytes(bitmap);
        return data;
    }

}
