/*
 * Shows the notice centre: a school-notice row with its unread count, and a gift row that opens
 * the gift centre through ARouter. Both values are fetched again in every onResume. Returning from
 * either screen therefore refreshes the count and the time that the next gift tap passes on.
 */
package com.allalix.user.noticecenter;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.YxTitleBar;
import com.allalix.user.R;
import com.allalix.yxrequest.messages.entity.MessageReadCount;

/**
 * Notice centre: the school notices entry with its unread count, and the gifts (the gift centre).
 */
public class NoticeCenterActivity extends BaseActivity {
    private TextView countView;
    private long wishTime; // the newest wish request's, for the gift centre's wish dot

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_center);
        YxTitleBar titleBar = (YxTitleBar) findViewById(R.id.title);
        titleBar.getTitle().setText("通知中心");
        titleBar.setOnLeftButtonClickListener(view -> finish());
        countView = (TextView) findViewById(R.id.tv_school_notice_count);
        findViewById(R.id.notice_school_layout).setOnClickListener(view ->
                ARouter.getInstance().build("/exam/NoticeSchoolListActivity").navigation(this));
        // wishTime is read at tap time, so it is 0 until the time lookup in onResume has emitted.
        findViewById(R.id.notice_gift_layout).setOnClickListener(view -> ARouter.getInstance()
                .build("/credit/GiftCenterActivity").withLong("wish_time", wishTime).navigation(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The task returns getReadCount unscheduled, hence applySchedulers here; NoticeCenterTask
        // already schedules the time lookup below.
        addDisposable(new NoticeCenterTask().getReadCount()
                .compose(YxSchedulers.applySchedulers())
                .subscribeWith(new YxSubscriber<YxHttpResult<MessageReadCount>>() {
                    @Override
                    public void onResult(YxHttpResult<MessageReadCount> result) {
                        int count = result.isSuccess() && result.getData() != null ? result.getData().getNotReadSchoolMsgCount() : 0;
                        // A count of 0, a failed call or missing data all clear the badge text
                        // instead of showing "0".
                        countView.setText(count > 0 ? String.valueOf(count) : "");
                    }
                }));
        addDisposable(new NoticeCenterTask().getLatestSchoolMailTime().subscribeWith(new YxSubscriber<Long>() {
            @Override
            public void onResult(Long time) {
                wishTime = time;
            }
        }));
    }
}
