/*
 * Shows the order screen for one mall item, lets the user pick a quantity, prices it in credit,
 * study points or study coin, and submits the exchange through OrderDetailPresenter. onCreate
 * reads the item, its payment type and origin from the Intent, then asks the presenter for
 * balances and, for study-point orders, the delivery address. The presenter answers through the
 * view callbacks at the bottom. Quantity, total and submit-button state are shared fields that
 * refreshPrice recomputes after every count change and every balance update. Study-point orders
 * pass an address check and a confirm dialog before submitExchange, while other types submit
 * directly; the outcome opens ExchangeSuccessActivity or posts a GiveEvent.
 */
package com.allalix.hfs.credit.mall.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.credit.CreditPref;
import com.allalix.hfs.credit.R;
import com.allalix.hfs.credit.R2;
import com.allalix.hfs.credit.creditTask.activity.CreditTaskActivity;
import com.allalix.hfs.credit.creditTask.activity.ReceInformationActivity;
import com.allalix.hfs.credit.enums.PointPayThrough;
import com.allalix.hfs.credit.give.entity.GiveEvent;
import com.allalix.hfs.credit.mall.presenter.CreditMallContract;
import com.allalix.hfs.credit.mall.presenter.OrderDetailPresenter;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.log.LogUtils;
import com.allalix.ui.dialog.YxAddressDialog;
import com.allalix.utils.CommonUtils;
import com.allalix.yxrequest.creditmall.entity.Address;
import com.allalix.yxrequest.creditmall.entity.SoldGoodDetail;
import com.allalix.yxrequest.creditmall.request.ExchangeReq;

import org.greenrobot.eventbus.EventBus;

public class GoodOrderDetailActivity extends BaseActivity implements
        CreditMallContract.OrderDetailView {
    @BindView(R2.id.goodNameTv)
    TextView mGoodNameTv;
    @BindView(R2.id.creditCountTv)
    TextView mCreditCountTv;
    @BindView(R2.id.exchangeDesTv)
    TextView mExchangeDesTv;
    @BindView(R2.id.exchangeCountTv)
    TextView mExchangeCountTv;
    @BindView(R2.id.reduceExchangeCountBtn)
    ImageView mReduceExchangeCountBtn;
    @BindView(R2.id.addExchangeCountBtn)
    ImageView mAddExchangeCountBtn;
    @BindView(R2.id.ownCreditCountTv)
    TextView mOwnCreditCountTv;
    @BindView(R2.id.earnCreditTv)
    TextView mEarnCreditTv;
    @BindView(R2.id.spendCreditCountTv)
    TextView mSpendCreditCountTv;
    @BindView(R2.id.submitBtn)
    Button    mSubmitBtn;
    @BindView(R2.id.tv_pay_credit)
    TextView  mTvPayCredit;
    /**
     * Quantity chosen by the user; it starts at 1 and the reduce button never takes it below 1.
     */
    int exchangeCount = 1;
    /**
     * Total cost last computed by refreshPrice (unit price times exchangeCount); exchangeSuccess
     * forwards it as costCount.
     */
    float totalPrice = 0;
    /**
     * Read from the Intent in onCreate and dereferenced with no null check, so callers must supply
     * it.
     */
    SoldGoodDetail soldGoodDetail;
    /**
     * 1 selects credit. refreshPrice and submitExchange test the literal 7 for study points, while
     * the click handlers and requestOrderDetail compare with PointPayThrough.STUDYPOINT's value.
     * refreshPrice prices any other value in study coin.
     */
    int            exchangeType;
    String         soldGoodId;
    private OrderDetailPresenter presenter;
    /**
     * Filled in onGetAddressSucc after presenter.loadAddress; it stays null for non-study-point
     * types or until that answer arrives.
     */
    private Address address;
    /**
     * Kept so onActivityResult can dismiss the open dialog before showing one with the edited
     * address.
     */
    private YxAddressDialog addressDialog;
    public static final String KEY_SOLD_GOOD_DETAIL = "key_sold_good_detail";
    public static final String KEY_EXCHANGE_TYPE_SUCC = "key_exchange_type_succ";
    // 0: purchase, otherwise paying for a gift
    private int soldGoodFrom = 0;
    /**
     * Sent under KEY_EXCHANGE_TYPE_SUCC by exchangeFail, so the result screen gets the failure
     * case.
     */
    public static final int EXCHANGE_ERROR = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_order_detail);
        ButterKnife.bind(this);
        presenter = new OrderDetailPresenter(this);
        // Balances arrive later through onGetCurrencyInfo, which stores them and re-runs
        // refreshPrice.
        presenter.loadCurrencyInfo();
        soldGoodDetail = (SoldGoodDetail) getIntent().getSerializableExtra
                (KEY_SOLD_GOOD_DETAIL);
        soldGoodId = getIntent().getStringExtra("key_sold_good_id");
        // Defaults to 1 (credit) when the extra is absent.
        exchangeType = getIntent().getIntExtra("key_exchange_type", 1);
        soldGoodFrom = getIntent().getIntExtra("key_sold_good_from", 0);
        // With a purchase limit of 1 the count can't leave 1, so the minus button starts greyed
        // with the minimum hint shown.
        if (soldGoodDetail.getPurchaseLimit() == 1) {
            mReduceExchangeCountBtn.setImageResource(R.drawable.jfsc_icon_jian_gray);
            mExchangeDesTv.setVisibility(View.VISIBLE);
            mExchangeDesTv.setText("数量最少1");
        }
        initListeners();
        requestOrderDetail();
    }

    private void initListeners() {
        mAddExchangeCountBtn.setOnClickListener((View view) -> {
            // Every tap clears the minimum hint and restores the active minus icon, even when the
            // limit message then takes its place.
            mExchangeDesTv.setVisibility(View.GONE);
            mReduceExchangeCountBtn.setImageResource(R.drawable.jfsc_icon_jian_default);
            // Only items with at least one specification can be incremented; the first
            // specification supplies the stock.
            if (soldGoodDetail.getSpecifications() != null && soldGoodDetail.getSpecifications
                    ().size() > 0) {
                // A purchase limit of -1 skips this check. Example: with limit 3 and count 3, the
                // limit message shows and the count stays.
                if (soldGoodDetail.getPurchaseLimit() != -1 && exchangeCount >= soldGoodDetail
                        .getPurchaseLimit()) {
                    mExchangeDesTv.setVisibility(View.VISIBLE);
                    mExchangeDesTv.setText("已达到限兑上限");
                } else if (exchangeCount < soldGoodDetail.getSpecifications().get(0)
                                                         .getLeftQuantity() || TextUtils
                        .equals(String.valueOf(soldGoodDetail.getSpecifications()
                                                             .get(0).getLeftQuantity()),
                                "-0.5")) {
                    // Reached when the count is below the first specification's left quantity, or
                    // when its string form equals the literal tested above. Example: with left
                    // quantity 5, count 4 becomes 5 and the next tap shows the limit message.
                    exchangeCount++;
                    mExchangeCountTv.setText("" + exchangeCount);
                    refreshPrice();
                } else {
                    mExchangeDesTv.setVisibility(View.VISIBLE);
                    mExchangeDesTv.setText("已达到限兑上限");
                }
            }
        });
        mReduceExchangeCountBtn.setOnClickListener(view -> {
            // At 1 it only greys the icon and shows the minimum hint; refreshPrice runs in both
            // branches.
            if (exchangeCount > 1) {
                exchangeCount--;
                mExchangeCountTv.setText("" + exchangeCount);
            } else {
                mReduceExchangeCountBtn.setImageResource(R.drawable.jfsc_icon_jian_gray);
                mExchangeDesTv.setVisibility(View.VISIBLE);
                mExchangeDesTv.setText("数量最少1");
            }
            refreshPrice();
        });
        mSubmitBtn.setOnClickListener(view -> {
            // A study-point order with a complete address goes to the confirm dialog. Without one,
            // ReceInformationActivity opens with request code 0, prefilled with any partial
            // address.
            if (exchangeType == PointPayThrough.STUDYPOINT.getValue()) {
                UmengEvent.onEvent(context(), "kf_xfsc_Bqrdh");
                if (isAddressComplete(address)) {
                    showAddressDialog(address);
                } else {
                    Intent intent = new Intent(this, ReceInformationActivity.class);
                    if (address != null) {
                        intent.putExtra("address", address);
                    }
                    startActivityForResult(intent, 0);
                }
            } else {
                submitExchange();
            }
        });
        // Type 1 logs the click before opening the task screen, the study-point type opens it
        // without logging, and other types do nothing.
        mEarnCreditTv.setOnClickListener(view -> {
            if (exchangeType == 1) {
                LogUtils.logEvent("sc_ddxq_zjf_click");
                startActivity(new Intent(this, CreditTaskActivity.class));
            } else if (exchangeType == PointPayThrough.STUDYPOINT.getValue()) {
                startActivity(new Intent(this, CreditTaskActivity.class));
            }
        });
        // Sets the initial price and button state before any balance arrives from the presenter,
        // using whatever CreditPref already holds.
        refreshPrice();
    }

    /**
     * True only when the address exists and all six fields are non-empty; any empty field sends
     * the user to the edit screen instead.
     */
    private boolean isAddressComplete(Address address) {
        if (address == null) {
            return false;
        }
        return !TextUtils.isEmpty(address.getReceiver())
                && !TextUtils.isEmpty(address.getPhone())
                && !TextUtils.isEmpty(address.getProvince())
                && !TextUtils.isEmpty(address.getCity())
                && !TextUtils.isEmpty(address.getCounty())
                && !TextUtils.isEmpty(address.getAddress());
    }

    /**
     * Sends the order for the first specification only; with no specifications nothing is sent.
     * Type 1 is sent as credit payment, 7 as study points and any other type as study coin, the
     * balance refreshPrice checks.
     */
    private void submitExchange() {
        if (soldGoodDetail.getSpecifications() != null && soldGoodDetail.getSpecifications()
                                                                         .size() > 0) {
            UmengEvent.onEvent(this, "jf_sc_hg_Bqr");
            LogUtils.logEvent("sc_ddxq_qrdh_click");
            ExchangeReq req = new ExchangeReq();
            req.setSoldGood(soldGoodId);//兑换的id
            req.setPayThrough((exchangeType == 1 ? PointPayThrough.CREDIT
                    : exchangeType == 7 ? PointPayThrough.STUDYPOINT : PointPayThrough.XUEBI).getValue());//支付方式
            req.setSpecification(soldGoodDetail.getSpecifications().get(0).getKey());
            req.setNumber(exchangeCount);
            presenter.exchange(req);
        }
    }

    private void showAddressDialog(final Address address) {
        String pPre = address.getProvince();
        String cPre = address.getCity();
        String aPre = address.getCounty();
        // When province equals city, only city and county are joined: province A, city A, county B
        // gives AB, while province A, city C, county B gives ACB.
        String province = TextUtils.equals(pPre, cPre) ? (cPre + aPre) : (pPre + cPre + aPre);
        // Confirm sends the order; the edit button reopens ReceInformationActivity with request
        // code 0 and this address.
        addressDialog = new YxAddressDialog.Builder(this)
                .setOnConfirmListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UmengEvent.onEvent(context(), "kf_xfsc_qrsjxx_Bqrdh");
                        submitExchange();
                    }
                }).setUserInfo(address.getReceiver(), address.getPhone(), province + address.getAddress())
                .setRightButton("修改", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(GoodOrderDetailActivity.this,
                                ReceInformationActivity.class);
                        intent.putExtra("address", address);
                        startActivityForResult(intent, 0);
                    }
                })
                .create();
        addressDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 0 that carries an address reopens the confirm dialog, and
        // the previous dialog is dismissed first so two are not stacked.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            Address address = (Address) data.getSerializableExtra("address");
            if (address == null) {
                return;
            }
            if (addressDialog != null) {
                addressDialog.dismiss();
            }
            showAddressDialog(address);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so labels and balance are reread from CreditPref after returning
        // from another screen; any type other than 1 gets the study-point wording and balance.
        mEarnCreditTv.setText(exchangeType == 1 ? "赚积分" : "赚学分");
        mTvPayCredit.setText(exchangeType == 1 ? "支付积分" : "支付学分");
        mEarnCreditTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        mGoodNameTv.setText(soldGoodDetail.getName());
        mOwnCreditCountTv.setText((exchangeType == 1 ? "拥有积分 " : "拥有学分") +
                (exchangeType == 1 ? CreditPref.getCredit() : CreditPref.getStudyPoint()));
    }

    private void requestOrderDetail() {
        // Only study-point orders load an address; the answer arrives in onGetAddressSucc.
        if (exchangeType == PointPayThrough.STUDYPOINT.getValue()) {
            presenter.loadAddress();
        }
    }

    /**
     * Prices the first specification in the currency chosen by exchangeType, using the regular
     * price when the promotion value is -1. Example: pointPrice 100, pointPromotion -1 and count 3
     * give price 100 and total 300; with 250 credit the button is disabled with the insufficient
     * text, otherwise enableSubmitButton restores it. Nothing changes when there are no
     * specifications.
     */
    private void refreshPrice() {
        if (soldGoodDetail.getSpecifications() != null && soldGoodDetail.getSpecifications()
                                                                         .size() > 0) {
            SoldGoodDetail.SpecificationsBean specification = soldGoodDetail.getSpecifications()
                                                                            .get(0);
            if (exchangeType == 1) {
                float price = specification.getPointPromotion() == -1 ? specification
                        .getPointPrice() : specification.getPointPromotion();
                mCreditCountTv.setText("积分" + CommonUtils.formatFloat(price));
                totalPrice = price * exchangeCount;
                mSpendCreditCountTv.setText("积分" + CommonUtils.formatFloat(totalPrice));
                if (CreditPref.getCredit() < price * exchangeCount) {
                    mSubmitBtn.setBackgroundColor(getResources().getColor(R.color.r15));
                    mSubmitBtn.setTextColor(getResources().getColor(R.color.r09));
                    mSubmitBtn.setText("积分不足");
                    mSubmitBtn.setEnabled(false);
                } else {
                    enableSubmitButton();
                }
            } else if (exchangeType == 7){
                float price = specification.getStudyPointPromotion() == -1 ? specification
                        .getStudyPointPrice() : specification.getStudyPointPromotion();
                mCreditCountTv.setText("学分" + CommonUtils.formatFloat(price));
                totalPrice = price * exchangeCount;
                mSpendCreditCountTv.setText("学分" + CommonUtils.formatFloat(totalPrice));
                if (CreditPref.getStudyPoint() < price * exchangeCount) {
                    mSubmitBtn.setBackgroundColor(getResources().getColor(R.color.r15));
                    mSubmitBtn.setTextColor(getResources().getColor(R.color.r09));
                    mSubmitBtn.setText("学分不足");
                    mSubmitBtn.setEnabled(false);
                } else {
                    enableSubmitButton();
                }
            } else {//学币
                float price = specification.getStudyCoinPromotionFloat() == -1 ?
                        specification.getStudyCoinPriceFloat() :
                        specification.getStudyCoinPromotionFloat();
                mCreditCountTv.setText("学币" + CommonUtils.formatFloat(price));
                totalPrice = price * exchangeCount;
                mSpendCreditCountTv.setText("学币" + CommonUtils.formatFloat(totalPrice));
                if (CreditPref.getStudyCoin() < price * exchangeCount) {
                    mSubmitBtn.setBackgroundColor(getResources().getColor(R.color.r15));
                    mSubmitBtn.setTextColor(getResources().getColor(R.color.r09));
                    mSubmitBtn.setText("学币不足");
                    mSubmitBtn.setEnabled(false);
                } else {
                    enableSubmitButton();
                }
            }
        }
    }

    /**
     * Undoes the disabled look that refreshPrice sets, since a lower count or a new balance can
     * make the order affordable again.
     */
    private void enableSubmitButton() {
        mSubmitBtn.setBackgroundResource(R.drawable.yx_btn_a_06_selector);
        mSubmitBtn.setTextColor(getResources().getColor(R.color.c01));
        mSubmitBtn.setText("确认兑换");
        mSubmitBtn.setEnabled(true);
    }

    @Override
    public void exchangeSuccess() {
        // Origin 0 opens the result screen with the cost and closes this one; a gift payment only
        // posts GiveEvent and leaves this screen open.
        if (soldGoodFrom == 0) {
            Intent intent = new Intent(this, ExchangeSuccessActivity.class);
            intent.putExtra("key_exchange_type", exchangeType);
            intent.putExtra("costCount", totalPrice);
            startActivity(intent);
            finish();
        } else {
            EventBus.getDefault().post(new GiveEvent("success"));
        }
    }

    @Override
    public void exchangeFail() {
        // Failure reuses the result screen, flagged with EXCHANGE_ERROR.
        Intent intent = new Intent(this, ExchangeSuccessActivity.class);
        intent.putExtra("key_exchange_type", exchangeType);
        intent.putExtra(KEY_EXCHANGE_TYPE_SUCC, EXCHANGE_ERROR);
        startActivity(intent);
        finish();
    }

    @Override
    public void onGetCurrencyInfo(int credit, float studyCoin, int studyCredit) {
        // Balances are cached in CreditPref, which onResume and refreshPrice read, and the price
        // is then rechecked against them.
        CreditPref.setCredit(credit);
        CreditPref.setStudyCoin(studyCoin);
        CreditPref.setStudyPoint(studyCredit);
        mOwnCreditCountTv.setText((exchangeType == 1 ? "拥有积分 " : "拥有学分") +
                (exchangeType == 1 ? CreditPref.getCredit() : CreditPref.getStudyPoint()));
        refreshPrice();
    }

    @Override
    public void onGetAddressSucc(Address address) {
        // Only stored here; the submit button's handler reads it.
        this.address = address;
    }
}
