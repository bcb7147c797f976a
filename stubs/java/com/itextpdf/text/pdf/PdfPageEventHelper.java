// Stand-in for iText 5's PdfPageEventHelper (not served by any registry): page callbacks that do nothing until overridden.
package com.itextpdf.text.pdf;

import com.itextpdf.text.Document;

public class PdfPageEventHelper {
    public void onStartPage(PdfWriter writer, Document document) {
    }

    public void onEndPage(PdfWriter writer, Document document) {
    }
}
