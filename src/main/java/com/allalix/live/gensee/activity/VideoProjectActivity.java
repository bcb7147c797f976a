/*
 * Shows a list of video courses for one grade, filtered by a subject picked from a drop-down on
 * the title bar. onCreate binds the views, sets up the adapter with an empty view, and asks the
 * presenter for both the subject tabs and the courses. The presenter answers through
 * showVideoListTabs and showVideoListCourses. Once the tabs arrive, picking a subject reloads the
 * courses with that subject's id. The arrow icon on the title text follows whether the menu is
 * open.
 */
package com.allalix.live.gensee.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.live.gensee.R;
import com.allalix.live.gensee.R2;
import com.allalix.live.gensee.adapter.VideoProjectAdapter;
import com.allalix.live.gensee.component.CourseChoiceSubjectMenu;
import com.allalix.live.gensee.presenter.LiveContract;
import com.allalix.live.gensee.presenter.VideoProjectPresenter;
import com.allalix.utils.CommonUtils;
import com.allalix.yxdnaui.YxTitleBar5a;
import com.allalix.yxrequest.lives.entity.VideoCourseList;

import java.util.List;

/**
 * 直播视频课全部项目列表
 */
public class VideoProjectActivity extends BaseActivity implements LiveContract.VideoProjectView{

    /**
     * Intent extra key under which the caller passes the grade string that onCreate reads.
     */
    public static final String GRADES = "mGrades";
    @BindView(R2.id.rv_my_video_list)RecyclerView mRvMyVideoList;
    @BindView(R2.id.empty)LinearLayout mEmpty;
    @BindView(R2.id.no_network)View mNoNetWork;
    @BindView(R2.id.title)YxTitleBar5a mTitle;
    /**
     * 年级
     */
    private String grade;
    private VideoProjectAdapter adapter;
    private VideoProjectPresenter presenter;
    /**
     * Right-hand title text that opens the subject menu and shows the chosen subject.
     */
    TextView rightTitleView;
    /**
     * These two lists run in parallel: subjectNames.get(i) labels the subject whose id is
     * subjectIds.get(i). Index 0 holds the entry inserted by showVideoListTabs.
     */
    private List<String> subjectNames;
    private List<Integer> subjectIds;
    private CourseChoiceSubjectMenu subjectMenu;
    private String selectedSubject;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_project);
        ButterKnife.bind(this);
        mTitle.getRightIconView().setVisibility(View.GONE);
        rightTitleView = mTitle.getRightTitleView();
        rightTitleView.setTextColor(ContextCompat.getColor(this, R.color.c12));
        rightTitleView.setCompoundDrawablePadding(CommonUtils.dpToPx(3f));
        // Sets the closed-menu arrow before any menu exists.
        updateArrowIcon(false);
        Intent intent = getIntent();
        // Null if the extra is absent. Either way the value is passed to the presenter unchanged.
        grade = intent.getStringExtra(GRADES);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRvMyVideoList.setLayoutManager(linearLayoutManager);
        adapter = new VideoProjectAdapter(this);
        adapter.setEmptyView(mEmpty);
        mRvMyVideoList.setAdapter(adapter);
        presenter = new VideoProjectPresenter(this);
        loadVideos();
    }

    private void loadVideos()
    {
        presenter.loadVideoListTabs(grade);
        // The initial load uses 103, the same id that showVideoListTabs puts at index 0, so the
        // unfiltered list matches the first menu entry. The -1 and 10 are passed unchanged on
        // every course load.
        presenter.loadVideoListCourses(103, -1, 10, grade);
    }
    @Override
    public void showVideoListTabs(List<String> subjectNames, List<Integer> subjectIds)
    {
        // Inserts into the presenter's own lists, so they must be mutable. Real subjects shift up
        // one and names and ids stay aligned. For example, names [A, B] with ids [5, 7] become
        // [全部, A, B] and [103, 5, 7].
        subjectNames.add(0, "全部");
        this.subjectNames = subjectNames;
        subjectIds.add(0, 103);
        this.subjectIds = subjectIds;
        // Each tab load builds a new menu and replaces both click listeners.
        showSubjectMenu();
    }

    @Override
    public void showVideoListCourses(List<VideoCourseList> data)
    {
        // A course result hides the no-network view before the items are shown.
        mNoNetWork.setVisibility(View.GONE);
        adapter.setItems(data);
    }

    private void showSubjectMenu() {
        subjectMenu = new CourseChoiceSubjectMenu(context(), subjectNames);
        // The menu position indexes subjectIds directly. With the example above, position 0
        // reloads with 103 and position 2 with 7.
        subjectMenu.setOnItemClickListener((view, position) -> {
            subjectMenu.dismiss();
            subjectMenu.onItemClick(view, position);
            selectedSubject = (String) subjectMenu.getItems().get(position);
            rightTitleView.setText(selectedSubject);
            presenter.loadVideoListCourses(subjectIds.get(position), -1, 10, grade);
        });

        rightTitleView.setOnClickListener(view -> {
            if (subjectMenu.isShowing()) {
                subjectMenu.dismiss();
                updateArrowIcon(false);
            } else {
                subjectMenu.show(view);
                updateArrowIcon(true);
            }
        });
        // Resets the arrow whenever the menu reports a dismissal, in addition to the explicit
        // reset in the title click handler.
        subjectMenu.setOnDismissListener(() -> {
            updateArrowIcon(false);
        });
    }
    /**
     * true draws live_putdown for the open menu and false draws live_packup for the closed one.
     * The icon goes on the right of the title text.
     */
    private void updateArrowIcon(boolean isPutDown) {
        if (isPutDown) {
            Drawable drawable = getResources().getDrawable(R.drawable.live_putdown);
            rightTitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }else {
            Drawable drawable = getResources().getDrawable(R.drawable.live_packup);
            rightTitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }
}
