/*
 * Renders a rank-progress indicator as a horizontal row of child views that is rebuilt from
 * scratch on every showStars call. In rank mode it shows the number followed by "位". Otherwise it
 * shows one star icon per unit of progress, up to five; above five it shows a single star, a
 * multiply sign and the number. Two private factories build the text and star children, each with
 * the same 4dp left margin taken from CommonUtils.dp2px.
 */
package com.allalix.exam.gossip.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allalix.exam.R;
import com.allalix.utils.CommonUtils;

public class ProgressStarView extends LinearLayout {

    public ProgressStarView(Context context) {
        super(context, null);
    }

    public ProgressStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 显示星星
     *
     * @param progress 排名progress：进步了几名
     * @param rankDegreeShow 校方配置 true 是排名
     */
    public void showStars(int progress, boolean rankDegreeShow) {

        // Clearing first keeps repeated calls, such as rebinding a recycled list row, from
        // appending onto the previous indicator.
        removeAllViews();
        if (rankDegreeShow) {
            TextView tvCount = createCountText();
            // In rank mode there is no lower bound, so zero or negative progress is still shown,
            // e.g. 0 gives "0位".
            tvCount.setText(progress + "位");
            addView(tvCount);
        } else {
            // Non-positive star counts leave the view empty, since the children were already
            // removed above.
            if (progress <= 0) {
                return;
            }
            // For example, progress 4 adds four star icons side by side.
            if (progress <= 5) {
                for (int i = 1; i <= progress; i++) {
                    ImageView starView = createStarIcon();
                    addView(starView);
                }
            } else {
                // For example, progress 8 shows star, "×", "8". The count text is created first
                // but added last, so the order on screen follows the addView calls.
                TextView tvCount = createCountText();
                tvCount.setText(progress + "");

                //第一个星
                TextView tvMultiply = createCountText();
                tvMultiply.setText("×️");

                ImageView imageView1 = createStarIcon();
                addView(imageView1);
                //乘号
                addView(tvMultiply);
                addView(tvCount);
            }
        }

        // Requests a redraw after the children change; postInvalidate may also be called off the
        // UI thread.
        postInvalidate();
    }

    /**
     * 显示星星 个数字
     */
    private TextView createCountText() {
        // setTextSize(13) is interpreted in scaled pixels; the colour comes from the c12 resource.
        TextView tvCount = new TextView(getContext());
        tvCount.setTextColor(ContextCompat.getColor(getContext(), R.color.c12));
        tvCount.setTextSize(13);
        LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(CommonUtils.dp2px(4.0F), 0, 0, 0);
        tvCount.setLayoutParams(params);
        return tvCount;
    }

    /**
     * 显示星星的 Icon
     */
    private ImageView createStarIcon() {
        // Icons use wrap_content, so their size follows the exam_icon_star drawable.
        ImageView imageView1 = new ImageView(getContext());
        LayoutParams params1 = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.setMargins(CommonUtils.dp2px(4.0F), 0, 0, 0);
        imageView1.setLayoutParams(params1);
        imageView1.setImageDrawable(
                ContextCompat.getDrawable(getContext(), R.drawable.exam_icon_star));
        return imageView1;
    }
}
