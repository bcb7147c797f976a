/*
 * Draws a percentage line chart over five yearly slots, on an MPAndroidChart LineChart inflated
 * from a layout. It compares an average series with the series of one selected region.
 * setYearsAndRegions must run first: it stores the region list, rebuilds averageSet from the
 * years, then either selects the first region through setCurrRegion or shows the average alone.
 * setCurrRegion can be called again later to switch regions; it refills the shared dataSets list
 * with averageSet plus the matching region line. Both paths end in setData, which falls back to an
 * all-zero placeholder and the notTested view when nothing is left to draw.
 */
package com.allalix.hfs.raise.practice.view;

import java.util.Calendar;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.allalix.utils.CommonUtils;
import com.allalix.utils.DateUtils;
import com.allalix.yxrequest.tikuApi.entity.KnowledgeContent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ExamWeight5YearView extends LinearLayout {
    private static final int YEAR_SPAN = 4;
    /**
     * The sets currently shown. setYearsAndRegions and setCurrRegion clear and refill this list,
     * and put the average set first when it exists.
     */
    private ArrayList<ILineDataSet> dataSets = new ArrayList<>();
    /**
     * Average-proportion series from the last setYearsAndRegions call. It is null when those years
     * were null, empty or all zero.
     */
    private LineDataSet averageSet;

    private LineChart chart;
    private LinearLayout notTested;
    private TextView regionLabel;

    private int latestYear;
    /**
     * Null until setYearsAndRegions runs; while it is null, setCurrRegion returns without effect.
     */
    private List<KnowledgeContent.Region> regions;

    public ExamWeight5YearView(Context context) {
        this(context, null);
    }

    public ExamWeight5YearView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExamWeight5YearView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_exam_weight_5yearss, this, true);
        chart = findViewById(R.id.chart);
        notTested = findViewById(R.id.not_tested);
        regionLabel = findViewById(R.id.region_exam_weight);
        // Until data arrives, axis years count back from the current year.
        latestYear = Calendar.getInstance().get(Calendar.YEAR);
        initChart();
    }

    private void initChart() {
        chart.getDescription().setEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setDragEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setHighlightPerDragEnabled(false);
        chart.setHighlightPerTapEnabled(false);
        chart.setScaleEnabled(false);
        chart.setNoDataText("");
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Capping x at 4 with a step of 1 gives five integer slots, matching the five entries of
        // getTempData and the at-most-five points of a region line.
        xAxis.setAxisMaximum(4);
        xAxis.setGridLineWidth(1f);
        xAxis.setGridColor(ContextCompat.getColor(getContext(), R.color.c03));
        xAxis.setGranularity(1f);
        xAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.r07));
        xAxis.setTextSize(9f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float v, AxisBase axisBase) {
                // Same slot-to-year mapping as the frequency view: with latestYear Y, x = 0 reads
                // Y-4 and x = 4 reads Y.
                return (latestYear - 4 + (int) v) + "";
            }
        });
        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setLabelCount(5, false);
        axisLeft.setAxisMinimum(0);
        axisLeft.setTextColor(ContextCompat.getColor(getContext(), R.color.r07));
        axisLeft.setTextSize(9f);
        axisLeft.setGridLineWidth(0.5f);
        axisLeft.setGridColor(ContextCompat.getColor(getContext(), R.color.c03));
        axisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float v, AxisBase axisBase) {
                // Left ticks are percentages, formatted by CommonUtils.formatFloat with a %
                // suffix.
                return CommonUtils.formatFloat(v)+"%";
            }
        });
        YAxis axisRight = chart.getAxisRight();
        axisRight.setLabelCount(5, false);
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
        // Starts with the placeholder so the axes and grid are drawn before any data arrives.
        chart.setData(getTempData());
    }

    public void setData(LineData lineData) {
        // Null shows the flat placeholder and notTested; non-null data hides notTested. invalidate
        // forces a redraw either way.
        if (lineData != null) {
            notTested.setVisibility(GONE);
            chart.setData(lineData);
        } else {
            chart.setData(getTempData());
            notTested.setVisibility(VISIBLE);
        }
        chart.invalidate();
    }

    public void setYearsAndRegions(List<KnowledgeContent.Year> years, List<KnowledgeContent.Region> regions) {
        this.regions = regions;
        // Cleared first, so a call without usable years never keeps the previous call's average
        // line.
        averageSet = null;

        if (years != null && years.size() > 0) {
            // Average entries use the list index as x in forward order, so the last element sits
            // at x = 4 under latestYear. Labels match the data when five ascending years are
            // given.
            latestYear = years.get(years.size() - 1).getYear();
            ArrayList<Entry> values = new ArrayList<>();
            boolean isAllZero = true;
            for (int i = 0; i < years.size(); i++) {
                float avgProportion = years.get(i).getAvgProportion();
                if (avgProportion != 0.0f)
                    isAllZero = false;
                values.add(new Entry(i, avgProportion));
            }
            // An all-zero average leaves averageSet null, so only a region line, if any, can be
            // drawn.
            if (!isAllZero) {
                averageSet = new LineDataSet(values, "");
                averageSet.setLineWidth(1.0f);
                averageSet.setDrawCircles(false);
                averageSet.setDrawFilled(true);
                averageSet.setFillDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bg_chat_yellow_line));
                averageSet.setColor(ContextCompat.getColor(getContext(), R.color.y04));
                averageSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
                averageSet.setDrawValues(false);
            }
        }
        // With regions present, the first one is selected and setCurrRegion builds dataSets from
        // averageSet plus that region.
        if (this.regions != null && this.regions.size() > 0)
            setCurrRegion(this.regions.get(0).getRegion());
        else {
            // Without regions, the label gets the generic 地区 in place of a region name.
            regionLabel.setText(String.format(Locale.CHINA,getContext().getResources().getString(R.string.region_exam_weight),"地区"));
            // averageSet is rebuilt on each call; when the new years are empty or all zero, there
            // is no average set.
            if (averageSet != null) {
                // dataSets is cleared so only the current average line is shown.
                dataSets.clear();
                dataSets.add(averageSet);
                setData(new LineData(dataSets));
            } else{
                setData(null);
            }
        }
    }

    public void setCurrRegion(String region) {
        // Before setYearsAndRegions has stored a list, this returns without even updating the
        // label.
        if (regions == null)
            return;
        regionLabel.setText(String.format(Locale.CHINA,getContext().getResources().getString(R.string.region_exam_weight),region));
        // Refilled from scratch, so switching regions replaces the previous region line instead of
        // stacking it.
        dataSets.clear();
        if(averageSet != null)
            dataSets.add(averageSet);
        KnowledgeContent.Region result = null;
        // Linear search by exact name; the first region whose name equals the argument wins. An
        // unknown name leaves only the average line.
        for (KnowledgeContent.Region region2 : regions) {
            if (region.equals(region2.getRegion())) {
                result = region2;
                break;
            }
        }
        if (result != null) {
            LineDataSet set = createRegionSet(result.getYears());
            if (set != null)
                dataSets.add(set);
        }
        // If neither the average nor a region line survived, null makes setData show the
        // placeholder and notTested.
        LineData lineData = dataSets.size() > 0 ? new LineData(dataSets) : null;
        setData(lineData);
    }

    private LineDataSet createRegionSet(List<KnowledgeContent.Year> years) {
        // Uses at most the first five elements and walks them backwards, so element 0 lands in the
        // rightmost filled slot. Example: [a, b, c, d, e, f] reads indices 4 down to 0, giving
        // (0,e), (1,d), (2,c), (3,b), (4,a), and f is ignored. [a, b, c] gives (0,c), (1,b), (2,a)
        // and fills only slots 0 to 2.
        int length = years.size() < 5 ? years.size() : 5;
        ArrayList<Entry> values = new ArrayList<>();
        boolean isAllZero = true;
        for (int i = length - 1, k = 0; i >= 0; i--, k++) {
            float avgProportion = years.get(i).getAvgProportion();
            if (avgProportion != 0.0f)
                isAllZero = false;
            values.add(new Entry(k, avgProportion));
        }
        // An empty or all-zero region returns null, and the caller then adds no region line.
        if (isAllZero)
            return null;
        LineDataSet set = new LineDataSet(values, "");
        set.setLineWidth(1f);
        set.setDrawCircles(false);
        set.setDrawFilled(true);
        // A different fill drawable and colour from averageSet keep the region line
        // distinguishable from the average.
        set.setFillDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bg_chat_purple_line));
        set.setColor(ContextCompat.getColor(getContext(), R.color.p01));
        set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set.setDrawValues(false);
        return set;
    }

    /**
     * Only getTempData calls this, always with isAllZero true, so here it yields the hidden
     * placeholder stroke.
     */
    private LineDataSet createDataSet(ArrayList<Entry> values, boolean isAllZero) {
        LineDataSet set = new LineDataSet(values, "");
        set.setLineWidth(isAllZero ? 0f : 2f);
        set.setDrawCircles(false);
        set.setDrawFilled(true);
        set.setFillDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bg_chat_yellow_line));
        set.setColor(ContextCompat.getColor(getContext(), R.color.c03));
        set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set.setDrawValues(false);
        return set;
    }

    /**
     * Five zero entries at x 0 to 4 with a hidden stroke give the axes a range when neither the
     * average nor a region line can be drawn.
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
