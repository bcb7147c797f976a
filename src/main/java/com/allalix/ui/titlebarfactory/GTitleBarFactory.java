/*
 * Supplies a right-hand pair of icons. The base factory inflates the type-G layout and calls
 * onViewCreated, which finds both icons and makes this factory their single click listener. It
 * also sets a white bar for every type. onClick then tells the taps apart by view id.
 */
package com.allalix.ui.titlebarfactory;

import android.view.View;
import android.widget.ImageView;

import com.allalix.ui.R;

/**
 * GTitleBarFactory 2种ICON类型
 */

public class GTitleBarFactory extends TitleBarFactory implements View.OnClickListener {

    private ImageView startIcon;
    private ImageView endIcon;

    @Override
    public View createRightView() {
        return super.createRightView(R.layout.view_titlebar_right_type_g);
    }

    @Override
    public void onViewCreated(View view) {
        startIcon = view.findViewById(R.id.yx_btn_right_start_icon);
        endIcon = view.findViewById(R.id.yx_btn_right_end_icon);
        startIcon.setOnClickListener(this);
        endIcon.setOnClickListener(this);
        switch (getType()) {
            case G:
                setTitleBarColor(TitleBarColor.WHITE);
                break;
            default:
                setTitleBarColor(TitleBarColor.WHITE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (getClickListener() != null){
            int id = v.getId();
            if (id == R.id.yx_btn_right_start_icon) {
                getClickListener().onRightStart();
            } else if (id == R.id.yx_btn_right_end_icon) {
                getClickListener().onRightEnd();
            }
        }
    }

    /**
     * Both icons change together, so pass both ids each time.
     */
    public GTitleBarFactory setIcons(int startIconId, int endIconId){
        startIcon.setImageResource(startIconId);
        endIcon.setImageResource(endIconId);
        return this;
    }
}
