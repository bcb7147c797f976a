/*
 * Shows one course session passed in through intent extras and sets up its single action button.
 * The current time is the device clock shifted by the offset extra, and it decides the branch.
 * Before the session's end, the button enters the live class through LiveHelper.loadLive and is
 * enabled only once the start time is reached. After the end, it opens the replay through
 * LiveHelper.loadReplay and is enabled only when the outline reports the replay as ready.
 */
package com.allalix.live.gensee.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.live.gensee.R;
import com.allalix.live.gensee.entity.CourseInfo;
import com.allalix.live.gensee.utils.LiveHelper;
import com.allalix.utils.DateUtils;
import com.allalix.yxrequest.lives.entity.CourseOutline;
import com.allalix.yxrequest.lives.entity.LiveTeacher;

/**
 * One session of a bought course (the course home page's outline row): its time and teacher, and
 * the way into the live class or, once it is over, its replay.
 */
public class CourseSessionDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_session_detail, R.id.iv_back);
        // outline is used without a null check below, so the extra must be present; teacher may be
        // absent and is checked.
        CourseOutline outline = (CourseOutline) getIntent().getSerializableExtra("extra_outline");
        LiveTeacher teacher = (LiveTeacher) getIntent().getSerializableExtra("extra_teacher");
        // extra_time is the host clock's offset to the device clock
        long now = System.currentTimeMillis() + getIntent().getLongExtra("extra_time", 0);
        ((TextView) findViewById(R.id.tv_title)).setText(outline.getName());
        ((TextView) findViewById(R.id.tv_session_time)).setText(DateUtils.formatDate(outline.getStartTime(), "MM月dd日 HH:mm")
                + "~" + DateUtils.formatDate(outline.getEndTime(), "HH:mm"));
        if (teacher != null) {
            ((TextView) findViewById(R.id.tv_teacher_name)).setText(teacher.getLiveTeacherName());
        }
        // The course id from the intent and the outline's meeting key and name go into one
        // CourseInfo, which whichever click handler is set below captures.
        CourseInfo info = new CourseInfo();
        info.setCourseId(getIntent().getStringExtra("extra_courseid"));
        info.setMtgKey(outline.getMtgKey());
        info.setName(outline.getName());
        TextView enter = findViewById(R.id.tv_enter);
        LiveHelper liveHelper = new LiveHelper(getRxManager());
        // Example: with start 10:00, end 11:00 and an adjusted now of 9:50, the live branch is
        // taken with a disabled button; at 10:05 it is enabled; at exactly 11:00 the replay branch
        // is taken, because the end is exclusive.
        if (now < outline.getEndTime()) {
            enter.setText("进入课堂");
            enter.setEnabled(now >= outline.getStartTime());
            enter.setOnClickListener(v -> liveHelper.loadLive(this, info, null));
        } else {
            enter.setText("看回放");
            enter.setEnabled(outline.isReplayReady());
            enter.setOnClickListener(v -> liveHelper.loadReplay(this, info));
        }
    }
}
