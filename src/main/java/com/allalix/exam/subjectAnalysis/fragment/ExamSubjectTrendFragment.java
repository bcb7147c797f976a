/*
 * Fragment that shows one bar per exam paper, with each bar's height set to that paper's subject
 * contribution. Bars at or above zero get one color and negative bars get another. The subject
 * name is drawn as the bar's value label, and the y axis labels only zero. onCreateView inflates
 * the layout once and configures the chart through initViews and setupChart. Data arrives later
 * through setData, which passes a non-empty paper list to updateBarData; that method builds the
 * data set on the first call and swaps its values on later calls, and it shares the papers field
 * with the bar label formatter.
 */
package com.allalix.exam.subjectAnalysis.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.allalix.exam.R;
import com.allalix.exam.util.AnalysisMarkerView;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.utils.CommonUtils;
import com.allalix.yxrequest.v3.exam.entity.ExamPaperAnalysis;

import java.util.ArrayList;
import java.util.List;

public class ExamSubjectTrendFragment extends BaseFragment {

    public static final String FRAGMENT_TAG = "ExamSubjectTrendFragment";

    /**
     * Each call returns a new fragment with no arguments; the chart stays empty until setData is
     * called.
     */
    public static ExamSubjectTrendFragment getInstance() {
        return new ExamSubjectTrendFragment();
    }

    /**
     * Cached so that onCreateView, when called again, returns the same inflated view and keeps the
     * configured chart and its current data.
     */
    private View rootView;
    private BarChart barChart;
    private ImageView tipIcon;
    /**
     * Null until updateBarData first runs and replaced as a whole on each call; its order must
     * match the bar X indexes.
     */
    private List<ExamPaperAnalysis.ExamPaperSubjectInfo> papers;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and chart setup run only while no view is cached, so listeners and axis
        // settings are applied exactly once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_exam_subject_trend, container, false);
            initViews();
        }
        return rootView;
    }

    private void initViews() {
        tipIcon = rootView.findViewById(R.id.tip_iv);
        tipIcon.setOnClickListener(v -> showTipDialog(R.string.subject_analysis_tip_02,
                getResources().getString(R.string.subject_analysis_title_02)));
        barChart = rootView.findViewById(R.id.bar_chart);
        setupChart();
    }

    private void setupChart() {
        barChart.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.c01, null));
        // The negative top offset pulls the plot area up into the chart's default top padding,
        // while the other sides get extra room for bar labels and the axis line.
        barChart.setExtraTopOffset(-20f);
        barChart.setExtraBottomOffset(10f);
        barChart.setExtraLeftOffset(10f);
        barChart.setExtraRightOffset(10f);
        barChart.setNoDataText("暂无数据");
        // A description with empty text replaces the chart's default description label, so no
        // caption is drawn in the corner.
        Description description = new Description();
        description.setText("");
        barChart.setDescription(description);
        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(true);
        barChart.setPinchZoom(false);
        barChart.setScaleEnabled(false);
        barChart.setDrawGridBackground(false);
        // The tapped bar's Y value is shown in the marker, rounded to two decimals by
        // CommonUtils.formatDecimal.
        AnalysisMarkerView mv = new AnalysisMarkerView(getContext(), barChart) {
            @Override
            public String formatEntry(Entry e) {
                return CommonUtils.formatDecimal(e.getY(), 2);
            }
        };
        barChart.setMarker(mv);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawLabels(true);
        xAxis.setLabelCount(6);
        xAxis.setGridColor(getResources().getColor(R.color.c04));
        xAxis.setAxisLineColor(getResources().getColor(R.color.c05));
        xAxis.setAxisLineWidth(1);
        xAxis.setGridLineWidth(0.5f);
        xAxis.setCenterAxisLabels(false);
        // Granularity 1 keeps X grid lines on whole indexes, one per bar, because each bar's X is
        // its list index.
        xAxis.setGranularity(1f);
        // Every X label is blank, so the subject names appear only as the bar value labels.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                return "";
            }
        });

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawLabels(true);
        leftAxis.setLabelCount(9);
        // Padding is added above and below the data range so that labels above the tallest
        // positive bar and under the lowest negative bar still fit.
        leftAxis.setSpaceTop(25f);
        leftAxis.setSpaceBottom(25f);
        leftAxis.setAxisLineColor(getResources().getColor(R.color.c05));
        leftAxis.setAxisLineWidth(1);
        leftAxis.setGridColor(getResources().getColor(R.color.c04));
        leftAxis.setGridLineWidth(0.5f);
        // Together with the formatter below, the zero line marks the baseline that separates
        // positive bars from negative ones.
        leftAxis.setDrawZeroLine(true);
        leftAxis.setZeroLineColor(getResources().getColor(R.color.c05));
        leftAxis.setZeroLineWidth(1f);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Text size and color are reapplied on every label request, not set once during
                // setup.
                axis.setTextSize(14);
                axis.setTextColor(getResources().getColor(R.color.c05));
                // Only the zero value gets a label; every other Y label is blank. For example, 0
                // gives "0" and 10 gives "".
                if (value == 0) {
                    return "0";
                }
                return "";

            }
        });
        // The right axis and the legend are hidden, so the data set name "Values" is never shown.
        barChart.getAxisRight().setEnabled(false);
        barChart.getLegend().setEnabled(false);
    }

    /**
     * A null response, or a null or empty paper list, returns without touching the chart, so the
     * previous bars (or the no-data text) stay on screen.
     */
    public void setData(ExamPaperAnalysis response) {
        if (response == null) {
            return;
        }
        List<ExamPaperAnalysis.ExamPaperSubjectInfo> data = response.getPapers();
        if (data == null || data.size() == 0) {
            return;
        }
        updateBarData(data);
    }

    /**
     * Builds one entry per paper at X equal to its index, with a color per bar. For example,
     * contributions [3.2, -1.5, 0] give entries (0, 3.2), (1, -1.5), (2, 0) with colors y15, p01
     * and y15, because zero counts as non-negative.
     */
    private void updateBarData(List<ExamPaperAnalysis.ExamPaperSubjectInfo> data) {
        papers = data;
        ArrayList<BarEntry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            ExamPaperAnalysis.ExamPaperSubjectInfo info = data.get(i);
            entries.add(new BarEntry(i, info.getSubjectContribution()));
            if (info.getSubjectContribution() >= 0) {
                colors.add(getResources().getColor(R.color.y15));
            } else {
                colors.add(getResources().getColor(R.color.p01));
            }
        }
        // When a data set already exists the values and colors are swapped; the label formatter
        // is not rebuilt and reads the current paper list.
        if (barChart.getData() != null && barChart.getData().getDataSetCount() > 0) {
            // The existing data set is reused; notifyDataChanged recomputes the data bounds and
            // notifyDataSetChanged updates the chart's axes for the new values.
            BarDataSet set1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            set1.setValues(entries);
            set1.setColors(colors);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {
            // Runs only on the first data load; the set's highlight, text color and the data's
            // formatter and bar width are configured here once.
            BarDataSet set1 = new BarDataSet(entries, "Values");
            set1.setColors(colors);
            // A highlight alpha of 0 draws no overlay on the tapped bar, while highlighting stays
            // enabled so the marker still appears.
            set1.setHighLightAlpha(0);
            set1.setHighlightEnabled(true);
            set1.setValueTextColor(getResources().getColor(R.color.c24));
            BarData barData = new BarData(set1);
            barData.setValueTextSize(9f);
            barData.setValueFormatter(new ValueFormatter() {
                @Override
                public String getBarLabel(BarEntry barEntry) {
                    // The bar's X is its list index, so the label is that paper's subject, read
                    // from the most recently set paper list.
                    return papers.get((int) barEntry.getX()).getSubject();
                }
            });
            // Each bar takes 0.8 of one X unit, which leaves a 0.2 gap between neighboring bars.
            barData.setBarWidth(0.8f);
            barChart.setData(barData);
            barChart.invalidate();
        }
    }

    /**
     * Shows a dialog with the given title and resource message and a single positive button that
     * has no listener.
     */
    private void showTipDialog(@StringRes int messageResId, String title) {
        DialogUtil.createResMessageDialog(getContext(), messageResId, title).
                setPositiveButton(R.string.i_know, null)
                .create().show();
    }
}
