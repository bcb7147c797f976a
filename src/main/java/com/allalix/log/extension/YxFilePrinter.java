/*
 * Writes log lines to files that are rotated by a backup strategy, using a background thread.
 * println queues each line and starts the worker on first use. The worker takes lines in order and
 * calls writeLog. writeLog drops tags other than FILE_LOG_TAG, asks the strategy whether the
 * current file must end, and if so closes it, hands it to the callback, opens a file under a new
 * name and writes flattened lines. The Builder fills missing parts with defaults before
 * construction.
 */
package com.allalix.log.extension;

import com.elvishew.xlog.internal.DefaultsFactory;
import com.elvishew.xlog.printer.Printer;
import com.elvishew.xlog.printer.file.backup.BackupStrategy;
import com.elvishew.xlog.printer.file.naming.FileNameGenerator;
import com.allalix.log.LogUtils;
import com.allalix.log.wrapper.LogWrapper;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class YxFilePrinter implements Printer {
    private static final boolean ENABLED = true;
    /**
     * Only lines logged with this tag reach a file. writeLog drops every other tag.
     */
    public static final String FILE_LOG_TAG = "do_not_be_evil";


    private final String logDirPath;
    final FileNameGenerator fileNameGenerator;
    final BackupStrategy backupStrategy;
    final BackupCallback backupCallback;
    protected YxLogFlattener flattener;

    Writer writer;

    private Worker worker;

    YxFilePrinter(Builder builder) {
        logDirPath = builder.logDirPath;
        fileNameGenerator = builder.fileNameGenerator;
        backupStrategy = builder.backupStrategy;
        backupCallback = builder.backupCallback;
        flattener = builder.flattener;
        writer = new Writer();
        worker = new Worker();
        ensureDirectory();
    }

    private void ensureDirectory() {
        File dir = new File(logDirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    @Override
    public void println(int level, String tag, String msg) {
        if (!worker.isRunning()) {
            worker.start();
        }

        // The queue is unbounded, so println does not wait for the disk. Lines wait here until the
        // worker writes them.
        worker.enqueue(new LogItem(level, tag, msg));
    }

    private class LogItem {
        int level;
        String tag;
        String message;

        LogItem(int level, String tag, String message) {
            this.level = level;
            this.tag = tag;
            this.message = message;
        }
    }


    /**
     * Used when no callback is given. The old file is closed and a new one opened, but nothing is
     * renamed or uploaded.
     */
    private static class DefaultBackupCallback implements BackupCallback {

        @Override
        public void finishBackup(File suspendFile) {

        }
    }

    private class Worker implements Runnable {

        private BlockingQueue<LogItem> queue;
        /**
         * Guarded by the worker's monitor. It is cleared only when run ends with an exception,
         * after which the next println starts a new thread on the same queue.
         */
        private boolean running;

        Worker() {
            queue = new LinkedBlockingQueue<>();
        }

        void enqueue(LogItem log) {
            try {
                queue.put(log);
            } catch (InterruptedException e) {
                LogUtils.log("enqueue", e.getMessage());
                // Restores the interrupt flag. The line that was being queued is lost.
                Thread.currentThread().interrupt();
            }
        }

        boolean isRunning() {
            synchronized (this) {
                return running;
            }
        }

        void start() {
            synchronized (this) {
                // The check in println is repeated here under the lock, so two first calls at
                // once start only one thread.
                if (running) {
                    return;
                }
                new Thread(this).start();
                // Set while the lock is still held, so no caller can see false after the thread
                // has started.
                running = true;
            }
        }

        @Override
        public void run() {
            try {
                while (true) {
                    // take blocks until a line is queued, so an idle thread waits here.
                    LogItem logItem = queue.take();
                    if (logItem == null) {
                        break;
                    }
                    writeLog(logItem.level, logItem.tag, logItem.message);
                }
            } catch (Exception e) {
                // Any exception from writeLog, such as the empty-name IllegalArgumentException,
                // ends the thread. Queued lines remain for the restarted worker.
                LogUtils.log("run", e.getMessage());
                synchronized (this) {
                    running = false;
                }
            }
        }
    }

    void writeLog(int level, String tag, String message) {
        if (!tag.equals(FILE_LOG_TAG)) {
            return;
        }
        File newFile = writer.getFile();
        // A backup is considered only for an existing file. A missing or deleted file just leads
        // to a new one being opened, without the callback.
        boolean byBackupStrategy = newFile != null && newFile.exists() && backupStrategy.shouldBackup(newFile);

        if (writer.getFile() == null
                || !writer.getFile().exists()
                || byBackupStrategy) {
            // The file must be closed before the callback renames it or another file is opened.
            writer.close();
            if (byBackupStrategy) {
                if (backupCallback != null) {
                    backupCallback.finishBackup(newFile);
                }
            }

            long timestamp = System.currentTimeMillis();
            String fileName = fileNameGenerator.generateFileName(level, timestamp);
            if (fileName == null || fileName.trim().length() == 0) {
                throw new IllegalArgumentException("File name should not be empty.");
            }

            // If opening fails, the line is dropped and the writer holds no file, so the next line
            // tries again.
            boolean open = writer.open(fileName);
            if (!open) {
                return;
            }
            // A name containing the fresh timestamp means a new file, so it starts with one base:
            // line. An unfinished file reused by the generator keeps its earlier header. For
            // example, timestamp 1000 gives "A-D-u&3-1000.ing", which contains "1000".
            if (fileName.contains(timestamp + "")) {
                CharSequence logCs = flattener.flatten(level, "base:", message);
                String baseLine = logCs.toString();
                writer.append(baseLine);
            }
        }

        // Every accepted message is written as an event: line, after the header if one was
        // written.
        CharSequence logCs = flattener.flatten(level, "event:", message);
        String logLine = logCs.toString();
        writer.append(logLine);
    }

    protected class Writer {

        private BufferedWriter bufferedWriter;
        private String fileName;
        private File file;

        boolean isOpened() {
            return bufferedWriter != null;
        }

        String getFileName() {
            return fileName;
        }

        File getFile() {
            return file;
        }

        /**
         * Names are relative to logDirPath. An existing file is appended to rather than truncated,
         * because FileWriter is opened in append mode.
         */
        boolean open(String fileName) {
            this.fileName = fileName;
            file = new File(logDirPath, fileName);
            if (!file.exists()) {
                try {
                    File parentFile = file.getParentFile();
                    if (!parentFile.exists()) {
                        parentFile.mkdirs();
                    }
                    boolean newFile = file.createNewFile();
                    // A false result is only logged, and the writer is still opened below.
                    if (!newFile) {
                        LogUtils.log("创建新文件失败");
                    }
                } catch (IOException e) {
                    LogUtils.log("open", e.getMessage());
                    this.fileName = null;
                    this.file = null;
                    return false;
                }
            }

            try {
                bufferedWriter = new BufferedWriter(new FileWriter(file, true));
            } catch (Exception e) {
                LogUtils.log("open", e.getMessage());
                this.fileName = null;
                this.file = null;
                return false;
            }
            return true;
        }

        /**
         * The fields are cleared even when close throws, so the next writeLog sees no file and
         * opens a new one. Returns false only in that failure case.
         */
        boolean close() {
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (IOException e) {
                    LogUtils.log("close", e.getMessage());
                    return false;
                } finally {
                    bufferedWriter = null;
                    fileName = null;
                    file = null;
                }
            }

            return true;
        }

        /**
         * Each line is first passed to LogUtils.log, then written and flushed, so it reaches the
         * file system before the next line is taken. Write errors drop the line.
         */
        void append(String logLine) {
            try {
                LogUtils.log("appendLog", logLine);
                bufferedWriter.write(logLine);
                bufferedWriter.newLine();
                bufferedWriter.flush();
            } catch (IOException e) {
                // Ignore
            }
        }
    }

    public static class Builder {

        String logDirPath;
        FileNameGenerator fileNameGenerator;
        BackupStrategy backupStrategy;
        BackupCallback backupCallback;
        YxLogFlattener flattener;

        public Builder(String logDirPath) {
            this.logDirPath = logDirPath;
        }

        public Builder setFileNameGenerator(FileNameGenerator fileNameGenerator) {
            this.fileNameGenerator = fileNameGenerator;
            return this;
        }

        public Builder setBackupStrategy(BackupStrategy backupStrategy) {
            this.backupStrategy = backupStrategy;
            return this;
        }

        public Builder setFlattener(YxLogFlattener flattener) {
            this.flattener = flattener;
            return this;
        }

        public Builder setBackupCallback(BackupCallback backupCallback) {
            this.backupCallback = backupCallback;
            return this;
        }

        public YxFilePrinter build() {
            applyDefaults();
            return new YxFilePrinter(this);
        }

        /**
         * A missing name generator or strategy comes from XLog's DefaultsFactory. A missing
         * callback becomes the no-op one, and a missing flattener uses an empty LogWrapper.
         */
        private void applyDefaults() {
            if (fileNameGenerator == null) {
                fileNameGenerator = DefaultsFactory.createFileNameGenerator();
            }
            if (backupStrategy == null) {
                backupStrategy = DefaultsFactory.createBackupStrategy();
            }
            if (backupCallback == null) {
                backupCallback = new DefaultBackupCallback();
            }
            if (flattener == null) {
                flattener = new YxLogFlattener(new LogWrapper());
            }
        }
    }
}
