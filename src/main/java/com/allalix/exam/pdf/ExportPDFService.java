/*
 * Exposes PDF export to other processes as a bound service. onBind returns a binder whose export
 * calls each cancel the task it last started, create a new ExportPDFTask and pass the ExportInfo
 * fields to it as a positional string array. Task callbacks go to the one OnExportListener the
 * service holds, which is set through setExportListener; while it is null, events are dropped.
 */
package com.allalix.exam.pdf;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.allalix.log.LogUtils;

public class ExportPDFService extends Service {

    private IBinder binder = new PDFProcess.Stub() {

        // Latest task started through this binder; every export call and release cancel it first,
        // so a new request interrupts the previous one.
        private ExportPDFTask task;

        @Override
        public void setExportListener(OnExportListener listener) throws RemoteException {
            ExportPDFService.this.listener = listener;
        }

        @Override
        public void release() throws RemoteException {
            // cancel(true) also interrupts the worker thread, and a cancelled AsyncTask calls
            // onCancelled instead of onPostExecute, so the listener gets no onResult for it.
            if (task != null && !task.isCancelled()) {
                task.cancel(true);
            }
        }

        @Override
        public void startExport(ExportInfo info) throws RemoteException {
            LogUtils.log("exportPdfByExam:" + info.getExamId());
            if (task != null && !task.isCancelled()) {
                task.cancel(true);
            }
            // The element order matches what exportPdf reads for type 10001, with the paper id at
            // index 2 used there as the error tag.
            task = createTask(false, "");
            task.execute(new String[]{info.getExportType(), info.getExamId(), info.getPaperId(), info.getDirectory(),
                    info.getReviewFlag(), info.getWrongTag(), info.getSessionId()});
        }

        @Override
        public void updateExport(ExportInfo info) throws RemoteException {
            LogUtils.log("processSemester:" + info.getExamId());
            if (task != null && !task.isCancelled()) {
                task.cancel(true);
            }
            task = createTask(false, "");
            task.execute(new String[]{info.getExportType(), info.getExamId(), info.getTitle(), info.getDirectory(),
                    info.getReviewFlag(), info.getSessionId()});
        }

        @Override
        public void cancelExport(ExportInfo info) throws RemoteException {
            LogUtils.log("exportByRaiseBook:" + info.getExamId());
            if (task != null && !task.isCancelled()) {
                task.cancel(true);
            }
            // Sets raiseBook with the paper id as extra so the result gets it appended; the array
            // puts the paper id and title where exportPdf reads exam id and tag for types 10003
            // and 10004.
            task = createTask(true, info.getPaperId());
            task.execute(new String[]{info.getExportType(), info.getPaperId(), info.getTitle(), info.getDirectory(),
                    info.getReviewFlag()});
        }
    };

    private OnExportListener listener;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.log("onBind");
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.log("onDestroy");
        System.exit(0);
    }

    private ExportPDFTask createTask(final boolean raiseBook, final String extra) {
        return new ExportPDFTask(this) {
            @Override
            protected void onPreExecute() {
                if (listener != null) {
                    try {
                        listener.onStart();
                    } catch (RemoteException e) {
                        LogUtils.log("onPreExecute error:" + e.getMessage());
                    }
                }
            }

            @Override
            protected void onProgressUpdate(Object[] values) {
                // The cast holds because every publishProgress call in ExportPDFTask passes an
                // Integer array.
                updateProgress((Integer[]) values);
            }

            protected void updateProgress(Integer... values) {
                if (listener != null) {
                    try {
                        listener.onProgress(values[0]);
                    } catch (RemoteException e) {
                        LogUtils.log("onProgressUpdate error:" + e.getMessage());
                    }
                }
            }

            @Override
            protected void updateTaskName(String value) {
                if (listener != null) {
                    try {
                        listener.onTaskName(value);
                    } catch (RemoteException e) {
                        LogUtils.log("updateTaskName error:" + e.getMessage());
                    }
                }
            }

            @Override
            protected void onPostExecute(Object o) {
                if (listener != null) {
                    try {
                        // Null or empty means failure and is reported as null; for a raise-book
                        // task a result r with extra P1 is sent as r,P1.
                        if (TextUtils.isEmpty((String) o)) {
                            listener.onResult(null);
                        } else {
                            listener.onResult(raiseBook ? o + "," + extra : (String) o);
                        }
                    } catch (RemoteException e) {
                        LogUtils.log("onPostExecute error:" + e.getMessage());
                    }
                }
            }
        };
    }
}
