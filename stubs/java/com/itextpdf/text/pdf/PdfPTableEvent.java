// Stand-in for iText 5's PdfPTableEvent (not served by any registry): called when a table has been laid out.
package com.itextpdf.text.pdf;

public interface PdfPTableEvent {
    void tableLayout(PdfPTable table, float[][] widths, float[] heights, int headerRows, int rowStart, PdfContentByte[] canvases);
}
