/*
 * Shows a list of weak knowledge points with a count line and an empty hint. The list can be
 * handed in before or after the view exists: setKnowledgeList always stores it and refreshes only
 * when a view is present, and initViews calls refreshList so a list stored earlier appears once
 * the view is built. setRetainInstance(true) keeps the instance, and with it the stored list,
 * across configuration changes.
 */
package com.allalix.hfs.raise.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.adapter.WeakKnowledgeListAdapter;
import com.allalix.utils.ListUtils;
import com.allalix.yxrequest.raise.entity.WeakKnowledgePointInfo;

import java.util.ArrayList;
import java.util.List;

public class WeakKnowledgeListFragment extends BaseFragment {

    private TextView sizeView;
    private TextView emptyView;
    private WeakKnowledgeListAdapter knowledgeAdapter;

    private List<WeakKnowledgePointInfo.KnowledgePoint> knowledgePoints;

    private RecyclerView recyclerView;

    public static WeakKnowledgeListFragment newInstance() {
        WeakKnowledgeListFragment fragment = new WeakKnowledgeListFragment();
        return fragment;
    }

    /**
     * Null is allowed and shows the empty state; the field keeps the given list reference, so
     * later changes to that list are passed to the adapter on the next refresh.
     */
    public void setKnowledgeList(@Nullable List<WeakKnowledgePointInfo.KnowledgePoint> knowledgePoints) {
        this.knowledgePoints = knowledgePoints;
        // Before onCreateView the views are unset, so the refresh is skipped and the stored list
        // waits for initViews.
        if ( getView() != null) {
            refreshList();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_weak_knowledge_list, container, false);

        setRetainInstance(true);
        initViews(root);


        return root;
    }


    private void initViews(View root) {
        recyclerView = (RecyclerView) root.findViewById(R.id.activity_weak_knowledge_list_rv);
        sizeView = (TextView) root.findViewById(R.id.activity_weak_knowledge_size_tv);
        emptyView = (TextView) root.findViewById(R.id.activity_weak_knowledge_list_empty_tv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        knowledgeAdapter = new WeakKnowledgeListAdapter(getContext());
        recyclerView.setAdapter(knowledgeAdapter);
        // Applies any list that was set before the view existed.
        refreshList();
    }

    private void refreshList() {
        // A null or empty list shows the empty hint with a count of 0; the adapter is cleared,
        // so no earlier items remain.
        if (ListUtils.isEmpty(knowledgePoints)) {
            emptyView.setVisibility(View.VISIBLE);
            sizeView.setText(getString(R.string.raise_score_weak_knowledge_count, 0));
            knowledgeAdapter.setItems(new ArrayList<WeakKnowledgePointInfo.KnowledgePoint>());
        } else {
            emptyView.setVisibility(View.GONE);
            sizeView.setText(getString(R.string.raise_score_weak_knowledge_count, knowledgePoints.size()));
            knowledgeAdapter.setItems(knowledgePoints);
        }
    }
}
