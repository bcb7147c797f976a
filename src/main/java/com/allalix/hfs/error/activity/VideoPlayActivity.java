/*
 * Plays one video in a GSY player and picks its source from the intent. When "type" equals
 * "key_video_id", it first asks the knowledge-base service for the video's url and plays that.
 * Otherwise it plays "video_url" directly. The player follows the activity's lifecycle: it pauses
 * and resumes with it, and all GSY videos are released on destroy. The title read in onCreate is
 * kept in a field so play can still use it after the network answer arrives.
 */
package com.allalix.hfs.error.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.allalix.hfs.R;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.knowledgeBase.KnowledgeBaseService;
import com.allalix.yxrequest.knowledgeBase.entity.KnowledgePointVideoInfo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Plays a video given by url ("key_video_url") or by knowledge-base video id ("key_video_id").
 */
public class VideoPlayActivity extends BaseActivity {

    private StandardGSYVideoPlayer player;
    /**
     * Read once in onCreate and handed to the player each time play sets up a url.
     */
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        player = (StandardGSYVideoPlayer) findViewById(R.id.video_player);
        player.getBackButton().setOnClickListener(v -> finish());
        title = getIntent().getStringExtra("title_name");
        // TextUtils.equals accepts a null extra, so a missing "type" takes the direct-url branch.
        if (TextUtils.equals(getIntent().getStringExtra("type"), "key_video_id")) {
            // The request runs on YxSchedulers' schedulers, and its subscription is registered
            // through addDisposable. The id comes from the "video_id" extra.
            addDisposable(ServiceCreator.create(KnowledgeBaseService.class)
                    .getVideoInfo(getIntent().getStringExtra("video_id"))
                    .compose(YxSchedulers.applySchedulers())
                    .subscribeWith(new YxSubscriber<YxHttpResult<KnowledgePointVideoInfo>>() {
                        @Override
                        public void onResult(YxHttpResult<KnowledgePointVideoInfo> result) {
                            // Plays only when the call succeeded and carried data. Otherwise the
                            // server's message is shown as a toast and nothing plays.
                            if (result.isSuccess() && result.getData() != null) {
                                play(result.getData().getUrl());
                            } else {
                                showToast(result.getMessage());
                            }
                        }
                    }));
        } else {
            play(getIntent().getStringExtra("video_url"));
        }
    }

    /**
     * Both sources end here: the player is given the url and title, then started.
     */
    private void play(String url) {
        player.setUp(url, true, title);
        player.startPlayLogic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        player.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every video held by GSYVideoManager, not just this screen's player.
        GSYVideoManager.releaseAllVideos();
    }
}
