/*
 * Lists and deletes files on disk through Rx chains and hands the results back to the view. The
 * view's rx manager is passed to the base presenter at construction, and each chain is registered
 * with addDisposable so it is tied to that manager. loadFileItems runs listFileItems and passes
 * the sorted list to View.onGetFileItems. clearFiles deletes the path when it exists and then
 * calls View.onClearFiles.
 */
package com.allalix.hfs.knowledge.download.mvp;

import com.allalix.hfs.base.BasePresenter;
import com.allalix.hfs.knowledge.download.FileItem;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.utils.DateUtils;
import com.allalix.utils.FileUtil;

import io.reactivex.Flowable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadPresenter extends BasePresenter implements DownloadContract.Presenter {

    private DownloadContract.View view;

    public DownloadPresenter(DownloadContract.View view) {
        super(view.getRxManager());
        this.view = view;
    }


    @Override
    public void loadFileItems(String path) {
        // Only onSuccess is overridden, so on failure this method never calls the view.
        addDisposable(listFileItems(path).subscribeWith(new YxSubscriber<List<FileItem>>() {
            @Override
            public void onSuccess(List<FileItem> fileItems) {
                view.onGetFileItems(fileItems);
            }
        }));
    }

    @Override
    public void clearFiles(String path){
        addDisposable(Flowable.just(path)
                .map(p -> {
                    File file = new File(p);
                    if (file.exists()) {
                        FileUtil.deleteFile(new File(p));
                    }
                    // Emits true even when the path did not exist, so the view gets onClearFiles
                    // whether or not anything was deleted.
                    return true;
                })
                .compose(YxSchedulers.switchSchedulers())
                .subscribeWith(new YxSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean b) {
                       view.onClearFiles();
                    }
                }));
    }

    /**
     * Collects the files found in the numbered sub-directories of the given path,
     * newest first.
     */
    private Flowable<List<FileItem>> listFileItems(String path) {
        return Flowable.just(path)
                .map(p -> {
                    ArrayList<FileItem> items = new ArrayList<>();
                    // Reads the method argument rather than p; both hold the same value because
                    // the chain starts from just(path).
                    File rootFile = new File(path);
                    File[] fs = rootFile.listFiles();
                    if (fs != null) {
                        for (File file : fs) {
                            // Only direct children whose names parse as a non-negative int count.
                            // For example, "7" gives id 7 and "0" gives 0, while "tmp" or "-3" is
                            // skipped. Files inside them are read one level deep, and sub-folders
                            // there are ignored.
                            int id = parseIntOrDefault(file.getName());
                            if (id >= 0) {
                                File[] fss = file.listFiles();
                                if (fss != null) {
                                    for (File fi : fss) {
                                        if (!fi.isDirectory()) {
                                            String name = fi.getName();
                                            items.add(new FileItem(
                                                    name,
                                                    fi.lastModified(),
                                                    id,
                                                    fi.getAbsolutePath()));
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return items;
                })
                .flatMap(Flowable::fromIterable)
                .sorted((o1, o2) -> Long.compare(o2.getTime(), o1.getTime()))
                .toList().toFlowable()
                .compose(YxSchedulers.switchSchedulers());

    }

    private  String formatFileTime(File file) {
        // Formats the last-modified millis with a month-day plus hour:minute:second pattern.
        return DateUtils.formatTime(file.lastModified(), "MM月dd日  HH:mm:ss");
    }


    /**
     * Returns -1 for any string Integer.parseInt rejects, null included, and callers treat -1 as
     * "not an id".
     */
    private int parseIntOrDefault(String str) {
        int i = -1;
        try {
            i = Integer.parseInt(str);
        } catch (NumberFormatException e) {

        }
        return i;
    }




    private String extractNameSegment(String name) {
        // Takes the text between the first underscore and the last dot, e.g. "3_notes.pdf" gives
        // "notes". With no underscore it starts at index 0; with no dot the end index is -1 and
        // substring throws.
        return name.substring(name.indexOf("_") + 1,
                name.lastIndexOf("."));
    }
}
