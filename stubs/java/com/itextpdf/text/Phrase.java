// Stand-in for iText 5's Phrase (not served by any registry): OpenPDF's Phrase under the iText name.
package com.itextpdf.text;

public class Phrase extends com.lowagie.text.Phrase implements Element {
    public Phrase() {
    }

    public Phrase(String text, Font font) {
        super(text, font);
    }

    public Phrase(Chunk chunk) {
        super(chunk);
    }
}
