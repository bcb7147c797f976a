/*
 * Wraps the database read in a Flowable, so the query runs only on subscription, on the
 * subscriber's scheduler, and emits the stored list once.
 */
package com.allalix.exam.schoolNotice;

import com.allalix.hfs.room.student.impl.DownloadFileDbImpl;
import com.allalix.yxrequest.exam.entity.DownloadFile;

import java.util.List;

import io.reactivex.Flowable;

public class DownloadTask {

    /** The attachments stored as still downloading. */
    public Flowable<List<DownloadFile>> getDownloadingFiles() {
        return Flowable.fromCallable(DownloadFileDbImpl.INSTANCE::getDownloadFileList);
    }
}
