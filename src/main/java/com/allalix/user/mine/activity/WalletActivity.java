/*
 * Shows the study coin balance and a pager of wallet tabs built from two presenter calls.
 * updateData clears both results and asks for coupons and payment info. Each callback stores its
 * part and calls showPages, which builds the tabs only once both parts are present, whatever order
 * they arrive in. The "index" extra then picks the opening tab.
 */
package com.allalix.user.mine.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.mine.contract.PaymentContract;
import com.allalix.hfs.mine.presenter.MyRedPacketPresenter;
import com.allalix.user.R;
import com.allalix.user.mine.adapter.WalletAdapter;
import com.allalix.user.mine.fragment.FunctionFragment;
import com.allalix.user.mine.fragment.LiveCzFragment;
import com.allalix.user.mine.fragment.ScoreReportCardFragment;
import com.allalix.user.mine.fragment.VouchersFragment;
import com.allalix.yxrequest.payments.entity.Coupons;
import com.allalix.yxrequest.payments.entity.MemberCodeVerification;
import com.allalix.yxrequest.userCenter.entity.ExamReportRightCard;
import com.allalix.yxrequest.userCenter.entity.LiveCourseDebitCard;
import com.allalix.yxrequest.userCenter.entity.RePaymentInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包: study coins, then tabs for coupons, function cards, report cards and live course cards
 * ("index" picks the tab).
 */
@Route(path = "/user/activity/WalletActivity")
public class WalletActivity extends BaseActivity implements PaymentContract.MyRedPacketView {

    private MyRedPacketPresenter presenter;
    /**
     * Null means not received yet, which is also how updateData marks a reload.
     */
    private List<Coupons> coupons;
    private RePaymentInfo paymentInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        presenter = new MyRedPacketPresenter(this);
        updateData();
    }

    /**
     * Public, so it can be called again to rebuild the pages; clearing first keeps showPages from
     * mixing an old result with a new one.
     */
    public void updateData() {
        coupons = null;
        paymentInfo = null;
        presenter.loadReceivedCoupons();
        presenter.loadPaymentInfo();
    }

    @Override
    public void onGetMyReceivesCoupons(List<Coupons> myReceivesCoupons) {
        coupons = myReceivesCoupons;
        showPages();
    }

    @Override
    public void onGetPaymentInfo(RePaymentInfo rePaymentInfo) {
        paymentInfo = rePaymentInfo;
        ((TextView) findViewById(R.id.studyCoinTv)).setText("学币：" + rePaymentInfo.getStudyCoinFloat());
        showPages();
    }

    @Override
    public void onPostMemberCodeVerification(MemberCodeVerification memberCodeVerification) {
    }

    private void showPages() {
        // Returns until both callbacks have run; a callback that delivers null leaves its field
        // null, so the pages stay unbuilt.
        if (coupons == null || paymentInfo == null) {
            return;
        }
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        fragments.add(VouchersFragment.newInstance(coupons));
        titles.add("红包");
        fragments.add(new FunctionFragment());
        titles.add("功能卡");
        // Either card list may be null and is then skipped; each card gets its own tab.
        if (paymentInfo.getExamReportRightsCards() != null) {
            for (ExamReportRightCard card : paymentInfo.getExamReportRightsCards()) {
                fragments.add(ScoreReportCardFragment.newInstance(card));
                titles.add("权益卡");
            }
        }
        if (paymentInfo.getLiveCourseDebitCards() != null) {
            for (LiveCourseDebitCard card : paymentInfo.getLiveCourseDebitCards()) {
                fragments.add(LiveCzFragment.newInstance(card));
                titles.add("直播卡");
            }
        }
        ViewPager pager = findViewById(R.id.walletPager);
        pager.setAdapter(new WalletAdapter(getSupportFragmentManager(), fragments, titles));
        ((TabLayout) findViewById(R.id.walletTabs)).setupWithViewPager(pager);
        // The index is capped at the last tab. Example: coupons, function cards, two report cards
        // and one live card make 5 tabs, so index 9 opens tab 4.
        pager.setCurrentItem(Math.min(getIntent().getIntExtra("index", 0), titles.size() - 1));
    }
}
