/*
 * Shared base for the viewer's pagers. Each page inflates a zoomable PhotoView with a loading
 * spinner, and subclasses start the actual image request in loadImage. The Glide listener hides
 * the spinner on success or failure; after a successful load it adds a long-press save dialog.
 * Saving asks for storage permissions, writes a PNG inside an Rx Flowable tracked by the activity,
 * and then notifies the media scanner.
 */
package com.allalix.hfs.photo.imageSacnner.adapter;

import android.Manifest.permission;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.allalix.hfs.R;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.photo.imageSacnner.ImageInfo;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.permission.Granter;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.utils.FileUtil;
import com.allalix.utils.GlideApp;
import com.allalix.utils.ImageUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;

public abstract  class BaseImageScannerAdapter extends PagerAdapter {

    protected ImageInfo imageInfo;
    protected BaseActivity activity;
    protected LayoutInflater inflater;


    public BaseImageScannerAdapter(ImageInfo imageInfo, BaseActivity activity) {
        this.imageInfo = imageInfo;
        this.activity = activity;
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }
    }


    @Override
    public int getCount() {
        // Uses the count the activity stored in ImageInfo, so it must be set before the adapter is
        // attached.
        return imageInfo.getCount();
    }


    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
        PhotoView imageView = (PhotoView) imageLayout.findViewById(R.id.image);
        ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);
        loadImage(position, imageView, spinner);

        view.addView(imageLayout);
        // The inflated layout itself is the page key, which is why isViewFromObject compares by
        // identity.
        return imageLayout;
    }


    protected abstract void loadImage(int position, PhotoView imageView, ProgressBar spinner);

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View imageLayout = (View) object;
        PhotoView imageView = imageLayout.findViewById(R.id.image);
        // Cancels or clears the page's Glide request before the view is removed, so a late load
        // does not land on a discarded view.
        GlideApp.with(activity).clear(imageView);
        container.removeView(imageLayout);

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Generic because subclasses load either Drawables or Bitmaps; the save path handles both
     * types and ignores anything else.
     */
    protected class OnLoadBitmapListener<T> implements RequestListener<T> {

        private ProgressBar progressBar;
        private View view;

        public OnLoadBitmapListener(ProgressBar progressBar, View view) {
            this.progressBar = progressBar;
            this.view = view;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<T> target, boolean isFirstResource) {
            progressBar.setVisibility(View.GONE);
            // Returning false lets Glide's target handle the failure as usual.
            return false;
        }

        @Override
        public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
            progressBar.setVisibility(View.GONE);
            // Long-press saving is only enabled once an image has loaded; the captured resource is
            // the one saved.
            view.setOnLongClickListener(v -> {
                DialogUtil.createTitleDialog(activity,"保存图片到本地").setNegativeButton("取消", null).setPositiveButton("确认", (dialog, which) -> {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        if (resource!=null){
                            if (resource instanceof Drawable){
                                saveBitmap(ImageUtils.drawableToBitmap(((Drawable) resource)));
                            }
                            else if (resource instanceof Bitmap){
                                saveBitmap(((Bitmap) resource));
                            }
                        }
                    }
                }).setCancelable(true).create().show();
                return false;
            });
            // Returning false lets Glide still set the resource on the target.
            return false;
        }
    }

    protected void saveBitmap(Bitmap resource) {
        // READ_EXTERNAL_STORAGE exists from Jelly Bean onward, so it is requested only there, and
        // the save runs only after the permission grant callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Granter.with(activity).permissions(permission.WRITE_EXTERNAL_STORAGE, permission.READ_EXTERNAL_STORAGE).request(() -> saveBitmapToFile(resource));
        } else {
            Granter.with(activity).permissions(permission.WRITE_EXTERNAL_STORAGE).request(() -> saveBitmapToFile(resource));
        }

    }

    private void saveBitmapToFile(Bitmap resource) {
        activity.showProgress("正在保存~~~");
        activity.addDisposable(Flowable.create((FlowableOnSubscribe<String>) emitter -> {
            // An empty path is the failure signal: it is emitted when the bitmap is null or when
            // FileUtil returns an empty path.
            String path = "";
            if (resource != null) {
                // The timestamp in the name keeps repeated saves from overwriting each other.
                String fileName = "haofenshu" + System.currentTimeMillis() + ".png";
                path = FileUtil.saveBitmap(activity, resource, fileName);
            }
            emitter.onNext(TextUtils.isEmpty(path) ? "" : path);
            emitter.onComplete();
        }, BackpressureStrategy.BUFFER).compose(YxSchedulers.applySchedulers()).subscribeWith(new YxSubscriber<String>() {
            @Override
            public void onResult(String s) {
                activity.dismissProgress();
                if (TextUtils.isEmpty(s)) {
                    Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
                } else {
                    // The media scan broadcast makes the new file visible to gallery apps.
                    activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + s)));
                    Toast.makeText(activity, "保存成功:" + s, Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }
}
