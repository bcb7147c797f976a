/*
 * Shows one points-mall item and routes the user to the order screen. onCreate reads the item id
 * and origin from the Intent and asks a GoodDetailPresenter to load the item. When the detail
 * arrives through onGetGoodDetail, the description, prices, purchase limit, stock and picture
 * banner are filled in. The same callback picks exchangeType from which prices are not -1. The
 * submit button then opens GoodOrderDetailActivity, first asking for a payment path when both are
 * allowed.
 */
package com.allalix.hfs.credit.mall.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.credit.CreditPref;
import com.allalix.hfs.credit.R;
import com.allalix.hfs.credit.enums.PointPayThrough;
import com.allalix.hfs.credit.mall.adapter.GoodDetailPicAdapeter;
import com.allalix.hfs.credit.mall.presenter.CreditMallContract;
import com.allalix.hfs.credit.mall.presenter.GoodDetailPresenter;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.log.LogUtils;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.AutoScrollViewPager;
import com.allalix.ui.YxDisplayUtil;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.ui.scanner.CirclePageIndicator;
import com.allalix.utils.GlideUtil;
import com.allalix.yxrequest.creditmall.entity.SoldGoodDetail;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.net.URL;

/**
 * 积分商城商品的详情
 */

public class GoodDetailActivity extends BaseActivity implements CreditMallContract.GoodDetailView{

    /**
     * These keys are read from the incoming Intent and written again into the Intent for
     * GoodOrderDetailActivity, so both screens must agree on them.
     */
    public static final String KEY_SOLD_GOOD_FROM = "key_sold_good_from";
    public static final String KEY_SOLD_GOOD_ID = "key_sold_good_id";
    public static final String KEY_EXCHANGE_TYPE = "key_exchange_type";

    @BindView(R.id.bannerFL)
    FrameLayout mBannerFl;
    @BindView(R.id.goodNameTv)
    TextView mGoodNameTv;
    @BindView(R.id.goodDescriptionTv)
    TextView mGoodDescriptionTv;
    @BindView(R.id.storeCountTv)
    TextView mStoreCountTv;
    @BindView(R.id.submitBtn)
    Button mSubmitBtn;
    @BindView(R.id.goodOriginPriceTv)
    TextView mGoodOriginPriceTv;
    @BindView(R.id.goodXuebiOriginPriceTv)
    TextView mGoodXuebiOriginPriceTv;
    @BindView(R.id.goodPromotionPriceTv)
    TextView mGoodPromotionPriceTv;
    @BindView(R.id.goodXuebiPromotionPriceTv)
    TextView mGoodXuebiPromotionPriceTv;
    @BindView(R.id.limitBuyCountTv)
    TextView mLimitBuyCountTv;
    @BindView(R.id.ad_auto_scroll_pager)
    AutoScrollViewPager mAdViewPager;
    @BindView(R.id.indicator)
    CirclePageIndicator mIndicator;

    /**
     * Read once in onCreate and forwarded unchanged to the order screen.
     */
    String soldGoodId;
    /**
     * Stays 0 when the first specification has both prices at -1; exchangeGood then ignores the
     * click.
     */
    private int exchangeType;       //兑换的方式 1.积分 2.学分 3.积分or学分

    /**
     * Target pixel width for description images: the screen width minus 28dp.
     */
    private int imageWidth;
    /**
     * Defaults to 0 when the Intent has no origin extra, and is only passed on to the order
     * screen.
     */
    private int soldGoodFrom = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_detail);
        ButterKnife.bind(this);
        UmengEvent.onEvent(GoodDetailActivity.this,"jf_sc_hg_Bspxq");
        int width = getWindowManager().getDefaultDisplay().getWidth();
        // Example: a 1080px-wide screen at density 1 gives 1080 - 28 = 1052.
        imageWidth = width - YxDisplayUtil.dpToPx(this, 28);
        // Setting the height to the screen width makes the banner square.
        mBannerFl.getLayoutParams().height = width;
        soldGoodId = getIntent().getStringExtra(KEY_SOLD_GOOD_ID);
        soldGoodFrom = getIntent().getIntExtra(KEY_SOLD_GOOD_FROM,0);

        GoodDetailPresenter goodDetailPresenter = new GoodDetailPresenter(this);
        goodDetailPresenter.loadGoodDetail(soldGoodId);
    }

    /**
     * Supplies images for img tags while Html.fromHtml parses the description; returning null
     * leaves that image out.
     */
    Html.ImageGetter imageGetter = new Html.ImageGetter() {

        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable;
            URL url;
            try {
                // The URL is built only so that a malformed source throws and ends in the catch
                // below.
                url = new URL(source);
                drawable = GlideUtil.loadDrawable(GoodDetailActivity.this,source);

                if (drawable != null) {
                    // Scales to imageWidth and keeps the aspect ratio, e.g. a 500x250 image at
                    // width 1052 gets height 1052*250/500 = 526; a zero intrinsic width throws
                    // ArithmeticException, which the catch turns into null.
                    drawable.setBounds(0, 0, imageWidth, imageWidth * drawable.getIntrinsicHeight()
                            / drawable.getIntrinsicWidth());
                }
            } catch (Exception e) {
                LogUtils.error("getDrawable", e.getMessage());
                return null;
            }
            return drawable;
        }
    };

    @Override
    public void onGetGoodDetail(SoldGoodDetail soldGoodDetail) {
        // HTML parsing, including every image load done by imageGetter, runs inside this Flowable
        // chain; the spanned text is set on the view only in onResult.
        Flowable.just(soldGoodDetail.getDescription()).map(new Function<String, Spanned>() {
            @Override
            public Spanned apply(String str) throws Exception {
                return Html.fromHtml(str, imageGetter, null);
            }
        }).compose(YxSchedulers.applySchedulers()).subscribe(new YxSubscriber<Spanned>() {
            @Override
            public void onResult(Spanned spanned) {
                mGoodDescriptionTv.setText(spanned);
            }
        });
        mGoodNameTv.setText(soldGoodDetail.getName());

        //设置最多能兑换的件数
        if(soldGoodDetail.getPurchaseLimit() == -1 || soldGoodDetail.getPurchaseLimit() == 0){
            // A limit of -1 or 0 hides the label; any other value, e.g. 2, shows "限兑2件".
            mLimitBuyCountTv.setVisibility(View.GONE);
        }else{
            mLimitBuyCountTv.setVisibility(View.VISIBLE);
            mLimitBuyCountTv.setText("限兑"+soldGoodDetail.getPurchaseLimit()+"件");
        }

        // Only the first specification is read; with no specifications, exchangeType and the price
        // views stay unset.
        if (soldGoodDetail.getSpecifications() != null && soldGoodDetail.getSpecifications().size() > 0 ) {
            //目前每一个页面只有一个兑换item
            SoldGoodDetail.SpecificationsBean specificationsBean = soldGoodDetail.getSpecifications().get(0);
            // A price of -1 marks that payment path as unavailable.
            if (specificationsBean.getPointPrice() != -1 && specificationsBean.getStudyPointPrice() != -1) {
                //积分学分都可以
                exchangeType = 3;
                CreditPref.bindStruckCredit(this, mGoodOriginPriceTv, mGoodPromotionPriceTv,specificationsBean.getPointPrice() ,specificationsBean.getPointPromotion(),"积分: " );
                CreditPref.bindStruckCredit(this, mGoodXuebiOriginPriceTv, mGoodXuebiPromotionPriceTv,specificationsBean.getStudyPointPrice() ,specificationsBean.getStudyPointPromotion(),"学分: " );
            } else if (specificationsBean.getPointPrice() != -1) {
                //只能积分兑换
                exchangeType = 1;
                CreditPref.bindStruckCredit(this, mGoodOriginPriceTv, mGoodPromotionPriceTv,specificationsBean.getPointPrice() ,specificationsBean.getPointPromotion(),"积分: " );
            } else if (specificationsBean.getStudyPointPrice() != -1) {
                //只能学分兑换
                exchangeType = 2;
                // Study-point-only items reuse the point price views, so the second pair of price
                // views stays unset.
                CreditPref.bindStruckCredit(this, mGoodOriginPriceTv, mGoodPromotionPriceTv,specificationsBean.getStudyPointPrice() ,specificationsBean.getStudyPointPromotion(),"学分: " );
            }
        }

        // No chances left disables the button before the click listener is attached; a disabled
        // button delivers no clicks.
        if(soldGoodDetail.getLeftChance() == 0){
            disableSubmit("已达到限兑上线");
        }

        //设置库存处理
        if (soldGoodDetail.getSpecifications() != null && soldGoodDetail.getSpecifications().size() > 0) {
            // A left quantity that prints as "-0.5" hides the stock line, and the check below
            // keeps it from disabling the button. setText still runs on the hidden view.
            if (String.valueOf(soldGoodDetail.getSpecifications().get(0).getLeftQuantity()).equals("-0.5")) {
                mStoreCountTv.setVisibility(View.GONE);
            }
            mStoreCountTv.setText("库存 " + (int) soldGoodDetail.getSpecifications().get(0).getLeftQuantity());
            // Example: a quantity of 3.0 shows "库存 3" and keeps the button enabled. A quantity of
            // 0 shows "库存 0" and disables the button.
            if (soldGoodDetail.getSpecifications().get(0).getLeftQuantity() <= 0 && !String.valueOf(soldGoodDetail.getSpecifications().get(0).getLeftQuantity()).equals("-0.5")) {
                disableSubmit("告馨");
            }
        }

        if (soldGoodDetail.getPictures() != null) {
            GoodDetailPicAdapeter goodDetailPicAdapeter = new GoodDetailPicAdapeter(context(), soldGoodDetail.getPictures());
            // Auto-scroll starts here and is stopped in onDestroy.
            mAdViewPager.setInterval(3000L);
            mAdViewPager.setAutoScrollDurationFactor(4.0);
            mAdViewPager.startAutoScroll();
            mAdViewPager.setAdapter(goodDetailPicAdapeter);
            mIndicator.setViewPager(mAdViewPager);
            // The indicator shows only when there is more than one picture.
            mIndicator.setVisibility(soldGoodDetail.getPictures().size() > 1 ? View.VISIBLE : View.GONE);
        }
        // The listener keeps this detail object, so a later callback replaces both the listener
        // and the item it submits.
        mSubmitBtn.setOnClickListener(view -> {
            LogUtils.logEvent("sc_spxq_wydh_click");
            exchangeGood(soldGoodDetail);
        });
    }

    /**
     * Maps exchangeType to a payment path and a tracking event. Type 3 defers the choice to a
     * dialog with one button per path.
     */
    private void exchangeGood(SoldGoodDetail  soldGoodDetail) {
        switch (exchangeType) {
            case 1:
                UmengEvent.onEvent(GoodDetailActivity.this,"jf_sc_hg_Bdh");
                openOrderDetail(soldGoodDetail, PointPayThrough.CREDIT.getValue());
                break;
            case 2:
                UmengEvent.onEvent(GoodDetailActivity.this,"kf_xfsc_Bwydh");
                openOrderDetail(soldGoodDetail, PointPayThrough.STUDYPOINT.getValue());
                break;
            case 3:
                DialogUtil.buildChoiceDialog(this, "积分兑换", "学分兑换", view -> {
                    UmengEvent.onEvent(GoodDetailActivity.this,"jf_sc_hg_Bdh");
                    openOrderDetail(soldGoodDetail, PointPayThrough.CREDIT.getValue());
                }, view -> {
                    UmengEvent.onEvent(GoodDetailActivity.this,"kf_xfsc_Bwydh");
                    openOrderDetail(soldGoodDetail, PointPayThrough.STUDYPOINT.getValue());
                }).setNegativeButton(R.string.cancle, (dialog, which) -> dialog.dismiss()).create().show();
                break;
            // Reached when exchangeType is still 0, so the click does nothing.
            default:
                break;

        }
    }

    /**
     * 跳转到订单的详情页，兑换类型和兑换路径
     *
     * @param payThrough payThrough
     */
    private void openOrderDetail(SoldGoodDetail soldGoodDetail, int payThrough) {
        // Passes the full detail object, so SoldGoodDetail has to fit one of the Parcelable or
        // Serializable putExtra overloads.
        Intent intent = new Intent(this, GoodOrderDetailActivity.class);
        intent.putExtra(KEY_EXCHANGE_TYPE, payThrough);
        intent.putExtra(KEY_SOLD_GOOD_ID, soldGoodId);
        intent.putExtra("key_sold_good_detail", soldGoodDetail);
        intent.putExtra(KEY_SOLD_GOOD_FROM,soldGoodFrom);
        startActivity(intent);
    }


    /**
     * Greys out the button, disables it and replaces its label with the given text; nothing here
     * enables it again.
     */
    private void disableSubmit(String illegal_description) {
        mSubmitBtn.setBackgroundColor(getResources().getColor(R.color.r15));
        mSubmitBtn.setTextColor(getResources().getColor(R.color.r09));
        mSubmitBtn.setEnabled(false);
        mSubmitBtn.setText(illegal_description);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the scrolling started in onGetGoodDetail so the pager does not keep scheduling
        // page changes.
        mAdViewPager.stopAutoScroll();
    }
}
