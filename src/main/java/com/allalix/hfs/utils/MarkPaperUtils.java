/*
 * Turns answer-sheet images plus mark records into bitmaps with the marks drawn on them, and loads
 * answer images into views through Glide. Each image is fetched to a file and its bounds are read
 * without decoding pixels. It is then decoded at its width and height divided by a sample factor
 * chosen from the screen width, and every mark coordinate and icon is divided by that same factor
 * so the marks stay aligned. The multi-page path (combinePaperImages, loadMarkedBitmaps,
 * drawMarks) uses MarkInfoNew and one shared factor for all pages, while the single-image path
 * (getMarkedBitmap, drawMarkInfos) uses MarkInfo and a factor for that image alone.
 */
package com.allalix.hfs.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.R;
import com.allalix.hfs.view.GlidePaperAnswerTransform;
import com.allalix.log.LogUtils;
import com.allalix.utils.GlideUtil;
import com.allalix.utils.ImageUtils;
import com.allalix.fudao.glide.GlideUrlNoToken;
import com.allalix.yxrequest.wrongItems.entity.MarkInfo;
import com.allalix.yxrequest.wrongItems.entity.MarkInfoNew;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class MarkPaperUtils {
    /**
     * Read once when the class loads, and every sample-factor calculation divides image width by
     * it, so the app instance must already report the screen width when this class is first used.
     */
    private static int screenWidth = HfsApp.getInstance().getScreenWidth();

    /**
     * Returns null when there are no images. Otherwise the marked page bitmaps, in image order
     * with failed pages left out, are passed to ImageUtils.mergeBitmaps.
     */
    public static Bitmap combinePaperImages(Context context, List<String> images, List<MarkInfoNew> marks) throws ExecutionException, InterruptedException {
        List<Bitmap> mergeBitmaps = null;
        if (images != null && images.size() > 0) {
            mergeBitmaps = loadMarkedBitmaps(context, images, marks);
            return ImageUtils.mergeBitmaps(mergeBitmaps);
        }
        return null;
    }


    /**
     * 根据屏幕宽度，计算大图片的最大缩放比例
     */

    private static int getMaxSampleSize(Context context, List<String> images) {
        // Starts at 1 and only grows, so the result is the largest factor that any single image
        // needs; an image that fails to download counts as 1.
        int maxSampleSize = 1;
        for (int i = 0; i < images.size(); i++) {
            String url = images.get(i);
            int sampleSize = 1;
            File file = null;
            try {
                // Network URLs are wrapped in GlideUrlNoToken and other strings are passed as they
                // are; both request the full original size.
                file = GlideUtil.isNetworkUrl(url) ? GlideUtil.downloadFile(context, new GlideUrlNoToken(url), Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) : GlideUtil.downloadFile(context, url, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            } catch (ExecutionException e) {
                LogUtils.log("getMaxSampleSize", e.getMessage());
            } catch (InterruptedException e) {
                LogUtils.log("getMaxSampleSize", e.getMessage());
                // Restores the interrupt flag that catching the exception cleared, then carries on
                // with factor 1 for this image.
                Thread.currentThread().interrupt();
            }
            if (file != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                /**最关键在此，把options.inJustDecodeBounds = true;
                 * 这里再decodeFile()，返回的bitmap为空
                 * ，但此时调用options.outHeight时，已经包含了图片的高了
                 */
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                // Integer division truncates, so with a 1080-pixel screen a 2500-wide image gives
                // 2 and a 2000-wide one gives 1; images are never scaled up and factors are always
                // whole numbers.
                if (options.outWidth > screenWidth) {
                    int widthSample = options.outWidth / screenWidth;
                    /**如果图片宽度大于屏幕宽度，才对图片进行缩放*/

                    sampleSize = widthSample;

                }
            }
            if (maxSampleSize < sampleSize) {
                maxSampleSize = sampleSize;
            }
        }

        return maxSampleSize;
    }

    /**
     * 加载图片并绘制标注信息
     */
    public static List<Bitmap> loadMarkedBitmaps(Context context, List<String> images,
                                                 List<MarkInfoNew> marks)
            throws ExecutionException, InterruptedException {
        List<Bitmap> bitmaps = new ArrayList<>();
        if (images != null && images.size() > 0) {
            // One factor for all pages keeps the merged pages at a common scale and lets every
            // page's marks use the same divisor.
            int maxSampleSize = getMaxSampleSize(context, images);
            for (int i = 0; i < images.size(); i++) {
                Bitmap bitmap = null;
                String url = images.get(i);
                File file;
                if (GlideUtil.isNetworkUrl(url)) {
                    // Unlike getMaxSampleSize, download failures here are not caught and propagate
                    // to the caller.
                    file = GlideUtil.downloadFile(context, new GlideUrlNoToken(url), Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                } else {
                    file = GlideUtil.downloadFile(context, url, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                }
                if (file != null) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    /**最关键在此，把options.inJustDecodeBounds = true;
                     * 这里再decodeFile()，返回的bitmap为空
                     * ，但此时调用options.outHeight时，已经包含了图片的高了
                     */
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                    // Requests the bitmap at its original size divided by the shared factor; for
                    // example, 2500×3500 with factor 2 becomes 1250×1750.
                    bitmap = GlideUtil.loadBitmap(context, file, options.outWidth/maxSampleSize, options.outHeight/maxSampleSize);
                }
                // A page that fails to decode is skipped, so the result can hold fewer bitmaps
                // than there are images.
                if (bitmap != null) {
                    if (marks != null && marks.size() > 0) {
                        List<MarkInfoNew> currentMarks = new ArrayList<>();
                        for (int j = 0; j < marks.size(); j++) {
                            MarkInfoNew markInfoNew = marks.get(j);
                            // getI() is matched against the index in images, not in the result
                            // list, so marks stay tied to their source image even when an earlier
                            // page was skipped. Null entries are filtered out here, and drawMarks
                            // relies on that because it does not check for them.
                            if (markInfoNew != null && markInfoNew.getI() == i) {
                                currentMarks.add(markInfoNew);
                            }
                        }
                        bitmaps.add(drawMarks(context, currentMarks, bitmap, maxSampleSize));
                    } else {
                        bitmaps.add(bitmap);
                    }
                }
            }
        }
        return bitmaps;
    }

    /**
     * Draws each mark onto the given bitmap through a Canvas, so the bitmap itself is modified and
     * returned, and it must be mutable for the Canvas to accept it. Mark positions are in
     * original-image pixels and are divided by sampleSize. One Paint is reused, and each case sets
     * the color and style it needs before drawing.
     */
    private static Bitmap drawMarks(Context context, List<MarkInfoNew> marks, Bitmap bitmap, int sampleSize) {
        if (bitmap == null) {
            return null;
        }
        if (marks == null || marks.size() == 0) {
            return bitmap;
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint;
        paint = new Paint();
        paint.setAntiAlias(true);
        // Icons are decoded with the same sampleSize so they shrink along with the page.
        Bitmap right = getIcon(context, R.drawable.operation_icon_right, sampleSize);
        Bitmap error = getIcon(context, R.drawable.operation_icon_error, sampleSize);
        Bitmap halfRight = getIcon(context, R.drawable.operation_icon_half_right, sampleSize);
        for (int i = 0; i < marks.size(); i++) {
            MarkInfoNew markInfo = marks.get(i);
            switch (markInfo.getType()) {
                case 1:
                    paint.setColor(Color.parseColor("#DE5D44"));
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(2 );
                    // Type 1 is a rectangle outline from (x, y) with size w×h, with every edge
                    // divided by the factor.
                    canvas.drawRect(markInfo.getX()/sampleSize, markInfo.getY()/sampleSize, (markInfo.getX() + markInfo.getW())/sampleSize,
                            (markInfo.getY() + markInfo.getH())/sampleSize, paint);
                    break;
                case 2:
                    paint.setColor(Color.parseColor("#DE5D44"));
                    paint.setStyle(Paint.Style.FILL);
                    paint.setStrokeWidth(2 );
                    String textContent = markInfo.getContent();
                    if (!TextUtils.isEmpty(textContent)) {
                        paint.setTextSize(28 );
                        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                        // Line height is measured at size 28 while the text is drawn at size 20.
                        // The y value is offset by that height because drawText places text by its
                        // baseline, not its top.
                        float textHeight = fontMetrics.bottom - fontMetrics.top;
                        paint.setTextSize(20 );
                        canvas.drawText(textContent, markInfo.getX()/sampleSize, (markInfo.getY() + textHeight)/sampleSize, paint);
                    }
                    break;
                case 3:
                    paint.setColor(Color.parseColor("#DE5D44"));
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(2 );
                    // Type 3 content is space-separated "x,y" points. The first point starts the
                    // path, each middle point is reached by quadTo with the previous point as its
                    // control point, and the last point is joined by lineTo. With "10,20 30,40
                    // 50,60" and factor 2 this gives moveTo(5,10), quadTo(5,10,15,20),
                    // lineTo(25,30). A single point gives a moveTo and a lineTo on the same spot.
                    String[] lines = markInfo.getContent().split(" ");
                    Path path = new Path();
                    String[] startPoints = lines[0].split(",");
                    float startX = Float.valueOf(startPoints[0]);
                    float startY = Float.valueOf(startPoints[1]);
                    path.moveTo(startX/sampleSize, startY/sampleSize);
                    for (int j = 1; j < lines.length - 1; ++j) {
                        String[] points = lines[j].split(",");
                        path.quadTo(startX/sampleSize, startY/sampleSize, Float.valueOf(points[0])/sampleSize, Float.valueOf(points[1])/sampleSize);
                        // The unscaled coordinates are kept so the next segment's control point is
                        // divided by the factor only once.
                        startX = Float.valueOf(points[0]);
                        startY = Float.valueOf(points[1]);
                    }
                    String[] endPoints = lines[lines.length - 1].split(",");
                    path.lineTo(Float.valueOf(endPoints[0])/sampleSize, Float.valueOf(endPoints[1])/sampleSize);
                    canvas.drawPath(path, paint);
                    break;
                case 4:
                    // Types 4, 5 and 6 draw the matching icon with its top-left corner at the
                    // scaled (x, y).
                    canvas.drawBitmap(right, markInfo.getX()/sampleSize, markInfo.getY()/sampleSize, paint);
                    break;
                case 5:
                    canvas.drawBitmap(error, markInfo.getX()/sampleSize, markInfo.getY()/sampleSize, paint);
                    break;
                case 6:
                    canvas.drawBitmap(halfRight, markInfo.getX()/sampleSize, markInfo.getY()/sampleSize, paint);
                    break;
                case 10:
                    paint.setColor(Color.parseColor("#DE5D44"));
                    paint.setStyle(Paint.Style.FILL);
                    paint.setStrokeWidth(2 );
                    String contentScore = markInfo.getContent();
                    if (!TextUtils.isEmpty(contentScore)) {
                        // Type 10 draws only the first comma-separated field of the content, at
                        // text size 50, again offset down by its own line height.
                        String[] scoreLables = contentScore.split(",");
                        if (scoreLables.length > 0) {
                            String scoreLable = scoreLables[0];
                            if (!TextUtils.isEmpty(scoreLable)) {
                                paint.setTextSize(50);
                                Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                                float textHeight = fontMetrics.bottom - fontMetrics.top;
                                paint.setTextSize(50);
                                canvas.drawText(scoreLable, markInfo.getX()/sampleSize, (markInfo.getY() + textHeight)/sampleSize, paint);
                            }
                        }
                    }
                    break;
                // Unknown types are ignored.
                default:
                    break;
            }
        }

        return bitmap;
    }

    /**
     * Fetches one image and picks a factor from that image's own width. It returns the downsampled
     * bitmap either plain (when needOriginal is set) or with MarkInfo marks drawn on it. Returns
     * null for an empty URL or when the file or bitmap cannot be obtained, and download exceptions
     * propagate to the caller.
     */
    public static Bitmap getMarkedBitmap(boolean needOriginal, List<MarkInfo> markInfoList, String imageUrl, Context context) throws ExecutionException, InterruptedException {
        Bitmap oldBitmap = null;

        if(TextUtils.isEmpty(imageUrl)){
            return oldBitmap;
        }
        File file;
        if (GlideUtil.isNetworkUrl(imageUrl)) {
            file = GlideUtil.downloadFile(context, new GlideUrlNoToken(imageUrl), Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        } else {
            file = GlideUtil.downloadFile(context, imageUrl, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        }
        int sampleSize = 1;
        if (file != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            /**最关键在此，把options.inJustDecodeBounds = true;
             * 这里再decodeFile()，返回的bitmap为空
             * ，但此时调用options.outHeight时，已经包含了图片的高了
             */
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            // Same rule as getMaxSampleSize, applied to this image alone.
            if (options.outWidth > screenWidth) {
                int widthSample = options.outWidth / screenWidth;
                /**如果图片宽度大于屏幕宽度，才对图片进行缩放*/

                sampleSize = widthSample;

            }
            oldBitmap = GlideUtil.loadBitmap(context, file, options.outWidth/sampleSize, options.outHeight/sampleSize);
        }

        if (oldBitmap != null) {
            if (needOriginal) {
                return oldBitmap;
            }
            return drawMarkInfos(context, markInfoList, oldBitmap, sampleSize);
        }
        return null;
    }


    /**
     * Works like drawMarks but for MarkInfo, whose type numbers mean different things: 1 is a
     * point path read from getPoints, and 2 to 4 are the right, error and half-right icons. Null
     * entries are skipped, unknown types are ignored, and each mark gets a fresh Paint.
     */
    private static Bitmap drawMarkInfos(Context context, List<MarkInfo> markInfoList, Bitmap bitmap, int sampleSize) {
        if (bitmap == null) {
            return null;
        }

        if (markInfoList == null || markInfoList.size() == 0) {
            return bitmap;
        }

        Canvas canvas = new Canvas(bitmap);
        Bitmap right = getIcon(context, R.drawable.operation_icon_right, sampleSize);
        Bitmap error = getIcon(context, R.drawable.operation_icon_error, sampleSize);
        Bitmap halfRight = getIcon(context, R.drawable.operation_icon_half_right, sampleSize);

        for (int i = 0; i < markInfoList.size(); i++) {
            MarkInfo markInfo = markInfoList.get(i);
            if (markInfo != null) {
                switch (markInfo.getType()) {
                    case 1:
                        Paint paint = new Paint();
                        paint.setAntiAlias(true);
                        paint.setColor(Color.parseColor("#DE5D44"));
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(3);
                        // Builds the path the same way as type 3 in drawMarks, with a 3-pixel
                        // stroke.
                        String[] lines = markInfo.getPoints().split(" ");
                        Path path = new Path();
                        String[] startPoints = lines[0].split(",");
                        float startX = Float.valueOf(startPoints[0]);
                        float startY = Float.valueOf(startPoints[1]);
                        path.moveTo(startX/sampleSize, startY/sampleSize);
                        for (int j = 1; j < lines.length - 1; ++j) {
                            String[] points = lines[j].split(",");
                            path.quadTo(startX/sampleSize, startY/sampleSize, Float.valueOf(points[0])/sampleSize, Float.valueOf(points[1])/sampleSize);
                            startX = Float.valueOf(points[0]);
                            startY = Float.valueOf(points[1]);
                        }
                        String[] endPoints = lines[lines.length - 1].split(",");
                        path.lineTo(Float.valueOf(endPoints[0])/sampleSize, Float.valueOf(endPoints[1])/sampleSize);
                        canvas.drawPath(path, paint);
                        break;
                    case 2:
                        canvas.drawBitmap(right, markInfo.getX()/sampleSize, markInfo.getY()/sampleSize, new Paint());
                        break;
                    case 3:
                        canvas.drawBitmap(error, markInfo.getX()/sampleSize, markInfo.getY()/sampleSize, new Paint());
                        break;
                    case 4:
                        canvas.drawBitmap(halfRight, markInfo.getX()/sampleSize, markInfo.getY()/sampleSize, new Paint());
                        break;
                }
            }
        }

        return bitmap;
    }

    /**
     * Decodes a drawable resource downsampled by sampleSize. The bounds-only pass fills outWidth
     * and outHeight already divided by inSampleSize, and those sizes are requested from Glide. If
     * the Glide load throws, the resource is decoded directly with the same options.
     */
    private static Bitmap getIcon(Context context, int ID, int sampleSize) {
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inSampleSize = sampleSize;  //位图大小=原图大小/(inSampleSize*inSampleSize)
        // Only the BitmapFactory calls receive these options; the Glide call gets just the two
        // sizes.
        option.inPreferredConfig = Bitmap.Config.ARGB_4444;
        option.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), ID, option);
        try {
            return GlideUtil.loadBitmap(context, ID, option.outWidth, option.outHeight);
        } catch (InterruptedException e) {
            LogUtils.log("getIcon", e.getMessage());
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            LogUtils.log("getIcon", e.getMessage());
        }
        // Must be reset before decoding, otherwise decodeResource would again return no bitmap.
        option.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(context.getResources(), ID, option);
    }

    /**
     * 加载答题图片
     */
    public static Target<Drawable> loadPaperImage(Context context, String url, GlidePaperAnswerTransform target,
                                                  int placeRes, ImageView imageView, RequestListener<Drawable> requestListener) {

        RequestOptions options;


        // Applies the given transform, shows placeRes while loading, skips the fade animation,
        // caches the downloaded source data on disk, and asks for the original size instead of the
        // view's size.
        options = new RequestOptions()
                .transform(target)
                .placeholder(placeRes)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

        // An empty URL is passed as a plain string without wrapping. Non-empty URLs are wrapped in
        // GlideUrlNoToken, and the listener variant is used only when a listener is given.
        if (TextUtils.isEmpty(url)) {
            return GlideUtil.loadImage(context, url, imageView, options);
        } else if (requestListener != null) {
            return GlideUtil.loadImage(context, new GlideUrlNoToken(url), imageView, options, requestListener);
        } else {
            return GlideUtil.loadImage(context, new GlideUrlNoToken(url), imageView, options);
        }
    }


}
