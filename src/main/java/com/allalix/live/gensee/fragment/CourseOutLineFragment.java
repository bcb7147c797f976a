/*
 * Shows a course's outline as a vertical list. newInstance packs the detail, course ID and teacher
 * into the arguments, onCreate restores them, and the first onCreateView asks
 * LiveCourseOutlinePresenter to load the outline for that ID. The result comes back through
 * showCourseOutline, which puts the items into the adapter and also passes them to the host
 * activity when it implements CourseListener. The adapter is created once in onActivityCreated and
 * is set on the RecyclerView again each time the view is rebuilt.
 */
package com.allalix.live.gensee.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allalix.hfs.base.BaseFragment;
import com.allalix.live.gensee.R;
import com.allalix.live.gensee.R2;
import com.allalix.live.gensee.adapter.CourseOutlineAdapter;
import com.allalix.live.gensee.base.CourseListener;
import com.allalix.live.gensee.presenter.LiveContract;
import com.allalix.live.gensee.presenter.LiveCourseOutlinePresenter;
import com.allalix.ui.scrolllayout.ScrollableHelper;
import com.allalix.yxrequest.lives.entity.CourseDetail;
import com.allalix.yxrequest.lives.entity.CourseOutline;
import com.allalix.yxrequest.lives.entity.LiveTeacher;

import java.util.List;

public class CourseOutLineFragment extends BaseFragment implements LiveContract.LiveCourseOutlineView,ScrollableHelper.ScrollableContainer {
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;

    private CourseOutlineAdapter adapter;
    private View rootView;
    Unbinder unbinder;

    /**
     * Stays an empty string when no arguments were supplied.
     */
    private String courseId = "";
    private LiveTeacher teacher;
    CourseDetail courseDetail;

    public CourseOutLineFragment() {
        // Required empty public constructor
    }

    public static CourseOutLineFragment newInstance(CourseDetail detail, String courseId, LiveTeacher teacher) {
        CourseOutLineFragment fragment = new CourseOutLineFragment();
        Bundle args = new Bundle();
        args.putString("courseId", courseId);
        args.putSerializable("teacher", teacher);
        args.putSerializable("detail", detail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            courseId = getArguments().getString("courseId", "");
            teacher = (LiveTeacher) getArguments().getSerializable("teacher");
            courseDetail= (CourseDetail) getArguments().getSerializable("detail");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The outline request starts only with the first inflation, so a rebuilt view reuses the
        // list already loaded instead of fetching again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_course_outline, container, false);
            ButterKnife.bind(this, rootView);
            // showOutlines uses the adapter created in onActivityCreated, so the outline must
            // reach showCourseOutline after that callback has run.
            new LiveCourseOutlinePresenter(this).loadCourseOutline(courseId);
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeping the adapter across view rebuilds keeps its items; the layout manager and adapter
        // are set on the view again on each rebuild.
        if (adapter == null) {
            adapter=new CourseOutlineAdapter(getActivity(),courseDetail,courseId,teacher);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
    }


    private void showOutlines(List<CourseOutline> outlines) {
        adapter.setItems(outlines);
        FragmentActivity activity = getActivity();
        // Host activities that implement CourseListener also get the outline list; other
        // activities only get the on-screen list.
        if(activity instanceof CourseListener){
            ((CourseListener) activity).setOutlines(outlines);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

    }

    /**
     * Refreshes every row through notifyDataSetChanged and needs the adapter from
     * onActivityCreated.
     */
    public void updatePosition(int pos) {
        adapter.notifyDataSetChanged();

    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    /**
     * Callback from LiveCourseOutlinePresenter carrying the loaded outline, which it forwards to
     * showOutlines.
     */
    @Override
    public void showCourseOutline(List<CourseOutline> outlines) {
        showOutlines(outlines);
    }
}
