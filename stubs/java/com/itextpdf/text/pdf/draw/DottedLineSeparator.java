// Stand-in for iText 5's DottedLineSeparator (not served by any registry): OpenPDF's DottedLineSeparator under the iText name.
package com.itextpdf.text.pdf.draw;

public class DottedLineSeparator extends com.lowagie.text.pdf.draw.DottedLineSeparator {
}
