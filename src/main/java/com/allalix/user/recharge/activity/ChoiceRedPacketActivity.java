/*
 * Lets the user pick a coupon for a purchase and hands the pick back to the calling screen. The
 * price, good number and good type come from the launching intent and go to the adapter, together
 * with any coupon the caller had already chosen. A presenter then loads the user's coupons and
 * calls back onGetMyReceivesCoupons, which fills the list and hides the progress dialog. Whether
 * the user leaves through the title bar's left button or the back key, the adapter's current
 * selection is returned under "extra_red_packet" with RESULT_OK. That key differs from
 * RED_PACKET_KEY, which is used only on the way in.
 */
package com.allalix.user.recharge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.ui.YxTitleBar;
import com.allalix.user.R;
import com.allalix.user.mine.presenter.ChoiceRedPacketPresener;
import com.allalix.user.mine.presenter.PaymentContract;
import com.allalix.user.recharge.adapter.ChoiceRedPacketAdapter;
import com.allalix.yxrequest.payments.entity.Coupons;

import java.util.List;

@Route(path = "/user/activity/ChoiceRedPacketActivity")
public class ChoiceRedPacketActivity extends BaseActivity implements
        PaymentContract.ChoiceRedPacketView {

    /**
     * Price of the goods, read from RED_COST; -1 when the caller sends none.
     */
    private float redCost;

    public static final String RED_PACKET_KEY = "red_packet_key";// 自己选中的红包或者优惠
    public static final String RED_COST = "red_cost"; // 商品价格
    private String goodNo = "";
    private int goodType;
    public static final String FRAGMENT_GOODNO = "fragment_goodno";
    public static final String FRAGMENT_GOOD_TYPE = "fragment_good_type";

    RecyclerView couponRecyclerView;
    ChoiceRedPacketAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEventId("wd_hbyh_self_in");
        setContentView(R.layout.activity_choice_redpacket);

        // Missing extras fall back to -1 for the price and the good type, while goodNo becomes
        // null and replaces its "" initial value.
        redCost = this.getIntent().getFloatExtra(RED_COST, -1);
        goodNo = this.getIntent().getStringExtra(FRAGMENT_GOODNO);
        goodType = this.getIntent().getIntExtra(FRAGMENT_GOOD_TYPE, -1);

        YxTitleBar title = (YxTitleBar) findViewById(R.id.title);
        title.setTitle("红包或优惠");

        // The left button does not just close the screen; it returns the current selection exactly
        // as onBackPressed does.
        title.setOnLeftButtonClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("extra_red_packet", adapter.getSelectedCoupon());
            setResult(RESULT_OK, intent);
            finish();
        });

        couponRecyclerView = (RecyclerView) findViewById(R.id.lv_content);
        couponRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChoiceRedPacketAdapter(this, goodType, goodNo);
        // The extra may be absent, in which case the adapter is given null and starts with nothing
        // preselected.
        adapter.setSelectedCoupon((Coupons) this.getIntent().getSerializableExtra(RED_PACKET_KEY));
        adapter.setTotalAmount(redCost);
        adapter.setEmptyView(findViewById(R.id.rl_no_data_red_packet));
        couponRecyclerView.setAdapter(adapter);

        // The progress shown here is dismissed only in onGetMyReceivesCoupons, once the coupon
        // list arrives.
        showProgress("正在加载...");
        ChoiceRedPacketPresener choiceRedPacketPresener = new ChoiceRedPacketPresener(this);
        choiceRedPacketPresener.loadCoupons();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("extra_red_packet", adapter.getSelectedCoupon());
        setResult(RESULT_OK, intent);
        // setResult must run before super.onBackPressed, because that call finishes the activity
        // and the result is taken as it closes.
        super.onBackPressed();
    }

    private void setProgressVisible(boolean visibility) {
        findViewById(R.id.rl_progress_list).setVisibility(
                visibility ? View.VISIBLE : View.GONE);
    }

    private void setNoNetworkVisible(boolean visibility) {
        findViewById(R.id.rl_no_network_list).setVisibility(
                visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * Presenter callback: replaces the adapter's data, then closes the dialog opened in onCreate.
     */
    @Override
    public void onGetMyReceivesCoupons(List<Coupons> coupons) {
        adapter.setCoupons(coupons);
        dismissProgress();
    }

}
