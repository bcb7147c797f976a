/*
 * Decorates each content page of an iText PDF with a header of title and logo, two rules, and a
 * centred page-number footer. On page start, drawHeader writes a two-column table near the top,
 * with the title on the left and the logo on the right. It then strokes a horizontal rule across
 * the full page width and a vertical rule down the page at a fixed x position. On page end,
 * drawFooter writes the page number near the bottom edge. The title can be swapped between pages
 * through setTitle. A DocumentException or IOException from drawing is only logged.
 */
package com.allalix.exam.pdf.errorPdf;

import android.graphics.Color;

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
import com.allalix.log.LogUtils;

import java.io.IOException;

public class ContentEventHandler extends PdfPageEventHelper {
    float marginLeft = 26.0f;
    float marginRight = 26.0f;
    float headerOffset = 15.0f;
    float footerOffset = 23.0f;
    Font footerFont;
    String title;
    private Image logo;

    /**
     * The logo must be non-null: drawHeader uses it on every page, and a NullPointerException
     * there is not among the caught exceptions. The title shares the 10-point footer font.
     */
    public ContentEventHandler(String title, BaseFont bfChinese,Image logo) throws DocumentException {
        this.title = title;
        footerFont = new Font(bfChinese, 10);
        this.logo=logo;
    }

    public ContentEventHandler setTitle(String title){
        this.title=title;
        return this;
    }

    public String getTitle(){
        return title;
    }
    @Override
    public void onStartPage(PdfWriter writer, Document document) {
        super.onStartPage(writer, document);
        try {
            drawHeader(writer);
        } catch (DocumentException | IOException e) {
            LogUtils.error("onStartPage",e.getMessage());

        }
    }

    @Override
    public void onEndPage(PdfWriter writer, Document document) {
        super.onEndPage(writer, document);
        try {
            drawFooter(writer);
        } catch (DocumentException e) {
            LogUtils.error("onEndPage",e.getMessage());
        }
    }

    /**
     * 绘制页眉
     */
    private void drawHeader(PdfWriter writer) throws DocumentException, IOException {
        PdfPTable table = new PdfPTable(2);
        // Locking the width makes the table honour the total width set next, which is page width
        // minus both 26-point margins, split evenly between the two columns.
        table.setLockedWidth(true);
        // 列宽
        table.setTotalWidth(writer.getPageSize().getWidth() - marginLeft - marginRight);

        PdfPCell cell = new PdfPCell(new Phrase(title, footerFont));
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setBorder(Rectangle.NO_BORDER);
        table.addCell(cell);

        // scaleToFit keeps the logo's proportions within a 65 by 19 point box. The same Image is
        // reused on every page, so each call rescales that object to the same size.
        logo.scaleToFit(65, 19);

        PdfPCell logoCell = new PdfPCell(logo);
        logoCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        logoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        logoCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(logoCell);

        BaseColor color = new BaseColor(Color.BLACK);
        // 写页眉内容
        LineSeparator separator = new LineSeparator();
        separator.setLineWidth(0.25f);
        separator.setLineColor(color);

        writer.getDirectContent().saveState();
        // The header table's top sits headerOffset (15 points) below the page top, and marginLeft
        // from the left edge.
        Rectangle page = writer.getPageSize();
        // 1. 表头
        table.writeSelectedRows(0, table.getRows().size(), marginLeft, page.getTop(headerOffset), writer
                .getDirectContent());

        // 2.画线
        separator.drawLine(writer.getDirectContent(), 0, page.getWidth(), page.getTop(47));

        // The horizontal rule runs the full width, 47 points below the top. The vertical rule
        // starts at that same height at x = 164 and runs down to 50 points above the bottom, so
        // the two lines join. Its 0.25 width and black colour are set on the canvas itself.
        writer.getDirectContent().setLineWidth(0.25f);
        writer.getDirectContent().setColorStroke(color);
        writer.getDirectContent().moveTo(164, page.getTop(47));
        writer.getDirectContent().lineTo(164, page.getBottom(50));
        writer.getDirectContent().stroke();
        writer.getDirectContent().restoreState();
    }

    /**
     * 绘制页脚
     */
    private void drawFooter(PdfWriter writer) throws DocumentException {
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

        // writeSelectedRows takes the top edge, so adding the table height puts the footer's
        // bottom edge footerOffset (23 points) above the page bottom.
        table.writeSelectedRows(0, table.getRows().size(), 0,
                page.getBottom(footerOffset + table.getTotalHeight()), writer.getDirectContent());
        writer.getDirectContent().restoreState();
    }

}
