/*
 * Hosts the purchase record screen by placing a single XuebiCostFragment into the contentLy
 * container; the activity itself only sets the layout, passing its back view along with it.
 */
package com.allalix.user.mine.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.user.R;
import com.allalix.user.mine.fragment.XuebiCostFragment;

/**
 * 购买记录（消费历史）
 *
 */
public class PurchaseRecordActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchaserecord, R.id.back);
        // The fragment is added only on first creation; after recreation the restored one is kept.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // newInstance takes no arguments, so the fragment gets no data from this activity's
            // intent.
            Fragment fragment = XuebiCostFragment.newInstance();
            transaction.add(R.id.contentLy, fragment);
            transaction.commit();
        }
    }
}
