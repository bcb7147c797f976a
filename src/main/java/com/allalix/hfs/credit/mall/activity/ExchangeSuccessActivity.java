/*
 * Shows whether a mall exchange succeeded and, on success, what it cost. Everything comes from
 * intent extras read once in onCreate.
 */
package com.allalix.hfs.credit.mall.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.credit.R;

/**
 * The result of an exchange in the mall: success with what it cost, or failure (EXCHANGE_ERROR).
 */
public class ExchangeSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_success);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        // A missing result extra defaults to 1. The screen counts as failed only when the value
        // equals EXCHANGE_ERROR.
        boolean failed = getIntent().getIntExtra(GoodOrderDetailActivity.KEY_EXCHANGE_TYPE_SUCC, 1) == GoodOrderDetailActivity.EXCHANGE_ERROR;
        // Type 1, which is also the default, names the unit 积分 (points), and any other type names
        // 学分 (credits). On failure the cost line stays empty.
        String unit = getIntent().getIntExtra("key_exchange_type", 1) == 1 ? "积分" : "学分";
        ((TextView) findViewById(R.id.resultTv)).setText(failed ? "兑换失败" : "兑换成功");
        ((TextView) findViewById(R.id.costTv)).setText(failed ? "" : "消耗" + unit + getIntent().getFloatExtra("costCount", 0));
    }
}
