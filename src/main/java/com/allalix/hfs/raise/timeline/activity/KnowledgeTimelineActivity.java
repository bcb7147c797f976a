/*
 * Shows the knowledge timeline for each subject. onCreate sets up the title bar, loads the subject
 * list through TimeLineTask into TimeLineView, registers for EventBus events and may overlay a
 * reward tip on the window. The loaded subjects are also kept as JSON, so the title bar's right
 * button can pass them to PkHistoryActivity; until the load succeeds that extra is null. A grade
 * rebind event refreshes the timeline, and a result for request code 2 updates one subject's
 * timeline in place.
 */
package com.allalix.hfs.raise.timeline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.event.ReBindStudentInfoEvent;
import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.timeline.view.TimeLineTask;
import com.allalix.hfs.raise.timeline.view.TimeLineView;
import com.allalix.hfs.utils.GradeSetUtils;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.networkmodule.utils.JsonUtils;
import com.allalix.yxdnaui.YxTitleBar3a;
import com.allalix.yxrequest.YxResultChecker;
import com.allalix.yxrequest.knowledgeBase.entity.KnowledgeTimeLine;
import com.allalix.yxrequest.knowledgeBase.entity.SubjectBean;
import com.allalix.yxrequest.userCenter.entity.KbReward;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/raise/timeline/KnoweledgeTimelineActivity")
public class KnowledgeTimelineActivity extends BaseActivity {

    TimeLineView timeLineView;
    YxTitleBar3a titleBar;
    private String subjectJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_timeline);
        initTitleBar();
        timeLineView = (TimeLineView) findViewById(R.id.timeline);
        GradeSetUtils.toastGradeLimit(this, "tbx");
        getTimeLineSubjects();
        // Registered after timeLineView is assigned, so the grade handler never sees a null view;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        showRewardTip();
    }

    private void initTitleBar() {
        titleBar = (YxTitleBar3a) findViewById(R.id.title);
        titleBar.getBottomView().setVisibility(View.GONE);
        titleBar.getRightTitleView().setTextColor(ContextCompat.getColor(this, R.color.c12));
        titleBar.getRightTitleView().setOnClickListener(v -> {
            UmengEvent.onEvent(this, "kb_tbx_Bpkjl");
            Intent intent = new Intent(this, PkHistoryActivity.class);
            intent.putExtra("subject_data", subjectJson);
            startActivity(intent);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReBindStudentInfoEvent(ReBindStudentInfoEvent event) {
        // Only grade-type rebind events trigger a refresh; all other types are ignored.
        if (TextUtils.equals(event.getType(), "grade")) {
            timeLineView.refresh();
        }
    }

    public void getTimeLineSubjects() {
        showProgress();
        // Results pass YxResultChecker before reaching the subscriber, and doFinally hides the
        // progress on success, error or cancel; the subscription is handed to addDisposable.
        addDisposable(new TimeLineTask().getTimeLineSubjects()
                .compose(YxSchedulers.switchSchedulers())
                .compose(YxResultChecker.check())
                .doFinally(this::dismissProgress)
                .subscribeWith(new YxSubscriber<YxHttpResult<List<SubjectBean>>>() {
                    @Override
                    public void onSuccess(YxHttpResult<List<SubjectBean>> result) {
                        timeLineView.setData(result.getData());
                        // Kept for the PK history button, which sends null until this succeeds.
                        subjectJson = JsonUtils.toJson(result.getData());
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 2 with RESULT_OK; the subject position falls back to 1 when
        // that extra is missing.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            KnowledgeTimeLine knowledgeTimeLine = (KnowledgeTimeLine) data.getSerializableExtra("timeline");
            int position = data.getIntExtra("subject", 1);
            timeLineView.updateTimeLine(position, knowledgeTimeLine);
        }
    }

    private void showRewardTip() {
        KbReward kbReward = HfsCommonPref.getKbReward();
        // The tip appears only when a stored reward exists, is flagged to show and has a count
        // above zero.
        if (kbReward != null && kbReward.isNeedShow() && kbReward.getRewardCount() > 0) {
            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
            // Inflated with the decor view as parent for layout params but not attached, then
            // added over the whole window at the end.
            View rootView = LayoutInflater.from(this).inflate(R.layout.layout_kb_reward_tip, decorView, false);
            TextView textView = rootView.findViewById(R.id.reward_tip_tv);
            textView.setText(getString(R.string.kb_reward_tip, kbReward.getRewardCount()));
            // Dismissing stores the hidden mark first, then hides and detaches the overlay.
            rootView.findViewById(R.id.reward_know_tv).setOnClickListener(v -> {
                HfsCommonPref.markKbRewardHidden();
                rootView.setVisibility(View.GONE);
                decorView.removeView(rootView);
            });
            decorView.addView(rootView);
        }
    }
}
