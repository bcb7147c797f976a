// Stand-in for iText 5's PdfTemplate (not served by any registry): holds the OpenPDF template it draws on.
package com.itextpdf.text.pdf;

public class PdfTemplate extends PdfContentByte {
    public final com.lowagie.text.pdf.PdfTemplate template;

    public PdfTemplate(com.lowagie.text.pdf.PdfTemplate template) {
        super(template);
        this.template = template;
    }
}
