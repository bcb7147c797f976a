// Stand-in for iText 5's LineSeparator (not served by any registry): OpenPDF's LineSeparator under the iText name.
package com.itextpdf.text.pdf.draw;

import com.itextpdf.text.pdf.PdfContentByte;

public class LineSeparator extends com.lowagie.text.pdf.draw.LineSeparator {
    public void drawLine(PdfContentByte canvas, float leftX, float rightX, float y) {
        super.drawLine(canvas.cb, leftX, rightX, y);
    }
}
