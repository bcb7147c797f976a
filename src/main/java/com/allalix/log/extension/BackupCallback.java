/*
 * Called by YxFilePrinter after it closes a file the strategy chose to finish.
 */
package com.allalix.log.extension;

import java.io.File;

public interface BackupCallback {
    void finishBackup(File suspendFile);
}
