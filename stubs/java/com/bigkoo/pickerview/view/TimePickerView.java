// Stand-in for Android-PickerView's TimePickerView (not served by any registry): wheels for the chosen date and time fields.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final TimePickerBuilder builder;
    private final Calendar start;
    private final Calendar end;
    private final NumberPicker[] wheel = new NumberPicker[6];

    public TimePickerView(TimePickerBuilder builder) {
        super(builder);
        this.builder = builder;
        start = builder.startDate != null ? builder.startDate : yearStart(1900);
        end = builder.endDate != null ? builder.endDate : yearStart(2101);
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            if (i < builder.type.length && builder.type[i]) {
                wheel[i] = addWheel(builder.cyclic);
                int min = i == 0 ? start.get(Calendar.YEAR) : (i == 2 ? 1 : 0);
                // Days come from the starting date's month and are not rebuilt when the year or
                // month wheel turns, unlike the library, whose day wheel follows the chosen month.
                int max = i == 0 ? end.get(Calendar.YEAR) : date.getActualMaximum(FIELDS[i]);
                List<String> texts = new ArrayList<>();
                for (int v = min; v <= max; v++) {
                    texts.add(String.valueOf(i == 1 ? v + 1 : v));
                }
                setWheelTexts(wheel[i], texts);
                wheel[i].setValue(Math.max(0, Math.min(date.get(FIELDS[i]) - min, max - min)));
            }
        }
    }

    private static Calendar yearStart(int year) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, Calendar.JANUARY, 1);
        return c;
    }

    /** The date shown by the wheels, kept within the builder's range. */
    @Override
    public void returnData() {
        Calendar c = (Calendar) (builder.date != null ? builder.date : Calendar.getInstance()).clone();
        int day = wheel[2] != null ? 1 + wheel[2].getValue() : c.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (wheel[i] != null && i != 2) {
                c.set(FIELDS[i], (i == 0 ? start.get(Calendar.YEAR) : 0) + wheel[i].getValue());
            }
        }
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (c.before(start)) {
            c = (Calendar) start.clone();
        } else if (c.after(end)) {
            c = (Calendar) end.clone();
        }
        if (builder.timeSelectListener != null) {
            // The view argument is always null here, while the library passes the view that was
            // clicked.
            builder.timeSelectListener.onTimeSelect(c.getTime(), null);
        }
    }
}
