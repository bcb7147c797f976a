package com.allalix.hfs.credit.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.allalix.haofenshu.StartPath;
import com.allalix.haofenshu.homepage.MainActivity;
import com.allalix.hfs.credit.R;
import com.allalix.hfs.credit.Screens;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Issue 29 job 4: the mall from the mine tab's 积分商城: prices without a promotion, a balance too small for the count
 * caught on the order, and an exchange paid with points. */
public class CreditMallActivityTest extends Screens {

    /** The mall from the mine tab's 积分商城. */
    static CreditMallActivity openMall() throws Exception {
        MainActivity main = StartPath.signInAndOpen("13800000001", "hfs123456");
        StartPath.idleUntil(() -> main.findViewById(R.id.id_tab_bottom_my) != null);
        main.findViewById(R.id.id_tab_bottom_my).performClick();
        StartPath.idleUntil(() -> main.findViewById(R.id.my_mall) != null);
        return (CreditMallActivity) StartPath.tapOpen(main, R.id.my_mall);
    }

    @Test
    public void goodsShowTheirPricesAndTheBalanceLimitsTheOrder() throws Exception {
        CreditMallActivity mall = openMall();
        awaitText(mall, "错题本笔记本");
        assertTrue(StartPath.visibleTexts(mall).containsAll(Arrays.asList("300", "120积分", "50积分")));
        assertFalse(StartPath.visibleTexts(mall).toString(), StartPath.visibleTexts(mall).contains("促0"));

        StartPath.click(mall.getWindow().getDecorView(), "错题本笔记本");
        GoodDetailActivity detail = StartPath.open(StartPath.nextScreen());
        awaitText(detail, "积分: 120");
        assertTrue(StartPath.visibleTexts(detail).containsAll(Arrays.asList("学分: 15", "库存 5", "我要兑换")));
        StartPath.click(detail.getWindow().getDecorView(), "我要兑换");
        StartPath.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "积分兑换");
        GoodOrderDetailActivity order = StartPath.open(StartPath.nextScreen());
        awaitText(order, "拥有积分 300");
        assertTrue(StartPath.visibleTexts(order).contains("积分120"));
        order.findViewById(R.id.addExchangeCountBtn).performClick();
        order.findViewById(R.id.addExchangeCountBtn).performClick();
        awaitText(order, "积分360"); // three cost more than the 300 points
        assertEquals("积分不足", ((TextView) order.findViewById(R.id.submitBtn)).getText().toString());
        assertFalse(order.findViewById(R.id.submitBtn).isEnabled());
        order.findViewById(R.id.reduceExchangeCountBtn).performClick();
        awaitText(order, "确认兑换");
        order.findViewById(R.id.submitBtn).performClick();
        StartPath.idleUntil(order::isFinishing);
        Activity done = StartPath.open(StartPath.nextScreen());
        awaitText(done, "兑换成功");
        assertTrue(StartPath.visibleTexts(done).contains("消耗积分240.0"));
    }
}
