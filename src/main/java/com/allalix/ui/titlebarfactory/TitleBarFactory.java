/*
 * Drives a title bar held in a TitleBarBaseView. A caller sets the context, base view and type,
 * and then showViews asks for the right view and the switch view. Subclasses that override
 * createRightView pass a layout to createRightView(int), which inflates it, adds it to the right
 * container and calls onViewCreated. The subclass uses that call to wire clicks and call
 * setTitleBarColor. The remaining methods are chainable setters on the base view's parts.
 */
package com.allalix.ui.titlebarfactory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.allalix.ui.R;

public class TitleBarFactory extends ITitleBar{
    /**
     * Holds the last view inflated by createRightView(int).
     */
    private View rightView;
    private Context context;
    private TitleBarBaseView baseView;
    private TitleBarType type;
    private TitleBarClickListener clickListener;

    /**
     * Each colour carries a colour resource id, which setTitleBarBackground applies as the bar
     * background.
     */
    public enum TitleBarColor{
        WHITE(R.color.c01), YELLOW(R.color.y04), RED(R.color.r01), BLUE(R.color.b01);
        private int value;

        TitleBarColor(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

    }

    public TitleBarType getType() {
        return type;
    }

    public void setType(TitleBarType type) {
        this.type = type;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public TitleBarBaseView getBaseView() {
        return baseView;
    }

    public void setBaseView(TitleBarBaseView view) {
        this.baseView = view;
    }

    @Override
    public View createView(Context context, int res) {
        return null;
    }

    /**
     * The right view is built first, then the switch view. The base versions of both only log and
     * return null, so a plain factory adds nothing.
     */
    public void showViews(){
        createRightView();
        createSwitchView();
    }

    public TitleBarClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public TitleBarFactory setClickListener(TitleBarClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public View createRightView(int layoutRes) {
        // Nothing is given as parent at inflate time, and addRightView supplies the layout params.
        // onViewCreated runs after attaching, so the subclass can find views and restyle the bar.
        rightView = LayoutInflater.from(context).inflate(layoutRes, null, false);
        addRightView(rightView);
        onViewCreated(rightView);
        return rightView;
    }

    public void onViewCreated(View view){

    }

    @Override
    public View createRightView(Context context) {
        return super.createRightView(context);
    }

    public void setTitleBarColor(TitleBarColor color){
        // WHITE uses the back2 icon and r11 title text and shows the base right view. RED, YELLOW
        // and BLUE use the back1 icon and c01 title text and hide it. Each colour sets the bar
        // background to its own resource.
        switch (color){
            case WHITE:
                baseView.getIconView().setImageResource(R.drawable.nav_button_back2_selector);
                baseView.getTitleView().setTextColor(context.getResources().getColor(R.color.r11));
                setTitleBarBackground(color.getValue());
                baseView.getRightView().setVisibility(View.VISIBLE);
            break;
            case RED:
            case YELLOW:
            case BLUE:
                baseView.getIconView().setImageResource(R.drawable.nav_button_back1_selector);
                baseView.getTitleView().setTextColor(context.getResources().getColor(R.color.c01));
                setTitleBarBackground(color.getValue());
                baseView.getRightView().setVisibility(View.GONE);
            break;
            default:
                setTitleBarBackground(TitleBarColor.WHITE.getValue());
            break;
        }
    }

    private TitleBarFactory addRightView(View rightView) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        baseView.getRightContainer().addView(rightView, params);
        return this;
    }

    /**
     * This takes a resource id, not an ARGB value, because it goes to setBackgroundResource. For
     * example, TitleBarColor.RED.getValue() yields R.color.r01.
     */
    public TitleBarFactory setTitleBarBackground(int colorValue){
        baseView.getTitleBar().setBackgroundResource(colorValue);
        return this;
    }


    @Override
    public TitleBarFactory setTitle(String title) {
        baseView.getTitleView().setText(title);
        return this;
    }

    public TitleBarFactory hideIcon() {
        baseView.getIconView().setVisibility(View.GONE);
        return this;
    }

    public TitleBarFactory showIcon() {
        baseView.getIconView().setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBarFactory hideRightContainer() {
        baseView.getRightContainer().setVisibility(View.GONE);
        return this;
    }

    public TitleBarFactory showRightContainer() {
        baseView.getRightContainer().setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBarFactory setIconRes(int resId) {
        // Zero is skipped because it is not a valid resource id, so the current icon stays.
        if (resId != 0){
            baseView.getIconView().setImageResource(resId);
        }
        return this;
    }

    public TitleBarFactory setRightViewHidden(boolean hidden) {
        baseView.getRightView().setVisibility(hidden?View.GONE:View.VISIBLE);
        return this;
    }


    /**
     * setLeftIcon and setLeftButtonIcon are aliases of setIconRes. The visibility aliases below
     * all end in showIcon or hideIcon.
     */
    public TitleBarFactory setLeftIcon(int resId) {
        return setIconRes(resId);
    }

    public TitleBarFactory setLeftButtonIcon(int resId) {
        return setIconRes(resId);
    }

    public TitleBarFactory setLeftIconVisible(boolean visible) {
        return visible ? showIcon() : hideIcon();
    }

    public TitleBarFactory setLeftButtonVisible(boolean visible) {
        return setLeftIconVisible(visible);
    }

    public TitleBarFactory setBackButtonVisible(boolean visible) {
        return setLeftIconVisible(visible);
    }

    public TitleBarFactory hideRightView() {
        return setRightViewHidden(true);
    }

    public TitleBarFactory showRightView() {
        return setRightViewHidden(false);
    }

    /**
     * Returns the base view holder, not the RelativeLayout bar itself.
     */
    public TitleBarBaseView getTitleBar() {
        return baseView;
    }
}
