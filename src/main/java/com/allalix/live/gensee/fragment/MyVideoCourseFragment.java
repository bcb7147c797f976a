/*
 * Shows the user's recorded courses in a RecyclerView and acts as the view for a
 * MyVideoCoursePresenter. The presenter is created and asked to load only when the root view is
 * first inflated. It reports back through showMyVideoCourse. Bound views are cleared in
 * onDestroyView and bound again in onCreateView.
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
import butterknife.Unbinder;

import com.allalix.hfs.base.BaseFragment;
import com.allalix.live.gensee.R;
import com.allalix.live.gensee.adapter.MyVideoCourseAdapter;
import com.allalix.live.gensee.presenter.LiveContract;
import com.allalix.live.gensee.presenter.MyVideoCoursePresenter;
import com.allalix.yxrequest.lives.entity.MyVideoCourse;

public class MyVideoCourseFragment extends BaseFragment implements LiveContract.MyVideoCourseView {
    private View rootView;
    Unbinder unbinder;
    @BindView(R.id.rv_my_record_courses)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty)
    LinearLayout mEmptyLl;
    @BindView(R.id.no_network)
    View mNoNetwork;

    /**
     * Created with this fragment as its view, so results come back through the
     * LiveContract.MyVideoCourseView methods.
     */
    private MyVideoCoursePresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Creation and the course load happen only on the first inflate; later view recreations
        // reuse the cached root and do not reload, but bind the views again, as onDestroyView
        // unbinds them.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_my_record_course, container, false);
            ButterKnife.bind(this, rootView);
            presenter = new MyVideoCoursePresenter(this);
            presenter.loadMyVideoCourse();
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }


    /**
     * Hides the no-network and empty layouts first. It then builds a new layout manager and
     * adapter on each call, so a later result replaces the whole list. The empty layout is handed
     * to the adapter before the items are set.
     */
    @Override
    public void showMyVideoCourse(MyVideoCourse myVideoCourse) {
        mNoNetwork.setVisibility(View.GONE);
        mEmptyLl.setVisibility(View.GONE);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(llm);
        MyVideoCourseAdapter adapter = new MyVideoCourseAdapter(getActivity());
        adapter.setEmptyView(mEmptyLl);
        mRecyclerView.setAdapter(adapter);
        adapter.setItems(myVideoCourse.getList());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


}
