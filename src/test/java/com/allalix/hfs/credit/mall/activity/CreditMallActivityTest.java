package com.allalix.hfs.credit.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.allalix.haofenshu.StartPath;
import com.allalix.haofenshu.homepage.MainActivity;
import com.allalix.hfs.credit.R;
import com.allalix.hfs.credit.creditTask.task.CreditManagerTask;
import com.allalix.hfs.credit.Screens;
import com.allalix.hfs.credit.creditTask.activity.ReceInformationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The mall from the mine tab's 积分商城. */
public class CreditMallActivityTest extends Screens {

    /** The mall from the mine tab's 积分商城. */
    static CreditMallActivity openMall() throws Exception {
        MainActivity main = StartPath.signInAndOpen("13800000001", "hfs123456");
        StartPath.idleUntil(() -> main.findViewById(R.id.id_tab_bottom_my) != null);
        StartPath.tap(main.findViewById(R.id.id_tab_bottom_my));
        StartPath.idleUntil(() -> main.findViewById(R.id.my_mall) != null);
        return (CreditMallActivity) StartPath.tapOpen(main, R.id.my_mall);
    }

    /** The mall's 错题本笔记本 ordered in study points, as a user reaches its order. */
    private static GoodOrderDetailActivity openStudyPointOrder() throws Exception {
        CreditMallActivity mall = openMall();
        awaitText(mall, "错题本笔记本");
        GoodDetailActivity detail = StartPath.tapOpen(mall, "错题本笔记本");
        awaitText(detail, "学分: 15");
        StartPath.click(detail.getWindow().getDecorView(), "我要兑换");
        StartPath.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "学分兑换");
        GoodOrderDetailActivity order = StartPath.open(StartPath.nextScreen());
        awaitText(order, "拥有学分20");
        return order;
    }

    /** Prices without a promotion, a balance too small for the count caught on the order, an exchange paid with points. */
    @Test
    public void goodsShowTheirPricesAndTheBalanceLimitsTheOrder() throws Exception {
        CreditMallActivity mall = openMall();
        awaitText(mall, "错题本笔记本");
        awaitText(mall, "定制书签"); // the goods list, which comes apart from the recommended strip
        awaitText(mall, "300"); // the header's balance, read from the wallet apart from the goods
        assertTrue(StartPath.visibleTexts(mall).containsAll(Arrays.asList("120积分", "50积分")));
        assertFalse(StartPath.visibleTexts(mall).toString(), StartPath.visibleTexts(mall).contains("促0"));

        GoodDetailActivity detail = StartPath.tapOpen(mall, "错题本笔记本");
        awaitText(detail, "积分: 120");
        assertTrue(StartPath.visibleTexts(detail).containsAll(Arrays.asList("学分: 15", "库存 5", "我要兑换")));
        StartPath.click(detail.getWindow().getDecorView(), "我要兑换");
        StartPath.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "积分兑换");
        GoodOrderDetailActivity order = StartPath.open(StartPath.nextScreen());
        awaitText(order, "拥有积分 300");
        assertTrue(StartPath.visibleTexts(order).contains("积分120"));
        StartPath.tap(order.findViewById(R.id.addExchangeCountBtn));
        StartPath.tap(order.findViewById(R.id.addExchangeCountBtn));
        awaitText(order, "积分360"); // three cost more than the 300 points
        assertEquals("积分不足", ((TextView) order.findViewById(R.id.submitBtn)).getText().toString());
        assertFalse(order.findViewById(R.id.submitBtn).isEnabled());
        StartPath.tap(order.findViewById(R.id.reduceExchangeCountBtn));
        awaitText(order, "确认兑换");
        StartPath.tap(order.findViewById(R.id.submitBtn));
        StartPath.idleUntil(order::isFinishing);
        Activity done = StartPath.open(StartPath.nextScreen());
        awaitText(done, "兑换成功");
        assertTrue(StartPath.visibleTexts(done).contains("消耗积分240.0"));
        StartPath.backTo(mall); // the header shows the wallet's 60 points left
        StartPath.idleUntil(() -> "60".contentEquals(((TextView) mall.findViewById(R.id.creditTv)).getText()));
    }

    /** A good paid in study points asks for the delivery address, its region picked from the provinces with the
     * cities and counties below them; the saved address is confirmed and the good exchanged. */
    @Test
    public void studyPointOrderTakesAnAddressInThePickedRegion() throws Exception {
        GoodOrderDetailActivity order = openStudyPointOrder();
        StartPath.tap(order.findViewById(R.id.submitBtn));
        ShadowActivity.IntentForResult asked = shadowOf(order).getNextStartedActivityForResult();
        ReceInformationActivity form = StartPath.open(asked.intent);
        ((EditText) form.findViewById(R.id.et_user_name)).setText("林小雨");
        ((EditText) form.findViewById(R.id.et_user_phone)).setText("13800000001");
        ((EditText) form.findViewById(R.id.et_user_address)).setText("中山路1号");
        StartPath.tap(form.findViewById(R.id.iv_get_address));
        List<NumberPicker> wheels = new ArrayList<>();
        StartPath.idleUntil(() -> wheels(form.getWindow().getDecorView(), wheels).size() == 3);
        assertEquals(Arrays.asList("浙江省", "江苏省"), Arrays.asList(wheels.get(0).getDisplayedValues()));
        assertEquals(Arrays.asList("杭州市", "宁波市"), Arrays.asList(wheels.get(1).getDisplayedValues()));
        ReflectionHelpers.callInstanceMethod(wheels.get(0), "setValueInternal", // a user turning the province wheel
                ReflectionHelpers.ClassParameter.from(int.class, 1), ReflectionHelpers.ClassParameter.from(boolean.class, true));
        assertEquals(Arrays.asList("玄武区", "鼓楼区"), Arrays.asList(wheels.get(2).getDisplayedValues()));
        StartPath.click(form.getWindow().getDecorView(), "确定");
        assertEquals("江苏省南京市玄武区", ((TextView) form.findViewById(R.id.tv_user_provice)).getText().toString());
        StartPath.click(form.getWindow().getDecorView(), "保存");
        StartPath.idleUntil(form::isFinishing);

        shadowOf(order).receiveResult(asked.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(StartPath.visibleTexts(confirm, new ArrayList<>()).containsAll(Arrays.asList("林小雨", "13800000001", "江苏省南京市玄武区中山路1号")));
        StartPath.tap(confirm.findViewById(R.id.positiveButton));
        StartPath.idleUntil(order::isFinishing);
        Activity done = StartPath.open(StartPath.nextScreen());
        awaitText(done, "消耗学分15.0");
    }

    /** The delivery address form: the region icon tapped again lists each province once, and the back key with a name typed
     * asks before leaving instead of closing the form. */
    @Test
    public void addressFormListsItsRegionsOnceAndAsksBeforeBack() throws Exception {
        GoodOrderDetailActivity order = openStudyPointOrder();
        StartPath.tap(order.findViewById(R.id.submitBtn));
        ReceInformationActivity form = StartPath.open(shadowOf(order).getNextStartedActivityForResult().intent);
        ((EditText) form.findViewById(R.id.et_user_name)).setText("王芳");
        for (int load = 0; load < 2; load++) {
            StartPath.tap(form.findViewById(R.id.iv_get_address));
            List<NumberPicker> wheels = new ArrayList<>();
            StartPath.idleUntil(() -> wheels(form.getWindow().getDecorView(), wheels).size() == 3);
            assertEquals(Arrays.asList("浙江省", "江苏省"), Arrays.asList(wheels.get(0).getDisplayedValues()));
            StartPath.click(form.getWindow().getDecorView(), "取消");
        }

        form.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        form.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(form.isFinishing());
        View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(StartPath.visibleTexts(ask, new ArrayList<>()).toString(), StartPath.visibleTexts(ask, new ArrayList<>()).contains("继续填写"));
    }

    /** The recommended strip over the 好分数 goods, the 辅导 tab's own goods, and a lucky draw on the 夺宝 tab that
     * costs its price and wins one of its bonuses. */
    @Test
    public void tabsShowTheirGoodsAndTheLuckyDraw() throws Exception {
        CreditMallActivity mall = openMall();
        awaitText(mall, "推荐商品");
        awaitText(mall, "定制书签"); // the goods list, which comes apart from the recommended strip
        assertEquals(2, Collections.frequency(StartPath.visibleTexts(mall), "错题本笔记本")); // recommended and listed
        TabLayout tabs = mall.findViewById(R.id.mallTabs);
        StartPath.tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        awaitText(mall, "辅导课时券");
        List<String> fudao = StartPath.visibleTexts(page(mall, 1), new ArrayList<>());
        assertTrue(fudao.toString(), fudao.contains("10学分") && !fudao.contains("错题本笔记本"));

        StartPath.tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(2));
        awaitText(mall, "20积分/次");
        List<String> bonuses = Arrays.asList("10积分", "成绩PK券", "谢谢参与", "50积分", "模拟成绩券", "5积分");
        assertTrue(StartPath.visibleTexts(mall).containsAll(bonuses));
        // the header's balance, which the draw checks its price against
        StartPath.idleUntil(() -> "300".contentEquals(((TextView) mall.findViewById(R.id.creditTv)).getText()));
        StartPath.tap(mall.findViewById(R.id.luckyDrawStartBtn));
        StartPath.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.luckyDrawResultTv) != null);
        TextView won = ShadowDialog.getLatestDialog().findViewById(R.id.luckyDrawResultTv);
        assertTrue(won.getText().toString(), bonuses.contains(won.getText().toString()));
        // the header shows what the wallet holds after the draw, its price paid and any points won in it
        int wallet = await(new CreditManagerTask().getCreditCurrencyInfo()).getData().getPoint();
        StartPath.idleUntil(() -> String.valueOf(wallet).contentEquals(((TextView) mall.findViewById(R.id.creditTv)).getText()));
        assertEquals(280 + (won.getText().toString().endsWith("积分") ? Integer.parseInt(won.getText().toString().replace("积分", "")) : 0), wallet);
    }

    /** The mall's 兑换记录 lists the account's exchanges and lucky draws, newest first. */
    @Test
    public void exchangeRecordsListTheAccountsExchanges() throws Exception {
        CreditMallActivity mall = openMall();
        awaitText(mall, "兑换记录");
        ExchangeRecordActivity records = (ExchangeRecordActivity) StartPath.tapOpen(mall, R.id.exchangeRecordTv);
        awaitText(records, "定制书签");
        List<String> shown = StartPath.visibleTexts(records);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("兑换记录", "成绩PK券 ", "积分抽奖", "50积分")));
        assertTrue(shown.indexOf("成绩PK券 ") < shown.indexOf("定制书签"));
    }

    /** The view of the mall pager's page at this position. */
    private static View page(CreditMallActivity mall, int position) {
        for (android.support.v4.app.Fragment f : mall.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("goodfrom") == position + 1) return f.getView();
        }
        throw new AssertionError("no page " + position);
    }

    private static List<NumberPicker> wheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), out);
        return out;
    }
}
