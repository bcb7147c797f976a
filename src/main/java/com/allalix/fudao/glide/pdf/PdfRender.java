/*
 * Process-wide cache of Android PdfRenderer objects keyed by file path, created lazily through a
 * holder class and needing Lollipop or later. openRenderer is synchronized and, on a path's first
 * use, opens the file read-only and stores a new renderer for it. closeRenderer and closeAll close
 * renderers and drop them from the map, so the next open for that path builds a fresh one.
 */
package com.allalix.fudao.glide.pdf;

import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.support.annotation.RequiresApi;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class PdfRender {

    /**
     * One renderer per path string; two different strings for the same file get separate
     * renderers.
     */
    private Map<String, PdfRenderer> renderers = new HashMap<>();

    private PdfRender() {
    }

    public static PdfRender getInstance() {
        return SinglePdfRender.INSTANCE;
    }

    public synchronized PdfRenderer openRenderer(String path) throws IOException {
        PdfRenderer renderer = renderers.get(path);
        if (renderer == null) {
            // Null when the file does not exist or cannot be opened; the stack trace is printed
            // and the null goes on to the renderer.
            ParcelFileDescriptor fileDescriptor = openFileDescriptor(path);
            renderer = new PdfRenderer(fileDescriptor);
            renderers.put(path, renderer);
        }
        return renderer;
    }

    private ParcelFileDescriptor openFileDescriptor(String path) {
        File file = new File(path);
        if (file.exists()) {
            try {
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (FileNotFoundException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return null;
    }

    public void closeRenderer(String path) {
        // Removing before closing means the closed renderer can no longer be handed out by
        // openRenderer.
        PdfRenderer renderer = renderers.remove(path);
        if (renderer != null) {
            renderer.close();
        }
    }

    public void closeAll() {
        for (Map.Entry<String, PdfRenderer> entry : renderers.entrySet()) {
            entry.getValue().close();
        }
        renderers.clear();
    }

    /**
     * The holder class is loaded on the first getInstance call, so the single instance is created
     * lazily and only once.
     */
    private static class SinglePdfRender {
        private static final PdfRender INSTANCE = new PdfRender();
    }

}
