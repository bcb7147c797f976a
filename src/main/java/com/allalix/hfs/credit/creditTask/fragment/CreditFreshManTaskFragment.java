/*
 * Newcomer-task tab of the credit task screen. It reuses the base fragment's load-and-refresh flow
 * and supplies its own adapter and task type 4. When it becomes visible, it also posts an
 * operation through PostOperationTask.
 */
package com.allalix.hfs.credit.creditTask.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.allalix.hfs.credit.creditTask.adapter.CreditFreshManTaskAdapter;
import com.allalix.hfs.credit.creditTask.enums.CreditTaskType;
import com.allalix.hfs.credit.task.PostOperationTask;

public class CreditFreshManTaskFragment extends CreditTaskBaseFragment{

    public static CreditFreshManTaskFragment getInstance(int position){
        CreditFreshManTaskFragment freshManTaskFragment = new
                CreditFreshManTaskFragment();
        Bundle bundle = new Bundle();
        // The tab index is stored in the fragment arguments, which Android keeps when it
        // re-creates the fragment; onCreate reads it back into position.
        bundle.putInt("position",position);
        freshManTaskFragment.setArguments(bundle);
        return freshManTaskFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt("position");
    }


    @Override
    protected void initAdapter() {
        adapter = new CreditFreshManTaskAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getTaskType() {
        return CreditTaskType.FRESH_MAN_TASK.getType();
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // This runs after the base class has handled visibility and passes this fragment's
        // RxManager to the request.
        new PostOperationTask().postHi(getRxManager());
    }
}
