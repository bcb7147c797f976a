// Stand-in for iText 5's PdfImportedPage (not served by any registry): holds the OpenPDF imported page.
package com.itextpdf.text.pdf;

public class PdfImportedPage extends PdfTemplate {
    public PdfImportedPage(com.lowagie.text.pdf.PdfImportedPage page) {
        super(page);
    }
}
