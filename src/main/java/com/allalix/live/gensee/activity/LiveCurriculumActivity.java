/*
 * Hosts LiveCurriculumFragment for the current month and year, passing along whether LivePref
 * marks the student as VIP.
 */
package com.allalix.live.gensee.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.live.gensee.R;
import com.allalix.live.gensee.base.LivePref;
import com.allalix.live.gensee.fragment.LiveCurriculumFragment;

import java.util.Calendar;

/**
 * The live calendar of my courses (MyCourseActivity's date icon), opened on this month.
 */
public class LiveCurriculumActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_curriculum, R.id.iv_back);
        ((TextView) findViewById(R.id.tv_title)).setText("课程表");
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            // Calendar.MONTH is zero-based, hence the +1: March reads as 2 and is passed as 3.
            Calendar now = Calendar.getInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container,
                    LiveCurriculumFragment.newInstance(LivePref.isVipStudent(),
                            now.get(Calendar.MONTH) + 1, now.get(Calendar.YEAR))).commit();
        }
    }
}
