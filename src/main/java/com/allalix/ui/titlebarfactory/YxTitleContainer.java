/*
 * Builds a 44dp title bar in code and lets a TitleBarFactory fill it by type. The constructor
 * creates the icon, title and right container, registers them on one shared TitleBarBaseView and
 * installs a first factory. createTitleBar swaps factories, giving each the context, base view,
 * type and current click listener before showViews. setTitle and the listener setter go through
 * the current factory, which the constructor sets before it returns.
 */
package com.allalix.ui.titlebarfactory;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allalix.ui.R;

/**
 * Title bar built from a factory: back icon on the left, title in the middle, and the right-side
 * view that the factory of the chosen TitleBarType adds.
 */
public class YxTitleContainer extends LinearLayout {
    /**
     * Created once and handed to every factory, so each factory works on the same views.
     */
    private final TitleBarBaseView baseView = new TitleBarBaseView();
    private TitleBarFactory titleBarFactory;
    private TitleBarClickListener clickListener;

    public YxTitleContainer(Context context) {
        this(context, null);
    }

    public YxTitleContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        RelativeLayout titleBar = new RelativeLayout(context);
        // Sizes are in dp: 44dp is 132px at density 3.
        addView(titleBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));

        ImageView iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.CENTER);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams((int) (44 * density), ViewGroup.LayoutParams.MATCH_PARENT);
        titleBar.addView(iconView, iconParams);
        // A set listener's onBack takes over the icon; with none, a tap finishes the hosting
        // activity if the context is one, and does nothing otherwise.
        iconView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onBack();
            } else if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });

        TextView titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.BLACK);
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Centred in the whole bar rather than between the icon and the right side.
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleBar.addView(titleView, titleParams);

        LinearLayout rightContainer = new LinearLayout(context);
        rightContainer.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        titleBar.addView(rightContainer, rightParams);

        baseView.setTitleBar(titleBar);
        baseView.setIconView(iconView);
        // The icon serves as both icon and left view, and the right container as both container
        // and right view, so either role refers to the same view.
        baseView.setLeftView(iconView);
        baseView.setTitleView(titleView);
        baseView.setRightContainer(rightContainer);
        baseView.setRightView(rightContainer);
        // A bar declared in a layout has a text action on the right (type B_1) until another type is set.
        createTitleBar(BTitleBarFactory.class, TitleBarType.B_1);
        // The layout's title (titleContainer_title) until the code's setTitle replaces it.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.YxTitleContainer);
        // With no attrs or no such attribute getString gives null, which setText shows as empty
        // text.
        titleView.setText(a.getString(R.styleable.YxTitleContainer_titleContainer_title));
        a.recycle();
    }

    public <T extends TitleBarFactory> T createTitleBar(Class<T> factoryClass, TitleBarType type) {
        T factory;
        try {
            // newInstance needs a public no-argument constructor; any failure is rethrown as
            // IllegalArgumentException with the cause kept.
            factory = factoryClass.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        // Clears the right side first so the new factory's views are not added next to the
        // previous factory's.
        baseView.getRightContainer().removeAllViews();
        factory.setContext(getContext());
        factory.setBaseView(baseView);
        factory.setType(type);
        // Passes the listener set so far, so a listener set before a type change still reaches the
        // new factory.
        factory.setClickListener(clickListener);
        factory.showViews();
        titleBarFactory = factory;
        return factory;
    }

    /** Type number as in TitleBarType: the tens digit picks the factory A to G. */
    public void setTitleBarType(int value) {
        for (TitleBarType type : TitleBarType.values()) {
            if (type.getValue() == value) {
                // Values of 10 and over use their tens digit, smaller ones the value itself: 23
                // gives index 1, BTitleBarFactory, and 5 gives ETitleBarFactory. A value matching
                // no TitleBarType changes nothing.
                int group = value >= 10 ? value / 10 : value;
                Class<? extends TitleBarFactory>[] factories = new Class[]{ATitleBarFactory.class, BTitleBarFactory.class,
                        CTitleBarFactory.class, DTitleBarFactory.class, ETitleBarFactory.class, FTitleBarFactory.class, GTitleBarFactory.class};
                createTitleBar(factories[group - 1], type);
                return;
            }
        }
    }

    public void setOnTitleBarClickListener(TitleBarClickListener listener) {
        // Kept for factories created later and passed to the current factory now.
        this.clickListener = listener;
        titleBarFactory.setClickListener(listener);
    }

    public void setTitle(String title) {
        titleBarFactory.setTitle(title);
    }

    public TitleBarFactory getTitleBarFactory() {
        return titleBarFactory;
    }

    public TitleBarBaseView getBaseView() {
        return baseView;
    }
}
