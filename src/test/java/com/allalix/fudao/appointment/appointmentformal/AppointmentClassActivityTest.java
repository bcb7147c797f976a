package com.allalix.fudao.appointment.appointmentformal;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.fudao.api.appointment.AppointmentApi;
import com.allalix.fudao.bussiness.account.payment.BuySuccessActivity;
import com.allalix.fudao.hfs.FudaoUserApi;
import com.allalix.fudao.appointment.R;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.h5.WebViewActivity;
import com.allalix.hfs.credit.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Issue 12 job 7: booking through the /fd_appointment/default provider opens the formal booking with the student's teacher. */
public class AppointmentClassActivityTest extends Screens {

    @Test
    public void opensTheBookingWithTheFirstBoundTeacher() throws Exception {
        boolean[] signedIn = {false};
        FudaoUserApi.INSTANCE.loginByPassword("13800000001", "hfs123456").subscribe(ok -> signedIn[0] = true);
        StartPath.idleUntil(() -> signedIn[0]);
        BuySuccessActivity host = Robolectric.buildActivity(BuySuccessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BuySuccessActivity.class).putExtra("from", "home_page")).setup().get();
        ARouter.getInstance().navigation(AppointmentApi.class).showAppointment(host);
        Intent[] next = new Intent[1];
        StartPath.idleUntil(() -> (next[0] = StartPath.nextScreen()) != null);
        AppointmentClassActivity a = StartPath.open(next[0]);
        awaitText(a, "数学王老师");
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
}
