// Stand-in for MuPDF's MuPDFCore (not served by any registry; obfuscated names as called): reads page sizes with OpenPDF, draws nothing.
package com.artifex.mupdf;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfReader;

import java.io.IOException;

public class MuPDFCore {
    private final PdfReader reader;
    private boolean closed;

    public MuPDFCore(String path) throws IOException {
        reader = new PdfReader(path);
    }

    /** Size in points of the zero-based page. */
    public PointF b(int page) {
        Rectangle size = reader.getPageSizeWithRotation(page + 1);
        return new PointF(size.getWidth(), size.getHeight());
    }

    /** Would draw the page into the bitmap; this stand-in leaves the bitmap as it is. */
    public void a(int page, Bitmap bitmap, int pageW, int pageH, int patchX, int patchY, int patchW, int patchH) {
    }

    /** Number of pages. */
    public int countPages() {
        return reader.getNumberOfPages();
    }

    /** Closes the document. */
    public void b() {
        closed = true;
        reader.close();
    }

    /** Whether the document has been closed. */
    public boolean c() {
        return closed;
    }
}
