// Stand-in for iText 5's Document (not served by any registry): OpenPDF's Document under the iText name.
package com.itextpdf.text;

public class Document extends com.lowagie.text.Document {
    public Document() {
    }

    public Document(Rectangle pageSize, float left, float right, float top, float bottom) {
        super(pageSize, left, right, top, bottom);
    }
}
