/*
 * Downloads exam papers, question sets and PDF documents into numbered subfolders of one per-user
 * cache folder. It also drives the dialogs around each download. The constructor fixes saveDir,
 * and each public entry point picks a subfolder: 1, 2 or 3. The first two entry points ask
 * TikuService for a link, then downloadWithProgress streams the file with a wait dialog, a
 * progress dialog and success or error dialogs. The PDF path checks membership and hands off to
 * PdfApi. The disposable field holds the one active transfer, so a new request or Cancel stops the
 * previous one.
 */
package com.allalix.hfs.knowledge.download;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.hfs.KnowledgePref;
import com.allalix.hfs.api.exam.PdfApi;
import com.allalix.hfs.knowledge.R;
import com.allalix.hfs.utils.BuyMemberPathHelp;
import com.allalix.hfs.utils.BuyPathHelp;
import com.allalix.hfs.utils.FileCompat;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.log.LogUtils;
import com.allalix.networkmodule.request.DownloadSubcribe;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.ui.dialog.YxAlertDialog;
import com.allalix.utils.FileUtil;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.tikuApi.TikuService;
import com.allalix.yxrequest.tikuApi.entity.PagerUrl;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subscribers.DisposableSubscriber;

import java.io.File;
import java.math.BigDecimal;

public class PagerDownloadHelper {
    /**
     * DownloadManagerActivity builds the same path from this name to list and clear the files
     * saved here.
     */
    public static final String PAGER_DIR_NAME = "pagers";

    private Context context;
    private TikuService tikuService;
    private LayoutInflater inflater;
    /**
     * Holds only the file-transfer subscription. It is assigned after the link arrives, so the
     * link request itself is not tracked here.
     */
    private Disposable disposable = null;
    private final String saveDir;

    public PagerDownloadHelper(Context context, String parent, TikuService tikuService) {
        this.context = context;
        this.tikuService = tikuService;
        inflater = LayoutInflater.from(this.context);
        // Created up front so the numbered subfolders made later have a parent.
        File parentFile = new File(context.getExternalCacheDir(), PAGER_DIR_NAME + "/" + parent);
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        saveDir = parentFile.getAbsolutePath();
    }

    public void downloadChoicePager(String eId, String eName, boolean needAnswer) {
        // An empty id or name returns silently, with no dialog and no request.
        if (TextUtils.isEmpty(eId) || TextUtils.isEmpty(eName)) {
            return;
        }
        File file = new File(saveDir, String.valueOf(1));
        if (!file.exists()) {
            file.mkdirs();
        }
        // needAnswer chooses between the "full" and "stem" arguments. It also picks the file name
        // suffix used in downloadWithProgress.
        downloadWithProgress(tikuService.fetchExamPaperDownloadUrl(eId, needAnswer ? "full" : "stem"),
                eName, file, needAnswer, "kb_sjk_Rxzsj_Bcwhy", "hy006");
    }

    public void downloadQuestionPager(String eId, String eName, boolean needAnswer) {
        if (TextUtils.isEmpty(eId) || TextUtils.isEmpty(eName)) {
            return;
        }
        File file = new File(saveDir, String.valueOf(2));
        if (!file.exists()) {
            file.mkdirs();
        }
        downloadWithProgress(tikuService.fetchQuestionsDownloadUrl(eId, needAnswer ? "full" : "stem"),
                eName, file, needAnswer, "kb_stk_Rxzsj_Bcwhy", "hy024");
    }

    public void downloadPdfPager(PdfApi pdfApi, String eId, String eName, boolean needAnswer,
                                 boolean docx) {
        if (TextUtils.isEmpty(eId) || TextUtils.isEmpty(eName)) {
            return;
        }

        // The student check comes before the membership check, so a user lacking both sees only
        // the bind-child toast.
        if (!KnowledgePref.hasStudentId()) {
            ToastUtils.show(context, context.getString(R.string.bind_child));
            return;
        }

        if (!KnowledgePref.isKnowledgeVip()) {
            if (needAnswer) {
                // Answer downloads pass an empty event id to the member dialog, while stem-only
                // downloads pass a named one.
                showMemberDialog("", "hy034");
            } else {
                showMemberDialog("kb_wjzt_Rxzyct_Bcwhy", "hy034");
            }
            return;
        }

        File file = new File(saveDir, String.valueOf(3));
        if (!file.exists()) {
            file.mkdirs();
        }

        // Passes 10004 when answers are wanted and 10003 otherwise. docx goes in as the text
        // "true" or "false" along with the subfolder path.
        pdfApi.downloadPdf(String.valueOf(needAnswer ? 10004 : 10003), eId, eName,
                file.getAbsolutePath(), String.valueOf(docx));
    }

    /**
     * Needs a bound student and then runs in two steps. First it subscribes to the link request
     * behind a wait dialog. After a usable link arrives, it starts the file transfer and stores it
     * in disposable.
     */
    private void downloadWithProgress(Flowable<YxHttpResult<PagerUrl>> httpResultFlowable, final
    String eName, final File file, final boolean needAnswer, String eventId, String path) {
        if (!KnowledgePref.hasStudentId()) {
            ToastUtils.show(context, context.getString(R.string.bind_child));
            return;
        }

        // Stops any earlier transfer before starting, so two downloads never update the dialogs at
        // once.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        final AlertDialog dialog = createWaitDialog();
        dialog.show();

        View view = LayoutInflater.from(context).inflate(R.layout.alert_dialog_download, null);
        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.pro_dialog_progress);
        // A max of 100 makes the progress value a percentage, matching the "%" text set in
        // onProgress.
        progressBar.setMax(100);
        TextView percentView = (TextView) view.findViewById(R.id.tv_dialog_percent);
        TextView separatorView = (TextView) view.findViewById(R.id.tv_dialog_separator);
        TextView totalSizeView = (TextView) view.findViewById(R.id.tv_dialog_totalsize);
        final YxAlertDialog downloadDialog = new YxAlertDialog.Builder(context)
                .setTitle(R.string.download)
                .setCustomView(view)
                .setNegativeButton(R.string.cancel, (dialog1, which) -> {
                    // Cancel stops the running transfer, so onComplete and onProgress no longer
                    // reach the dialog.
                    if (disposable != null && !disposable.isDisposed()) {
                        disposable.dispose();
                    }
                })
                .create();
        httpResultFlowable.compose(YxSchedulers.applySchedulers()).subscribe(yxHttpResult -> {
            // A missing data object and an empty URL are both treated like a failed request and
            // get the same error message.
            if (yxHttpResult.getData() == null ||
                    TextUtils.isEmpty(yxHttpResult.getData().getUrl())) {
                dialog.dismiss();
                showDownloadError("获取下载链接失败");
                return;
            }
            String url = yxHttpResult.getData().getUrl();
            // The extension is taken from the URL, with "docx" passed as the fallback.
            final String ext = FileUtil.getExtension(url, "docx");
            final File targetFile = FileUtil.createFile(eName + (needAnswer ? "_复习" : "_练习"), ext, 0,
                    file);
            // With DROP, progress events the subscriber has not requested are discarded. The bar
            // may skip values, but completion or error still arrives.
            disposable = Flowable.create(new DownloadSubcribe(url, targetFile), BackpressureStrategy
                    .DROP).compose(YxSchedulers.applySchedulers()).subscribeWith(
                    new DisposableSubscriber<DownloadSubcribe.Progress>() {
                        @Override
                        public void onNext(DownloadSubcribe.Progress progress) {
                            onProgress(progress);
                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                            dialog.dismiss();
                            downloadDialog.show();
                        }

                        @Override
                        public void onComplete() {
                            downloadDialog.dismiss();
                            showSuccessDialog(targetFile);
                        }

                        @Override
                        public void onError(Throwable t) {
                            dialog.dismiss();
                            downloadDialog.dismiss();
                            // Only DownloadException opens an error dialog. Other errors just
                            // close both dialogs with no message.
                            if (t instanceof DownloadSubcribe.DownloadException) {
                                showDownloadError(t.getMessage());
                            }
                        }

                        public void onProgress(DownloadSubcribe.Progress progress) {
                            progressBar.setProgress(progress.getProgress());
                            percentView.setText(progress.getProgress() + "%");
                            separatorView.setText(formatSize(progress.getCurrSize()));
                            totalSizeView.setText(formatSize(progress.getTotalSize()));
                        }
                    });
        }, throwable -> {
            dialog.dismiss();
            showDownloadError("获取下载链接失败");
        });
    }

    private void showDownloadError(String errorMsg) {
        // The caller's message gets a fixed suffix appended, and the dialog has a fixed title.
        DialogUtil.createMessageDialogWithTitle(context, errorMsg + ",请稍后再试～", "下载失败")
                .setPositiveButton(R.string.knowed, null).create().show();
    }

    private AlertDialog createWaitDialog() {
        return new AlertDialog.Builder(context).setView(inflater.inflate(R.layout
                .view_pager_download_wait_generate, null)).create();
    }

    /**
     * 下载成功提示框
     */
    private void showSuccessDialog(final File file) {
        DialogUtil.createMessageDialogWithTitle(context, context.getString(R.string
                .download_sucess_hint), context.getString(R.string.download_success))
                .setNegativeButton(R.string.close, null)
                .setPositiveButton(R.string.find_file, (dialog, which) -> {
                    // Opens the saved file, falling back to the given message when no app can
                    // handle it.
                    FileCompat.openFile(context, file, "文件打开失败，请下载相关软件~");
                }).create().show();
    }

    /**
     * 下载需要开通会员提示框
     */
    private void showMemberDialog(String eventId, String path) {
        DialogUtil.createResMessageDialog(context, R.string.download_be_member, context.getString
                (R.string.download_exam)).setPositiveButton(R.string.to_dredge, (dialog,
                                                                                 which) -> {
            dialog.dismiss();
            UmengEvent.onEvent(context, eventId);
            BuyPathHelp.trackEntry(context, path);

            // Records a fixed purchase path and logs a click event before routing to the recharge
            // screen.
            BuyMemberPathHelp.recordPath(context, "hy107");
            LogUtils.logEvent("hy107_zsk_xzsttc_qkt_click");
            ARouter.getInstance().build("/user/activity/RechargeActivity").navigation();
        }).setNegativeButton(context.getResources().getString(R.string.cancel), null).create()
                .show();
    }

    /**
     * format file size
     */
    private String formatSize(long currSize) {
        BigDecimal currSizeBigDecimal = new BigDecimal(currSize);
        float mbFloat = currSizeBigDecimal.divide(new BigDecimal(1024 * 1024), 2,
                BigDecimal.ROUND_UP).floatValue();

        if (mbFloat > 1) {
            return mbFloat + "MB";
        } else {
            return currSizeBigDecimal.divide(new BigDecimal(1024), 2, BigDecimal.ROUND_UP)
                    .floatValue() + "KB";
        }
    }
}
