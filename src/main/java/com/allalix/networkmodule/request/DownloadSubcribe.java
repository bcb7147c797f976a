/*
 * Downloads a URL into a file as the source of a Flowable. It emits Progress items as the
 * whole-number percentage rises and completes when the body has been fully written. Each
 * subscription makes its own blocking request through the shared OkHttp client, deletes and
 * recreates the target file, then copies the body in 1 KB chunks. Failures arrive as
 * DownloadException with a stage code: 0 empty URL, 1 file not created, 2 status other than 200, 3
 * size mismatch, 4 I/O error.
 */
package com.allalix.networkmodule.request;

import android.text.TextUtils;
import android.util.Log;

import com.allalix.yxrequest.YxServerAPI;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载类
 * FlowableOnSubscribe 添加发射信息
 */
public class DownloadSubcribe implements FlowableOnSubscribe<DownloadSubcribe.Progress> {

    @Override
    public void subscribe(FlowableEmitter<Progress> e) throws Exception {
        // The failure is signalled through the emitter rather than thrown, so subscribers receive
        // it in onError.
        if (TextUtils.isEmpty(url)) {
            e.onError(createError(0));
            return;
        }
        Request request = new Request.Builder()
                .url(url)
                .header("User-Agent", "YX Android ")
                .addHeader("Connection", "keep-alive")
                .build();
        FileOutputStream outputStream = null;
        BufferedInputStream inputStream = null;
        try {
            // execute() blocks, so the download runs on whatever scheduler the Flowable is
            // subscribed on.
            Response response = YxServerAPI.getInstance().getOkHttpClient().newCall(request).execute();
            // A failed delete, for example when no file exists yet, is only logged. createNewFile
            // then decides: it returns false if the old file is still there, which ends with code
            // 1.
            if (!file.delete()) Log.d("subscribe", "文件删除失败");
            if (!file.createNewFile()) {
                response.close();
                e.onError(createError(1));
                return;
            }
            // Only exactly 200 is accepted. Any other status, including 206, ends with code 2.
            if (response.code() == 200) {
                ResponseBody body = response.body();
                long fileSize = body.contentLength();
                long cacheSize = 0;
                // 获取返回的数据，这里使用字节流的方式
                inputStream = new BufferedInputStream(body.byteStream());
                outputStream = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int bufferString;
                int lastProgress = 0;
                while ((bufferString = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, bufferString);
                    outputStream.flush();
                    cacheSize += bufferString;
                    // Percent done, e.g. 512 of 2048 bytes gives 25. Stays 0 when the length is
                    // unknown (-1).
                    int progress = fileSize > 0 ? (int) (cacheSize * 100 / fileSize) : 0;
                    // Emits only when the whole percentage rises, so there are at most 100 items
                    // and 0 is never emitted. When the length is unknown, nothing is emitted.
                    if (progress > lastProgress) {
                        e.onNext(new Progress(progress, cacheSize, fileSize));
                        lastProgress = progress;
                    }
                    // Cancellation is checked after each chunk, so at most one more buffer is
                    // written before the loop stops.
                    if (e.isCancelled()) {
                        e.onError(new IOException("取消下载"));
                        break;
                    }
                }
                if (!e.isCancelled()) {
                    // Completes when the byte count matches Content-Length or the length is
                    // unknown; a truncated body ends with code 3.
                    if (fileSize < 0 || cacheSize == fileSize) {
                        e.onComplete();
                    } else {
                        e.onError(createError(3));
                    }
                }
            } else {
                response.close();
                e.onError(createError(2));
            }
        } catch (IOException ioException) {
            // Network and file errors both map to code 4. The original exception's message is not
            // carried over.
            e.onError(createError(4));
        } finally {
            // Both streams are closed on every path. Close failures are ignored because the
            // outcome has already been signalled.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException closeException) {
                    // Nothing to do.
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException closeException) {
                    // Nothing to do.
                }
            }
        }
    }

    /**
     * Set once by the constructor and read on each subscription, so resubscribing downloads the
     * same URL into the same file again.
     */
    private String url;
    private File file;

    public DownloadSubcribe(String url, File file) {
        this.url = url;
        this.file = file;
    }

    /**
     * The code is embedded in the message; for example, createError(2) gives a message ending in
     * "(2)".
     */
    private IOException createError(int code) {
        return new DownloadException("下载失败(" + code + ")");
    }

    /**
     * Extends IOException, so a subscriber can tell these coded failures apart from other errors
     * by type.
     */
    public static class DownloadException extends IOException {
        public DownloadException(String msg) {
            super(msg);
        }
    }

    /**
     * 实体类，里面有当前的下载长度，文件总长度
     */
    public static class Progress {

        /**
         * progress is a whole-number percentage of totalSize. currSize is the number of bytes
         * written so far, and totalSize is the Content-Length as reported.
         */
        private int progress;
        private long currSize;
        private long totalSize;

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public long getCurrSize() {
            return currSize;
        }

        public void setCurrSize(long currSize) {
            this.currSize = currSize;
        }

        public long getTotalSize() {
            return totalSize;
        }

        public void setTotalSize(long totalSize) {
            this.totalSize = totalSize;
        }

        public Progress(int progress, long currSize, long totalSize) {
            this.progress = progress;
            this.currSize = currSize;
            this.totalSize = totalSize;
        }

        @Override
        public String toString() {
            return "Progress{" +
                    "progress=" + progress +
                    ", currSize=" + currSize +
                    ", totalSize=" + totalSize +
                    '}';
        }
    }
}
