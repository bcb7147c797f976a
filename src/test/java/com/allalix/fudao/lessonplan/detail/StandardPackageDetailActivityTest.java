package com.allalix.fudao.lessonplan.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.fudao.hfs.FudaoUserApi;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodPackage;
import com.allalix.hfs.fudao.datasource.di.KodeinConfigKt;
import com.allalix.hfs.fudao.datasource.repositories.AccountDataSource;
import com.github.salomonbrys.kodein.TypesKt;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** Issue 12 job 10: a standard package's detail, opened by its route with a package of the plan on sale (as the screen's own list opens it), shows the package and the plan's packages from the stand-in server. */
public class StandardPackageDetailActivityTest extends Screens {

    /** Signs the student in and opens the route with the plan's package at index. */
    private static Activity open(int index) throws Exception {
        boolean[] signedIn = {false};
        FudaoUserApi.INSTANCE.loginByPassword("13800000001", "hfs123456").subscribe(ok -> signedIn[0] = true);
        StartPath.idleUntil(() -> signedIn[0]);
        AccountDataSource data = KodeinConfigKt.getKodein().Instance(TypesKt.TT(AccountDataSource.class), null);
        PeriodPackage p = await(data.getPeriodPackageList(null)).getData().getClassPackages().get(index);
        ARouter.getInstance().build("/fd_lesson/standardPackageDetailActivity").withSerializable("packageInfo", p)
                .navigation(RuntimeEnvironment.getApplication());
        return StartPath.open(StartPath.nextScreen());
    }

    @Test
    public void showsThePackageAndThePlansOtherPackages() throws Exception {
        Activity a = open(0);
        awaitText(a, "课时等级：高级40课时");
        List<String> texts = StartPath.visibleTexts(a);
        assertEquals("[20课时, 基础20课时, 初二, 2科]", texts.subList(0, 4).toString());
        assertTrue(texts.containsAll(Arrays.asList("建议最低每周2课时/科、3个月", "¥3600.00", "原价：￥4000.00")));
        // the plan's other packages only
        assertEquals("[8000.00, ¥6800.00, 限时特惠, 40课时, 适合年级：初二, 课时等级：高级40课时, 1对1辅导 | 无限次回放]",
                texts.subList(texts.indexOf("8000.00"), texts.size()).toString());
    }

    @Test
    public void aListedPackageOpensItsOwnDetail() throws Exception {
        Activity a = open(0);
        awaitText(a, "40课时");
        StartPath.click(a.getWindow().getDecorView(), "40课时");
        Activity b = StartPath.open(StartPath.nextScreen());
        awaitText(b, "课时等级：基础20课时");
        assertEquals("[40课时, 高级40课时]", StartPath.visibleTexts(b).subList(0, 2).toString());
    }
}
