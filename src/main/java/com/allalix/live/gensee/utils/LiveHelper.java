/*
 * Opens the live and replay screens for a course after asking the server whether they are
 * available. Each load call fetches parameters through LiveTask and registers the request in the
 * caller's RxManager, so clearing it cancels a pending reply. The next Activity opens only when
 * the reply succeeds with data. Failed replies show a toast for live, or an optional fixed message
 * for replay, while request errors reach only YxSubscriber's logging, so the user sees nothing
 * then. playReplay needs no request and opens the player directly.
 */
package com.allalix.live.gensee.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.allalix.hfs.error.activity.VideoPlayActivity;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.live.gensee.activity.PlaybackListActivity;
import com.allalix.live.gensee.cclive.live.CCLiveActivity;
import com.allalix.live.gensee.entity.CourseInfo;
import com.allalix.live.gensee.task.LiveTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.RxManager;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.networkmodule.utils.JsonUtils;
import com.allalix.utils.ListUtils;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.lives.entity.LiveParam;
import com.allalix.yxrequest.lives.entity.ReplayParam;

import java.io.Serializable;

/**
 * The way into a live session (CCLiveActivity), into a session's replays (PlaybackListActivity) and into one
 * replay's video (VideoPlayActivity, the player of the recorded lessons).
 */
public class LiveHelper {

    private final RxManager rxManager;
    private final LiveTask liveTask = new LiveTask();

    public LiveHelper(RxManager rxManager) {
        this.rxManager = rxManager;
    }

    public void loadLive(Activity activity, CourseInfo info, String event) {
        // A null or empty event name skips the analytics call; the request goes out either way.
        if (!TextUtils.isEmpty(event)) {
            UmengEvent.onEvent(activity, event);
        }
        rxManager.add(liveTask.fetchLiveParam(info.getCourseId(), info.getMtgKey())
                .subscribeWith(new YxSubscriber<YxHttpResult<LiveParam>>() {
                    @Override
                    public void onResult(YxHttpResult<LiveParam> result) {
                        if (result.isSuccess() && result.getData() != null) {
                            Intent intent = new Intent(activity, CCLiveActivity.class);
                            // Only the course is passed on, as JSON text; the fetched LiveParam
                            // serves only as a success check.
                            intent.putExtra("course_info", JsonUtils.toJson(info));
                            activity.startActivity(intent);
                        } else {
                            ToastUtils.show(activity, result.getMsg());
                        }
                    }
                }));
    }

    public void loadReplay(Activity activity, CourseInfo info) {
        loadReplay(activity, info, true);
    }

    /** Shows no message when the session has no replay yet. */
    public void loadReplayQuietly(Activity activity, CourseInfo info) {
        loadReplay(activity, info, false);
    }

    /** Plays one recorded part of a session's replay from its address. */
    public void playReplay(Activity activity, ReplayParam.Param param) {
        Intent intent = new Intent(activity, VideoPlayActivity.class);
        intent.putExtra("type", "key_video_url");
        intent.putExtra("video_url", param.getUrl());
        intent.putExtra("title_name", param.getTitle());
        activity.startActivity(intent);
    }

    /**
     * tell decides whether the no-replay case shows the fixed message; loadReplay passes true and
     * loadReplayQuietly passes false.
     */
    private void loadReplay(Activity activity, CourseInfo info, boolean tell) {
        rxManager.add(liveTask.fetchReplayParam(info.getCourseId(), info.getMtgKey())
                .subscribeWith(new YxSubscriber<YxHttpResult<ReplayParam>>() {
                    @Override
                    public void onResult(YxHttpResult<ReplayParam> result) {
                        // A successful reply whose params list is null or empty counts as no
                        // replay yet.
                        if (result.isSuccess() && result.getData() != null
                                && !ListUtils.isEmpty(result.getData().getParams())) {
                            Intent intent = new Intent(activity, PlaybackListActivity.class);
                            // Unlike loadLive, the course goes in as an object extra rather than
                            // JSON text, so the two receiving screens must read it differently.
                            intent.putExtra("course_info", info);
                            intent.putExtra("params", (Serializable) result.getData().getParams());
                            activity.startActivity(intent);
                        } else if (tell) {
                            ToastUtils.show(activity, "回放正在生成中，请稍后再来");
                        }
                    }
                }));
    }
}
