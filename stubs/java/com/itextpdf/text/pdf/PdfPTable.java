// Stand-in for iText 5's PdfPTable (not served by any registry): OpenPDF's PdfPTable under the iText name.
package com.itextpdf.text.pdf;

public class PdfPTable extends com.lowagie.text.pdf.PdfPTable {
    public PdfPTable(int columns) {
        super(columns);
    }

    public float writeSelectedRows(int rowStart, int rowEnd, float xPos, float yPos, PdfContentByte canvas) {
        return super.writeSelectedRows(rowStart, rowEnd, xPos, yPos, canvas.cb);
    }

    public void setTableEvent(final PdfPTableEvent event) {
        // A null event is wrapped like any other and throws once the table is laid out, unlike
        // iText 5, where null clears the table event.
        super.setTableEvent((table, widths, heights, headerRows, rowStart, canvases) -> {
            PdfContentByte[] wrapped = new PdfContentByte[canvases.length];
            for (int i = 0; i < canvases.length; i++) {
                wrapped[i] = new PdfContentByte(canvases[i]);
            }
            event.tableLayout(PdfPTable.this, widths, heights, headerRows, rowStart, wrapped);
        });
    }
}
