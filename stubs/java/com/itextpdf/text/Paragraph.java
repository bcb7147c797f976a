// Stand-in for iText 5's Paragraph (not served by any registry): OpenPDF's Paragraph under the iText name.
package com.itextpdf.text;

public class Paragraph extends com.lowagie.text.Paragraph implements Element {
    public Paragraph() {
    }

    public Paragraph(String text, Font font) {
        super(text, font);
    }
}
