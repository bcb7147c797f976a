/*
 * Shows lesson packages in a horizontal list with the selected package's price, lesson count and
 * picture in a detail area, and starts the pay flow. onCreate binds the views, wires item clicks
 * to selection plus a detail refresh, then loads the list; setGoodList shows index 0 once items
 * arrive. The pay button opens the payment screen for the selected package, and a successful
 * result there carries an id that opens the info page. That page's result becomes this screen's
 * result, and this screen then finishes, opening the order list first when the result's data is
 * true.
 */
package com.allalix.user.recharge.fudaolessonpackages.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.base.RxActivityHelp;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.user.R;
import com.allalix.user.mine.activity.MyPayOrderListActivity;
import com.allalix.user.recharge.fudaolessonpackages.FudaoLessonTask;
import com.allalix.user.recharge.fudaolessonpackages.adapter.FudaoGoodAdapter;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.GlideUtil;
import com.allalix.yxrequest.YxResultChecker;
import com.allalix.yxrequest.payments.entity.FudaoGoodList;

import java.util.List;

/**
 * 辅导课程商品列表
 */
@Route(path = "/user/recharge/fudao/FudaoGoodListActivity")
public class FudaoGoodListActivity extends BaseActivity {

    @BindView(R.id.rv_good)
    RecyclerView mRvGood;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_large)
    ImageView mIvLarge;
    @BindView(R.id.promotionPriceTv)
    TextView mPromotionPriceTv;

    /**
     * Holds the packages and the selected position; gotoPayment reads the selection from here
     * rather than from a field of this activity.
     */
    private FudaoGoodAdapter adapter;
    /**
     * Starts child screens and delivers their result as a stream of YxHttpResult; it is created in
     * onCreate before any click can use it.
     */
    RxActivityHelp rxHelp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fudao_list);
        // Must follow setContentView so the bound ids exist in the inflated layout; before this
        // every view field is null.
        ButterKnife.bind(this);
        rxHelp = new RxActivityHelp(this);

        mRvGood.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new FudaoGoodAdapter(this);
        mRvGood.setAdapter(adapter);
        // Selection is stored first so gotoPayment later sends the same package whose details were
        // just shown.
        adapter.setOnItemClickListener((view, position) -> {
            adapter.setSelectedPosition(position);
            showGoodInfo(position);
        });
        loadGoodList();
    }

    @OnClick(R.id.btn_payment)
    void gotoPayment() {
        // An empty list returns silently; a list with no selected package shows a toast instead.
        if (adapter.getItemCount() == 0) return;
        FudaoGoodList.FudaoLessonPackage flp = adapter.getSelectedLessonPackage();
        if(flp == null){
            showToast("没有选择商品");
            return;
        }
        UmengEvent.onEvent(this, "ad_sy_fdksb_Bqzf");
        Intent intent = new Intent(this, FudaoPaymentActivity.class);
        intent.putExtra("extra_fudao_lesson", flp);
        // Request code 10 is the payment screen; on a successful result its data is read as the
        // payment id for the info page, and a failed result does nothing.
        rxHelp.startForResult(intent, 10)
                .subscribe(new YxSubscriber<YxHttpResult>() {
                    @Override
                    public void onNext(YxHttpResult result) {
                        if (result.isSuccess()) {
                            String id = (String) result.getData();
                            openPaySuccess(id);
                        }
                    }
                });
    }

    /**
     * 跳转到支付成功页面
     */
    void openPaySuccess(String id) {
        Intent intent = new Intent(this, FudaoPaySuccessfulActivity.class);
        intent.putExtra("extra_payment_id", id);
        // Request code 11 is the info page, which reports true after the note was submitted and
        // false when the user left without submitting.
        rxHelp.startForResult(intent, 11)
                .subscribe(new YxSubscriber<YxHttpResult>() {
                    @Override
                    public void onNext(YxHttpResult result) {
                        Intent intent = new Intent();
                        intent.putExtra("yxHttpResult", result);
                        // The child's result is forwarded unchanged under "yxHttpResult" with
                        // RESULT_OK, so this screen's caller gets the same outcome the info page
                        // reported.
                        setResult(RESULT_OK, intent);
                        // The order list opens only for a successful result whose data is true; in
                        // both cases the screen finishes below.
                        if(result.isSuccess() && (boolean) result.getData()){
                            startActivity(new Intent(FudaoGoodListActivity.this, MyPayOrderListActivity.class));
                        }
                        finish();
                    }
                });
    }

    /**
     * 加载辅导课列表
     */
    void loadGoodList() {
        showProgress();
        // A new task is made for each load; the subscription is registered through addDisposable,
        // and doFinally hides the progress view on completion, error or cancellation alike.
        addDisposable(new FudaoLessonTask().getGoodList()
                .compose(YxResultChecker.checkResult())
                .doFinally(this::dismissProgress)
                .subscribeWith(new YxSubscriber<YxHttpResult<FudaoGoodList>>() {
                    @Override
                    public void onNext(YxHttpResult<FudaoGoodList> result) {
                        List<FudaoGoodList.FudaoLessonPackage> list = result.getData().getFudaoLessonPackages();
                        setGoodList(list);
                    }
                }));
    }

    /**
     * 设置商品列表
     */
    void setGoodList(List<FudaoGoodList.FudaoLessonPackage> list) {
        // Replacing the items does not go through the click listener, so the detail area is
        // refreshed here by hand.
        adapter.setItems(list);
        // Index 0 is shown right after items are set, only when the package list is not empty.
        if (adapter.getItemCount() > 0) showGoodInfo(0);
    }

    /**
     * 展示商品详情
     */
    void showGoodInfo(int position) {
        // The position must be a valid adapter index; both callers pass either a clicked position
        // or 0 after checking the item count.
        FudaoGoodList.FudaoLessonPackage flp = (FudaoGoodList.FudaoLessonPackage) adapter.getItemAt(position);
        // With a promotion, the regular price is struck through and the promotion price shown,
        // e.g. price 1990 and promotion 990 show "￥" plus formatPrice(1990) struck and "￥" plus
        // formatPrice(990). A promotion of 0 or less shows only the regular price.
        if (flp.getPromotionPrice() > 0) {
            mTvPrice.setVisibility(View.VISIBLE);
            mTvPrice.getPaint().setAntiAlias(true);
            // Adds strike-through to the paint's flags and keeps the anti-alias flag set just
            // before.
            mTvPrice.getPaint().setFlags(mTvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            mTvPrice.setText("￥" + CommonUtils.formatPrice(flp.getPrice()));
            mPromotionPriceTv.setText("￥" + CommonUtils.formatPrice(flp.getPromotionPrice()));
        } else {
            // INVISIBLE rather than GONE keeps the view's space, so the layout does not shift when
            // switching between packages.
            mTvPrice.setVisibility(View.INVISIBLE);
            mPromotionPriceTv.setText("￥" + CommonUtils.formatPrice(flp.getPrice()));
        }
        // A lesson count of 20 shows as "20课时".
        mTvName.setText(flp.getLessonCount() + "课时");
        GlideUtil.loadImage(this, flp.getLargePicture(), R.drawable.order_big_a, mIvLarge);
    }
}
