/*
 * Displays one exam-report right card passed in as a serialized argument, and lets the user
 * activate it. onCreateView builds the layout once, showing either the end date or the validity
 * length in days, depending on the activation status. The activate button opens a confirmation
 * dialog if a student is bound, or else a prompt to bind one. Confirming sends the card id to
 * ScoreCardPresenter, and onActiveSuccess refreshes the host when it is a WalletActivity.
 */
package com.allalix.user.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.ui.dialog.YxAlertDialog;
import com.allalix.user.R;
import com.allalix.user.bind.activity.BindStudentActivity;
import com.allalix.user.mine.activity.WalletActivity;
import com.allalix.user.mine.presenter.PaymentContract;
import com.allalix.user.mine.presenter.ScoreCardPresenter;
import com.allalix.user.utils.PrefUtil;
import com.allalix.utils.DateUtils;
import com.allalix.yxrequest.userCenter.entity.ExamReportRightCard;

public class ScoreRepordCardFragment extends BaseFragment implements PaymentContract.ScoreCardView {

    /**
     * Cached across view re-creations, so the card is read and displayed only once.
     */
    private View rootView;
    @BindView(R.id.activeRl)
    RelativeLayout mActivieRl;
    @BindView(R.id.scoreCardPeriodTv)
    TextView mScoreCardPeriodTv;
    private ExamReportRightCard card;
    private PaymentContract.ScoreCardPresenter presenter;
    /**
     * Defaults to an empty string, so activation is never given null even when the card or its id
     * is missing.
     */
    private String cardId = "";

    public static ScoreRepordCardFragment newInstance(ExamReportRightCard card) {

        ScoreRepordCardFragment fragment = new ScoreRepordCardFragment();

        Bundle bundle = new Bundle();

        bundle.putSerializable("scoreRepordCard", card);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter is rebuilt on every onCreateView, even when the cached rootView is reused.
        presenter = new ScoreCardPresenter(this);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_score_report_card, container, false);
            ButterKnife.bind(this, rootView);
            card = (ExamReportRightCard) getArguments().getSerializable("scoreRepordCard");

            if (card != null) {

                cardId = TextUtils.isEmpty(card.getId()) ? "" : card.getId();

                // Status 1 hides the activate area and shows the end time formatted as yyyy.MM.dd;
                // any other status shows the area together with the day count from getQuantity.
                if (card.getActivationStatus() == 1) {
                    mActivieRl.setVisibility(View.GONE);
                    mScoreCardPeriodTv.setText("有效期至；" + DateUtils.format(card.getEndTime(), "yyyy.MM.dd"));
                } else {
                    mActivieRl.setVisibility(View.VISIBLE);
                    mScoreCardPeriodTv.setText("有效期：" + card.getQuantity() + "天");
                }
            }
        }
        return rootView;
    }

    @OnClick(R.id.scoreCardActiviteBtn)
    void showScoreCardRecord() {

        // The stored student id decides which dialog opens.
        if (HfsCommonPref.hasStudentId()) {
            showActivateDialog();
        } else {
            showBindStudentDialog();
        }
    }

    private void showBindStudentDialog() {
        DialogUtil.createMessageDialogWithTitle(requireContext(), "绑定考生才能激活权益卡~", "权益确认")
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("去绑定", (dialog, which) -> {
                    // Opens the binding screen with request code 10000.
                    startActivityForResult(new Intent(requireActivity(), BindStudentActivity.class), 10000);
                })
                .create().show();
    }

    private void showActivateDialog() {
        // A one-element array lets the click listener reach the dialog, which is created only
        // after the listener is set; the listener reads it on a user tap, after create has filled
        // the slot.
        final YxAlertDialog[] dialogs = new YxAlertDialog[1];
        YxAlertDialog.Builder dialog = new YxAlertDialog.Builder(requireActivity());
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.layout_score_card_active, null);
        TextView nameTv = view.findViewById(R.id.studentName);
        nameTv.setText(HfsCommonPref.getStudentName());
        ImageView checkIv = view.findViewById(R.id.checkIv);
        // The checkbox icon selector depends on whether the app runs as the parent client.
        if (HfsApp.getInstance().isParentClient()) {
            checkIv.setImageResource(R.drawable.selector_check_child_jz);
        } else {
            checkIv.setImageResource(R.drawable.selector_check_child_xs);
        }
        // Starts checked, so the dialog opens ready to confirm.
        checkIv.setSelected(true);
        view.findViewById(R.id.checkStudentLl).setOnClickListener(v -> {
            checkIv.setSelected(!checkIv.isSelected());
            // Button 0 stays enabled only while the checkbox is selected.
            dialogs[0].getButton(0).setEnabled(checkIv.isSelected());
        });
        TextView studentNumDesTv = view.findViewById(R.id.studentNumDes);
        TextView studentNumTv = view.findViewById(R.id.studentNum);
        // The label and value fall back in order: student number, then exam number, then record
        // number, and both are blank if none is stored.
        String studentNumber = PrefUtil.getStudentNo();
        if (!TextUtils.isEmpty(studentNumber)) {
            studentNumDesTv.setText("学号：");
            studentNumTv.setText(studentNumber);
        } else {
            String examNumber = PrefUtil.getExamNo();
            if (!TextUtils.isEmpty(examNumber)) {
                studentNumDesTv.setText("考号：");
                studentNumTv.setText(examNumber);
            } else {
                String studentRecordNumber = PrefUtil.getStudentRecordNo();
                if (!TextUtils.isEmpty(studentRecordNumber)) {
                    studentNumDesTv.setText("学籍号：");
                    studentNumTv.setText(studentRecordNumber);
                } else {
                    studentNumDesTv.setText("");
                    studentNumTv.setText("");
                }
            }
        }
        dialog.setTitle("权益确认")
                .setCustomView(view)
                .setCanceledOnTouchOutside(false)
                .setNegativeButton("取消", (dialog1, which) -> dialog1.dismiss())
                .setPositiveButton("确定", (dialog1, which) -> {
                    // Activation uses cardId; on success the presenter calls onActiveSuccess.
                    presenter.activateScoreCard(cardId);
                });

        dialogs[0] = dialog.create();
        dialogs[0].show();
    }

    @Override
    public void onActiveSuccess() {
        // Only a WalletActivity host is told to refresh; other hosts get no update.
        if (requireActivity() instanceof WalletActivity) {
            ((WalletActivity) requireActivity()).updateData();
        }
    }
}
