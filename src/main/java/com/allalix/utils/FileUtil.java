/*
 * Resolves app and storage directories, names, sizes and deletes files, and reads or writes image
 * data on Android. getRootPath, getBaseDir and getCachePath read the static baseDir, so setBaseDir
 * has to run before they give a usable path. The directory helpers return null when storage is
 * unmounted or a directory can't be obtained or made, so callers must check. deleteDir and
 * deleteFiles call each other to empty a tree from the bottom up, and getDirSize walks the same
 * kind of tree adding up file lengths. The helpers that catch IOException or other exceptions
 * return null, "", 0 or false instead of throwing.
 */
package com.allalix.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.media.ExifInterface;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

public class FileUtil {

    /**
     * Shared by getBaseDir, getRootPath and getCachePath; null until setBaseDir is called.
     */
    private static String baseDir;

    public static void setBaseDir(String dir) {
        baseDir = dir;
    }

    public static String getBaseDir() {
        return baseDir;
    }

    public static String getRootPath() {
        return baseDir;
    }

    public static String getCachePath() {
        return baseDir + "/cache";
    }

    /** The external storage root, or null when it is not mounted. */
    public static String getSdCardPath() {
        // Any state other than fully mounted, including mounted read-only, yields null.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static String getStoragePath() {
        return getSdCardPath();
    }

    public static String getExternalDir() {
        return getSdCardPath();
    }

    public static String getSaveDir() {
        // Creates the public pictures directory if it is absent, so saveBitmap can write into it.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static File getCacheDir(Context context) {
        // getExternalCacheDir is null when shared storage is unavailable; the internal cache dir
        // is used then.
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }

    public static String getPreferredDirPath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // Null when there is no external files dir, or it is absent and can't be created;
        // getFallbackDirPath gives the internal files dir for that case.
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            return null;
        }
        return dir.getAbsolutePath();
    }

    public static String getFallbackDirPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /** A new, empty file in the cache dir for a compressed image; null if it can't be made. */
    public static File getCompressImageFile(Context context) {
        try {
            // The millisecond timestamp keeps names apart between calls; if the name already
            // exists, createNewFile leaves that file in place.
            File file = new File(getCacheDir(context), "compress_" + System.currentTimeMillis() + ".jpg");
            file.createNewFile();
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /** dir/name.ext, or name(index).ext from the given index on, whichever is not taken yet. */
    public static File createFile(String name, String ext, int index, File dir) {
        // Example: name "a", ext "jpg", index 0, with a.jpg and a(1).jpg present, gives a(2).jpg.
        // Each taken name adds one level of recursion, and the file is only named here, not
        // created.
        File file = new File(dir, (index == 0 ? name : name + "(" + index + ")") + "." + ext);
        return file.exists() ? createFile(name, ext, index + 1, dir) : file;
    }

    /** The url's extension (query dropped), or def when it has none. */
    public static String getExtension(String url, String def) {
        String path = url.split("\\?")[0];
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 || dot == name.length() - 1 ? def : name.substring(dot + 1);
    }

    public static String getMimeType(String ext) {
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        return mime != null ? mime : "*/*";
    }

    public static void deleteFile(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    /** Deletes what is inside dir, keeping dir itself. */
    public static void deleteFiles(File dir) {
        // listFiles is null for a plain file or an unreadable directory, which ends the recursion.
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // Goes through deleteDir, so each subdirectory is emptied before it is deleted,
                // since File.delete removes only empty directories.
                deleteDir(f);
            }
        }
    }

    public static void deleteDir(File dir) {
        deleteFiles(dir);
        deleteFile(dir);
    }

    public static long getDirSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            // A plain file counts its own length; directories add only what they contain.
            return dir.length();
        }
        long size = 0;
        for (File f : files) {
            size += getDirSize(f);
        }
        return size;
    }

    public static String formatSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Example: 500 gives "500B", 1536 gives "1.50KB", 1048576 gives "1.00MB".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / 1024.0 / 1024) + "MB";
        }
        return df.format(size / 1024.0 / 1024 / 1024) + "GB";
    }

    /** The file's bytes as Base64, or "" when it can't be read. */
    public static String readFileAsString(File file) {
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized when the file is opened; the loop stops when it is full or at
            // end of stream, and only the off bytes read so far are encoded, with NO_WRAP leaving
            // out line breaks.
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
            return Base64.encodeToString(data, 0, off, Base64.NO_WRAP);
        } catch (IOException e) {
            return "";
        }
    }

    public static int readPictureDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three rotate tags map to degrees; a missing tag, a flip or transpose tag,
            // or an unreadable file all give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static boolean saveBitmap(Bitmap bitmap, File file) {
        try (OutputStream out = new FileOutputStream(file)) {
            // A name ending in lowercase ".png" is written as PNG; any other name is written as
            // JPEG at quality 100.
            return bitmap.compress(file.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG
                    : Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** Saves into the pictures dir and returns the path, or "" on failure. */
    public static String saveBitmap(Context context, Bitmap bitmap, String fileName) {
        // An existing file with the same name in the pictures directory is overwritten.
        File file = new File(getSaveDir(), fileName);
        return saveBitmap(bitmap, file) ? file.getAbsolutePath() : "";
    }

    /** The file path behind a file:// or content:// uri, or null. */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file uri gives its path directly; any other scheme, content included, is queried for
        // the DATA column.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                // An empty DATA value, an empty cursor or any exception from the resolver all end
                // in null.
                return TextUtils.isEmpty(path) ? null : path;
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
