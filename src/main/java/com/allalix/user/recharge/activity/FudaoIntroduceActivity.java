/*
 * Hosts a web page in a WebView, built from Constants.buildWebUrl with a fixed route fragment. The
 * WebView runs with JavaScript and DOM storage on and caching off, and its user agent carries a
 * suffix that tells a student client from any other. The page loads only when the network is up
 * and the URL passes the shield check or shielding is off. Otherwise a placeholder view and a
 * fallback title are shown instead. Page titles reported by the chrome client replace the title
 * bar text. Page script can close the screen through the bridge named "HFS".
 */
package com.allalix.user.recharge.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.allalix.hfs.Constants;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.h5.CommonJsInterface;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.hfs.utils.YxWebViewClient;
import com.allalix.ui.AdvancedWebView;
import com.allalix.ui.BrowserProgressBar;
import com.allalix.ui.YxTitleBar;
import com.allalix.user.R;
import com.allalix.utils.NetWorkStateUtils;

import java.io.Serializable;

public class FudaoIntroduceActivity extends BaseActivity {

    /**
     * Name under which the bridge object appears on the page's window object.
     */
    public static final String JS_INTERFACE_NAME = "HFS";
    /**
     * Last title shown; kept so that an empty title from the page leaves the previous text in
     * place.
     */
    private String title = "";
    private String url;
    private YxTitleBar titleBar;
    private AdvancedWebView webView;

    private WebViewClient webViewClient;
    private BrowserProgressBar progressBar;
    private View noNetworkView;

    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String _title) {
            super.onReceivedTitle(view, _title);
            // An empty page title keeps the earlier value, so the bar is reset to the last
            // non-empty or fallback text.
            if (!TextUtils.isEmpty(_title)) {
                title = _title;
            }
            titleBar.setTitle(title);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fudao_introduce);
        initWebView();
    }

    private void initWebView() {
        url = Constants.buildWebUrl("#/courseCustomOneToOne");
        titleBar = (YxTitleBar) findViewById(R.id.title);
        // Back first walks the WebView's history and closes the activity only when no earlier page
        // remains.
        titleBar.setLeftButton(R.drawable.nav_button_back2_selector, (YxTitleBar.OnLeftButtonClickListener) view -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                this.finish();
            }
        });
        webView = (AdvancedWebView) findViewById(com.allalix.hfs.R.id.webview);
        webView.setCookiesEnabled(true);
        webView.setThirdPartyCookiesEnabled(true);
        webView.setMixedContentAllowed(false);
        progressBar = (BrowserProgressBar) findViewById(com.allalix.hfs.R.id.browser_progress_bar);
        noNetworkView = findViewById(com.allalix.hfs.R.id.rl_no_network_webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // 设置字符编码
        webSettings.setDefaultTextEncodingName("UTF-8");
        // 不要缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // The suffix is appended with no separator, so a stock agent ending in "Safari/537.36"
        // becomes "Safari/537.36HFS_XS" on a student client.
        String ua = webSettings.getUserAgentString();
        if (HfsCommonPref.isStudentClient()) {
            webSettings.setUserAgentString(ua + "HFS_XS");
        } else {
            webSettings.setUserAgentString(ua + "HFS_JZ");
        }
        if (NetWorkStateUtils.isNetworkAvailable(HfsApp.getInstance())) {
            // Loads when the URL is allowed or shielding is disabled; with shielding on and the
            // URL rejected, the page shows "无效页面" and no request is made.
            if (ShieldUtil.isUrlAllowed(url) || !ShieldUtil.isShieldEnabled()) {
                webView.setVisibility(View.VISIBLE);
                noNetworkView.setVisibility(View.GONE);
                webView.loadUrl(url);
            } else {
                webView.setVisibility(View.GONE);
                noNetworkView.setVisibility(View.VISIBLE);
                title = "无效页面";
                titleBar.setTitle(title);
            }
        } else {
            webView.setVisibility(View.GONE);
            noNetworkView.setVisibility(View.VISIBLE);
            title = "没有网络";
            titleBar.setTitle(title);
        }
        // The bridge and both clients are attached on every path, whether or not a page was loaded
        // above.
        webView.addJavascriptInterface(new NewWebviewOpenJsInterface(this,webView),JS_INTERFACE_NAME);
        webViewClient = new YxWebViewClient(progressBar);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);
    }

    /**
     * Static, so it holds the activity only through mContext, which the constructor casts; passing
     * any other BaseActivity throws ClassCastException.
     */
    private static class NewWebviewOpenJsInterface extends CommonJsInterface implements Serializable{
        FudaoIntroduceActivity mContext;
        public NewWebviewOpenJsInterface(BaseActivity activity, WebView webView) {
            super(activity, webView);
            mContext = (FudaoIntroduceActivity) activity;
        }

        /**
         * Called from page script; reports RESULT_OK with no data and closes the activity.
         */
        @JavascriptInterface
        public void backPreviousPage() {
            mContext.setResult(RESULT_OK);
            mContext.finish();
        }


    }
}
