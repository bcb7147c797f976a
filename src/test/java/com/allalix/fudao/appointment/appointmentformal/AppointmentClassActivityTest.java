package com.allalix.fudao.appointment.appointmentformal;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.fudao.api.appointment.AppointmentApi;
import com.allalix.fudao.bussiness.account.payment.BuySuccessActivity;
import com.allalix.fudao.hfs.FudaoUserApi;
import com.allalix.haofenshu.StartPath;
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
    }
}
