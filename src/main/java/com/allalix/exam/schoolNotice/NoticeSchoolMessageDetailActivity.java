/*
 * Shows one notice: onCreate loads its detail, fills in sender, time and content, lists any
 * attachments, and confirms the notice to the server when it has not been checked yet. Each
 * attachment row starts a download on tap. The file record is saved to the database when the
 * download starts, again on every progress update, and once more with the final status.
 */
package com.allalix.exam.schoolNotice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allalix.exam.R;
import com.allalix.exam.schoolNotice.entity.AttachmentFileMethod;
import com.allalix.exam.schoolNotice.view.SchoolNoticeCenterTask;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.room.student.impl.DownloadFileDbImpl;
import com.allalix.networkmodule.request.DownloadUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.utils.DateUtils;
import com.allalix.utils.FileUtil;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.exam.entity.DownloadFile;
import com.allalix.yxrequest.messages.entity.SchoolMessageDetail;

import java.io.File;

import io.reactivex.Flowable;

/** One school notice (extra "msgId"); opening it marks it read, which the list learns through the result. Its attachments are
 * listed; a tap downloads one, stored as downloading (what the downloads list shows) until it is done. */
public class NoticeSchoolMessageDetailActivity extends BaseActivity {

    private final SchoolNoticeCenterTask task = new SchoolNoticeCenterTask();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_message_detail);
        String msgId = getIntent().getStringExtra("msgId");
        // The result is set before loading, so the caller gets RESULT_OK with the original intent,
        // msgId included, even if the detail fails to load.
        setResult(RESULT_OK, getIntent());
        addDisposable(task.loadSchoolMessageDetail(msgId)
                .compose(YxSchedulers.applySchedulers())
                .subscribeWith(new YxSubscriber<YxHttpResult<SchoolMessageDetail>>() {
                    @Override
                    public void onResult(YxHttpResult<SchoolMessageDetail> result) {
                        // With no data, the server message is shown, nothing else on the screen is
                        // filled in, and the notice is not confirmed.
                        if (!result.haveData()) {
                            result.showMessage(context());
                            return;
                        }
                        SchoolMessageDetail detail = result.getData();
                        ((TextView) findViewById(R.id.tv_notice_sender)).setText(detail.getSenderName());
                        ((TextView) findViewById(R.id.tv_notice_time)).setText(DateUtils.formatTime(detail.getTime()));
                        ((TextView) findViewById(R.id.tv_notice_content)).setText(detail.getContent());
                        if (detail.getAttachments() != null) showAttachments(detail);
                        // Confirmation is sent only for unchecked notices, and an empty subscriber
                        // ignores its result.
                        if (!detail.isHasCheck()) {
                            addDisposable(task.confirmNotice(msgId).compose(YxSchedulers.applySchedulers())
                                    .subscribeWith(YxSubscriber.empty()));
                        }
                    }
                }));
    }

    private void showAttachments(SchoolMessageDetail detail) {
        ViewGroup list = findViewById(R.id.ll_notice_attachments);
        for (DownloadFile file : detail.getAttachments()) {
            TextView item = new TextView(this);
            // Each row shows the name and formatted size, with an icon chosen from the file name.
            item.setText(file.getName() + "  " + AttachmentFileMethod.formatFileSize(file.getSize()));
            item.setCompoundDrawablesWithIntrinsicBounds(AttachmentFileMethod.getFileIconRes(file.getName()), 0, 0, 0);
            item.setOnClickListener(v -> download(file));
            list.addView(item);
        }
    }

    private void download(DownloadFile file) {
        String dir = FileUtil.getPreferredDirPath(this);
        // Uses the preferred directory, or the fallback one when that path is empty. The file
        // keeps the attachment's name, so two attachments with the same name get the same path.
        File dest = new File(TextUtils.isEmpty(dir) ? FileUtil.getFallbackDirPath(this) : dir, file.getName());
        file.setLocalPath(dest.getAbsolutePath());
        // Path and running status are set before the first save, so the stored record shows the
        // file as downloading from the start.
        file.setStatus(DownloadFile.STATUS_RUNNING);
        // The saves and the download all run inside one callable on the thread that ioToMain
        // assigns, and only the boolean result reaches the subscriber.
        addDisposable(Flowable.fromCallable(() -> {
            DownloadFileDbImpl.INSTANCE.saveDownloadFile(file);
            boolean done = DownloadUtils.downloadFileWithProgress(file.getUrl(), dest, (current, total) -> {
                file.setCurrentSize(current);
                file.setTotalSize(total);
                // Every progress callback writes the record again, so the stored current and total
                // sizes follow the download.
                DownloadFileDbImpl.INSTANCE.saveDownloadFile(file);
            });
            // Final status and modify time go into one last write, whatever the outcome.
            file.setStatus(done ? DownloadFile.STATUS_SUCCESSFUL : DownloadFile.STATUS_FAILED);
            file.setLastModifyTime(System.currentTimeMillis());
            DownloadFileDbImpl.INSTANCE.saveDownloadFile(file);
            return done;
        }).compose(YxSchedulers.ioToMain()).subscribeWith(new YxSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean done) {
                // The toast reports the boolean that the callable returned.
                ToastUtils.showToast(context(), done ? "下载完成" : "下载失败");
            }
        }));
    }
}
