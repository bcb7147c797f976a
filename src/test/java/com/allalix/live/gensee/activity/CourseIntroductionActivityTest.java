package com.allalix.live.gensee.activity;

import com.allalix.hfs.credit.Screens;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.allalix.haofenshu.StartPath;
import com.allalix.live.gensee.LiveTabTest;
import com.allalix.live.gensee.R;
import com.allalix.live.gensee.base.LiveOrderBaseActivity;
import com.allalix.live.gensee.task.LiveTask;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class CourseIntroductionActivityTest extends Screens {

    static CourseIntroductionActivity open(String courseId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseIntroductionActivity.class);
        intent.putExtra("extra_courseid", courseId);
        return Robolectric.buildActivity(CourseIntroductionActivity.class, intent).setup().get();
    }

    /**
     * A course from the 直播课 tab, and the home feed's bundle, are ordered with Alipay, whose stand-in
     * answers unpaid; its message leads to 我的订单, which lists the orders under the course's and the bundle's names,
     * and an order's detail shows its name.
     */
    @Test
    public void orderedCourseAndBundleAreListedByName() throws Exception {
        Activity main = LiveTabTest.openLiveTab();
        LiveTabTest.await(main, "数初二初二数学·期中冲刺"); // the subject list's row: the name after its subject and grade tags
        CourseIntroductionActivity page = StartPath.tapOpen(main, "数初二初二数学·期中冲刺");
        StartPath.idleUntil(() -> "立即报名".contentEquals(((TextView) page.findViewById(R.id.tv_sign_up)).getText()) && page.courseOutlines != null);
        assertEquals("王明", ((TextView) page.findViewById(R.id.tv_course_intro_name)).getText().toString());
        assertEquals("￥99", ((TextView) page.findViewById(R.id.tv_money0)).getText().toString());
        LiveOrderBaseActivity order = StartPath.tapOpen(page, "立即报名");
        payByAlipay(order);
        Activity orders = StartPath.open(StartPath.nextScreen());
        LiveTabTest.await(orders, "初二数学·期中冲刺");
        assertFalse(new LiveTask().getCourseDetail("lc01").blockingFirst().getData().isSignedUp());

        // the bundle from the home feed's live card
        StartPath.tap(main.findViewById(R.id.id_tab_bottom_score));
        LiveTabTest.await(main, "初二数学·期中全程");
        StartPath.idleUntil(() -> StartPath.visibleTexts(main).contains("林小雨的最新考试成绩已发布"));
        StartPath.click(main.getWindow().getDecorView(), "我知道了"); // the new exam's pop-up covers the screen first
        LiveTabTest.swipeUpTo(main, "初二数学·期中全程");
        CombinationCourseIntroductionActivity bundle = StartPath.tapOpen(main, "初二数学·期中全程");
        LiveTabTest.await(bundle, "立即报名");
        LiveOrderBaseActivity bundleOrder = StartPath.tapOpen(bundle, "立即报名");
        payByAlipay(bundleOrder);
        Activity allOrders = StartPath.open(StartPath.nextScreen());
        LiveTabTest.await(allOrders, "初二数学·期中全程");
        LiveTabTest.await(allOrders, "初二数学·期中冲刺");
        Activity detail = StartPath.tapOpen(allOrders, "初二数学·期中全程");
        LiveTabTest.await(detail, "初二数学·期中全程");
    }

    /**
     * 首页's course, its 领券：满99减20 and the 优惠券 dialog's 领取: the account has the group's coupon,
     * which the course's payment takes off.
     */
    @Test
    public void receivedCouponComesOffTheCourse() throws Exception {
        Activity main = StartPath.signInAndOpen("13800000001", "hfs123456");
        StartPath.idleUntil(() -> StartPath.visibleTexts(main).contains("林小雨的最新考试成绩已发布"));
        StartPath.click(main.getWindow().getDecorView(), "我知道了"); // the new exam's pop-up covers the screen first
        LiveTabTest.swipeUpTo(main, "初二数学·期中冲刺");
        CourseIntroductionActivity page = StartPath.tapOpen(main, "初二数学·期中冲刺");
        LiveTabTest.await(page, "领券：满99减20");
        StartPath.click(page.getWindow().getDecorView(), "领券：满99减20");
        Dialog coupons = ShadowDialog.getLatestDialog();
        StartPath.click(coupons.getWindow().getDecorView(), "领取");
        StartPath.idleUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        coupons.onBackPressed();
        LiveOrderBaseActivity order = StartPath.tapOpen(page, "立即报名");
        LiveTabTest.await(order, "减20元");
        LiveTabTest.await(order, "￥ 79");
    }

    /** Picks Alipay on the order page, confirms, and takes the unpaid message's way to 我的订单. */
    private static void payByAlipay(LiveOrderBaseActivity order) throws Exception {
        LiveTabTest.await(order, "确认支付");
        while (StartPath.nextScreen() != null) { }
        StartPath.tap(order.findViewById(R.id.rl_vip_pay));
        Intent pick = StartPath.nextScreen();
        Activity payType = StartPath.open(pick);
        LiveTabTest.await(payType, "支付宝");
        StartPath.click(payType.getWindow().getDecorView(), "支付宝");
        shadowOf(order).receiveResult(pick, shadowOf(payType).getResultCode(), shadowOf(payType).getResultIntent());
        LiveTabTest.await(order, "支付宝");
        StartPath.tap(order.findViewById(R.id.tv_pay_queren));
        StartPath.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(com.allalix.ui.R.id.positiveButton) != null);
        while (StartPath.nextScreen() != null) { }
        StartPath.tap(ShadowDialog.getLatestDialog().findViewById(com.allalix.ui.R.id.positiveButton));
    }

    /** A bought course's button goes to its home page instead of the order page. */
    @Test
    public void boughtCourseGoesToItsHomePage() throws Exception {
        CourseIntroductionActivity page = open("lc02");
        TextView signUp = page.findViewById(R.id.tv_sign_up);
        StartPath.idleUntil(() -> "已报名，去上课".contentEquals(signUp.getText()));
        StartPath.tap(page.findViewById(R.id.ll_sign_up));
        Intent home = next(CourseHomePageActivity.class);
        assertNotNull(home);
        assertEquals("lc02", home.getStringExtra("extra_courseid"));
    }

    static Intent next(Class<?> screen) {
        Intent next = StartPath.nextScreen();
        return next != null && next.getComponent().getClassName().equals(screen.getName()) ? next : null;
    }
}
