/*
 * Shows the replay parts of one session, receiving a CourseInfo and a list of ReplayParam.Param as
 * serializable extras. The course name titles the screen and is given to the adapter, and clicking
 * a row hands that row's Param to LiveHelper.playReplay.
 */
package com.allalix.live.gensee.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.live.gensee.R;
import com.allalix.live.gensee.R2;
import com.allalix.live.gensee.adapter.PlaybackListAdapter;
import com.allalix.live.gensee.entity.CourseInfo;
import com.allalix.live.gensee.utils.LiveHelper;
import com.allalix.yxrequest.lives.entity.ReplayParam;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The replays of one session (LiveHelper.loadReplay), titled after the course; a row plays its part.
 */
public class PlaybackListActivity extends BaseActivity {

    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_playback_list, R.id.iv_back);
        // Binding must follow setContentView, because mRecyclerView is looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        CourseInfo info = (CourseInfo) getIntent().getSerializableExtra("course_info");
        ((TextView) findViewById(R.id.tv_title)).setText(info.getName());
        PlaybackListAdapter adapter = new PlaybackListAdapter(info.getName());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // This unchecked cast is the reason for the warning suppression; the extra is assumed to
        // hold a list of Param.
        adapter.setParams((List<ReplayParam.Param>) getIntent().getSerializableExtra("params"));
        LiveHelper liveHelper = new LiveHelper(getRxManager());
        adapter.setOnClickCourseListener(param -> liveHelper.playReplay(this, param));
    }
}
