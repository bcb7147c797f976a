/*
 * Adds a two-tab switch to the centre of the title bar in place of the title text.
 * createSwitchView inflates the layout, bindSwitchViews attaches it and caches its parts, and
 * setupSwitchView selects the left tab. Binding must come first because selecting touches the
 * cached underlines. Subclasses override setupSwitchView and setSelected to colour the tabs, and a
 * tab tap goes through setSelected before the listener hears of it.
 */
package com.allalix.ui.titlebarfactory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allalix.ui.R;

public class SwitchTitleBarFactory extends TitleBarFactory {
    /**
     * These are the tab positions passed to setSelected. Only LEFT is tested, so any other value
     * means the right tab.
     */
    public static final int LEFT = 0;
    public static final int RIGHT = 1;

    private TextView leftText;
    private TextView rightText;
    private TextView leftLine;
    private TextView rightLine;
    private TextView leftCircle;
    private TextView rightCircle;

    @Override
    public View createSwitchView() {
        // The view is inflated with no parent, so its layout params come from bindSwitchViews.
        View switchView = LayoutInflater.from(getContext()).inflate(R.layout.view_titlebar_switch, null, false);
        bindSwitchViews(switchView);
        setupSwitchView(switchView);
        return switchView;
    }

    public void setupSwitchView(View switchView) {
        setSelected(LEFT);
    }

    public TitleBarFactory bindSwitchViews(View view) {
        // This needs the base view to be set. The title text is hidden, and the switch is centred
        // in the bar, wrapping its width and filling the height.
        getBaseView().getTitleView().setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        getBaseView().getTitleBar().addView(view, params);
        leftText = view.findViewById(R.id.tv_title_text_left);
        rightText = view.findViewById(R.id.tv_title_text_right);
        leftLine = view.findViewById(R.id.tv_title_text_left_line);
        rightLine = view.findViewById(R.id.tv_title_text_right_line);
        leftCircle = view.findViewById(R.id.iv_left_text_circle);
        rightCircle = view.findViewById(R.id.iv_right_text_circle);
        // Both dots start hidden; setLeftCircleVisible and setRightCircleVisible show them.
        leftCircle.setVisibility(View.GONE);
        rightCircle.setVisibility(View.GONE);

        view.findViewById(R.id.rl_title_text_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is updated before the callback, so a listener sees the new tab
                // state.
                setSelected(LEFT);
                if (getClickListener() != null) {
                    getClickListener().onSwitchLeft();
                }

            }
        });
        view.findViewById(R.id.rl_title_text_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelected(RIGHT);
                if (getClickListener() != null) {
                    getClickListener().onSwitchRight();
                }
            }
        });
        return this;
    }

    public void setSelected(int position) {
        // Only the selected tab's underline is shown. For example, setSelected(RIGHT) and
        // setSelected(7) both show the right line and hide the left one.
        if (position == LEFT) {
            leftLine.setVisibility(View.VISIBLE);
            rightLine.setVisibility(View.GONE);
        } else {
            leftLine.setVisibility(View.GONE);
            rightLine.setVisibility(View.VISIBLE);
        }
    }

    public TitleBarFactory setSwitchTexts(String left, String right) {
        leftText.setText(left);
        rightText.setText(right);
        return this;
    }

    public TitleBarFactory setSwitchTextColors(int left, int right) {
        leftText.setTextColor(left);
        rightText.setTextColor(right);
        return this;
    }

    /**
     * One colour goes to both underlines, because visibility, not colour, marks the selected tab.
     */
    public TitleBarFactory setLineColor(int color) {
        leftLine.setBackgroundColor(color);
        rightLine.setBackgroundColor(color);
        return this;
    }

    public TitleBarFactory setLeftCircleColor(int color) {
        leftCircle.setBackgroundColor(color);
        return this;
    }

    public TitleBarFactory setRightCircleColor(int color) {
        rightCircle.setBackgroundColor(color);
        return this;
    }

    public TitleBarFactory setLeftCircleVisible(boolean b) {
        leftCircle.setVisibility(b?View.VISIBLE:View.GONE);
        return this;
    }

    public TitleBarFactory setRightCircleVisible(boolean b) {
        rightCircle.setVisibility(b?View.VISIBLE:View.GONE);
        return this;
    }

}
