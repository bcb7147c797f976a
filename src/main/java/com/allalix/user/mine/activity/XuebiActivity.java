/*
 * Shows the user's study-coin balance from XuebiPresenter, hosts XuebiCostFragment for the
 * records, and opens RechargeActivity on its coin page. The balance is requested on every
 * creation, while the fragment is added only on a first start.
 */
package com.allalix.user.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.mine.contract.PaymentContract;
import com.allalix.hfs.mine.presenter.XuebiPresenter;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.user.R;
import com.allalix.user.mine.fragment.XuebiCostFragment;
import com.allalix.user.recharge.activity.RechargeActivity;

/**
 * 我的学币: the balance, a link to buy more, and the coin records below.
 */
@Route(path = "/user/activity/XuebiActivity")
public class XuebiActivity extends BaseActivity implements PaymentContract.XuebiView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xuebi);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.rechargeTv).setOnClickListener(v -> startActivity(new Intent(this, RechargeActivity.class).putExtra("extra_page", RechargeActivity.PAGE_XUEBI)));
        // After a recreation the fragment manager restores the fragment itself, and adding it
        // again would stack a second copy in contentLy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.contentLy, XuebiCostFragment.newInstance()).commit();
        }
        new XuebiPresenter(this).loadStudyCoin();
    }

    @Override
    public void onGetStudyCoin(YxHttpResult<Float> result) {
        // On a failed call or null data the text keeps its layout value; a balance of 12.5f shows
        // as "12.5", and 10f as "10.0".
        if (result.isSuccess() && result.getData() != null) {
            ((TextView) findViewById(R.id.studyCoinTv)).setText(String.valueOf(result.getData()));
        }
    }
}
