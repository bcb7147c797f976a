/*
 * Gathers WebView setup and teardown: the cookie switches go through CookieManager, the
 * mixed-content switch through this view's settings, and onScrollChanged reports each scroll step
 * as a delta to an optional callback. onDestroy or release must be the last call, since the view
 * is destroyed there.
 */
package com.allalix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView with switches for cookies and mixed content, a scroll callback, and release of its
 * resources when the page closes.
 */
public class AdvancedWebView extends WebView {

    public interface OnScrollChangedCallback {
        void onScroll(int dx, int dy);
    }

    private OnScrollChangedCallback scrollCallback;

    public AdvancedWebView(Context context) {
        super(context);
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCookiesEnabled(boolean enabled) {
        // CookieManager is shared by the process, so this switch affects every web view, not only
        // this one.
        CookieManager.getInstance().setAcceptCookie(enabled);
    }

    public void setThirdPartyCookiesEnabled(boolean enabled) {
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, enabled);
    }

    public void setMixedContentAllowed(boolean allowed) {
        getSettings().setMixedContentMode(allowed ? WebSettings.MIXED_CONTENT_ALWAYS_ALLOW : WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        this.scrollCallback = callback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollCallback != null) {
            // Reports the change since the previous position, e.g. moving from t 100 to t 140
            // gives dy 40.
            scrollCallback.onScroll(l - oldl, t - oldt);
        }
    }

    public void onDestroy() {
        release();
    }

    public void release() {
        // Stops loading, clears the page and child views, and destroys last; the view must not be
        // used after this.
        stopLoading();
        loadUrl("about:blank");
        removeAllViews();
        destroy();
    }
}
