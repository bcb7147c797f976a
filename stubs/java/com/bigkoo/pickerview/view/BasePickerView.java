// Stand-in for Android-PickerView's BasePickerView (not served by any registry): a panel of wheels laid over the decor view.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.BasePickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;

import java.util.List;

public abstract class BasePickerView {
    private final ViewGroup decorView;
    private final FrameLayout overlay;
    private final BasePickerBuilder<?> options;
    /** Holds the wheels, one NumberPicker per column. */
    protected final LinearLayout wheels;
    private OnDismissListener onDismissListener;
    private boolean showing;

    protected BasePickerView(BasePickerBuilder<?> options) {
        this.options = options;
        decorView = options.decorView != null ? options.decorView
                : ((Activity) options.context).findViewById(android.R.id.content);
        overlay = new FrameLayout(options.context);
        overlay.setBackgroundColor(0x60000000);
        if (options.outSideCancelable) {
            overlay.setOnClickListener(v -> dismiss());
        }
        LinearLayout content = new LinearLayout(options.context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(options.bgColor);
        content.setClickable(true);
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(options.context).inflate(options.layoutRes, content, false);
            content.addView(custom);
            if (options.customListener != null) {
                options.customListener.customLayout(custom);
            }
        } else {
            content.addView(defaultHeader());
        }
        wheels = new LinearLayout(options.context);
        content.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        overlay.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private View defaultHeader() {
        LinearLayout header = new LinearLayout(options.context);
        Button cancel = new Button(options.context);
        cancel.setText("取消");
        cancel.setTextColor(options.cancelColor);
        cancel.setOnClickListener(v -> dismiss());
        TextView title = new TextView(options.context);
        title.setText(options.titleText);
        title.setGravity(Gravity.CENTER);
        Button submit = new Button(options.context);
        submit.setText("确定");
        submit.setTextColor(options.submitColor);
        submit.setOnClickListener(v -> {
            returnData();
            dismiss();
        });
        header.addView(cancel);
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        header.addView(submit);
        return header;
    }

    /** Adds a wheel showing texts, with the builder's text style. */
    protected NumberPicker addWheel(boolean cyclic) {
        // Only the centre text colour and the text size reach the wheel. This NumberPicker ignores
        // textColorOut, dividerColor, lineSpacingMultiplier and centerLabel, which the real
        // library's WheelView draws with.
        NumberPicker wheel = new NumberPicker(options.context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setTextColor(options.textColorCenter);
        wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.contentTextSize,
                options.context.getResources().getDisplayMetrics()));
        wheel.setWrapSelectorWheel(cyclic);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /** Shows texts on wheel, keeping the selection inside the new range. */
    protected static void setWheelTexts(NumberPicker wheel, List<String> texts) {
        int selected = wheel.getValue();
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, texts.size() - 1));
        wheel.setDisplayedValues(texts.isEmpty() ? new String[]{""} : texts.toArray(new String[0]));
        wheel.setValue(Math.min(selected, wheel.getMaxValue()));
    }

    /** Reports the current selection to the builder's listener. */
    public abstract void returnData();

    public void show() {
        // Adds the overlay at once, while the real view also plays an entry animation on the
        // panel.
        if (!showing) {
            showing = true;
            decorView.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Removes the overlay and calls the dismiss listener at once, whereas the real view first
     * plays an exit animation and does both when it ends.
     */
    public void dismiss() {
        if (showing) {
            showing = false;
            decorView.removeView(overlay);
            if (onDismissListener != null) {
                onDismissListener.onDismiss(this);
            }
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public BasePickerView setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }
}
