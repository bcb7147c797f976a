/*
 * Lists a paper's knowledge-point statistics in a vertical RecyclerView backed by
 * ExamQuestionKnowledgeAdapter, with a help icon that opens a tip dialog. The view and adapter are
 * created once in onCreateView. setData hands the list straight to the adapter, so it must run
 * after the view exists.
 */
package com.allalix.exam.lostAnalysis.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.allalix.exam.R;
import com.allalix.exam.lostAnalysis.adapter.ExamQuestionKnowledgeAdapter;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.yxrequest.v3.exam.entity.ExamPaperKnowledgeState;

import java.util.List;

/**
 * 试题分析 - 相关知识点
 */

public class ExamQuestionKnowledgeStatFragment extends BaseFragment {
    public static final String FRAGMENT_TAG = "ExamQuestionKnowledgeStatFragment";

    private RecyclerView recyclerView;
    private ImageView tipIv;

    private ExamQuestionKnowledgeAdapter adapter;

    private View rootView;

    /**
     * Takes no arguments, unlike the sibling fragments; all data arrives later through setData.
     */
    public static ExamQuestionKnowledgeStatFragment getInstance() {
        ExamQuestionKnowledgeStatFragment fragment = new ExamQuestionKnowledgeStatFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated once and reused, so the same RecyclerView and adapter serve later onCreateView
        // calls.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_exam_question_knowledge_stat, container, false);
            initViews();
        }
        return rootView;
    }

    private void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        // Nested scrolling is turned off so the list scrolls with its enclosing scrolling
        // container instead of on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ExamQuestionKnowledgeAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        tipIv = (ImageView) rootView.findViewById(R.id.tip_iv);
        // The tip icon opens a dialog with the lost_analysis_tip_03 text under the
        // lost_analysis_title_03 title.
        tipIv.setOnClickListener(view -> showTipDialog(R.string.lost_analysis_tip_03, getResources().getString(R.string.lost_analysis_title_03)));
    }

    public void setData(List<ExamPaperKnowledgeState> knowledgeStates) {
        adapter.setKnowledgeStates(knowledgeStates);
    }

    /**
     * 显示提示弹层
     *
     * @param tipResId
     * @param title
     */
    private void showTipDialog(@StringRes int tipResId, String title) {
        // Same dialog as in the difficulty fragment: the resource message, the given title and one
        // positive button with no listener of its own.
        DialogUtil.createResMessageDialog(getContext(),
                tipResId, title)
                .setPositiveButton(R.string.i_know, null)
                .create().show();
    }

}
