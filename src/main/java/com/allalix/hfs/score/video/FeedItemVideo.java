package com.allalix.hfs.score.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The preview player of a video feed card; the feed lists release it by its play tag.
 */
public class FeedItemVideo extends StandardGSYVideoPlayer {

    public static final String PLAY_TAG = "feed_item_video";

    private final ImageView cover;
    private int position = -1;

    public FeedItemVideo(Context context) {
        this(context, null);
    }

    public FeedItemVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setVideoSource(int position, String url, String img) {
        this.position = position;
        setUp(url, true, "");
        Glide.with(getContext()).load(img).into(cover);
    }

    public int getPosition() {
        return position;
    }

    /** The play position in ms; the preview has not played yet here. */
    public long getCurrentTime() {
        return getGsyVideoManager().seekPosition;
    }
}
