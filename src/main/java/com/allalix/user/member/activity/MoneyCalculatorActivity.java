/*
 * Shows the savings calculator layout; the only code is a back button that closes the screen.
 */
package com.allalix.user.member.activity;

import android.os.Bundle;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.user.R;

/**
 * 省钱计算器: what membership saves, opened from the member centre.
 */
public class MoneyCalculatorActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_calculator);
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }
}
