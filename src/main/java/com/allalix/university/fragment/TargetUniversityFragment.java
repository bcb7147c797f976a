/*
 * Shows the list of target colleges for the region stored in preferences, with no paging, so each
 * successful response replaces the whole list. onActivityCreated sets up the adapter and calls
 * getUniversity, which creates a presenter that reports back to onCollegeTarget. Whether an error
 * shows the no-network display or only a message depends on whether the adapter already holds
 * rows.
 */
package com.allalix.university.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.allalix.hfs.Constants;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.h5.WebViewActivity;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.ui.nodata.NoDataView;
import com.allalix.university.R;
import com.allalix.university.adapter.UniversityTargetListAdapter;
import com.allalix.university.contract.UniversityContract;
import com.allalix.university.presenter.TargetUniversityPresenter;
import com.allalix.university.utils.PrefUtil;
import com.allalix.yxrequest.college.entity.CollegeTargetInfo;
import com.allalix.yxrequest.v3.exam.entity.HistoryExam;

import java.util.List;

public class TargetUniversityFragment extends BaseFragment implements UniversityContract.TargetUniversityView {
    private RecyclerView recyclerView;
    private View rootView;
    private UniversityTargetListAdapter adapter;


    public static TargetUniversityFragment newInstance() {
        return new TargetUniversityFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_target_university, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.lv_content);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new UniversityTargetListAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(rootView.findViewById(R.id.rl_no_data_university_target));
        adapter.setOnItemClickListener((BaseRecyclerAdapter.OnItemClickListener) (v, position) -> {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            String url = Constants.buildWebUrl("#/university/") + adapter.getItemAt(position).getCollegeId();
            intent.putExtra("url", url);
            intent.putExtra("mPageType", 1);
            // The detail page is launched through startActivityWithEventId with the event id
            // wd_dxxq_self_in, using the same URL scheme as the all-colleges list.
            startActivityWithEventId(intent, "wd_dxxq_self_in");
        });
        // The progress overlay is shown only when the adapter has no rows.
        if (adapter.getItemCount() == 0) {
            setProgressVisible(true);
        }
        getUniversity();
    }

    private void setProgressVisible(boolean visible) {
        rootView.findViewById(R.id.rl_progress_university_target).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void showNoNetwork(boolean visible) {
        // Always hides the layout's no-network view and, when visible is true, shows a NoDataView
        // attached to this fragment in its place.
        rootView.findViewById(R.id.rl_no_network_university_target).setVisibility(View.GONE);
        if (visible) {
            new NoDataView().with(this).show();
        }
    }

    public void getUniversity() {
        // A new presenter is built on every call with the region string read from PrefUtil at that
        // moment, so a changed preference takes effect on the next call.
        String userInfoCache = PrefUtil.getRegion();
        new TargetUniversityPresenter(this).loadTargetColleges(userInfoCache);
    }

    @Override
    public void onCollegeTarget(YxHttpResult<List<CollegeTargetInfo>> result) {
        setProgressVisible(false);
        if (result == null) {
            // With rows already shown, a failed request keeps them and only toasts; with none, the
            // no-network display is shown.
            if (adapter.getItemCount() == 0) {
                showNoNetwork(true);
            } else {
                Toast.makeText(getActivity(), R.string.error_msg_network, Toast.LENGTH_SHORT).show();
            }

        } else if (result.isSuccess()) {
            List<CollegeTargetInfo> list = result.getData();
            // setItems replaces the list rather than appending, since this list is loaded in one
            // piece.
            adapter.setItems(list);
        } else {
            // A server-reported failure follows the same rule, but shows the result's own message
            // when rows are present.
            if (adapter.getItemCount() == 0) {
                showNoNetwork(true);
            } else {
                result.showMessage(getActivity());
            }
        }
    }

    @Override
    public void onGetExamList(List<HistoryExam.ListBean> list) {

    }
}
