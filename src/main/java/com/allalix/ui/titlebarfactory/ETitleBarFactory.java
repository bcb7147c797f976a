/*
 * Combines the switch header with a right-hand text button. showViews builds the right view first,
 * and its onViewCreated wires the text to onRight. It then builds the switch view, whose setup
 * colours the underlines r01, sets a white bar and selects LEFT through the override here. setText
 * needs the right view to exist.
 */
package com.allalix.ui.titlebarfactory;

import android.view.View;
import android.widget.TextView;

import com.allalix.ui.R;

public class ETitleBarFactory extends SwitchTitleBarFactory{

    private TextView textView;

    @Override
    public View createSwitchView() {
        return super.createSwitchView();
    }

    @Override
    public View createRightView() {
        return super.createRightView(R.layout.view_titlebar_right_type_e);
    }

    @Override
    public void onViewCreated(View view) {
        textView = view.findViewById(R.id.yx_btn_right_e);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getClickListener() != null){
                    getClickListener().onRight();
                }
            }
        });
    }

    @Override
    public void setupSwitchView(View view) {
        super.setupSwitchView(view);
        setLineColor(getContext().getResources().getColor(R.color.r01));
        setTitleBarColor(TitleBarColor.WHITE);
    }

    @Override
    public void setSelected(int position) {
        super.setSelected(position);
        // The chosen tab's text is r11 and the other tab's is r09. Any position other than LEFT
        // counts as the right tab.
        if (position != LEFT) {
            setSwitchTextColors(getContext().getResources().getColor(R.color.r09), getContext().getResources().getColor(R.color.r11));
        } else {
            setSwitchTextColors(getContext().getResources().getColor(R.color.r11), getContext().getResources().getColor(R.color.r09));
        }
    }

    public ETitleBarFactory setText(String text){
        textView.setText(text);
        return this;
    }

}
