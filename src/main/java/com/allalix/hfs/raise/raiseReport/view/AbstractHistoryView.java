/*
 * Base for a panel that inflates a layout chosen by a subclass and offers a week/month toggle
 * built from two radio buttons. Every constructor funnels into the three-argument one, which
 * inflates the layout, binds the annotated fields, wires both buttons to selectTimeUnit and then
 * lets the subclass finish through setupContent. selectTimeUnit updates the checked state and text
 * colours, then reports the chosen unit to the registered listener.
 */
package com.allalix.hfs.raise.raiseReport.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.allalix.hfs.raise.R;

public abstract class AbstractHistoryView extends FrameLayout {

    private RadioButton weekButton;
    private RadioButton monthButton;
    /**
     * Null until setOnTimeUnitChangeListener is called, so clicks before then change the buttons
     * but notify nobody.
     */
    private OnTimeUnitChangeListener listener;

    public AbstractHistoryView(@NonNull Context context) {
        this(context, null);
    }

    public AbstractHistoryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbstractHistoryView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs inside the superclass constructor, before subclass field initializers; a subclass
        // field assigned in setupContent must have no initializer, or Java would overwrite it
        // afterward.
        initView();
    }

    public void setOnTimeUnitChangeListener(OnTimeUnitChangeListener listener) {
        this.listener = listener;
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(getContentViewId(), this, true);
        // Must follow the inflate so the bound views exist, and must precede setupContent, which
        // uses them.
        ButterKnife.bind(this);
        weekButton = findViewById(getWeekRadioBtnId());
        weekButton.setOnClickListener((View v) -> selectTimeUnit(true));
        monthButton = findViewById(getMonthRadioBtnId());
        monthButton.setOnClickListener((View v) -> selectTimeUnit(false));
        setupContent();
    }

    protected abstract void setupContent();

    @LayoutRes
    protected abstract int getContentViewId();

    @IdRes
    protected abstract int getMonthRadioBtnId();

    @IdRes
    protected abstract int getWeekRadioBtnId();

    /**
     * Also callable from code, and the listener fires on every call, even when the unit was
     * already selected. Passing true checks week, gives it colour c01 and gives month r07; false
     * does the reverse.
     */
    public final void selectTimeUnit(boolean isWeek) {
        if (isWeek) {
            weekButton.setChecked(true);
            weekButton.setTextColor(ResourcesCompat.getColor(getResources(),R.color.c01, null));
            monthButton.setTextColor(ResourcesCompat.getColor(getResources(),R.color.r07, null));
        } else {
            monthButton.setChecked(true);
            monthButton.setTextColor(ResourcesCompat.getColor(getResources(),R.color.c01, null));
            weekButton.setTextColor(ResourcesCompat.getColor(getResources(),R.color.r07, null));
        }
        if (listener != null) {
            listener.onTimeUnitChanged(isWeek);
        }
    }

    public interface OnTimeUnitChangeListener {
        void onTimeUnitChanged(boolean isWeek);
    }
}
