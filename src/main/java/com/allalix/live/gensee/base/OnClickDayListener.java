package com.allalix.live.gensee.base;

import com.allalix.live.gensee.entity.YearMonth;
import com.allalix.live.gensee.entity.YearMonthDay;

/**
 * Called with the clicked day and the month being shown.
 */
public interface OnClickDayListener {
    void onDayClicked(YearMonthDay yearMonthDay, YearMonth yearMonth);
}
