package com.allalix.fudao.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.fudao.api.tuition.TuitionApi;
import com.allalix.fudao.bussiness.account.credit.CreditDetailFragmentForPad;
import com.allalix.fudao.bussiness.account.lessonperiod.LessonPeriodFragment;
import com.allalix.fudao.bussiness.account.studybean.SurplusDoudouFragment;
import com.allalix.fudao.tuition.R;
import com.allalix.fudao.hfs.FudaoUserApi;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;
import com.allalix.hfs.fudao.datasource.di.KodeinConfigKt;
import com.allalix.yxsp.YxSP;
import com.github.salomonbrys.kodein.TypesKt;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/** Issue 12 job 7: the pad booking home by its route shows the formal booking with the student's bound teacher, under the
 * first-use guide; skipping the guide keeps it from showing again. */
public class OrderPadFragmentTest extends Screens {

    @Test
    public void showsTheBookingWithTheBoundTeacherAndTheGuide() throws Exception {
        boolean[] signedIn = {false};
        FudaoUserApi.INSTANCE.loginByPassword("13800000001", "hfs123456").subscribe(ok -> signedIn[0] = true);
        StartPath.idleUntil(() -> signedIn[0]);
        Fragment fragment = (Fragment) ARouter.getInstance().build("/fd_appointment/padHomeFragment").navigation();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        awaitLaidOut(activity, "数学王老师");
        awaitLaidOut(activity, "在这里切换老师和课时类型");
        StartPath.click(activity.getWindow().getDecorView(), "跳过");
        assertFalse(StartPath.visibleTexts(activity).contains("在这里切换老师和课时类型"));
        assertTrue(KodeinConfigKt.getKodein().Instance(TypesKt.TT(YxSP.class), null).getBoolean("SP_KEY_ORDER_GUIDE_APPOINTMENT_CLASS", false));
    }

    /** Issue 13 job 6: the booking's top-up dialog opens the student account (as its "现在去充" does), whose periods page lists the plans on sale.
     * Issue 76: drawn at a pad's size, the 课时 page labels its counts and has one 购买课时 with its header, its tabs take a finger and
     * switch the pages; 学豆 shows the beans left above the records and opens their explanation from the word 学豆说明; 学分 lists the student's three records under the labelled balance. */
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    public void topUpOpensTheStudentAccountWithThePeriodsOnSale() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = ARouter.getInstance().navigation(TuitionApi.class).newStudentAccountFragment(android.R.id.content, true, true);
        Bundle bundle = new Bundle();
        bundle.putBoolean("routeTuition", true);
        fragment.setArguments(bundle);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        awaitText(activity, "20课时");
        View root = activity.getWindow().getDecorView();
        StartPath.click(root, "课时");
        StartPath.slide(activity.findViewById(R.id.viewPager));
        View periods = page(fragment, LessonPeriodFragment.class);
        assertEquals("[剩余课时, 购买课时, 总课时, 28, 10课时售后中, 基础课时, 18, 已约1节课, 高级课时, 0, 已约0节课, vip课时, 4, 已约0节课, 其他课时, 6, 已约0节课, 购买课时, 课时记录]",
                StartPath.visibleTexts(periods, new ArrayList<>()).subList(0, 19).toString());
        ViewPager pages = periods.findViewById(R.id.viewPager);
        StartPath.tap(periods.findViewById(R.id.costRecord));
        assertEquals(1, pages.getCurrentItem());
        StartPath.tap(periods.findViewById(R.id.buyBtn2)); // the header's 购买课时
        assertEquals(0, pages.getCurrentItem());
        Rect buy = new Rect(), records = new Rect();
        periods.findViewById(R.id.buyLessonPeriod).getGlobalVisibleRect(buy);
        periods.findViewById(R.id.costRecord).getGlobalVisibleRect(records);
        assertTrue(buy + " " + records, buy.height() >= 48 && records.height() >= 48 && !Rect.intersects(buy, records)); // mdpi: 1px a dp
        StartPath.click(root, "学豆");
        StartPath.slide(activity.findViewById(R.id.viewPager));
        View beans = page(fragment, SurplusDoudouFragment.class);
        StartPath.idleUntil(() -> StartPath.visibleTexts(beans, new ArrayList<>()).contains("剩余豆豆：120"));
        StartPath.click(root, "学豆说明");
        Dialog explanation = ShadowDialog.getLatestDialog();
        assertTrue(explanation.isShowing() && StartPath.visibleTexts(explanation.getWindow().getDecorView(), new ArrayList<>()).contains("答疑豆使用说明"));
        StartPath.click(explanation.getWindow().getDecorView(), "我知道了");
        Rect number = new Rect(), list = new Rect();
        beans.findViewById(R.id.numberTv).getGlobalVisibleRect(number);
        beans.findViewById(R.id.recyclerView).getGlobalVisibleRect(list);
        assertTrue(number + " " + list, number.height() > 0 && number.bottom <= list.top);
        StartPath.click(root, "学分");
        StartPath.slide(activity.findViewById(R.id.viewPager));
        View credits = page(fragment, CreditDetailFragmentForPad.class);
        StartPath.idleUntil(() -> StartPath.visibleTexts(credits, new ArrayList<>()).contains("学习周排名"));
        List<String> shown = StartPath.visibleTexts(credits, new ArrayList<>());
        shown.removeIf(t -> t.matches("\\d{4}-\\d\\d-\\d\\d .*")); // the records' times, in the device's time zone
        assertEquals("[剩余学分：, 35, 按时上课, +2, 兑换答疑豆, -5, 学习周排名, +10]", shown.subList(0, 8).toString());
    }

    /** Issue 12 job 8: the student account's study-beans page shows the beans left; its plan link lists the bean plans on sale,
     * and buying one pays its price as tutoring fee goods (goods 1001, copies in fen) through Alipay, which leaves it unpaid. */
    @Test
    public void studyBeansPageBuysBeansLeavingThePaymentUnpaid() throws Exception {
        boolean[] signedIn = {false};
        FudaoUserApi.INSTANCE.loginByPassword("13800000001", "hfs123456").subscribe(ok -> signedIn[0] = true);
        StartPath.idleUntil(() -> signedIn[0]);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment account = ARouter.getInstance().navigation(TuitionApi.class).newStudentAccountFragment(android.R.id.content, true, true);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, account).commitNow();
        awaitLaidOut(activity, "学豆");
        StartPath.click(activity.getWindow().getDecorView(), "学豆");
        StartPath.slide(activity.findViewById(R.id.viewPager));
        awaitLaidOut(activity, "剩余豆豆：120");
        for (Fragment page : account.getChildFragmentManager().getFragments())
            if (page instanceof SurplusDoudouFragment) ((SurplusDoudouFragment) page).getShowDoudouPlanScreen().invoke(); // the account's plan opener the page keeps (no view of the page calls it)
        awaitLaidOut(activity, "答疑豆小包");
        assertEquals("[购买答疑豆, 答疑豆小包, 30粒豆豆, 30.0, 25.0]", StartPath.visibleTexts(activity).subList(0, 5).toString()); // the bar's title first
        StartPath.tap(((RecyclerView) activity.findViewById(R.id.planList)).getChildAt(0).findViewById(R.id.buyPlanBtn));
        StartPath.screenshot(activity, "dodou-plans");
        Activity pay = StartPath.open(StartPath.nextScreen());
        awaitLaidOut(pay, "学费余额￥0.00，可用￥0.00");
        assertEquals("[支付, 答疑豆小包, 30粒, ￥25.00, ￥30.00]", StartPath.visibleTexts(pay).subList(0, 5).toString());
        StartPath.tap(pay.findViewById(R.id.checkbox));
        StartPath.tap(pay.findViewById(R.id.pay));
        StartPath.idleUntil(() -> "Alipay is not available".equals(ShadowToast.getTextOfLatestToast()));
        String stored = StubServer.stored("fudaoPayments");
        assertTrue(stored, stored.matches(".*\"goodsType\":\"1\",\"goodsNo\":1001,\"copies\":2500,[^}]*\"amount\":2500,[^}]*\"pendingOrderStatus\":\"1\".*"));
    }

    /** The account's page of this class (the account keeps its pages as its children). */
    private static View page(Fragment account, Class<?> type) {
        for (Fragment page : account.getChildFragmentManager().getFragments()) if (type.isInstance(page)) return page.getView();
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Lays the screen out before each task, as a device does before the runnables posted after a change (the booking guide reads laid-out rows). */
    private static void awaitLaidOut(Activity a, String text) throws InterruptedException {
        View root = a.getWindow().getDecorView();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long end = System.currentTimeMillis() + 20000; !StartPath.visibleTexts(a).contains(text); ) {
            if (System.currentTimeMillis() > end) throw new AssertionError(text + " not in " + StartPath.visibleTexts(a));
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 4000);
            if (looper.isIdle()) Thread.sleep(20); else looper.runOneTask();
        }
    }
}
