// Stand-in for iText 5's BadElementException (not served by any registry): OpenPDF's BadElementException under the iText name.
package com.itextpdf.text;

public class BadElementException extends DocumentException {
    public BadElementException(Exception cause) {
        super(cause);
    }
}
