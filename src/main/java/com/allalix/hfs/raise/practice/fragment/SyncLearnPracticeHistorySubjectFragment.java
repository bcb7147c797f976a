/*
 * Shows one subject's practice records, keeping only those with submit status 1. The subject
 * arrives serialized in the arguments, so no request is made. Unlike the detail tabs, this
 * fragment inflates and binds again on every onCreateView. The empty view is shown when the
 * subject is missing or when no submitted records remain.
 */
package com.allalix.hfs.raise.practice.fragment;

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
import com.allalix.hfs.raise.practice.adapter.SyncLearnPracticeHistorySubjectAdapter;
import com.allalix.utils.ListUtils;
import com.allalix.yxrequest.raise.entity.PractiseRecord;
import com.allalix.yxrequest.raise.entity.SubjectPractice;

import java.util.List;

public class SyncLearnPracticeHistorySubjectFragment extends BaseFragment {
    private static final String ARGUMENT_KEY = "ARGUMENT_SUBJECT";

    private View rootView;
    private SubjectPractice subject;
    private SyncLearnPracticeHistorySubjectAdapter historyAdapter;
    private TextView emptyView;

    public static SyncLearnPracticeHistorySubjectFragment newInstance(SubjectPractice subject) {
        
        Bundle args = new Bundle();
        // SubjectPractice is stored with putSerializable, so it must implement Serializable.
        args.putSerializable(ARGUMENT_KEY, subject);
        SyncLearnPracticeHistorySubjectFragment fragment = new SyncLearnPracticeHistorySubjectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            subject = (SubjectPractice) bundle.getSerializable(ARGUMENT_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_synclearn_practice_history_subject, container, false);
        initViews();
        bindData();
        return rootView;
    }

    private void initViews() {
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        emptyView = rootView.findViewById(R.id.no_item_ll);
        historyAdapter = new SyncLearnPracticeHistorySubjectAdapter(getActivity());
        recyclerView.setAdapter(historyAdapter);
    }

    private void bindData() {
        // The empty view is only ever made visible here. While records exist, its visibility is
        // whatever the layout sets.
        if (subject == null) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        List<PractiseRecord> records = filterSubmitted(subject.getList());
        // A null from filterSubmitted and an empty filter result both count as empty here.
        if (ListUtils.isEmpty(records)) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        historyAdapter.setItems(records);
    }

    /**
     * 只保留提交状态为 1 的练习记录
     */
    private List<PractiseRecord> filterSubmitted(List<PractiseRecord> records) {
        // Returns null rather than an empty list for null or empty input, and bindData treats the
        // two alike.
        if (ListUtils.isEmpty(records)) {
            return null;
        }
        // Records with statuses 1, 0, 1 keep the first and third. Any status other than 1 is
        // dropped.
        return ListUtils.filter(records, (index, item) -> item.getSubmitStatus() == 1);
    }
}
