package com.allalix.exam.pdf.errorPdf;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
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

/**
 * Page event handler for content pages: the title on the left, the logo on the right, a rule
 * beneath them, and a page-number footer.
 */
public class ContentEventHandler extends PdfPageEventHelper {
    float marginLeft = 26.0f;
    float marginRight = 26.0f;
    float headerOffset = 15.0f;
    float footerOffset = 23.0f;
    Font footerFont;
    String title;
    private Image logo;

    /**
     * The logo is resized on every page header, so the same Image instance is reused for each
     * page.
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
    public void b(PdfWriter writer, Document document) {
        // Header failures are only logged, and the page is still emitted.
        super.b(writer, document);
        try {
            drawHeader(writer);
        } catch (DocumentException | IOException e) {
            LogUtils.error("onStartPage",e.getMessage());

        }
    }

    @Override
    public void c(PdfWriter writer, Document document) {
        super.c(writer,document);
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
        // The table is made to use the width set below rather than a percentage of the page.
        table.H();
        // 列宽
        table.a(writer.av().ae() - marginLeft - marginRight);

        PdfPCell cell = new PdfPCell(new Phrase(title, footerFont));
        cell.b(5);
        cell.g(0);
        table.a(cell);

        // The logo is scaled to fit within 65 by 19 points before it is put into the right-hand
        // cell.
        logo.d(65, 19);

        PdfPCell logoCell = new PdfPCell(logo);
        // The logo cell is right-aligned so the logo sits against the right margin.
        logoCell.a(2);
        logoCell.b(5);
        logoCell.g(0);
        table.a(logoCell);

        BaseColor color = new BaseColor(-16777216);
        // 写页眉内容
        LineSeparator separator = new LineSeparator();
        separator.b(0.25f);
        separator.a(color);

        writer.F().F();
        Rectangle page = writer.av();
        // 1. 表头
        table.a(0, table.r().size(), marginLeft, page.o(headerOffset), writer
                .F());

        // 2.画线
        separator.a(writer.F(), 0, page.ae(), page.o(47));

        writer.F().c(0.25f);
        writer.F().a(color);
        // A short vertical stroke at x=164 runs from the rule, 47pt below the top, down to 50pt
        // above the bottom edge.
        writer.F().b(164, page.o(47));
        writer.F().c(164, page.q(50));
        writer.F().u();
        writer.F().G();
    }

    /**
     * 绘制页脚
     */
    private void drawFooter(PdfWriter writer) throws DocumentException {
        PdfPTable table = new PdfPTable(1);
        // 列宽
        table.a(writer.av().ae());

        PdfPCell cell = new PdfPCell(new Phrase("•  " + writer.W()
                + "  •", footerFont));
        cell.a(1);

        cell.g(0);
        table.a(cell);

        // 写页脚内容
        writer.F().F();
        Rectangle page = writer.av();

        // The table height is added so the footer's bottom sits footerOffset points above the
        // bottom edge.
        table.a(0, table.r().size(), 0,
                page.q(footerOffset + table.g()), writer.F());
        writer.F().G();
    }

}
