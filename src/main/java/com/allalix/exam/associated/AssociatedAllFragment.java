/*
 * Shows a joint-exam summary made of rotating rank cards built from the report in the arguments,
 * three overview text lines, and a bar chart of student counts per score band loaded through the
 * presenter. onCreate reads the arguments. onCreateView inflates once, reuses the root view and
 * rebinds it. initViews builds the cards and starts the analysis request. onGetAssociateAnalysis
 * stores the result, fills the text and calls updateChart, which configures the chart on first use
 * and colours the student's own band. The stored analysis is applied again whenever the view is
 * recreated.
 */
package com.allalix.exam.associated;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.allalix.exam.R;
import com.allalix.exam.associated.adapter.AssociatedScore;
import com.allalix.exam.associated.adapter.AssociatedScorePagerAdapter;
import com.allalix.exam.associated.presenter.AssociatedContract;
import com.allalix.exam.associated.presenter.AssociatedReportPresenter;
import com.allalix.exam.util.AnalysisMarkerView;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.ui.AutoScrollViewPager;
import com.allalix.ui.scanner.CirclePageIndicator;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.ListUtils;
import com.allalix.yxrequest.v3.enums.ExamMode;
import com.allalix.yxrequest.v3.exam.entity.LianKaoAnalysis;
import com.allalix.yxrequest.v3.exam.entity.LianKaoReport;

import java.util.ArrayList;
import java.util.List;

public class AssociatedAllFragment extends BaseFragment implements AssociatedContract.AssociatedReportView {

    /**
     * Replaced on every onCreateView; onDestroyView releases only the latest binding.
     */
    Unbinder unbinder;
    /**
     * 参数 isYlt 的值
     */
    private boolean yltMode;
    /**
     * 考试id
     */
    private String examId;
    /**
     * 联考基本信息
     */
    private LianKaoReport report;
    /**
     * 联考学生分数分布
     */
    private LianKaoAnalysis analysis;
    private AssociatedReportPresenter presenter;
    /**
     * Survives onDestroyView, so the inflated hierarchy, the configured chart and the cards are
     * reused rather than rebuilt.
     */
    private View rootView;

    @BindView(R.id.chart)
    BarChart mChart;

    @BindView(R.id.indicator)
    CirclePageIndicator mIndicator;

    @BindView(2131494311)
    AutoScrollViewPager mSubViewPager;

    @BindView(2131494561)
    TextView mTvOverview1;

    @BindView(2131494562)
    TextView mTvOverview2;

    @BindView(2131494563)
    TextView mTvOverview3;
    private ExamMode examMode;

    /**
     * Makes setupChart run once; its axis formatter and marker keep reading the analysis passed on
     * that first call.
     */
    private boolean chartInitialized = false;

    /**
     * Stores the arguments under the keys onCreate reads; the report and the mode travel as
     * Serializable values.
     */
    public static AssociatedAllFragment newInstance(boolean isYlt, String examId, LianKaoReport liankaoReport, ExamMode examMode) {
        AssociatedAllFragment associatedAllFragment = new AssociatedAllFragment();
        Bundle args = new Bundle();
        args.putBoolean("isYlt", isYlt);
        args.putString("examId", examId);
        args.putSerializable("liankaoReport", liankaoReport);
        args.putSerializable("examMode", examMode);
        associatedAllFragment.setArguments(args);
        return associatedAllFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing isYlt flag defaults to true.
        yltMode = getArguments().getBoolean("isYlt", true);
        examId = getArguments().getString("examId");
        report = (LianKaoReport)getArguments().getSerializable("liankaoReport");
        examMode = (ExamMode)getArguments().getSerializable("examMode");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first pass inflates and runs initViews, so the cards and the analysis request
        // are set up once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_all_associated, container, false);
            ButterKnife.bind(this, rootView);
            initViews();
        }
        // Binding on every pass refills the view fields that onDestroyView nulled and yields the
        // Unbinder used there.
        unbinder = ButterKnife.bind(this, rootView);
        // An analysis that arrived while the view was unbound is applied to the reused view here.
        if (analysis != null) {
            onGetAssociateAnalysis(analysis);
        }
        return rootView;
    }

    /**
     * For THREE_ONE_TWO the group rank card comes first and the overall rank card second; other
     * modes get only the overall card, and with no report the list stays empty.
     */
    private void initViews() {
        List<AssociatedScore> associatedScores = new ArrayList<>();

        if (report != null) {
            if (examMode == ExamMode.THREE_ONE_TWO){
                associatedScores.add(new AssociatedScore("你的本次考试所处位置",
                        report.getGroupRank(), examId, report.getGroupRankPart()));
                associatedScores.add(new AssociatedScore("你的本次考试全系所处位置",
                        report.getRank(), examId, report.getRankPart()));
            }else {
                associatedScores.add(new AssociatedScore("你的本次考试所处位置",
                        report.getRank(), examId, report.getRankPart()));
            }
        }

        // requireActivity throws if the fragment is not attached; here it runs from onCreateView,
        // where it is.
        AssociatedScorePagerAdapter associatedScorePagerAdapter = new AssociatedScorePagerAdapter(requireActivity(), associatedScores);
        mSubViewPager.setInterval(3000);
        mSubViewPager.setAutoScrollDurationFactor(4);
        mSubViewPager.setAdapter(associatedScorePagerAdapter);
        // The indicator is hidden only for exactly one card; an empty list still shows it.
        mIndicator.setVisibility(associatedScores.size() == 1 ? View.GONE : View.VISIBLE);
        mIndicator.setViewPager(mSubViewPager);
        mSubViewPager.startAutoScroll();

        // The presenter gets its mode flag before loadAnalysis issues the request.
        presenter = new AssociatedReportPresenter(this);
        presenter.setLiankaoMode(yltMode);
        loadAnalysis();
    }

    /**
     * 获取联考分数分布
     */
    private void loadAnalysis() {
        presenter.loadAnalysis(examId);
    }

    /**
     * The report already arrives through the arguments, so this callback of the view contract does
     * nothing.
     */
    @Override
    public void onGetAssociateReport(LianKaoReport report) {

    }

    @Override
    public void onGetAssociateAnalysis(LianKaoAnalysis analysis) {
        // Stored before any view check, so onCreateView can apply it to a recreated view.
        this.analysis = analysis;

        // With no groups, the host is told to hide its stage and the chart is left alone; the cast
        // requires the host to be AssociatedNewActivity.
        if (this.analysis.getGroups() == null || this.analysis.getGroups().size() == 0) {
            ((AssociatedNewActivity)getActivity()).hiddenStage();
            return;
        }
        
        // Text is filled only when there is a report and the views are bound, but the chart update
        // below runs either way.
        if (report != null && mTvOverview1 != null && mTvOverview2 != null && mTvOverview3 != null){
            mTvOverview1.setText(Html.fromHtml(getContext().getResources().getString(R.string.associated_overview1,
                    CommonUtils.formatNumber(report.getMyScore()), getScoreRange(this.analysis))));
            mTvOverview2.setText(Html.fromHtml(getContext().getResources().getString(R.string.associated_overview2,
                    String.valueOf(getMyGroupCount(this.analysis)))));
            // When the student's band is the last group, the fixed text is used; otherwise the
            // raise score and raise rank fill the template.
            if (analysis.getMyIndex() == analysis.getGroups().size() - 1){
                mTvOverview3.setText(getContext().getResources().getString(R.string.associated_overview_3_2));
            } else {
                mTvOverview3.setText(Html.fromHtml(getContext().getResources().getString(R.string.associated_overview3_1, CommonUtils.formatNumber(report.getRaiseScore()),
                        String.valueOf(report.getRaiseRank()))));
            }
        }
        updateChart(analysis);
    }

    private String getScoreRange(LianKaoAnalysis analysis) {
        // Example: a band with min 80 and max 90 gives "80-" followed by formatNumber(90), because
        // min is concatenated raw and only max goes through formatNumber.
        return analysis.getGroups().get(analysis.getMyIndex()).getMin() + "-" + CommonUtils.formatNumber(analysis.getGroups().get(analysis.getMyIndex()).getMax());
    }

    private int getMyGroupCount(LianKaoAnalysis analysis) {
        // Both helpers index groups by myIndex, so myIndex must lie inside the list.
        return analysis.getGroups().get(analysis.getMyIndex()).getStuNum();
    }

    @Override
    public void showError() {
        // The null check covers an error that arrives after onDestroyView cleared the view fields.
        if (mChart != null) {
            mChart.setNoDataText("暂无数据");
            mChart.setNoDataTextColor(getResources().getColor(R.color.c13));
            mChart.invalidate();
        }
    }

    /**
     * Rebuilds the whole data set on each call; only the chart's one-time configuration is skipped
     * after the first call.
     */
    private void updateChart(final LianKaoAnalysis analysis) {
        List<LianKaoAnalysis.GroupsBean> groups = analysis.getGroups();

        if (!chartInitialized) {
            setupChart(analysis);
        }

        ArrayList<Integer> colors = new ArrayList<>();
        ArrayList<BarEntry> values = new ArrayList<BarEntry>();
        // Bar i sits at x = i with group i's student count, which lets the axis formatter and
        // marker map x straight back to a group index.
        for (int i = 0; i < groups.size(); i++) {
            // The student's own band gets colour r25 and every other band gets y04, with colours
            // matched to bars by position.
            if (i == analysis.getMyIndex()) {
                colors.add(getResources().getColor(R.color.r25));
            } else {
                colors.add(getResources().getColor(R.color.y04));
            }
            values.add(new BarEntry(i, groups.get(i).getStuNum()));
        }

        BarDataSet set1;
        set1 = new BarDataSet(values, "DataSet");
        set1.setDrawValues(false);
        set1.setHighlightEnabled(true);
        // A highlight alpha of 0 leaves a tapped bar's colour unchanged while the marker still
        // appears.
        set1.setHighLightAlpha(0);
        set1.setColors(colors);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();

        dataSets.add(set1);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(10);
        // Bar width is in x units, so 0.78 leaves a gap of 0.22 between neighbouring bars.
        data.setBarWidth(0.78F);
        // The data is built even when the view is unbound, but it is applied only while the chart
        // exists.
        if (mChart != null) {
            mChart.setData(data);
            mChart.invalidate();
        }
    }

    private void setupChart(final LianKaoAnalysis analysis) {
        // With no chart, chartInitialized stays false, so setup is tried again on the next update.
        if (mChart != null) {
            mChart.setDrawBarShadow(false);
            mChart.setDrawValueAboveBar(true);

            Description description = new Description();
            description.setText("");
            mChart.setDescription(description);
            mChart.setNoDataText("暂无数据");

            AnalysisMarkerView mv = new AnalysisMarkerView(getContext(), mChart) {
                @Override
                public String formatEntry(Entry e) {
                    // The bar's x is its group index; an empty list or an index out of range gives
                    // empty marker text.
                    int index = (int) e.getX();
                    List<LianKaoAnalysis.GroupsBean> groups = analysis.getGroups();
                    if (ListUtils.isEmpty(groups) || groups.size() <= index || index < 0) {
                        return "";
                    }
                    LianKaoAnalysis.GroupsBean groupsBean = groups.get(index);
                    return "分数段：" + groupsBean.getMin() + "-" + CommonUtils.formatNumber(groupsBean.getMax()) + "\n" +
                            "学生数：" + CommonUtils.formatNumber(e.getY());
                }
            };
            mChart.setMarker(mv); // Set the marker to the chart

            mChart.setMaxVisibleValueCount(60);
            // 是否可以点击
            mChart.setHighlightPerTapEnabled(true);
            // 是否可以拖拽
            mChart.setTouchEnabled(true);

            mChart.setScaleEnabled(false);
            mChart.setDrawMarkers(true);

            mChart.setPinchZoom(false);

            mChart.setDrawGridBackground(false);

            // The X axis labels each bar with the lower bound of its band followed by 分.
            XAxis xAxis = mChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setTextSize(9f);
            xAxis.setTextColor(getResources().getColor(R.color.r08));
            xAxis.setGridColor(getResources().getColor(R.color.c04));
            xAxis.setAxisLineColor(getResources().getColor(R.color.c05));
            xAxis.setAxisLineWidth(1f);
            xAxis.setGridLineWidth(0.5f);
            xAxis.setDrawAxisLine(true);
            // Granularity 1 keeps labels on whole indexes, so each label maps to exactly one
            // group.
            xAxis.setGranularity(1f);
            xAxis.setDrawGridLines(true);
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    if (value < 0) {
                        return "";
                    }
                    List<LianKaoAnalysis.GroupsBean> groups = analysis.getGroups();
                    // value is a float. The size check rejects indexes past the end, and the (int)
                    // cast then truncates, so 2.0 maps to group 2.
                    if (ListUtils.isEmpty(groups)|| groups.size() <= value) {
                        return "";
                    }
                    LianKaoAnalysis.GroupsBean groupsBean = groups.get((int)value);
                    return groupsBean.getMin()   + "分";
                }
            });

            // Left axis: counts with 6 labels, starting at 0, with no extra space above the
            // tallest bar.
            YAxis leftAxis = mChart.getAxisLeft();
            leftAxis.setTextSize(9f);
            leftAxis.setTextColor(getResources().getColor(R.color.r08));
            leftAxis.setGridColor(getResources().getColor(R.color.c04));
            leftAxis.setAxisLineColor(getResources().getColor(R.color.c05));
            leftAxis.setLabelCount(6, false);
            leftAxis.setDrawAxisLine(true);
            leftAxis.setAxisLineWidth(1f);
            leftAxis.setGridLineWidth(0.5f);
            leftAxis.setDrawGridLines(true);
            leftAxis.setSpaceTop(0);
            leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            leftAxis.setAxisMinimum(0f);
            leftAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    // Example: 12 becomes formatNumber(12) followed by 人.
                    return CommonUtils.formatNumber(value) + "人";
                }
            });

            // Only the left axis and no legend are shown, since there is a single data set.
            YAxis rightAxis = mChart.getAxisRight();
            rightAxis.setEnabled(false);
            mChart.getLegend().setEnabled(false);

            chartInitialized = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on onCreateView having assigned unbinder.
        unbinder.unbind();
    }
}
