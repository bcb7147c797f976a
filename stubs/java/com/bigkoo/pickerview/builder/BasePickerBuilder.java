// Stand-in for the options Android-PickerView's two builders share (not served by any registry).
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;

@SuppressWarnings("unchecked")
public abstract class BasePickerBuilder<B extends BasePickerBuilder<B>> {
    public final Context context;
    public ViewGroup decorView;
    public int layoutRes;
    public CustomListener customListener;
    public String titleText = "";
    public int submitColor = Color.BLUE;
    public int cancelColor = Color.BLUE;
    public int bgColor = Color.WHITE;
    public int dividerColor = Color.LTGRAY;
    public int textColorCenter = Color.BLACK;
    public int textColorOut = Color.GRAY;
    public int contentTextSize = 18;
    public float lineSpacingMultiplier = 1.6f;
    public boolean outSideCancelable = true;
    public boolean centerLabel = true;

    protected BasePickerBuilder(Context context) {
        this.context = context;
    }

    public B setDecorView(ViewGroup decorView) {
        this.decorView = decorView;
        return (B) this;
    }

    public B setLayoutRes(int res, CustomListener listener) {
        this.layoutRes = res;
        this.customListener = listener;
        return (B) this;
    }

    public B setTitleText(String text) {
        this.titleText = text;
        return (B) this;
    }

    public B setSubmitColor(int color) {
        this.submitColor = color;
        return (B) this;
    }

    public B setCancelColor(int color) {
        this.cancelColor = color;
        return (B) this;
    }

    public B setBgColor(int color) {
        this.bgColor = color;
        return (B) this;
    }

    public B setDividerColor(int color) {
        this.dividerColor = color;
        return (B) this;
    }

    public B setTextColorCenter(int color) {
        this.textColorCenter = color;
        return (B) this;
    }

    public B setTextColorOut(int color) {
        this.textColorOut = color;
        return (B) this;
    }

    /** Text size of the wheel items, in sp. */
    public B setContentTextSize(int size) {
        this.contentTextSize = size;
        return (B) this;
    }

    public B setLineSpacingMultiplier(float multiplier) {
        this.lineSpacingMultiplier = multiplier;
        return (B) this;
    }

    public B setOutSideCancelable(boolean cancelable) {
        this.outSideCancelable = cancelable;
        return (B) this;
    }

    public B isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        return (B) this;
    }
}
