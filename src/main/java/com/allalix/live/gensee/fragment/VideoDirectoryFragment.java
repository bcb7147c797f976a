/*
 * Shows a course's outline as a list and offers that list as the scrollable view of a
 * ScrollableHelper container. newInstance stores the course id in the arguments. Each onCreateView
 * rebinds the cached root view, creates a new VideoDirectoryPresenter and asks it to load the
 * outline for that id. The presenter replies through showDirectory. onDestroyView unbinds, so the
 * list field is null between views.
 */
package com.allalix.live.gensee.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.allalix.live.gensee.adapter.VideoDirectoryAdapter;
import com.allalix.live.gensee.presenter.LiveContract;
import com.allalix.live.gensee.presenter.VideoDirectoryPresenter;
import com.allalix.ui.scrolllayout.ScrollableHelper;
import com.allalix.yxrequest.lives.entity.CourseOutline;

import java.util.List;

public class VideoDirectoryFragment extends BaseFragment implements LiveContract.VideoDirectoryView,
        ScrollableHelper.ScrollableContainer {
    private View rootView;
    private Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private VideoDirectoryPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_video_directory, container, false);
        }
        unbinder = ButterKnife.bind(this, rootView);
        presenter = new VideoDirectoryPresenter(this);
        // Relies on the arguments set by newInstance; if the id key is absent, the load runs with
        // an empty string.
        presenter.loadDirectory(getArguments().getString("courseId",""));
        return rootView;
    }

    public static VideoDirectoryFragment newInstance(String courseId) {

        Bundle args = new Bundle();
        VideoDirectoryFragment fragment = new VideoDirectoryFragment();
        // Stored with putSerializable but read back with getString, which works because the stored
        // value is a String.
        args.putSerializable("courseId", courseId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showDirectory(List<CourseOutline> courseOutlines) {
        // A new layout manager and adapter are set on each result, replacing any earlier list.
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(llm);
        VideoDirectoryAdapter adapter = new VideoDirectoryAdapter(getActivity());
        mRecyclerView.setAdapter(adapter);
        adapter.setItems(courseOutlines);
    }
}
