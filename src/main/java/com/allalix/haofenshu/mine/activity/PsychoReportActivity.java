/*
 * Shows the result of a finished psychological assessment and lets the student claim a one-time
 * coin reward. onCreate reads the assessment number from the intent, wires the gift button and
 * asks the presenter for the report. The presenter calls back onGetPsychoReport, which fills two
 * highlighted report lines and sets the gift button's state. A gift click posts the claim, and its
 * result arrives in onPostPsychoFinishGift.
 */
package com.allalix.haofenshu.mine.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.mine.contract.PsychoScalesContract;
import com.allalix.haofenshu.mine.presenter.PsychoReportPresenter;
import com.allalix.haofenshu.utils.PrefUtil;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.yxrequest.psychoScales.entity.PsychoGift;
import com.allalix.yxrequest.psychoScales.entity.PsychoPostResult;

public class PsychoReportActivity extends BaseActivity implements PsychoScalesContract.PsychoReportView {
    TextView tvReport1;
    TextView tvReport2;
    TextView tvGift;
    ImageView ivGiftIcon;
    RelativeLayout btnGift;
    String pyschoNo;
    private PsychoReportPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_psychoreport, R.id.back);
        setEventId("wd_cpjg_self_in");
        // The key is shared with PsychologicalAssessmentActivity, which passes this same number
        // when it opens this screen.
        pyschoNo = getIntent().getStringExtra(PsychologicalAssessmentActivity.PYSCHO_NO);
        tvReport1 = findViewById(R.id.tv_psycho_report_1);
        tvReport2 = findViewById(R.id.tv_psycho_report_2);
        tvGift = findViewById(R.id.tv_psycho_report_gift);
        ivGiftIcon = findViewById(R.id.iv_psycho_report_gift_icon);
        btnGift = findViewById(R.id.btn_psycho_report_gift);
        // While shielding is on, the gift button is hidden entirely. Otherwise it is shown, and
        // its enabled state is set later from the report.
        if (ShieldUtil.isShieldEnabled()) {
            btnGift.setVisibility(View.GONE);
        } else {
            btnGift.setVisibility(View.VISIBLE);
        }
        btnGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress("领取中...");
                // presenter is assigned below, but clicks can only arrive after onCreate returns,
                // so it is set by then.
                presenter.postFinishGift(pyschoNo);
            }
        });
        presenter = new PsychoReportPresenter(this);
        presenter.loadReport(pyschoNo);
    }

    /**
     * A null result leaves the button as it was; the caller still dismisses the progress dialog
     * afterwards.
     */
    private void applyGiftResult(PsychoGift data) {
        if (data == null) {
            return;
        }
        // Stores the remaining coin balance returned by the claim before locking the button in its
        // claimed look.
        PrefUtil.setStudentFloat(data.getStudyCoinRestFloat());
        btnGift.setEnabled(false);
        tvGift.setText("已经成功领取10个学币");
        ivGiftIcon.setVisibility(View.GONE);
        btnGift.setBackgroundResource(R.drawable.btn_gift_click_disable);
    }

    private void applyReport(PsychoPostResult result) {
        if (result != null) {
            // Requires at least two report entries. The first prefix is seven characters long, so
            // for an entry X the span runs from index 7 to the end and colors only the bracketed
            // 【X】 part.
            tvReport1.setText(buildHighlightText("家长亲密度方面", "家长亲密度方面" + '【' + result.getReport().get(0) + '】'));
            tvReport2.setText(buildHighlightText("适应性方面", "适应性方面" + '【' + result.getReport().get(1) + '】'));
            boolean hasReceivedGift = result.isHasReceivedGift();
            // An unclaimed gift enables the button. A claimed one gets the same disabled look that
            // a successful claim produces.
            if (!hasReceivedGift) {
                btnGift.setEnabled(true);
            } else {
                btnGift.setEnabled(false);
                ivGiftIcon.setVisibility(View.GONE);
                tvGift.setText("已经成功领取10个学币");
                btnGift.setBackgroundResource(R.drawable.btn_gift_click_disable);
            }
        }
    }

    // Colors the part of data that follows prefix
    private SpannableStringBuilder buildHighlightText(String prefix, String data) {
        Log.e("text", prefix.length() + "");
        SpannableStringBuilder builder = new SpannableStringBuilder(data);
        // SPAN_EXCLUSIVE_INCLUSIVE means text later appended at the end would also take the color,
        // while text inserted at the start would not.
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.r01)),
                prefix.length(), data.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }

    @Override
    public void onPostPsychoFinishGift(PsychoGift result) {
        applyGiftResult(result);
        dismissProgress();
    }

    @Override
    public void onGetPsychoReport(PsychoPostResult result) {
        applyReport(result);
    }
}
