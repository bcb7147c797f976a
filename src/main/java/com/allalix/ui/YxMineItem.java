/*
 * Builds a fixed row with an icon, a text, an arrow and a divider. Every constructor leads to the
 * three-argument one, which inflates yx_mine_item into this vertical layout, binds its views and
 * applies optional XML attributes to them. Each attribute changes its view only when present, so
 * absent ones keep the layout's defaults.
 */
package com.allalix.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 个人中心各功能模块
 */
public class YxMineItem extends LinearLayout {

    private View rootView;
    private ImageView leftImage;
    private ImageView arrowImage;
    private TextView contentText;
    private View linesView;

    public YxMineItem(Context context) {
        // Chains down to the three-argument constructor so setup runs exactly once.
        this(context, null);
    }

    public YxMineItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YxMineItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs, defStyleAttr);
    }

    private void applyAttributes(AttributeSet attrs, int defStyleAttr) {
        setOrientation(VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.c01));

        // Inflating and binding must come before the attributes are read, since each attribute
        // writes into a bound view.
        LayoutInflater.from(getContext()).inflate(R.layout.yx_mine_item, this, true);
        bindViews();

        // 具体处理属性
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.YxMineItem, defStyleAttr, 0);

        if (array.hasValue(R.styleable.YxMineItem_drawableMineLeft)) {
            Drawable drawable = array.getDrawable(R.styleable.YxMineItem_drawableMineLeft);
            leftImage.setImageDrawable(drawable);
        }

        if (array.hasValue(R.styleable.YxMineItem_mineItemText)) {
            String text = array.getString(R.styleable.YxMineItem_mineItemText);
            // An empty string is skipped, so the layout's own text stays instead of being cleared.
            if (!TextUtils.isEmpty(text))
                contentText.setText(text);
        }

        if (array.hasValue(R.styleable.YxMineItem_drawableArraw)) {
            Drawable drawable = array.getDrawable(R.styleable.YxMineItem_drawableArraw);
            arrowImage.setImageDrawable(drawable);
        }

        if (array.hasValue(R.styleable.YxMineItem_hasLine)) {
            // The true fallback is never used because hasValue has already confirmed the
            // attribute; without the attribute, linesView keeps its layout visibility.
            boolean isHasLine = array.getBoolean(R.styleable.YxMineItem_hasLine, true);
            linesView.setVisibility(isHasLine ? VISIBLE : GONE);
        }

        // Recycled once all values are read; the array must not be used afterwards.
        array.recycle();
    }

    private void bindViews() {
        rootView = findViewById(R.id.root);
        leftImage = (ImageView) findViewById(R.id.image);
        contentText = (TextView) findViewById(R.id.content);
        arrowImage = (ImageView) findViewById(R.id.arraw);
        linesView = findViewById(R.id.lines);
    }
}
