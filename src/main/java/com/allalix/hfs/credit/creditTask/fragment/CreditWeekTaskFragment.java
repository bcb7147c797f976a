/*
 * Weekly variant of CreditTaskBaseFragment. Through the overridden hooks it supplies its tab
 * position, a CreditWeekTaskAdapter and the WEEK_TASK type.
 */
package com.allalix.hfs.credit.creditTask.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.allalix.hfs.credit.creditTask.adapter.CreditWeekTaskAdapter;
import com.allalix.hfs.credit.creditTask.enums.CreditTaskType;

/**
 * The weekly tab of the task centre.
 */
public class CreditWeekTaskFragment extends CreditTaskBaseFragment {

    /**
     * The position is kept in the arguments Bundle so it is restored when the system recreates the
     * fragment.
     */
    public static CreditWeekTaskFragment getInstance(int position) {
        CreditWeekTaskFragment weekTaskFragment = new CreditWeekTaskFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        weekTaskFragment.setArguments(bundle);
        return weekTaskFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This relies on arguments being set, as getInstance does; without them getArguments
        // returns null.
        position = getArguments().getInt("position");
    }

    @Override
    protected void initAdapter() {
        adapter = new CreditWeekTaskAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getTaskType() {
        return CreditTaskType.WEEK_TASK.getType();
    }
}
