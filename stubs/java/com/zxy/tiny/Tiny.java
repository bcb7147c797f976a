// Stand-in for Tiny, the image compression library (not served by any registry).
package com.zxy.tiny;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * Compresses a picture (file path, File or Bitmap) to a Bitmap or to a JPEG file, at once:
 * {@code Tiny.getInstance().source(x).asFile().withOptions(options).compressSync()}.
 */
public final class Tiny {
    private static final Tiny INSTANCE = new Tiny();
    private static final int DEFAULT_QUALITY = 76;
    private Application application;

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public Source source(String filePath) {
        return new Source(() -> BitmapFactory.decodeFile(filePath));
    }

    public Source source(File file) {
        return source(file.getAbsolutePath());
    }

    public Source source(Bitmap bitmap) {
        return new Source(() -> bitmap);
    }

    /** Bitmap output: width and height (px), when set, bound the result's size, keeping its shape. */
    public static class BitmapCompressOptions {
        public int width;
        public int height;
    }

    /** File output, as JPEG. */
    public static class FileCompressOptions extends BitmapCompressOptions {
        /** Keep the pixel size; only lower the quality. */
        public boolean isKeepSampling;
        /** Target file size in KB; 0 for none. */
        public float size;
        /** Output file path; when null a new file goes into compressDirectory. */
        public String outfile;
        /** Directory for new output files; when null the app's cache directory. */
        public String compressDirectory;
    }

    public static class BitmapResult {
        public boolean success;
        public Bitmap bitmap;
        public Throwable throwable;
    }

    public static class FileResult {
        public boolean success;
        public String outfile;
        public Throwable throwable;
    }

    interface BitmapLoader {
        Bitmap load();
    }

    public final class Source {
        private final BitmapLoader loader;

        Source(BitmapLoader loader) {
            this.loader = loader;
        }

        public BitmapEngine asBitmap() {
            return new BitmapEngine(loader);
        }

        public FileEngine asFile() {
            return new FileEngine(loader);
        }
    }

    public final class BitmapEngine {
        private final BitmapLoader loader;
        private BitmapCompressOptions options = new BitmapCompressOptions();

        BitmapEngine(BitmapLoader loader) {
            this.loader = loader;
        }

        public BitmapEngine withOptions(BitmapCompressOptions options) {
            this.options = options;
            return this;
        }

        public BitmapResult compressSync() {
            BitmapResult result = new BitmapResult();
            try {
                Bitmap source = loader.load();
                if (source != null) {
                    result.bitmap = scale(source, options.width, options.height);
                    result.success = true;
                }
            } catch (RuntimeException | OutOfMemoryError e) {
                result.throwable = e;
            }
            return result;
        }
    }

    public final class FileEngine {
        private final BitmapLoader loader;
        private FileCompressOptions options = new FileCompressOptions();

        FileEngine(BitmapLoader loader) {
            this.loader = loader;
        }

        public FileEngine withOptions(FileCompressOptions options) {
            this.options = options;
            return this;
        }

        public FileResult compressSync() {
            FileResult result = new FileResult();
            result.outfile = outputPath();
            try {
                Bitmap source = loader.load();
                if (source != null) {
                    Bitmap bitmap = options.isKeepSampling ? source : scale(source, options.width, options.height);
                    byte[] bytes = encode(bitmap);
                    File out = new File(result.outfile);
                    File dir = out.getParentFile();
                    if (dir != null && !dir.exists()) {
                        dir.mkdirs();
                    }
                    try (FileOutputStream stream = new FileOutputStream(out)) {
                        stream.write(bytes);
                    }
                    result.success = true;
                }
            } catch (IOException | RuntimeException | OutOfMemoryError e) {
                result.throwable = e;
            }
            return result;
        }

        private String outputPath() {
            if (options.outfile != null) {
                return options.outfile;
            }
            String dir = options.compressDirectory;
            if (dir == null) {
                dir = new File(application.getCacheDir(), "tiny").getAbsolutePath();
            }
            return new File(dir, UUID.randomUUID() + ".jpg").getAbsolutePath();
        }

        /** JPEG bytes, lowering the quality step by step until they fit options.size (KB). */
        private byte[] encode(Bitmap bitmap) {
            int quality = DEFAULT_QUALITY;
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
            while (options.size > 0 && stream.size() > options.size * 1024 && quality > 10) {
                quality -= 6;
                stream.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
            }
            return stream.toByteArray();
        }
    }

    private static Bitmap scale(Bitmap source, int maxWidth, int maxHeight) {
        float ratio = 1f;
        if (maxWidth > 0 && source.getWidth() > maxWidth) {
            ratio = Math.min(ratio, maxWidth / (float) source.getWidth());
        }
        if (maxHeight > 0 && source.getHeight() > maxHeight) {
            ratio = Math.min(ratio, maxHeight / (float) source.getHeight());
        }
        if (ratio >= 1f) {
            return source;
        }
        return Bitmap.createScaledBitmap(source, Math.max(1, Math.round(source.getWidth() * ratio)),
                Math.max(1, Math.round(source.getHeight() * ratio)), true);
    }
}
