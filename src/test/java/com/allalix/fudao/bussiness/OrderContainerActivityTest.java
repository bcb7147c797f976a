package com.allalix.fudao.bussiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.allalix.fudao.bussiness.applyback.ApplyBackActivity;
import com.allalix.fudao.hfs.FudaoUserApi;
import com.allalix.fudao.tuition.R;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;
import com.allalix.hfs.fudao.widget.AfdTitleBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

import java.util.List;

/** The tutoring orders by their route, the signed-in student's only, newest first; an order's detail;
 * an order of two goods' detail, the order in after-sale's detail. */
public class OrderContainerActivityTest extends Screens {

    @Test
    public void listsTheSignedInStudentsOrders() throws Exception {
        boolean[] signedIn = {false};
        FudaoUserApi.INSTANCE.loginByPassword("13800000001", "hfs123456").subscribe(ok -> signedIn[0] = true);
        StartPath.idleUntil(() -> signedIn[0]);
        OrderContainerActivity a = route("/fd_tuition/orderContainerActivity");
        awaitText(a, "交易成功");
        List<String> texts = StartPath.visibleTexts(a);
        assertEquals("[退还至支付宝, 初二数学提高课包, 售后中, 年级：初二, 课时：10课时, 1200.00, "
                + "初二数学提高课包, 交易成功, 年级：初二, 课时：30课时, 3600.00, "
                + "初二数学英语vip课包, 交易成功, 年级：初二, 课时：5课时, 1500.00]", texts.subList(0, texts.indexOf("1500.00") + 1).toString());

        StartPath.click(a.getWindow().getDecorView(), "初二数学英语vip课包"); // an order of two goods shows both, first and last
        awaitText(a, "初二英语vip课包");
        StartPath.screenshot(a, "order-two-goods");
        texts = StartPath.visibleTexts(a);
        assertEquals("[订单详情, 初二数学英语vip课包, 交易成功, 剩余4vip课时, 初二数学vip课包, 年级：, 初二, 课时：, 3vip课时，剩余2课时, 金额：, 900.00, "
                + "初二英语vip课包, 年级：, 初二, 课时：, 2vip课时，剩余2课时, 金额：, 600.00]", texts.subList(0, 18).toString());
        assertTrue(texts.toString(), texts.contains("微信支付￥1500.00"));
    }

    /** The order in after-sale (售后中) shows its details and the refund it is in, each value beside its label. */
    @Test
    public void anOrderInAfterSaleShowsItsRefund() throws Exception {
        OrderContainerActivity a = route("/fd_tuition/orderContainerActivity");
        awaitText(a, "售后中");
        StartPath.click(a.getWindow().getDecorView(), "售后中");
        awaitText(a, "退款到支付宝");
        StartPath.screenshot(a, "order-after-sale");
        List<String> texts = StartPath.visibleTexts(a);
        assertEquals("[订单详情, 初二数学提高课包, 售后中, 剩余10基础课时（10课时售后中）, 初二数学提高课包, 年级：, 初二, 课时：, 10基础课时，剩余0课时, 金额：, 1200.00, 退款, "
                + "订　单　号, FD3002, 下单时间, 2023-09-01 04:00:00, 订单金额, ￥1200.00, 优惠, 无, 实付金额, ￥1200.00, 支付方式, 支付宝, 支付明细, 支付宝支付￥1200.00, "
                + "订　单　号, FD3002, 申请时间, 2023-10-10 10:00:00, 申　请　人, 林小雨, 剩余课时, 10基础课时, 已约课时, 无, 可退课时, 无, 退还课时, 10基础课时, "
                + "退款方式, 全部退费, 退款到支付宝, 查看合同, 消耗记录, 售后中]", texts.toString());

        // the order being changed, last of the orders, shows its change as the refund shows its refund
        StartPath.tap(((AfdTitleBar) a.findViewById(R.id.titleBar)).getLeftIconView());
        awaitText(a, "初二物理课包");
        StartPath.click(a.getWindow().getDecorView(), "初二物理课包");
        awaitText(a, "4基础课时升级为3高级课时");
        texts = StartPath.visibleTexts(a);
        assertEquals("[订　单　号, FD3004, 申请时间, 2023-10-13 10:00:00, 申　请　人, 林小雨, 剩余课时, 4基础课时, 已约课时, 无, 变更课时, 4基础课时升级为3高级课时, "
                + "支付金额, 待支付￥300.00, 查看合同, 消耗记录, 售后中]", texts.subList(texts.lastIndexOf("订　单　号"), texts.size()).toString());
        StartPath.screenshot(a, "order-change");
        ((android.support.v7.widget.RecyclerView) a.findViewById(R.id.detailRecycler)).scrollBy(0, 2000); // swiped to its foot
        StartPath.screenshot(a, "order-change-after-sale");
        StartPath.tap(a.findViewById(R.id.afterSaleStatusTv)); // its 售后中 tells of the after-sale, not a refund
        assertTrue(StartPath.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new java.util.ArrayList<>()).contains("售后申请正在处理中，请耐心等待"));
    }

    /** An order opens its detail, with its title and back, its consumption, and a refund request that it then shows. */
    @Test
    public void anOrdersDetailLeadsToItsConsumptionAndARefundRequest() throws Exception {
        OrderContainerActivity a = route("/fd_tuition/orderContainerActivity");
        awaitText(a, "交易成功");
        StartPath.click(a.getWindow().getDecorView(), "交易成功");
        awaitText(a, "支付宝支付￥3600.00");
        List<String> texts = StartPath.visibleTexts(a);
        assertEquals("[订单详情, 初二数学提高课包, 交易成功, 剩余18基础课时（1课时已排课）, 初二数学提高课包, 年级：, 初二, 课时：, 30基础课时，剩余18课时, 金额：, 3600.00]",
                texts.subList(0, 11).toString());
        Activity consume = StartPath.tapOpen(a, "消耗记录");
        awaitText(consume, "大课套餐退款：退2基础课时");
        assertEquals("[消耗记录, 初二数学提高课包, 剩余18基础课时，共18课时, 大课结算：初二数学期中串讲]", StartPath.visibleTexts(consume).subList(0, 4).toString());

        ApplyBackActivity apply = StartPath.tapOpen(a, "申请退款");
        awaitText(apply, "学费太贵");
        assertEquals("[申请退款]", StartPath.visibleTexts(apply.findViewById(R.id.titleTv), new java.util.ArrayList<>()).toString());
        StartPath.click(apply.getWindow().getDecorView(), "学费太贵");
        ((EditText) apply.findViewById(R.id.reasonEt)).setText("孩子升学");
        StartPath.tap(apply.findViewById(R.id.okBtn));
        StartPath.idleUntil(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
        StartPath.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我知道了");
        assertTrue(apply.isFinishing());
        awaitText(a, "退款申请中");
        String stored = StubServer.stored("fudaoOrders");
        assertTrue(stored, stored.contains("\"applyBack\":{\"tagReasons\":[\"学费太贵\"],\"reason\":\"孩子升学\""));

        StartPath.tap(((AfdTitleBar) a.findViewById(R.id.titleBar)).getLeftIconView()); // back to the orders, then the order again, applied for
        awaitText(a, "交易成功");
        StartPath.click(a.getWindow().getDecorView(), "交易成功");
        awaitText(a, "退款申请中");
    }
}
