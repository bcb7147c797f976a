/*
 * Pairs a presenter that loads or clears files under a path with a view that receives the file
 * items or the clear result.
 */
package com.allalix.hfs.knowledge.download.mvp;

import com.allalix.hfs.base.BaseView;
import com.allalix.hfs.knowledge.download.FileItem;

import java.util.List;

public interface DownloadContract {

    interface View extends BaseView {

        void onGetFileItems(List<FileItem> items);

        void onClearFiles();
    }

    interface Presenter {

        void loadFileItems(String path);

        void clearFiles(String path);

    }
}
