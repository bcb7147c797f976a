package com.dravotec.bussiness.pad;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.fudao.api.Router;
import com.allalix.fudao.api.replay.ReplayApi;
import com.allalix.fudao.replay.R;
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonType;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.users.UsersService;
import com.allalix.yxrequest.users.request.LoginReq;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Issue 13 job 3: the pad playback list from the replay provider (/fd_replay/default). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PadPlaybackListTest {

    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    @Test
    public void listsTheStudentsFormalPlaybacks() throws Exception {
        StubServer.reset();
        Application app = RuntimeEnvironment.getApplication();
        ServiceCreator.create(UsersService.class).login(new LoginReq("13800000001", "hfs123456", 1)).blockingFirst();

        ReplayApi api = (ReplayApi) ARouter.getInstance().build(Router.Api.replayDefaultPath).navigation();
        Fragment fragment = api.newReplayFragment(LessonType.FORMAL);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 200 && names.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            list.measure(0, 0);
            list.layout(0, 0, 1600, 1200);
            for (int c = 0; c < list.getChildCount(); c++) {
                TextView name = list.getChildAt(c).findViewById(R.id.lessonName);
                if (name.getText().length() > 0) names.add(name.getText().toString());
            }
        }
        assertEquals("[二次函数的图像, 一元二次方程, 二次函数的图像]", names.toString());
    }
}
