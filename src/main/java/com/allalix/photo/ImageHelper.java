/*
 * Makes resized, re-encoded copies of image files in app storage and loads image files into views.
 * saveCompressedJpeg decodes the file, caps the longest side at 2048 px, rotates by the EXIF
 * orientation and writes a JPEG. compressToPng caps the size the same way and writes a PNG without
 * rotating. Both write into a new temp file from createPictureFile and return its absolute path,
 * or null on an empty path, an undecodable image, a failed file creation or a write error.
 */
package com.allalix.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageHelper {

    private static Bitmap loadScaledBitmap(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }

        int rotatedDegrees = getExifRotation(path);

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Matrix matrix = new Matrix();
        if (rotatedDegrees != 0) {
            matrix.postRotate(rotatedDegrees);
        }

        // Scale maps the longest side to 2048 px: a 4000x3000 image gives 0.512 and comes out
        // 2048x1536, while a 1000x800 image gives 2.048, so the decoded bitmap is returned
        // unscaled.
        float scale = 2048f / Math.max(width, height);
        if (scale > 1) {
            return bitmap;
        }
        matrix.setScale(scale, scale);

        // Filtering is off here, so the downscale uses the faster, rougher sampling.
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
    }

    public static String saveCompressedJpeg(String path, int quality, Context context) {
        int h = context.getResources().getDisplayMetrics().heightPixels;
        int w = context.getResources().getDisplayMetrics().widthPixels;

        if (TextUtils.isEmpty(path)) {
            return null;
        }

        // A null result covers a file that is missing or cannot be decoded.
        Bitmap bitmap = loadScaledBitmap(path);
        if (bitmap == null) {
            return null;
        }

        File file = createPictureFile(context);
        // createTempFile returns null when the file cannot be created, and the exists check makes
        // sure it is really on disk before writing.
        if (file == null || !file.exists()) {
            return null;
        }
        try {
            // EXIF rotation of 90 or 270 swaps the output's width and height; 0 leaves the bitmap
            // as decoded.
            int rotatedDegrees = getExifRotation(path);
            Matrix matrix = new Matrix();
            matrix.postRotate(rotatedDegrees);
            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
            // The inner finally closes the stream even if compress throws, so the file handle is
            // not left open.
            try {
                rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, bufferedOutputStream);
                bufferedOutputStream.flush();
            } finally {
                bufferedOutputStream.close();
            }

            rotatedBitmap.recycle();
        } catch (IOException e) {
            // On a write failure the file is deleted and null is returned.
            file.delete();
            return null;
        } finally {
            // The decoded bitmap is recycled on success and on failure alike; the returned path is
            // its only product.
            bitmap.recycle();
        }

        return file.getAbsolutePath();
    }

    /**
     * Caps the longest side at 2048 px with filtering on; bitmaps at or under the cap come back
     * unchanged. For example, 3000x2000 scales by about 0.683 to roughly 2048x1365.
     */
    private static Bitmap scaleBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Log.d("bitmap", bitmap.getWidth() + ":" + bitmap.getHeight());

        int imageWidth = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (imageWidth <= 2048) {
            return bitmap;
        }
        float scale = 2048f / imageWidth;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static String compressToPng(String path, int quality, Context context) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // false is the default and asks for a full pixel decode, not just the dimensions.
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        bitmap = scaleBitmap(bitmap);
        if (bitmap == null) {
            return null;
        }
        Log.d("bitmap", bitmap.getWidth() + "===" + bitmap.getHeight());
        File file = createPictureFile(context);
        if (file == null || !file.exists()) {
            return null;
        }
        try {

            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
            try {
                // PNG is lossless, so Android ignores the quality argument for this format.
                bitmap.compress(Bitmap.CompressFormat.PNG, quality, bufferedOutputStream);
                bufferedOutputStream.flush();
            } finally {
                bufferedOutputStream.close();
            }
        } catch (IOException e) {
            file.delete();
            return null;
        } finally {
            bitmap.recycle();
        }

        return file.getAbsolutePath();
    }

    /**
     * The returned file already exists on disk, empty, with a .png suffix.
     */
    public static File createPictureFile(Context context) {
        return createTempFile(".png", getStorageDir(context, Environment.DIRECTORY_PICTURES));
    }

    /**
     * Uses the app-specific external directory of the given type when external storage is mounted,
     * and the internal cache directory otherwise.
     */
    public static File getStorageDir(Context context, String type) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return context.getExternalFilesDir(type);
        }

        return context.getCacheDir();
    }

    /**
     * A null dir throws IllegalArgumentException; an IOException while creating the file is logged
     * and gives null. The mkdirs result is not checked, so a directory that cannot be made shows
     * up as that IOException.
     */
    public static File createTempFile(String suffix, File dir) {
        if (dir == null) {
            throw new IllegalArgumentException("Dir can not be null!");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        try {
            // File.createTempFile adds its own random part after the prefix, so two calls in the
            // same millisecond still get distinct names.
            return File.createTempFile("fx_" + System.currentTimeMillis(), suffix, dir);
        } catch (IOException e) {
            Throwable th = e;
            ThrowableExtension.printStackTrace(th);
            return null;
        }
    }

    /**
     * Maps EXIF orientation to clockwise degrees: only the 90, 180 and 270 rotations give a
     * non-zero result. An unreadable file, a missing tag (read as -1) and any other orientation
     * value, such as the mirrored ones, all give 0.
     */
    public static int getExifRotation(String str) {
        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(str);
        } catch (IOException ignored) {

        }

        if (exifInterface != null) {
            int attributeInt = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, -1);
            if (attributeInt == -1) {
                return 0;
            }
            if (attributeInt == ExifInterface.ORIENTATION_ROTATE_180) {
                return 180;
            }
            if (attributeInt == ExifInterface.ORIENTATION_ROTATE_90) {
                return 90;
            }
            if (attributeInt == ExifInterface.ORIENTATION_ROTATE_270) {
                return 270;
            }
        }

        return 0;
    }

    /**
     * Loads a local file into the view through Glide, caching both the source and the transformed
     * result on disk, and shows the same placeholder drawable while loading and on error.
     */
    public static void loadImage(Context context, String imagePath, ImageView view, RequestListener<Drawable> requestListener) {
        Glide.with(context)
                .load(new File(imagePath))
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(ContextCompat.getDrawable(context, R.drawable.bg_place_holder))
                        .error(ContextCompat.getDrawable(context, R.drawable.bg_place_holder))
                )
                .listener(requestListener)
                .into(view);
    }
}
