/*
 * Places an empty-state or error placeholder, a message and an icon, into an Activity or a
 * Fragment. attach chooses by type. For an Activity it searches the content view for the first
 * title bar and lays the placeholder over the whole content, with a spacer as tall as the title
 * bar so the title stays visible. For a Fragment it clears the fragment's root view and puts the
 * placeholder in its place. The show methods only set the text and icon on the views found while
 * attaching, so they do nothing before a successful attach.
 */
package com.allalix.ui.nodata;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allalix.ui.R;
import com.allalix.ui.YxDisplayUtil;
import com.allalix.ui.YxTitleBar;
import com.allalix.ui.titlebarfactory.YxTitleContainer;

import java.util.ArrayList;
import java.util.List;

public class NoDataView {
    private TextView messageView;
    private ImageView iconView;
    /**
     * Used only by showCustom, where null shows as an empty message.
     */
    private String text;
    private int imageRes;


    public NoDataView() {
    }

    public NoDataView(String text, int imageRes) {
        this.text = text;
        this.imageRes = imageRes;
    }


    public NoDataView(Object object) {
        attach(object);
    }

    /**
     * Any other object type, or a Fragment whose view is not created yet, leaves the placeholder
     * unattached.
     */
    public final NoDataView attach(Object object) {
        if (object instanceof Activity) {
            attachToActivity((Activity) object);
        } else if (object instanceof Fragment) {
            attachToFragment(((Fragment) object).getView());
        } else if (object instanceof android.app.Fragment) {
            // A framework android.app.Fragment is handled like the support Fragment.
            attachToFragment(((android.app.Fragment) object).getView());
        }
        return this;
    }

    // Names the callers use for attach and the quick states below.
    public final NoDataView with(Object object) { return attach(object); }
    public final NoDataView bind(Object object) { return attach(object); }
    public final NoDataView attachTo(Object object) { return attach(object); }
    public void show() { showCustom(); }
    public void showError() { showNetworkError(); }
    public void showEmpty() { showNoData(); }

    /*********************************
     * 一些快速方法
     **********************************/
    public void showNetworkError() {
        // Each quick state sets a fixed message and drawable; the null check makes it a no-op when
        // no placeholder was attached.
        if (messageView != null && iconView != null) {
            messageView.setText("请检查网络");
            iconView.setImageResource(R.drawable.img_wuwangluo);
        }
    }

    public void showNoCourse() {
        if (messageView != null && iconView != null) {
            messageView.setText("暂无课程");
            iconView.setImageResource(R.drawable.img_wukecheng);
        }
    }

    public void showNoDataMine() {
        if (messageView != null && iconView != null) {
            messageView.setText("暂无数据");
            iconView.setImageResource(R.drawable.mine_img_wushuju);
        }
    }

    public void showNoData() {
        if (messageView != null && iconView != null) {
            messageView.setText("暂无数据");
            iconView.setImageResource(R.drawable.img_wushuju);
        }
    }

    public void showCustom() {
        if (messageView != null && iconView != null) {
            // Uses the values from the constructor or the setters; changing them later needs
            // another showCustom call to reach the screen.
            messageView.setText(text == null ? "" : text);
            iconView.setImageResource(imageRes);
        }
    }

    /***********************************************************************************************
     * Configuration
     **********************************************************************************************/


    public NoDataView setText(String text) {
        this.text = text;
        return this;
    }

    public NoDataView setImageRes(int imageRes) {
        this.imageRes = imageRes;
        return this;
    }



    /**

     * Inner
     **********************************************************************************************/
    /**
     * 由于事先并不知道TitleBar，我们需要遍历查找默认的TitleBar
     */
    private void attachToActivity(Activity activity) {
        // The first child of the content FrameLayout is the activity's own layout; if no layout is
        // set yet, nothing is attached.
        FrameLayout root = (FrameLayout) activity.getWindow().getDecorView()
                .findViewById(android.R.id.content);
        ViewGroup rootView = (ViewGroup) root.getChildAt(0);
        if(rootView == null){
            return;
        }
        List<View> childViews = collectChildViews(rootView);
        // The first match in depth-first order wins, and a YxTitleContainer is matched by the
        // title view of its base view rather than by itself. If no title bar is found, no
        // placeholder is added.
        for (View view : childViews) {
            if (view instanceof YxTitleContainer) {//如果是titlebarfactory
                View titleBar = ((YxTitleContainer) view).getBaseView().getTitleView();
                addOverTitle(root, titleBar);
                break;
            } else if (view instanceof YxTitleBar) {
                addOverTitle(root, view);
                break;
            }
        }
    }

    /**
     * Lists all descendants, each child followed by its own subtree: for root {A {B}, C} the
     * result is [A, B, C].
     */
    private List<View> collectChildViews(View view) {
        List<View> result = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childView = viewGroup.getChildAt(i);
                result.add(childView);
                result.addAll(collectChildViews(childView));
            }
        }
        return result;
    }

    /**
     * Skips the search and uses the given title bar; a null title bar adds nothing.
     */
    public void attachToActivity(Activity activity, View titleBarView) {
        if (titleBarView == null) {
            return;
        }
        FrameLayout root = (FrameLayout) activity.getWindow().getDecorView()
                .findViewById(android.R.id.content);
        addOverTitle(root, titleBarView);
    }


    /**
     * Public form that also chooses transparent mode, which attach always passes as false.
     */
    public NoDataView attachToFragment(android.support.v4.app.Fragment fragment,boolean isTransparent) {
        replaceFragmentContent(fragment,isTransparent);
        return this;
    }

    private void attachToFragment(View fragmentView) {
        ViewGroup fragmentRoot = (ViewGroup) fragmentView;
        if (fragmentRoot == null) {
            return;
        }
        fragmentRoot.removeAllViews();//将原来的Fragment内容全部删除
        addNoDataView(fragmentRoot,false);
    }

    private void replaceFragmentContent(android.support.v4.app.Fragment fragment,boolean isTransparent) {
        ViewGroup fragmentRoot = (ViewGroup) fragment.getView();
        if (fragmentRoot == null) {
            return;
        }
        fragmentRoot.removeAllViews();//将原来的Fragment内容全部删除
        addNoDataView(fragmentRoot,isTransparent);
    }


    /**
     * Each call inflates a new layer, adds it over root and points messageView and iconView at it.
     * Attaching twice leaves two layers, and only the newest one responds to show calls.
     */
    private void addOverTitle(ViewGroup root, final View titleBarView) {
        if (titleBarView == null) {
            return;
        }
        View view = LayoutInflater.from(root.getContext()).inflate(R.layout.view_nodata_activity, null);
        final  View transparentView =  view.findViewById(R.id.transparentView);
        messageView = (TextView) view.findViewById(R.id.noDataMessage);
        iconView = (ImageView) view.findViewById(R.id.noDataIcon);


        // A YxTitleBar gets a fixed 45 dp spacer. Other title views are measured after the first
        // layout pass, since getHeight is 0 before that; a 56 px title gives a 56 px spacer.
        if(titleBarView instanceof YxTitleBar) {
            ViewGroup.LayoutParams params = transparentView.getLayoutParams();
            params.height = YxDisplayUtil.dpToPx(root.getContext(), 45);
            transparentView.setLayoutParams(params);
        }else {
            titleBarView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewGroup.LayoutParams params = transparentView.getLayoutParams();
                    params.height = titleBarView.getHeight();//将内容面板向下移动，保留出 自定义标题栏的空间
                    transparentView.setLayoutParams(params);
                    // Removing the listener makes the height copy run only once, so later changes
                    // to the title height are not followed.
                    titleBarView.getViewTreeObserver().removeGlobalOnLayoutListener(this);//监听一次即可
                }
            });
        }

        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(view);//作为额外的一层添加到最顶部
    }

    private void addNoDataView(ViewGroup root,boolean isTransparent) {
        View view = LayoutInflater.from(root.getContext()).inflate(R.layout.view_nodata_activity, null);
        final  View overView =  view.findViewById(R.id.transparentView);
         LinearLayout contentView = (LinearLayout) view.findViewById(R.id.contentView);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)contentView.getLayoutParams();
        // Transparent mode zeroes the content's top margin and pads it 46 dp from the top instead;
        // otherwise the layout's own margin stays.
        if(isTransparent) {
            params.topMargin = YxDisplayUtil.dpToPx(root.getContext(), 0);
            contentView.setLayoutParams(params);
            contentView.setPadding(0,YxDisplayUtil.dpToPx(root.getContext(), 46),0,0);
        }
        // The spacer is set to GONE, so it takes no space in the fragment layout.
        overView.setVisibility(View.GONE);
        messageView = (TextView) view.findViewById(R.id.noDataMessage);
        iconView = (ImageView) view.findViewById(R.id.noDataIcon);


        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(view);//作为额外的一层添加到最顶部
    }

}
