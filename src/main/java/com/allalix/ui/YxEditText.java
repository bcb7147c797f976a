/*
 * An EditText that shows its right compound drawable as a clear icon only while it has focus and
 * holds text, and empties the field when that icon's area is tapped. The setCompoundDrawables
 * override stores all four drawables and holds back a newly given right one; the text watcher and
 * focus listener then decide through updateDrawables when to show it, and the attach and detach
 * hooks park and restore the stored icon.
 */
package com.allalix.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class YxEditText extends EditText
{
    private final String tag = "YxEditText";
    /**
     * The last drawables passed to setCompoundDrawables; rightDrawable keeps the clear icon even
     * while it is hidden.
     */
    private Drawable leftDrawable,  topDrawable, rightDrawable, bottomDrawable;
    /**
     * Holds the clear icon while the view is detached, handed back on the next attach.
     */
    private Drawable detachedRightDrawable;

    public YxEditText(Context context)
    {
        super(context);
        setupListeners();
    }

    public YxEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setupListeners();

    }

    public YxEditText(Context context, AttributeSet attrs, int defstyle)
    {
        super(context, attrs, defstyle);
        setupListeners();

    }

    // 添加两个监听事件
    private void setupListeners()
    {
        addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                //当编辑框中的字符发生变化，则调用
                // 动态地更新right字段处的drawable
                updateDrawables();
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });
        setOnFocusChangeListener(new OnFocusChangeListener(){

            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                //在选中和取消选中状态下都会调用一次，此时动态地更新drawable来改变状态。
                if (hasFocus)
                {
                    updateDrawables();
                } else
                {
                    // On focus loss the icon is hidden whatever the text holds.
                    YxEditText.this.setCompoundDrawables(leftDrawable, topDrawable, null, bottomDrawable);
                }
            }
        });
    }

    // 更新drawable
    public void updateDrawables()
    {
        // When shown, the stored right drawable is passed back in; the override displays it
        // because rightDrawable is already set.
        if (getText().toString().length() != 0 && isFocused()) // 角标x出现了
        {
            setCompoundDrawables(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
        } else // 角标x消失了就需要置空了
        {
            setCompoundDrawables(leftDrawable, topDrawable, null, bottomDrawable);
        }
    }

    /**
     * 离开窗口时释放右侧的清除图标
     */
    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        detachedRightDrawable = rightDrawable;
        rightDrawable = null;
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        if (rightDrawable == null)
        {
            rightDrawable = detachedRightDrawable;
        }
        detachedRightDrawable = null;
    }

    /**
     * 是否需要的话就点击事件清空
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Index 2 is the right drawable, so this acts only while the icon is actually displayed.
        if (rightDrawable != null && getCompoundDrawables()[2] != null)
        {
            if (event.getAction() == MotionEvent.ACTION_UP)
            {
                int x = (int) event.getX();
                getCompoundPaddingRight();
                // getCompoundPaddingRight spans the right drawable plus its padding, so a release
                // within that strip from the right edge clears the text: width 400, strip 60, x
                // 350 gives 50 ≤ 60. The event still goes to super.
                if ((getWidth() - x) <= getCompoundPaddingRight())
                {
                    if (!TextUtils.isEmpty(getText().toString()))
                    {
                        setText("");
                    }
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 首次设置右侧清除图标时只保存不显示，由updateDrawables()决定是否显示
     */
    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom)
    {
        // True only when a right drawable arrives while none is stored; it is saved but hidden. A
        // null right never erases the stored icon.
        boolean leftRightFlag = right != null && rightDrawable == null;
        if (leftRightFlag)
        {
            super.setCompoundDrawables(left, top, null, bottom);
        } else
        {
            super.setCompoundDrawables(left, top, right, bottom);
        }
        this.leftDrawable = left;
        this.topDrawable = top;
        if (right != null)
        {
            this.rightDrawable = right;
        }
        this.bottomDrawable = bottom;
    }
}
