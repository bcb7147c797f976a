package com.allalix.exam.history.view;

import android.os.Bundle;

import com.allalix.exam.R;
import com.allalix.hfs.base.BaseActivity;

/** Explains how the exam data in the history cards is worked out (the help button of a card). */
public class DataClubDescriptionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_club_description);
    }
}
