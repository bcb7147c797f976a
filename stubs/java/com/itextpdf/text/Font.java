// Stand-in for iText 5's Font (not served by any registry): OpenPDF's Font made from the iText-named BaseFont.
package com.itextpdf.text;

import com.itextpdf.text.pdf.BaseFont;

public class Font extends com.lowagie.text.Font {
    public Font(BaseFont baseFont, float size) {
        super(baseFont.base, size);
    }
}
