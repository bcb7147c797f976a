/*
 * An AppCompatImageView whose height follows its width, or whose width follows its height, by a
 * ratio read from XML or set by the setters. All three constructors read the ratio and the base
 * side through initAttributes. onMeasure replaces the dependent measure spec with an EXACTLY spec
 * computed from the other side's size, then lets the base class finish measuring. A ratio of 0,
 * the default, leaves measuring unchanged.
 */
package com.allalix.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PercentImageView extends AppCompatImageView {

    public static final int STANDARD_WIDTH = 0;
    public static final int STANDARD_HEIGHT = 1;

    /**
     * Package-private, so only code in this package can annotate with it; setStandard takes a
     * plain int.
     */
    @IntDef({STANDARD_WIDTH, STANDARD_HEIGHT})
    @Retention(RetentionPolicy.SOURCE)
    @interface STANDARD {}

    private
    @STANDARD
    int standard = STANDARD_WIDTH;
    private float ratio = 0f;

    public PercentImageView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public PercentImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public PercentImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // defStyleAttr is not passed to initAttributes, so the ratio and standard come only from
        // attrs and the theme.
        initAttributes(context, attrs);
    }


    private void initAttributes(Context context, AttributeSet attributeSet) {
        TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.PercentImageView);
        ratio = ta.getFloat(R.styleable.PercentImageView_ratio, 0f);
        standard = ta.getInt(R.styleable.PercentImageView_standard, STANDARD_WIDTH);
        ta.recycle();
    }

    /**
     * Neither setter requests a layout; the change applies at the next measure pass.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setStandard(int standard) {
        this.standard = standard;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio != 0){
            //以宽度为基准时依据宽度来设置高度，以高度为基准时依据高度来设置宽度
            if (standard == STANDARD_WIDTH){
                // Height = width / ratio, truncated: a width of 720 with ratio 1.6 gives 450. The
                // width size is used whatever the width mode is.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) / ratio),MeasureSpec.EXACTLY);
            }else if (standard == STANDARD_HEIGHT){
                // Width = height * ratio, truncated: a height of 200 with ratio 0.75 gives 150.
                widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(heightMeasureSpec) * ratio),MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
