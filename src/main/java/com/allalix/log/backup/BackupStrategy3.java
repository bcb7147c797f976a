/*
 * Decides when the current log file must be finished and uploaded, and performs that finishing
 * step. YxFilePrinter calls shouldBackup before each write. If it returns true, the printer closes
 * the file and calls finishBackup, which renames the file with the .full suffix and queues an
 * upload task for the log directory. createdAtMillis caches the current file's start time and is
 * reset to -1 whenever a backup is signalled, so the next file's timestamp is read again.
 */
package com.allalix.log.backup;

import com.elvishew.xlog.printer.file.backup.BackupStrategy;
import com.allalix.log.LogUtils;
import com.allalix.log.YxLogger;
import com.allalix.log.extension.BackupCallback;
import com.allalix.log.file.FileTaskExecutor;
import com.allalix.log.file.UploadTask2;
import com.allalix.log.utils.FileUtils;

import java.io.File;

public class BackupStrategy3 implements BackupStrategy, BackupCallback {

    /**
     * 1000 * 60 * 5 = 300000 ms.
     */
    private static final int MAX_FILE_AGE_MS = 1000 * 60 * 5;

    /**
     * 1024 * 2 = 2048 bytes. A larger file rolls over.
     */
    private static final int MAX_BACKUP_SIZE_BYTES = 1024 * 2;

    long createdAtMillis = -1;
    private boolean uploading;
    private YxLogger logger;

    public BackupStrategy3(YxLogger logger) {
        this.logger = logger;
    }

    @Override
    public boolean shouldBackup(File newFile) {
        // Set by suspend and cleared only by finishBackup.
        if (uploading) {
            createdAtMillis = -1;
            return true;
        }
        if (createdAtMillis < 0) {
            // On the first check of a file, its start time comes from the timestamp in its name
            // rather than the clock. A name whose timestamp does not parse throws
            // NumberFormatException.
            String timestampStr = FileUtils.extractTimestamp(newFile.getName());
            createdAtMillis = Long.parseLong(timestampStr);
        } else {
            long ageMillis = System.currentTimeMillis() - createdAtMillis;
            //最多等待5分钟
            if (ageMillis > MAX_FILE_AGE_MS) {
                createdAtMillis = -1;
                LogUtils.e("文件创建了太久，需要备份准备上传");
                return true;
            }
        }

        // Also rolls over when the name no longer starts with the current app and device codes or
        // lacks the current user id, for example after the user changes.
        boolean rollOver = newFile.length() > MAX_BACKUP_SIZE_BYTES
                || !newFile.getName().startsWith(logger.getAppCode() + YxLogger.SEPARATOR + logger.getDeviceCode())
                || !newFile.getName().contains(logger.getUserId());
        if (rollOver) {
            createdAtMillis = -1;
        }
        return rollOver;
    }

    @Override
    public void finishBackup(File suspendFile) {
        uploading = false;
        // The finished file keeps its base name with the .full suffix. The upload then runs
        // through FileTaskExecutor.
        String finishedFileName = FileUtils.stripExtension(suspendFile.getName());
        File toFile = new File(suspendFile.getParent(), finishedFileName + YxLogger.FULL_SUFFIX);
        suspendFile.renameTo(toFile);
        FileTaskExecutor.execute(new UploadTask2(logger.getLogDirPath()));
    }

    /**
     * 下次检查时强制备份
     */
    public void suspend() {
        uploading = true;
    }

}
