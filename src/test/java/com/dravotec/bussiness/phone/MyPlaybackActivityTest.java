package com.dravotec.bussiness.phone;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.fudao.replay.R;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.users.UsersService;
import com.allalix.yxrequest.users.request.LoginReq;
import com.dravotec.bussiness.phone.myplayback.MyPlaybackActivity;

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

/** Issue 13 job 4: my playbacks by their route, all lesson types of the signed-in student. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MyPlaybackActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    @Test
    public void listsEveryPlaybackOfTheStudentWithItsType() throws Exception {
        StubServer.reset();
        Application app = RuntimeEnvironment.getApplication();
        ServiceCreator.create(UsersService.class).login(new LoginReq("13800000001", "hfs123456", 1)).blockingFirst();

        ARouter.getInstance().build("/fd_replay/myPlaybackActivity").navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        MyPlaybackActivity activity = Robolectric.buildActivity(MyPlaybackActivity.class, started).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        List<String> types = new ArrayList<>();
        for (int i = 0; i < 200 && types.size() < 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            types.clear();
            for (int c = 0; c < list.getChildCount(); c++) {
                TextView type = list.getChildAt(c).findViewById(R.id.typeTv);
                if (type != null) types.add(type.getText().toString()); // not the load-more row
            }
        }
        assertEquals("[正式, 正式, 试听, 正式]", types.toString());
        assertEquals("全部", ((TextView) activity.findViewById(activity.<com.allalix.hfs.fudao.widget.AfdTitleBar>findViewById(R.id.afdTitleBar)
                .getPositionViewId(com.allalix.hfs.fudao.widget.AfdTitleBar.TitleLayoutPosition.Right))).getText().toString());
    }
}
