package com.dravotec.bussiness.account.tuition;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.allalix.fudao.hfs.FudaoUserApi;
import com.allalix.fudao.lesson.fudaoTab.mylessons.MyLessons4HfsFragmentShowHeaderBottomClosure3;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Issue 12 job 8, issue 13 job 6: the tuition screen as the my-lessons header opens it, its periods from the stand-in server. */
public class TuitionActivityTest extends Screens {

    @Test
    public void showsThePeriodsLeftPerPackageLessBookedAndFinishedLessons() throws Exception {
        boolean[] signedIn = {false};
        FudaoUserApi.INSTANCE.loginByPassword("13800000001", "hfs123456").subscribe(ok -> signedIn[0] = true);
        StartPath.idleUntil(() -> signedIn[0]);
        MyLessons4HfsFragmentShowHeaderBottomClosure3.INSTANCE.invoke(new View(RuntimeEnvironment.getApplication()));
        TuitionActivity a = StartPath.open(StartPath.nextScreen());
        awaitText(a, "29");
        List<String> texts = StartPath.visibleTexts(a);
        int at = texts.indexOf("29"); // periods left: per level, then the other lessons, each with its booked ones
        assertEquals("[29, 18, 已约1节课, 5, 已约0节课, 6, 已约0节课]", texts.subList(at, at + 7).toString());
    }
}
