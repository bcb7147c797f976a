/*
 * Lists one subject's practice records, which arrive as a serialized SubjectPractice in the
 * fragment arguments along with a flag that says whether unfinished records belong in the list.
 * Each view creation inflates a RecyclerView and fills it at once from those arguments, with no
 * further loading. Before filling, it picks an analytics event id from the subject. A missing
 * subject, an empty list or a list that filtering leaves empty shows the no-item view instead.
 */
package com.allalix.hfs.raise.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.adapter.PracticeHistorySubjectAdapter;
import com.allalix.page.YxPage1A;
import com.allalix.utils.ListUtils;
import com.allalix.yxrequest.enums.Subject;
import com.allalix.yxrequest.raise.entity.PractiseRecord;
import com.allalix.yxrequest.raise.entity.SubjectPractice;

import java.util.List;

public class PracticeHistorySubjectFragment extends BaseFragment {
    private static final String ARGUMENT_SUBJECT_KEY = "ARGUMENT_SUBJECT";
    private static final String ARGUMENT_SHOW_UNFINISHED_KEY = "ARGUMENT_SHOW_UNFINISHED";

    private View rootView;
    private SubjectPractice subjectPractice;
    private boolean showUnfinished;
    private YxPage1A noItemView;
    private PracticeHistorySubjectAdapter adapter;

    /**
     * Both values go into the arguments, so they come back when the system re-creates the
     * fragment.
     */
    public static PracticeHistorySubjectFragment newInstance(SubjectPractice subjectPractice, boolean showUnfinished) {
        PracticeHistorySubjectFragment fragment = new PracticeHistorySubjectFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARGUMENT_SUBJECT_KEY, subjectPractice);
        args.putBoolean(ARGUMENT_SHOW_UNFINISHED_KEY, showUnfinished);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null){
            subjectPractice = (SubjectPractice) arguments.getSerializable(ARGUMENT_SUBJECT_KEY);
            // getBoolean gives false when the key is absent, so by default only submitted records
            // are listed.
            showUnfinished = arguments.getBoolean(ARGUMENT_SHOW_UNFINISHED_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated fresh on each call, so the empty-state view starts from the layout's own
        // visibility every time.
        rootView = inflater.inflate(R.layout.fragment_practice_history_subject, container, false);
        initRecyclerView();
        loadRecords();
        return rootView;
    }

    private void initRecyclerView(){
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        noItemView = rootView.findViewById(R.id.no_item_ll);
        adapter = new PracticeHistorySubjectAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }

    private void loadRecords(){
        // Returns before setEventIdBySubject, so no event id is set when the subject is missing.
        if (subjectPractice == null){
            noItemView.setVisibility(View.VISIBLE);
            return;
        }

        setEventIdBySubject(subjectPractice.getSubject());

        List<PractiseRecord> records = filterRecords(subjectPractice.getList());
        // This also covers the null that filterRecords returns for empty input.
        if (ListUtils.isEmpty(records)){
            noItemView.setVisibility(View.VISIBLE);
            return;
        }

        adapter.setItems(records);
    }

    /**
     * Maps the subject to a per-subject analytics id; any subject not listed, including All,
     * leaves the id as an empty string.
     */
    private void setEventIdBySubject(int subject){
        String eventId = "";
        switch (Subject.getEnum(subject)){
            case Mathematics:
                eventId = "lx_sxznlxjl_self_in";
                break;
            case Chinese:
                eventId = "lx_ywznlxjl_self_in";
                break;
            case English:
                eventId = "lx_yyznlxjl_self_in";
                break;
            case Chemistry:
                eventId = "lx_hxznlxjl_self_in";
                break;
            case Physics:
                eventId = "lx_wlznlxjl_self_in";
                break;
            case Biology:
                eventId = "lx_swznlxjl_self_in";
                break;
            case Politics:
                eventId = "lx_zzznlxjl_self_in";
                break;
            case Geography:
                eventId = "lx_dlznlxjl_self_in";
                break;
            case History:
                eventId = "lx_lsznlxjl_self_in";
                break;
            default:
                break;
        }
        setEventId(eventId);
    }

    /**
     * Returns null for a null or empty list, the whole list when unfinished records are wanted,
     * and otherwise only records with submit status 1. For example, statuses [1, 0, 1] with
     * showUnfinished false keep two records, and statuses [0, 0] give an empty list, which shows
     * the no-item view.
     */
    private List<PractiseRecord> filterRecords(List<PractiseRecord> records){
        if (ListUtils.isEmpty(records)){
            return null;
        }
        if (showUnfinished){
            return records;
        }
        return ListUtils.filter(records, (index, record) -> record.getSubmitStatus() == 1);
    }

}
