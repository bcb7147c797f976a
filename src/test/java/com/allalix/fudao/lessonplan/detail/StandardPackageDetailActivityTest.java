package com.allalix.fudao.lessonplan.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.fudao.hfs.FudaoUserApi;
import com.allalix.fudao.lesson.R;
import com.allalix.fudao.lessonplan.protocal.PackageProtocolDialog;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodPackage;
import com.allalix.hfs.fudao.datasource.di.KodeinConfigKt;
import com.allalix.hfs.fudao.datasource.repositories.AccountDataSource;
import com.allalix.yxsp.YxSP;
import com.github.salomonbrys.kodein.TypesKt;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A standard package's detail and the plan detail, opened by their routes with a package of the plan on sale
 * (as the detail's own list and the my-lessons page open them), show the package, the plan's packages and its teaching plan from the stand-in server. */
public class StandardPackageDetailActivityTest extends Screens {

    /** Signs the student in and gives the plan's package at index, as the server has it on sale. */
    private static PeriodPackage planPackage(int index) throws Exception {
        boolean[] signedIn = {false};
        FudaoUserApi.INSTANCE.loginByPassword("13800000001", "hfs123456").subscribe(ok -> signedIn[0] = true);
        StartPath.idleUntil(() -> signedIn[0]);
        AccountDataSource data = KodeinConfigKt.getKodein().Instance(TypesKt.TT(AccountDataSource.class), null);
        return await(data.getPeriodPackageList(null)).getData().getClassPackages().get(index);
    }

    private static Activity open(String path, String key, Serializable value) throws Exception {
        ARouter.getInstance().build(path).withSerializable(key, value).navigation(RuntimeEnvironment.getApplication());
        return StartPath.open(StartPath.nextScreen());
    }

    private static Activity open(int index) throws Exception {
        return open("/fd_lesson/standardPackageDetailActivity", "packageInfo", planPackage(index));
    }

    @Test
    public void showsThePackageAndThePlansOtherPackages() throws Exception {
        Activity a = open(0);
        awaitText(a, "课时等级：高级40课时");
        List<String> texts = StartPath.visibleTexts(a);
        assertEquals("[20课时, 基础20课时, 初二, 2科]", texts.subList(0, 4).toString());
        assertTrue(texts.containsAll(Arrays.asList("建议最低每周2课时/科、3个月", "¥3600.00", "原价：￥4000.00")));
        // the plan's other packages only
        assertEquals("[8000.00, ¥6800.00, 限时特惠, 40课时, 适合年级：初二, 课时等级：高级40课时, 1对1辅导 | 无限次回放, 咨询, 立即购买]",
                texts.subList(texts.indexOf("8000.00"), texts.size()).toString());
    }

    @Test
    public void aListedPackageOpensItsOwnDetail() throws Exception {
        Activity a = open(0);
        awaitText(a, "40课时");
        Activity b = StartPath.tapOpen(a, "40课时");
        awaitText(b, "课时等级：基础20课时");
        assertEquals("[40课时, 高级40课时]", StartPath.visibleTexts(b).subList(0, 2).toString());
    }

    /** The plan detail as the my-lessons page's package row opens it (with the package's goods info); "全部" lists all its units. */
    @Test
    public void planDetailShowsThePackagesTeachingPlan() throws Exception {
        Activity a = open("/fd_lesson/lessonPlanDetailActivity", "goodsInfo", planPackage(0).toGoodsInfo());
        awaitText(a, "初二数学提分规划");
        // name, subjects, frequency, prices, the section tabs, target, then the plan's first five units and 查看全部; the title bar
        // over them, and the one that shows once the page scrolls
        assertEquals("[初二数学提分规划, 数学, 建议最低每周2课时/科、3个月, ￥3600.00, ￥4000.00, 辅导目标, 课程计划, 课程详情, 期末数学提高15分, 01, 一次函数, (4课时), 02, 全等三角形, (4课时), "
                + "03, 轴对称, (3课时), 04, 整式的乘法, (3课时), 05, 分式, (3课时), 查看全部, 咨询, 立即购买, 课时包详情, 课时包详情]", StartPath.visibleTexts(a).toString());
        StartPath.tap(a.findViewById(R.id.planAllLl));
        Activity all = StartPath.open(StartPath.nextScreen());
        awaitText(all, "二次根式");
        assertEquals("[一次函数, (4课时), 全等三角形, (4课时), 轴对称, (3课时), 整式的乘法, (3课时), 分式, (3课时), 二次根式, (3课时)]", StartPath.visibleTexts(all).toString());
    }

    /** A package that is not the default one and lists no classes still shows its price and offers its purchase. */
    @Test
    public void aPackageListingNoClassesShowsItsPriceAndOffersItsPurchase() throws Exception {
        PeriodPackage p = planPackage(0);
        PeriodPackage noClasses = p.copy(p.getPackageId(), p.getClassCount(), p.getAllFee(), p.getFinalFee(), p.getSuggestStudyFrequency(),
                p.getSuggestDurationMonth(), p.getPackageLevel(), p.getSuggestSubjectCount(), false, Collections.emptyList(), p.getFdGrade(),
                p.getName(), p.getSuitSubjects(), p.getClassServices());
        noClasses.setPlanId(p.getPlanId());
        Activity a = open("/fd_lesson/standardPackageDetailActivity", "packageInfo", noClasses);
        KodeinConfigKt.getKodein().Instance(TypesKt.TT(YxSP.class), null).remove2(PackageProtocolDialog.showDialogKey);
        awaitText(a, "原价：￥4000.00");
        StartPath.tap(a.findViewById(R.id.buyTv));
        assertTrue(ShadowDialog.getLatestDialog() instanceof PackageProtocolDialog);
    }

    /** Buying the package, once the purchase agreement is agreed to, orders its price as tutoring fee goods (goods 1001,
     * copies in fen) paid through Alipay, which leaves the payment unpaid. */
    @Test
    public void buyingThePackageLeavesItsFeePaymentUnpaid() throws Exception {
        Activity a = open(0);
        KodeinConfigKt.getKodein().Instance(TypesKt.TT(YxSP.class), null).remove2(PackageProtocolDialog.showDialogKey);
        awaitText(a, "课时等级：高级40课时");
        StartPath.tap(a.findViewById(R.id.buyTv));
        StartPath.tap(ShadowDialog.getLatestDialog().findViewById(R.id.agree));
        Activity pay = StartPath.open(StartPath.nextScreen());
        awaitText(pay, "学费余额￥0.00，可用￥0.00");
        assertEquals("[20课时, ￥3600.00, ￥4000.00]", StartPath.visibleTexts(pay).subList(2, 5).toString()); // under the bar's 支付 and the goods
        StartPath.tap(pay.findViewById(R.id.checkbox));
        StartPath.tap(pay.findViewById(R.id.pay));
        StartPath.idleUntil(() -> "Alipay is not available".equals(ShadowToast.getTextOfLatestToast()));
        String stored = StubServer.stored("fudaoPayments");
        assertTrue(stored, stored.matches(".*\"goodsType\":\"1\",\"goodsNo\":1001,\"copies\":360000,[^}]*\"amount\":360000,[^}]*\"payThrough\":\"11\",[^}]*\"pendingOrderStatus\":\"1\".*"));
        assertFalse(pay.isFinishing());
    }
}
