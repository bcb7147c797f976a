/*
 * Binds each subject page's action to one of three paths. It reopens the latest unfinished
 * practice, starts a new practice through RaiseTask when tries remain, or goes through the consume
 * API from ARouter when none remain. The first two paths open PracticeQuestionActivity with the
 * practice id. The consume path opens nothing and only asks the optional refresh listener to
 * reload.
 */
package com.allalix.hfs.raise.adapter;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.hfs.api.exam.ConsumeActivityApi;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.raise.activity.PracticeQuestionActivity;
import com.allalix.hfs.raise.task.RaiseTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.raise.entity.IntelligentSubjectOverView.SubjectOverView;
import com.allalix.yxrequest.raise.entity.question.Specific;
import com.allalix.yxrequest.raise.request.StartSpecificsReq;

/**
 * Student pages: continue the unfinished practice of the subject, or start a new one (through
 * the consume screen when the subject has no tries left).
 */
public class IntelligentPractiseStudentPagerAdapter extends IntelligentPracticeBasePagerAdapter {
    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * Optional; while it is null, a successful consume triggers nothing further.
     */
    private OnRefreshListener onRefreshListener;

    public IntelligentPractiseStudentPagerAdapter(BaseActivity activity) {
        super(activity);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    @Override
    protected void bindAction(TextView actionTv, SubjectOverView item) {
        // The id is read once at bind time, so the label and the click agree. A page picks up
        // newer data only when the pager rebuilds it.
        String unfinishedId = item.getLatestUnfinishedPracticeId();
        actionTv.setText(unfinishedId != null ? "继续练习" : "开始练习");
        actionTv.setOnClickListener(v -> {
            if (unfinishedId != null) {
                openPractice(unfinishedId);
            } else if (item.getTryLeft() > 0) {
                activity.addDisposable(new RaiseTask().startSpecific(item.getSubject(), 1)
                        .compose(YxSchedulers.applySchedulers())
                        .subscribeWith(new YxSubscriber<YxHttpResult<Specific>>() {
                            @Override
                            public void onResult(YxHttpResult<Specific> result) {
                                if (result.isSuccess()) {
                                    // The id of the practice just started opens the question
                                    // screen directly.
                                    openPractice(result.getData().getPracticeId());
                                } else {
                                    result.showMessage(activity);
                                }
                            }
                        }));
            } else {
                // This call's result only triggers a refresh; after the page reloads, the student
                // taps again to start.
                activity.addDisposable(ARouter.getInstance().navigation(ConsumeActivityApi.class)
                        .startSpecificPractice(activity, new StartSpecificsReq(item.getSubject(), 1))
                        .subscribeWith(new YxSubscriber<YxHttpResult>() {
                            @Override
                            public void onResult(YxHttpResult result) {
                                if (result.isSuccess() && onRefreshListener != null) {
                                    onRefreshListener.onRefresh();
                                }
                            }
                        }));
            }
        });
    }

    private void openPractice(String practiceId) {
        Intent intent = new Intent(activity, PracticeQuestionActivity.class);
        intent.putExtra("practiceId", practiceId);
        activity.startActivity(intent);
    }
}
