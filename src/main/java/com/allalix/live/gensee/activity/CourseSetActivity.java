/*
 * Lists free or past courses of a grade, split into category tabs. onCreate reads the status and
 * grade extras, installs an empty adapter and asks the presenter for the tabs. The presenter
 * answers through onGetCourseSetTabs, which builds one tab per name, tagged with its code, and
 * loads the first code's list. Each later tab selection asks the presenter for that tab's list,
 * which comes back through showCourseList and replaces the adapter's rows.
 */
package com.allalix.live.gensee.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.live.gensee.R;
import com.allalix.live.gensee.adapter.CourseSetListAdapter;
import com.allalix.live.gensee.fragment.LiveFragment;
import com.allalix.live.gensee.presenter.LiveContract;
import com.allalix.live.gensee.presenter.LiveCourseSetPresenter;
import com.allalix.yxrequest.lives.entity.LiveSubjectInfo;

import java.util.List;

/**
 * Free courses (status 1) or past courses (status 2) of a grade, one tab per course category.
 */
public class CourseSetActivity extends BaseActivity implements LiveContract.LiveCourseSetView {

    private int status;
    private String grade;
    private TabLayout tabLayout;
    private CourseSetListAdapter adapter;
    private LiveCourseSetPresenter presenter = new LiveCourseSetPresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_course_set, R.id.iv_back);
        // status defaults to 1 when the extra is missing; any value other than 1 titles the screen
        // as past courses.
        status = getIntent().getIntExtra(LiveFragment.COURSE_SET_STATUS, 1);
        grade = getIntent().getStringExtra(LiveFragment.GRADE);
        ((TextView) findViewById(R.id.tv_title)).setText(status == 1 ? "免费课程" : "往期精选");
        tabLayout = findViewById(R.id.tab_layout);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CourseSetListAdapter(this, null, status);
        recyclerView.setAdapter(adapter);
        presenter.loadCourseSetTabs(status, grade);
    }

    @Override
    public void onGetCourseSetTabs(List<String> tabNames, List<Integer> tabCodes) {
        // Tabs are cleared before rebuilding; names and codes are paired by index, so the codes
        // list must be at least as long as the names list.
        tabLayout.removeAllTabs();
        for (int i = 0; i < tabNames.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabNames.get(i)).setTag(tabCodes.get(i)));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                loadList((Integer) tab.getTag());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // TabLayout selects the first added tab before the listener exists, so no selection event
        // fires for it; this explicit load fills the list for that tab, and an empty code list
        // leaves the list empty.
        if (!tabCodes.isEmpty()) {
            loadList(tabCodes.get(0));
        }
    }

    /**
     * Every tab requests with the fixed arguments 0 and 20, together with the screen's status and
     * grade.
     */
    private void loadList(int tabCode) {
        presenter.loadCourseList(status, 0, 20, tabCode, grade);
    }

    @Override
    public void showCourseList(List<LiveSubjectInfo> courses) {
        adapter.setItems(courses);
    }
}
