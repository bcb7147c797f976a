// Stand-in for iText 5's Image (not served by any registry): an OpenPDF image under the iText name.
package com.itextpdf.text;

import com.itextpdf.text.pdf.PdfTemplate;

import java.io.IOException;

public class Image extends com.lowagie.text.Image implements Element {
    // Public: OpenPDF copies an image through its class's (Image) constructor by reflection.
    public Image(com.lowagie.text.Image image) {
        super(image);
    }

    public static Image getInstance(String filename) throws BadElementException, IOException {
        return new Image(com.lowagie.text.Image.getInstance(filename));
    }

    public static Image getInstance(byte[] bytes) throws BadElementException, IOException {
        return new Image(com.lowagie.text.Image.getInstance(bytes));
    }

    public static Image getInstance(PdfTemplate template) throws BadElementException {
        return new Image(com.lowagie.text.Image.getInstance(template.template));
    }
}
