// Stand-in for iText 5's DocumentException (not served by any registry): OpenPDF's DocumentException under the iText name.
package com.itextpdf.text;

public class DocumentException extends com.lowagie.text.DocumentException {
    public DocumentException(Exception cause) {
        super(cause);
    }

    public DocumentException(String message) {
        super(message);
    }
}
