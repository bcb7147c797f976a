// Stand-in for iText 5's PageSize (not served by any registry): the page size used.
package com.itextpdf.text;

public class PageSize {
    public static final Rectangle A4 = new Rectangle(595, 842);
}
