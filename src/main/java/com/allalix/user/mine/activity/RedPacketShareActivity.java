/*
 * Shows a red-packet sharing web page in a WebView and lets the page open a share dialog through a
 * JavaScript bridge. The page URL comes from the launching intent's url extra; when a new intent
 * arrives, the URL is read again and the whole view setup is repeated. The bridge hands share
 * requests to the UI thread, where a lazily created YxShareUtils shows the dialog and shares a
 * link built from the current user id and the page's coupon id. Share results returning through
 * onActivityResult are forwarded to the UMeng share API, and onDestroy detaches the clients and
 * releases the WebView.
 */
package com.allalix.user.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.allalix.hfs.Constants;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.R;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.h5.CommonJsInterface;
import com.allalix.hfs.utils.YxWebViewClient;
import com.allalix.hfs.utils.share.YxShareUtils;
import com.allalix.ui.AdvancedWebView;
import com.allalix.ui.BrowserProgressBar;
import com.allalix.ui.YxTitleBar;
import com.allalix.utils.NetWorkStateUtils;

import java.io.Serializable;

public class RedPacketShareActivity extends BaseActivity {
    /**
     * Intent extra key; a missing extra leaves url null.
     */
    public static final String URL_KEY = "url";
    /**
     * Same name as the literal passed to addJavascriptInterface, so pages reach the bridge through
     * the HFS object.
     */
    public static final String JS_INTERFACE_NAME = "HFS";
    private static final String TAG = "RedPacketShareActivity";
    private static final boolean DEBUG = false;
    private AdvancedWebView webView;
    private String url;
    private View noNetworkView;
    private BrowserProgressBar progressBar;
    private YxShareUtils shareUtils;
    private WebViewClient webViewClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        readUrlFromIntent();
        setupWebView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that readUrlFromIntent, which reads getIntent, sees the new URL
        // rather than the one the activity started with.
        setIntent(intent);
        readUrlFromIntent();
        setupWebView();
    }

    @Override
    public void onDestroy() {
        // Listeners are detached before release so that the WebView no longer references this
        // activity's client objects; webView is then nulled so a repeated call skips this block.
        super.onDestroy();
        if (webView != null) {
            webViewClient = null;
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.setDownloadListener(null);
            webView.release();
            webView = null;
        }
        if (shareUtils != null) {
            shareUtils = null;
        }
    }

    private void readUrlFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when the extra is absent, and loadUrl later receives
            // that null.
            url = intent.getStringExtra(URL_KEY);
        }
    }

    private void setupWebView() {
        YxTitleBar titleBar = (YxTitleBar) findViewById(R.id.title);
        titleBar.setLeftButton(R.drawable.nav_button_back2_selector,
                view -> finish());
        // The right button opens WalletActivity, and the left one just finishes this screen.
        titleBar.setRightText(R.string.mine_red_packets, view -> {
            Intent intent = new Intent(this, WalletActivity.class);
            startActivity(intent);
        });
        titleBar.setTitle("红包分享");
        webView = (AdvancedWebView) findViewById(R.id.webview);
        webView.setCookiesEnabled(true);
        webView.setThirdPartyCookiesEnabled(true);
        // With mixed content off, an HTTPS page here cannot load HTTP resources.
        webView.setMixedContentAllowed(false);
        progressBar = (BrowserProgressBar) findViewById(R.id.browser_progress_bar);
        noNetworkView = findViewById(R.id.rl_no_network_webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        // LOAD_NO_CACHE sends every load to the network, so the page never shows stale cached
        // content.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // The suffix appended to the stock user agent lets the page tell the clients apart: HFS_XS
        // when HfsCommonPref reports a student client, HFS_JZ otherwise.
        String userAgent = webSettings.getUserAgentString();
        if (HfsCommonPref.isStudentClient()) {
            webSettings.setUserAgentString(userAgent + "HFS_XS");
        } else {
            webSettings.setUserAgentString(userAgent + "HFS_JZ");
        }
        // Without a connection the page is not loaded at all, and only the no-network view is
        // shown.
        if (NetWorkStateUtils.isNetworkConnected(getApplication())) {
            webView.setVisibility(View.VISIBLE);
            noNetworkView.setVisibility(View.GONE);
            webView.loadUrl(url);
        } else {
            webView.setVisibility(View.GONE);
            noNetworkView.setVisibility(View.VISIBLE);
        }

        webView.addJavascriptInterface(new NewWebviewOpenJsInterface(this, webView), "HFS");
        // The client receives the progress bar and is kept in a field so that onDestroy can drop
        // it.
        webViewClient = new YxWebViewClient(progressBar);
        webView.setWebViewClient(webViewClient);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the UMeng share SDK finish share flows that return through another app's
        // result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Static, so it holds the activity only through mContext; the constructor's cast means it must
     * be built with a RedPacketShareActivity.
     */
    private static class NewWebviewOpenJsInterface extends CommonJsInterface
            implements Serializable {

        RedPacketShareActivity mContext;

        public NewWebviewOpenJsInterface(BaseActivity context, WebView webView) {
            super(context, webView);
            mContext = (RedPacketShareActivity) context;
        }

        @Override
        @JavascriptInterface
        public void shareRedPacket(String[] data) {
            // Expects at least three strings, in the order coupon id, share text, title; a shorter
            // array throws ArrayIndexOutOfBoundsException on the bridge thread.
            final String couponId = data[0];
            final String text = data[1];
            final String title = data[2];
            // JavascriptInterface methods run on a WebView background thread, so showing the
            // dialog is posted to the UI thread.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    // Created on the first share and reused afterwards; onDestroy clears it.
                    if (mContext.shareUtils == null) {
                        mContext.shareUtils = new YxShareUtils(mContext);
                    }
                    mContext.shareUtils.showLimitedShareDialog(
                            new YxShareUtils.ShareClickCallBack() {
                                @Override
                                public void onShareClick(SHARE_MEDIA share_media) {
                                    if (HfsApp.getInstance().isStudentClient()) {
                                        // The link template has its two placeholders replaced in
                                        // turn: with user id 42 and coupon id 7 the query becomes
                                        // u=42&g=7. Here the student check goes through HfsApp;
                                        // student clients share with share_app_icon and others
                                        // with share_logo, with the same title and text.
                                        mContext.shareUtils.shareContent(title, text, R.drawable
                                                        .share_app_icon,
                                                Constants.buildWebUrl(
                                                        "getRedPacket.html?u={userId}&g={couponId}")
                                                        .replaceFirst("\\{userId\\}",
                                                                HfsCommonPref.getUserId())
                                                        .replaceFirst("\\{couponId\\}",
                                                                couponId));
                                    } else {
                                        mContext.shareUtils.shareContent(title, text, R.drawable
                                                        .share_logo,
                                                Constants.buildWebUrl(
                                                        "getRedPacket.html?u={userId}&g={couponId}")
                                                        .replaceFirst("\\{userId\\}",
                                                                HfsCommonPref.getUserId())
                                                        .replaceFirst("\\{couponId\\}",
                                                                couponId));
                                    }

                                }
                            });
                }
            });

        }

        /**
         * Overridden with an empty body, so a page calling showShare has no effect on this screen.
         */
        @JavascriptInterface
        @Override
        public void showShare(boolean share) {
        }
    }

}
