/*
 * Shows the study coin spending records in a list. On the first creation it sets up the list and
 * adapter, shows the loading indicator and starts a presenter load. onGetCoinRecords then fills
 * the adapter and hides the indicator. The inflated view is cached, so later view creation reuses
 * it without loading again.
 */
package com.allalix.user.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.mine.contract.PaymentContract;
import com.allalix.hfs.mine.presenter.CoinRecordsPresenter;
import com.allalix.user.R;
import com.allalix.user.mine.adapter.XuebiCostAdapter;
import com.allalix.yxrequest.payments.entity.CoinRecords;

import java.util.List;

public class XuebiCostFragment extends BaseFragment implements PaymentContract.CoinRecordsView {

    private RecyclerView recyclerView;
    private XuebiCostAdapter adapter;
    private View rootView;

    public static XuebiCostFragment newInstance() {
        return new XuebiCostFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Caching the root means initViews, and with it the load, runs once for each fragment
        // instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_xuebicost, container, false);
            initViews(rootView);
        }
        return rootView;
    }


    private void initViews(View v) {
        recyclerView = (RecyclerView) v.findViewById(R.id.lv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new XuebiCostAdapter(getContext());
        recyclerView.setAdapter(adapter);

        // The empty view is handed to the adapter, so showing it is left to the adapter.
        View emptyView = v.findViewById(R.id.rl_no_data_list);
        adapter.setEmptyView(emptyView);
        // This must run after rootView is assigned in onCreateView, because the helper searches
        // rootView.
        setProgressVisible(true);
        // The presenter is only a local here; the records arrive through onGetCoinRecords.
        CoinRecordsPresenter presenter = new CoinRecordsPresenter(this);
        presenter.loadCoinRecords();

    }

    /**
     * Looks up the indicator by id on each call, so it depends on rootView already being inflated.
     */
    private void setProgressVisible(boolean progressVisible) {
        rootView.findViewById(R.id.rl_progress_list)
                .setVisibility(progressVisible ? View.VISIBLE : View.GONE);
    }

    private void setNoNetworkVisible(boolean visible) {
        rootView.findViewById(R.id.rl_no_network_list)
                .setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onGetCoinRecords(List<CoinRecords> record) {
        // The items are replaced before the indicator is hidden, so the list is filled by the time
        // the loading state clears.
        adapter.setItems(record);
        setProgressVisible(false);
    }
}
