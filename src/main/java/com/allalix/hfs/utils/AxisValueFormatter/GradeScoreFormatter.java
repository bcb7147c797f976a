/*
 * Turns a chart value into a grade label by passing the raw float to ExamRateHelper.getGrade, so
 * axis ticks and pie slices share one mapping and always show matching grade text.
 */
package com.allalix.hfs.utils.AxisValueFormatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.allalix.hfs.ExamRateHelper;

/**
 * 坐标轴与饼状图的成绩等级显示格式
 */

public class GradeScoreFormatter extends ValueFormatter{

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        String grade = ExamRateHelper.getGrade(value);
        return grade;
    }

    @Override
    public String getPieLabel(float value, PieEntry pieEntry) {
        String grade = ExamRateHelper.getGrade(value);
        return grade;
    }
}
