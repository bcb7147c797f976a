/*
 * Provides a custom pull-to-refresh header for the refresh layout library, built from an inflated
 * layout with one image and one label. Its state callbacks switch the label between the pull and
 * release prompts. The refresh animation starts the animated image and shows a refreshing message.
 * When the refresh finishes, the header resets to the default image and hides its content; it
 * becomes visible again once the layout moves to None or PullDownToRefresh.
 */
package com.allalix.hfs.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.allalix.hfs.R;
import com.allalix.log.LogUtils;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.GlideUtil;

@SuppressLint("RestrictedApi")
public class HomePageHeader extends InternalAbstract implements RefreshHeader {


    private Context context;

    /**
     * The defaults are replaced in initView by 10dp values converted to pixels.
     */
    private int paddingTop = 20;
    private int paddingBottom = 20;
    /**
     * Returned from onFinish as the delay before the layout closes the header; 0 closes it at
     * once.
     */
    private int finishDelay = 0;
    private ViewGroup rootView;
    private ImageView imageView;
    private TextView textView;

    public HomePageHeader(Context context) {
        this(context, null);
    }

    public HomePageHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomePageHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);


    }

    private void initView(Context context) {
        this.context = context;
        paddingTop = CommonUtils.dp2px(context, 10);
        paddingBottom = CommonUtils.dp2px(context, 10);
        // Inflates into this view (attachToRoot true), so rootView is the header itself and hiding
        // it hides the whole header content.
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_custom_refresh_header, this, true);
        imageView = (ImageView) rootView.findViewById(R.id.refreshIv);
        textView = (TextView) rootView.findViewById(R.id.refreshTv);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an exact height from the layout, the vertical padding is dropped so the content
        // fits the given height; otherwise the 10dp top and bottom padding is applied before
        // measuring.
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            setPadding(getPaddingLeft(), 0, getPaddingRight(), 0);
        } else {
            setPadding(getPaddingLeft(), paddingTop, getPaddingRight(), paddingBottom);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Puts back the still image and hides the content so no leftover animation shows while the
        // header collapses; onStateChanged makes it visible again.
        imageView.setImageResource(R.drawable.home_img_sx_default);
        rootView.setVisibility(GONE);
        return finishDelay;
    }


    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {
        super.onInitialized(kernel, height, extendHeight);

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {
        super.onStartAnimator(refreshLayout, height, extendHeight);
        textView.setText("正在刷新");
        // Loads the animated refresh drawable through GlideUtil into the same ImageView that
        // onFinish and PullDownToRefresh reset to the still image.
        GlideUtil.loadImage(context, R.drawable.home_img_sx, imageView);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            // Visibility is restored on None and PullDownToRefresh because onFinish set the
            // content to GONE.
            case None:
                textView.setText("下拉刷新");
                rootView.setVisibility(VISIBLE);
                LogUtils.error("aaa", "None");
                break;
            case PullDownToRefresh:
                textView.setText("下拉刷新");
                imageView.setImageResource(R.drawable.home_img_sx_default);
                rootView.setVisibility(VISIBLE);
                LogUtils.error("aaa", "PullDownToRefresh");

                break;
            case Refreshing:
                LogUtils.error("aaa", "Refreshing");
                break;
            case RefreshReleased:
                LogUtils.error("aaa", "RefreshReleased");
                break;
            case ReleaseToRefresh:
                // Only the label changes on release-ready; the image keeps whatever the pull state
                // set.
                textView.setText("松手刷新");
                LogUtils.error("aaa", "ReleaseToRefresh");
                break;
            case Loading:
                LogUtils.error("aaa", "Loading");
                break;
        }

    }
}
