package com.allalix.exam.schoolNotice;

import android.os.Bundle;
import android.widget.TextView;

import com.allalix.exam.R;
import com.allalix.exam.schoolNotice.view.SchoolNoticeCenterTask;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.utils.DateUtils;
import com.allalix.yxrequest.messages.entity.SchoolMessageDetail;

/** One school notice (extra "msgId"); opening it marks it read, which the list learns through the result. */
public class NoticeSchoolMessageDetailActivity extends BaseActivity {

    private final SchoolNoticeCenterTask task = new SchoolNoticeCenterTask();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_message_detail);
        String msgId = getIntent().getStringExtra("msgId");
        setResult(RESULT_OK, getIntent());
        addDisposable(task.loadSchoolMessageDetail(msgId)
                .compose(YxSchedulers.applySchedulers())
                .subscribeWith(new YxSubscriber<YxHttpResult<SchoolMessageDetail>>() {
                    @Override
                    public void onResult(YxHttpResult<SchoolMessageDetail> result) {
                        if (!result.haveData()) {
                            result.showMessage(context());
                            return;
                        }
                        SchoolMessageDetail detail = result.getData();
                        ((TextView) findViewById(R.id.tv_notice_sender)).setText(detail.getSenderName());
                        ((TextView) findViewById(R.id.tv_notice_time)).setText(DateUtils.formatTime(detail.getTime()));
                        ((TextView) findViewById(R.id.tv_notice_content)).setText(detail.getContent());
                        if (!detail.isHasCheck()) {
                            addDisposable(task.confirmNotice(msgId).compose(YxSchedulers.applySchedulers())
                                    .subscribeWith(YxSubscriber.empty()));
                        }
                    }
                }));
    }
}
