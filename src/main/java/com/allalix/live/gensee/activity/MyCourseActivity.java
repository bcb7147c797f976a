/*
 * Shows the user's courses as two fragments, live and video, stacked in one container and switched
 * by the title bar's toggle. true shows the live list and false the video list, and each choice
 * logs two analytics events first. onCreate binds the title bar, configures its icons and
 * listeners, then sets up the fragments, with live showing first. Switching uses show and hide
 * rather than replace, so both fragments keep their views and state. The right icon opens the
 * curriculum screen.
 */
package com.allalix.live.gensee.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.live.gensee.R;
import com.allalix.live.gensee.fragment.MyLiveCourseFragment;
import com.allalix.live.gensee.fragment.MyVideoCourseFragment;
import com.allalix.log.LogUtils;
import com.allalix.yxdnaui.YxTitleBar4a;

import kotlin.Unit;

@Route(path = "/live/activity/my_course")
public class MyCourseActivity extends BaseActivity {
    private FragmentManager fragmentManager;
    MyLiveCourseFragment liveCourseFragment;
    MyVideoCourseFragment videoCourseFragment;
    @BindView(com.allalix.fudao.hfs.R.layout.view_msg)
    YxTitleBar4a mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycourse);
        // The binding must happen before any use of mTitle below, which would otherwise still be
        // null.
        ButterKnife.bind(this);
        mTitle.getBottomView().setVisibility(View.GONE);
        mTitle.getRightIconView().setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_nav_icon_date_bg));
        mTitle.getRightIconView().setOnClickListener(v -> {
            UmengEvent.onEvent(this, "course_wdkc_Bkcb");
            startActivity(new Intent(this, LiveCurriculumActivity.class));
        });
        // The listener is a Kotlin function type, so the lambda must return Unit.INSTANCE.
        mTitle.getYxSwitchButton().setButtonClickListener(aBoolean -> {
            if (aBoolean) {
                UmengEvent.onEvent(this, "course_wdkc_Bdskc");
                LogUtils.logEvent("zbk_wdkc_zb_click");
                showLiveCourse();
            } else {
                UmengEvent.onEvent(this, "course_wdkc_Bjskc");
                LogUtils.logEvent("zbk_wdkc_lb_click");
                showVideoCourse();
            }
            return Unit.INSTANCE;
        });
        // The manager must be assigned before initFragments, which looks fragments up through it.
        fragmentManager = getSupportFragmentManager();
        initFragments();
    }

    private void initFragments() {
        // Fragments restored after recreation are found by their tags and kept, not added again.
        liveCourseFragment = (MyLiveCourseFragment) fragmentManager.findFragmentByTag("MyLiveCourseFragment");
        videoCourseFragment = (MyVideoCourseFragment) fragmentManager.findFragmentByTag("MyVideoCourseFragment");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Each fragment is added only when no fragment with its tag exists, so recreation does not
        // add duplicates to the container.
        if (liveCourseFragment == null) {
            liveCourseFragment = new MyLiveCourseFragment();
            transaction.add(R.id.fragment_content, liveCourseFragment, "MyLiveCourseFragment");
        }
        if (videoCourseFragment == null) {
            videoCourseFragment = new MyVideoCourseFragment();
            transaction.add(R.id.fragment_content, videoCourseFragment, "MyVideoCourseFragment");
        }
        // Live courses start visible and video courses hidden, which should match the switch's
        // initial live state.
        transaction.show(liveCourseFragment);
        transaction.hide(videoCourseFragment);
        transaction.commit();
    }

    private void showLiveCourse() {
        if (liveCourseFragment == null) {
            liveCourseFragment = new MyLiveCourseFragment();
        }
        // Each switch commits a new transaction that only toggles visibility; both fragments are
        // already in the container from initFragments.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.show(liveCourseFragment);
        transaction.hide(videoCourseFragment);
        transaction.commit();
    }

    private void showVideoCourse() {
        if (videoCourseFragment == null) {
            videoCourseFragment = new MyVideoCourseFragment();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.show(videoCourseFragment);
        transaction.hide(liveCourseFragment);
        transaction.commit();
    }
}
