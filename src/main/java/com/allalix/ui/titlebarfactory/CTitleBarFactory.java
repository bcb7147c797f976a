/*
 * Supplies a right-hand area in one of two layouts: a single text button, or a container holding a
 * text and an icon. onViewCreated runs after the base factory inflates the type-C layout. It finds
 * all four views, wires the three tappable ones to the listener and picks the layout by type.
 * setText and setIcon then route to whichever layout is visible, so they depend on that choice
 * already being made.
 */
package com.allalix.ui.titlebarfactory;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allalix.ui.R;

public class CTitleBarFactory extends TitleBarFactory{

    private TextView leftTextView;
    private ImageView iconView;
    private TextView rightTextView;
    private LinearLayout container;

    @Override
    public View createRightView() {
        return super.createRightView(R.layout.view_titlebar_right_type_c);
    }

    @Override
    public void onViewCreated(View view) {
        leftTextView = view.findViewById(R.id.yx_btn_right_c);
        iconView = view.findViewById(R.id.yx_btn_right_icon);
        rightTextView = view.findViewById(R.id.yx_btn_right_text);
        container = view.findViewById(R.id.yx_btn_right_container);
        // Taps map to callbacks this way: the single text reports onRight, the container icon
        // reports onRightEnd, and the container text reports onRightStart.
        leftTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getClickListener() != null){
                    getClickListener().onRight();
                }
            }
        });
        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getClickListener() != null){
                    getClickListener().onRightEnd();
                }
            }
        });
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getClickListener() != null){
                    getClickListener().onRightStart();
                }
            }
        });
        // C_2 hides the single text and shows the container on a red bar. C_1 and any other type
        // do the reverse on a white bar.
        switch (getType()){
            case C_1:
                leftTextView.setVisibility(View.VISIBLE);
                container.setVisibility(View.GONE);
                setTitleBarColor(TitleBarColor.WHITE);
            break;
            case C_2:
                leftTextView.setVisibility(View.GONE);
                container.setVisibility(View.VISIBLE);
                setTitleBarColor(TitleBarColor.RED);
            break;
            default:
                leftTextView.setVisibility(View.VISIBLE);
                container.setVisibility(View.GONE);
                setTitleBarColor(TitleBarColor.WHITE);
            break;
        }
    }

    public CTitleBarFactory setText(String text){
        // The visibility of the single text decides the target. Under C_1 the text goes to the
        // single text, and under C_2 it goes to the container's text.
        if (leftTextView.getVisibility() == View.VISIBLE){
            leftTextView.setText(text);
        }else{
            rightTextView.setText(text);
        }
        return this;
    }

    public CTitleBarFactory setRightTextColor(int color){
        rightTextView.setTextColor(color);
        return this;
    }

    public CTitleBarFactory setIcon(int resId){
        // With the single text shown, the drawable sits at the start side of that text at its own
        // intrinsic size. Otherwise it fills the container icon.
        if (leftTextView.getVisibility() == View.VISIBLE){
            leftTextView.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(resId),
                    null,
                    null,
                    null);
        }else{
            iconView.setImageResource(resId);
        }
        return this;
    }

}
