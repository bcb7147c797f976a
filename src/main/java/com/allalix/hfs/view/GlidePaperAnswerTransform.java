/*
 * Acts as a Glide bitmap transformation that turns a scanned answer-sheet page into the displayed
 * image. transform hands the source to prepareBitmap, which caps the larger edge at 4096 pixels
 * and remembers that ratio. Marks are drawn only when the school config enables paper inspection
 * for the exam; drawMarkedBitmap then copies the page into a pooled bitmap. It then draws either
 * the newer mark format (isExam2) or the legacy one over the copy. Every mark coordinate is
 * multiplied by the same ratio, so marks stay aligned with the scaled page. The text paint is
 * shared across these draws, and the disk cache key covers the page index and the paper data that
 * changes the output.
 */
package com.allalix.hfs.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.allalix.hfs.R;
import com.allalix.hfs.preference.StudentInfoSPCache;
import com.allalix.log.LogUtils;
import com.allalix.utils.CommonUtils;
import com.allalix.yxrequest.exam.entity.PaperAnswer;
import com.allalix.yxrequest.wrongItems.entity.MarkInfo;
import com.allalix.yxrequest.wrongItems.entity.MarkInfoNew;

import java.security.MessageDigest;
import java.util.List;

/**
 * @description 绘制考试图片
 */

public class GlidePaperAnswerTransform extends BitmapTransformation {
    private static final String TAG = "GlidePaperAnswerTransform";
    private Context context;
    /**
     * Supplies the page URLs, the answer blocks with their marks and the scores; it is read at
     * draw time and again when building the cache key.
     */
    private PaperAnswer paperAnswer;
    /**
     * Position of this page in paperAnswer.getUrl(); it selects which blocks are drawn, and only
     * page 0 gets the overall score header.
     */
    private int index;
    private final ImageView imageView;
    /**
     * Shared by the score header and the per-block score text; drawAnswerBlocks raises it to size
     * 80 for the total and then puts it back to 50 for the texts that follow.
     */
    private Paint textPaint;

    public GlidePaperAnswerTransform(Context context, PaperAnswer paperAnswer, int index, ImageView imageView) {
        this.context = context;
        this.paperAnswer = paperAnswer;
        this.index = index;
        this.imageView = imageView;
        // initPaint also changes the passed ImageView right away, so building the transformation
        // has a visible effect even before any bitmap is transformed.
        initPaint();
    }

    public static GlidePaperAnswerTransform newInstance(Context context, PaperAnswer paperAnswer, int index, ImageView imageView) {
        return new GlidePaperAnswerTransform(context, paperAnswer, index, imageView);
    }

    private void initPaint() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(5);
        textPaint.setTextSize(50);
        textPaint.setColor(Color.parseColor("#ff0000"));
        // Applies the resource colour as a SRC_OVER colour filter on the whole view, drawing it
        // over whatever bitmap the view later shows.
        if (imageView != null) {
            imageView.setColorFilter(ContextCompat.getColor(context, R.color.c13_a93), PorterDuff.Mode.SRC_OVER);
        }
    }


    /**
     * The requested outWidth and outHeight are not used; the result size comes from the source,
     * capped at 4096 on its larger edge.
     */
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        try {
            LogUtils.debug(TAG, " toTransform Width == " + toTransform.getWidth() + "," + "toTransform Height == " + toTransform.getHeight());
            Bitmap preparedBitmap = prepareBitmap(pool, toTransform);
            return preparedBitmap;
        } catch (Exception e) {
            // Any exception during scaling or drawing is logged, and the untouched source is
            // returned, so the page still shows without marks.
            LogUtils.error("transform", e.getMessage());
            return toTransform;
        }

    }

    /**
     * Scales proportionally only when needed, e.g. a 5000x3000 scan gives ratio 4096/5000 = 0.8192
     * and about 4096x2458, while a 3000x2000 scan keeps ratio 1.0 and the same bitmap.
     */
    private Bitmap prepareBitmap(BitmapPool pool, Bitmap src) {
        if (src == null) {
            return null;
        }
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int largerEdge = Math.max(srcWidth, srcHeight);
        int maxSize = 4096;
        float ratio;
        if (largerEdge > maxSize) {
            ratio = maxSize / (largerEdge * 1.0f);
            Matrix matrix = new Matrix();
            matrix.postScale(ratio, ratio);
            src = Bitmap.createBitmap(src, 0, 0, srcWidth, srcHeight, matrix, true);
            srcWidth = src.getWidth();
            srcHeight = src.getHeight();
        } else {
            ratio = 1.0f;
        }

        // Without paper inspection the (possibly scaled) page is returned as is and no marks or
        // scores are drawn.
        boolean ispaperInspection = StudentInfoSPCache.getSchoolConfig().isPaperInspection(paperAnswer.getExamId());
        if (ispaperInspection) {
            return drawMarkedBitmap(pool, src, ratio, srcWidth, srcHeight);
        }

        return src;
    }

    /**
     * Fills a pooled bitmap of the page size with the source through a clamped shader, so the
     * source itself is left unchanged; then the marks go on top.
     */
    private Bitmap drawMarkedBitmap(BitmapPool pool, Bitmap src, float scale, int width, int height) {
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rect = new RectF(0f, 0f, width, height);
        canvas.drawRect(rect, paint);
        // With no paper data the result is only the plain copy of the page.
        if (paperAnswer != null) {
            if (paperAnswer.isExam2()) {
                drawAnswerBlocks(canvas, scale);
            } else {
                drawLegacyAnswerBlocks(canvas, scale);
            }
        }
        return bitmap;
    }

    /**
     * Draws the newer-format marks for the page at index; the page URL is matched against each
     * block tag to find the blocks that belong to this page.
     */
    private void drawAnswerBlocks(Canvas canvas, float scale) {
        if (paperAnswer == null) {
            return;
        }

        List<String> urlList = paperAnswer.getUrl();
        if (urlList == null || urlList.size() == 0) {
            return;
        }
        // index must be a valid position in the URL list, or get throws and transform falls back
        // to the unmarked source.
        String url = urlList.get(index);
        List<PaperAnswer.BlockInfo> blockInfoList = paperAnswer.getFilterBlockInfoList();
        if (index == 0 && paperAnswer.isDrawScore()) {

            // Only the first page carries the total and the objective and subjective subtotals,
            // and only when the paper asks for scores; they are drawn at fixed pixel positions,
            // not scaled.
            String score = CommonUtils.formatNumber(paperAnswer.getScore()) + "分";
            String subjectiveScore = "主观题：" + CommonUtils.formatNumber(paperAnswer.getSubjectScore());
            String objectiveScore = "客观题：" + CommonUtils.formatNumber(paperAnswer.getObjectScore());
            textPaint.setStrokeWidth(8);
            textPaint.setTextSize(80);
            canvas.drawText(score, 10, 100, textPaint);

            // Restores the default size and stroke so the per-block score texts drawn later use
            // size 50.
            textPaint.setStrokeWidth(5);
            textPaint.setTextSize(50);
            canvas.drawText(objectiveScore, 10, 170, textPaint);
            canvas.drawText(subjectiveScore, 10, 230, textPaint);
        }
        if (blockInfoList != null && blockInfoList.size() > 0) {
            for (int k = 0; k < blockInfoList.size(); k++) {
                PaperAnswer.BlockInfo blockInfo = blockInfoList.get(k);
                // A block belongs to this page when the page URL starts with the block tag; its
                // position is scaled to give the origin for all its marks.
                if (url.startsWith(blockInfo.getTag())) {
                    float startX = blockInfo.getPositionX() * scale;
                    float startY = blockInfo.getPositionY() * scale;
                    LogUtils.debug(TAG, "positionX == " + blockInfo.getPositionX() + "," + "positionY == " + blockInfo.getPositionY() + "," +
                            "startX == " + startX + "," + "startY == " + startY);
                    drawBlockMarks(canvas, blockInfo, startX, startY, scale);
                }
            }
        }
    }

    /**
     * Draws one block's optional score and its newer-format marks, each placed at the block origin
     * plus its own coordinates times scale.
     */
    private void drawBlockMarks(Canvas canvas, PaperAnswer.BlockInfo blockInfo, float startX, float startY, float scale) {
        if (blockInfo == null) {
            return;
        }
        if (blockInfo.isDrawScore()) {
            // The score and the full mark are shown as "score/max"; the 200 and 100 pixel offsets
            // from the block's right edge and top are not scaled.
            canvas.drawText(CommonUtils.formatNumber(blockInfo.getScore()) + "分" + "/" + CommonUtils.formatNumber(blockInfo.getManfen()) + "分",
                    startX + blockInfo.getWidth() * scale - 200, startY + 100, textPaint);

        }

        List<MarkInfoNew> markInfoList = blockInfo.getRemark2();
        if (markInfoList == null || markInfoList.size() <= 0) {
            return;
        }
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap bitmap = null;
        // Shared options for the icon marks decode the drawables at full size (sample 1) and in a
        // 4444 configuration.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        options.inPreferredConfig = Bitmap.Config.ARGB_4444;
        MarkInfoNew markInfo;
        for (int i = 0; i < markInfoList.size(); i++) {
            markInfo = markInfoList.get(i);
            // The newer types are: 1 rectangle outline, 2 free text, 3 polyline, 4 to 6 right,
            // wrong and half-right icons, and 10 a score number; other type values draw nothing.
            switch (markInfo.getType()) {
                case 1:
                    paint.setColor(Color.parseColor("#DE5D44"));
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(2);
                    // The rectangle spans from (x, y) to (x + w, y + h) in block coordinates,
                    // scaled and shifted to the block origin.
                    canvas.drawRect(markInfo.getX() * scale + startX, markInfo.getY() * scale + startY,
                            (markInfo.getX() + markInfo.getW()) * scale + startX, (markInfo.getY() + markInfo.getH()) * scale + startY, paint);
                    break;
                case 2:
                    paint.setColor(Color.parseColor("#DE5D44"));
                    paint.setStyle(Paint.Style.FILL);
                    paint.setStrokeWidth(2);
                    String markText = markInfo.getContent();
                    if (!TextUtils.isEmpty(markText)) {
                        // The line height is measured at size 28 but the text is drawn at size 20,
                        // so the baseline sits one 28-size line below the mark's y.
                        paint.setTextSize(28);
                        Paint.FontMetrics fm = paint.getFontMetrics();
                        float lineHeight = fm.bottom - fm.top;
                        paint.setTextSize(20);
                        canvas.drawText(markText, markInfo.getX() * scale + startX, (markInfo.getY() + lineHeight) * scale + startY, paint);
                    }
                    break;
                case 3:
                    paint.setColor(Color.parseColor("#DE5D44"));
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(2);
                    // Content is space-separated "x,y" points; e.g. "0,0 10,5 20,0" gives
                    // moveTo(0,0), a quad segment to (10,5) and lineTo(20,0).
                    String[] linePoints = markInfo.getContent().split(" ");
                    Path path = new Path();
                    String[] point1 = linePoints[0].split(",");
                    float prevX = Float.valueOf(point1[0]);
                    float prevY = Float.valueOf(point1[1]);
                    path.moveTo(prevX * scale + startX, prevY * scale + startY);
                    String[] point2;
                    // Each middle point becomes a quadTo whose control point is the previous
                    // point, so every segment is drawn straight; with a single point the loop is
                    // skipped and lineTo returns to the start.
                    for (int n = 1; n < linePoints.length - 1; n++) {
                        point1 = linePoints[n].split(",");
                        path.quadTo(prevX * scale + startX, prevY * scale + startY, Float.valueOf(point1[0]) * scale + startX, Float.valueOf(point1[1]) * scale + startY);
                        prevX = Float.valueOf(point1[0]);
                        prevY = Float.valueOf(point1[1]);
                    }
                    point2 = linePoints[linePoints.length - 1].split(",");
                    path.lineTo(Float.valueOf(point2[0]) * scale + startX, Float.valueOf(point2[1]) * scale + startY);
                    canvas.drawPath(path, paint);
                    break;
                case 4:
                    // The icon is drawn with its top-left corner at the mark position, at the
                    // drawable's decoded size and not multiplied by scale.
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.operation_icon_right, options);
                    canvas.drawBitmap(bitmap, markInfo.getX() * scale + startX, markInfo.getY() * scale + startY, paint);
                    break;
                case 5:
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.operation_icon_error, options);
                    canvas.drawBitmap(bitmap, markInfo.getX() * scale + startX, markInfo.getY() * scale + startY, paint);
                    break;
                case 6:
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.operation_icon_half_right, options);
                    canvas.drawBitmap(bitmap, markInfo.getX() * scale + startX, markInfo.getY() * scale + startY, paint);
                    break;
                case 10:
                    paint.setColor(Color.parseColor("#DE5D44"));
                    paint.setStyle(Paint.Style.FILL);
                    paint.setStrokeWidth(2);
                    String content = markInfo.getContent();
                    if (TextUtils.isEmpty(content)) {
                        break;
                    }
                    // Only the text before the first comma is drawn; empty content or an empty
                    // first piece skips the mark.
                    String[] contents = content.split(",");
                    if (contents.length <= 0) {
                        break;
                    }
                    String score = contents[0];
                    if (TextUtils.isEmpty(score)) {
                        break;
                    }
                    paint.setTextSize(50);
                    // The text height at size 50 sets the baseline, so the score's top lines up
                    // near the mark's y.
                    Paint.FontMetrics fm = paint.getFontMetrics();
                    float y = fm.bottom - fm.top;
                    paint.setTextSize(50);
                    canvas.drawText(score, markInfo.getX() * scale + startX, (markInfo.getY() + y) * scale + startY, paint);
                    break;
            }
        }
    }

    /**
     * Uses the same page and block selection as drawAnswerBlocks, including the first-page score
     * header, but hands each matching block to the legacy mark drawer.
     */
    private void drawLegacyAnswerBlocks(Canvas canvas, float scale) {
        if (paperAnswer == null) {
            return;
        }

        List<String> urlList = paperAnswer.getUrl();
        if (urlList == null || urlList.size() == 0) {
            return;
        }
        String url = urlList.get(index);
        List<PaperAnswer.BlockInfo> blockInfoList = paperAnswer.getFilterBlockInfoList();
        if (index == 0 && paperAnswer.isDrawScore()) {
            String score = CommonUtils.formatNumber(paperAnswer.getScore()) + "分";
            String subjectiveScore = "主观题：" + CommonUtils.formatNumber(paperAnswer.getSubjectScore());
            String objectiveScore = "客观题：" + CommonUtils.formatNumber(paperAnswer.getObjectScore());
            textPaint.setStrokeWidth(8);
            textPaint.setTextSize(80);
            canvas.drawText(score, 10, 100, textPaint);

            textPaint.setStrokeWidth(5);
            textPaint.setTextSize(50);
            canvas.drawText(objectiveScore, 10, 170, textPaint);
            canvas.drawText(subjectiveScore, 10, 230, textPaint);
        }
        if (blockInfoList != null && blockInfoList.size() > 0) {
            for (int k = 0; k < blockInfoList.size(); k++) {
                PaperAnswer.BlockInfo blockInfo = blockInfoList.get(k);
                if (url.startsWith(blockInfo.getTag())) {
                    float startX = blockInfo.getPositionX() * scale;
                    float startY = blockInfo.getPositionY() * scale;
                    LogUtils.debug(TAG, "positionX == " + blockInfo.getPositionX() + "," + "positionY == " + blockInfo.getPositionY() + "," +
                            "startX == " + startX + "," + "startY == " + startY);
                    drawLegacyBlockMarks(canvas, blockInfo, startX, startY, scale);
                }
            }
        }
    }

    /**
     * The legacy format reads getRemark instead of getRemark2 and has its own type codes: 1 is a
     * polyline and 2 to 4 are right, wrong and half-right icons.
     */
    private void drawLegacyBlockMarks(Canvas canvas, PaperAnswer.BlockInfo blockInfo, float startX, float startY, float scale) {
        if (blockInfo == null) {
            return;
        }
        if (blockInfo.isDrawScore()) {
            canvas.drawText(CommonUtils.formatNumber(blockInfo.getScore()) + "分" + "/" + CommonUtils.formatNumber(blockInfo.getManfen()) + "分",
                    startX + blockInfo.getWidth() * scale - 200, startY + 100, textPaint);

        }

        List<MarkInfo> markInfoList = blockInfo.getRemark();
        if (markInfoList == null || markInfoList.size() <= 0) {
            return;
        }
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap bitmap = null;
        MarkInfo markInfo = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        options.inPreferredConfig = Bitmap.Config.ARGB_4444;

        for (int i = 0; i < markInfoList.size(); i++) {
            markInfo = markInfoList.get(i);
            // Null entries in the legacy list are skipped here, unlike in the newer format loop.
            if (markInfo == null) {
                continue;
            }
            switch (markInfo.getType()) {
                case 1:
                    //划线
                    Paint pos_paint = new Paint();
                    pos_paint.setAntiAlias(true);
                    //设置笔的颜色
                    pos_paint.setColor(Color.parseColor("#DE5D44"));
                    pos_paint.setStyle(Paint.Style.STROKE);
                    //设置线宽
                    float line_width = 3;
                    pos_paint.setStrokeWidth(line_width);
                    // Points come from getPoints in the same "x,y x,y" form and are drawn like
                    // newer type 3, but with a 3-pixel stroke.
                    String[] linePoints = markInfo.getPoints().split(" ");
                    Path path = new Path();
                    String[] point1 = linePoints[0].split(",");
                    float prevX = Float.valueOf(point1[0]);
                    float prevY = Float.valueOf(point1[1]);
                    path.moveTo(prevX * scale + startX, prevY * scale + startY);
                    String[] point2;
                    for (int n = 1; n < linePoints.length - 1; n++) {
                        point1 = linePoints[n].split(",");
                        path.quadTo(prevX * scale + startX, prevY * scale + startY, Float.valueOf(point1[0]) * scale + startX, Float.valueOf(point1[1]) * scale + startY);
                        prevX = Float.valueOf(point1[0]);
                        prevY = Float.valueOf(point1[1]);
                    }
                    point2 = linePoints[linePoints.length - 1].split(",");
                    path.lineTo(Float.valueOf(point2[0]) * scale + startX, Float.valueOf(point2[1]) * scale + startY);
                    canvas.drawPath(path, pos_paint);
                    break;
                // Icons are decoded from resources with the shared 4444 options and drawn with
                // their top-left at the scaled mark position.
                case 2: //正确的符号
                    float p_x = markInfo.getX();
                    float p_y = markInfo.getY();
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.operation_icon_right, options);
                    canvas.drawBitmap(bitmap, p_x * scale + startX, p_y * scale + startY, paint);
                    break;
                case 3: //错误的符号
                    float c_x = markInfo.getX();
                    float c_y = markInfo.getY();
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.operation_icon_error, options);
                    canvas.drawBitmap(bitmap, c_x * scale + startX, c_y * scale + startY, paint);
                    break;
                case 4:
                    float x_x = markInfo.getX();
                    float x_y = markInfo.getY();
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.operation_icon_half_right, options);
                    canvas.drawBitmap(bitmap, x_x * scale + startX, x_y * scale + startY, paint);
                    break;
            }
        }

    }


    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The cache key combines the class name with the paper, page index and drawing flags, so
        // results for different papers or pages get their own disk cache key.
        StringBuilder key = new StringBuilder(getClass().getSimpleName());
        key.append('|').append(index);
        if (paperAnswer != null) {
            // The appended values all feed the drawing: exam id and inspection flag choose whether
            // marks appear, the URLs and index pick the blocks, and the flags and scores decide
            // the header.
            key.append('|').append(paperAnswer.getExamId())
                    .append('|').append(paperAnswer.getUrl())
                    .append('|').append(paperAnswer.isExam2())
                    .append('|').append(paperAnswer.isDrawScore())
                    .append('|').append(paperAnswer.getScore())
                    .append('|').append(paperAnswer.getSubjectScore())
                    .append('|').append(paperAnswer.getObjectScore())
                    .append('|').append(StudentInfoSPCache.getSchoolConfig().isPaperInspection(paperAnswer.getExamId()));
        }
        // getBytes uses the platform default charset; the scores and booleans are appended as
        // their text form.
        messageDigest.update(key.toString().getBytes());
    }

    /**
     * Returns only the class name, so unlike the disk cache key it holds no per-paper or per-page
     * data.
     */
    public String getId() {
        return getClass().getName();
    }
}
