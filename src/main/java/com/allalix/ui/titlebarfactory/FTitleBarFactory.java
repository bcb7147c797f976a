/*
 * Reuses the E switch header but puts the type-A icon layout on the right. Its onViewCreated
 * replaces E's without calling it, so the icon forwards taps to onRight and E's text view is not
 * looked up. setIconResource is the setter for this right view.
 */
package com.allalix.ui.titlebarfactory;

import android.view.View;
import android.widget.ImageView;

import com.allalix.ui.R;

public class FTitleBarFactory extends ETitleBarFactory {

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
                if (getClickListener() != null){
                    getClickListener().onRight();
                }
            }
        });
    }

    public FTitleBarFactory setIconResource(int id){
        iconView.setImageResource(id);
        return this;
    }

}
