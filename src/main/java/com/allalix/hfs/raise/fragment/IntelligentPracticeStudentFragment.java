/*
 * Student-side version of the practice pager: it supplies the student adapter and presenter, both
 * backed by a RaiseTask. The record row opens the practice history, and the xueBi icon, which the
 * presenter can show, opens the guide practice. The presenter can also show a first-time tip
 * dialog whose positive button starts that same guide practice. Pull-to-refresh inside the adapter
 * pages calls the presenter's loadData again.
 */
package com.allalix.hfs.raise.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.activity.IntelligentPracticeHistoryActivity;
import com.allalix.hfs.raise.activity.PracticeQuestionActivity;
import com.allalix.hfs.raise.adapter.IntelligentPracticeBasePagerAdapter;
import com.allalix.hfs.raise.adapter.IntelligentPractiseStudentPagerAdapter;
import com.allalix.hfs.raise.contract.IntelligentPracticeContract;
import com.allalix.hfs.raise.presenter.IntelligentPracticeStudentPresenter;
import com.allalix.hfs.raise.task.RaiseTask;
import com.allalix.ui.dialog.YxAlertDialog;

public class IntelligentPracticeStudentFragment extends IntelligentPracticeBaseFragment implements IntelligentPracticeContract.StudentView {

    @Override
    protected IntelligentPracticeBasePagerAdapter createAdapter() {
        return createStudentAdapter();
    }

    @Override
    protected IntelligentPracticeContract.Presenter createPresenter() {
        return createStudentPresenter();
    }

    /**
     * The subject goes under the base class's argument key, where onCreate reads it.
     */
    public static IntelligentPracticeStudentFragment newInstance(int subject) {
        IntelligentPracticeStudentFragment fragment = new IntelligentPracticeStudentFragment();
        Bundle args = new Bundle();
        args.putInt(SUBJECT_ARG_KEY, subject);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showTipDialog() {
        YxAlertDialog.Builder dialogBuilder = new YxAlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_intelligent_practice_first_dialog, null);
        dialogBuilder.setCustomView(view);
        TextView tv = view.findViewById(R.id.message);
        tv.setText(getResources().getString(R.string.intelligent_practice_first_tip_dialog_message));

        dialogBuilder.setPositiveButton(getResources().getString(R.string.raise_score_teacher_coach_preview_start_exercise), (dialog, which) -> {
            Intent intent = new Intent(getActivity(), PracticeQuestionActivity.class);
            // This fixed practiceId is the same one openPracticeQuestion sends, so the dialog and
            // the icon open the same guide practice.
            intent.putExtra("practiceId", "guide_problem_practice_id");
            startActivity(intent);
        });

        YxAlertDialog dialog = dialogBuilder.create();
        dialog.getButton(1).setVisibility(View.GONE);
        dialog.show();
    }

    protected IntelligentPractiseStudentPagerAdapter createStudentAdapter() {
        return new IntelligentPractiseStudentPagerAdapter((BaseActivity) getActivity());
    }

    protected IntelligentPracticeContract.StudentPresenter createStudentPresenter(){
        return new IntelligentPracticeStudentPresenter(new RaiseTask());
    }

    @Override
    protected void initView(View parentView) {
        // xueBiIcon is already set because the base class runs initBottomBar before initView.
        xueBiIcon.setOnClickListener(v -> openPracticeQuestion());

        RelativeLayout relativeLayout = parentView.findViewById(R.id.practice_record_rl);
        relativeLayout.setOnClickListener(v -> openHistory());
        TextView textView = parentView.findViewById(R.id.locked_notice_tv);
        // Replaces the navigator text the base class put into the same TextView.
        textView.setText("练习记录");

        ((IntelligentPractiseStudentPagerAdapter) adapter)
                .setOnRefreshListener(() -> ((IntelligentPracticeContract.StudentPresenter) presenter).loadData(getContext()));
    }

    @Override
    public void showXueBiIcon(boolean show) {
        // The base class hides the icon at start, and this is the only place here that shows it.
        xueBiIcon.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void openHistory() {
        // Unlike the parent screen, no unfinished flag is added to this intent.
        Intent intent = new Intent(getActivity(), IntelligentPracticeHistoryActivity.class);
        startActivity(intent);
    }

    private void openPracticeQuestion() {
       Intent intent = new Intent(getActivity(), PracticeQuestionActivity.class);
       intent.putExtra("practiceId", "guide_problem_practice_id");
       startActivity(intent);
    }
}
