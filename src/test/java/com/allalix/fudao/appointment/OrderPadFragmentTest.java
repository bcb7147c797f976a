package com.allalix.fudao.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.fudao.api.tuition.TuitionApi;
import com.allalix.fudao.bussiness.account.credit.CreditDetailFragmentForPad;
import com.allalix.fudao.bussiness.account.lessonperiod.LessonPeriodFragment;
import com.allalix.fudao.appointment.appointmentformal.AppointmentClassGuide;
import com.allalix.fudao.appointment.appointmentformal.AppointmentCurriculum4PadAdapter;
import com.allalix.fudao.bussiness.account.studybean.SurplusDoudouFragment;
import com.allalix.fudao.tuition.R;
import com.allalix.fudao.hfs.FudaoUserApi;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;
import com.allalix.hfs.fudao.datasource.channel.cache.AppointmentClassCache;
import com.allalix.hfs.fudao.datasource.di.KodeinConfigKt;
import com.allalix.hfs.fudao.widget.AfdTitleBar;
import com.allalix.yxsp.YxSP;
import com.github.salomonbrys.kodein.TypesKt;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import stub.server.StubServer;

/** The pad booking home by its route shows the formal booking with the student's bound teacher, under the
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

    /** On a slow network the booking's teachers come after it shows: its 科目老师 tapped before them has none to offer
     * (暂无可选老师). */
    @Test
    public void theTeacherPickerOffersNoneBeforeTheTeachersCome() throws Exception {
        boolean[] signedIn = {false};
        FudaoUserApi.INSTANCE.loginByPassword("13800000001", "hfs123456").subscribe(ok -> signedIn[0] = true);
        StartPath.idleUntil(() -> signedIn[0]);
        StartPath.holdReplies(true);
        try {
            Fragment fragment = (Fragment) ARouter.getInstance().build("/fd_appointment/padHomeFragment").navigation();
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            StartPath.letNextThrough(); // the home's check for bound teachers, which adds the booking
            awaitLaidOut(activity, "提交约课");
            StartPath.tap(activity.findViewById(R.id.subject_and_teacherCb));
            assertEquals("暂无可选老师", ShadowToast.getTextOfLatestToast());
        } finally {
            StartPath.holdReplies(false);
        }
        StartPath.awaitReplies();
    }

    /** Drawn at a pad's size: 林小雨 picks next Saturday's 14:00, 16:00 and 20:00 and the Sunday's 09:00
     * (2 periods each, 8 against the 7 left); 充值提醒's 现在去充 shows the student account over the booking, taking the taps
     * that fell on the booking, and its back returns to the booking with the four picks kept. The guide's words, the rule icon,
     * the week arrows, a pick's delete mark and 提交约课 (a bar as wide as the page) each take a finger (48dp). */
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    public void topUpCoversTheBookingWithTheAccountAndItsBackKeepsThePicks() throws Exception {
        KodeinConfigKt.getKodein().Instance(TypesKt.TT(YxSP.class), null).remove2(AppointmentClassGuide.orderGuideKey);
        KodeinConfigKt.getKodein().Instance(TypesKt.TT(AppointmentClassCache.class), null).clearAppointments();
        boolean[] signedIn = {false};
        FudaoUserApi.INSTANCE.loginByPassword("13800000001", "hfs123456").subscribe(ok -> signedIn[0] = true);
        StartPath.idleUntil(() -> signedIn[0]);
        Fragment fragment = (Fragment) ARouter.getInstance().build("/fd_appointment/padHomeFragment").navigation();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View window = activity.getWindow().getDecorView();
        awaitLaidOut(activity, "在这里切换老师和课时类型", 1280, 800);
        String[][] steps = {{"下一步", "跳过"}, {"下一步", "跳过"}, {"立即体验"}};
        for (int i = 0; i < steps.length; i++) {
            View[] words = new View[steps[i].length];
            for (int w = 0; w < words.length; w++) words[w] = shown(window, steps[i][w]);
            StartPath.apartAndTappable(words);
            StartPath.screenshot(activity, "pad-booking-guide" + (i + 1), 1280, 800);
            StartPath.click(window, steps[i][0]);
        }
        StartPath.awaitReplies();
        View teachers = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        StartPath.click(teachers, "数学王老师");
        StartPath.click(teachers, "确定");
        StartPath.awaitReplies();
        Calendar saturday = Calendar.getInstance();
        int days = 2; // bookings open 24 hours ahead
        for (saturday.add(Calendar.DATE, days); saturday.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY; days++) saturday.add(Calendar.DATE, 1);
        Calendar sunday = (Calendar) saturday.clone();
        sunday.add(Calendar.DATE, 1);
        SimpleDateFormat picked = new SimpleDateFormat("MM月dd日 ");
        List<String> picks = new ArrayList<>();
        ViewPager slots = activity.findViewById(R.id.curriculumVp);
        for (String slot : new String[]{"14:00-15:30", "16:00-17:30", "20:00-21:30", "09:00-10:30"}) {
            Calendar day = slot.startsWith("09") ? sunday : saturday;
            for (int week = ((ViewPager) activity.findViewById(R.id.weekViewPager)).getCurrentItem(); week < (days + (day == sunday ? 1 : 0)) / 7; week++) {
                StartPath.tap(activity.findViewById(R.id.right_icon)); // the calendar's weeks start today
            }
            StartPath.click(activity.findViewById(R.id.weekViewPager), (day.get(Calendar.MONTH) + 1) + "/" + day.get(Calendar.DAY_OF_MONTH));
            StartPath.awaitReplies();
            Thread.sleep(600); // a tap each half second (SingleClick)
            StartPath.click(((AppointmentCurriculum4PadAdapter) slots.getAdapter()).getCurrentFragment().getView(), slot);
            picks.add(picked.format(day.getTime()) + slot);
        }
        for (String pick : picks) awaitLaidOut(activity, pick, 1280, 800); // 已选课程 lists the four
        View commit = activity.findViewById(R.id.commitTv);
        StartPath.apartAndTappable(activity.findViewById(R.id.appointment_ruleIv), activity.findViewById(R.id.left_icon), activity.findViewById(R.id.right_icon),
                commit, ((AppointmentCurriculum4PadAdapter) slots.getAdapter()).getCurrentFragment().getView().findViewById(R.id.deleteIv));
        assertEquals(window.getWidth(), commit.getWidth());
        StartPath.screenshot(activity, "pad-booking-picks", 1280, 800);
        StartPath.tap(commit);
        StartPath.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        StartPath.awaitReplies();
        View topUp = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(StartPath.visibleTexts(topUp, new ArrayList<>()).contains("充值提醒"));
        StartPath.click(topUp, "现在去充");
        awaitLaidOut(activity, "学费", 1280, 800);
        StartPath.awaitReplies();
        StartPath.screenshot(activity, "pad-booking-topup-account", 1280, 800); // its first frame starts its fade-in (200 ms)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StartPath.screenshot(activity, "pad-booking-topup-account", 1280, 800);
        View account = activity.getSupportFragmentManager().findFragmentById(R.id.orderContainer).getView();
        for (int id : new int[]{R.id.subject_and_teacherCb, R.id.right_icon, R.id.curriculumVp, R.id.commitTv}) {
            View booked = fragment.getView().findViewById(id), hit = underFinger(window, booked);
            assertTrue(id + " hit " + hit, hit != null && hit != booked && within(hit, account));
        }
        StartPath.tap(((AfdTitleBar) account.findViewById(R.id.afdTitleBar)).getLeftIconView());
        StartPath.awaitReplies();
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.orderContainer));
        assertEquals(commit, underFinger(window, commit));
        for (String pick : picks) awaitLaidOut(activity, pick, 1280, 800);
        StartPath.screenshot(activity, "pad-booking-back", 1280, 800);
    }

    /** The shown view with this text. */
    private static View shown(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !v.isShown());
        assertEquals(text, 1, found.size());
        return found.get(0);
    }

    /** The view a finger on the middle of this one lands on: of the shown views there, the last drawn that takes taps. */
    private static View underFinger(View root, View target) {
        Rect r = new Rect();
        target.getGlobalVisibleRect(r);
        return under(root, r.centerX(), r.centerY());
    }

    private static View under(View v, int x, int y) {
        Rect r = new Rect();
        if (!v.isShown() || !v.getGlobalVisibleRect(r) || !r.contains(x, y)) return null;
        for (int i = v instanceof ViewGroup ? ((ViewGroup) v).getChildCount() - 1 : -1; i >= 0; i--) {
            View hit = under(((ViewGroup) v).getChildAt(i), x, y);
            if (hit != null) return hit;
        }
        return v.isClickable() ? v : null;
    }

    private static boolean within(View v, View group) {
        for (; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) if (v == group) return true;
        return false;
    }

    /** The booking's top-up dialog opens the student account (as its "现在去充" does), whose periods page lists the plans on sale.
     * Drawn at a pad's size, the 课时 page labels its counts and has one 购买课时 with its header, its tabs take a finger and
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

    /** The student account's study-beans page shows the beans left; its plan link lists the bean plans on sale,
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
        awaitLaidOut(a, text, 720, 4000);
    }

    /** As above at this size (a pad's: 1280x800). */
    private static void awaitLaidOut(Activity a, String text, int width, int height) throws InterruptedException {
        View root = a.getWindow().getDecorView();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long end = System.currentTimeMillis() + 20000; !StartPath.visibleTexts(a).contains(text); ) {
            if (System.currentTimeMillis() > end) throw new AssertionError(text + " not in " + StartPath.visibleTexts(a));
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
            if (looper.isIdle()) Thread.sleep(20); else looper.runOneTask();
        }
    }
}
