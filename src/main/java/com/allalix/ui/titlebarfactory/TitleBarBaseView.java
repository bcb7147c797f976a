/*
 * Holds the views of a title bar for the factories to act on, and each setter only stores a
 * reference. The factory reads these parts without null checks, so they must be set before any
 * factory method that uses them.
 */
package com.allalix.ui.titlebarfactory;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TitleBarBaseView {
    private View leftView;
    private View rightView;
    /**
     * This is the back icon, whose image is swapped by setTitleBarColor and setIconRes.
     */
    private ImageView iconView;
    private TextView titleView;
    /**
     * Inflated right-hand views are added here.
     */
    private LinearLayout rightContainer;
    /**
     * This view gets the background colour and hosts the centred switch view.
     */
    private RelativeLayout titleBar;

    public View getLeftView() {
        return leftView;
    }

    public void setLeftView(View leftView) {
        this.leftView = leftView;
    }

    public View getRightView() {
        return rightView;
    }

    public void setRightView(View rightView) {
        this.rightView = rightView;
    }

    public ImageView getIconView() {
        return iconView;
    }

    public void setIconView(ImageView iconView) {
        this.iconView = iconView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    public LinearLayout getRightContainer() {
        return rightContainer;
    }

    public void setRightContainer(LinearLayout rightContainer) {
        this.rightContainer = rightContainer;
    }

    public RelativeLayout getTitleBar() {
        return titleBar;
    }

    public void setTitleBar(RelativeLayout titleBar) {
        this.titleBar = titleBar;
    }
}
