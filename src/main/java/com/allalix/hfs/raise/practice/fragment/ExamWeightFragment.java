/*
 * Shows one knowledge point's exam-weight statistics: an importance label, the average score and
 * proportion, a current region and two five-year charts. The id comes from the fragment arguments.
 * The first onCreateView inflates the layout, finds the views and asks a new ExamWeightPresenter
 * to load, and the answer arrives at onGotKnowledgeExamWeight. That callback fills the content,
 * statistics and regions fields, which the bind methods and the region dialog then read, so the
 * dialog has nothing to list before data arrives. Choosing a region in the bottom dialog updates
 * both the region label and the weight chart.
 */
package com.allalix.hfs.raise.practice.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allalix.hfs.raise.KnowledgeImportanceUtil;
import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.practice.adapter.RegionSelectAdapter;
import com.allalix.hfs.raise.practice.contract.KnowledgeDetailContract;
import com.allalix.hfs.raise.practice.presenter.ExamWeightPresenter;
import com.allalix.hfs.raise.practice.view.ExamFrequency5YearView;
import com.allalix.hfs.raise.practice.view.ExamWeight5YearView;
import com.allalix.hfs.utils.RecyclerViewUtils;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.ui.dialog.YxAlertDialog;
import com.allalix.ui.dialog.YxBottomDialog;
import com.allalix.utils.CommonUtils;
import com.allalix.yxrequest.tikuApi.entity.KnowledgeContent;

import java.util.ArrayList;
import java.util.List;

public class ExamWeightFragment extends KnowledgeDetailFragment implements KnowledgeDetailContract.ExamWeightView {
    private String knowledgeId;

    private View rootView;
    private View scrollView;
    private TextView regionView;
    private ExamFrequency5YearView examFrequencyChart;
    private ExamWeight5YearView examWeightChart;
    private TextView avgScoreView;
    private TextView avgProportionView;
    private YxBottomDialog regionDialog;
    private RecyclerView regionRecyclerView;
    private YxAlertDialog explainDialog;


    /**
     * These are filled only by onGotKnowledgeExamWeight. statistics and regions stay null until a
     * successful response carries statistics.
     */
    private KnowledgeContent content;
    private KnowledgeContent.Statistics statistics;
    private List<KnowledgeContent.Region> regions;

    /**
     * Passes the id under the "konwledgeId" key, the same key that onCreate reads back. The other
     * detail tabs use this key too.
     */
    public static ExamWeightFragment newInstance(String knowledgeId) {

        Bundle args = new Bundle();
        args.putString("konwledgeId", knowledgeId);
        ExamWeightFragment fragment = new ExamWeightFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            knowledgeId = getArguments().getString("konwledgeId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated tree is kept across view recreation, so returning to this tab reuses it and
        // does not load again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_exam_weight, container, false);
            initViews();
            loadData();
        }
        return rootView;
    }

    private void initViews() {
        scrollView = rootView.findViewById(R.id.scrollView);
        regionView = rootView.findViewById(R.id.curr_region);
        examFrequencyChart = rootView.findViewById(R.id.exam_frequency_chart);
        examWeightChart = rootView.findViewById(R.id.exam_weight_chart);
        rootView.findViewById(R.id.region_select).setOnClickListener(view -> onRegionSelectClick(view));
        rootView.findViewById(R.id.importance_help).setOnClickListener(view -> showImportanceDialog());
        avgScoreView = rootView.findViewById(R.id.avg_score);
        avgProportionView = rootView.findViewById(R.id.avg_proportion);
    }

    private void loadData() {
        new ExamWeightPresenter(this).loadExamWeight(knowledgeId);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    private void showImportanceDialog() {
        if (explainDialog == null) {
            explainDialog = new YxAlertDialog.Builder(getContext())
                    .setCustomView(View.inflate(getContext(), R.layout.view_explain_knowledge_inportance, null))
                    .setTitle("知识点重要度")
                    .setPositiveButton(R.string.knowed, null)
                    .create();
        }

        explainDialog.show();
    }

    @Override
    public void onGotKnowledgeExamWeight(YxHttpResult<KnowledgeContent> yxHttpResult) {
        // content is stored even on failure. Nothing is bound unless the call succeeded and
        // carries statistics, so a failed load leaves the layout's defaults on screen.
        content = yxHttpResult.getData();
        if (yxHttpResult.isSuccess() && content != null && content.getStatistics() != null) {
            statistics = content.getStatistics();
            regions = statistics.getRegions();
            bindStatistics();
            bindYears();
        }
    }

    private void bindStatistics() {
        ((TextView)rootView.findViewById(R.id.tv_importance)).setText(KnowledgeImportanceUtil.getImportanceLabel(content.getImportance()));
        avgProportionView.setText(CommonUtils.formatFloat(statistics.getAvgProportion()) + "%");
        avgScoreView.setText("" + CommonUtils.formatFloat(statistics.getAvgScore()));
        // The first region is shown as the current one, and the region dialog also starts with it
        // selected.
        if (regions != null && regions.size() > 0) {
            String region = regions.get(0).getRegion();
            regionView.setText(region);
        }
    }

    /**
     * Takes at most the first five years and reverses them. Seven entries y0..y6 give dataCount 5
     * and the list y4, y3, y2, y1, y0; two entries give y1, y0. With null or no years, both charts
     * still receive an empty list.
     */
    private void bindYears() {
        List<KnowledgeContent.Year> years = statistics.getYears();
        ArrayList<KnowledgeContent.Year> list = new ArrayList<>();
        if (years != null && years.size() > 0) {
            int dataCount = years.size() < 5 ? years.size() : 5;
            for (int i = dataCount -1; i >=0 ; i --) {
                list.add(years.get(i));
            }
        }
        examFrequencyChart.setYears(list);
        // The weight chart also gets the regions, and the dialog later passes it one of their
        // names through setCurrRegion.
        examWeightChart.setYearsAndRegions(list, regions);
    }

    private void onRegionSelectClick(View view) {
        showRegionSelectBS();
    }

    public void showRegionSelectBS() {
        // The dialog is built once and then reused, so its region list reflects regions as they
        // were at the first successful open.
        if (regionDialog == null) {
            ArrayList<String> regionNames = new ArrayList<>();
            // With no regions this returns before creating the dialog, so a later tap after data
            // arrives can still build it.
            if(regions == null || regions.size() == 0) return;
            for (KnowledgeContent.Region region : regions) {
                regionNames.add(region.getRegion());
            }

            final YxBottomDialog.Builder builder = new YxBottomDialog.Builder(getActivity());
            @SuppressLint("InflateParams") View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.alert_dialog_bottom_list, null);
            regionRecyclerView = contentView.findViewById(R.id.recycle_dialog_bottom);
            regionRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The adapter starts with the first region selected, matching the label set in
            // bindStatistics.
            RegionSelectAdapter adapter = new RegionSelectAdapter(getActivity(), regionNames, regions.get(0).getRegion());
            regionRecyclerView.setAdapter(adapter);
            RecyclerViewUtils.setRecyclerViewHeight(regionRecyclerView, adapter, 7);
            builder.setCustomView(contentView)
                    .setTitle(R.string.region)
                    .setCancelable(true)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, (dialog1, which) -> {
                        UmengEvent.onEvent(getContext(), "kb_zsdxq_ksqz_Bxzdq");
                        String currRegionName = adapter.getSelectedRegion();
                        regionView.setText(currRegionName);
                        examWeightChart.setCurrRegion(currRegionName);
                    });

            regionDialog = builder.create();
        }
        regionDialog.show();
    }


    @Override
    public View getScrollableView() {
        return scrollView;
    }
}
