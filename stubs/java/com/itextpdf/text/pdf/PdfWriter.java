// Stand-in for iText 5's PdfWriter (not served by any registry): hands the writing on to OpenPDF's PdfWriter.
package com.itextpdf.text.pdf;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Rectangle;

import java.io.OutputStream;

public class PdfWriter {
    public final com.lowagie.text.pdf.PdfWriter writer;
    private final Document document;
    private PdfContentByte directContent;

    private PdfWriter(com.lowagie.text.pdf.PdfWriter writer, Document document) {
        this.writer = writer;
        this.document = document;
    }

    public static PdfWriter getInstance(Document document, OutputStream os) throws DocumentException {
        return new PdfWriter(com.lowagie.text.pdf.PdfWriter.getInstance(document, os), document);
    }

    /**
     * Only start and end of page reach the helper, while iText 5 also calls its page events for
     * opening and closing the document, paragraphs, chapters and sections.
     */
    public void setPageEvent(final PdfPageEventHelper event) {
        writer.setPageEvent(new com.lowagie.text.pdf.PdfPageEventHelper() {
            @Override
            public void onStartPage(com.lowagie.text.pdf.PdfWriter w, com.lowagie.text.Document d) {
                event.onStartPage(PdfWriter.this, document);
            }

            @Override
            public void onEndPage(com.lowagie.text.pdf.PdfWriter w, com.lowagie.text.Document d) {
                event.onEndPage(PdfWriter.this, document);
            }
        });
    }

    public PdfContentByte getDirectContent() {
        if (directContent == null) {
            directContent = new PdfContentByte(writer.getDirectContent());
        }
        return directContent;
    }

    public int getPageNumber() {
        return writer.getPageNumber();
    }

    public Rectangle getPageSize() {
        return new Rectangle(writer.getPageSize());
    }

    public PdfImportedPage getImportedPage(PdfReader reader, int pageNumber) {
        return new PdfImportedPage(writer.getImportedPage(reader, pageNumber));
    }
}
