/*
 * Shows a two-tab PK history screen that switches between a report list and a personal PK list,
 * both instances of the same fragment type built with flag 1 and flag 2. onCreate decodes an
 * optional JSON subject list from the intent. It then sets up the title bar, the tab views, the
 * fragments and the tab clicks, in that order, because the click handlers use both the views and
 * the fragments. Both fragments sit in one container and are switched by show and hide rather than
 * replaced, so each keeps its own state.
 */
package com.allalix.hfs.raise.timeline.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.timeline.fragment.PkHistroyFragment;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.networkmodule.utils.JsonUtils;
import com.allalix.ui.YxTitleBar;
import com.allalix.yxrequest.knowledgeBase.entity.SubjectBean;

import java.lang.reflect.Type;
import java.util.List;

public class PkHistoryActivity extends BaseActivity {
    private YxTitleBar titleBar;
    private TextView reportButton;
    private TextView myPkButton;
    private PkHistroyFragment reportFragment;
    private PkHistroyFragment myPkFragment;
    private FragmentManager fragmentManager;
    /**
     * Raw JSON from the "subject_data" extra; when the extra is absent, subjects is never decoded
     * and stays null.
     */
    private String subjectData;
    private List<SubjectBean> subjects;

    /**
     * Returns the decoded subject list, or null when the intent carried no subject data.
     */
    public List<SubjectBean> getSubjects() {
        return subjects;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_pk);
        subjectData = getIntent().getStringExtra("subject_data");
        if (subjectData != null) {
            // The anonymous TypeToken subclass captures the generic List<SubjectBean> type, which
            // a plain class literal cannot express, so the JSON decodes into SubjectBean elements.
            Type type = new TypeToken<List<SubjectBean>>() {
            }.getType();
            subjects = JsonUtils.fromJson(subjectData, type);
        }

        // Must be assigned before initFragments, which uses it to look up and add the tab
        // fragments.
        fragmentManager = getSupportFragmentManager();
        initTitleBar();
        initViews();
        initFragments();
        bindTabListeners();
    }

    private void initTitleBar() {
        titleBar = (YxTitleBar) findViewById(R.id.title);
        // The back button simply closes the screen.
        titleBar.setOnLeftButtonClickListener(view -> finish());
        titleBar.setLeftButtonResource(R.drawable.nav_button_back2_selector);
    }

    private void initViews() {
        reportButton = (TextView) findViewById(R.id.tv_pk_report);
        myPkButton = (TextView) findViewById(R.id.tv_my_pk);
    }

    private void bindTabListeners() {
        // Selecting the report tab logs an analytics event and gives the tab the pressed left-side
        // background and the selected text style. It resets the other tab, then shows the report
        // fragment and hides the personal one.
        reportButton.setOnClickListener(view -> {
            UmengEvent.onEvent(this, "kb_pkjl_Bpkbg");
            reportButton.setBackgroundResource(R.drawable.bg_mycourse_switch_press_left);
            myPkButton.setBackgroundResource(R.color.transparent);
            reportButton.setTextAppearance(PkHistoryActivity.this,
                    R.style.SingleTextStyle_51);
            myPkButton.setTextAppearance(PkHistoryActivity.this,
                    R.style.SingleTextStyle_52);
            switchFragment(myPkFragment, reportFragment, 2, 1);
        });
        // Mirrors the report tab: right-side pressed background, styles swapped, and the personal
        // fragment shown.
        myPkButton.setOnClickListener(view -> {
            UmengEvent.onEvent(this, "kb_pkjl_Bwdpk");
            myPkButton.setBackgroundResource(R.drawable.bg_mycourse_switch_press_right);
            reportButton.setBackgroundResource(R.color.transparent);
            myPkButton.setTextAppearance(PkHistoryActivity.this,
                    R.style.SingleTextStyle_51);
            reportButton.setTextAppearance(PkHistoryActivity.this,
                    R.style.SingleTextStyle_52);
            switchFragment(reportFragment, myPkFragment, 1, 2);
        });
    }

    private void initFragments() {
        // Fragments restored after recreation are found by their tags and kept, not added again.
        reportFragment = (PkHistroyFragment) fragmentManager.findFragmentByTag("reportFragment");
        myPkFragment = (PkHistroyFragment) fragmentManager.findFragmentByTag("myPkFragment");
        // The adds, when needed, and the starting visibility go into one transaction, so the
        // report tab is shown first and the personal tab starts hidden.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (reportFragment == null) {
            reportFragment = PkHistroyFragment.getInstance(1);
            transaction.add(R.id.fragment_content, reportFragment, "reportFragment");
        }
        if (myPkFragment == null) {
            myPkFragment = PkHistroyFragment.getInstance(2);
            transaction.add(R.id.fragment_content, myPkFragment, "myPkFragment");
        }

        transaction.show(reportFragment);
        transaction.hide(myPkFragment);

        transaction.commit();
    }

    /**
     * Shows one tab fragment and hides the other in a single transaction; the flags, 1 for report
     * and 2 for personal, are used only to build an instance when a passed fragment is null.
     */
    private void switchFragment(PkHistroyFragment hideFragment, PkHistroyFragment showFragment, int hideFlag, int showFlag) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (hideFragment == null) {
            hideFragment = PkHistroyFragment.getInstance(hideFlag);
        }
        if (showFragment == null) {
            showFragment = PkHistroyFragment.getInstance(showFlag);
        }
        fragmentTransaction.show(showFragment).hide(hideFragment).commit();

    }
}
