/*
 * Shows the payment success screen and adapts it to the "type" extra: "vip", "xuebi" or
 * "point_mail". For those types a detail link opens the matching screen with NEW_TASK and
 * CLEAR_TOP. A combination vip or xuebi purchase also triggers a silent sign-up. On destroy it
 * posts a ReChargeEvent carrying the type to the default EventBus, so subscribers learn of the
 * completed payment whichever way the screen closed.
 */
package com.allalix.user.recharge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.event.ReChargeEvent;
import com.allalix.hfs.fudao.FuDaoActivityId;
import com.allalix.hfs.fudao.SignUpDialogHelper;
import com.allalix.ui.YxTitleBar;
import com.allalix.user.R;
import com.allalix.user.mine.activity.WalletActivity;
import com.allalix.user.mine.activity.XuebiActivity;

import org.greenrobot.eventbus.EventBus;

public class PaySuccessfullyActivity extends BaseActivity {


    private String type;
    private TextView detailText;
    private TextView tipText;
    private boolean isCombination;
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_ISCOMBINATION = "isCombination";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_successfully);

        // The type extra is required: initViews calls equals on it, so a missing extra throws
        // NullPointerException.
        type = getIntent().getStringExtra(EXTRA_TYPE);
        isCombination = getIntent().getBooleanExtra(EXTRA_ISCOMBINATION, false);
        initViews();
    }

    private void initViews() {

        YxTitleBar titleBar = (YxTitleBar) findViewById(R.id.title);
        titleBar.setTitle(R.string.pay_successfully);
        detailText = (TextView) findViewById(R.id.detail_tv);
        tipText = (TextView) findViewById(R.id.tv_pay_tip);

        titleBar.setOnLeftButtonClickListener(view -> finish());

        // Membership and xuebi purchases show the detail link. When the order was a combination,
        // they also sign the user up for the member course without a dialog.
        if (type.equals("vip") || type.equals("xuebi")) {
            if (isCombination) {
                new SignUpDialogHelper(this).signUpSilently(FuDaoActivityId.MEMBER_FUDAO_COURSE, true);
            }
            detailText.setVisibility(View.VISIBLE);
        } else {
            detailText.setVisibility(View.GONE);

        }

        // Runs after the branch above has hidden the link for this type. It shows the link again
        // with a purchase-specific headline, link text and tip.
        if (type.equals("point_mail")) {
            TextView tvPaySuccess = (TextView) findViewById(R.id.tv_pay_success);
            tvPaySuccess.setText("购买成功");
            detailText.setVisibility(View.VISIBLE);
            detailText.setText("立即查看");
            tipText.setText(getResources().getString(R.string.pay_successfully_tip));
        }


        // Each known type opens its own destination and closes this screen. Any other type does
        // nothing here, and its link was hidden above.
        detailText.setOnClickListener((v) -> {
            if (type.equals("vip")) {
                ARouter.getInstance().build("/app/memberCenter").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation();
                finish();
            } else if (type.equals("xuebi")) {
                Intent intent = new Intent(PaySuccessfullyActivity.this, XuebiActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else if (type.equals("point_mail")) {
                Intent intent = new Intent(PaySuccessfullyActivity.this, WalletActivity.class);
                intent.putExtra("index", 1);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Posted before super.onDestroy on every destroy, including closing with the title button
        // without touching the link.
        EventBus.getDefault().post(new ReChargeEvent(type));
        super.onDestroy();
    }
}
