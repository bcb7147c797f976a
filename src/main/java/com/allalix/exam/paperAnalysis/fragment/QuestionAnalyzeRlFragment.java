/*
 * Holds the RecyclerView that lists questions for the parent analysis fragment. It builds a
 * QuestionAnalyzeAdapter from its arguments once, on the first view creation. The parent then
 * pushes lists through setData and the all-or-wrong mode through setAll. It also acts as the
 * scrollable container for the parent's ScrollableLayout by returning its RecyclerView.
 */
package com.allalix.exam.paperAnalysis.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allalix.exam.R;
import com.allalix.exam.paperAnalysis.adapter.QuestionAnalyzeAdapter;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.ui.scrolllayout.ScrollableHelper;
import com.allalix.yxrequest.v3.exam.entity.PaperBrief;
import com.allalix.yxrequest.v3.exam.entity.PaperQuestionDetail;

import java.util.List;

public class QuestionAnalyzeRlFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer {

    Unbinder unbinder;
    private QuestionAnalyzeAdapter adapter;
    private PaperBrief examPaper;
    private String examId;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private View rootView;
    private boolean isYlt;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These keys must match newInstance; isYlt defaults to true when absent.
        examPaper = (PaperBrief) getArguments().getSerializable("examPaper");
        examId = getArguments().getString("examId");
        isYlt = getArguments().getBoolean("isYlt", true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated once and reused; binding again on each call restores mRecyclerView after
        // onDestroyView nulls it, and the adapter is built only the first time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_question_analyze_rl, container, false);
            ButterKnife.bind(this, rootView);
            initRecyclerView();
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;

    }

    public static QuestionAnalyzeRlFragment newInstance(PaperBrief paperBrief, String examId, boolean isYlt) {
        QuestionAnalyzeRlFragment questionAnalyzeRlFragment = new QuestionAnalyzeRlFragment();
        Bundle args = new Bundle();
        args.putSerializable("examPaper", paperBrief);
        args.putString("examId", examId);
        args.putBoolean("isYlt", isYlt);
        questionAnalyzeRlFragment.setArguments(args);
        return questionAnalyzeRlFragment;
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new QuestionAnalyzeAdapter(getActivity(), examPaper, examId, isYlt);
        mRecyclerView.setAdapter(adapter);
    }


    /**
     * adapter exists only after the first onCreateView, so the parent must call this and setAll
     * after the child's view is created.
     */
    public void setData(List<PaperQuestionDetail.QuestionListBean> mQuestionLists) {
        adapter.setItems(mQuestionLists);
    }

    public void setAll(boolean isAll) {
        adapter.setAll(isAll);
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
