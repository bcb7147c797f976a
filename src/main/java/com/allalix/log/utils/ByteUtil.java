/*
 * Byte and text I/O helpers that read a stream or file fully into memory, write text or a stream's
 * contents to a path, and open or read bundled assets. Except readStream, which passes IOException
 * on, failures are logged and reported as null, false or an empty string rather than thrown.
 */
package com.allalix.log.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ByteUtil {

    /*
 * 用字节流读取输入流
 */
    public static byte[] readStream(InputStream inStream) throws IOException {
        // Copies in 1024-byte chunks until read returns -1. An empty stream gives a zero-length
        // array, and inStream is left open for the caller to close.
        int count = 0;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while ((count = inStream.read(buffer)) != -1) {
            bos.write(buffer, 0, count);
        }
        byte[] data = bos.toByteArray();
        bos.flush();
        bos.close();
        return data;
    }

    /**
     * 读取文件为字节数组
     */
    public static byte[] readFileBytes(File file) {
        // Stays null when the file is missing or unreadable, so callers must check for null.
        byte[] data = null;
        try {
            FileInputStream fis = new FileInputStream(file);
            data = ByteUtil.readStream(fis);
            fis.close();
        } catch (IOException ex) {
            Log.d("getBytes", ex.getMessage());
        }
        return data;
    }

    /**
     * 写入文本，false--失败
     *
     * @param path --文件路径
     * @param text --文本内容
     */
    public static boolean writeText(String path, String text) {

        FileOutputStream fileOutputStream = null;
        try {
            File file = new File(path);
            // A missing file is created along with its parent directories. An existing file is
            // truncated and overwritten, not appended to.
            if (!file.exists()) {
                // A bare file name has no parent, so getParentFile returns null; the resulting
                // NullPointerException is caught and the method returns false.
                file.getParentFile().mkdirs();
                boolean isSuccess = file.createNewFile();
                if (!isSuccess) {
                    Log.d("writeText2SDCardFile", "文件删除失败");
                }
            }
            fileOutputStream = new FileOutputStream(file);
            // Text is always encoded as UTF-8.
            fileOutputStream.write(text.getBytes("utf-8"));
            return true;
        } catch (Exception e) {
            Log.d("writeText2SDCardFile", e.getMessage());
            return false;
        } finally {
            if (fileOutputStream != null)
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    Log.d("writeText2SDCardFile", e.getMessage());
                }
        }
    }


    /**
     * 写入输入流，false--失败
     *
     * @param path  --文件路径
     * @param input --文件输入流
     */
    public static boolean writeStream(String path, InputStream input) {
        FileOutputStream fileOutputStream = null;
        try {
            File file = new File(path);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                boolean isSuccess = file.createNewFile();
                if (!isSuccess) {
                    Log.d("writeInputStream2SD", "文件删除失败");
                }
            }
            fileOutputStream = new FileOutputStream(file);
            // The whole input is buffered in memory before writing, and input itself is not closed
            // here.
            fileOutputStream.write(ByteUtil.readStream(input));
            return true;
        } catch (Exception e) {
            Log.d("writeInputStream2SD", e.getMessage());
            return false;
        } finally {
            if (fileOutputStream != null)
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    Log.d("writeInputStream2SD", e.getMessage());
                }
        }
    }


    /**
     * 读取asset文件
     *
     * @param path --路径: 例如：test/test.txt
     */
    public static InputStream openAssetStream(Context context, String path) {
        try {
            // Returns null when the asset cannot be opened; otherwise the caller owns the stream
            // and must close it.
            return context.getResources().getAssets().open(path, AssetManager.ACCESS_RANDOM);
        } catch (IOException e) {
            Log.d("getAssetsStream", e.getMessage());
        }
        return null;
    }


    /**
     * 读取asset文本文件
     *
     * @param path --路径: 例如：test/test.txt
     */
    public static String readAssetText(Context context, String path) {
        // Returns an empty string, not null, when the asset cannot be read; the opened stream is
        // closed before returning.
        String text = "";
        try {
            InputStream fis = context.getResources().getAssets().open(path, AssetManager.ACCESS_RANDOM);

            try {
                byte[] buff = ByteUtil.readStream(fis);
                // Bytes are decoded as UTF-8, matching writeText.
                text = new String(buff, "utf-8");
            } finally {
                fis.close();
            }
        } catch (IOException ex) {
            Log.d("getText", ex.getMessage());
        }
        return text;
    }

}
