/*
 * Shows a student's score trend as a line chart with one point per trend, five visible at a time,
 * and two arrow buttons that page the view left and right. The trend list can arrive before or
 * after the view exists: setBeatTrends always stores it, and it draws only when the chart is bound
 * and the parent fragment is added. Otherwise onCreateView draws it later through refreshTrends.
 * initChart styles the axes, bindChartData builds the points and labels and jumps to the newest
 * points, and updateArrowState keeps the arrow buttons' enabled state in step with the visible
 * window.
 */
package com.allalix.exam.rankAnalysis;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.allalix.exam.ExamPref;
import com.allalix.exam.R;
import com.allalix.exam.R2;
import com.allalix.exam.util.ExamUtils;
import com.allalix.hfs.ExamRateHelper;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.utils.AxisValueFormatter.GradeScoreFormatter;
import com.allalix.hfs.utils.AxisValueFormatter.PercentValueFormatter;
import com.allalix.log.LogUtils;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.DateUtils;
import com.allalix.yxrequest.config.entity.SchoolConfig;
import com.allalix.yxrequest.v3.enums.ExamMode;
import com.allalix.yxrequest.v3.exam.entity.ScoreTrend;

import java.util.ArrayList;
import java.util.List;

public class ScoreTrendsFragment extends BaseFragment {

    public final static String TAG = "ScoreTrendsFragment";
    /**
     * Last list passed to setBeatTrends; it is kept so the chart can be redrawn after the view is
     * recreated, and it is also read by the arrow listeners and the axis formatter.
     */
    private List<ScoreTrend> trends;
    @BindView(R2.id.trendChart)
    LineChart mTrendChart;
    @BindView(R2.id.trendLeftIv)
    ImageView mTrendLeftIv;
    @BindView(R2.id.trendRightTv)
    ImageView mTrendRightTv;

    /**
     * Width of the visible window in x units; it is also the paging step for the arrows.
     */
    private static final int VISIBLE_POINT_COUNT = 5;

    private String examId;
    private boolean isSample;
    private boolean isFromAll;
    private SchoolConfig schoolConfig;
    Unbinder unbinder;
    /**
     * Inflated once and reused when the fragment's view is recreated, so the same chart instance
     * survives. ButterKnife still rebinds the fields on each onCreateView.
     */
    private View rootView;
    /**
     * Lets bindChartData style the chart itself if it runs before initChart has.
     */
    private boolean chartInitialized = false;

    public ScoreTrendsFragment() {
    }

    /**
     * Passes the exam id and the two flags as arguments so onCreate can restore them when the
     * fragment is recreated.
     */
    public static ScoreTrendsFragment newInstance(String examId, boolean isSample, boolean isFromAll) {
        ScoreTrendsFragment fragment = new ScoreTrendsFragment();
        Bundle args = new Bundle();
        args.putString("examId", examId);
        args.putBoolean("isSample", isSample);
        args.putBoolean("isFromAll", isFromAll);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            examId = getArguments().getString("examId");
            isSample = getArguments().getBoolean("isSample");
            isFromAll = getArguments().getBoolean("isFromAll");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_score_trends, container, false);
        }
        // Must run before initChart, which reads mTrendChart; onDestroyView unbinds again, which
        // sets the view fields back to null.
        unbinder = ButterKnife.bind(ScoreTrendsFragment.this, rootView);
        schoolConfig = ExamPref.getSchoolConfig();
        initChart();
        refreshTrends();
        return rootView;
    }

    /**
     * Redraws from the stored list, for data that arrived while no view was bound; it does nothing
     * for a null or empty list.
     */
    void refreshTrends() {
        if (!CommonUtils.isEmpty(trends)) {
            setBeatTrends(trends);
        }
    }

    public void setBeatTrends(List<ScoreTrend> trends) {
        this.trends = trends;

        // A null chart means the views are unbound, before onCreateView or after onDestroyView;
        // the list is kept so refreshTrends can draw it later.
        if (mTrendChart == null || !getParentFragment().isAdded()) {
            return;
        }
        if (!CommonUtils.isEmpty(this.trends)) {
            bindChartData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Styles a fixed, non-interactive chart with only a left axis; paging happens only through the
     * arrow buttons.
     */
    private void initChart() {
        LineChart chart = mTrendChart;
        chart.setDrawGridBackground(false);
        chart.setBackgroundColor(Color.TRANSPARENT);
        Description description = new Description();
        description.setText("");
        chart.setDescription(description);
        chart.setNoDataText("暂无数据");

        chart.setTouchEnabled(false);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTextSize(9f);
        leftAxis.setTextColor(getResources().getColor(R.color.c24));
        leftAxis.setGridColor(getResources().getColor(R.color.c04));
        leftAxis.setAxisLineColor(getResources().getColor(R.color.c04));
        // Rank-degree mode plots beat percentages on a 0–110 axis with 6 labels. Otherwise scores
        // come from ExamRateHelper on a 0–22 axis in steps of 5.
        if (HfsCommonPref.getSchoolConfig().getIsRankDegreeShow()) {
            leftAxis.setLabelCount(6, false);
            leftAxis.setAxisMaximum(110);
        } else {
            leftAxis.setLabelCount(5, false);
            leftAxis.setAxisMaximum(22);
            leftAxis.setGranularity(5);
        }
        leftAxis.setDrawAxisLine(true);
        leftAxis.setAxisLineWidth(1f);
        leftAxis.setGridLineWidth(.5f);
        leftAxis.setDrawGridLines(true);
        // The formatter follows the same school setting as the axis range above, so labels match
        // the plotted values.
        leftAxis.setValueFormatter(HfsCommonPref.getSchoolConfig().getIsRankDegreeShow() ? new PercentValueFormatter() : new GradeScoreFormatter());

        chart.getAxisRight().setEnabled(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(9f);
        xAxis.setTextColor(getResources().getColor(R.color.c24));
        xAxis.setGridColor(getResources().getColor(R.color.c04));
        xAxis.setAxisLineColor(getResources().getColor(R.color.c04));
        xAxis.setAxisLineWidth(1f);
        xAxis.setGridLineWidth(.5f);
        xAxis.setDrawAxisLine(true);
        xAxis.setGranularity(1);
        xAxis.setDrawGridLines(true);

        // Granularity 1 starting at 0 keeps x labels on whole indexes, which the date formatter in
        // bindChartData turns into list positions.
        xAxis.setAxisMinimum(0);
        xAxis.setLabelCount(VISIBLE_POINT_COUNT);

        Legend l = chart.getLegend();
        // 隐藏图例
        l.setEnabled(false);

        chartInitialized = true;
    }


    /**
     * Builds one entry per trend at x equal to its list index, attaches the date and value
     * formatters, then moves to the latest window. It needs a non-null trends list.
     */
    private void bindChartData() {
        if (!chartInitialized) {
            initChart();
        }
        final LineChart chart = mTrendChart;
        // Pages back by one full window. For example, lowest index 7 moves to 2, and any lowest
        // index from 1 to 5 moves to 0; at 0 nothing happens.
        mTrendLeftIv.setOnClickListener(v -> {
            final int lowestIndex = (int) chart.getLowestVisibleX();
            LogUtils.log("--lowestIndex--" + lowestIndex);
            if (lowestIndex > VISIBLE_POINT_COUNT) {
                chart.moveViewToX(lowestIndex - VISIBLE_POINT_COUNT);
                updateArrowState(lowestIndex - VISIBLE_POINT_COUNT);
            } else if (lowestIndex > 0 && lowestIndex <= VISIBLE_POINT_COUNT) {
                chart.moveViewToX(0);
                updateArrowState(0);
            }
        });
        // Pages forward so the current last visible point becomes the first one. For example, with
        // 10 trends and lowest 2, maxIndex is 6; since 6 < 9 the view moves to 6.
        mTrendRightTv.setOnClickListener(v -> {
            final int lowestIndex = (int) chart.getLowestVisibleX();
            LogUtils.log("--lowestIndex--" + lowestIndex);

            int maxIndex = lowestIndex + VISIBLE_POINT_COUNT - 1;
            if (maxIndex < trends.size() - 1) {
                chart.moveViewToX(lowestIndex + VISIBLE_POINT_COUNT - 1);
                updateArrowState(maxIndex);

            }
        });

        ArrayList<Entry> entries = new ArrayList<>();
        // Read again here rather than cached, so the plotted values follow the same setting
        // initChart used.
        if (HfsCommonPref.getSchoolConfig().getIsRankDegreeShow()) {
            for (int i = 0; i < trends.size(); i++) {
                ScoreTrend st = trends.get(i);
                float p = st.getBeatRate();
                // For a non-all view of a WEN_LI exam, a positive group beat replaces the overall
                // beat rate.
                if ((!isFromAll) && st.getMode() == ExamMode.WEN_LI && st.getGroupBeat() > 0) {
                    p = st.getGroupBeat();
                }
                Entry entry = new Entry(i, p);
                entries.add(entry);
            }
        } else {
            for (int i = 0; i < trends.size(); i++) {
                ScoreTrend st = trends.get(i);
                // Same group rule as the beat-rate branch; it selects the group rank part and
                // group beat instead of the overall ones.
                boolean group = (!isFromAll) && st.getMode() == ExamMode.WEN_LI && st.getGroupBeat() > 0;
                String rankPart = group ? st.getGroupClassRankPart() : st.getRankPart();
                float p = ExamRateHelper.getScore(rankPart);
                // ExtraData carries the score, the chosen beat value and the rank part, which
                // becomes the point label (empty text when the rank part is null).
                Entry entry = new Entry(i, p, new ExamRateHelper.ExtraData(p, group ? st.getGroupBeat() : st.getBeatRate(),
                        rankPart == null ? "" : rankPart));
                entries.add(entry);
            }
        }
        // Maps an x value back to the trend at that index and shows its date. Values outside
        // 0..size-1 get an empty label.
        chart.getXAxis().setValueFormatter(new ValueFormatter() {

            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                if (trends == null) {
                    return "";
                }
                if (trends.size() <= value || value < 0) {
                    return "";
                }
                return DateUtils.formatDate(trends.get((int) value).getTime());
            }
        });
        LineDataSet dataSet = new LineDataSet(entries, "DataSet 1");
        dataSet.setColor(getResources().getColor(R.color.r01));
        // Point labels: in rank-degree mode the y value is shown as a one-decimal percent for
        // grade-defeat or sample exams, and as a score level otherwise. In the other mode the
        // label stored in the entry's ExtraData is shown.
        dataSet.setValueFormatter(new ValueFormatter() {

            @Override
            public String getPointLabel(Entry entry) {
                if (HfsCommonPref.getSchoolConfig().getIsRankDegreeShow()) {
                    float y = entry.getY();
                    if (schoolConfig.isGradeDefeat(examId) || isSample) {
                        return CommonUtils.formatNumber(y, 1) + "%";
                    } else {
                        return ExamUtils.getScoreLevel(y);
                    }
                } else {
                    return entry.getData() != null && entry.getData() instanceof ExamRateHelper.ExtraData ? ((ExamRateHelper.ExtraData) entry.getData()).label : "";
                }
            }
        });
        dataSet.setCircleColor(getResources().getColor(R.color.r01));
        dataSet.setCircleHoleColor(Color.WHITE);
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        dataSet.setLineWidth(1f);
        dataSet.setDrawCircleHole(true);
        dataSet.setDrawValues(true);
        dataSet.setDrawFilled(true);
        dataSet.setFillAlpha(51);
        dataSet.setCircleRadius(3f);
        dataSet.setCircleHoleRadius(2f);
        dataSet.setFillColor(getResources().getColor(R.color.r01));
        dataSet.setValueTextColor(getResources().getColor(R.color.c22));
        dataSet.setValueTextSize(9f);
        dataSet.setDrawHighlightIndicators(false);
        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);
        LineData lineData = new LineData(dataSets);
        chart.setData(lineData);
        // Caps the window at five x units after setData, so the chart shows a slice and can be
        // moved with moveViewToX.
        chart.setVisibleXRangeMaximum(VISIBLE_POINT_COUNT);
        // Starts on the newest points. With 10 trends the window starts at 10 − 1 − 5 = 4.
        chart.moveViewToX(trends.size() - 1 - VISIBLE_POINT_COUNT);
        updateArrowState(trends.size() - 1 - VISIBLE_POINT_COUNT);
    }

    /**
     * Enables or disables the scroll arrows for the given lowest visible index.
     */
    private void updateArrowState(int lowestIndex) {
        // Both arrows are enabled first and then disabled at the edges. With 10 trends and lowest
        // index 4, the left arrow stays on (4 > 0) and the right goes off (4 + 5 ≥ 9).
        mTrendRightTv.setEnabled(true);
        mTrendLeftIv.setEnabled(true);
        if (lowestIndex <= 0) {
            mTrendLeftIv.setEnabled(false);
        }
        if (lowestIndex + VISIBLE_POINT_COUNT >= trends.size() - 1) {
            mTrendRightTv.setEnabled(false);
        }
    }

    @OnClick(R2.id.trendsTipIv)
    void showTip() {
        // Chooses the tip text for the same school setting that decides which values the chart
        // plots.
        int tip = HfsCommonPref.getSchoolConfig().getIsRankDegreeShow() ? R.string.rank_analysis_score_trends_tip_old : R.string.rank_analysis_score_trends_tip;
        DialogUtil.createResMessageDialog(getContext(), tip, "成绩趋势图")
                .setPositiveButton(R.string.i_know, null).create().show();
    }
}
