/*
 * Pager for question mode and plain paper mode. In question mode with type 1, the position selects
 * the question, my answer or a top-student answer; the my-answer page prefers the newer remark2
 * marks, then the older remark marks, and otherwise shows no marks. Other types load only page 0.
 * Paper mode loads images[position], using the marked paper transform when the source is
 * FROM_YUAN_JUAN and paperAnswer is present.
 */
package com.allalix.hfs.photo.imageSacnner.adapter;

import static com.allalix.hfs.photo.imageSacnner.ImagePagerScannerActivity.FROM_YUAN_JUAN;

import android.os.Parcelable;
import android.view.View;
import android.widget.ProgressBar;

import com.github.chrisbanes.photoview.PhotoView;
import com.allalix.hfs.R;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.photo.imageSacnner.ImageInfo;
import com.allalix.hfs.utils.MarkPaperUtils;
import com.allalix.hfs.utils.ShowImageHelp;
import com.allalix.hfs.view.GlidePaperAnswerTransform;
import com.allalix.utils.GlideUtil;

public class ImagePagerAdapter extends BaseImageScannerAdapter {

    private String[] images;
    private ImageInfo.SubjectInfo subjectInfo;
    private ImageInfo.YueJuanAnswer yueJuanAnswer;


    public ImagePagerAdapter(ImageInfo imageInfo, BaseActivity activity) {
        super(imageInfo, activity);
        // Images, SubjectInfo and YueJuanAnswer are cached from the same ImageInfo the base class
        // holds.
        images = imageInfo.getYueJuanAnswer().getImages();
        subjectInfo = imageInfo.getSubjectInfo();
        yueJuanAnswer = imageInfo.getYueJuanAnswer();
    }

    @Override
    protected void loadImage(int position, PhotoView imageView, ProgressBar spinner) {
        // Shown at the start of each load; only the listener, or the no-image branch below, hides
        // it.
        spinner.setVisibility(View.VISIBLE);
        if (imageInfo.getIsMore()) {
            OnLoadBitmapListener listener = new OnLoadBitmapListener<>(spinner, imageView);
            if (subjectInfo.getType() == 1) {
                if (position == 0) {
                    //0原题目
                    activity.addDisposable(ShowImageHelp.showBitmapFor2Point0(activity, imageView,
                            subjectInfo.getPictures(), null, listener, false, subjectInfo.isPaperMarkShield()));
                } else if (position == 1) {
                    //1显示我的答案
                    if (subjectInfo.getRemark2() != null && subjectInfo.getRemark2().size() > 0) {
                        activity.addDisposable(ShowImageHelp.showBitmapFor2Point0(activity, imageView,
                                subjectInfo.getMyAnswer(), subjectInfo.getRemark2(),
                                listener, false, subjectInfo.isPaperMarkShield()));
                    } else if (subjectInfo.getRemark() != null && subjectInfo.getRemark().size() > 0) {//旧版
                        if (subjectInfo.getMyAnswer() != null && subjectInfo.getMyAnswer().size() > 0) {
                            // The older remark format marks only the first my-answer image.
                            activity.addDisposable(ShowImageHelp.showBitmapFor1Point5(activity, subjectInfo.getRemark(),
                                    subjectInfo.getMyAnswer().get(0), imageView,
                                    listener, false, subjectInfo.isPaperMarkShield()));
                        }else {
                            // With old-style marks but no answer image nothing is requested, so
                            // the spinner is hidden here directly.
                            spinner.setVisibility(View.GONE);
                        }
                    } else {
                        activity.addDisposable(ShowImageHelp.showBitmapFor2Point0(activity, imageView,
                                subjectInfo.getMyAnswer(), null, listener, false, subjectInfo.isPaperMarkShield()));
                    }

                } else if (position == 2) {
                    //2显示学霸答案

                    if (subjectInfo.getXbAnswer() != null && subjectInfo.getXbAnswer().size() > 0) {
                        // Shows the single top-student answer set chosen by xbAnswerIndex, not
                        // every set.
                        activity.addDisposable(ShowImageHelp.showBitmapFor2Point0(activity, imageView,
                                subjectInfo.getXbAnswer().get(subjectInfo.getXbAnswerIndex()), null,
                                listener, false, subjectInfo.isPaperMarkShield()));
                    }
                }
            } else {
                if (position == 0) {
                    //0原题目
                    activity.addDisposable(ShowImageHelp.showBitmapFor2Point0(activity, imageView,
                            subjectInfo.getPictures(), null, listener, false, subjectInfo.isPaperMarkShield()));
                }
            }
        } else {
            OnLoadBitmapListener listener = new OnLoadBitmapListener<>(spinner, imageView);
            // Marked rendering needs both the FROM_YUAN_JUAN source and non-null answer data;
            // otherwise the raw image is loaded.
            if (imageInfo.getFrom() == FROM_YUAN_JUAN && yueJuanAnswer.getPaperAnswer() != null) {
                //原卷批改后
                MarkPaperUtils.loadPaperImage(activity, images[position],
                        GlidePaperAnswerTransform.newInstance(activity, yueJuanAnswer.getPaperAnswer(), position, null),
                        R.drawable.placeholder_score, imageView, listener);
            } else {
                GlideUtil.loadBackgroundWithListener(activity, images[position], imageView, listener);
            }
        }
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
