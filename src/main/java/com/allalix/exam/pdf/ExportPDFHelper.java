/*
 * Drives PDF export through ExportPDFService, a bound service reached through the PDFProcess
 * binder interface, and shows progress and outcome in dialogs on the hosting Activity. Callers
 * must first call init(Activity, boolean) and then start to bind. The export, semester and
 * download calls do nothing until onServiceConnected has stored pdfProcess. The service reports
 * back through exportListener, whose callbacks may arrive off the UI thread and so post each UI
 * change with runOnUiThread. onStart builds the progress dialog, onProgress and onTaskName update
 * it, and onResult closes it and picks a result dialog or toast.
 */
package com.allalix.exam.pdf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allalix.exam.R;
import com.allalix.hfs.api.exam.PdfApi;
import com.allalix.hfs.utils.FileCompat;
import com.allalix.log.LogUtils;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.ui.dialog.YxAlertDialog;

import java.io.File;

/**
 * The route path lets callers look up this class as the PdfApi implementation by path.
 */
@Route(path = "/api_exam/pdf")
public class ExportPDFHelper implements PdfApi {

    private Activity activity;
    private PDFProcess pdfProcess;
    private boolean serviceBound; // 记录服务是否已经 bind 成功
    private ProgressBar progressBar;
    private TextView percentText;
    private TextView taskTipText;
    private YxAlertDialog progressDialog;
    /**
     * Set in init. In onResult it picks the error-book success dialog instead of the download
     * dialog.
     */
    private boolean errorBookMode;

    /**
     * Does nothing; activity is set only by init(Activity, boolean).
     */
    @Override
    public void init(Context context) {

    }


    @Override
    public void init(Activity activity, boolean errorBook) {
        this.activity = activity;
        errorBookMode = errorBook;
    }

    @Override
    public void start() {
        Intent intent = new Intent(activity, ExportPDFService.class);
        // BIND_AUTO_CREATE creates the service if it is not running. If bindService returns false,
        // serviceBound stays false, so stop will not unbind.
        serviceBound = activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void stop() {
        // serviceBound is reset after unbinding, so repeated stop calls unbind at most once per
        // successful bind.
        if (serviceBound){
            activity.unbindService(serviceConnection);
            serviceBound = false;
        }
    }


    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtils.debug(Thread.currentThread()+"onServiceConnected");
            // asInterface gives the local object within the same process and a proxy otherwise.
            // The listener is registered at once so that callbacks from the next export reach this
            // helper.
            pdfProcess = PDFProcess.Stub.asInterface(service);
            try {
                pdfProcess.setExportListener(exportListener);
            } catch (RemoteException e) {
                LogUtils.debug("onServiceConnected error:"+e.getMessage());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtils.debug(Thread.currentThread()+"onServiceDisconnected"+name.getClassName());
        }
    };

    private OnExportListener exportListener = new OnExportListener.Stub() {

        @Override
        public void onStart() throws RemoteException {
            LogUtils.debug(Thread.currentThread()+"onPreExecute");
            // Views and dialogs may only be touched on the Activity's UI thread, so each callback
            // posts its work there.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
            YxAlertDialog.Builder builder = new YxAlertDialog.Builder(activity);
            builder.setTitle("正在导出");
            // The three views found here are kept in fields so onProgress and onTaskName can
            // update them. Those callbacks rely on onStart having run first.
            final View view = LayoutInflater.from(activity).inflate(R.layout.export_pdf_loading_layout, null);
            progressBar = view.findViewById(R.id.pro_dialog_progress);
            percentText = view.findViewById(R.id.tv_dialog_percent);
            taskTipText = view.findViewById(R.id.tv_task_tip);
            builder.setCustomView(view);
            // Cancel closes the dialog and asks the service to release the export. Because the
            // dialog is not cancelable, neither back nor an outside tap closes it, so this button
            // or a result are the only ways it goes away.
            builder.setNegativeButton(android.R.string.cancel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            cancelExport();
                        }
                    });
            progressDialog = builder.create();
            progressDialog.setCancelable(false);
            progressDialog.show();
                }
            });

        }

        @Override
        public void onProgress(final int progress) throws RemoteException {
            LogUtils.debug(Thread.currentThread()+"onProgressUpdate:"+progress);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A progress of 42 shows "42%" and moves the bar to 42.
                    percentText.setText(progress + "%");
                    progressBar.setProgress(progress);
                }
            });

        }

        @Override
        public void onTaskName(final String taskName) throws RemoteException {
            LogUtils.debug(Thread.currentThread()+"updateTaskName:"+taskName);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    taskTipText.setText(taskName);
                }
            });

        }

        @Override
        public void onResult(final String result) throws RemoteException {
            LogUtils.debug(Thread.currentThread()+"onPostExecute:"+result);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    //结束导出时，隐藏dialog
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                        progressBar = null;

                    }
                    // The result string picks the outcome. An empty string means failure, and one
                    // fixed literal shows a toast. A value with no comma is a file path. A
                    // "path,id" value both starts a follow-up task with the id and offers the
                    // path. Example: "out/a.pdf,17" reports "17" through ExportPDFTask and offers
                    // out/a.pdf.
                    if(TextUtils.isEmpty(result)) {
                        showFailureDialog("导出PDF失败");
                    }else if (TextUtils.equals(result,"yxhfs")) {
                        Toast.makeText(activity, "导出失败 - 考试缺少题干", Toast.LENGTH_SHORT).show();
                    } else if (!result.contains(",")) {
                        if (TextUtils.isEmpty(result)) {
                            Toast.makeText(activity, "导出pdf文件失败", Toast.LENGTH_SHORT).show();
                        } else {
                            if (!errorBookMode) {
                                showDownloadDialog(result);
                            } else {
                                showErrorBookDialog(result);
                            }

                        }
                    } else if (result.contains(",")) {
                        String[] splitStr = result.split(",");
                        // Only the first two parts are used, and any further commas are ignored.
                        // "a," splits to a single part, so nothing is shown; ",a" gives an empty
                        // path and the id "a".
                        if (splitStr.length >= 2) {
                            startExportTask(splitStr[1]);
                            if (!errorBookMode) {
                                showDownloadDialog(splitStr[0]);
                            } else {
                                showErrorBookDialog(splitStr[0]);
                            }

                        }
                    }
                }
            });
        }

    };

    /**
     * 开始导出pdf文件任务
     */
    private void startExportTask(String id) {
        // Builds a new ExportPDFTask on each call and passes it the id from the export result.
        ExportPDFTask mExportTask = new ExportPDFTask(activity);
        mExportTask.reportQuestion(id);
    }

    private void showFailureDialog(String result) {
        DialogUtil.createMessageDialogWithTitle(activity, result + ",请稍后再试～", "下载失败").create().show();
    }

    private void showErrorBookDialog(final String filePath) {

        DialogUtil.createMessageDialogWithTitle(activity, activity.getString(R.string.download_success_errorbook), activity.getString(
                R.string.export_success)).setNegativeButton(
                R.string.close, null).setPositiveButton(R.string.find_file,
                (dialog, which) -> {
                    FileCompat.openFile(activity, new File(filePath), "文件打开失败，请下载相关软件~");
                }).create().show();
    }

    /**
     * 下载成功后弹窗
     */
    private void showDownloadDialog(final String filePath) {

        DialogUtil.createMessageDialogWithTitle(activity, activity.getString(R.string.download_sucess_hint), activity.getString(R.string.download_success))
                .setNegativeButton(R.string.close, null).setPositiveButton(R.string.find_file,
                (dialog, which) -> {
                    FileCompat.openFile(activity, new File(filePath), "文件打开失败，请下载相关软件~");
                }).create().show();
    }


    private void cancelExport() {
        // Returns early with a log line when the service has not connected yet, because pdfProcess
        // is set only in onServiceConnected. The three calls below follow the same pattern.
        if (pdfProcess == null) {
            LogUtils.debug("PDFProcess 进程没启动，call bindService()");
            return;
        }
        try {
            pdfProcess.release();
        } catch (RemoteException e) {
            LogUtils.debug("cancelExport error:"+e.getMessage());
        }
    }

    @Override
    public void exportByExam(String myId, String mSchoolId, String examId, String paperId, String inputPath, String paper, String outputPath) {
        if (pdfProcess == null) {
            LogUtils.debug("PDFProcess 进程没启动，call bindService()");
            return;
        }
        // String.valueOf turns a null inputPath into the text "null".
        ExportInfo info = new ExportInfo(myId, mSchoolId, examId,paperId, String.valueOf(inputPath), paper, outputPath);
        try {
            // Progress and the final result come back through exportListener, not as a return
            // value. A RemoteException is only logged, so the caller receives no signal.
            pdfProcess.startExport(info);
        } catch (RemoteException e) {
            LogUtils.debug("exportPdfByExam error:"+e.getMessage());

        }
    }

    @Override
    public void exportBySemester(String semesterId, String myId, String mSchoolId, String subjectCode, String inputPath, String paperId) {
        if (pdfProcess == null) {
            LogUtils.debug("PDFProcess 进程没启动，call bindService()");
            return;
        }
        // Builds the six-argument ExportInfo and sends it through updateExport.
        ExportInfo info = new ExportInfo(semesterId, myId, mSchoolId, subjectCode, inputPath, paperId);
        try {
            pdfProcess.updateExport(info);
        } catch (RemoteException e) {
            LogUtils.debug("processSemester error:"+e.getMessage());
        }
    }

    @Override
    public void downloadPdf(String taskId, String shcoolId, String stuId, String subjectCode, String type) {
        if (pdfProcess == null) {
            LogUtils.debug("PDFProcess 进程没启动，call bindService()");
            return;
        }
        // Builds the five-argument ExportInfo and passes it to the service's cancelExport call.
        ExportInfo info = new ExportInfo(taskId, shcoolId, stuId, subjectCode, type);
        try {
            pdfProcess.cancelExport(info);
        } catch (RemoteException e) {
            LogUtils.debug("processSemester error:"+e.getMessage());
        }
    }
}
