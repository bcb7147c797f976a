/*
 * Locates the app's directories under the external storage root and measures or deletes cache
 * contents. The plain getters only build File paths. getAppRootDir and the path methods also check
 * the mount state and create directories, and report failure with null, "" or the two checked
 * exceptions. listCacheDirs is the one list used by both getCacheSize and clearAllCaches, so a
 * directory added there is both counted and wiped. Deletion first empties files with
 * clearDirContents and then removes the emptied directories.
 */
package com.allalix.fudao.util;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.allalix.fudao.glide.pdf.PDFStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * 用于管理各种缓存
 */
public class FileCacheUtil {

    /**
     * 剩余空间阀值
     */
    public final static int MIN_FREE_SPACE = 55000000;//55M

    /**
     * Every app directory below sits under this name at the external storage root.
     */
    public static final String ROOT_DIR_NAME = "dravotec";

    public static final String DRAW_CACHE_DIR = "draw_cache";
    public static final String HOMEWORK_DIR = "homework";
    public static final String RESOURCE_DIR = "resource";
    public static final String AUDIO_CACHE_DIR = "audio_cache";
    public static final String PLAYBACK_DIR = "playback";
    public static final String SHARE_DIR = "share";
    public static final String PALETTE_DIR = "palette";

    public static class ExternalStorageNotAbleException extends Exception {
        private static final long serialVersionUID = 7537824780464931266L;
    }

    public static class MakeDirException extends Exception {
        private static final long serialVersionUID = 712984902533645730L;
    }

    /**
     * clear all caches
     */
    public static void clearAllCaches(final Activity activity) {
        // Glide requires clearMemory on the main thread and clearDiskCache off it, so
        // clearAllCaches must be called from a background thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Glide.get(activity).clearMemory();
            }
        });
        Glide.get(activity).clearDiskCache();
        PDFStore.INSTANCE.closeAll();
        // The homework and camera directories are not in this list, so clearing leaves them in
        // place.
        List<File> needDeletedDirs = listCacheDirs(activity);
        for (File dir : needDeletedDirs) {
            if (dir != null) {
                deleteRecursively(dir);
            }
        }
    }

    /**
     * Like the getters below, this neither checks that storage is mounted nor creates the
     * directory.
     */
    public static File getCameraDir() {
        return new File(Environment
                .getExternalStorageDirectory(), "DCIM/Camera");
    }

    public static File getPlaybackDir() {
        return new File(Environment.getExternalStorageDirectory(), ROOT_DIR_NAME + "/" + PLAYBACK_DIR);
    }

    public static File getHomeworkDir() {
        return new File(Environment.getExternalStorageDirectory(), ROOT_DIR_NAME + "/" + HOMEWORK_DIR);
    }

    public static File getResourceDir() {
        return new File(Environment.getExternalStorageDirectory(), ROOT_DIR_NAME + "/" + RESOURCE_DIR);
    }

    public static File getAudioCacheDir() {
        return new File(Environment.getExternalStorageDirectory(), ROOT_DIR_NAME + "/" + AUDIO_CACHE_DIR);
    }

    public static File getDrawCacheDir() {
        return new File(Environment.getExternalStorageDirectory(), ROOT_DIR_NAME + "/" + DRAW_CACHE_DIR);
    }


    public static File getShareDir() {
        return new File(Environment.getExternalStorageDirectory(), ROOT_DIR_NAME + "/" + SHARE_DIR);
    }

    public static File getPaletteDir() {
        return new File(Environment.getExternalStorageDirectory(), ROOT_DIR_NAME + "/" + PALETTE_DIR);
    }

    /**
     * clear the directory containing audio cache
     */
    public static void clearAudioCache() {
        // getAppRootDir creates the root if it is missing; null means storage is not mounted or
        // the root could not be made.
        File appRootDir = getAppRootDir();
        if (appRootDir == null) {
            return;
        }
        File audioCacheDir = new File(appRootDir, AUDIO_CACHE_DIR);
        if (!audioCacheDir.exists()) {
            return;
        }
        deleteRecursively(audioCacheDir);
    }

    public static long getCacheSize(Context context) {
        long totalCacheSize = 0;
        List<File> needDeletedDirs = listCacheDirs(context);
        for (File dir : needDeletedDirs) {
            // getExternalCacheDir returns null when shared storage is unavailable, so such entries
            // are skipped.
            if (dir == null) {
                continue;
            }
            long dirCacheSize = sizeOf(dir);
            totalCacheSize += dirCacheSize;
        }
        return totalCacheSize;
    }

    private static List<File> listCacheDirs(Context context) {
        List<File> dirs = new ArrayList<>();
        dirs.add(getPlaybackDir());
        dirs.add(getResourceDir());
        dirs.add(getAudioCacheDir());
        dirs.add(getDrawCacheDir());
        dirs.add(getShareDir());
        dirs.add(getPaletteDir());
        dirs.add(context.getCacheDir());
        dirs.add(context.getExternalCacheDir());

        return dirs;
    }

    /**
     * return the root cache directory of the app, if storage availiable
     * other wise return null
     */
    public static File getAppRootDir() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        File appRootDir = new File(Environment.getExternalStorageDirectory(), ROOT_DIR_NAME);
        // When storage is mounted but mkdirs fails, null is returned just as for unmounted
        // storage.
        if (!appRootDir.exists()) {
            if (!appRootDir.mkdirs()) {
                return null;
            }
        }
        return appRootDir;
    }

    /**
     * 剩余空间是否够大?若太小则返回false
     */
    public static boolean hasEnoughSpace() {
        // Stays 0 when getResourcePath throws, so unmounted storage or a failed mkdir reports
        // false. The test is strict: exactly 55,000,000 usable bytes gives false, while 55,000,001
        // gives true.
        long usableSpace = 0L;
        try {
            File dir = new File(getResourcePath());
            usableSpace = dir.getUsableSpace();
        } catch (ExternalStorageNotAbleException e) {
            Timber.e(e);
        } catch (MakeDirException e) {
            Timber.e(e);
        }
        return (usableSpace > MIN_FREE_SPACE);
    }

    /**
     * 获取目录(文件夹)的大小
     */
    private static long sizeOf(File path) {
        // A missing path counts as 0 bytes; a path that exists as a regular file throws
        // IllegalAccessError, which getCacheSize does not catch.
        if (!path.exists()) {
            return 0;
        }
        if (!path.isDirectory()) {
            throw new IllegalAccessError();
        }

        long result = 0;
        File[] files = path.listFiles();
        // listFiles returns null on an I/O error, and -0 is simply 0.
        if (files == null) {
            return -0;
        }
        for (int i = 0; i < files.length; i++) {
            // Recursive call if it's a directory
            if (files[i].isDirectory()) {
                result += sizeOf(files[i]);
            } else {
                // Sum the file size in bytes
                result += files[i].length();
            }
        }
        return result; // return the file size
    }

    /**
     * 删除指定目录，包括子目录
     */
    private static void deleteRecursively(File dir) {
        // Files are emptied depth-first first, so the loop below only has to remove now-empty
        // subdirectories, recursing into each one.
        clearDirContents(dir);
        File[] subDir = dir.listFiles();
        if (subDir != null) {
            for (File file : subDir) {
                deleteRecursively(file);
            }
        }
        // The directory itself is removed once it is empty.
        if (dir.exists()) {
            dir.delete();
        }
    }

    /**
     * Returns "" rather than null when storage is unavailable or the directory cannot be made; any
     * non-empty result names a directory that exists.
     */
    public static String getDrawCachePath() {
        File appRootDir = getAppRootDir();
        String result = "";
        if (appRootDir != null) {
            File drawCacheDir = new File(appRootDir, DRAW_CACHE_DIR);
            if (!drawCacheDir.exists()) {
                if (!drawCacheDir.mkdirs()) {
                    return "";
                }
            }
            result = drawCacheDir.getAbsolutePath();
        }
        return result;
    }

    /**
     * return the best effort cache dir of the draw bitmap
     */
    public static String getDrawCachePathFor(Context context) {
        // Falls back to the app-private cache directory when external storage cannot be used;
        // unlike getDrawCachePath, it does not create draw_cache.
        File rootdir = FileCacheUtil.getAppRootDir();
        if (rootdir == null) {// if not available use the internal storage api
            rootdir = context.getCacheDir();
        }
        if (rootdir != null) {
            File drawCacheDir = new File(rootdir, DRAW_CACHE_DIR);
            return drawCacheDir.getAbsolutePath();
        }
        return "";
    }

    public static String getSharePath() throws ExternalStorageNotAbleException, MakeDirException {
        String externalStorageState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(externalStorageState)) {
            // The path is built from the string form of getAppRootDir, which has already created
            // the root if it was missing.
            File resourceDir = new File(FileCacheUtil.getAppRootDir()
                    + File.separator + SHARE_DIR);
            if (!resourceDir.exists()) {
                if (!resourceDir.mkdirs()) {
                    Timber.e("can't make dir.");
                    throw new MakeDirException();
                }

            }
            return resourceDir.getAbsolutePath();
        } else {
            throw new ExternalStorageNotAbleException();
        }
    }

    /**
     * Makes the same checks as getSharePath but builds the path from the storage root directly,
     * creating the resource directory on demand.
     */
    public static String getResourcePath() throws ExternalStorageNotAbleException, MakeDirException {
        String externalStorageState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(externalStorageState)) {
            File resourceDir = new File(Environment.getExternalStorageDirectory(), ROOT_DIR_NAME + "/"
                            + RESOURCE_DIR);
            if (!resourceDir.exists()) {
                if (!resourceDir.mkdirs()) {
                    Timber.e("can't make dir.");
                    throw new MakeDirException();
                }

            }
            return resourceDir.getAbsolutePath();
        } else {
            throw new ExternalStorageNotAbleException();
        }
    }

    /**
     * Only the resource directory is created, not the file; imgName is appended as given.
     */
    public static String getResourceFilePath(String imgName) throws ExternalStorageNotAbleException, MakeDirException {
        String resourcePath = getResourcePath();
        File file = new File(resourcePath + File.separator + imgName);
        return file.getAbsolutePath();
    }

    /**
     * Deletes files only and leaves the directory tree for deleteRecursively. A path that is not a
     * directory is deleted itself, which is how deleteRecursively removes plain files.
     */
    private static void clearDirContents(File dir) {
        if (dir == null) {
            return;
        }
        if (!dir.exists() || !dir.isDirectory()) {
            dir.delete();
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    clearDirContents(files[i]);
                } else {
                    files[i].delete();
                }
            }
        }
    }
}
