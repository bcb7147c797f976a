/*
 * Pager for the FROM_QUESTION_DETAILS source, where each page merges one inner list of
 * ExamPapers.imageList into a single bitmap; the activity tracks the loading disposable.
 */
package com.allalix.hfs.photo.imageSacnner.adapter;

import android.widget.ProgressBar;

import com.github.chrisbanes.photoview.PhotoView;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.photo.imageSacnner.ImageInfo;
import com.allalix.hfs.utils.ShowImageHelp;

public class ImageMergedAdapter extends BaseImageScannerAdapter {


    public ImageMergedAdapter(BaseActivity activity, ImageInfo imageInfo) {
        super(imageInfo, activity);
    }

    @Override
    protected void loadImage(int position, PhotoView imageView, ProgressBar spinner) {
        OnLoadBitmapListener listener = new OnLoadBitmapListener<>(spinner, imageView);
        // The position indexes the outer imageList, whose size the activity used as the page
        // count.
        activity.addDisposable(ShowImageHelp.showMergedBitmap(activity, imageView, imageInfo.getExamPapers().getImageList().get(position), listener, false));
    }
}
