/*
 * Opens the replay player through its ARouter route under a chosen network type and checks three
 * outcomes: on Wi-Fi the given address loads at once, titled 课程回放 and sought to the start time; on
 * mobile data the address is held back behind a tip until its 继续播放 button is tapped; with an empty
 * address the screen finishes at once. Every test goes through open, which sets the network before
 * navigating so the state is in place when the screen is created.
 */
package com.dravotec.bussiness;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.fudao.replay.R;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonType;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The replay player, opened by its route as the lesson report opens a generated playback. */
public class ReplayLocalActivityTest extends Screens {

    /**
     * Fakes a connected active network of the given type, navigates with the address, a FORMAL
     * lesson type and a start time of 65000 ms, and builds the screen from the intent ARouter
     * queued. The main looper is idled last so work the screen posted while starting has run
     * before the caller asserts.
     */
    private ReplayLocalActivity open(String url, int networkType) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, networkType, 0, true, NetworkInfo.State.CONNECTED));
        ARouter.getInstance().build("/fd_replay/localReplayActivity")
                .withString("url", url).withSerializable("lessonType", LessonType.FORMAL).withLong("startTime", 65000L)
                .navigation(app);
        ReplayLocalActivity activity = StartPath.open(StartPath.nextScreen());
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void onWifiPlaysTheReplayFromWhereTheQuestionWasAsked() throws Exception {
        ReplayLocalActivity activity = open("https://media.example/replay/l01.mp4", ConnectivityManager.TYPE_WIFI);
        StandardGSYVideoPlayer player = activity.findViewById(R.id.videoPlayer);
        assertEquals("https://media.example/replay/l01.mp4", player.url);
        assertEquals("课程回放", player.getTitleTextView().getText().toString());
        // The 65000 ms reaching the video manager is the startTime extra passed in open, that is
        // 65 seconds into the replay.
        assertEquals(65000L, GSYVideoManager.instance().seekPosition); // sought once the player is prepared
    }

    @Test
    public void onMobileDataWaitsForTheUsersGoAhead() throws Exception {
        ReplayLocalActivity activity = open("https://media.example/replay/l01.mp4", ConnectivityManager.TYPE_MOBILE);
        StandardGSYVideoPlayer player = activity.findViewById(R.id.videoPlayer);
        // A null url shows that the player was not given the address while the mobile-data tip
        // waits for the user.
        assertNull(player.url);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.networkTipLayout).getVisibility());
        TextView button = activity.findViewById(R.id.networkTipButton);
        assertEquals("继续播放", button.getText().toString());
        StartPath.tap(button);
        assertEquals("https://media.example/replay/l01.mp4", player.url);
        assertEquals(View.GONE, activity.findViewById(R.id.networkTipLayout).getVisibility());
    }

    @Test
    public void withoutAnAddressClosesAtOnce() throws Exception {
        // An empty string as the url extra is enough for the screen to finish right after it
        // opens.
        assertTrue(open("", ConnectivityManager.TYPE_WIFI).isFinishing());
    }
}
