package com.allalix.user.mine.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.user.R;
import com.allalix.user.mine.fragment.PayOrderFragment;

/**
 * 我的订单: PayOrderFragment's orders waiting to be paid (tag 1, the one it loads itself; other tags wait
 * for a host to call getData).
 */
@Route(path = "/user/activity/MyPayOrderListActivity")
public class MyPayOrderListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_pay_order_list);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.contentLy, PayOrderFragment.newInstance(1)).commit();
        }
    }
}
