// Stand-in for iText 5's PdfReader (not served by any registry): OpenPDF's PdfReader under the iText name.
package com.itextpdf.text.pdf;

import java.io.IOException;
import java.io.InputStream;

public class PdfReader extends com.lowagie.text.pdf.PdfReader {
    public PdfReader(InputStream in) throws IOException {
        super(in);
    }
}
