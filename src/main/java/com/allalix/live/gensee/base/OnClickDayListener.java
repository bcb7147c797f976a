/*
 * Callback invoked when a calendar day is clicked, receiving that day and its month.
 */
package com.allalix.live.gensee.base;

import com.allalix.hfs.fudao.widget.calendar.YearMonth;
import com.allalix.hfs.fudao.widget.calendar.YearMonthDay;

public interface OnClickDayListener {
    void onDayClicked(YearMonthDay yearMonthDay, YearMonth yearMonth);
}
