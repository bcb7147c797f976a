/*
 * Shows one entry's knowledge points as a vertical list. newInstance stores the entry in the
 * arguments bundle, onCreate reads it back and onCreateView inflates the layout. onActivityCreated
 * then wires the RecyclerView to a KnowledgeListAdapter built with the entry's subject code and
 * fills it with the entry's points.
 */
package com.allalix.hfs.knowledge.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.knowledge.R;
import com.allalix.yxrequest.raise.entity.WeakKnowledgePointInfo;

public class KnowledgeListFragment extends BaseFragment {
    private View rootView;
    private WeakKnowledgePointInfo pointInfo;

    private static final String KEY_POINT_INFO = "pointInfo";

    public KnowledgeListFragment() {

    }

    public static KnowledgeListFragment newInstance(WeakKnowledgePointInfo pointInfo) {
        KnowledgeListFragment fragment = new KnowledgeListFragment();
        Bundle arg = new Bundle();
        // Keeping the entry in the arguments rather than only in a field lets a fragment recreated
        // by the framework read it again in onCreate.
        arg.putSerializable(KEY_POINT_INFO, pointInfo);
        fragment.setArguments(arg);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_knowledge_list, container, false);
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pointInfo = (WeakKnowledgePointInfo) getArguments().getSerializable(KEY_POINT_INFO);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so rootView is already inflated here.
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The subject code goes to the adapter, which passes it on when a row opens the detail
        // screen.
        KnowledgeListAdapter adapter = new KnowledgeListAdapter(getContext(),
                pointInfo.getSubjectCode());
        adapter.setEmptyView(rootView.findViewById(R.id.tv_no_data));
        recyclerView.setAdapter(adapter);
        adapter.setItems(pointInfo.getKnowledges());
    }
}
