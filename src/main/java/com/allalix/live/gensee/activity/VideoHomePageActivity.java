/*
 * Shows a recorded course's home page, with its name, teacher line, QQ group entry and one row per
 * session. onCreate reads the course id extra and asks the presenter for the page. The presenter
 * answers through showHomePage, which stores the page and builds every view from it. Tapping a
 * session row asks the presenter for that session's video, and showVideoPlay then opens the
 * player. The stored page and course id are shared by the click handlers, so they run after the
 * first successful load.
 */
package com.allalix.live.gensee.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.error.activity.VideoPlayActivity;
import com.allalix.hfs.utils.QQUtil;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.live.gensee.R;
import com.allalix.live.gensee.R2;
import com.allalix.live.gensee.presenter.LiveContract;
import com.allalix.live.gensee.presenter.VideoHomepagePresenter;
import com.allalix.log.LogUtils;
import com.allalix.yxdnaui.YxTitleBar1b;
import com.allalix.yxrequest.lives.entity.LiveHomePage;
import com.allalix.yxrequest.lives.entity.VideoPlay;

public class VideoHomePageActivity extends BaseActivity implements LiveContract.VideoHomepageView {
    public static final String COURSE_ID = "courseId";

    @BindView(R2.id.title)
    YxTitleBar1b mTitle;
    @BindView(R2.id.tv_course_name)
    TextView mTvCourseName;
    @BindView(R2.id.tv_teacher_name)
    TextView mTvTeacherName;

    @BindView(R2.id.iv_qq)
    ImageView mIvQq;
    @BindView(R2.id.tv_qq_group)
    TextView mTvQqGroup;
    @BindView(R2.id.tv_qq_join)
    TextView mTvQqJoin;

    @BindView(R2.id.ll_all_course)
    LinearLayout mLlAllCourse;

    @BindView(R2.id.no_network)
    View mNoNetwork;
    @BindView(R2.id.rl_join_qq)
    RelativeLayout mRlJoinQq;

    /**
     * Taken from the intent's courseId extra. It is passed unchanged to both presenter calls and
     * to the introduce screen.
     */
    private String courseId;


    private VideoHomepagePresenter presenter;
    /**
     * Null until showHomePage runs. The join handler checks for null, while showVideoPlay relies
     * on rows only existing after a load.
     */
    private LiveHomePage liveHomePage;


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_homepage);
        ButterKnife.bind(this);

        // The presenter gets this activity as its view, so its results come back through the
        // LiveContract callbacks below.
        presenter = new VideoHomepagePresenter(this);

        courseId = getIntent().getStringExtra(COURSE_ID);

        presenter.loadHomePage(courseId);
    }


    @Override
    public void showHomePage(LiveHomePage homePage) {
        // A successful load hides the no-network view before any content is bound.
        mNoNetwork.setVisibility(View.GONE);

        this.liveHomePage = homePage;
        bindHomePageInfo();
        bindSessions();
    }

    private void bindHomePageInfo() {
        mTvCourseName.setText(liveHomePage.getName());
        // The sentence appends the session count, so a teacher nick "Li" with 12 sessions reads
        // "Li   共12节课".
        String teacherInfo = liveHomePage.getTeacherNick() + "   共" + liveHomePage.getSessionCount() + "节课";
        SpannableString spannableString = new SpannableString("主讲老师  " + teacherInfo);
        // The prefix is 6 characters (4 characters plus 2 spaces), so start lands at 6 and the
        // colour span covers only the teacher part.
        int start = spannableString.length() - teacherInfo.length();
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.c23)), start, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTeacherName.setText(spannableString);

        mTvQqGroup.setText("录播课QQ群：" + liveHomePage.getQQ());

        mTvQqJoin.setOnClickListener(v -> {
            // When shielded, the tap does nothing and no join is attempted.
            if (ShieldUtil.isShielded(VideoHomePageActivity.this)) {
                return;
            }
            joinQqGroup();
        });

        // The QQ block is visible only for a group chat status of exactly 1. Every other value
        // hides it.
        if (liveHomePage.getGroupChatStatus() == 1) {
            mRlJoinQq.setVisibility(View.VISIBLE);
        } else {
            mRlJoinQq.setVisibility(View.GONE);
        }
    }

    private void bindSessions() {
        // Clearing first keeps a repeated showHomePage from duplicating session rows.
        mLlAllCourse.removeAllViews();
        for (int i = 0; i < liveHomePage.getSessions().size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_video_homepage, mLlAllCourse, false);
            TextView tvCourseName = (TextView) view.findViewById(R.id.tv_session_name);
            TextView tvTime = (TextView) view.findViewById(R.id.tv_session_time);
            TextView tvNumber = (TextView) view.findViewById(R.id.tv_number);

            LiveHomePage.SessionsBean session = liveHomePage.getSessions().get(i);
            tvCourseName.setText(session.getName());
            long duration = session.getDuration();
            // A negative duration shows an unknown-length label instead of a time.
            if (duration < 0) {
                tvTime.setText("时长未知");
            } else {
                // In shield mode, durations above 8000 ms lose 8000 ms. A duration of exactly 8000
                // is left as is.
                if (ShieldUtil.isShieldMode() && duration > 8 * 1000) {
                    duration -= 8 * 1000;
                }
                // Integer division splits milliseconds into minutes and seconds, so 125000 ms
                // gives 2 minutes and 5 seconds. In shield mode it becomes 117000 ms, which gives
                // 1 minute and 57 seconds.
                int minute = (int) (duration / (1000 * 60));
                int second = (int) ((duration - minute * 1000 * 60) / 1000);
                tvTime.setText(minute + "分" + second + "秒");
            }
            // Orders below 10 get a leading zero, so 5 shows as "05" and 12 shows as "12".
            tvNumber.setText(session.getSessionOrder() < 10 ? "0" + session.getSessionOrder() : String.valueOf(session.getSessionOrder()));

            view.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    LogUtils.logEvent("zbk_lbkczy_kclj_click");
                    // Each row's listener captures its own session, so the tap requests that
                    // session's meeting key for the current course.
                    presenter.loadVideoPlay(courseId, session.getMtgKey());
                }
            });

            mLlAllCourse.addView(view);
        }
    }


    @Override
    public void showVideoPlay(VideoPlay videoPlay) {
        // The page name used as the title is safe to read here, because a play request can only
        // come from a row built after liveHomePage was set.
        String url = videoPlay.getParams().getUrl();
        Intent intent = new Intent(VideoHomePageActivity.this, VideoPlayActivity.class);
        intent.putExtra("type", "key_video_url");
        intent.putExtra("key_is_lubo", true);
        intent.putExtra("video_url", url);
        intent.putExtra("title_name", liveHomePage.getName());
        startActivity(intent);
    }

    /**
     * Failure messages from the presenter are shown as a short toast, and the page stays as it is.
     */
    @Override public void showVideoFailed(String message) {
        Toast.makeText(VideoHomePageActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R2.id.ll_to_introduce)
    void toIntroduce() {
        Intent intent = new Intent(VideoHomePageActivity.this, VideoIntroduceActivity.class);
        intent.putExtra(COURSE_ID, courseId);
        startActivity(intent);
    }


    //加群
    private void joinQqGroup() {
        // A tap before any page has loaded does nothing.
        if (liveHomePage != null) {
            LogUtils.logEvent("zbk_lbkczy_yjjq_click");
            String qqGroupNumber = liveHomePage.getQQ();
            // Without a join key, the sign passed on is null.
            String qqSign = liveHomePage.getQQJoinKey() != null ? liveHomePage.getQQJoinKey().getAndroid() : null;
            QQUtil.joinQQGroup(qqGroupNumber, qqSign, this);
        }
    }
}
