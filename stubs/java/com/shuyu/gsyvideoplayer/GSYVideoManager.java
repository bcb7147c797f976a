// Stand-in for GSYVideoPlayer's GSYVideoManager (not served by any registry): keeps the play position, tag and seek; plays nothing.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private int playPosition = -1;
    private String playTag = "";
    public long seekPosition;
    public boolean paused;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public static void releaseAllVideos() {
        INSTANCE.playPosition = -1;
        INSTANCE.playTag = "";
        INSTANCE.seekPosition = 0;
    }

    public static void onPause() {
        INSTANCE.paused = true;
    }

    /** No video is ever shown in a full-screen window here, so there is nothing to go back from. */
    public static boolean backFromWindowFull(Context context) {
        return false;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void seekTo(long position) {
        seekPosition = position;
    }
}
