package com.dravotec.bussiness.pad;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Issue 13 job 3: the pad playback list from the replay provider (/fd_replay/default), and its player. */
public class PadPlaybackListTest extends Screens {

    private RecyclerView list;

    private List<String> openList() throws Exception {
        ReplayApi api = (ReplayApi) ARouter.getInstance().build(Router.Api.replayDefaultPath).navigation();
        Fragment fragment = api.newReplayFragment(LessonType.FORMAL);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        list = fragment.getView().findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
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
        assertEquals("[二次函数的图像, 一元二次方程, 二次函数的图像]", openList().toString());
    }

    @Test
    public void aPlaybackOpensInThePlayerWhereTheStudentJudgesIt() throws Exception {
        openList();
        StartPath.tap(list.getChildAt(0).findViewById(R.id.playbackIv));
        PadPlaybackActivity player = StartPath.open(StartPath.nextScreen());
        awaitText(player, "学生:林小雨");
        awaitText(player, "老师还未评论");

        StartPath.tap(player.findViewById(R.id.myAddCommentTv));
        Dialog dialog = ShadowDialog.getLatestDialog();
        StartPath.tap(dialog.findViewById(R.id.okBtn)); // no stars yet: the dialog stays
        assertEquals("请选择评星", ShadowToast.getTextOfLatestToast());
        ((RatingBar) dialog.findViewById(R.id.ratingbarStu)).setRating(4);
        StartPath.tap(dialog.findViewById(R.id.lable1));
        StartPath.tap(dialog.findViewById(R.id.lable3));
        StartPath.tap(dialog.findViewById(R.id.okBtn));
        awaitText(player, "标签1、标签3");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
    }
}
