/*
 * Specialises the two-tab switch header for the D types. The base switch factory calls
 * setupSwitchView after binding the views. The super call there selects LEFT, which dispatches to
 * the override here, so the tab text colours are set from the start.
 */
package com.allalix.ui.titlebarfactory;

import android.view.View;

import com.allalix.ui.R;

public class DTitleBarFactory extends SwitchTitleBarFactory{

    @Override
    public View createSwitchView() {
        return super.createSwitchView();
    }

    @Override
    public void setupSwitchView(View view) {
        super.setupSwitchView(view);
        // D_1 and D_2 colour the underlines c01 on a red or yellow bar. Other types only get the
        // red bar.
        switch (getType()){
            case D_1:
                setLineColor(getContext().getResources().getColor(R.color.c01));
                setTitleBarColor(TitleBarColor.RED);
            break;
            case D_2:
                setLineColor(getContext().getResources().getColor(R.color.c01));
                setTitleBarColor(TitleBarColor.YELLOW);
            break;
            default:
                setTitleBarColor(TitleBarColor.RED);
            break;
        }
    }

    @Override
    public void setSelected(int position) {
        super.setSelected(position);
        // The chosen tab gets c01 text and the other tab gets c01_50.
        if (position != LEFT) {
            setSwitchTextColors(getContext().getResources().getColor(R.color.c01_50), getContext().getResources().getColor(R.color.c01));
        } else {
            setSwitchTextColors(getContext().getResources().getColor(R.color.c01), getContext().getResources().getColor(R.color.c01_50));
        }
    }

}
