// Stand-in for iText 5's Chunk (not served by any registry): OpenPDF's Chunk under the iText name.
package com.itextpdf.text;

import com.lowagie.text.pdf.draw.DrawInterface;

public class Chunk extends com.lowagie.text.Chunk implements Element {
    public Chunk(String content, Font font) {
        super(content, font);
    }

    public Chunk(Image image, float offsetX, float offsetY, boolean changeLeading) {
        super(image, offsetX, offsetY, changeLeading);
    }

    public Chunk(DrawInterface separator) {
        super(separator);
    }

    public Chunk(Chunk chunk) {
        super(chunk);
    }
}
