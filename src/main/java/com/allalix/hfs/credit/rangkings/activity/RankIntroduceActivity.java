/*
 * Screen that only inflates a static layout in onCreate; everything else comes from BaseActivity.
 */
package com.allalix.hfs.credit.rangkings.activity;

import android.os.Bundle;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.credit.R;

/**
 * Shows the ranking introduction.
 */
public class RankIntroduceActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_introduce);
    }
}
