/*
 * Supplies a right-hand button made of one icon. createRightView hands the type-A layout to the
 * base factory, which inflates it, adds it to the right container and then calls onViewCreated.
 * There the icon is found and wired to the listener's onRight, and the bar colour is picked from
 * the type, with white for any type not listed. setIconResource needs onViewCreated to have run
 * first.
 */
package com.allalix.ui.titlebarfactory;

import android.view.View;
import android.widget.ImageView;

import com.allalix.ui.R;

public class ATitleBarFactory extends TitleBarFactory {

    private ImageView iconView;

    @Override
    public View createRightView() {
        return super.createRightView(R.layout.view_titlebar_right_type_a);
    }

    @Override
    public void onViewCreated(View view) {
        iconView = view.findViewById(R.id.yx_btn_right_a);
        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so it may be set after the view is built.
                if (getClickListener() != null){
                    getClickListener().onRight();
                }
            }
        });
        switch (getType()){
            case A_1:
                setTitleBarColor(TitleBarColor.WHITE);
            break;
            case A_2:
                setTitleBarColor(TitleBarColor.RED);
            break;
            case A_3:
                setTitleBarColor(TitleBarColor.YELLOW);
            break;
            default:
                setTitleBarColor(TitleBarColor.WHITE);
            break;
        }
    }

    public ATitleBarFactory setIconResource(int id){
        iconView.setImageResource(id);
        return this;
    }

}
