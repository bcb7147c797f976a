/*
 * Draws a line chart of yearly exam counts over five x slots, using an MPAndroidChart LineChart
 * inflated from a layout. The constructor sets latestYear to the current calendar year, then
 * initChart fixes the axes and formatters and installs an all-zero placeholder. setYears turns a
 * list of KnowledgeContent.Year into entries and passes them to setData. setData either shows the
 * line or falls back to the placeholder plus the notTested view. The x-axis formatter reads
 * latestYear when it draws, so updating latestYear before a redraw relabels the axis.
 */
package com.allalix.hfs.raise.practice.view;

import java.util.Calendar;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.allalix.hfs.raise.R;
import com.allalix.utils.DateUtils;
import com.allalix.yxrequest.tikuApi.entity.KnowledgeContent;

import java.util.ArrayList;
import java.util.List;

public class ExamFrequency5YearView extends LinearLayout {
    private static final int YEAR_SPAN = 4;
    private LineChart chart;
    private LinearLayout notTested;

    /**
     * Year printed under x = 4. setYears updates it before setData invalidates the chart, so the
     * new labels appear on that redraw.
     */
    private int latestYear;
    private List<KnowledgeContent.Year> years;

    public ExamFrequency5YearView(Context context) {
        this(context, null);
    }

    public ExamFrequency5YearView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExamFrequency5YearView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_exam_frequency_5year, this, true);
        chart = findViewById(R.id.chart);
        notTested = findViewById(R.id.not_tested);
        // Until setYears supplies data, labels count back from the current year;
        // this throws if it does not parse as an int.
        latestYear = Calendar.getInstance().get(Calendar.YEAR);
        initChart();
    }

    private void initChart() {
        // Description, legend, drag, scale and tap and drag highlighting are all turned off, so
        // the chart only displays data.
        chart.getDescription().setEnabled(false);
        chart.setDragEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setHighlightPerDragEnabled(false);
        chart.setHighlightPerTapEnabled(false);
        chart.setScaleEnabled(false);
        chart.setNoDataText("");
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGridLineWidth(0.5f);
        xAxis.setGridColor(ContextCompat.getColor(getContext(), R.color.c03));
        // Capping x at 4 with a step of 1 gives five integer slots, matching the five entries of
        // getTempData.
        xAxis.setAxisMaximum(4);
        xAxis.setGranularity(1f);
        xAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.r07));
        xAxis.setTextSize(9f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float v, AxisBase axisBase) {
                // Maps a slot index to a year: with latestYear Y, x = 0 reads Y-4 and x = 4 reads
                // Y.
                return (latestYear - 4 + (int) v) + "";
            }
        });
        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setLabelCount(5, false);
        axisLeft.setAxisMinimum(0);
        axisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float v, AxisBase axisBase) {
                // Counts are whole numbers, so each tick value is truncated to an int before 次 is
                // appended.
                return (int) v + "次";
            }
        });
        axisLeft.setGridLineWidth(1f);
        axisLeft.setGridColor(ContextCompat.getColor(getContext(), R.color.c03));
        axisLeft.setTextColor(ContextCompat.getColor(getContext(), R.color.r07));
        axisLeft.setTextSize(9f);
        YAxis axisRight = chart.getAxisRight();
        axisRight.setLabelCount(4, false);
        axisRight.setDrawGridLines(false);
        axisRight.setAxisMinimum(0);
        axisRight.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float v, AxisBase axisBase) {
                // The right axis keeps a zero minimum but prints blank labels, so it shows no
                // text.
                return "";
            }
        });
        chart.animateY(1000, Easing.Linear);
        // Starts with the placeholder so the axes and grid are drawn before any real data arrives.
        chart.setData(getTempData());
    }

    public void setData(LineData lineData) {
        // Null means there is nothing to plot, so the flat placeholder is drawn and notTested is
        // shown; non-null data hides notTested. invalidate forces a redraw either way.
        if (lineData != null) {
            notTested.setVisibility(GONE);
            chart.setData(lineData);
        } else {
            chart.setData(getTempData());
            notTested.setVisibility(VISIBLE);
        }
        chart.invalidate();
    }

    public void setYears(List<KnowledgeContent.Year> years) {
        // An empty list goes straight to the placeholder, and latestYear keeps its previous value.
        if (years.size() <= 0){
            setData(null);
            return;
        }
        // The last element's year labels x = 4, while each entry's x is its list index. Labels
        // line up with the data when the list holds five consecutive years in ascending order.
        latestYear = years.get(years.size() - 1).getYear();

        ArrayList<Entry> values = new ArrayList<>();
        boolean isAllZero = true;
        // Example: exam times [0, 2, 0, 1, 3] give entries (0,0) through (4,3) and clear
        // isAllZero, while [0, 0, 0, 0, 0] leaves it true.
        for (int i = 0; i < years.size(); i++) {
            int examTimes = years.get(i).getExamTimes();
            if (examTimes != 0)
                isAllZero = false;
            values.add(new Entry(i, examTimes));
        }
        LineDataSet set = createDataSet(values, isAllZero);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);
        // An all-zero series counts as no data, so the built set is dropped and setData shows the
        // placeholder and notTested instead of a flat line.
        LineData lineData = isAllZero ? null : new LineData(dataSets);
        setData(lineData);
    }

    private LineDataSet createDataSet(ArrayList<Entry> values, boolean isAllZero) {
        LineDataSet set = new LineDataSet(values, "");
        // A zero width hides the stroke, so the placeholder shows only axes and grid. Real data
        // gets a 1-unit line with a fill drawable beneath it.
        set.setLineWidth(isAllZero ? 0f : 1f);
        set.setDrawCircles(false);
        set.setDrawFilled(true);
        set.setFillDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bg_chat_yellow_line));
        set.setColor(ContextCompat.getColor(getContext(), R.color.y04));
        set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set.setDrawValues(false);
        return set;
    }

    /**
     * Five zero entries at x 0 to 4 with a hidden stroke give the axes a range to draw against
     * when there is no data.
     */
    private LineData getTempData() {
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            values.add(new Entry(i, 0));
        }
        LineDataSet set = createDataSet(values, true);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);
        return new LineData(dataSets);
    }
}
