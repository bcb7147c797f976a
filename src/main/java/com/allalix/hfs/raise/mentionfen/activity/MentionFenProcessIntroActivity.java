/*
 * Static screen that shows the plan process layout, sets its title bar and registers the event id
 * "lx_tfjhlc_self_in". MentionFenActivity opens it from its intro button and from the student tip
 * dialog.
 */
package com.allalix.hfs.raise.mentionfen.activity;

import android.os.Bundle;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.raise.R;
import com.allalix.ui.YxTitleBar;

public class MentionFenProcessIntroActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mentionfen_process_intro);
        setTitle((YxTitleBar) findViewById(R.id.title));
        setEventId("lx_tfjhlc_self_in");
    }
}
