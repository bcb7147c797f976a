package com.allalix.fudao.appointment.appointmentformal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.fudao.api.appointment.AppointmentApi;
import com.allalix.fudao.bussiness.account.payment.BuySuccessActivity;
import com.allalix.fudao.hfs.FudaoUserApi;
import com.allalix.fudao.appointment.R;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.h5.WebViewActivity;
import com.allalix.hfs.credit.Screens;
import com.allalix.hfs.fudao.datasource.channel.cache.AppointmentClassCache;
import com.allalix.hfs.fudao.datasource.di.KodeinConfigKt;
import com.allalix.hfs.fudao.widget.AfdTitleBar;
import com.allalix.yxsp.YxSP;
import com.github.salomonbrys.kodein.TypesKt;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;

/** Booking through the /fd_appointment/default provider opens the formal booking with the student's teacher. */
public class AppointmentClassActivityTest extends Screens {

    /** The booking as the provider opens it, its replies held until the screen is laid out, as a phone's network gives them. */
    private static AppointmentClassActivity openBooking() throws Exception {
        Intent next = bookingScreen();
        StartPath.holdReplies(true);
        AppointmentClassActivity a;
        try {
            a = StartPath.open(next);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // its first frames: the window laid out, the day's slots too
            // The replies in an order a phone gets: the booking rules (whose reply asks for the timetable), the teachers
            // (the day's slots, and the guide on first use, which wait for the frame they ask for), the timetable within that frame
            StartPath.letNextThrough();
            ShadowChoreographer.setPaused(true);
            StartPath.letNextThrough();
            StartPath.letNextThrough();
        } finally {
            ShadowChoreographer.setPaused(false);
            StartPath.holdReplies(false);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StartPath.awaitReplies();
        assertEquals("数学王老师", ((TextView) a.findViewById(R.id.subject_and_teacherCb)).getText().toString());
        return a;
    }

    /** The screen the provider asks for, the student signed in. */
    private static Intent bookingScreen() throws Exception {
        boolean[] signedIn = {false};
        FudaoUserApi.INSTANCE.loginByPassword("13800000001", "hfs123456").subscribe(ok -> signedIn[0] = true);
        StartPath.idleUntil(() -> signedIn[0]);
        BuySuccessActivity host = Robolectric.buildActivity(BuySuccessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BuySuccessActivity.class).putExtra("from", "home_page")).setup().get();
        ARouter.getInstance().navigation(AppointmentApi.class).showAppointment(host);
        Intent[] next = new Intent[1];
        StartPath.idleUntil(() -> (next[0] = StartPath.nextScreen()) != null);
        return next[0];
    }

    /** On a slow network the teachers come after the screen: 科目老师 tapped before them has none to offer (暂无可选老师). */
    @Test
    public void theTeacherPickerOffersNoneBeforeTheTeachersCome() throws Exception {
        Intent next = bookingScreen();
        StartPath.holdReplies(true);
        try {
            AppointmentClassActivity a = StartPath.open(next);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            StartPath.tap(a.findViewById(R.id.subject_and_teacherCb));
            assertEquals("暂无可选老师", ShadowToast.getTextOfLatestToast());
        } finally {
            StartPath.holdReplies(false);
        }
        StartPath.awaitReplies();
    }

    @Test
    public void opensTheBookingWithTheFirstBoundTeacher() throws Exception {
        AppointmentClassActivity a = openBooking();
        // the week arrows page the calendar, and the rule icon opens the booking rules
        ViewPager weeks = a.findViewById(R.id.weekViewPager);
        int week = weeks.getCurrentItem();
        StartPath.tap(a.findViewById(R.id.right_icon));
        assertEquals(week + 1, weeks.getCurrentItem());
        StartPath.tap(a.findViewById(R.id.left_icon));
        assertEquals(week, weeks.getCurrentItem());
        while (StartPath.nextScreen() != null) { }
        StartPath.tap(a.findViewById(R.id.appointment_ruleIv));
        assertEquals("约课规则", StartPath.nextScreen().getStringExtra(WebViewActivity.TITLE_KEY));
    }

    /** The bar reads 约课, and its right icon (联系跟进人), once the teacher is chosen, opens 约课提醒 with the
     * learning adviser's phone. */
    @Test
    public void theBarsRightIconShowsTheAdvisersPhone() throws Exception {
        KodeinConfigKt.getKodein().Instance(TypesKt.TT(YxSP.class), null).remove2(AppointmentClassGuide.orderGuideKey);
        AppointmentClassActivity a = openBooking();
        StartPath.click(a.getWindow().getDecorView(), "跳过");
        StartPath.awaitReplies();
        StartPath.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        StartPath.awaitReplies();
        AfdTitleBar bar = a.findViewById(R.id.afdTitleBar);
        assertTrue(StartPath.visibleTexts(bar, new ArrayList<>()).contains("约课"));
        StartPath.tap(bar.getRightIconView());
        assertEquals("[约课提醒, 如果有约课疑问，请联系您的学习顾问：13900000011, 取消, 拨打]",
                StartPath.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>()).toString());
    }

    /** 林小雨 books next Saturday's 14:00-15:30 with 数学王老师, whose free hours that day are 14-18, and 20:00-21:30
     * among the more hours (free 20-23) in the same submission; the curriculum lists both, and the slot can't be booked again. */
    @Test
    public void booksNextSaturdayAfternoonWithWangAndTheCurriculumListsIt() throws Exception {
        Calendar saturday = Calendar.getInstance();
        int days = 2; // two days on at least: bookings open 24 hours ahead (the seed's alConfig)
        for (saturday.add(Calendar.DATE, days); saturday.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY; days++) saturday.add(Calendar.DATE, 1);
        saturday.set(Calendar.HOUR_OF_DAY, 14);
        saturday.set(Calendar.MINUTE, 0);
        AppointmentClassActivity a = openBooking();
        // first visit: the guide, then the teacher dialog
        StartPath.click(a.getWindow().getDecorView(), "跳过");
        View page = pickWangAndDay(a, saturday, days);
        assertTrue(struck(page, "13:00-14:30"));
        assertFalse(struck(page, "14:00-15:30"));
        assertTrue(struck(page, "17:00-18:30"));
        StartPath.click(page, "14:00-15:30");
        StartPath.click(page, "展开更多时段");
        StartPath.awaitReplies();
        assertFalse(struck(page, "20:00-21:30"));
        Thread.sleep(600); // the slots take one tap each half second of the wall clock (SingleClick)
        StartPath.click(page, "20:00-21:30");
        StartPath.tap(a.findViewById(R.id.commitTv));
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        SimpleDateFormat begin = new SimpleDateFormat("MM月dd日EHH：mm");
        String afternoon = begin.format(saturday.getTime()) + "-15：30";
        saturday.set(Calendar.HOUR_OF_DAY, 20);
        assertTrue(StartPath.visibleTexts(confirm, new ArrayList<>()).containsAll(java.util.Arrays.asList("约课信息确认", "数学王老师",
                afternoon + "\n" + begin.format(saturday.getTime()) + "-21：30")));
        while (StartPath.nextScreen() != null) { }
        StartPath.click(confirm, "确认");
        StartPath.awaitReplies();
        assertEquals("[约课成功]", StartPath.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>()).toString());
        Activity curriculum = StartPath.open(StartPath.nextScreen());
        awaitText(curriculum, (saturday.get(Calendar.MONTH) + 1) + "月" + saturday.get(Calendar.DAY_OF_MONTH) + "日  共2节课");
        awaitText(curriculum, "王老师");
        awaitText(curriculum, "14:00~15:30");
        awaitText(curriculum, "20:00~21:30");
        // booked: the teacher's and her own timetables hold it, so the slot is struck and taps on it book nothing
        a = openBooking();
        page = pickWangAndDay(a, saturday, days);
        assertTrue(struck(page, "14:00-15:30"));
        StartPath.click(page, "14:00-15:30");
        // nothing chosen: 提交约课 is greyed and a finger on it does nothing
        View commit = a.findViewById(R.id.commitTv);
        assertTrue(assertThrows(AssertionError.class, () -> StartPath.tap(commit)).getMessage().startsWith("takes no tap: @commitTv"));
    }

    /** 林小雨 has 7 periods left (基础课时 18, less 1 booked and 10 in after-sale); next Sunday's
     * 09:00-10:30 and 10:30-12:00 with 数学王老师 (2 periods each) are booked, leaving 3, so next Saturday's 14:00-15:30 and
     * 16:00-17:30 (4 more) ask for a top-up (充值提醒), whose 现在去充 opens the recommended packages. */
    @Test
    public void bookingMorePeriodsThanAreLeftAsksForATopUpThatOpensThePackages() throws Exception {
        Calendar saturday = Calendar.getInstance(), sunday = Calendar.getInstance();
        int days = 2, sundays = 2;
        for (saturday.add(Calendar.DATE, days); saturday.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY; days++) saturday.add(Calendar.DATE, 1);
        for (sunday.add(Calendar.DATE, sundays); sunday.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY; sundays++) sunday.add(Calendar.DATE, 1);
        // what Kodein keeps outlives a test: the first-use guide shows again (its words white on its dim), and the
        // slots an earlier test's booking chose are let go, as a phone does when that booking screen goes
        KodeinConfigKt.getKodein().Instance(TypesKt.TT(YxSP.class), null).remove2(AppointmentClassGuide.orderGuideKey);
        KodeinConfigKt.getKodein().Instance(TypesKt.TT(AppointmentClassCache.class), null).clearAppointments();
        AppointmentClassActivity a = openBooking();
        StartPath.screenshot(a, "booking-guide");
        StartPath.click(a.getWindow().getDecorView(), "跳过");
        View page = pickWangAndDay(a, sunday, sundays);
        for (String slot : new String[]{"09:00-10:30", "半点", "10:30-12:00"}) {
            Thread.sleep(600); // a tap each half second (SingleClick)
            StartPath.click(slot.equals("半点") ? a.findViewById(R.id.select_timeRg) : page, slot);
        }
        StartPath.tap(a.findViewById(R.id.commitTv));
        StartPath.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        StartPath.awaitReplies();
        assertEquals("[约课成功]", StartPath.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>()).toString());
        while (StartPath.nextScreen() != null) { }
        a = openBooking();
        page = pickWangAndDay(a, saturday, days);
        for (String slot : new String[]{"14:00-15:30", "16:00-17:30"}) {
            Thread.sleep(600);
            StartPath.click(page, slot);
        }
        StartPath.tap(a.findViewById(R.id.commitTv));
        StartPath.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        StartPath.awaitReplies();
        View topUp = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(StartPath.visibleTexts(topUp, new ArrayList<>()).containsAll(java.util.Arrays.asList("充值提醒", "你当前课的剩余课时已不足上所约课程,为不影响正常约课，请及时充值")));
        while (StartPath.nextScreen() != null) { }
        StartPath.click(topUp, "现在去充");
        Intent[] next = new Intent[1];
        StartPath.idleUntil(() -> (next[0] = StartPath.nextScreen()) != null);
        awaitText(StartPath.open(next[0]), "初二数理组合");
    }

    /** In the teacher dialog the booking opens with (its teachers one under the other), 数学王老师 and 确定; then the day (days on
     * from today) in the calendar, and that day's page of slots. */
    private static View pickWangAndDay(AppointmentClassActivity a, Calendar day, int days) throws Exception {
        StartPath.awaitReplies();
        View teachers = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(String.join(",", StartPath.visibleTexts(teachers, new ArrayList<>())).contains("数学王老师,英语李老师"));
        StartPath.click(teachers, "数学王老师");
        StartPath.click(teachers, "确定");
        StartPath.awaitReplies();
        for (int week = 0; week < days / 7; week++) StartPath.tap(a.findViewById(R.id.right_icon)); // the calendar's weeks start today
        StartPath.click(a.findViewById(R.id.weekViewPager), (day.get(Calendar.MONTH) + 1) + "/" + day.get(Calendar.DAY_OF_MONTH));
        StartPath.awaitReplies();
        ViewPager slots = a.findViewById(R.id.curriculumVp);
        return ((AppointmentCurriculumAdapter) slots.getAdapter()).getPrimaryFragment().getView();
    }

    private static boolean struck(View page, String time) {
        ArrayList<View> found = new ArrayList<>();
        page.findViewsWithText(found, time, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(time, 1, found.size());
        return (((TextView) found.get(0)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0;
    }
}
