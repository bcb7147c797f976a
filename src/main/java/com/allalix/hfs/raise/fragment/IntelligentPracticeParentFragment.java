/*
 * Parent-side version of the practice pager: it supplies the parent adapter and a parent presenter
 * backed by a RaiseTask, and it makes the practice-record row open the history screen with the
 * KEY_SHOW_UNFINISHED extra set to true.
 */
package com.allalix.hfs.raise.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.activity.IntelligentPracticeHistoryActivity;
import com.allalix.hfs.raise.adapter.IntelligentPracticeBasePagerAdapter;
import com.allalix.hfs.raise.adapter.IntelligentPractiseParentPagerAdapter;
import com.allalix.hfs.raise.contract.IntelligentPracticeContract;
import com.allalix.hfs.raise.presenter.IntelligentPracticeParentPresenter;
import com.allalix.hfs.raise.task.RaiseTask;

public class IntelligentPracticeParentFragment extends IntelligentPracticeBaseFragment implements IntelligentPracticeContract.ParentView {

    @Override
    protected IntelligentPracticeBasePagerAdapter createAdapter() {
        return createParentAdapter();
    }

    @Override
    protected IntelligentPracticeContract.Presenter createPresenter() {
        return createParentPresenter();
    }

    /**
     * The subject goes under the base class's argument key, where onCreate reads it.
     */
    public static IntelligentPracticeParentFragment newInstance(int subject) {
        IntelligentPracticeParentFragment fragment = new IntelligentPracticeParentFragment();
        Bundle args = new Bundle();
        args.putInt(SUBJECT_ARG_KEY, subject);
        fragment.setArguments(args);
        return fragment;
    }

    protected IntelligentPractiseParentPagerAdapter createParentAdapter() {
        // The host activity must be a BaseActivity or this cast fails; it runs during
        // onCreateView, when getActivity is already set.
        return new IntelligentPractiseParentPagerAdapter((BaseActivity) getActivity());
    }

    protected IntelligentPracticeContract.ParentPresenter createParentPresenter(){
        return new IntelligentPracticeParentPresenter(new RaiseTask());
    }

    /**
     * Only wires the record row; the bottom-bar text set by the base class is left unchanged here.
     */
    @Override
    protected void initView(View parentView) {
        RelativeLayout relativeLayout = parentView.findViewById(R.id.practice_record_rl);
        relativeLayout.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), IntelligentPracticeHistoryActivity.class);
            intent.putExtra("KEY_SHOW_UNFINISHED", true);
            startActivity(intent);
        });
    }
}
