/*
 * Reminder screen for reviewing wrong questions: it shows the saved reminder time and, as the
 * ExamPref flags allow, vibrates and plays the default ringtone. Its one button opens
 * ErrorSubjectListActivity. Vibration and sound started in setupViews are stopped in onDestroy.
 */
package com.allalix.exam.error.activity;

import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allalix.exam.ExamPref;
import com.allalix.exam.R;
import com.allalix.hfs.base.BaseActivity;

/**
 * Registered under this route path so the router can open it by path instead of by class.
 */
@Route(path ="/error/activity/ErrorRemindActivity")
public class ErrorRemindActivity extends BaseActivity implements View.OnClickListener{
    private TextView timeTv;
    private Button reviewBtn;
    /**
     * Both stay null when their preference is off, and onDestroy checks for null before stopping
     * them.
     */
    private Vibrator vibrator;
    private Ringtone ringtone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_remind);
        setupViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (vibrator != null) {
            vibrator.cancel();
        }
        if (ringtone != null) {
            ringtone.stop();
        }
    }


    /**
     * The values of getWrongRemindHour and getWrongRemindMinute are shown as hours and minutes,
     * each padded to two digits. Example: 7 and 5 become "07:05".
     */
    private void setupViews(){

        int hours = ExamPref.getWrongRemindHour();
        int minutes = ExamPref.getWrongRemindMinute();
        timeTv = (TextView)  findViewById(R.id.tv_time);
        timeTv.setText(String.format("%1$02d:%2$02d",hours, minutes));

        reviewBtn = (Button)  findViewById(R.id.btn_review);
        reviewBtn.setOnClickListener(this);

        if (ExamPref.isWrongRemindShake()) {
            // The pattern waits 100 ms, vibrates 400 ms, pauses 100 ms and vibrates 400 ms. Repeat
            // index -1 plays it once.
            long[] pattern = { 100, 400, 100, 400 };
            vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

            vibrator.vibrate(pattern, -1);
        }
        if (ExamPref.isWrongRemindRing()) {
            // Uses the device's default ringtone, which plays until it ends or onDestroy stops it.
            Uri alertUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            ringtone = RingtoneManager.getRingtone(getApplicationContext(), alertUri);
            ringtone.play();
        }

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_review){
            Intent intent = new Intent(this, ErrorSubjectListActivity.class);
            // CLEAR_TOP reuses a subject list already in the task and closes the screens above it.
            // finish removes this reminder so that pressing back does not return to it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();

        }
    }
}
