/*
 * Renders one PDF page to a JPEG stream for Glide. loadData parses the URL into a request, renders
 * the page through a MuPDF core from the shared store while holding the store's lock, compresses
 * the bitmap in memory and hands the pooled bitmap back. Rendering sizes the bitmap from the page,
 * halves it when it is far wider than requested, and retries allocation by first clearing the pool
 * and then shrinking. Exceptions from parsing, opening, compressing or rendering are logged and
 * passed to onLoadFailed.
 */
package com.allalix.fudao.glide.pdf;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;

import com.artifex.mupdf.MuPDFCore;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.allalix.fudao.palette.cache.PaletteBitmapPool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import timber.log.Timber;

public class PDFUriDataFetcher implements DataFetcher<InputStream> {


    /**
     * Fallback size for a missing or non-positive request, and also the width a page must exceed
     * before it may be halved.
     */
    private static final int DEFAULT_MAX_SIZE = 1024;

    private GlideUrl url;

    private File tempFile = null;

    /**
     * Width Glide asked for; only decides whether a large page is rendered at half size.
     */
    private int maxSize;

    PDFUriDataFetcher(GlideUrl glideUrl, int maxSize) {
        this.url = glideUrl;
        this.maxSize = maxSize;
        // Zero or negative sizes fall back to 1024, so the halving test in renderPage always
        // compares against a positive width.
        if (this.maxSize <= 0) {
            this.maxSize = DEFAULT_MAX_SIZE;
        }
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> dataCallback) {
        String urlString = url.toStringUrl();
        try {
            PDFRequest req = new PDFRequest(urlString);
            Bitmap bitmap;
            // The store hands out shared native cores, so opening and rendering run one at a time.
            synchronized (PDFStore.INSTANCE) {
                bitmap = renderPage(req);
            }
            if (bitmap != null) {
                dataCallback.onDataReady(toJpegStream(bitmap));
            }
            // The JPEG bytes are already copied into the stream, so the bitmap can go back to the
            // pool right after the callback.
            PaletteBitmapPool.release(bitmap);
        } catch (Exception e) {
            Timber.e(e);
            dataCallback.onLoadFailed(e);
        }

    }


    private Bitmap renderPage(PDFRequest req) {
        MuPDFCore core = PDFStore.INSTANCE.openDocument(req.getPath());
        // The x and y of the returned point are truncated to ints and used as the bitmap's pixel
        // width and height.
        PointF pointF = core.b(req.getPage());
        int width = (int) pointF.x;
        int height = (int) pointF.y;
        // Example: a 2400 wide page requested at 1000 gives 1500 < 2400, so it renders at 1200; a
        // page 1024 wide or less is never halved.
        if (width > DEFAULT_MAX_SIZE && maxSize * 1.5 < width) {
            width = width / 2;
            height = height / 2;
        }
        Bitmap bitmap = null;
        // On allocation failure: first clear the pool, then shrink the size, give up on the last try
        for (int i = 0; i < 4; i++) {
            try {
                bitmap = PaletteBitmapPool.obtainArgb8888(width, height);
                break;
            } catch (Throwable e) {
                if (i == 0) {
                    PaletteBitmapPool.clear();
                } else if (i == 3) {
                    throw e;
                } else {
                    width *= 0.8;
                    height *= 0.8;
                }
            }
        }
        // The width and height passed here are the final allocated ones, so the page is drawn to
        // fit the possibly shrunk bitmap.
        core.a(req.getPage(), bitmap, width, height, 0, 0, width, height);
        return bitmap;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private Bitmap renderWithPdfRenderer(PDFRequest req) throws IOException {
        PdfRenderer pdfRenderer = PdfRender.getInstance().openRenderer(req.getPath());
        PdfRenderer.Page page = pdfRenderer.openPage(req.getPage());
        int width = page.getWidth();
        int height = page.getHeight();
        Bitmap bitmap = null;
        for (int i = 0; i < 4; i++) {
            try {
                bitmap = PaletteBitmapPool.obtainArgb8888(width, height);
                break;
            } catch (Throwable e) {
                if (i == 0) {
                    PaletteBitmapPool.clear();
                } else if (i == 3) {
                    throw e;
                } else {
                    width *= 0.8;
                    height *= 0.8;
                }
            }
        }
        if (bitmap != null) {
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        }
        page.close();
        return bitmap;
    }

    /**
     * Quality 100 JPEG has no alpha channel, so transparent areas of the bitmap lose their
     * transparency.
     */
    private InputStream toJpegStream(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return new ByteArrayInputStream(out.toByteArray());
    }

    private InputStream toPngStream(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return new ByteArrayInputStream(out.toByteArray());
    }

    @Override
    public void cleanup() {
        deleteTempFile();
    }

    @Override
    public void cancel() {
        deleteTempFile();
    }

    private void deleteTempFile() {
        if (tempFile != null && tempFile.exists()) {
            tempFile.delete();
        }
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        // Marks the data as local, which Glide's disk cache strategy uses when deciding whether to
        // cache the source data.
        return DataSource.LOCAL;
    }
}
