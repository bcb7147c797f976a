/*
 * Blocking download helpers that use the shared OkHttp client from YxServerAPI.
 * downloadFileWithProgress writes a successful response to a file in 4 KB chunks, reports bytes
 * written and the total to an optional listener, and returns whether the copy finished.
 * downloadFile does the same without a listener. downloadFromOffset instead hands raw chunks to an
 * OnDownloadListener and can request a byte range. Its listener can abort at start, on the status
 * code, on the headers or on any chunk.
 */
package com.allalix.networkmodule.request;

import android.text.TextUtils;
import android.util.Log;

import com.allalix.okhttp.listener.OnDownloadListener;
import com.allalix.okhttp.listener.OnProgressListener;
import com.allalix.yxrequest.YxServerAPI;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.TreeMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载常用函数
 */
public class DownloadUtils {

    /**
     * 下载文件
     *
     * @param url      源地址
     * @param destFile 目标地址
     * @param listener 监听
     * @return 是否成功
     */
    public static boolean downloadFileWithProgress(String url, final File destFile, final OnProgressListener listener) {
        // A null or empty URL returns false without making a request.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Request request = new Request.Builder().url(url).build();
        try {
            Response response = YxServerAPI.getInstance().getOkHttpClient().newCall(request).execute();
            boolean success = false;
            // isSuccessful accepts any 2xx status. Any other status returns false without touching
            // destFile.
            if (response.isSuccessful()) {
                success = writeResponseBodyToDisk(response.body(), destFile, listener);
            }
            // Closed after writing finishes; writeResponseBodyToDisk has already closed the body
            // stream.
            response.close();
            return success;
        } catch (IOException throwable) {
            Log.d("downloadFile", throwable.getMessage());
            return false;
        }
    }

    public static boolean downloadFile(String url, final File destFile){
        return downloadFileWithProgress(url,destFile,null);
    }

    /**
     * 文件写入实现
     *
     * @param body     下载的文件
     * @param destFile 目标地址
     * @param listener 监听
     * @return 是否成功
     */
    private static boolean writeResponseBodyToDisk(ResponseBody body, File destFile, OnProgressListener listener) {
        byte[] buf = new byte[4096];
        // This is -1 when the server sends no length, and that -1 is passed to the listener as the
        // total.
        long fileSize = body.contentLength();
        long fileSizeDownloaded = 0;
        InputStream inStream = body.byteStream();
        FileOutputStream outStream = null;

        try {
            outStream = new FileOutputStream(destFile);
            while (true) {
                int read = inStream.read(buf);

                if (read == -1) {
                    break;
                }

                outStream.write(buf, 0, read);

                fileSizeDownloaded += read;
                if (listener != null) {
                    // Called after each chunk. For example, a 10000-byte body read in full
                    // 4096-byte buffers reports 4096, 8192 and then 10000.
                    listener.onProgress(fileSizeDownloaded, fileSize);
                }

                Log.d("download", "file download: " + fileSizeDownloaded + " of " + fileSize);
            }

            outStream.flush();

            // Success means the stream ended without an IOException; the written byte count is not
            // compared with fileSize.
            return true;
        } catch (IOException e) {
            // destFile may be left partly written.
            return false;
        } finally {
            // The input is closed before the output. A failed close is only logged and never
            // changes the returned value.
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (Exception e) {
                    Log.d("writeResponseBodyToDisk", e.getMessage());
                }
            }

            if (outStream != null) {
                try {
                    outStream.close();
                } catch (Exception e) {
                    Log.d("writeResponseBodyToDisk", e.getMessage());
                }
            }
        }
    }

    /**
     * 获取地址并且下载
     *
     * @param url      网址
     * @param startPos 开始 指针
     * @param listener 监听
     * @return 是否成功
     */
    public static boolean downloadFromOffset(String url, long startPos, OnDownloadListener listener) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Request.Builder requestBuilder = new Request.Builder().url(url);
        // For example, startPos 1024 sends "bytes=1024-", which asks for everything from that byte
        // on. Zero or a negative value requests the whole body.
        if (startPos > 0) {
            requestBuilder.addHeader("Range", "bytes=" + startPos + "-");
        }
        Request request = requestBuilder.build();
        Response response = null;
        try {
            // If onStart returns false, the method stops before any request is made, but
            // onComplete is still called.
            if (listener != null && !listener.onStart()) {
                listener.onComplete();
                return false;
            }
            response = YxServerAPI.getInstance().getOkHttpClient().newCall(request).execute();
            Headers headers = response.headers();
            Map<String, List<String>> responseHeaderMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER); // header names are case-insensitive
            Set<String> names = headers.names();
            for (String item : names) {
                // headers.values(item) returns every value of a repeated header, not just the
                // first.
                responseHeaderMap.put(item, headers.values(item));
            }
            // The status code is checked first. If onResponseCode refuses it, onResponseHeaders is
            // never called.
            if (listener != null && (!listener.onResponseCode(response.code()) || !listener.onResponseHeaders(responseHeaderMap))) {
                listener.onComplete();
                return false;
            }
            // isSuccessful accepts any 2xx, so a 206 answer to a ranged request is streamed like a
            // 200.
            if (response.isSuccessful()) {
                InputStream inputStream = response.body().byteStream();
                byte[] buffer = new byte[1024];
                while (true) {
                    int bytesRead = inputStream.read(buffer);
                    if (bytesRead == -1) {
                        break;
                    }
                    // The same buffer is reused for every read, so the listener must consume or
                    // copy the first bytesRead bytes before returning.
                    if (listener != null && !listener.onData(buffer, bytesRead)) {
                        listener.onComplete();
                        return false;
                    }
                }
            } else {
                if (listener != null) {
                    listener.onComplete();
                }
                return false;
            }

        } catch (IOException throwable) {
            Log.d("download", throwable.getMessage());
            if (listener != null) {
                listener.onComplete();
            }
            return false;
        } finally {
            // The response is closed on every path, including early returns after onComplete.
            if (response != null) {
                response.close();
            }
        }
        // With a listener present, each return path calls onComplete exactly once.
        if (listener != null) {
            listener.onComplete();
        }
        return true;
    }

}
