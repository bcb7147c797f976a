// Stand-in for iText 5's PdfPCell (not served by any registry): OpenPDF's PdfPCell under the iText name.
package com.itextpdf.text.pdf;

import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;

public class PdfPCell extends com.lowagie.text.pdf.PdfPCell {
    public PdfPCell(Phrase phrase) {
        super(phrase);
    }

    public PdfPCell(Paragraph paragraph) {
        super(paragraph);
    }

    public PdfPCell(PdfPTable table) {
        super(table);
    }

    public PdfPCell(Image image) {
        super(image);
    }
}
