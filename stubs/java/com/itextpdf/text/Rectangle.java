// Stand-in for iText 5's Rectangle (not served by any registry): OpenPDF's Rectangle under the iText name.
package com.itextpdf.text;

public class Rectangle extends com.lowagie.text.Rectangle implements Element {
    public Rectangle(float width, float height) {
        super(width, height);
    }

    public Rectangle(com.lowagie.text.Rectangle rect) {
        super(rect);
    }
}
