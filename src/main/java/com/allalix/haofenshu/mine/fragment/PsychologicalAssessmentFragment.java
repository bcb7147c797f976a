/*
 * Shows one question of a test: its text, its number out of the total, and its options through a
 * PsychoOptionAdapter. newInstance stores the question, the current number and the total in the
 * arguments, and initViews reads them when the view is first built. A tapped option is logged and
 * passed on to the listener that the host set with setOnItemClick, so that listener must be set
 * before the user can tap.
 */
package com.allalix.haofenshu.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.mine.adapter.PsychoOptionAdapter;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.log.LogUtils;
import com.allalix.ui.FullyLinearLayoutManager;
import com.allalix.ui.YxTextView;
import com.allalix.yxrequest.psychoScales.entity.Pyscho;

public class PsychologicalAssessmentFragment extends BaseFragment implements PsychoOptionAdapter.OnItemClick {

    private TextView contentView;
    private RecyclerView optionsView;
    private YxTextView currentView;
    private YxTextView sumView;
    private View rootView;
    private NestedScrollView scrollView;

    /**
     * current and sum are numeric strings; current must parse as an int when initViews runs.
     */
    public static PsychologicalAssessmentFragment newInstance(Pyscho.QuestionsBean question, String current, String sum) {
        PsychologicalAssessmentFragment fragment = new PsychologicalAssessmentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("question", question);
        bundle.putString("current", current);
        bundle.putString("sum", sum);
        fragment.setArguments(bundle);
        return fragment;
    }

    private PsychoOptionAdapter.OnItemClick itemClickListener;

    public void setOnItemClick(PsychoOptionAdapter.OnItemClick listener) {
        itemClickListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in rootView, so a later onCreateView returns it as it is and
        // initViews runs only once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_psychologicalassessment, container, false);
            initViews(rootView);
        }
        return rootView;
    }

    private PsychoOptionAdapter optionAdapter;

    private void initViews(View view) {
        optionsView = (RecyclerView) view.findViewById(R.id.rv_psycho_options);
        contentView = (TextView) view.findViewById(R.id.tv_question_content);
        currentView = (YxTextView) view.findViewById(R.id.tv_question_current);
        sumView = (YxTextView) view.findViewById(R.id.tv_question_sum);
        scrollView = (NestedScrollView) view.findViewById(R.id.scrollView);
        // Starts the question scrolled to the top.
        scrollView.smoothScrollTo(0, 0);
        Pyscho.QuestionsBean qs = (Pyscho.QuestionsBean) getArguments().getSerializable("question");
        contentView.setText(qs.getQuestion());
        String currentStr = getArguments().getString("current");
        // Numbers under 10 get a leading zero, so "3" shows as "03" and "12" stays "12"; a
        // non-numeric string throws NumberFormatException here.
        if (Integer.parseInt(currentStr) < 10){
            currentStr = "0" + currentStr;
        }
        currentView.setText(currentStr);
        sumView.setText(getArguments().getString("sum"));
        optionsView.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        // Turning off nested scrolling lets the surrounding NestedScrollView handle scrolling for
        // the option list.
        optionsView.setNestedScrollingEnabled(false);
        optionAdapter = new PsychoOptionAdapter(getActivity(), qs.getOptions());
        optionsView.setAdapter(optionAdapter);
        optionAdapter.setOnItemClick(this);
    }

    @Override
    public void onItemClick(int position) {
        LogUtils.e("position", "" + position);
        // The position is forwarded without a null check, so the host's listener is needed for
        // every tap.
        itemClickListener.onItemClick(position);
    }
}
