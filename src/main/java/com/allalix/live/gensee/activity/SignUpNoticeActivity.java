/*
 * Shows a static sign-up notice screen: a title bar whose left button closes the activity, and
 * three text views filled from string resources.
 */
package com.allalix.live.gensee.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.live.gensee.R;
import com.allalix.ui.YxTitleBar;

public class SignUpNoticeActivity extends BaseActivity {
    private YxTitleBar titleBar;

    private TextView firstTextView;
    private TextView secondTextView;
    private TextView thirdTextView;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        titleBar = (YxTitleBar) findViewById(R.id.title);

        // The back button only finishes this activity, so control returns to whatever screen
        // started it.
        titleBar.setLeftButton(R.drawable.nav_button_back2_selector, new YxTitleBar.OnLeftButtonClickListener() {
            @Override public void onLeftClick(View v) {
                finish();
            }
        });

        firstTextView = (TextView) findViewById(R.id.first_tv);
        secondTextView = (TextView) findViewById(R.id.second_tv);
        thirdTextView = (TextView) findViewById(R.id.third_tv);
        // The three texts come from fixed resources and do not depend on intent extras or saved
        // state. Recreating the activity yields the same content.
        firstTextView.setText(getString(R.string.sign_up_notice_first));
        secondTextView.setText(getString(R.string.sign_up_notice_second));
        thirdTextView.setText(getString(R.string.sign_up_notice_third));
    }
}
