/*
 * Renders pie and axis values as whole-number percentages, expecting values already on a 0–100
 * scale: 42.6 shows as "43%", but 0.42 shows as "0%".
 */
package com.allalix.hfs.utils.AxisValueFormatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * 饼状图 显示百分比的YAxis／YVal的格式化类
 */

public class PercentValueFormatter extends ValueFormatter {
    /**
     * No fraction digits and HALF_EVEN rounding, so 42.5 gives "42".
     */
    private DecimalFormat percentFormat = new DecimalFormat("###");
    @Override
    public String getPieLabel(float value, PieEntry pieEntry) {
        return percentFormat.format(value) + "%";
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        return percentFormat.format(value) + "%";
    }
}
