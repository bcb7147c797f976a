package com.allalix.fudao.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Rect;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.base.YxBaseActivity;
import com.allalix.fudao.api.appointment.AppointmentApi;
import com.allalix.fudao.hfs.FudaoUserApi;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;
import com.allalix.hfs.fudao.datasource.di.KodeinConfigKt;
import com.allalix.yxsp.YxSP;
import com.github.salomonbrys.kodein.TypesKt;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stub.server.StubServer;

/** Trial-lesson signup through the appointment provider (/fd_appointment/default), which other apps open,
 * for a student with no bound teacher whose follower is of type -1 (宋雨桐): the order form, and the home-tutoring form. */
public class TrialSignupTest extends Screens {

    /** The student signs in to tutoring and the provider's appointment opens on a tutoring screen. */
    private static YxBaseActivity signedInScreen() throws InterruptedException {
        boolean[] signedIn = {false};
        FudaoUserApi.INSTANCE.loginByPassword("13800000012", "hfs121212").subscribe(ok -> signedIn[0] = true);
        StartPath.idleUntil(() -> signedIn[0]);
        return Robolectric.buildActivity(YxBaseActivity.class).setup().get();
    }

    /** Picks the picker's first row, as a finger taps 确定 on it. */
    private static void pick(View form, int field) {
        StartPath.tap(form.findViewById(field));
        StartPath.click(form, "确定");
    }

    /** What the latest toast (the result toast's own view) says. */
    private static String said() {
        return ((TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0)).getText().toString();
    }

    /** The order form comes up; an empty name gives the form's message; once filled the signup is stored and said, and
     * the appointment then only says so. */
    @Test
    public void theOrderFormSignsUpForATrialLesson() throws Exception {
        YxBaseActivity screen = signedInScreen();
        AppointmentApi appointment = ARouter.getInstance().navigation(AppointmentApi.class);
        appointment.showAppointment(screen);
        DialogFragment[] form = new DialogFragment[1];
        StartPath.idleUntil(() -> (form[0] = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("OrderSubmitFragment")) != null);
        Dialog dialog = form[0].getDialog();
        View page = dialog.getWindow().getDecorView();
        assertEquals("[预约试听课, [请输入学生姓名], [选择年级], [选择科目], 立即预约]", StartPath.visibleTexts(page, new ArrayList<>()).toString());
        StartPath.tap(page.findViewById(R.id.submitTv));
        assertEquals("名字不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.nameTv)).setText("宋雨桐");
        pick(page, R.id.gradeTv);
        pick(page, R.id.subjectTv);
        assertEquals("[预约试听课, 宋雨桐, 初一, 语文, 立即预约]", StartPath.visibleTexts(page, new ArrayList<>()).toString());
        StartPath.tap(page.findViewById(R.id.submitTv));
        StartPath.idleUntil(() -> !dialog.isShowing());
        assertEquals("预约成功，请等待老师联系", said());
        String stored = StubServer.stored("fudaoAppointments");
        assertTrue(stored, stored.matches("\\[\\{\"name\":\"宋雨桐\",\"grade\":10,\"subject\":21,\"studentId\":\"s2012\".*"));
        ShadowToast.reset();
        appointment.showAppointment(screen); // signed up: said again, no form
        StartPath.idleUntil(() -> ShadowToast.getLatestToast() != null);
        StartPath.awaitReplies();
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("OrderSubmitFragment"));
    }

    /** The home-tutoring form (newAppointmentDialog) shows its fields and words; filled, it stores the signup and says so. */
    @Test
    public void theHomeTutoringFormSignsUp() throws Exception {
        YxBaseActivity screen = signedInScreen();
        DialogFragment home = ARouter.getInstance().navigation(AppointmentApi.class).newAppointmentDialog();
        home.show(screen.getSupportFragmentManager(), "HomePresentDialog");
        StartPath.idleUntil(() -> home.getDialog() != null && home.getDialog().isShowing());
        Dialog dialog = home.getDialog();
        View page = dialog.getWindow().getDecorView();
        assertEquals("[家教预约, [请输入学生姓名], [请输入手机号], [选择年级], [选择科目], 提交]", StartPath.visibleTexts(page, new ArrayList<>()).toString());
        ((EditText) page.findViewById(R.id.studentNameTv)).setText("宋雨桐");
        ((EditText) page.findViewById(R.id.studentNumberTv)).setText("13900000012");
        pick(page, R.id.gradeTv);
        pick(page, R.id.subjectTv);
        StartPath.tap(page.findViewById(R.id.submitTv));
        StartPath.idleUntil(() -> !dialog.isShowing());
        assertEquals("预约成功，请等待老师联系", said());
        String stored = StubServer.stored("fudaoAppointments");
        assertTrue(stored, stored.matches("\\[\\{\"name\":\"宋雨桐\",\"phone\":\"13900000012\",\"grade\":10,\"subject\":21,.*\"studentId\":\"s2012\".*"));
    }

    /** The phone booking home (/fd_appointment/phoneHomeFragment) of a student with a teacher (林小雨) shows
     * its guide's words beside 预约上课, clear of 查看课表; 我知道了 closes the guide. */
    @Test
    public void thePhoneHomesGuideLiesClearOfThePlanAndCloses() throws Exception {
        Fragment home = (Fragment) ARouter.getInstance().build("/fd_appointment/phoneHomeFragment").navigation();
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        awaitText(screen, "点这里预约上课");
        StartPath.screenshot(screen, "phone-home-guide");
        View page = screen.getWindow().getDecorView();
        Rect plan = new Rect(), icon = new Rect(), words = new Rect();
        screen.findViewById(R.id.planTv).getGlobalVisibleRect(plan);
        screen.findViewById(R.id.planBg).getGlobalVisibleRect(icon);
        plan.union(icon);
        ViewGroup guide = page.findViewById(R.id.ll); // 点这里预约上课, 我知道了
        for (int i = 0; i < guide.getChildCount(); i++) {
            guide.getChildAt(i).getGlobalVisibleRect(words);
            assertFalse(words.toShortString() + " on 查看课表 " + plan.toShortString(), Rect.intersects(words, plan));
        }
        StartPath.click(page, "我知道了");
        assertFalse(StartPath.visibleTexts(screen).contains("点这里预约上课"));
        assertTrue(StartPath.visibleTexts(screen).contains("查看课表"));
    }

    /** The phone home shown again (left for another screen and come back to) before its guide is closed keeps one
     * guide, and 我知道了 closes it. */
    @Test
    public void thePhoneHomeShownAgainKeepsOneGuideThatCloses() throws Exception {
        YxSP sp = KodeinConfigKt.getKodein().Instance(TypesKt.TT(YxSP.class), null);
        sp.remove2("SP_KEY_ORDER_GUIDE_IN_LESSON"); // what Kodein keeps outlives a test: the guide shows as on first use
        try {
            Fragment home = (Fragment) ARouter.getInstance().build("/fd_appointment/phoneHomeFragment").navigation();
            ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
            screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
            awaitText(screen.get(), "点这里预约上课");
            screen.pause().stop().restart().start().resume();
            StartPath.awaitReplies();
            StartPath.click(screen.get().getWindow().getDecorView(), "我知道了");
            assertFalse(StartPath.visibleTexts(screen.get()).contains("点这里预约上课"));
        } finally {
            sp.remove2("SP_KEY_ORDER_GUIDE_IN_LESSON"); // and shows again for a test after this one
        }
    }
}
