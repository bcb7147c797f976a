// Stand-in for iText 5's BaseColor (not served by any registry): a colour as OpenPDF takes it.
package com.itextpdf.text;

public class BaseColor extends java.awt.Color {
    /** The colour from an ARGB int such as android.graphics.Color.BLACK. */
    public BaseColor(int argb) {
        super(argb, true);
    }
}
