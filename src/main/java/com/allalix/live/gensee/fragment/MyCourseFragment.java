/*
 * Lists the user's own live courses for the state passed in its arguments, mapping state 1 and any
 * other value to two different presenter queries. The view is inflated, bound and given its
 * adapter once. The presenter's result arrives in showMyCourse, which appends it to the shared
 * list and hands that list to the adapter.
 */
package com.allalix.live.gensee.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allalix.hfs.base.BaseFragment;
import com.allalix.live.gensee.R;
import com.allalix.live.gensee.R2;
import com.allalix.live.gensee.adapter.MyLiveCoursesAdapter;
import com.allalix.live.gensee.presenter.LiveContract;
import com.allalix.live.gensee.presenter.LiveMyCoursePresenter;
import com.allalix.yxrequest.lives.entity.MyLiveSubjectInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * definition：我的直播课程,已学习，代学习直播课程列表
 */
public class MyCourseFragment extends BaseFragment implements LiveContract.LiveMyCourseView {
    /**
     * Uses R2 ids, the ButterKnife form of resource ids inside a library module.
     */
    @BindView(R2.id.rv_my_courses)
    RecyclerView mRvMyCourses;
    private View rootView;
    List<MyLiveSubjectInfo> courses = new ArrayList<>();
    private MyLiveCoursesAdapter adapter;

    @BindView(R2.id.empty)
    LinearLayout mEmpty;

    public static MyCourseFragment newInstance(int state) {
        MyCourseFragment fragment = new MyCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("state", state);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        // Binding, the course request and adapter setup run only on first creation; later calls
        // return the kept root.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_mycourse, container, false);
            ButterKnife.bind(this, rootView);
            loadCoursesByState(getArguments().getInt("state"));
            mRvMyCourses.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRvMyCourses.setFocusable(false);
            adapter = new MyLiveCoursesAdapter(getActivity(), courses);
            adapter.setEmptyView(mEmpty);
            mRvMyCourses.setAdapter(adapter);
        }
        return rootView;
    }

    private void loadCoursesByState(int state) {
        LiveMyCoursePresenter p = new LiveMyCoursePresenter(this);
        // State 1 requests query 1 and any other state, such as 0 or 3, requests query 2; the
        // event id is chosen by the same test.
        p.loadMyCourse(state == 1 ? 1 : 2);
        if (state == 1) {
            setEventId("zbk_jskc_self_in");
        } else {
            setEventId("zbk_dskc_self_in");
        }
    }

    @Override
    public void showMyCourse(List<MyLiveSubjectInfo> infos) {
        // Results are appended, so each call adds to the entries already in the list instead of
        // replacing them.
        this.courses.addAll(infos);
        adapter.setItems(courses);
    }
}
