/*
 * Builds one review tab for each FunctionCommentPoint value, each holding a UseReviewFragment for
 * that point's value, inside a pager tied to a tab strip.
 */
package com.allalix.user.member.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.user.R;
import com.allalix.user.member.enums.FunctionCommentPoint;
import com.allalix.user.member.fragment.UseReviewFragment;
import com.allalix.user.mine.adapter.WalletAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部评价: members' reviews, one tab per function.
 */
public class UseReviewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_review);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // Fragments and titles are filled in step, in the enum's declared order, so tab i shows
        // point i's name; adding a point adds a tab.
        for (FunctionCommentPoint point : FunctionCommentPoint.values()) {
            fragments.add(UseReviewFragment.newInstance(point.getValue()));
            titles.add(point.getName());
        }
        // The tab strip is set up from the pager only after the adapter is in place.
        ViewPager pager = findViewById(R.id.reviewPager);
        pager.setAdapter(new WalletAdapter(getSupportFragmentManager(), fragments, titles));
        ((TabLayout) findViewById(R.id.reviewTabs)).setupWithViewPager(pager);
    }
}
