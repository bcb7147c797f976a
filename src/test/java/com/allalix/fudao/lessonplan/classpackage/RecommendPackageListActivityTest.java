package com.allalix.fudao.lessonplan.classpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.allalix.fudao.hfs.FudaoUserApi;
import com.allalix.fudao.lesson.R;
import com.allalix.fudao.lessonplan.protocal.PackageProtocolDialog;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;
import com.allalix.hfs.fudao.datasource.di.KodeinConfigKt;
import com.allalix.yxsp.YxSP;
import com.github.salomonbrys.kodein.TypesKt;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The recommended packages by their route (as a booking's result and a purchase's success open them) list the
 * package plans on sale; a combined one opens its packages, priced per period for the student's stage, less its discount,
 * and each package opens its own detail. */
public class RecommendPackageListActivityTest extends Screens {

    private static Activity openList() throws Exception {
        boolean[] signedIn = {false};
        FudaoUserApi.INSTANCE.loginByPassword("13800000001", "hfs123456").subscribe(ok -> signedIn[0] = true);
        StartPath.idleUntil(() -> signedIn[0]);
        // the agreement is asked until agreed to; the preferences Kodein keeps outlive a test
        KodeinConfigKt.getKodein().Instance(TypesKt.TT(YxSP.class), null).remove2(PackageProtocolDialog.showDialogKey);
        Activity list = route("/fd_lesson/recommendPackageListActivity");
        awaitText(list, "初二数理组合");
        return list;
    }

    private static Activity openCombination() throws Exception {
        Activity list = openList();
        assertEquals("[4500.00, 初二数理组合, 含课时包：2个, 基础, 课时数量：30课时, ¥4300.00]", StartPath.visibleTexts(list).subList(0, 6).toString());
        Activity combination = StartPath.tapOpen(list, "初二数理组合");
        awaitText(combination, "初二物理标准包");
        return combination;
    }

    @Test
    public void listsThePlansAndOpensACombination() throws Exception {
        Activity combination = openCombination();
        awaitText(combination, "￥4300.00");
        assertEquals("[基础20课时, 初二数学标准包, 基础信息：初二, 课时数量：20课时, 学习频率：每周2课时　学习3个月, 一对一辅导丨无限次回放, ¥3000.00, "
                + "基础10课时, 初二物理标准包, 基础信息：初二, 课时数量：10课时, 学习频率：每周1课时　学习3个月, 一对一辅导丨无限次回放, ¥1500.00, "
                + "￥4300.00, 购买即可享受优惠，最高优惠200.0元, 立即购买]", StartPath.visibleTexts(combination).toString());
        StartPath.click(combination.getWindow().getDecorView(), "初二物理标准包");
        Intent[] next = new Intent[1];
        StartPath.idleUntil(() -> (next[0] = StartPath.nextScreen()) != null);
        Activity detail = StartPath.open(next[0]);
        awaitText(detail, "初二物理标准包");
        // the bar's title, name, grade, the grade's subjects, level, periods, services, the price priced for the stage (no tier for 10
        // periods), again at the bottom
        List<String> texts = StartPath.visibleTexts(detail);
        assertEquals("[课时包详情, 初二物理标准包, 初二, 语文、数学、英语、物理、化学、生物、政治、历史、地理, 基础, 共10课时, 高级教师1对1·资深规划师1对1, ¥1500.00起, ￥1500.00]",
                texts.subList(0, 9).toString());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("¥1500.00", "原价：¥1500.00", "立即购买")));
        // its rows are shown, its subject line within the screen and above 共10课时
        StartPath.screenshot(detail, "standard-package-detail");
        assertEquals("[暂无课程反馈, 课程详情, 暂无课程详情]", StartPath.visibleTexts(detail.findViewById(R.id.standardRecycler), new ArrayList<>()).toString());
        View subject = detail.findViewById(R.id.subjectTv);
        assertTrue(subject.getRight() <= ((View) subject.getParent()).getWidth() && subject.getBottom() <= detail.findViewById(R.id.classCountTv).getTop());
    }

    /** Leaving a package out takes the discount of the tier the remaining periods reach (20 periods: 100 yuan off, not 200);
     * buying, once the purchase agreement is agreed to, pays that price. */
    @Test
    public void leavingAPackageOutTakesTheTierItsPeriodsReachAndPaysIt() throws Exception {
        Activity combination = openCombination();
        awaitText(combination, "￥4300.00");
        StartPath.tap(((RecyclerView) combination.findViewById(R.id.comRecyclerView)).getChildAt(1).findViewById(R.id.checkbox));
        awaitText(combination, "￥2900.00");
        StartPath.tap(combination.findViewById(R.id.buyIt));
        StartPath.tap(ShadowDialog.getLatestDialog().findViewById(R.id.agree));
        Intent[] next = new Intent[1];
        StartPath.idleUntil(() -> (next[0] = StartPath.nextScreen()) != null);
        Activity pay = StartPath.open(next[0]);
        awaitText(pay, "初二数理组合");
        assertEquals("[支付, 初二数理组合, 20课时, ￥2900.00, ￥3000.00]", StartPath.visibleTexts(pay).subList(0, 5).toString());
    }

    /** A single teaching-plan package is listed as a plan package and opens the plan's detail (subject, mode, price for the stage). */
    @Test
    public void aPlanPackageOpensItsDetail() throws Exception {
        Activity list = openList();
        List<String> texts = StartPath.visibleTexts(list);
        assertEquals("[初二数学同步规划包, 基础信息：数学　初二　上学期, 高级, 课时数量：16课时, 学习频率：每周2课时/数学　学习3个月, 一对一辅导丨无限次回放, ¥2880.00]",
                texts.subList(texts.indexOf("初二数学同步规划包"), texts.size()).toString());
        Activity detail = StartPath.tapOpen(list, "初二数学同步规划包");
        awaitText(detail, "共16课时");
        texts = StartPath.visibleTexts(detail);
        assertEquals("[课时包详情, 数学　, 同步模式, 初二数学同步规划包, 初二　上学期, 高级, 共16课时, 高级教师1对1·资深规划师1对1, ¥2880.00起, ￥2880.00, 辅导目标, 课程计划, 课程详情]",
                texts.subList(0, 13).toString());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("¥2880.00", "原价：¥2880.00", "立即购买")));
        // 辅导目标 shows the package's learning goal, its tabs across the row
        StartPath.screenshot(detail, "plan-package-goal");
        View tabs = detail.findViewById(R.id.targetTL), goal = (View) tabs.getParent();
        assertEquals("[学习目标, 学科素养目标, 学习目标：掌握全等三角形与轴对称, 会用三角形全等的判定、角平分线和轴对称的性质证明几何问题, 指标说明]",
                StartPath.visibleTexts(goal, new ArrayList<>()).toString());
        assertEquals(goal.getWidth(), tabs.getWidth());
        // the pager is as tall as its page: 学习目标's no taller than its words, 学科素养目标's radar inside it
        View pager = detail.findViewById(R.id.targetVp), learn = (View) detail.findViewById(R.id.targetTv).getParent();
        assertEquals(learn.findViewById(R.id.explanationTv).getBottom() + learn.getPaddingBottom(), pager.getHeight());
        // the tabs stand above the pages, so a tap on either leaves them where they were, within the list
        View planList = detail.findViewById(R.id.planRecycler);
        int[] was = new int[2], at = new int[2], in = new int[2];
        tabs.getLocationOnScreen(was);
        planList.getLocationOnScreen(in);
        StartPath.click(tabs, "学科素养目标");
        StartPath.slide(pager);
        StartPath.screenshot(detail, "plan-package-quality");
        View radar = detail.findViewById(R.id.radar);
        assertTrue(radar.getHeight() + " in " + pager.getHeight(), radar.getBottom() + ((View) radar.getParent()).getTop() <= pager.getHeight());
        tabs.getLocationOnScreen(at);
        assertTrue(at[1] + " from " + was[1], at[1] == was[1] && in[1] <= at[1] && at[1] + tabs.getHeight() <= in[1] + planList.getHeight());
        StartPath.click(tabs, "学习目标");
        StartPath.slide(pager);
        tabs.getLocationOnScreen(at);
        assertTrue(at[1] + " from " + was[1], at[1] == was[1] && in[1] <= at[1] && at[1] + tabs.getHeight() <= in[1] + planList.getHeight());
        // 课程计划 lists the plan's units, as high as they are (the next row shows under them), a unit its points
        StartPath.click(detail.getWindow().getDecorView(), "课程计划");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list's scroll
        StartPath.screenshot(detail, "plan-package-plan");
        View plan = detail.findViewById(R.id.planRecycler);
        assertEquals("[01, 全等三角形, （8课时）, 该知识点暂无考试点评哦～, 02, 轴对称, （8课时）, 该知识点暂无考试点评哦～, 本次目标要求掌握8个知识点]",
                StartPath.visibleTexts(plan, new ArrayList<>()).toString());
        StartPath.click(detail.getWindow().getDecorView(), "全等三角形");
        StartPath.idleUntil(() -> StartPath.visibleTexts(plan, new ArrayList<>()).contains("边边边（SSS）"));
        StartPath.screenshot(detail, "plan-package-points");
        assertEquals("[01, 全等三角形, （8课时）, 该知识点暂无考试点评哦～, 边边边（SSS）, （2课时）, 试听, 该知识点暂无考试点评哦～, 边角边（SAS）, （2课时）, 试听, 该知识点暂无考试点评哦～, "
                + "角边角与角角边, （2课时）, 该知识点暂无考试点评哦～, 角平分线的性质, （2课时）]", StartPath.visibleTexts(plan, new ArrayList<>()).subList(0, 17).toString());
        // its tab scrolls the list to the section's heading; the sections' empty states fit under it
        StartPath.click(detail.getWindow().getDecorView(), "课程详情");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list's scroll
        List<String> rows = StartPath.visibleTexts(detail.findViewById(R.id.planRecycler), new ArrayList<>());
        assertTrue(rows.toString(), String.join(", ", rows).endsWith("暂无课程反馈, 课程详情, 暂无课程详情"));
    }

    /** Buying it, once the purchase agreement is agreed to, pays the plan's package through Alipay, which leaves the payment unpaid. */
    @Test
    public void buyingAPlanPackageLeavesItsPaymentUnpaid() throws Exception {
        StartPath.click(openList().getWindow().getDecorView(), "初二数学同步规划包");
        Activity detail = StartPath.open(StartPath.nextScreen());
        awaitText(detail, "共16课时");
        StartPath.tap(detail.findViewById(R.id.buyTv));
        StartPath.tap(ShadowDialog.getLatestDialog().findViewById(R.id.agree));
        Activity pay = StartPath.open(StartPath.nextScreen());
        awaitText(pay, "学费余额￥0.00，可用￥0.00");
        StartPath.tap(pay.findViewById(R.id.checkbox));
        StartPath.tap(pay.findViewById(R.id.pay));
        StartPath.idleUntil(() -> "Alipay is not available".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(StubServer.stored("fudaoPayments"), StubServer.stored("fudaoPayments").contains("\"packagePlanId\":\"cp2\",\"packageIds\":[\"tpk1\"],\"amount\":288000"));
        assertFalse(pay.isFinishing());
    }
}
