/*
 * Paints one calendar cell per call for MonthView and keeps the state that all pages share: the
 * selected day, today, and dayInfoMap, where info strings are keyed first by compact month string
 * and then by compact date string. Cells from other months are drawn with a transparent paint, so
 * they keep their space but stay invisible. A day in the shown month gets a filled circle when
 * selected, an optional info line with an underline and a dot, and then its number, or "今" for
 * today. Fixed paints are built once; the underline and dot paints are created lazily and
 * recoloured for each tile.
 */
package com.allalix.live.gensee.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.allalix.live.gensee.R;
import com.allalix.live.gensee.base.DayTileDrawer;
import com.allalix.live.gensee.entity.DayTileSize;
import com.allalix.hfs.fudao.widget.calendar.YearMonth;
import com.allalix.hfs.fudao.widget.calendar.YearMonthDay;
import com.allalix.live.gensee.utils.CurriculumTimeUtil;
import com.allalix.utils.CommonUtils;

import java.util.Calendar;
import java.util.HashMap;

public class DefaultDayTileDrawer implements DayTileDrawer {


    private YearMonthDay selectedDay;
    private Paint selectedCirclePaint;
    private Paint otherMonthPaint;
    private Paint tickPaint;
    private Paint dotPaint;
    /**
     * This rectangle is reused on every draw so no new object is allocated per tile.
     */
    private RectF circleRect = new RectF();
    /**
     * This is set when the drawer is created and changes only through setToday.
     */
    private YearMonthDay today = CurriculumTimeUtil.getCurrentDate();
    private HashMap<String , HashMap<String, String>> dayInfoMap;
    private Paint weekdayPaint;
    private Paint selectedTextPaint;
    private Paint infoPaint;
    private Paint selectedInfoPaint;
    private Paint.FontMetrics fontMetrics;
    private float textOffset;
    private Paint todayPaint;
    private Paint weekendPaint;

    public DefaultDayTileDrawer(Context context) {
        Paint sc = new Paint();
        sc.setStyle(Paint.Style.FILL);
        sc.setColor(context.getResources().getColor(R.color.r25));
        //抗锯齿
        sc.setAntiAlias(true);
        selectedCirclePaint = sc;

        // The transparent colour hides out-of-month numbers while they still take up their cells.
        otherMonthPaint = createPaint(context, R.color.transparent, R.dimen.T04);
        otherMonthPaint.setFakeBoldText(true);
        //周末
        weekendPaint = createPaint(context, R.color.c12, R.dimen.T06);
        weekendPaint.setFakeBoldText(true);
        //平日
        weekdayPaint = createPaint(context, R.color.c12, R.dimen.T06);
        weekdayPaint.setFakeBoldText(true);
        //今日
        todayPaint = createPaint(context, R.color.r25, R.dimen.T06);
        todayPaint.setFakeBoldText(true);
        //选中日的画笔
        selectedTextPaint = createPaint(context, R.color.c01, R.dimen.T06);
        infoPaint = createPaint(context, R.color.c25, R.dimen.T01);
        //选中日期时显示的小字体
        selectedInfoPaint = createPaint(context, R.color.c03, R.dimen.T01);
        // The metrics come from the selected info paint only; both info paints use T01, so the
        // same metrics fit either one.
        fontMetrics = selectedInfoPaint.getFontMetrics();
        textOffset = CommonUtils.dpToPx(context, 6);

        dayInfoMap = new HashMap<>(5);

    }

    public void setSelectedDay(@Nullable YearMonthDay selectedDay) {
        this.selectedDay = selectedDay;
    }

    public YearMonthDay getSelectedDay() {
        return this.selectedDay;
    }

    public void setToday(YearMonthDay today) {
        this.today = today;
    }

    public YearMonthDay getToday() {
        return this.today;
    }

    /**
     * Replacing the map also changes the map that CurriculumView writes into through getDayInfo.
     */
    public void setDayInfo(HashMap<String, HashMap<String, String>> dayInfo) {
        this.dayInfoMap = dayInfo;
    }

    public HashMap<String, HashMap<String, String>> getDayInfo() {
        return this.dayInfoMap;
    }

    @Override
    public void drawDayTile(Canvas canvas, YearMonthDay yearMonthDay, YearMonth yearMonth, Float cellx, Float celly, int dow, int week, DayTileSize size) {

        // Only month numbers are compared, which is enough to tell grid cells of the shown month
        // from neighbouring filler days.
        if (yearMonthDay.getMonth() == yearMonth.getMonth()) {
            HashMap<String, String> dayInfo = dayInfoMap.get(CurriculumTimeUtil.formatYearMonthCompact(yearMonth));
            String showInfo = null;
            if (dayInfo != null) {
                showInfo = dayInfo.get(CurriculumTimeUtil.formatDateCompact(yearMonthDay));

            }
            boolean selected = CurriculumTimeUtil.formatDateCompact(yearMonthDay).equals(CurriculumTimeUtil.formatDateCompact(selectedDay));
            if (selected) {
                // The circle is centred on the cell and uses the touch radius from DayTileSize.
                circleRect.set(cellx.floatValue() - size.getTouchRadius(), celly.floatValue() - size.getTouchRadius(),
                        cellx.floatValue() + size.getTouchRadius(), celly.floatValue() + size.getTouchRadius());
                canvas.drawOval(circleRect, this.selectedCirclePaint);
            }
            if (!TextUtils.isEmpty(showInfo)) {
                // Bold is switched off here and switched back on after the info block, before the
                // day number is drawn.
                selectedTextPaint.setFakeBoldText(false);

                applyTickStyle(selected);

                // A day earlier than the current moment counts as past and gets the other dot
                // colour.
                boolean todayBefore = CurriculumTimeUtil.toCalendar(yearMonthDay).compareTo(Calendar.getInstance()) < 0;

                Paint shownInfoPaint = selected ? selectedInfoPaint : this.infoPaint;
                // The info baseline is celly - ascent + textOffset. The ascent is negative, so the
                // text sits below the number; for example, an ascent of -20 and an offset of 18
                // puts it 38 px below celly.
                canvas.drawText(showInfo, cellx.floatValue(), celly.floatValue() - fontMetrics.ascent + textOffset, shownInfoPaint);

                Rect bounds = new Rect();
                shownInfoPaint.getTextBounds(showInfo, 0, showInfo.length(), bounds);
                int width = bounds.width();
                // The underline runs at the info text's bottom line and spans the measured text
                // width, centred on the cell.
                canvas.drawLine(cellx.floatValue() - width / 2f, celly.floatValue() - fontMetrics.ascent + textOffset + fontMetrics.bottom,
                        cellx.floatValue() + width / 2f, celly.floatValue() - fontMetrics.ascent + textOffset + fontMetrics.bottom, tickPaint);

                applyDotStyle(todayBefore, selected);

                // The dot sits 4 dp below the underline and has a 2 dp radius.
                canvas.drawCircle(cellx.floatValue(), celly.floatValue() - fontMetrics.ascent + textOffset + fontMetrics.bottom + CommonUtils.dpToPixels(4f), CommonUtils.dpToPixels(2f), dotPaint);
            }
            selectedTextPaint.setFakeBoldText(true);
            // Today shows "今" instead of its number, in r25, or in c01 when it is also selected.
            if (CurriculumTimeUtil.formatDateCompact(today).equals(CurriculumTimeUtil.formatDateCompact(yearMonthDay))) {
                if (selected) {
                    canvas.drawText("今", cellx.floatValue(), celly.floatValue(), selectedTextPaint);
                } else {
                    canvas.drawText("今", cellx.floatValue(), celly.floatValue(), todayPaint);
                }
            } else {
                //正常显示 日期
                if (selected) {
                    canvas.drawText(String.valueOf(yearMonthDay.getDate()), cellx.floatValue(), celly.floatValue(), selectedTextPaint);
                } else {
                    //周末 平日
                    if (dow == 0 || dow == 6) {
                        canvas.drawText(String.valueOf(yearMonthDay.getDate()), cellx.floatValue(), celly.floatValue(), weekendPaint);
                    } else {
                        canvas.drawText(String.valueOf(yearMonthDay.getDate()), cellx.floatValue(), celly.floatValue(), weekdayPaint);
                    }
                }
            }


        } else {
            //非本月日期显示
            canvas.drawText(String.valueOf(yearMonthDay.getDate()), cellx.floatValue(), celly.floatValue(), otherMonthPaint);
        }
    }

    private Paint createPaint(Context context, @ColorRes int color, @DimenRes int size) {
        Paint paint = new Paint();
        paint.setColor(context.getResources().getColor(color));
        paint.setTextSize(context.getResources().getDimension(size));
        //抗锯齿
        paint.setAntiAlias(true);
        // Centred alignment means cellx is the horizontal centre of the text.
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    private void applyTickStyle(boolean selected) {
        if (tickPaint == null) {
            tickPaint = new Paint();
            tickPaint.setStrokeWidth(CommonUtils.dpToPixels(1f));
            tickPaint.setAntiAlias(true);
        }
        // The underline is fully transparent on the selected day, so it does not show over the
        // circle.
        if (selected) {
            tickPaint.setColor(Color.parseColor("#00000000"));
        } else {
            tickPaint.setColor(Color.parseColor("#FF4D2B"));
        }
    }

    private void applyDotStyle(boolean before, boolean selected) {
        if (dotPaint == null) {
            dotPaint = new Paint();
            //抗锯齿
            dotPaint.setAntiAlias(true);
        }
        // The dot is transparent on the selected day; otherwise past days and other days each get
        // their own colour.
        if (selected) {
            dotPaint.setColor(Color.parseColor("#00000000"));
        } else {
            if (before) {
                dotPaint.setColor(Color.parseColor("#BABABA"));
            } else {
                dotPaint.setColor(Color.parseColor("#9163F4"));
            }
        }


    }

}
