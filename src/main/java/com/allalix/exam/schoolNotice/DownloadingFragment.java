/*
 * Shows the list of attachments that are still downloading, inside a fragment. On the first view
 * creation it inflates the layout, wires a vertical RecyclerView to a DownloadAdapter and asks a
 * lazily created DownloadTask for the pending files. The result arrives through a YxSubscriber: a
 * non-empty list fills the adapter, and a null or empty one attaches a NoDataView to this fragment
 * instead.
 */
package com.allalix.exam.schoolNotice;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allalix.exam.R;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.nodata.NoDataView;
import com.allalix.yxrequest.exam.entity.DownloadFile;

import java.util.List;

public class DownloadingFragment extends BaseFragment {

    private RecyclerView recyclerView;

    private DownloadAdapter adapter;

    private DownloadTask downloadTask;

    private View rootView;

    public static DownloadingFragment getInstance() {
        DownloadingFragment fragment = new DownloadingFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is cached in a field, so a later onCreateView on the same instance
        // returns the same view without rebuilding the list or querying again; only the event id
        // is set on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_downloading, container, false);
            initRecyclerView();
            loadDownloadFiles();
        }
        setEventId("tzzx_zzxz_self_in");
        return rootView;
    }

    private void initRecyclerView() {
        recyclerView = rootView.findViewById(R.id.downloading_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DownloadAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }

    private void loadDownloadFiles() {
        // The task is created once and reused by later loads on this fragment.
        if (downloadTask == null) {
            downloadTask = new DownloadTask();
        }
        // The DownloadTask stream is passed through YxSchedulers.ioToMain before subscribing, and
        // the adapter and NoDataView are only touched inside onSuccess.
        downloadTask.getDownloadingFiles()
                .compose(YxSchedulers.ioToMain())
                .subscribe(new YxSubscriber<List<DownloadFile>>() {
                    @Override
                    public void onSuccess(List<DownloadFile> downloadFiles) {
                        // A null or zero-size result never calls setItems, so the adapter keeps
                        // whatever items it already had while the no-data view is shown over it.
                        if (downloadFiles != null && downloadFiles.size() > 0)
                            adapter.setItems(downloadFiles);
                        else
                            new NoDataView("没有正在下载的附件", R.drawable.home_img_kong).attachTo(DownloadingFragment.this).show();
                    }
                });
    }
}
