/*
 * Shows a student's score against the score groups of their grade: a score line, an auto-scrolling
 * pager of rank cards, the grade and class student counts of the student's own group, and a bar
 * chart of student counts per group. Arguments go into a Bundle in newInstance and are read back
 * in onCreate. Data arrives through setGroupBean, which may run before the views exist; it then
 * only stores the analysis, and onCreateView replays it through refreshGroupBean after binding
 * views and setting up the chart. Chart axis labels and marker text find their group by the bar's
 * x value, which equals the group's position in the list.
 */
package com.allalix.exam.rankAnalysis;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.allalix.exam.R;
import com.allalix.exam.R2;
import com.allalix.exam.util.AnalysisMarkerView;
import com.allalix.exam.util.ExamUtils;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.ui.AutoScrollViewPager;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.ui.scanner.CirclePageIndicator;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.ListUtils;
import com.allalix.yxrequest.v3.enums.ExamMode;
import com.allalix.yxrequest.v3.exam.entity.SameGroupAnalysis;

import java.util.ArrayList;
import java.util.List;

public class SameGroupFragment extends BaseFragment{
    public static final String TAG = "SameGroupFragment";
    @BindView(R2.id.mineScoreTv)
    TextView mMineScoreTv;
    @BindView(R2.id.originScoreTv)
    TextView mOriginScoreTv;
    @BindView(R2.id.subViewPager)
    AutoScrollViewPager mSubViewPager;
    @BindView(R2.id.indicator)
    CirclePageIndicator mIndicator;
    @BindView(R2.id.scorePagerFl)
    FrameLayout mScorePagerFl;
    @BindView(R2.id.groupTipIv)
    ImageView mGroupTipIv;

    @BindView(R2.id.gradeGroupChart)
    BarChart mGradeGroupChart;

    @BindView(R2.id.mineScoreSectionTv)
    TextView mMineScoreSectionTv;
    @BindView(R2.id.mineScoreSectionDesTv)
    TextView mMineScoreSectionDesTv;
    @BindView(R2.id.gradeStudentTv)
    TextView mGradeStudentTv;
    @BindView(R2.id.classStudentTv)
    TextView mClassStudentTv;
    @BindView(R2.id.sample_tab_iv)
    ImageView mSampleTabIv;
    Unbinder unbinder;
    private boolean isSample; //是否为样本数据

    private boolean isFromAll;

    /**
     * Last analysis given to setGroupBean; kept so it can be drawn once the view exists, and read
     * by the axis label and marker formatters.
     */
    private SameGroupAnalysis groupAnalysis;
    /**
     * A value of 1, together with a positive original score and a THREE_ONE_TWO or THREE_THREE
     * exam mode, makes the score line show the assigned score plus the original score.
     */
    private int gradingType;

    /**
     * Inflated only while null, so a recreated view reuses the same view tree and only the
     * bindings and chart setup are redone.
     */
    private View rootView;
    /**
     * Set at the end of initChart; the two chart drawing methods call initChart themselves only
     * while this is false.
     */
    private boolean chartInitialized = false;
    /**
     * Default until onCreate overwrites it with the examMode argument.
     */
    private ExamMode examMode = ExamMode.OHTER;
    private String examId;

    /**
     * The Bundle keys written here must match the keys onCreate reads back, since the arguments
     * are the only way these values reach the fragment.
     */
    public static SameGroupFragment newInstance(boolean isSample, ExamMode examMode, int gradingType, String examId, boolean isFromAll) {
        SameGroupFragment fragment = new SameGroupFragment();
        Bundle args = new Bundle();
        args.putBoolean("isSample", isSample);
        args.putSerializable("examMode", examMode);
        args.putInt("gradingType", gradingType);
        args.putBoolean("isFromAll", isFromAll);
        args.putString("examId", examId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments set by newInstance.
        Bundle bundle = getArguments();
        isSample = bundle.getBoolean("isSample");
        examMode = (ExamMode) bundle.getSerializable("examMode");
        gradingType = bundle.getInt("gradingType");
        examId = bundle.getString("examId");
        isFromAll = bundle.getBoolean("isFromAll");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_score_group, container, false);
        }
        // Binding must come before initChart and refreshGroupBean, which both use the bound views;
        // the Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        if (isSample) {
            mSampleTabIv.setVisibility(View.VISIBLE);
        }
        initChart();
        // Draws any analysis that arrived before the view was created.
        refreshGroupBean();
        return rootView;
    }

    /**
     * Does nothing until setGroupBean has stored an analysis at least once.
     */
    void refreshGroupBean() {
        if (groupAnalysis != null) {
            setGroupBean(groupAnalysis);
        }
    }

    public void setGroupBean(SameGroupAnalysis groupAnalysis) {
        this.groupAnalysis = groupAnalysis;
        // Bound view fields are null before binding and after unbind, so in that state only the
        // analysis is stored and onCreateView draws it later.
        if (!getParentFragment().isAdded() || mMineScoreTv == null) {
            return;
        }
        // Example: gradingType 1, original score 72 and mode THREE_THREE show the assigned score
        // plus the original score in brackets; an original score of 0 or any other mode hides the
        // original score view and shows the plain score line.
        if(gradingType == 1
                && this.groupAnalysis.getOriginalScore() > 0
                && (examMode == ExamMode.THREE_ONE_TWO
                || examMode == ExamMode.THREE_THREE)) {
            mOriginScoreTv.setVisibility(View.VISIBLE);
            mMineScoreTv.setText("赋分成绩：" + CommonUtils.formatNumber(this.groupAnalysis.getScore()) + "分");
            mOriginScoreTv.setText("（原始分数：" + CommonUtils.formatNumber(this.groupAnalysis.getOriginalScore()) + "分）");
        } else {
            mOriginScoreTv.setVisibility(View.GONE);
            mMineScoreTv.setText("我的成绩：" + CommonUtils.formatNumber(this.groupAnalysis.getScore()) + "分");
        }

        // Sample data loads the default rank cards rather than the configured ones; both calls
        // take the same inputs.
        if (isSample) {
            scoreBeans = ExamUtils.loadDefaultRankConfig(this.groupAnalysis, examMode, examId, isFromAll);
        } else {
            scoreBeans = ExamUtils.loadRankConfig(this.groupAnalysis, examMode, examId, isFromAll);
        }
        // Hides the card pager when no cards were loaded.
        setScoreBeens(scoreBeans);
        int myGradeIndex = this.groupAnalysis.getMyGradeIndex();
        List<SameGroupAnalysis.Group> groups = this.groupAnalysis.getGroups();
        // When the groups list is empty or myGradeIndex is past its end, the counts, section text
        // and chart are skipped and keep whatever they showed before.
        if (!ListUtils.isEmpty(groups) && groups.size() > myGradeIndex) {
            SameGroupAnalysis.Group myGroup = groups.get(myGradeIndex);
            String studentNum = "" + myGroup.getGradeStuNum();
            String classStudentNum = "" + myGroup.getClassStuNum();
            mGradeStudentTv.setText(studentNum);
            mClassStudentTv.setText(classStudentNum);
            if (this.groupAnalysis.isScoreStage()) {
                // The minimum is joined as is while the maximum goes through
                // CommonUtils.formatNumber.
                String scoreSection = myGroup.getMin() + "-" + CommonUtils.formatNumber(myGroup.getMax());
                mMineScoreSectionTv.setText(scoreSection);
                mMineScoreSectionDesTv.setText("分数段");
                // Score-stage groups get a chart with the student's own bar colored apart; level
                // groups get a single-color chart.
                showScoreStageChart(groups);
            } else {
                mMineScoreSectionTv.setText(myGroup.getLevel());
                mMineScoreSectionDesTv.setText("档位");
                showLevelChart(groups);
            }
        }
    }
    /**
     * Rank cards last loaded by setGroupBean and handed to the pager.
     */
    List<MineScoreBean> scoreBeans;
    @OnClick(R2.id.groupTipIv)
    void showTip(){

        // The group tip stays empty until an analysis has been stored; the degree tip, chosen by
        // the school config flag, is always appended after it.
        String groupTip = "";
        if (groupAnalysis != null) {
            groupTip = ((groupAnalysis.isScoreStage()) ? getString(R.string.rank_analysis_score_group_tip_1):
                getString(R.string.rank_analysis_score_group_tip_2));
        }
        String groupDegreeTip = HfsCommonPref.getSchoolConfig().getIsRankDegreeShow() ?
                getString(R.string.rank_analysis_score_group_tip_old):getString(R.string.rank_analysis_score_group_tip);
        DialogUtil.createTextDialog(getContext(), groupTip + groupDegreeTip,"成绩分布图").setPositiveButton(R.string.i_know, null).create().show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-scroll runs only while the fragment is resumed; onPause stops it again.
        mSubViewPager.startAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        mSubViewPager.stopAutoScroll();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so later setGroupBean calls only store data until the view
        // is recreated.
        unbinder.unbind();
    }

    /**
     * Sets up axes, marker and formatters but no data, so the chart shows its no-data text until
     * one of the chart drawing methods runs.
     */
    private void initChart() {
        BarChart mChart = mGradeGroupChart;
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);

        Description description = new Description();
        description.setText("");
        mChart.setDescription(description);

        mChart.setNoDataText("暂无数据");

        // The marker text is built for each tapped entry from the current analysis through
        // getMarkerText.
        mChart.setMarker(new AnalysisMarkerView(getContext(),mChart) {
            @Override
            public String formatEntry(Entry entry) {
                return getMarkerText(entry);
            }
        });

        // if more than 60 entries are displayed in the chart, no values will be
        // drawn
        mChart.setMaxVisibleValueCount(60);

        // 可否点击
        mChart.setHighlightPerTapEnabled(true);
        // 是否可以触摸
        mChart.setTouchEnabled(true);
        // 是否可以缩放 x和y轴
        mChart.setScaleEnabled(false);

        mChart.setDrawMarkers(true);

        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(9f);
        xAxis.setTextColor(getResources().getColor(R.color.c24));
        xAxis.setGridColor(getResources().getColor(R.color.c04));
        xAxis.setAxisLineColor(getResources().getColor(R.color.c05));
        xAxis.setAxisLineWidth(1f);
        xAxis.setGridLineWidth(.5f);
        xAxis.setDrawAxisLine(true);

        // Granularity 1 keeps axis labels on whole x values, which are the group indexes given to
        // the bars.
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(true);

        // Turns an x value back into a group label through getGroupLabel; values outside the list
        // get an empty label.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                return getGroupLabel((int) value);
            }
        });

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTextSize(9f);
        leftAxis.setTextColor(getResources().getColor(R.color.c24));
        leftAxis.setGridColor(getResources().getColor(R.color.c04));
        leftAxis.setAxisLineColor(getResources().getColor(R.color.c05));
         // Six labels, not forced, so the library may choose rounder steps.
         leftAxis.setLabelCount(6, false);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setAxisLineWidth(1f);
        leftAxis.setGridLineWidth(.5f);
        leftAxis.setDrawGridLines(true);
        // No space above the tallest bar and a fixed minimum of zero, so every bar starts from the
        // zero line.
        leftAxis.setSpaceTop(0f);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);


        leftAxis.setAxisMinimum(0f);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                return CommonUtils.formatNumber(value) + "人";
            }
        });
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);

        Legend mChartLegend = mChart.getLegend();

        mChartLegend.setEnabled(false);

        chartInitialized = true;
    }

    @NonNull
    private String getMarkerText(Entry entry) {
        // Bars were built with x set to the group index, so the cast picks the group back; an
        // index outside the list gives empty text. Example: a tapped bar at x 2 with y 15 reads
        // group 2 and reports 15 as its student count.
        int index = (int)entry.getX();
        List<SameGroupAnalysis.Group> groups = groupAnalysis.getGroups();
        if (groups.size() <= index || index < 0) {
            return "";
        }
        SameGroupAnalysis.Group group = groups.get(index);
        if (groupAnalysis.isScoreStage()) {
            return "分数段：" + group.getMin() + "-" + CommonUtils.formatNumber(group.getMax()) + "\n学生数：" + CommonUtils.formatNumber(entry.getY());
        } else {
            return "档位：" + group.getLevel() + "\n学生数：" + CommonUtils.formatNumber(entry.getY());
        }
    }

    /**
     * Score-stage labels show each group's lower bound with a unit suffix; level labels show the
     * level name, or the literal text NULL when the level is missing.
     */
    private String getGroupLabel(int i) {
        if (i < 0) {
            return "";
        }
        List<SameGroupAnalysis.Group> groups = groupAnalysis.getGroups();
        if (groups.size() <= i) {
            return "";
        }
        SameGroupAnalysis.Group group = groups.get(i);
        if (groupAnalysis.isScoreStage()) {
            return group.getMin() + "分";
        } else {
            if (group.getLevel() != null) {
                return group.getLevel();
            } else {
                return "NULL";
            }
        }
    }

    /**
     * Builds one bar per group at x equal to its index, with height equal to its grade student
     * count. The colors list runs parallel to the entries, so five groups with myGradeIndex 2 get
     * y15, y15, p01, y15, y15.
     */
    private void showScoreStageChart(List<SameGroupAnalysis.Group> groups) {
        if (!chartInitialized) {
            initChart();
        }
        ArrayList<Integer> colors = new ArrayList<>();
        ArrayList<BarEntry> standerValues = new ArrayList<BarEntry>();
        for (int i = 0; i < groups.size(); i++) {
            if (i == groupAnalysis.getMyGradeIndex()) {
                colors.add(getResources().getColor(R.color.p01));
            } else {
                colors.add(getResources().getColor(R.color.y15));
            }
            standerValues.add(new BarEntry(i, groups.get(i).getGradeStuNum()));
        }

        // create a dataset and give it a type
        BarDataSet set1 = new BarDataSet(standerValues, "DataSet");
        // Values are hidden and the highlight alpha is 0, so tapping a bar shows only the marker.
        set1.setDrawValues(false);
        set1.setHighlightEnabled(true);
        set1.setHighLightAlpha(0);
        set1.setColors(colors);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the datasets
        // create a data object with the datasets
        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        // A width of 0.78 of one x unit leaves a gap between neighbouring bars.
        data.setBarWidth(0.78f);

        mGradeGroupChart.setData(data);

        mGradeGroupChart.invalidate();
    }

    /**
     * Same bars as the score-stage chart, but every bar gets the same color, so the student's own
     * group is not marked.
     */
    private void showLevelChart(List<SameGroupAnalysis.Group> groups) {
        if (!chartInitialized) {
            initChart();
        }
        ArrayList<Integer> colors = new ArrayList<>();
        ArrayList<BarEntry> standerValues = new ArrayList<BarEntry>();
        for (int i = 0; i < groups.size(); i++) {
            colors.add(getResources().getColor(R.color.y04));
            standerValues.add(new BarEntry(i, groups.get(i).getGradeStuNum()));
        }

        // create a dataset and give it a type
        BarDataSet set1 = new BarDataSet(standerValues, "DataSet");
        set1.setDrawValues(false);
        set1.setHighlightEnabled(true);
        set1.setHighLightAlpha(0);
        set1.setColors(colors);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the datasets
        // create a data object with the datasets
        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        data.setBarWidth(0.78f);

        mGradeGroupChart.setData(data);

        mGradeGroupChart.invalidate();
    }

    /**
     * When CommonUtils.isEmpty reports no cards, the pager frame is hidden and the pager is left
     * unchanged; otherwise each call attaches a new adapter.
     */
    public void setScoreBeens(List<MineScoreBean> scoreBeans) {
        if (CommonUtils.isEmpty(scoreBeans)) {
            mScorePagerFl.setVisibility(View.GONE);
            return;
        }

        mScorePagerFl.setVisibility(View.VISIBLE);
        SubPagerAdapter adapter = new SubPagerAdapter(scoreBeans);
        mSubViewPager.setInterval(3000);
        mSubViewPager.setAutoScrollDurationFactor(4.0);
        mSubViewPager.setAdapter(adapter);
        // A single card needs no indicator dots.
        mIndicator.setVisibility(scoreBeans.size() == 1 ? View.GONE : View.VISIBLE);
        mIndicator.setViewPager(mSubViewPager);
    }


}
