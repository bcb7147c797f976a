// Stand-in for iText 5's PdfContentByte (not served by any registry): hands each drawing call on to OpenPDF's PdfContentByte.
package com.itextpdf.text.pdf;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Image;

/**
 * Each call goes straight to the wrapped OpenPDF canvas, so this class keeps no drawing buffer of
 * its own, unlike iText 5's PdfContentByte, which builds its own content.
 */
public class PdfContentByte {
    public final com.lowagie.text.pdf.PdfContentByte cb;

    public PdfContentByte(com.lowagie.text.pdf.PdfContentByte cb) {
        this.cb = cb;
    }

    public void saveState() {
        cb.saveState();
    }

    public void restoreState() {
        cb.restoreState();
    }

    public PdfTemplate createTemplate(float width, float height) {
        return new PdfTemplate(cb.createTemplate(width, height));
    }

    public void addImage(Image image) {
        cb.addImage(image);
    }

    public void addImage(Image image, float a, float b, float c, float d, float e, float f) {
        cb.addImage(image, a, b, c, d, e, f);
    }

    public void addTemplate(PdfTemplate template, float x, float y) {
        cb.addTemplate(template.template, x, y);
    }

    public void beginText() {
        cb.beginText();
    }

    public void endText() {
        cb.endText();
    }

    public void setFontAndSize(BaseFont font, float size) {
        cb.setFontAndSize(font.base, size);
    }

    public void showTextAligned(int alignment, String text, float x, float y, float rotation) {
        cb.showTextAligned(alignment, text, x, y, rotation);
    }

    public void setLineWidth(float width) {
        cb.setLineWidth(width);
    }

    public void setColorStroke(BaseColor color) {
        cb.setColorStroke(color);
    }

    public void moveTo(float x, float y) {
        cb.moveTo(x, y);
    }

    public void lineTo(float x, float y) {
        cb.lineTo(x, y);
    }

    public void stroke() {
        cb.stroke();
    }
}
