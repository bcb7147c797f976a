package com.allalix.hfs.feed;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;
import com.allalix.live.gensee.R;
import com.allalix.live.gensee.activity.CombinationCourseIntroductionActivity;
import com.allalix.live.gensee.base.LiveOrderBaseActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The home feed's live-course card (its own class: one sign-in a class), with the courses'
 * covers and the bundle's instructions. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class FeedLiveCardTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    /** The card lists the grade's courses not yet bought; its bundle's page orders the bundle, kept unpaid. */
    @Test
    public void feedLiveCardOpensTheBundleWhichIsOrdered() throws Exception {
        Activity main = StartPath.signInAndOpen("13800000001", "hfs123456");
        Screens.awaitText(main, "初二数学·期中全程");
        Screens.awaitText(main, "初二物理·光现象答疑");
        assertFalse(StartPath.visibleTexts(main).contains("初二数学·几何入门")); // bought already
        // each course shows its stored cover (the bundle's a plain violet picture)
        View course = (View) shown(main.getWindow().getDecorView(), "初二数学·期中全程").getParent();
        showsPicture(course.findViewById(R.id.course_source_iv), 0xFF5E35B1);
        CombinationCourseIntroductionActivity bundle = StartPath.tapOpen(main, "初二数学·期中全程");
        Screens.awaitText(bundle, "已报名64人");
        // the bundle's page shows its instructions, a stored picture (plain light blue) as wide as the page
        ViewGroup instructions = bundle.findViewById(R.id.ll_container);
        StartPath.idleUntil(() -> instructions.getChildCount() == 1);
        showsPicture((ImageView) instructions.getChildAt(0), 0xFF90CAF9);
        assertEquals(720, instructions.getChildAt(0).getWidth());
        StartPath.tap(bundle.findViewById(R.id.ll_sign_up));
        LiveOrderBaseActivity order = StartPath.open(StartPath.nextScreen());
        StartPath.tap(order.findViewById(R.id.tv_pay_queren));
        StartPath.idleUntil(() -> "请确认您已安装了微信，否则无法使用微信支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // 加载中… is closed
        StartPath.idleUntil(() -> StubServer.stored("chargeRecords").contains("\"quantity\":\"cg100\",\"cashAmount\":99.0"));
    }

    /** Waits until the view shows a picture of this colour (at its middle), as the picture comes from the server. */
    public static void showsPicture(ImageView v, int colour) throws InterruptedException {
        StartPath.idleUntil(() -> v.getDrawable() instanceof BitmapDrawable && v.getHeight() > 0 && colour
                == ((BitmapDrawable) v.getDrawable()).getBitmap().getPixel(((BitmapDrawable) v.getDrawable()).getBitmap().getWidth() / 2,
                ((BitmapDrawable) v.getDrawable()).getBitmap().getHeight() / 2));
    }

    public static TextView shown(View v, String text) {
        if (v.isShown() && v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView f = shown(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }
}
