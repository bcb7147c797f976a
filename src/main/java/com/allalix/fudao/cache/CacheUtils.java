/*
 * Resolves directories and files under the root of external storage, and creates them when they
 * are missing. Both creators first require the storage state to be MEDIA_MOUNTED, and each returns
 * the absolute path. Failures are reported as BaseException subtypes rather than as boolean
 * results.
 */
package com.allalix.fudao.cache;

import android.os.Environment;

import com.allalix.fudao.exception.BaseException;
import com.allalix.fudao.exception.ExternalStorageNotAbleException;
import com.allalix.fudao.exception.MakeDirException;

import java.io.File;
import java.io.IOException;

public class CacheUtils {


    /**
     * Throws if storage is not mounted or if the directory cannot be created.
     */
    public static String getResourceDir() throws BaseException {
        return createExternalDir(Config.RESOURCE_DIR);
    }
    public static String getTempDir() throws BaseException {
        return createExternalDir(Config.TEMP_DIR);
    }
    /**
     * 在外部存储 绝对路径 下 创建目录
     */
    public static String createExternalDir(String path) throws BaseException {
        // Checked on every call because the mount state can change while the app runs.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            throw new ExternalStorageNotAbleException();
        }
        File resourceDirectory = new File(Environment.getExternalStorageDirectory(), path);
        if (!resourceDirectory.exists()) {
            // mkdirs also creates any missing parents. A false result with the directory still
            // absent is treated as failure.
            boolean flag = resourceDirectory.mkdirs();
            if (!flag) {
                throw new MakeDirException();
            }

        }
        return resourceDirectory.getAbsolutePath();
    }
    /**
     * 在外部存储 绝对路径 下 创建文件
     */
    public static String createExternalFile(String path) throws BaseException,IOException {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            throw new ExternalStorageNotAbleException();
        }
        File resourceDirectory = new File(Environment.getExternalStorageDirectory(), path);
        if (!resourceDirectory.exists()) {
            // Parent directories are not created here, so a missing parent makes createNewFile
            // throw IOException. A false result, such as a file created concurrently, is reported
            // as MakeDirException.
            boolean flag = resourceDirectory.createNewFile();
            if (!flag) {
                throw new MakeDirException();
            }

        }
        return resourceDirectory.getAbsolutePath();
    }
}
