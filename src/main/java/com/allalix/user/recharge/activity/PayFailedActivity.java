/*
 * Shows a payment failure screen whose headline and extra content depend on which screen sent the
 * user here, named by the FAILED_FROM extra. Retry does not restart the payment; it opens the
 * order list and closes this screen. In parallel, customer-service contact details are fetched
 * through FudaoLessonTask and written into the telephone and WeChat text views. Results that
 * report failure are filtered out, so those views keep their layout text. Leaving through the
 * title bar or the back key logs the same analytics event.
 */
package com.allalix.user.recharge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.YxTitleBar;
import com.allalix.user.R;
import com.allalix.user.mine.activity.MyPayOrderListActivity;
import com.allalix.user.recharge.fudaolessonpackages.FudaoLessonTask;
import com.allalix.yxrequest.config.entity.FudaoGoodKefu;

import io.reactivex.functions.Predicate;

public class PayFailedActivity extends BaseActivity {


    private YxTitleBar titleBar;
    private TextView payFailedText;
    private TextView retryPayText;
    private TextView subText;
    private LinearLayout subLayout;
    private TextView telephoneText;
    private TextView wechatText;

    public static final String FAILED_FROM = "failed_from";
    /**
     * Values the caller puts under FAILED_FROM; each names the screen that started the payment.
     */
    public static final String FAILED_FROM_LESSON_PACKAGE = "FudaoPaymentActivity";
    public static final String FAILED_FROM_LESSON_SIGN_UP = "OrderDetailActivity";
    public static final String FAILED_FROM_RECHARGE = "RechargeActivity";

    /**
     * Null when the extra is missing; then no branch in initViews matches, the headline stays
     * pay_failed, and neither sub view is made visible here.
     */
    private String failedFrom;

    private FudaoLessonTask lessonTask = new FudaoLessonTask();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_failed);

        failedFrom = getIntent().getStringExtra(FAILED_FROM);

        initViews();

        loadKefuInfo();
    }

    private void initViews() {
        titleBar = (YxTitleBar) findViewById(R.id.title);
        titleBar.setTitle(getString(R.string.pay_failed));
        payFailedText = (TextView) findViewById(R.id.pay_failed_tv);
        payFailedText.setText(getString(R.string.pay_failed));
        retryPayText = (TextView) findViewById(R.id.retry_pay_tv);
        retryPayText.setText(getString(R.string.pay_retry));
        subText = (TextView) findViewById(R.id.pay_failed_sub_tv);
        subLayout = (LinearLayout) findViewById(R.id.pay_failed_sub_ll);
        telephoneText = (TextView) findViewById(R.id.telephone_tv);
        wechatText = (TextView) findViewById(R.id.wechat_tv);

        // TextUtils.equals accepts null on either side. Recharge and lesson sign-up show the
        // single subText, while the lesson package shows subLayout, which holds the contact rows.
        // Both lesson cases use the sign_up_failed headline.
        if (TextUtils.equals(FAILED_FROM_RECHARGE, failedFrom)){
            payFailedText.setText(getString(R.string.pay_failed));
            subText.setVisibility(View.VISIBLE);

        } else if (TextUtils.equals(FAILED_FROM_LESSON_SIGN_UP, failedFrom)){
            payFailedText.setText(getString(R.string.sign_up_failed));
            subText.setVisibility(View.VISIBLE);

        } else if (TextUtils.equals(FAILED_FROM_LESSON_PACKAGE, failedFrom)){
            payFailedText.setText(getString(R.string.sign_up_failed));
            subLayout.setVisibility(View.VISIBLE);

        }
        retryPayText.setText(getString(R.string.pay_retry));

        titleBar.setOnLeftButtonClickListener(view -> {
            UmengEvent.onEvent(this, "value_zfsb_Bfh");
            finish();
        });


        // Logs the retry event, sends the user to the order list to pay again from there, and
        // closes this screen so back does not return to it.
        retryPayText.setOnClickListener((v) -> {
            UmengEvent.onEvent(this, "value_zfsb_Bcxzf");
            Intent _i = new Intent(PayFailedActivity.this, MyPayOrderListActivity.class);
            _i.setClass(PayFailedActivity.this, MyPayOrderListActivity.class);
            startActivity(_i);

            finish();
        });
    }

    /**
     * The subscription is registered through the base activity's addDisposable. The filter drops
     * any result whose isSuccess is false, so onResult only ever sees a successful result. Each
     * row is its label string followed directly by the value, e.g. the advisory_telephone label
     * plus the returned number.
     */
    void loadKefuInfo(){
        addDisposable(lessonTask.getKefu()
                .filter((Predicate<YxHttpResult<FudaoGoodKefu>>) (goodKefuYxhttpResult) -> {
                    return goodKefuYxhttpResult.isSuccess();
                })
                .subscribeWith(new YxSubscriber<YxHttpResult<FudaoGoodKefu>>() {
                    @Override
                    public void onResult(YxHttpResult<FudaoGoodKefu> lessonGoodYxHttpResult) {
                        FudaoGoodKefu _info = lessonGoodYxHttpResult.getData();
                        String tel = context().getString(R.string.advisory_telephone) + _info.getTelephone();
                        telephoneText.setText(tel);
                        String wxcode = context().getString(R.string.advisory_wechat) + _info.getWechat();
                        wechatText.setText(wxcode);

                    }
                }));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key logs the same event as the title bar button, then falls through to
        // the default handling that closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            UmengEvent.onEvent(this, "value_zfsb_Bfh");
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
