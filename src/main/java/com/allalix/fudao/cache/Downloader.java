/*
 * Downloads a URL into a DiskLruCache folder on external storage and returns the stored file's
 * path. A Builder fixes the URL, folder, key generator, fetcher and progress listener. Each
 * Downloader runs once, either blocking via execute or on a shared thread pool via executeAsync. A
 * cache hit returns at once unless a forced download is requested. Otherwise the fetched stream is
 * copied into a cache edit, committed, then checked against the reported length. A volatile
 * cancelled flag, set from any thread, is polled between reads and ends the run with no path.
 */
package com.allalix.fudao.cache;

import com.bumptech.glide.disklrucache.DiskLruCache;
import com.allalix.fudao.exception.BaseException;
import com.allalix.fudao.util.StringUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

/**
 * Description: 具有缓存机制的下载器
 *
 */

public class Downloader {

    /**
     * Passed to DiskLruCache.open as the size limit.
     */
    private static final long CACHE_SIZE = Config.CACHE_SIZE;
    /**
     * Also passed as the cache's app version. Each entry holds exactly one file.
     */
    private static final int VALUE_COUNT = 1;
    private static final int DATA_INDEX = 0;
    /**
     * At most 2048 bytes are read per loop pass, and that sets how often progress is reported.
     */
    private static final int BUFFER_SIZE = 2 * 1024;

    /**
     * Shared by all instances. A cached pool starts threads on demand, so concurrent async
     * downloads do not wait on each other.
     */
    private static ExecutorService executor = Executors.newCachedThreadPool();

    private String url;
    private FileNameGenerator fileNameGenerator;
    private String cacheDir;
    private DataFetcher dataFetcher;
    private OnDownloadingListener listener;
    /**
     * Volatile because cancel() is usually called from another thread while the worker loop reads
     * it.
     */
    private volatile boolean cancelled;
    private boolean forceDownload;
    /**
     * Read and set only inside synchronized(this), so two threads cannot both start the same
     * instance.
     */
    private boolean executed;

    public static class Builder {
        private String url;
        private String cacheDir;
        private FileNameGenerator fileNameGenerator;
        private DataFetcher dataFetcher;
        private OnDownloadingListener listener;
        private boolean forceDownload;

        /**
         * Defaults: the resource folder, keys from DefaultFileNameGenerator, fetching from
         * DefaultDataFetcher, no listener, and no forced download.
         */
        public Builder(String url) {
            this.url = url;
            this.cacheDir = Config.RESOURCE_DIR;
            this.fileNameGenerator = new DefaultFileNameGenerator();
            this.dataFetcher = new DefaultDataFetcher();
        }



        public Builder setDataFetcher(DataFetcher dataFetcher) {
            this.dataFetcher = dataFetcher;
            return this;
        }

        public Builder setDownloadingListener(OnDownloadingListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setFileNameGenerator(FileNameGenerator fileNameGenerator) {
            this.fileNameGenerator = fileNameGenerator;
            return this;
        }

        public Builder setCacheDir(String cacheDir) {
            this.cacheDir = cacheDir;
            return this;
        }

        public Builder setForceDownload(boolean forceDownload) {
            this.forceDownload = forceDownload;
            return this;
        }

        public Downloader build() {
            return new Downloader(this);
        }
    }

    /**
     * Values are copied once, so changing the Builder after build() does not affect this
     * downloader.
     */
    private Downloader(Builder builder) {
        this.url = builder.url;
        this.fileNameGenerator = builder.fileNameGenerator;
        this.cacheDir = builder.cacheDir;
        this.dataFetcher = builder.dataFetcher;
        this.listener = builder.listener;
        this.forceDownload = builder.forceDownload;
    }


    /**
     * Callbacks run on the pool thread; wrap them in UIThreadDownloadCallback for delivery on the
     * main thread. The single run is used up before the null check, so passing null still consumes
     * it.
     */
    public void executeAsync(final Callback callback) {
        synchronized (this) {
            if (executed) {
                throw new IllegalStateException("Already Executed");
            }
            executed = true;
        }
        if (callback == null) {
            throw new IllegalArgumentException("callback can not be null");
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // If cancel() came before the task ran, the run ends quietly and neither callback
                // is called.
                if (cancelled) {
                    return;
                }
                try {
                    String path = doDownload();
                    if (path != null) {
                        callback.onSuccess(path);
                    } else {
                        // A cancelled copy also returns null, and it is not reported as an error.
                        if (!cancelled) {
                            callback.onError(new BaseException("download fail:filePath is null"));
                        }
                    }
                } catch (BaseException e) {
                    Thread.currentThread().interrupt();
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * Runs the download on the calling thread and blocks until it ends. It returns null when
     * cancelled during the copy.
     */
    public String execute() throws BaseException {
        synchronized (this) {
            if (executed) {
                throw new IllegalStateException("不能重复启动");
            }
            executed = true;
        }
        return doDownload();
    }


    public boolean isCancelled() {
        return cancelled;
    }

    private String doDownload() throws BaseException {
        // No reset here, so a cancel() made before doDownload starts still applies on this path.
        DiskLruCache diskLruCache = null;
        try {
            // Throws if external storage is not mounted or the folder cannot be created.
            File directory = new File(CacheUtils.createExternalDir(cacheDir));
            String filename = fileNameGenerator.generate(url);
            // The cache is opened fresh for every run and closed in the outer finally.
            diskLruCache = DiskLruCache.open(directory, VALUE_COUNT, VALUE_COUNT, CACHE_SIZE);
            String path = findCachedFile(diskLruCache, filename);
            if (path != null) {
                // A forced download deletes the cached file and then writes a new copy into the
                // same key.
                if (!forceDownload) {
                    return path;
                } else {
                    File file = new File(path);
                    file.delete();
                }
            }
            // The new content becomes visible under this key only after commit.
            DiskLruCache.Editor editor = diskLruCache.edit(filename);
            FileOutputStream fileOutputStream = null;
            BufferedOutputStream bufferedOutputStream = null;
            InputStream in = null;
            BufferedInputStream bufferedInputStream = null;
            try {
                long totalLength;
                Response response = dataFetcher.fetch(url);
                totalLength = response.contentLength;
                in = response.stream;
                long sumSize = 0L;
                byte[] buffer = new byte[BUFFER_SIZE];
                bufferedInputStream = new BufferedInputStream(in);
                fileOutputStream = new FileOutputStream(editor.getFile(DATA_INDEX));
                bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
                int readCount;
                // Cancellation is checked after each read, so the last chunk read is dropped. The
                // partial file is then discarded by abort.
                while ((readCount = bufferedInputStream.read(buffer)) != -1) {
                    if (cancelled) {
                        break;
                    }
                    bufferedOutputStream.write(buffer, 0, readCount);
                    sumSize += readCount;
                    if (listener != null) {
                        // total is the reported content length, which is -1 when the server gives
                        // none. For example, a 5000-byte body reports current values rising to
                        // 5000 in steps of at most 2048.
                        listener.onProgress(sumSize, totalLength);
                    }
                }
                // Flushing before commit makes sure all buffered bytes are in the edit file when
                // it is published.
                bufferedOutputStream.flush();
                if (!cancelled) {
                    editor.commit();
                    // The path is re-read through the cache so the result is the committed entry's
                    // file.
                    path = findCachedFile(diskLruCache, filename);
                    // The file length must equal contentLength when it is known; an unknown length
                    // of -1 skips the size check.
                    try {
                        verifyFile(path, totalLength);
                    } catch (BaseException e) {
                        try {
                            // The entry is removed so a truncated file is not served later as a
                            // cache hit.
                            diskLruCache.remove(filename);
                        } catch (IOException removeError) {
                            Timber.e(removeError);
                        }
                        throw e;
                    }
                    return path;
                } else {
                    editor.abort();
                    return null;
                }
            } catch (IOException e) {
                // Any read, write or commit error discards the edit before being wrapped as
                // BaseException.
                editor.abort();
                throw new BaseException(e);
            } finally {
                // Closing the buffered input also closes the fetched stream it wraps. Close errors
                // are only logged so they do not hide the result.
                if (bufferedInputStream != null) {
                    try {
                        bufferedInputStream.close();
                    } catch (IOException e) {
                        Timber.e(e);
                    }
                }
                if (bufferedOutputStream != null) {
                    try {
                        bufferedOutputStream.close();
                    } catch (IOException e) {
                        Timber.e(e);
                    }
                }
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        Timber.e(e);
                    }
                }
            }
        } catch (IOException e) {
            throw new BaseException(e);
        } finally {
            if (diskLruCache != null) {
                try {
                    diskLruCache.close();
                } catch (IOException e) {
                    Timber.e(e);
                }
            }
        }
    }


    /**
     * Throws on a null or empty path, a missing file, or a size that differs from a known expected
     * total.
     */
    private void verifyFile(String path, long totalLength) throws BaseException {
        if (path == null || path.length() == 0) {
            throw new BaseException("文件保存失败");
        }
        File file = new File(path);
        if (file.exists()) {
            long length = file.length();
            // Example: with an expected 5000 bytes, a 4990-byte file fails as incomplete. With -1
            // (unknown length), any size passes.
            if (totalLength >= 0 && length != totalLength) {
                throw new BaseException("文件不完整");
            }
        } else {
            throw new BaseException("文件保存失败");
        }
    }

    /**
     * Returns null for a missing entry and also for an empty or absent file, so a zero-length
     * entry counts as a miss.
     */
    private String findCachedFile(DiskLruCache cache, String filename) throws IOException {
        DiskLruCache.Value value = cache.get(filename);
        if (value != null) {
            File file = value.getFile(DATA_INDEX);
            if (file != null && file.exists() && file.length() > 0) {
                return file.getAbsolutePath();
            }
        }
        return null;
    }

    /**
     * Only sets the flag; a running copy stops at its next read check.
     */
    public void cancel() {
        cancelled = true;
    }

    /**
     * Fetches over HTTP GET with automatic redirects turned off and follows 301 and 302 by hand.
     * Any final status other than 200 throws BaseException.
     */
    static class DefaultDataFetcher implements DataFetcher {
        @Override
        public Response fetch(String url) throws BaseException {

            try {
                URL demoUrl = new URL(url);
                HttpURLConnection urlConnection = (HttpURLConnection) demoUrl.openConnection();
                urlConnection.setInstanceFollowRedirects(false);
                urlConnection.setRequestMethod("GET");
                int responseCode = urlConnection.getResponseCode();
                if (responseCode != 200) {
                    // At most five passes. Each 301 or 302 with a non-empty Location opens that
                    // URL. For example, 302 followed by a 200 stops after one pass. Other codes
                    // leave responseCode unchanged for the check below.
                    for (int i = 0; i < 5; i++) {
                        if (302 == responseCode || responseCode == 301) {
                            String pdfUrl = urlConnection.getHeaderField("Location");
                            if (pdfUrl != null && !pdfUrl.isEmpty()) {
                                demoUrl = new URL(pdfUrl);
                                urlConnection.disconnect();
                                urlConnection = (HttpURLConnection) demoUrl.openConnection();
                                responseCode = urlConnection.getResponseCode();
                                if (responseCode == 200) {
                                    break;
                                }
                            }
                        }
                    }
                }
                if (responseCode != 200) {
                    urlConnection.disconnect();
                    throw new BaseException("获取数据错误");
                }
                urlConnection.connect();
                // getContentLength gives -1 when the length is unknown. The caller owns and closes
                // the returned stream.
                return new Response(urlConnection.getContentLength(), urlConnection.getInputStream());
            } catch (MalformedURLException e) {
                throw new BaseException(e);
            } catch (IOException e) {
                throw new BaseException(e);
            }
        }
    }

    /**
     * Called on the worker thread for async runs.
     */
    public interface Callback {
        void onSuccess(String path);

        void onError(BaseException e);
    }

    public interface DataFetcher {
        Response fetch(String url) throws BaseException;
    }

    /**
     * Pairs the fetched body stream with its length, or -1 if the length is unknown.
     */
    static class Response {
        long contentLength;
        InputStream stream;

        public Response(long contentLength, InputStream stream) {
            this.contentLength = contentLength;
            this.stream = stream;
        }
    }

    public interface OnDownloadingListener {
        void onProgress(long current, long total);
    }

    /**
     * The returned string is used as the DiskLruCache key for the URL's entry.
     */
    public interface FileNameGenerator {
        String generate(String url);
    }

    public static class DefaultFileNameGenerator implements FileNameGenerator {
        @Override
        public String generate(String url) {
            return StringUtils.toCacheKey(url);
        }
    }
}
