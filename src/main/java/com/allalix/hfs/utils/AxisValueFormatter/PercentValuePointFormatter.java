/*
 * Formats pie and axis values as percentages with exactly one decimal place on a 0–100 scale;
 * 12.34 shows as "12.3%", and values under one drop the leading zero, so 0.5 shows as ".5%".
 */
package com.allalix.hfs.utils.AxisValueFormatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

public class PercentValuePointFormatter extends ValueFormatter {
    private DecimalFormat pointFormat = new DecimalFormat("###.0");

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        return pointFormat.format(value) + "%";
    }

    @Override
    public String getPieLabel(float value, PieEntry pieEntry) {
        return pointFormat.format(value) + "%";
    }
}
