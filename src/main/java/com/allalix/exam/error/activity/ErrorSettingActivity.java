/*
 * Edits the error-book reminder. The stored cycle and time fill the radio group and a 24-hour
 * picker. Save stores the checked cycle's index and the picked time, then reschedules the reminder
 * and closes the screen.
 */
package com.allalix.exam.error.activity;

import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TimePicker;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allalix.exam.ExamPref;
import com.allalix.exam.R;
import com.allalix.exam.error.ErrorUtils;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.ui.YxTitleBar;

/**
 * 错题复习提醒 from the improve plan: how often the error-book review reminder comes (none, daily, Saturdays)
 * and at what time; saving sets the reminder again.
 */
@Route(path = "/error/activity/ErrorSettingActivity")
public class ErrorSettingActivity extends BaseActivity {

    /** By the reminder's cycle: 0 none, 1 daily, 2 weekly. */
    private static final int[] CYCLES = {R.id.rb_remind_none, R.id.rb_remind_daily, R.id.rb_remind_weekly};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_setting);
        setTitle((YxTitleBar) findViewById(R.id.title));
        RadioGroup cycle = findViewById(R.id.rg_remind_cycle);
        TimePicker time = findViewById(R.id.tp_remind_time);
        int level = ExamPref.getWrongRemindType();
        // Only 0 and 2 are used as they are; 1 and any other stored value, such as 5, check the
        // daily button, so the array index stays in range.
        cycle.check(CYCLES[level == 0 || level == 2 ? level : 1]);
        time.setIs24HourView(true);
        time.setCurrentHour(ExamPref.getWrongRemindHour());
        time.setCurrentMinute(ExamPref.getWrongRemindMinute());
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            // The position in CYCLES is stored as the type, so the order of the array is the
            // stored meaning. If no button is checked, no index matches and the old type stays.
            for (int i = 0; i < CYCLES.length; i++) {
                if (CYCLES[i] == cycle.getCheckedRadioButtonId()) ExamPref.setWrongRemindType(i);
            }
            ExamPref.setWrongRemindHour(time.getCurrentHour());
            ExamPref.setWrongRemindMinute(time.getCurrentMinute());
            // Runs after the three values are stored, so the rescheduling comes after the new
            // choice is saved.
            ErrorUtils.scheduleErrorRemind(this);
            finish();
        });
    }
}
