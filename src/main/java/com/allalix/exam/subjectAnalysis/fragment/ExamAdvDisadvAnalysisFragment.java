/*
 * Shows a student's exam results per subject against a peer group (same score band, class or
 * grade) as a radar chart of beat rates or rank grades and a grouped bar chart of averages versus
 * the student's own scores. The host calls setData with an ExamPaperAnalysis once the view exists;
 * it builds one ExamSubjectAnalysisItemData per peer group, configures the tab control and opens
 * the first tab. Each tab click sets currentMode, and every chart and label method reads that
 * shared field to pick its scale, labels and values. School configuration flags decide which
 * groups, averages and percentages may be shown.
 */
package com.allalix.exam.subjectAnalysis.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.allalix.exam.ExamPref;
import com.allalix.exam.R;
import com.allalix.exam.subjectAnalysis.CheckItemView;
import com.allalix.exam.subjectAnalysis.bean.ExamSubjectAnalysisItemData;
import com.allalix.exam.util.AnalysisMarkerView;
import com.allalix.exam.util.ExamUtils;
import com.allalix.hfs.ExamRateHelper;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.utils.CommonUtils;
import com.allalix.yxrequest.config.entity.SchoolConfig;
import com.allalix.yxrequest.v3.exam.entity.ExamPaperAnalysis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment handles the tip icon click and the three-way tab control's callbacks itself; the
 * layout is inflated once and kept in rootView.
 */
public class ExamAdvDisadvAnalysisFragment extends BaseFragment implements View.OnClickListener, CheckItemView.OnItemClickListener {
    /**
     * The three modes match the peer groups; currentMode holds one of them and defaults to class
     * until a tab is chosen.
     */
    private static final int MODE_SCORE_STAGE = 1001;
    private static final int MODE_CLASS = 1002;
    private static final int MODE_GRADE = 1003;
    public static final String FRAGMENT_TAG = "ExamAdvDisadvAnalysisFragment";
    private View rootView;
    private TextView singleBeatRateText;
    private TextView totalBeatRateText;
    private CheckItemView checkItemView;
    private TextView scoreText;
    private ImageView tipImage;
    private BarChart scoreChart;
    private View avgScoreLayout;
    private RadarChart beatRadarChart;
    private int currentMode = MODE_CLASS;
    /**
     * Read from ExamPref in onCreate and consulted on almost every render to gate what is shown
     * for examId.
     */
    private SchoolConfig schoolConfig;
    /**
     * These flags let the update methods set up the charts lazily if they run before initViews;
     * initViews itself sets both to true.
     */
    private boolean radarInitialized;
    private boolean barInitialized;
    /**
     * In sample mode a marker image is shown and beat rates are always printed as percentages,
     * even where the school hides them.
     */
    private boolean isSample;
    /**
     * Stays null when the exam has no score-stage grouping, because buildSameGroupData returns
     * before creating it.
     */
    private ExamSubjectAnalysisItemData sameGroupData;
    private ExamSubjectAnalysisItemData gradeData;
    private ExamSubjectAnalysisItemData classData;
    private String examId;

    /**
     * Creates the fragment through an argument Bundle, so the exam id and sample flag are kept
     * when the system recreates the fragment; onCreate reads them back and expects this Bundle to
     * exist.
     */
    public static ExamAdvDisadvAnalysisFragment getInstance(String examId, boolean isSample) {
        ExamAdvDisadvAnalysisFragment fragment = new ExamAdvDisadvAnalysisFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("isSample", isSample);
        arguments.putString("examId", examId);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Loads the school configuration and the arguments before any view is built, so initViews and
     * configureYAxis can use schoolConfig.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        schoolConfig = ExamPref.getSchoolConfig();
        isSample = arguments.getBoolean("isSample");
        examId = arguments.getString("examId");
    }

    /**
     * Reuses the cached rootView on later calls, so initViews runs only once and the chart setup
     * and listeners are kept across view recreation.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_exam_adv_disadv_analysis, container, false);
            initViews();
        }
        return rootView;
    }

    /**
     * Looks up the widgets, wires the click listeners and applies the fixed chart styling; both
     * charts are set up here before any data arrives.
     */
    private void initViews() {
        tipImage = rootView.findViewById(R.id.tip_iv);
        tipImage.setOnClickListener(this);
        checkItemView = rootView.findViewById(R.id.check_item);
        checkItemView.setOnItemClickListener(this);
        totalBeatRateText = rootView.findViewById(R.id.total_beat_rate_tv);
        singleBeatRateText = rootView.findViewById(R.id.single_beat_rate_tv);
        beatRadarChart = rootView.findViewById(R.id.beat_analysis_radar);
        initRadarChart();
        scoreText = rootView.findViewById(R.id.score_tv);
        scoreChart = rootView.findViewById(R.id.score_chart);
        avgScoreLayout = rootView.findViewById(R.id.avg_score_rl);
        initBarChart();
        if (isSample) {
            rootView.findViewById(R.id.sample_tab_iv).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the fixed look of the bar chart: no zoom, drag or scaling, but tap highlighting so the
     * marker can show a bar's value.
     */
    private void initBarChart() {
        BarChart chart = scoreChart;
        Description description = new Description();
        description.setText("");
        chart.setDescription(description);
        chart.setNoDataText("暂无数据");
        // Each BarEntry's data holds 0 for the peer average and 1 for the student's score, set in
        // updateBarChart; the marker picks its label from that tag. updateBarChart replaces this
        // marker whenever it runs.
        chart.setMarker(new AnalysisMarkerView(getContext(), chart) {
            @Override
            public String formatEntry(Entry e) {
                int type = (int) e.getData();
                return (type == 0 ? "同组：" : "我的：") + CommonUtils.formatNumber(e.getY());
            }
        });
        chart.setPinchZoom(false);
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);
        chart.setDragEnabled(false);
        chart.setTouchEnabled(true);
        chart.setHighlightPerTapEnabled(true);
        chart.setScaleEnabled(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setTextSize(9);
        xAxis.setTextColor(getResources().getColor(R.color.c24));
        xAxis.setGridColor(getResources().getColor(R.color.c04));
        xAxis.setAxisLineColor(getResources().getColor(R.color.c05));
        xAxis.setAxisLineWidth(1.0f);
        xAxis.setGridLineWidth(0.5f);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        // Axis minimum 0 with granularity 1 and centred labels lets each subject group fill one
        // unit, from i to i + 1, with its label in the middle.
        xAxis.setAxisMinimum(0);
        xAxis.setGranularity(1);
        xAxis.setCenterAxisLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        YAxis leftYAxis = chart.getAxisLeft();
        leftYAxis.setDrawGridLines(true);
        leftYAxis.setLabelCount(6, false);
        leftYAxis.setTextSize(9);
        leftYAxis.setTextColor(getResources().getColor(R.color.c24));
        leftYAxis.setGridColor(getResources().getColor(R.color.c04));
        leftYAxis.setAxisLineColor(getResources().getColor(R.color.c05));
        leftYAxis.setAxisLineWidth(1.0f);
        leftYAxis.setGridLineWidth(0.5f);
        leftYAxis.setDrawAxisLine(true);
        leftYAxis.setDrawGridLines(true);
        // No headroom above the tallest bar, and the value axis starts at zero so bar heights stay
        // comparable.
        leftYAxis.setSpaceTop(0);
        leftYAxis.setAxisMinimum(0);

        YAxis rightYAxis = chart.getAxisRight();
        rightYAxis.setEnabled(false);

        Legend l = chart.getLegend();
        l.setEnabled(false);
        barInitialized = true;
    }

    /**
     * Sets the radar chart's fixed styling; touch is off, so radar points show their values as
     * text instead of through a marker.
     */
    private void initRadarChart() {
        RadarChart chart = beatRadarChart;
        Description description = new Description();
        description.setText("");
        chart.setDescription(description);
        chart.setNoDataText("暂无数据");
        chart.setTouchEnabled(false);
        chart.setWebLineWidth(1f);
        chart.setWebLineWidthInner(0.5f);
        chart.setWebAlpha(0x21);
        chart.animateXY(1400, 1400, Easing.EaseInOutQuad, Easing.EaseInOutQuad);

        XAxis xAxis = chart.getXAxis();
        xAxis.setTextSize(9f);
        xAxis.setTextColor(getResources().getColor(R.color.c10));
        xAxis.setGridColor(getResources().getColor(R.color.c04));
        xAxis.setAxisLineColor(getResources().getColor(R.color.c05));
        xAxis.setAxisLineWidth(1.0f);
        xAxis.setGridLineWidth(0.5f);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setGranularity(1);

        YAxis yAxis = chart.getYAxis();
        // Applied once here with the default class mode, then again in every updateRadarChart
        // because the right scale depends on the mode at render time.
        configureYAxis(yAxis);
        yAxis.setGridColor(getResources().getColor(R.color.c04));
        yAxis.setGridLineWidth(0.5f);
        yAxis.setDrawAxisLine(false);
        yAxis.setDrawGridLines(true);
        yAxis.setSpaceTop(0);
        yAxis.setEnabled(false);

        Legend l = chart.getLegend();
        l.setEnabled(false);
        radarInitialized = true;
    }

    /**
     * Picks the radar value scale: a 0–100 percentage scale for beat rates, used in score-stage
     * mode or when the school shows rank degrees, otherwise a 0–20 scale for rank grades. In the
     * 0–20 case, five forced labels with granularity 5 give gridlines at 0, 5, 10, 15 and 20.
     */
    private void configureYAxis(YAxis yAxis) {
        if (schoolConfig.getIsRankDegreeShow() || currentMode == MODE_SCORE_STAGE) {
            yAxis.setLabelCount(6, false);
            yAxis.setAxisMaximum(100f);
            yAxis.setAxisMinimum(0);
        } else {
            yAxis.setLabelCount(5, true);
            yAxis.setAxisMaximum(20f);
            yAxis.setAxisMinimum(0);
            yAxis.setGranularity(5f);
        }
    }

    /**
     * Entry point for the data; it needs onCreateView to have run, since it reads rootView and
     * checkItemView. A null analysis is ignored and leaves the charts empty.
     */
    public void setData(ExamPaperAnalysis paperAnalysis) {
        if (paperAnalysis == null) {
            return;
        }
        // The radar section is hidden when there are two subjects or fewer, or no subject list.
        if (paperAnalysis.getPapers() == null || paperAnalysis.getPapers().size() <= 2) { // 两科及以下则不显示
            rootView.findViewById(R.id.beat_analysis_in_rl).setVisibility(View.GONE);
            beatRadarChart.setVisibility(View.GONE);
        }
        // The same-group builder runs first because it also sets the number of tabs and the left
        // tab's label before any tab is opened.
        buildSameGroupData(paperAnalysis);
        buildGradeData(paperAnalysis);
        buildClassData(paperAnalysis);
        // For score-stage exams the score-band data is prepared, but the class view (middle tab)
        // is opened first, and the middle text view is passed to the check view's click handler as
        // well. Otherwise the left tab, which is the class view here, is opened.
        if (schoolConfig.isScoreStage(examId)) {
            onMiddleItemClick();
            checkItemView.onClick(checkItemView.middleTv);
        } else {
            onLeftItemClick();
        }
    }

    /**
     * Copies the class-level totals and one score entry per subject; the subject's class average
     * becomes the entry's adv value, which the bar chart uses as the peer bar.
     */
    private void buildClassData(ExamPaperAnalysis paperAnalysis) {
        classData = new ExamSubjectAnalysisItemData();
        // Reset on each build so an earlier call's missing average does not hide the bar chart for
        // new data.
        classAvgValid = true;
        classData.setBeatRate(paperAnalysis.getExamClassBeat());
        classData.setClassRankPart(paperAnalysis.getClassRankPart());
        classData.setSubject(paperAnalysis.getClassWeakAdvantage());
        List<ExamPaperAnalysis.ExamPaperSubjectInfo> subjectInfos = paperAnalysis.getPapers();
        List<ExamSubjectAnalysisItemData.ExamSubjectAnalysisItemScoreData> itemScores = new ArrayList<>();
        if (subjectInfos != null && subjectInfos.size() > 0) {
            for (int i = 0; i < subjectInfos.size(); i++) {
                ExamPaperAnalysis.ExamPaperSubjectInfo paperSubjectInfo = subjectInfos.get(i);
                // A class average of -1 marks a missing value; one such subject is enough for
                // showClassView to hide the whole bar chart.
                if (paperSubjectInfo.getClassAvg() == -1f){
                    classAvgValid = false;
                }
                ExamSubjectAnalysisItemData.ExamSubjectAnalysisItemScoreData scoreData = new ExamSubjectAnalysisItemData.ExamSubjectAnalysisItemScoreData();
                scoreData.setBeatRate(paperSubjectInfo.getClassBeat());
                scoreData.setScore(paperSubjectInfo.getScore());
                scoreData.setAdv(paperSubjectInfo.getClassAvg());
                scoreData.setManfen(paperSubjectInfo.getManfen());
                scoreData.setSubject(paperSubjectInfo.getSubject());
                scoreData.setClassRankPart(paperSubjectInfo.getClassRankPart());
                itemScores.add(scoreData);
            }
        }
        classData.setSubjectList(itemScores);
    }
    /**
     * Written by the class and grade builders and read by the show methods; false means at least
     * one subject lacks that group's average.
     */
    boolean classAvgValid = true;
    boolean gradeAvgValid = true;

    /**
     * Works like buildClassData, but with grade beat rates, grade averages and grade rank parts.
     */
    private void buildGradeData(ExamPaperAnalysis paperAnalysis) {
        gradeData = new ExamSubjectAnalysisItemData();
        gradeAvgValid = true;
        gradeData.setBeatRate(paperAnalysis.getExamGradeBeat());
        gradeData.setGradeRankPart(paperAnalysis.getGradeRankPart());
        gradeData.setSubject(paperAnalysis.getGradeWeakAdvantage());
        List<ExamPaperAnalysis.ExamPaperSubjectInfo> subjectInfos = paperAnalysis.getPapers();
        List<ExamSubjectAnalysisItemData.ExamSubjectAnalysisItemScoreData> itemScores = new ArrayList<>();
        if (subjectInfos != null && subjectInfos.size() > 0) {
            for (int i = 0; i < subjectInfos.size(); i++) {
                ExamPaperAnalysis.ExamPaperSubjectInfo paperSubjectInfo = subjectInfos.get(i);
                if (paperSubjectInfo.getGradeAvg() == -1f) {
                    gradeAvgValid = false;
                }
                ExamSubjectAnalysisItemData.ExamSubjectAnalysisItemScoreData scoreData = new ExamSubjectAnalysisItemData.ExamSubjectAnalysisItemScoreData();
                scoreData.setBeatRate(paperSubjectInfo.getGradeBeat());
                scoreData.setScore(paperSubjectInfo.getScore());
                scoreData.setAdv(paperSubjectInfo.getGradeAvg());
                scoreData.setManfen(paperSubjectInfo.getManfen());
                scoreData.setSubject(paperSubjectInfo.getSubject());
                scoreData.setGradeRankPart(paperSubjectInfo.getGradeRankPart());
                itemScores.add(scoreData);
            }
        }
        gradeData.setSubjectList(itemScores);
    }

    /**
     * Also sets up the tab control: without score stages there are two tabs with the left one
     * labelled class, and the method stops before building any data. With score stages there are
     * three tabs, left for the score band, then class and grade.
     */
    private void buildSameGroupData(ExamPaperAnalysis paperAnalysis) {
        if (!schoolConfig.isScoreStage(examId)) {
            checkItemView.setItemCount(2);
            checkItemView.setLeftText("班级");
            return;
        }
        checkItemView.setLeftText("同分数段");
        checkItemView.setItemCount(3);
        // 同分数段数据
        sameGroupData = new ExamSubjectAnalysisItemData();
        sameGroupData.setBeatRate(paperAnalysis.getExamSameGroupBeat());
        sameGroupData.setSubject(paperAnalysis.getSameGroupWeakAdvantage());
        List<ExamPaperAnalysis.ExamPaperSubjectInfo> subjectInfos = paperAnalysis.getPapers();
        List<ExamSubjectAnalysisItemData.ExamSubjectAnalysisItemScoreData> itemScores = new ArrayList<>();
        if (subjectInfos != null && subjectInfos.size() > 0) {
            for (int i = 0; i < subjectInfos.size(); i++) {
                // Score-band entries have no rank part, so score-stage mode always shows
                // percentages and never rank grades.
                ExamPaperAnalysis.ExamPaperSubjectInfo paperSubjectInfo = subjectInfos.get(i);
                ExamSubjectAnalysisItemData.ExamSubjectAnalysisItemScoreData scoreData = new ExamSubjectAnalysisItemData.ExamSubjectAnalysisItemScoreData();
                scoreData.setBeatRate(paperSubjectInfo.getSameGroupBeat());
                scoreData.setScore(paperSubjectInfo.getScore());
                scoreData.setAdv(paperSubjectInfo.getSameGroupAvg());
                scoreData.setManfen(paperSubjectInfo.getManfen());
                scoreData.setSubject(paperSubjectInfo.getSubject());
                itemScores.add(scoreData);
            }
        }
        sameGroupData.setSubjectList(itemScores);
    }

    /**
     * The score-band bar chart is always shown; unlike class and grade, no config flag or validity
     * check gates it here.
     */
    private void showSameGroupView() {
        updateRadarChart(sameGroupData);
        scoreChart.setVisibility(View.VISIBLE);
        avgScoreLayout.setVisibility(View.VISIBLE);
        updateBarChart(sameGroupData);
    }

    /**
     * The radar is always refreshed; the average bars appear only if the school allows class
     * averages for this exam and every subject has one.
     */
    private void showClassView() {
        updateRadarChart(classData);
        if (schoolConfig.isClassAvg(examId) && classAvgValid) {
            scoreChart.setVisibility(View.VISIBLE);
            avgScoreLayout.setVisibility(View.VISIBLE);
            updateBarChart(classData);
        } else {
            scoreChart.setVisibility(View.GONE);
            avgScoreLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Like showClassView, but for grade data and the grade-average permission.
     */
    private void showGradeView() {
        updateRadarChart(gradeData);
        if (schoolConfig.isGradeAvg(examId) && gradeAvgValid) {
            scoreChart.setVisibility(View.VISIBLE);
            avgScoreLayout.setVisibility(View.VISIBLE);
            updateBarChart(gradeData);
        } else {
            avgScoreLayout.setVisibility(View.GONE);
            scoreChart.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the radar for the current mode; currentMode must be set before this call, because
     * it picks the scale, labels and values. Null data leaves the chart and labels unchanged.
     */
    private void updateRadarChart(ExamSubjectAnalysisItemData scoreData) {
        if (scoreData == null) {
            return;
        }
        if (!radarInitialized) {
            initRadarChart();
        }
        ArrayList<RadarEntry> yValsGroup = new ArrayList<>();
        ArrayList<RadarEntry> yValsMine = new ArrayList<>();
        float distributionAll;
        // distributionAll is the overall value drawn as the peer polygon: the overall beat rate in
        // percentage mode, otherwise the class or grade rank part turned into a number by
        // ExamRateHelper.getScore.
        if (currentMode == MODE_SCORE_STAGE || schoolConfig.getIsRankDegreeShow()) {
            distributionAll = scoreData.getBeatRate();
        } else {
            switch (currentMode) {
                case MODE_CLASS:
                    distributionAll = ExamRateHelper.getScore(scoreData.getClassRankPart());
                    break;
                case MODE_GRADE:
                    distributionAll = ExamRateHelper.getScore(scoreData.getGradeRankPart());
                    break;
                default:
                    distributionAll = 0;
            }
        }
        // Whether exact percentages may be shown; it stays true in score-stage mode, so score-band
        // rates are always printed as percentages.
        boolean classDefeat = true;
        if (currentMode == MODE_CLASS) {
            classDefeat = schoolConfig.isClassDefeat(examId);
        } else {
            if (currentMode == MODE_GRADE) {
                classDefeat = schoolConfig.isGradeDefeat(examId);
            }
        }
        if (schoolConfig.getIsRankDegreeShow() || currentMode == MODE_SCORE_STAGE) {
            // With percentages allowed, or in sample mode, the header shows the rate to one
            // decimal plus a percent sign; otherwise ExamUtils.getScoreLevel turns the rate into a
            // text level.
            if (classDefeat || isSample) {
                totalBeatRateText.setText(getModeName() + "击败率:" + CommonUtils.formatDecimal(distributionAll, 1) + "%");
                singleBeatRateText.setText("单科击败率");
            } else {
                singleBeatRateText.setText("单科击败率");
                totalBeatRateText.setText(getModeName() + "击败率:" + ExamUtils.getScoreLevel(distributionAll));
            }
        } else {
            switch (currentMode) {
                case MODE_CLASS:
                    totalBeatRateText.setText(getModeName() + "等第为:" + scoreData.getClassRankPart());
                    singleBeatRateText.setText("单科等第");
                    break;
                case MODE_GRADE:
                    totalBeatRateText.setText(getModeName() + "等第为:" + scoreData.getGradeRankPart());
                    singleBeatRateText.setText("单科等第");
                    break;
                default:
                    break;
            }
        }
        // The header texts above are already updated even when the subject list is empty and the
        // chart keeps its old data.
        List<ExamSubjectAnalysisItemData.ExamSubjectAnalysisItemScoreData> subjectList = scoreData.getSubjectList();
        if (subjectList == null || subjectList.size() == 0) {
            return;
        }
        // Keyed by subject name, so two entries with the same subject collapse into the last one.
        // Radar spoke order follows HashMap iteration, not the order of the paper list.
        Map<String, ExamSubjectAnalysisItemData.ExamSubjectAnalysisItemScoreData> subjectMap = new HashMap<>();
        for (int i = 0; i < subjectList.size(); i++) {
            ExamSubjectAnalysisItemData.ExamSubjectAnalysisItemScoreData item = subjectList.get(i);
            if (currentMode == MODE_SCORE_STAGE || schoolConfig.getIsRankDegreeShow()) {
                subjectMap.put(item.getSubject(), item);
            } else {
                switch (currentMode) {
                    case MODE_CLASS:
                        subjectMap.put(item.getSubject(), item);
                        break;
                    case MODE_GRADE:
                        subjectMap.put(item.getSubject(), item);
                        break;
                    default:
                        break;
                }
            }
        }
        final List<String> mSubjectsName = new ArrayList<>();
        // Both series and the name list are filled in the same pass, so index i refers to the same
        // subject in all three. The peer series repeats distributionAll on every spoke and draws a
        // regular polygon; for example, a class beat rate of 62.5 puts 62.5 on each axis.
        for (Map.Entry<String, ExamSubjectAnalysisItemData.ExamSubjectAnalysisItemScoreData> entry : subjectMap.entrySet()) {
            yValsGroup.add(new RadarEntry(distributionAll));
            ExamSubjectAnalysisItemData.ExamSubjectAnalysisItemScoreData scoreData2 = entry.getValue();
            if (currentMode == MODE_SCORE_STAGE || schoolConfig.getIsRankDegreeShow()) {
                yValsMine.add(new RadarEntry(scoreData2.getBeatRate()));
            } else {
                switch (currentMode) {
                    case MODE_CLASS:
                        String classRankPart = scoreData2.getClassRankPart();
                        // The rank part string is attached as entry data so the value formatter
                        // can print the grade letter while the point sits at its numeric score.
                        yValsMine.add(new RadarEntry(ExamRateHelper.getScore(classRankPart), classRankPart));
                        break;
                    case MODE_GRADE:
                        String gradeRankPart = scoreData2.getGradeRankPart();
                        yValsMine.add(new RadarEntry(ExamRateHelper.getScore(gradeRankPart), gradeRankPart));
                        break;
                    default:
                        break;
                }
            }
            mSubjectsName.add(entry.getKey());
        }
        XAxis xAxis = beatRadarChart.getXAxis();
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Spoke indices outside the name list get a blank label and are not read from the
                // list.
                if (mSubjectsName.size() <= value || value < 0) {
                    return "";
                }
                return mSubjectsName.get((int) value);
            }
        });
        YAxis yAxis = beatRadarChart.getYAxis();
        configureYAxis(yAxis);

        // The peer series draws no value labels; only the student's series shows numbers.
        RadarDataSet set1 = new RadarDataSet(yValsGroup, "同分数段击败率");
        set1.setColor(getResources().getColor(R.color.r09));
        set1.setFillColor(getResources().getColor(R.color.r09));
        set1.setDrawFilled(true);
        set1.setLineWidth(1.5f);
        set1.setDrawHighlightIndicators(false);
        set1.setDrawValues(false);

        RadarDataSet set2 = new RadarDataSet(yValsMine, "单科击败率");
        set2.setColor(getResources().getColor(R.color.r01));
        set2.setFillColor(getResources().getColor(R.color.r01));
        set2.setDrawFilled(true);
        set2.setDrawHighlightIndicators(false);
        set2.setLineWidth(1.5f);
        set2.setDrawValues(true);
        set2.setValueTextColor(getResources().getColor(R.color.r25));
        ArrayList<IRadarDataSet> sets = new ArrayList<>();
        sets.add(set1);
        sets.add(set2);
        // Copied into a final local so the formatter below keeps the rule that applied when this
        // chart was built.
        final boolean finalClassDefeat = classDefeat;
        set2.setValueFormatter(new ValueFormatter() {
            @Override
            public String getRadarLabel(RadarEntry entry) {
                if (schoolConfig.getIsRankDegreeShow() || currentMode == MODE_SCORE_STAGE) {
                    if (finalClassDefeat || isSample) {
                        return CommonUtils.formatDecimal(entry.getValue(), 1) + "%";
                    } else {
                        return ExamUtils.getScoreLevel(entry.getValue());
                    }
                } else {
                    // In rank-grade mode the label is the rank part string stored in the entry;
                    // entries without string data show nothing.
                    return entry.getData() != null && entry.getData() instanceof String ?
                            (String) entry.getData() : "";
                }
            }
        });
        RadarData data = new RadarData(sets);
        data.setValueTextSize(9f);

        beatRadarChart.setData(data);
        beatRadarChart.invalidate();

    }

    /**
     * Rebuilds the grouped bar chart from the subject list; null data or an empty list leaves the
     * chart unchanged, and the header text is set only after those checks.
     */
    private void updateBarChart(ExamSubjectAnalysisItemData scoreData) {
        if (scoreData == null) {
            return;
        }
        if (CommonUtils.isEmpty(scoreData.getSubjectList())) {
            return;
        }
        if (!barInitialized) {
            initBarChart();
        }
        scoreText.setText(getModeName() + "平均分");
        BarChart mChart = scoreChart;
        final List<ExamSubjectAnalysisItemData.ExamSubjectAnalysisItemScoreData> subjectList = scoreData.getSubjectList();
        ArrayList<BarEntry> yValsAvg = new ArrayList<>();
        ArrayList<BarEntry> yValsMe = new ArrayList<>();
        if (subjectList == null || subjectList.size() == 0) {
            return;
        }
        // The marker is cleared first, so tap values show only when the school allows exact scores
        // for this exam.
        mChart.setMarker(null);
        // The spacing fills exactly one x unit per subject: 0.25 + 2 × (0.125 + 0.25) = 1.0, so
        // with three subjects the groups fill 0–1, 1–2 and 2–3, matching the axis maximum set
        // below.
        float groupSpace = 0.25f;// 组与组之间的间距
        float barSpace = 0.125f;// 同组柱子之间的间距
        float barWidth = 0.25f;// 柱子多宽
        if (schoolConfig.isScore(examId)) {
            mChart.setMarker(new AnalysisMarkerView(getContext(), mChart) {
                @Override
                public String formatEntry(Entry e) {
                    // Tag 0 is the peer-average bar, labelled with getPeerName for the current
                    // mode; any other tag is the student's bar.
                    int type = (int) e.getData();
                    return (type == 0 ? getPeerName() + "：" : "我的：") + CommonUtils.formatNumber(e.getY());
                }
            });
        } else {
            scoreChart.getAxisLeft().setEnabled(false);
        }
        // The axis maximum equals the subject count so the last group fits; with one label per
        // subject and centred labels, each label sits under its group.
        mChart.getXAxis().setAxisMaximum(subjectList.size());
        final int size = subjectList.size();
        mChart.getXAxis().setLabelCount(size);
        for (int i = 0; i < subjectList.size(); i++) {
            ExamSubjectAnalysisItemData.ExamSubjectAnalysisItemScoreData item = subjectList.get(i);
            float columnValue = i;
            // The third argument is the data tag the marker reads: 0 for the peer average (adv), 1
            // for the student's score.
            yValsAvg.add(new BarEntry(columnValue, item.getAdv(), 0));
            yValsMe.add(new BarEntry(columnValue, item.getScore(), 1));
        }

        XAxis xAxis = mChart.getXAxis();

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Label positions are floored to an index; positions outside the subject list get
                // an empty label.
                if (value < 0 || subjectList.size() <= value) {
                    return "";
                }
                return subjectList.get((int) value).getSubject();
            }
        });
        BarDataSet yVals1 = new BarDataSet(yValsAvg, getModeName() + "平均分");
        yVals1.setColor(getResources().getColor(R.color.p01));
        yVals1.setHighLightAlpha(0);
        yVals1.setHighlightEnabled(true);
        BarDataSet yVals2 = new BarDataSet(yValsMe, "我的分数");
        yVals2.setColor(getResources().getColor(R.color.y04));
        yVals2.setHighLightAlpha(0);
        yVals2.setHighlightEnabled(true);
        ArrayList<IBarDataSet> sets = new ArrayList<>();
        sets.add(yVals1);
        sets.add(yVals2);
        BarData data = new BarData(sets);
        data.setBarWidth(barWidth);
        data.setDrawValues(false);
        // groupBars starts at x = 0 and moves each data set's bars sideways within their unit, so
        // the average bar sits left and the student's bar right.
        data.groupBars(0, groupSpace, barSpace);
        mChart.setData(data);
        mChart.invalidate();
    }

    /**
     * Builds the help text from string resources: the first part depends on the rank-degree flag
     * read from HfsCommonPref, the score-band part is added only for score-stage exams, and a
     * closing part is always added.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tip_iv) {
            String tip;
            if (HfsCommonPref.getSchoolConfig().getIsRankDegreeShow()) {
                tip = getString(R.string.subject_analysis_tip_011_old);
            } else {
                tip = getString(R.string.subject_analysis_tip_011);
            }
            if (schoolConfig.isScoreStage(examId)) {
                tip += getString(R.string.subject_analysis_tip_012);
            }
            tip += getString(R.string.subject_analysis_tip_013);
            showTipDialog(tip, getResources().getString(R.string.subject_analysis_title_01));
        }
    }

    /**
     * Shows a titled message dialog with one acknowledge button and no other action.
     */
    private void showTipDialog(String matchExplain, String title) {
        DialogUtil.createMessageDialogWithTitle(getContext(), matchExplain, title)
                .setPositiveButton(R.string.i_know, null)
                .create()
                .show();

    }

    /**
     * The left tab means the score band on score-stage exams and the class view otherwise,
     * matching the label set in buildSameGroupData. Each tab handler sets currentMode before
     * rendering and logs an analytics event through UmengEvent.
     */
    @Override
    public void onLeftItemClick() {
        if (schoolConfig.isScoreStage(examId)) {
            currentMode = MODE_SCORE_STAGE;
            UmengEvent.onEvent(getActivity(), "exam_cjbg_xkfx_Btfsd");
            showSameGroupView();
        } else {
            currentMode = MODE_CLASS;
            UmengEvent.onEvent(getActivity(), "exam_cjbg_xkfx_Bbj");
            showClassView();
        }
    }

    /**
     * Only present on score-stage exams, where class is the middle tab; it renders the same class
     * view as the left tab does on other exams.
     */
    @Override
    public void onMiddleItemClick() {
        currentMode = MODE_CLASS;
        UmengEvent.onEvent(getActivity(), "exam_cjbg_xkfx_Bbj");
        showClassView();
    }

    /**
     * Grade is always the rightmost tab, whether the control has two or three items.
     */
    @Override
    public void onRightItemClick() {
        currentMode = MODE_GRADE;
        UmengEvent.onEvent(getActivity(), "exam_cjbg_xkfx_Bnj");
        showGradeView();
    }

    /**
     * Prefix used in header texts and the bar data set label; any value outside the three modes
     * falls back to the score-band name.
     */
    private String getModeName() {
        if (currentMode == MODE_SCORE_STAGE) {
            return "同分数段";
        } else if (currentMode == MODE_CLASS) {
            return "班级";
        } else if (currentMode == MODE_GRADE) {
            return "年级";
        } else {
            return "同分数段";
        }
    }

    /**
     * Marker label for the average bar; differs from getModeName only in the score-band wording,
     * which it also uses as the fallback.
     */
    private String getPeerName() {
        if (currentMode == MODE_SCORE_STAGE) {
            return "同组";
        } else if (currentMode == MODE_CLASS) {
            return "班级";
        } else if (currentMode == MODE_GRADE) {
            return "年级";
        } else {
            return "同组";
        }
    }
}
