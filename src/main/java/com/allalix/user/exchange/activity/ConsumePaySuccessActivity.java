/*
 * After a payment, lets the user apply the purchased virtual good right away. onCreate reads the
 * good code and the exchange body from the launching intent, quits with a toast if either is
 * missing, and otherwise wires up the title and detail button. Tapping the button sends the body
 * to CreditConsumeTask.exchangeCredit while a progress dialog shows. On success for the
 * exam-analysis good it opens the score report and posts UseRankVolumeEvent, and on failure it
 * shows a message.
 */
package com.allalix.user.exchange.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.event.UseRankVolumeEvent;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.YxButton;
import com.allalix.ui.YxTitleBar;
import com.allalix.user.R;
import com.allalix.user.exchange.CreditConsumeTask;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.creditmall.request.ExchangeServiceReq;
import com.allalix.yxrequest.enums.VirtualGoodCode;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

public class ConsumePaySuccessActivity extends BaseActivity {

    /**
     * Intent extra keys: the launcher puts a VirtualGoodCode under goodCode and a Serializable
     * exchange body under exchangeBody, since readIntentExtras casts the first to VirtualGoodCode.
     */
    public static final String EXTRA_GOOD_CODE = "goodCode";

    public static final String EXTRA_EXCHANGE_BODY = "exchangeBody";

    @BindView(R.id.title)
    YxTitleBar mTitle;

    @BindView(R.id.detail_tv)
    YxButton mDetailTv;

    private VirtualGoodCode goodCode;

    private Serializable exchangeBody;

    private CreditConsumeTask creditConsumeTask = new CreditConsumeTask();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consume_pay_success);
        ButterKnife.bind(this);
        // The extras have to be read before the null check below, because that check decides
        // whether the screen stays open.
        readIntentExtras();
        UmengEvent.onEvent(this,"value_xjzfcg_Bxjzfcg");
        if (exchangeBody == null || goodCode == null) {
            showToast("购买信息错误");
            finish();
        } else {
            bindListeners();
        }
    }

    private void readIntentExtras() {
        goodCode = (VirtualGoodCode) getIntent().getSerializableExtra(EXTRA_GOOD_CODE);
        exchangeBody = getIntent().getSerializableExtra(EXTRA_EXCHANGE_BODY);
    }

    private void bindListeners() {
        mTitle.setOnLeftButtonClickListener(v -> finish());
        mDetailTv.setOnClickListener(v -> {
            // The analytics event is logged only when the body is an ExchangeServiceReq.
            if (exchangeBody instanceof ExchangeServiceReq) {
                UmengEvent.onEvent(this,"value_xjzfcg_Bljsy");
            }
            consumeCredit((ExchangeServiceReq) exchangeBody);
        });
    }

    private void consumeCredit(ExchangeServiceReq req) {
        showProgress("使用中...");
        // doFinally dismisses the progress dialog whether the call succeeds, fails or is
        // cancelled.
        addDisposable(creditConsumeTask.exchangeCredit(req).doFinally(() -> dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult>() {
                    @Override
                    public void onResult(YxHttpResult result) {
                        handleConsumeResult(result);
                    }
                }));
    }

    private void handleConsumeResult(YxHttpResult result) {
        if (result.isSuccess()) {
            // Goods are compared by numeric code; a successful use of any other good leaves the
            // screen as it is.
            if (goodCode.getCode() == VirtualGoodCode.FUNCTION_EXAM_ANALYSIS.getCode()) {
                ARouter.getInstance().build("/exam/report/ScoreReportActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .withString("extra_examid", ((ExchangeServiceReq) exchangeBody).getParams().getExamId())
                        .navigation();
                EventBus.getDefault().post(new UseRankVolumeEvent());
            }
        } else {
            // Code 8701 gets the fixed toast meaning no usable vouchers; every other failure is
            // handed to result.showMessage.
            if (result.getCode() == 8701) {
                ToastUtils.show(this, "无可使用的券");
            } else {
                result.showMessage(this);
            }
        }
    }
}
