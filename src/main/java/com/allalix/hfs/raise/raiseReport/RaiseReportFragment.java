/*
 * Shows a child's practice report as three history charts (error exercises, intelligent practice,
 * exercise results) and two weak-knowledge counters, acting as the passive view of
 * ChildrenHistoryContract. Time-unit toggles and clicks inside the chart views are forwarded to
 * the presenter. The presenter then calls back the matching errorX, practiceX or resultX methods
 * here, and each of these passes its data straight to one chart view. The presenter is built with
 * a RaiseTask and attached to this fragment once, right after the views are found, and the two
 * counter rows open WeakKnowledgeListActivity.
 */
package com.allalix.hfs.raise.raiseReport;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.activity.WeakKnowledgeListActivity;
import com.allalix.hfs.raise.raiseReport.presenter.ChildrenHistoryContract;
import com.allalix.hfs.raise.raiseReport.presenter.ChildrenHistoryPresenter;
import com.allalix.hfs.raise.raiseReport.view.ErrorHistoryView;
import com.allalix.hfs.raise.raiseReport.view.PracticeHistoryView;
import com.allalix.hfs.raise.raiseReport.view.ResultHistoryView;
import com.allalix.hfs.raise.task.RaiseTask;
import com.allalix.yxrequest.raise.entity.ErrorExerciseCountItem;
import com.allalix.yxrequest.raise.entity.ExerciseResultItem;
import com.allalix.yxrequest.raise.entity.IntelligentExerciseCountItem;

import java.util.List;

public class RaiseReportFragment extends BaseFragment implements ChildrenHistoryContract.View, View.OnClickListener {

    /**
     * Inflated once and kept, so later onCreateView calls reuse the same view tree, chart views
     * and presenter instead of rebuilding them.
     */
    private View rootView;
    private PracticeHistoryView practiceHistoryView;
    private ErrorHistoryView errorHistoryView;
    private ResultHistoryView resultHistoryView;
    private TextView weakKnowledgeGotSizeTv;
    private TextView weakKnowledgeLeftSizeTv;

    /**
     * Set in initPresenter; the listeners registered in initViews read this field only when they
     * fire, so they use the presenter created right after them.
     */
    private ChildrenHistoryContract.Presenter presenter;

    public static RaiseReportFragment getInstance(){
        RaiseReportFragment raiseReportFragment = new RaiseReportFragment();
        return  raiseReportFragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation, view lookup and presenter setup run only on the first call. initViews comes
        // first so the chart fields are already set when the presenter is attached to this view.
        if(rootView == null){
            rootView = inflater.inflate(R.layout.fragment_raise_report, container, false);
            initViews();
            initPresenter();
        }


        return rootView;
    }

    private void initViews() {
        errorHistoryView = rootView.findViewById(R.id.error_history_view);
        practiceHistoryView = rootView.findViewById(R.id.practice_history_view);
        resultHistoryView = rootView.findViewById(R.id.result_history_view);

        weakKnowledgeGotSizeTv = rootView.findViewById(R.id.weak_knowledge_point_got_size_tv);
        weakKnowledgeLeftSizeTv = rootView.findViewById(R.id.weak_knowledge_point_left_size_tv);

        // Both counter rows share onClick, which tells them apart by view id.
        rootView.findViewById(R.id.layout_exercised_knowledge_count).setOnClickListener(this);
        rootView.findViewById(R.id.left_weak_knowledge_point_count_ll).setOnClickListener(this);


        // Each chart's week/month toggle goes to its own presenter method. The chart's selected
        // unit is then set through errorChooseWeekOrMonth, practiceChooseWeekOrMonth and
        // resultChooseWeekOrMonth below.
        errorHistoryView.setOnTimeUnitChangeListener(chooseWeekOrMonth -> presenter.chooseErrorWeekOrMonth(chooseWeekOrMonth));

        practiceHistoryView.setOnTimeUnitChangeListener(chooseWeekOrMonth -> presenter.choosePracticeWeekOrMonth(chooseWeekOrMonth));

        resultHistoryView.setOnTimeUnitChangeListener(chooseWeekOrMonth -> presenter.chooseResultWeekOrMonth(chooseWeekOrMonth));
        resultHistoryView.setOnResultHistoryClickListener(new ResultHistoryView.OnResultHistoryClickListener() {
            @Override
            public void onMoreClick() {
                presenter.toggleKnowledgeDetails();
            }

            @Override
            public void onKnowledgeTypeClick(boolean chooseWeekOrMonth) {
                presenter.setKnowledgeDetailsExpanded(chooseWeekOrMonth);
            }

            @Override
            public void onPointClick(int selectedPosition) {
                presenter.selectResultPosition(selectedPosition);
            }
        });
    }

    private void initPresenter(){
        presenter = new ChildrenHistoryPresenter(new RaiseTask());
        presenter.attachView(this);
    }

    @Override
    public void errorChooseWeekOrMonth(boolean chooseWeekOrMonth) {
        errorHistoryView.selectTimeUnit(chooseWeekOrMonth);
    }

    @Override
    public void errorShowEmptyView() {
        errorHistoryView.showEmptyView();
    }

    @Override
    public void errorShowHistory(@NonNull List<ErrorExerciseCountItem> items) {
        errorHistoryView.showItems(items);
    }

    @Override
    public void errorShowCount(@Nullable ErrorExerciseCountItem item) {
        errorHistoryView.showCounts(item);
    }

    @Override
    public void practiceChooseWeekOrMonth(boolean week) {
        practiceHistoryView.selectTimeUnit(week);
    }

    @Override
    public void practiceShowEmptyView() {
        practiceHistoryView.showEmptyView();
    }

    @Override
    public void practiceShowHistory(@NonNull List<IntelligentExerciseCountItem> list) {
        practiceHistoryView.showItems(list);
    }

    @Override
    public void practiceShowCount(@Nullable IntelligentExerciseCountItem item) {
        practiceHistoryView.showCounts(item);
    }

    @Override
    public void resultChooseWeekOrMonth(boolean week) {
        resultHistoryView.selectTimeUnit(week);
    }

    @Override
    public void resultShowEmptyView() {
        // An empty result history resets the chart through initView, rather than through a
        // showEmptyView call as the other two charts do.
        resultHistoryView.initView();
    }

    @Override
    public void resultShowHistory(@NonNull List<ExerciseResultItem> items) {
        resultHistoryView.setHistoryItems(items);
    }

    @Override
    public void resultShowCount(@Nullable ExerciseResultItem item) {
        resultHistoryView.showSummary(item);
    }

    @Override
    public void resultShowKnowledgeDetails(@Nullable List<ExerciseResultItem.KnowledgeInfo> list, boolean showExpandButton, boolean expanded) {
        resultHistoryView.showKnowledgePoints(list, showExpandButton, expanded);
    }

    /**
     * Both numbers are written as given; totalCount goes into the left-size text view without
     * subtracting gotCount.
     */
    @Override
    public void showKnowledgeCount(int gotCount, int totalCount) {
        weakKnowledgeGotSizeTv.setText(String.valueOf(gotCount));
        weakKnowledgeLeftSizeTv.setText(String.valueOf(totalCount));
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The id decides which integer goes to WeakKnowledgeListActivity.getIntent: 1 for
        // left_weak_knowledge_point_count_ll and 2 for layout_exercised_knowledge_count, with null
        // as the last argument in both cases.
        if (i == R.id.left_weak_knowledge_point_count_ll) {
            startActivity(WeakKnowledgeListActivity.getIntent(getContext(), 1, null));
        } else if (i == R.id.layout_exercised_knowledge_count) {
            startActivity(WeakKnowledgeListActivity.getIntent(getContext(), 2, null));
        }
    }
}
