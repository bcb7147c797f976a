package com.allalix.exam.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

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
import com.allalix.exam.R;
import com.allalix.log.LogUtils;
import com.allalix.utils.ImageUtils;

import java.io.IOException;

/**
 * 给每页添加页眉页脚的Handler
 */
class RaiseHeadFooterHandler extends PdfPageEventHelper {
    float leftMargin = 28;
    float rightMargin = 28;
    float headerOffset = 26;
    float footerOffset = 12;
    private String text;
    private Font font;
    private Context context;

    public RaiseHeadFooterHandler(String text, Context context, BaseFont baseFont) throws DocumentException {
        this.font = new Font(baseFont, 10);
        this.context = context;
        this.text = text;
    }


    @Override
    public void b(PdfWriter writer, Document document) {
        // Runs at the start of each page; failures are only logged so one bad header does not
        // abort the whole export.
        super.b(writer, document);

        try {
            addHeader(writer);
        } catch (DocumentException e) {
            LogUtils.error("onStartPage", e.getMessage());
        } catch (IOException e) {
            LogUtils.error("onStartPage", e.getMessage());
        }
    }

    @Override
    public void c(PdfWriter writer, Document document) {
        // Runs at the end of each page, after the body content is laid out.
        super.c(writer, document);

        try {
            addFooter(writer);
        } catch (DocumentException e) {
            LogUtils.error("onEndPage", e.getMessage());
        }
    }


    private void addHeader(PdfWriter writer) throws DocumentException, IOException {
        // The font object is shared with the footer, which sets its own size, so each part sets
        // the size before use.
        font.b(12);
        PdfPTable header = new PdfPTable(2);
        // width between the page margins
        header.a(writer.av().ae() - leftMargin - rightMargin);
        // add text
        PdfPCell text = new PdfPCell(new Phrase(this.text, font));
        text.g(0);
        header.a(text);

        // add image
        Image logoImage = Image.a(getLogoBytes());
        float imageHeight = 18;
        // Scales the logo to an 18pt height keeping aspect ratio, e.g. a 200x50 image becomes
        // 72x18.
        logoImage.b(logoImage.ae() * imageHeight / logoImage.ah(), imageHeight);
        PdfPCell logo = new PdfPCell(logoImage);
        // right aligned, vertically centered
        logo.a(2);
        logo.b(5);
        logo.g(0);
        header.a(logo);
        LineSeparator lineSeparator = new LineSeparator();
        lineSeparator.b(0.5f);
        lineSeparator.a(new BaseColor(0xFFCCCCCC));
        // write content
        writer.F().F();
        Rectangle rect = writer.av();
        // Places the table headerOffset below the top edge of the page, starting at the left
        // margin.
        header.a(0, header.r().size(), leftMargin, rect.o(headerOffset), writer.F());
        // The rule sits 12pt plus the table height below that, just under the header row.
        lineSeparator.a(writer.F(), leftMargin, rect.ae() - rightMargin, rect.o(headerOffset + 12 + header.g()));
        writer.F().G();
    }

    private void addFooter(PdfWriter writer) throws DocumentException {
        font.b(7);
        PdfPTable footer = new PdfPTable(2);
        PdfPCell left = new PdfPCell(new Phrase("第" + writer.W() + "页", font));
        footer.a(writer.av().ae() - leftMargin - rightMargin);
        left.g(0);
        footer.a(left);
        PdfPCell right = new PdfPCell(new Phrase("www.scorebook.example", font));
        right.g(0);
        // right aligned
        right.a(2);
        footer.a(right);

        // write content
        writer.F().F();
        Rectangle rect = writer.av();
        // The footer's top edge is lifted by its own height so the whole table ends footerOffset
        // above the bottom edge.
        footer.a(0, footer.r().size(), leftMargin, rect.q(footerOffset + footer.g()), writer.F());
        writer.F().G();
    }

    private byte[] getLogoBytes() {
        Drawable drawable = context.getResources().getDrawable(R.drawable.pdf_logo);
        Bitmap bitmap = ImageUtils.drawableToBitmap(drawable);
        byte[] data = ImageUtils.bitmapToPngBytes(bitmap);
        return data;
    }

}
