/*
 * Hosts the replay provider's playback list fragment in a plain activity, reads the lesson names
 * it shows, and opens the first playback in the pad player. The player test checks switching
 * between playbacks, the rating dialog with its stars and labels, and full screen on and off,
 * checking the layout with apart at each stage. The list field is set by openList and read by the
 * player test, so openList must run first.
 */
package com.dravotec.bussiness.pad;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.fudao.api.Router;
import com.allalix.fudao.api.replay.ReplayApi;
import com.allalix.fudao.replay.R;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonType;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pad playback list from the replay provider (/fd_replay/default), and its player. */
public class PadPlaybackListTest extends Screens {

    /**
     * Set by openList; read afterwards to reach the rows of the list.
     */
    private RecyclerView list;

    /**
     * Gets the replay API from its ARouter path, adds its FORMAL fragment as the host's content,
     * and waits until rows show lesson names.
     */
    private List<String> openList() throws Exception {
        ReplayApi api = (ReplayApi) ARouter.getInstance().build(Router.Api.replayDefaultPath).navigation();
        Fragment fragment = api.newReplayFragment(LessonType.FORMAL);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        list = fragment.getView().findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        // Names are collected on one pass only: a pass that finds none returns false and the wait
        // goes on, and the first pass that adds any ends it, so rows are not read twice.
        StartPath.idleUntil(() -> {
            for (int c = 0; c < list.getChildCount(); c++) {
                TextView name = list.getChildAt(c).findViewById(R.id.lessonName);
                if (name.getText().length() > 0) names.add(name.getText().toString());
            }
            return !names.isEmpty();
        });
        return names;
    }

    @Test
    public void listsTheStudentsFormalPlaybacks() throws Exception {
        // The same lesson name may appear twice; the order is the list's row order.
        assertEquals("[二次函数的图像, 一元二次方程, 二次函数的图像]", openList().toString());
    }

    /** At a pad's size in landscape, as its pad host shows the player: the video at the left, 返回, 全屏 and the details beside it. */
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    public void aPlaybackOpensInThePlayerWhereTheStudentJudgesIt() throws Exception {
        openList();
        StartPath.tap(list.getChildAt(0).findViewById(R.id.playbackIv));
        PadPlaybackActivity player = StartPath.open(StartPath.nextScreen());
        awaitText(player, "学生:林小雨");
        awaitText(player, "老师还未评论");
        ViewGroup playbacks = player.findViewById(R.id.playbacksFbl);
        View video = player.findViewById(R.id.videoArea), back = player.findViewById(R.id.backTv),
                full = player.findViewById(R.id.scaleCb), details = player.findViewById(R.id.contentGroup);
        // The second playback has not been generated, so the player shows its empty message
        // instead.
        StartPath.tap(playbacks.getChildAt(1)); // 回放(2): the current one is the only one shown apart (disabled)
        awaitText(player, "回放还未生成");
        // The playback on show is the one button disabled.
        assertEquals("[true, false]", "[" + playbacks.getChildAt(0).isEnabled() + ", " + playbacks.getChildAt(1).isEnabled() + "]");
        apart(video, back, full, details);
        apart(playbacks.getChildAt(0), playbacks.getChildAt(1));
        // The empty message must also stay clear of the video area's controls.
        apart(player.findViewById(R.id.errorView).findViewById(R.id.emptyTv), back, full, details);
        StartPath.tap(playbacks.getChildAt(0));
        awaitText(player, "老师还未评论");

        StartPath.tap(player.findViewById(R.id.myAddCommentTv));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no stars set, OK shows a toast and the dialog stays open.
        StartPath.tap(dialog.findViewById(R.id.okBtn)); // no stars yet: the dialog stays
        assertEquals("请选择评星", ShadowToast.getTextOfLatestToast());
        ((RatingBar) dialog.findViewById(R.id.ratingbarStu)).setRating(4);
        StartPath.tap(dialog.findViewById(R.id.lable1));
        StartPath.tap(dialog.findViewById(R.id.lable3));
        assertEquals("[true, false, true]", "[" + dialog.findViewById(R.id.lable1).isSelected() + ", "
                + dialog.findViewById(R.id.lable2).isSelected() + ", " + dialog.findViewById(R.id.lable3).isSelected() + "]");
        ViewGroup labels = dialog.findViewById(R.id.lableGroup);
        // Labels fill the array first; the last two slots hold the rating bar and the comment
        // field, so all are checked against each other.
        View[] fields = new View[labels.getChildCount() + 2];
        for (int i = 0; i < labels.getChildCount(); i++) fields[i] = labels.getChildAt(i);
        fields[fields.length - 2] = dialog.findViewById(R.id.ratingbarStu);
        fields[fields.length - 1] = dialog.findViewById(R.id.endStuEt);
        apart(fields);
        // The comment field's only visible text is its hint.
        assertEquals("[[写下你对本次辅导的评价]]", StartPath.visibleTexts(fields[fields.length - 1], new ArrayList<>()).toString());
        StartPath.tap(dialog.findViewById(R.id.okBtn));
        awaitText(player, "标签1、标签3");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        // Full screen widens the video to the window; the details must have no visible part.
        StartPath.tap(full); // full screen: the video fills the screen, 返回 and 全屏 over it, the details out of sight
        apart(back, full);
        assertEquals(player.getWindow().getDecorView().getWidth(), video.getWidth());
        // getGlobalVisibleRect returns false when no part of the view is visible.
        assertFalse(details.getGlobalVisibleRect(new Rect()));
        StartPath.tap(full);
        apart(video, back, full, details);
        StartPath.tap(back);
        assertTrue(player.isFinishing());
    }

    /** Laid out at the window's size, the views lie within it, none on another, and those a finger taps are 48dp or more. */
    private static void apart(View... views) {
        // The root view gives the window whose size bounds every view, so all views passed in must
        // share one window.
        View root = views[0].getRootView();
        root.requestLayout();
        // A layout is requested and the looper idled for a second so the pass and any posted work
        // have run before positions are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Rect screen = new Rect(0, 0, root.getWidth(), root.getHeight());
        float dp = root.getResources().getDisplayMetrics().density;
        for (int i = 0; i < views.length; i++) {
            Rect r = rect(views[i]);
            if (!screen.contains(r) || r.isEmpty()) throw new AssertionError(views[i] + " at " + r + " off " + screen);
            // Only clickable views must be 48dp on their shorter side; at mdpi, density 1, that is
            // 48 pixels.
            if (views[i].isClickable() && Math.min(r.width(), r.height()) < 48 * dp) throw new AssertionError(views[i] + " " + r);
            for (int j = i + 1; j < views.length; j++) {
                // Each pair is compared once, since j starts past i.
                if (Rect.intersects(r, rect(views[j]))) throw new AssertionError(views[i] + " " + r + " on " + views[j] + " " + rect(views[j]));
            }
        }
    }

    /**
     * Uses positions on screen, so views in different parents can be compared in one coordinate
     * system.
     */
    private static Rect rect(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }
}
