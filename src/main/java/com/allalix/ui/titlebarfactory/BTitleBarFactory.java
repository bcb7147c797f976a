/*
 * Supplies a right-hand text button. createRightView passes the type-B layout to the base factory,
 * which inflates and attaches it and then calls onViewCreated. That method finds the text view,
 * forwards taps to the listener's onRight, and styles the view by type. Every setter writes to
 * that text view, so each one needs onViewCreated to have run.
 */
package com.allalix.ui.titlebarfactory;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allalix.ui.R;
import com.allalix.ui.YxDisplayUtil;

public class BTitleBarFactory extends TitleBarFactory{

    private TextView textView;

    @Override
    public View createRightView() {
        return super.createRightView(R.layout.view_titlebar_right_type_b);
    }

    @Override
    public void onViewCreated(View view) {
        textView = view.findViewById(R.id.yx_btn_right_b);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getClickListener() != null){
                    getClickListener().onRight();
                }
            }
        });

        // Each type sets size, colour list and bar colour together. B_1, B_3 and B_4 use 17sp, and
        // B_2 uses 14sp. B_1 and B_2 use the b12 selector on a white bar, while B_3 on yellow and
        // B_4 on red use the b3 selector. Any other type gets B_1's look.
        switch (getType()){
            case B_1:
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
                textView.setTextColor(getContext().getResources().getColorStateList(R.drawable.yx_titlebar_b12_selector));
                setTitleBarColor(TitleBarColor.WHITE);
            break;
            case B_2:
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                textView.setTextColor(getContext().getResources().getColorStateList(R.drawable.yx_titlebar_b12_selector));
                setTitleBarColor(TitleBarColor.WHITE);
            break;
            case B_3:
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
                textView.setTextColor(getContext().getResources().getColorStateList(R.drawable.yx_titlebar_b3_selector));
                setTitleBarColor(TitleBarColor.YELLOW);
            break;
            case B_4:
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
                textView.setTextColor(getContext().getResources().getColorStateList(R.drawable.yx_titlebar_b3_selector));
                setTitleBarColor(TitleBarColor.RED);
            break;
            default:
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
                textView.setTextColor(getContext().getResources().getColorStateList(R.drawable.yx_titlebar_b12_selector));
                setTitleBarColor(TitleBarColor.WHITE);
            break;
        }
    }

    public BTitleBarFactory setText(String text){
        textView.setText(text);
        return this;
    }

    /**
     * A plain int colour replaces the state list set in onViewCreated, so pressed and other states
     * no longer change the colour.
     */
    public BTitleBarFactory setTextColor(int color){
        textView.setTextColor(color);
        return this;
    }

    /**
     * Width is passed through YxDisplayUtil.dp2px with the context before it is stored, and it
     * replaces only the width of the existing layout params.
     */
    private void setWidth(int width){
        ViewGroup.LayoutParams params = textView.getLayoutParams();
        params.width = YxDisplayUtil.dp2px(getContext(),width);
        textView.setLayoutParams(params);
    }


    /**
     * setActionText and setActionTextColor only forward to setText and setTextColor and return
     * this factory for chaining.
     */
    public BTitleBarFactory setActionText(String text) {
        return setText(text);
    }

    public BTitleBarFactory setActionTextColor(int color) {
        return setTextColor(color);
    }
}
