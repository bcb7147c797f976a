/*
 * Screen listing the files saved under the current user's cache folder, with a title-bar action
 * that clears them. It is the view half of a presenter pair. onCreate builds the views, then
 * loadFiles creates the presenter and asks it to scan the folder. The presenter answers through
 * onGetFileItems and onClearFiles, and each of those closes the progress shown before the request.
 */
package com.allalix.hfs.knowledge.download;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.allalix.hfs.KnowledgePref;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.knowledge.R;
import com.allalix.hfs.knowledge.download.mvp.DownloadContract;
import com.allalix.hfs.knowledge.download.mvp.DownloadPresenter;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.page.YxPage1A;
import com.allalix.ui.YxTitleBar;
import com.allalix.ui.dialog.DialogUtil;

import java.io.File;
import java.util.List;

public class DownloadManagerActivity extends BaseActivity implements DownloadContract.View {

    private RecyclerView recyclerView;
    private FileListAdapter adapter;
    private YxPage1A emptyView;
    private DownloadContract.Presenter presenter;
    /**
     * Absolute path of the user's folder. It stays null when the folder was missing at load, which
     * turns the clear action into a no-op.
     */
    private String filePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_manager);
        // Views must exist before loadFiles, because loadFiles may show emptyView straight away.
        initViews();
        loadFiles();
        setEventId("zsk_yxz_self_in");
    }

    private void initViews() {
        initTitleBar();
        initRecyclerView();
        emptyView = findViewById(R.id.not_data_view);
    }

    private void initTitleBar() {
        YxTitleBar titleBar = findViewById(R.id.title);
        setTitle(titleBar);
        titleBar.setOnRightButtonClickListener(v -> showClearDialog(v));
    }

    private void loadFiles() {
        presenter = new DownloadPresenter(this);
        String parent = KnowledgePref.getUserId();
        // Same location PagerDownloadHelper writes to: external cache, then the pagers folder,
        // then the user id.
        File file = new File(getExternalCacheDir(), PagerDownloadHelper.PAGER_DIR_NAME + "/" + parent);

        // A missing folder means nothing was ever saved, so the empty view is shown without a
        // progress spinner or a presenter call.
        if (file.exists()) {
            showProgress(R.string.progressloading);
            filePath = file.getAbsolutePath();
            presenter.loadFileItems(filePath);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void showClearDialog(final View v) {
        // Returns without a dialog when loadFiles never found a folder.
        if (TextUtils.isEmpty(filePath)) return;
        DialogUtil.createTitleDialog(this, getString(R.string.clear_exam_hint))
                .setNegativeButton(R.string.wait_a_moment, null)
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    dialog.dismiss();
                    UmengEvent.onEvent(this, "kb_zsk_xzgl_Bqk");
                    showProgress("正在清空...");
                    presenter.clearFiles(filePath);
                }).create().show();

    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FileListAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onGetFileItems(List<FileItem> fileItems) {
        dismissProgress();
        // A null or empty list leaves the adapter untouched and only reveals the empty view.
        if (fileItems != null && fileItems.size() > 0) {
            adapter.setItems(fileItems);
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClearFiles() {
        dismissProgress();
        // The adapter is cleared with null, leaving no rows, and the empty view then takes their
        // place.
        adapter.setItems(null);
        emptyView.setVisibility(View.VISIBLE);
    }
}
