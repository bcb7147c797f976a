/*
 * Shows one exam report right card passed in through the arguments. A card with activation status
 * 1 shows its end date and hides the activation row; any other status shows its length in days and
 * shows the row. Tapping the row asks the user to bind a student first if none is bound. Otherwise
 * it opens a confirmation dialog whose OK button stays disabled until the student check is ticked,
 * and then asks the presenter to activate cardId. When the presenter reports success, the host
 * activity is told to refresh if it is a WalletActivity.
 */
package com.allalix.user.mine.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allalix.hfs.HfsApp;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.user.R;
import com.allalix.user.bind.activity.BindStudentActivity;
import com.allalix.user.mine.activity.WalletActivity;
import com.allalix.user.mine.presenter.PaymentContract;
import com.allalix.user.mine.presenter.ScoreCardPresenter;
import com.allalix.haofenshu.utils.PrefUtil;
import com.allalix.utils.DateUtils;
import com.allalix.yxdnaui.AfdDialogsKt;
import com.allalix.yxrequest.userCenter.entity.ExamReportRightCard;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ScoreReportCardFragment extends BaseFragment implements PaymentContract.ScoreCardView {

    @BindView(R.id.scoreCardPeriodTv)
    TextView mScoreCardPeriodTv;
    @BindView(R.id.scoreCardRecordRl)
    RelativeLayout mActivieRl;

    /**
     * This stays "" when the card is missing or has an empty id, and that value is still sent on
     * activation.
     */
    private String cardId = "";
    /**
     * The card's length in days; it is shown on the card and repeated in the activation dialog
     * text.
     */
    private int quantity;
    private View rootView;
    private PaymentContract.ScoreCardPresenter presenter;
    private ExamReportRightCard reportCard;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new presenter is made on every call, even when the cached view is reused, so the
        // dialog always uses the most recent one.
        presenter = new ScoreCardPresenter(this);
        // The view is cached across view recreation, so inflating, binding and reading the
        // arguments happen only on the first call; later calls return the same view and its
        // current state.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_score_report_card, container, false);
            ButterKnife.bind(this, rootView);

            // This assumes the fragment was built with newInstance; with no arguments getArguments
            // returns null and this line throws. A null card leaves the views as the layout
            // defines them.
            reportCard = (ExamReportRightCard) getArguments().getSerializable("scoreReportCard");
            if (reportCard != null) {
                cardId = TextUtils.isEmpty(reportCard.getId()) ? "" : reportCard.getId();
                quantity = reportCard.getQuantity();
                // Status 1 takes the dated, plain-text branch. Any other value, including 0, shows
                // the activation row and a bold duration.
                if (reportCard.getActivationStatus() == 1) {
                    mActivieRl.setVisibility(View.GONE);
                    mScoreCardPeriodTv.setText("有效期至：" + DateUtils.formatTime(reportCard.getEndTime(), "yyyy.MM.dd"));
                    mScoreCardPeriodTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.r16));
                    mScoreCardPeriodTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else {
                    mActivieRl.setVisibility(View.VISIBLE);
                    // For example, quantity 30 gives "有效期：30天".
                    mScoreCardPeriodTv.setText("有效期：" + reportCard.getQuantity() + "天");
                    mScoreCardPeriodTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.r22));
                    mScoreCardPeriodTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            }
        }
        return rootView;
    }

    @OnClick(R.id.scoreCardRecordRl)
    void showScoreCardRecord() {
        // Activation needs a bound student, so the bind prompt is shown instead when none is
        // bound.
        if (HfsCommonPref.hasBoundStudent()) {
            showActivateDialog();
        } else {
            showBindStudentDialog();
        }
    }

    private void showBindStudentDialog() {
        AfdDialogsKt.buildAfdDialog(this, dialogView -> {
            dialogView.setDialogTitle("权益确认");
            dialogView.setContent("绑定考生才能激活权益卡~");
            dialogView.setOkButton("去绑定", true, (Function1<? super Dialog, Unit>) dialog -> {
                Intent intent = new Intent(requireActivity(), BindStudentActivity.class);
                // The bind screen's result comes back to this fragment under request code 10000.
                startActivityForResult(intent, 10000);
                return null;
            });
            return null;
        }).display();
    }

    private void showActivateDialog() {
        AfdDialogsKt.buildAfdDialog(this, dialogView -> {
            View contentView =
                    LayoutInflater.from(requireContext())
                            .inflate(R.layout.layout_score_card_active, null);

            TextView nameTv = contentView.findViewById(R.id.studentName);
            nameTv.setText(HfsCommonPref.getStudentName());
            TextView bottomTipTv = contentView.findViewById(R.id.bottomTipTv);
            // This uses the quantity read from the card, so 30 gives "享有激活后30天…" in the first
            // rule.
            bottomTipTv.setText("1.享有激活后" + quantity + "天学情分析免费查询权益\n2.权益只能1名学生使用，一旦使用将不可转移");

            ImageView checkView = contentView.findViewById(R.id.checkIv);
            // The checkbox drawable depends on whether the app runs as the parent client.
            if (HfsApp.getInstance().isParentClient()) {
                checkView.setImageResource(R.drawable.selector_check_child_jz);
            } else {
                checkView.setImageResource(R.drawable.selector_check_child_xs);
            }
            // The check starts unticked, and the toggle below keeps the OK button enabled exactly
            // while it is ticked.
            checkView.setSelected(false);
            contentView.findViewById(R.id.checkStudentLl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkView.setSelected(!checkView.isSelected());
                    dialogView.findViewById(R.id.okBtn).setEnabled(checkView.isSelected());
                }
            });

            TextView studentNumDesTv = contentView.findViewById(R.id.studentNumDes);
            TextView studentNumTv = contentView.findViewById(R.id.studentNum);
            // The student number comes from the first non-empty source in this order: category
            // (labelled 学号), tag (labelled 考号), then the stored school number (labelled 学籍号).
            String schoolNum = HfsCommonPref.getFirstStudentCategory();
            if (!TextUtils.isEmpty(schoolNum)) {
                studentNumDesTv.setText("学号：");
                studentNumTv.setText(schoolNum);
            } else {
                String studentId = HfsCommonPref.getFirstStudentTag();
                if (!TextUtils.isEmpty(studentId)) {
                    studentNumDesTv.setText("考号：");
                    studentNumTv.setText(studentId);
                } else {
                    String registerNum = PrefUtil.getSchoolNumber();
                    if (!TextUtils.isEmpty(registerNum)) {
                        studentNumDesTv.setText("学籍号：");
                        studentNumTv.setText(registerNum);
                    } else {
                        // When all three sources are empty, both the label and the value are
                        // blank.
                        studentNumDesTv.setText("");
                        studentNumTv.setText("");
                    }
                }
            }

            dialogView.setDialogTitle("权益确认");
            dialogView.setContentView(contentView);
            // The dialog is not cancelable, so the two buttons are the only way out of it.
            dialogView.setCancelable(false);
            dialogView.setCancelButton("暂不使用", true, dialog -> null);
            dialogView.setOkButton("使用", true, new Function1<Dialog, Unit>() {
                @Override
                public Unit invoke(Dialog dialog) {
                    // Success is reported back through onActiveSuccess.
                    presenter.activateScoreCard(cardId);
                    return null;
                }
            });
            // OK starts disabled to match the unticked check, so activation cannot happen without
            // ticking it first.
            dialogView.findViewById(R.id.okBtn).setEnabled(false);
            return null;
        }).display();
    }

    @Override
    public void onActiveSuccess() {
        // requireActivity throws if the success callback arrives after the fragment has been
        // detached.
        if (requireActivity() instanceof WalletActivity) {
            ((WalletActivity) requireActivity()).updateData();
        }
    }

    /**
     * The card is stored under the same key that onCreateView reads.
     */
    public static ScoreReportCardFragment newInstance(ExamReportRightCard card) {
        ScoreReportCardFragment scoreReportCardFragment = new ScoreReportCardFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("scoreReportCard", card);
        scoreReportCardFragment.setArguments(arguments);
        return scoreReportCardFragment;
    }
}
