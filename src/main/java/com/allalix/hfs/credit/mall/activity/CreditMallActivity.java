package com.allalix.hfs.credit.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.credit.CreditPref;
import com.allalix.hfs.credit.R;
import com.allalix.hfs.credit.mall.fragment.GoodsListFragment;
import com.allalix.hfs.credit.mall.fragment.TreasureFragment;
import com.allalix.hfs.credit.mall.presenter.CreditMallContract;
import com.allalix.hfs.credit.mall.presenter.CreditMallHomePresenter;
import com.allalix.log.LogUtils;
import com.allalix.yxrequest.enums.GoodsFrom;

/**
 * 积分商城: the currency header over three tabs, goods, tutoring goods and the lucky draw;
 * "index" picks the tab.
 */
@Route(path = "/credit/activity/CreditMallActivity")
public class CreditMallActivity extends BaseActivity implements CreditMallContract.CreditMallHomeView {

    private static final String[] TITLES = {"好分数", "辅导", "夺宝"};
    private CreditMallHomePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_mall);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.exchangeRecordTv).setOnClickListener(v -> {
            LogUtils.logEvent("sc_home_dhjl_click");
            startActivity(new Intent(this, ExchangeRecordActivity.class));
        });
        ViewPager pager = findViewById(R.id.mallPager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 2) {
                    return TreasureFragment.newInstance();
                }
                return GoodsListFragment.newInstance(position == 0 ? GoodsFrom.HAOFENSHU.getValue() : GoodsFrom.FUDAO.getValue());
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        ((TabLayout) findViewById(R.id.mallTabs)).setupWithViewPager(pager);
        pager.setCurrentItem(getIntent().getIntExtra("index", 0));
        presenter = new CreditMallHomePresenter(this);
    }

    /** The header shows the wallet's balance each time the mall shows, so also after an exchange made from it. */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadCurrencyInfo();
    }

    @Override
    public void onGetCurrencyInfo(int integral, float coin, int creditPoint) {
        CreditPref.setCredit(integral); // what the lucky draw checks its price against
        ((TextView) findViewById(R.id.creditTv)).setText(String.valueOf(integral));
        ((TextView) findViewById(R.id.coinTv)).setText(String.valueOf(coin));
    }

    /** After a lucky draw: the wallet has paid its price and taken what it won, so the balance is read again. */
    public void updateCredit(int price) {
        presenter.loadCurrencyInfo();
    }
}
