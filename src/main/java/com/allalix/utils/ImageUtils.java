/*
 * Static helpers that build, scale, round, composite and encode Android bitmaps and drawables,
 * plus one that writes a downsampled, rotated JPEG copy of an image file. mergeBitmaps stacks
 * bitmaps vertically and relies on scaleDownToMax and addSolidBackground. scaleBitmap delegates to
 * resampleBitmap, which reads raw pixels through getPixels, and scaleBitmapByLogic combines
 * calcCropRect with calcFitRect. No state is kept between calls, and scaleDownToMax can hand back
 * its input instance instead of a new bitmap.
 */
package com.allalix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class ImageUtils {
    /**
     * Stacks the bitmaps top to bottom on one canvas as wide as the widest and as tall as all
     * heights added. The canvas is shrunk evenly so neither side exceeds 4096, then placed on
     * white. Returns null for a null or empty list, or when the big bitmap cannot be allocated. A
     * single bitmap only goes through scaleDownToMax and gets no white background.
     */
    public static Bitmap mergeBitmaps(List<Bitmap> list) {

        if (ListUtils.isEmpty(list)) {
            return null;
        }

        if (list.size() == 1) {
            return scaleDownToMax(list.get(0));
        }

        // The canvas takes the config of the first bitmap; the others are drawn into it whatever
        // their own config is.
        Bitmap.Config config = null;
        int width = 0;
        int height = 0;
        int index = 0;

        for (Bitmap item : list) {
            width = width > item.getWidth() ? width : item.getWidth();
            height += item.getHeight();
            if (index == 0) {
                config = item.getConfig();
            }
            index++;
        }

        // Example: widths 1000 and 800 with heights 3000 and 3000 give 1000 x 6000, so ratio =
        // 4096 / 6000 ≈ 0.683 and the canvas is about 682 x 4096.
        int max = Math.max(width, height);
        float ratio = 1;
        if (max > 4096) {
            ratio = 4096.0f / max;
        }

        Bitmap bigBitmap;
        try {
            bigBitmap = Bitmap.createBitmap((int) (width * ratio), (int) (height * ratio), config);
        } catch (OutOfMemoryError e) {
            Log.d("mergeBitmap", e.getMessage());
            return null;
        }

        Canvas canvas = new Canvas(bigBitmap);
        int y = 0;

        for (Bitmap item : list) {
            Rect src = new Rect(0, 0, item.getWidth(), item.getHeight());
            // 水平居中，偏移按原始最大宽度计算后再缩放
            int offset = (int) ((width - item.getWidth() >>> 1) * ratio);
            // Each top edge is the unscaled height of everything above it times ratio, so
            // truncation happens per image and does not add up. In the example the second image
            // starts near 2048 and its centring offset is (1000 - 800) / 2 * ratio ≈ 68.
            int offsetY = (int) (y * ratio);
            int currentWidth = (int) (item.getWidth() * ratio);
            int currentHeight = (int) (item.getHeight() * ratio);
            Rect dest = new Rect(offset, offsetY, offset + currentWidth, offsetY + currentHeight);
            canvas.drawBitmap(item, src, dest, null);
            y += item.getHeight();
        }


        // The white fill is done into a second full-size bitmap, so two canvases of this size
        // exist at once here.
        return addSolidBackground(bigBitmap, 0xFFFFFFFF);
    }

    /** Returns a copy of the bitmap with its corners rounded by the given radius in pixels. */
    public static Bitmap toRoundCorner(Bitmap bitmap, int radius) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The opaque rounded rectangle is drawn first as a mask; with SRC_IN the bitmap then lands
        // only where the mask is, so the corners stay transparent.
        canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Returns a new bitmap of the same size and config: the colour fills it, then the input is
     * drawn on top, so transparent input pixels show the colour. The same paint is used for both
     * draws, so a colour with alpha below 255 also fades the drawn image.
     */
    public static Bitmap addSolidBackground(Bitmap input, int backgroundColor) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(backgroundColor);
        Bitmap result = Bitmap.createBitmap(input.getWidth(), input.getHeight(), input.getConfig());
        Canvas canvas = new Canvas(result);
        canvas.drawRect(0, 0, input.getWidth(), input.getHeight(), paint);
        canvas.drawBitmap(input, 0, 0, paint);
        return result;
    }

    /**
     * Shrinks uniformly so the longer side is at most 4096, with filtering; for example 8192 x
     * 2048 becomes 4096 x 1024. A bitmap already within the limit is returned as the same
     * instance, not a copy.
     */
    private static Bitmap scaleDownToMax(Bitmap input) {
        int max = Math.max(input.getWidth(), input.getHeight());
        if (max > 4096) {
            float scale = 4096.0f / max;
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            return Bitmap.createBitmap(input,
                    0,
                    0,
                    input.getWidth(),
                    input.getHeight(),
                    matrix,
                    true);
        } else {
            return input;
        }
    }

    /**
     * drawable转bitmap
     *
     * @param drawable
     * @return
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // Intrinsic size is -1 for drawables without one, such as a plain colour, so each side is
        // at least 1 pixel.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        // Opaque drawables get RGB_565, which stores no alpha and uses two bytes per pixel; any
        // other opacity keeps alpha with ARGB_8888.
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // A drawable paints within its bounds, so they are set to cover the whole new bitmap
        // before drawing.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 按新的宽高缩放图片
     *
     * @param drawable
     * @param newWidth
     * @param newHeight
     * @return
     */
    public static Drawable scaleDrawable(Drawable drawable, int newWidth, int newHeight) {
        if (drawable == null || newWidth <= 0 || newHeight <= 0) {
            return null;
        }
        // These clamped sizes match the bitmap drawableToBitmap creates, so the region passed to
        // createBitmap below stays inside it. Example: a 100 x 50 drawable scaled to 200 x 200
        // gives sx 2 and sy 4, stretching it unevenly.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap oldbmp = drawableToBitmap(drawable); // drawable转换成bitmap
        Matrix matrix = new Matrix(); // 创建操作图片用的Matrix对象
        float sx = ((float) newWidth / width); // 计算缩放比例
        float sy = ((float) newHeight / height); // 计算缩放比例
        matrix.postScale(sx, sy); // 设置缩放比例
        Bitmap newbmp = Bitmap.createBitmap(oldbmp, 0, 0, width, height, matrix,
                true); // 建立新的bitmap，其内容是对原bitmap的缩放后的图
        return new BitmapDrawable(newbmp);
    }


    /**
     * 按比例压缩图片
     *
     * @param source    源图片
     * @param quality   0~100，100为最高质量(清晰度)，0表示尽可能压缩
     * @param context   Context对象
     * @return
     */
    public static String compressImageFile(String source, int quality, Context context) {
        // Returns the absolute path of the written JPEG, or null when source is empty, cannot be
        // decoded, the target file is missing or the write fails.
        String outPath = null;
        int maxHeight = CommonUtils.getScreenHeight(context);
        int maxWidth = CommonUtils.getScreenWidth(context);
        if (TextUtils.isEmpty(source)) return outPath;

        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode reads only the image size, so the sample factor can be chosen before
        // any pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source, options);

        int scale;
        // The image's longer side is compared with the matching screen side. Example: a 4000 x
        // 3000 image on a 1080-wide screen gives round(3.70) = 4, about a quarter of each side. A
        // side under half the screen rounds to 0 and is decoded at full size.
        if (options.outHeight >= options.outWidth) {
            scale = Math.round(options.outHeight / (float) maxHeight);
        } else {
            scale = Math.round(options.outWidth / (float) maxWidth);
        }
        Bitmap bitmap;
        if (scale < 1) {
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            bitmap = BitmapFactory.decodeFile(source, options);
        } else {
            options.inJustDecodeBounds = false;
            options.inSampleSize = scale;
            bitmap = BitmapFactory.decodeFile(source, options);
        }

        if (bitmap == null) {
            return outPath;
        }

        //写压缩文件
        File outfile = FileUtil.getCompressImageFile(context);
        // Output is written only if the file from FileUtil.getCompressImageFile already exists;
        // otherwise null is returned.
        if (outfile != null && outfile.exists()) {
            try {
                // The rotation reported for the source is applied to the pixels before encoding,
                // so the JPEG holds the turned image.
                int degree = FileUtil.readPictureDegree(source);
                Matrix matrix = new Matrix();
                matrix.postRotate(degree);
                Bitmap adjustedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(outfile));
                try {
                    adjustedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, bufferedOutputStream);
                    bufferedOutputStream.flush();
                } finally {
                    bufferedOutputStream.close();
                }
                adjustedBitmap.recycle();
                outPath = outfile.getAbsolutePath();
            } catch (IOException e) {
                // A partly written file is deleted on write failure, and no path is returned.
                if (!outfile.delete()) {
                    Log.d("compressImage", "文件删除失败");
                }
            } finally {
                // Once this block is entered, the decoded bitmap is recycled whether the write
                // succeeds or not; callers only ever receive the path.
                bitmap.recycle();
            }
        }

        return outPath;
    }


    /**
     * 按目标宽高计算缩放比例，再用自定义方法缩放
     *
     * @param bitmap
     * @param newWidth
     * @param newHeight
     * @return
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        // Ratios above 1 make resampleBitmap return null, so this method can only shrink. For
        // example, 400 x 300 to 200 x 150 gives 0.5 and 0.5.
        float xScale = (float) newWidth / bitmap.getWidth();
        float yScale = (float) newHeight / bitmap.getHeight();
        return resampleBitmap(bitmap, xScale, yScale);
    }

    /**
     * 自定义缩放bitmap
     *
     * @param bitmap
     * @param ratioX 宽度缩放的比例系数 1.0表示100%，0.5表示缩小50%等
     * @param ratioY 高度度缩放的比例系数
     */
    public static Bitmap resampleBitmap(Bitmap bitmap, float ratioX, float ratioY) {
        // Box-averages the source: each output pixel is the per-channel mean, alpha included, of a
        // countX by countY block of source pixels. Enlargement returns null. Example: ratio 0.5 on
        // a 4 x 4 image gives a 2 x 2 result, each pixel averaging a 2 x 2 block.
        if (ratioX > 1 || ratioY > 1) {
            return null;
        }
        float countX = 1 / ratioX;
        float countY = 1 / ratioY;
        // The divisor truncates each count, matching the number of pixels summed, e.g. 1.5*1.5
        // gives 1 and one pixel is added.
        int totalPixels = (int) countX * (int) countY;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int newWidth = (int) (width * ratioX);
        int newHeight = (int) (height * ratioY);
        int index = 0;
        int pixelIndex = 0;
        int pixels[] = getPixels(bitmap);
        int newPixels[] = new int[newWidth * newHeight];
        for (int y = 0; y < newHeight; y++) {
            for (int x = 0; x < newWidth; x++) {
                int red = 0, green = 0, blue = 0, alpha = 0;
                for (int subY = 0; subY < (int) countY; subY++) {
                    for (int subX = 0; subX < (int) countX; subX++) {
                        // The source row is the output row times countY plus the sub-row,
                        // truncated, and the column is found the same way. Both index the flat
                        // row-major array, whose stride is width.
                        index = (int) (y * countY + subY) * width + (int) (x * countX + subX);
                        red += Color.red(pixels[index]);
                        green += Color.green(pixels[index]);
                        blue += Color.blue(pixels[index]);
                        alpha += Color.alpha(pixels[index]);
                    }
                }
                red /= totalPixels;
                green /= totalPixels;
                blue /= totalPixels;
                alpha /= totalPixels;
                pixelIndex = y * newWidth + x;
                // The averages are repacked as ARGB; each lies in 0..255, so no masking is needed.
                newPixels[pixelIndex] = (alpha << 24) | (red << 16) | (green << 8) | blue;
            }
        }

        Bitmap newBitmap = Bitmap.createBitmap(newPixels, newWidth, newHeight, Bitmap.Config.ARGB_8888);

        return newBitmap;
    }

    /**
     * Copies every pixel as ARGB into a row-major array whose stride equals the width, so the
     * pixel at x, y sits at index y * width + x.
     */
    private static int[] getPixels(Bitmap bitmap) {
        int pixels[] = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0,
                bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }


    /**
     * The output size is that of the destination rectangle. CROP fills dstWidth x dstHeight with a
     * centred part of the source of the same aspect. FIT keeps the whole source and shortens one
     * destination side to keep its aspect. Filtering is on for the scaled draw.
     */
    public static Bitmap scaleBitmapByLogic(Bitmap bitmap, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        Rect srcRect = calcCropRect(bitmap.getWidth(), bitmap.getHeight(), dstWidth, dstHeight, scalingLogic);
        Rect dstRect = calcFitRect(bitmap.getWidth(), bitmap.getHeight(), dstWidth, dstHeight, scalingLogic);
        Bitmap scaledBitmap = Bitmap.createBitmap(dstRect.width(), dstRect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(scaledBitmap);
        canvas.drawBitmap(bitmap, srcRect, dstRect, new Paint(Paint.FILTER_BITMAP_FLAG));
        return scaledBitmap;
    }

    public enum ScalingLogic {
        CROP, FIT
    }

    /**
     * Example: a 400 x 200 source into 100 x 100 has aspect 2 > 1, so a 200-wide strip starting at
     * x = 100 is cut, Rect(100, 0, 300, 200). FIT uses the whole source.
     */
    private static Rect calcCropRect(int srcWidth, int srcHeight, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        if (scalingLogic == ScalingLogic.CROP) {
            final float srcAspect = (float) srcWidth / (float) srcHeight;
            final float dstAspect = (float) dstWidth / (float) dstHeight;
            if (srcAspect > dstAspect) {
                final int srcRectWidth = (int) (srcHeight * dstAspect);
                final int srcRectLeft = (srcWidth - srcRectWidth) / 2;
                return new Rect(srcRectLeft, 0, srcRectLeft + srcRectWidth, srcHeight);
            } else {
                final int srcRectHeight = (int) (srcWidth / dstAspect);
                final int scrRectTop = (srcHeight - srcRectHeight) / 2;
                return new Rect(0, scrRectTop, srcWidth, scrRectTop + srcRectHeight);
            }
        } else {
            return new Rect(0, 0, srcWidth, srcHeight);
        }
    }

    /**
     * Example: 400 x 200 into 100 x 100 gives Rect(0, 0, 100, 50), so the output bitmap is 100 x
     * 50 rather than square; CROP keeps the full destination.
     */
    private static Rect calcFitRect(int srcWidth, int srcHeight, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        if (scalingLogic == ScalingLogic.FIT) {
            final float srcAspect = (float) srcWidth / (float) srcHeight;
            final float dstAspect = (float) dstWidth / (float) dstHeight;
            if (srcAspect > dstAspect) {
                return new Rect(0, 0, dstWidth, (int) (dstWidth / srcAspect));
            } else {
                return new Rect(0, 0, (int) (dstHeight * srcAspect), dstHeight);
            }
        } else {
            return new Rect(0, 0, dstWidth, dstHeight);
        }
    }


    /**
     * 将bitmap转png byte[]
     *
     * @param bitmap
     * @return
     */
    public static byte[] bitmapToPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect and the whole image is kept.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }


    /**
     * 按比例缩放图片
     * @param bitmap
     * @param ratio 比例缩放
     * @return
     */
    public static Bitmap scaleBitmapByFactor(Bitmap bitmap, float ratio) {
        if (bitmap == null) return null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.preScale(ratio, ratio);  // 缩放比例
        // With filtering off, scaled pixels are picked without smoothing; for example, ratio 0.5
        // on 200 x 100 yields 100 x 50.
        Bitmap zoomBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);  //得到新的图片
        if (zoomBitmap.equals(bitmap)){
            return zoomBitmap;
        }
        return zoomBitmap;
    }


    /**
     * 得到圆角的矩形图片
     * @param bitmap      The bitmap.
     * @param roundPixels The round corner to draw.
     * @return the round corner bitmap.
     */
    public static Bitmap toRoundedCorners(Bitmap bitmap, float roundPixels) {
        // Works like toRoundCorner but takes a float radius and clears the target to transparent
        // before drawing the mask.
        Bitmap output = Bitmap
                .createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, roundPixels, roundPixels, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }
}
