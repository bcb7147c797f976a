// Stand-in for iText 5's Element (not served by any registry): the element type; hands on to OpenPDF's Element.
package com.itextpdf.text;

public interface Element extends com.lowagie.text.Element {
}
