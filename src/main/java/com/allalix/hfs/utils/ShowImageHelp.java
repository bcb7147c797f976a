/*
 * Builds marked-up paper images off the UI path with RxJava and shows the result in an ImageView,
 * with an optional Glide RequestListener. The three entry points differ only in their input. One
 * merges several marked bitmaps, scaled to fit the screen. The second combines paper URLs with
 * new-style marks. The third draws old-style marks on a single URL. Failure is carried as an
 * empty-string item, because RxJava 2 rejects null items. On failure the view shows
 * placeholder_score and the listener gets onLoadFailed with a GlideException. The listener
 * receives null model, target and data source. Each method returns the Disposable, so callers can
 * stop delivery to the view.
 */
package com.allalix.hfs.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.allalix.hfs.R;
import com.allalix.log.LogUtils;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.ImageUtils;
import com.allalix.yxrequest.wrongItems.entity.MarkInfo;
import com.allalix.yxrequest.wrongItems.entity.MarkInfoNew;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class ShowImageHelp {

    /**
     * Loads every marked bitmap, shrinks any that are wider than the available width, then merges
     * them with ImageUtils.mergeBitmaps.
     */
    public static Disposable showMergedBitmap(final Context context, final ImageView imageView, List<String> path, final RequestListener<Bitmap> listener, final boolean showLowerAlpha) {
        // BUFFER holds the single emitted item until the downstream requests it.
        return Flowable.create(new FlowableOnSubscribe<Object>() {
            @Override
            public void subscribe(FlowableEmitter<Object> emitter) throws Exception {
                List<Bitmap> bitmapList = new ArrayList<>();
                try {
                    List<Bitmap> bitmaps = MarkPaperUtils.loadMarkedBitmaps(context, path, null);
                    for (Bitmap bitmap : bitmaps) {
                        // Available width is the screen width minus 28dp. On a 1080px screen at
                        // density 3 that is 1080 - 84 = 996. A 1992px-wide bitmap gets ratio 0.5
                        // and is halved; narrower bitmaps are never enlarged.
                        float ratio = (float) (CommonUtils.getScreenWidth(context) - CommonUtils.dp2px(28.0F)) / (float) bitmap.getWidth();
                        if (ratio < 1.0f) {
                            bitmapList.add(ImageUtils.scaleBitmapByFactor(bitmap, ratio));
                        } else {
                            bitmapList.add(bitmap);
                        }
                    }
                } catch (ExecutionException e) {
                    // If loading throws, bitmapList stays empty; the merge result then decides
                    // between bitmap and placeholder.
                    LogUtils.debug("showMergedBitmap", e.getMessage());
                } catch (InterruptedException e) {
                    LogUtils.debug("showMergedBitmap", e.getMessage());
                    // Restores the interrupt flag that catching InterruptedException cleared, so
                    // code further up can still see it.
                    Thread.currentThread().interrupt();
                }
                Bitmap mergeBitmap = ImageUtils.mergeBitmaps(bitmapList);
                if (mergeBitmap != null) {
                    emitter.onNext(mergeBitmap);
                } else {
                    // The empty string stands in for "no image" because onNext cannot take null.
                    emitter.onNext("");
                }
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER).compose(YxSchedulers.applySchedulers()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (o == null) {
                    return;
                }
                if (o instanceof Bitmap) {
                    if (listener != null) {
                        listener.onResourceReady((Bitmap) o, null, null, null, false);
                    }
                    // The color filter is applied before the bitmap is set and draws c13_a93 over
                    // it with SRC_OVER.
                    if (showLowerAlpha) {
                        imageView.setColorFilter(ContextCompat.getColor(context, R.color.c13_a93), PorterDuff.Mode.SRC_OVER);
                    }
                    imageView.setImageBitmap((Bitmap) o);
                } else {
                    imageView.setImageResource(R.drawable.placeholder_score);
                    if (listener != null) {
                        GlideException e = new GlideException("加载失败～");
                        listener.onLoadFailed(e, null, null, false);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            // Runs for exceptions escaping subscribe or the scheduler chain. It shows the same
            // placeholder and failure callback as the empty-string case.
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtils.debug("showMergedBitmap", throwable.getMessage());
                imageView.setImageResource(R.drawable.placeholder_score);
                if (listener != null) {
                    GlideException e = new GlideException("加载失败～");
                    listener.onLoadFailed(e, null, null, false);
                }
            }
        });
    }

    /**
     * Flowable.just rejects null, so a null list is swapped for an empty one first.
     */
    public static Disposable showBitmapFor2Point0(final Context context, final ImageView imageView, List<String> urls,
                               List<MarkInfoNew> marks, final RequestListener<Bitmap> listener,
                               final boolean showLowerAlpha, final boolean isWaitWeChat) {
        if (urls == null) {
            urls = new ArrayList<>();
        }
        return Flowable.just(urls).map(new Function<List<String>, Object>() {
            @Override
            public Object apply(List<String> paperUrls) throws Exception {
                Bitmap mergeBitmap = null;
                try {
                    // When isWaitWeChat is true the marks are withheld, so only the plain paper
                    // images are combined.
                    mergeBitmap = MarkPaperUtils.combinePaperImages(context, paperUrls, isWaitWeChat ? null : marks);
                } catch (ExecutionException e) {
                    LogUtils.debug("showBitmapFor2Point0", e.getMessage());
                } catch (InterruptedException e) {
                    LogUtils.debug("showBitmapFor2Point0", e.getMessage());
                    Thread.currentThread().interrupt();
                }
                if (mergeBitmap != null) {
                    return mergeBitmap;
                }
                return "";
            }
        }).compose(YxSchedulers.applySchedulers()).subscribeWith(new YxSubscriber<Object>() {
            @Override
            public void onResult(Object o) {
                // Here the listener is told before the view gets the bitmap; showBitmapFor1Point5
                // does it the other way round.
                if (o instanceof Bitmap) {
                  if (listener != null) {
                      listener.onResourceReady((Bitmap) o, null, null, null, false);
                  }
                  imageView.setImageBitmap((Bitmap) o);
                    if (showLowerAlpha) {
                        imageView.setColorFilter(ContextCompat.getColor(context, R.color.c13_a93), PorterDuff.Mode.SRC_OVER);
                    }
                } else {
                    imageView.setImageResource(R.drawable.placeholder_score);
                    if (listener != null) {
                        GlideException e = new GlideException("加载失败～");
                        listener.onLoadFailed(e, null, null, false);
                    }
                }
            }
        });

    }

    /**
     * A null URL becomes "" because Flowable.just cannot take null.
     */
    public static Disposable showBitmapFor1Point5(final Context context, List<MarkInfo> markInfos, String url, final ImageView imageView, final RequestListener<Bitmap> listener, final boolean showLowerAlpha, final boolean isWaitWeChat) {
        return Flowable.just(url != null ? url : "").map(new Function<String, Object>() {
            @Override
            public Object apply(String url) throws Exception {
                Bitmap mergeBitmap = null;
                try {
                    // isWaitWeChat goes straight to MarkPaperUtils, which decides how the marks
                    // are used.
                    mergeBitmap = MarkPaperUtils.getMarkedBitmap(isWaitWeChat, markInfos, url, context);
                } catch (ExecutionException e) {
                    LogUtils.debug("showBitmapFor1Point5", e.getMessage());
                } catch (InterruptedException e) {
                    LogUtils.debug("showBitmapFor1Point5", e.getMessage());
                    Thread.currentThread().interrupt();
                }
                if (mergeBitmap == null) return "";
                return mergeBitmap;
            }
        }).compose(YxSchedulers.applySchedulers()).subscribeWith(new YxSubscriber<Object>() {
            @Override
            public void onResult(Object o) {
                // The view gets the bitmap and the filter first, and the listener is told
                // afterwards.
                if (o instanceof Bitmap) {
                    imageView.setImageBitmap((Bitmap) o);
                    if (showLowerAlpha) {
                        imageView.setColorFilter(ContextCompat.getColor(context, R.color.c13_a93), PorterDuff.Mode.SRC_OVER);
                    }

                    if (listener != null) {
                        listener.onResourceReady((Bitmap) o, null, null, null, false);
                    }
                } else {
                    imageView.setImageResource(R.drawable.placeholder_score);
                    if (listener != null) {
                        GlideException e = new GlideException("加载失败～");
                        listener.onLoadFailed(e, null, null, false);
                    }
                }
            }
        });
    }
}
