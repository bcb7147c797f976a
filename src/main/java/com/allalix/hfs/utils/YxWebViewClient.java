/*
 * Controls navigation inside the app's WebView and drives a BrowserProgressBar. An empty URL is
 * swallowed. While H5 blocking is on, a URL outside the own domains shows a toast and is stopped.
 * http and https load in the WebView, and any other scheme goes to the system as an ACTION_VIEW
 * intent. Each page start resets and starts the bar, and each page finish completes it.
 */
package com.allalix.hfs.utils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.allalix.log.LogUtils;
import com.allalix.ui.BrowserProgressBar;

public class YxWebViewClient extends WebViewClient {
    private static final String TAG = "YxWebViewClient";

    BrowserProgressBar progressBar;

    public YxWebViewClient(BrowserProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        if (TextUtils.isEmpty(url)) {
            // Returning true tells the WebView not to load this URL.
            return true;
        }

        String scheme = Uri.parse(url).getScheme();

        // Own-domain URLs skip the H5 check. Other URLs are blocked, with a toast, while the
        // shield is on.
        if (!ShieldUtil.isOwnDomainUrl(url)) {
            if (ShieldUtil.checkH5Shield(view.getContext())) {
                return true;
            }
        }

        if (scheme.equals("http") || scheme.equals("https")) {
            // The base WebViewClient returns false, so the WebView loads the page itself.
            return super.shouldOverrideUrlLoading(view, url);
        } else {
            //处理自定义scheme
            LogUtils.info("shouldOverrideUrlLoading", "处理自定义scheme");
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // NEW_TASK is needed because the WebView's context may not be an Activity.
                // SINGLE_TOP avoids stacking a second copy if the target is already on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                view.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                LogUtils.debug("shouldOverrideUrlLoading", e.getMessage());
            }
            // True is returned even when no app handles the scheme, so the WebView never tries to
            // load it.
            return true;
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        LogUtils.debug(TAG, "webview onPageStarted url : " + url);
        // Resetting first restarts the bar from the beginning on every page start, including
        // redirects.
        progressBar.reset();
        progressBar.startProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        LogUtils.debug(TAG, "webview onPageFinished url : " + url);
        // Completes the bar started in onPageStarted.
        progressBar.finishProgress();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Errors are only logged here; the page shown and the progress bar are left to the other
        // callbacks.
        LogUtils.debug(TAG, "errorCode: " + errorCode + " description: " + description + " failingUrl: " + failingUrl);
    }


}
