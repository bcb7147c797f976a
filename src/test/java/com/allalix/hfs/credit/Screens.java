package com.allalix.hfs.credit;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.haofenshu.StartPath;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.users.UsersService;
import com.allalix.yxrequest.users.request.LoginReq;

import org.robolectric.RuntimeEnvironment;

/** Payment and credit screens' tests: the signed-in student, a route opened as the app does, texts awaited. */
public final class Screens {

    public static void signIn() throws Exception {
        StartPath.startServer();
        ARouter.init(RuntimeEnvironment.getApplication());
        ServiceCreator.create(UsersService.class).login(new LoginReq("13800000001", "hfs123456", 1)).blockingFirst();
    }

    public static <T extends Activity> T route(String path) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build(path).navigation(app);
        return StartPath.open(StartPath.nextScreen());
    }

    /** Lays the screen out at phone size until it shows the text (lists fill after replies). */
    public static void awaitText(Activity a, String text) throws InterruptedException {
        View root = a.getWindow().getDecorView();
        try {
            StartPath.idleUntil(() -> {
                root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 720, 4000);
                return StartPath.visibleTexts(a).contains(text);
            });
        } catch (AssertionError e) {
            throw new AssertionError(text + " not in " + StartPath.visibleTexts(a));
        }
    }
}
