/*
 * Shows a web page, whose URL comes from the launching intent, in a WebView, and lets that page
 * drive sharing through a JavaScript bridge registered under the name "HFS". Through the bridge,
 * the page shows or hides the share button and stores a badge URL and a score in this activity's
 * fields. Tapping share shows a progress indicator and asks the page for a screenshot, which the
 * page returns by calling setShareScreenShot. With no image, that method shares the WebView
 * itself; otherwise it decodes the base64 data URL on an IO thread and shares the bytes on the
 * main thread. Both onCreate and onNewIntent read the URL before initWebView runs, because
 * initWebView loads whatever pageUrl holds.
 */
package com.allalix.university.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.allalix.hfs.Constants;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.h5.CommonJsInterface;
import com.allalix.hfs.h5.WebViewActivity;
import com.allalix.hfs.utils.YxWebViewClient;
import com.allalix.hfs.utils.share.YxShareUtils;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.AdvancedWebView;
import com.allalix.ui.BrowserProgressBar;
import com.allalix.ui.titlebarfactory.BTitleBarFactory;
import com.allalix.ui.titlebarfactory.TitleBarClickListener;
import com.allalix.ui.titlebarfactory.YxTitleContainer;
import com.allalix.university.R;
import com.allalix.utils.APIUtils;
import com.allalix.utils.DateUtils;
import com.allalix.utils.NetWorkStateUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;

public class UniversityForecastActivity extends BaseActivity{

    public static final String URL_KEY = "url";
    public static final String JS_INTERFACE_NAME = "HFS";
    private static final String TAG = UniversityForecastActivity.class.getSimpleName();
    private static final boolean DEBUG = false;
    private WebViewClient webViewClient;
    private BrowserProgressBar progressBar;
    private AdvancedWebView webView;
    private String pageUrl;
    private YxShareUtils shareUtils;
    private View shareLayout;
    private View noNetworkView;
    /**
     * Written by the page through the bridge's setShareBadgeUrl.
     */
    private String shareBadgeUrl;
    /**
     * Goes into the share text; starts at "0" so the text still formats if the page never sends a
     * score.
     */
    private String shareForecastScore = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_university_forecast);
        setEventId("wd_gkyc_self_in");
        loadIntentUrl();
        initWebView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would still return the old intent and loadIntentUrl would
        // reload the previous URL.
        setIntent(intent);
        loadIntentUrl();
        // Runs the whole setup again: listeners, settings, the bridge and the client are all
        // registered anew for the new URL.
        initWebView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the clients and listener before destroying the WebView stops it from calling
        // back into this activity after teardown.
        if (webView != null) {
            webViewClient = null;
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.setDownloadListener(null);
            webView.onDestroy();
            webView = null;
        }
        if (shareUtils != null) {
            shareUtils = null;
        }
    }

    private void loadIntentUrl() {
        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is absent, pageUrl becomes null; if there is no intent at all, the
            // previous value is kept.
            pageUrl = intent.getStringExtra(URL_KEY);
        }
    }


    /**
     * Steps run in order: title bar, share button, WebView settings, then either loading the page
     * or showing the offline view, and finally the bridge and client.
     */
    private void initWebView() {
        YxTitleContainer titleContainer = (YxTitleContainer) findViewById(R.id.title);
        titleContainer.setOnTitleBarClickListener(new TitleBarClickListener() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onRight() {
                Intent intent = new Intent(UniversityForecastActivity.this, WebViewActivity.class);
                intent.putExtra("url", Constants.buildWebUrl("#/university/introduction"));
                startActivityWithEventId(intent, "wd_gkycsm_self_in");
            }
        });
        ((BTitleBarFactory) titleContainer.getTitleBarFactory()).setText("说明");

        shareLayout = findViewById(R.id.rl_share_university_forecast);
        // INVISIBLE keeps the share area's space in the layout while it is hidden, until the page
        // calls showShare(true).
        shareLayout.setVisibility(View.INVISIBLE);
        findViewById(R.id.ly_share_university_forecast).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share helper is created on the first tap and reused after that.
                if (shareUtils == null) {
                    shareUtils = new YxShareUtils(UniversityForecastActivity.this);
                }
                shareUtils.showShareDialog(new YxShareUtils.ShareClickCallBack() {
                    @Override
                    public void onShareClick(SHARE_MEDIA shareMedia) {
                        // The progress indicator is dismissed in the bridge's setShareScreenShot
                        // once the page answers.
                        showProgress("");
                        // On KitKat and later, evaluateJavascript is used; older versions use a
                        // javascript: URL. The return value is ignored because the screenshot
                        // comes back through the bridge.
                        if (APIUtils.hasKitKat()) {
                            webView.evaluateJavascript("javascript:HFS.getShareScreenShot()", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                }
                            });
                        }else {
                            webView.loadUrl("javascript:HFS.getShareScreenShot()");
                        }
                    }
                });
            }
        });

        webView = (AdvancedWebView) findViewById(R.id.webview);
        webView.setCookiesEnabled(true);
        webView.setThirdPartyCookiesEnabled(true);
        webView.setMixedContentAllowed(false);
        progressBar = (BrowserProgressBar) findViewById(R.id.browser_progress_bar);
        noNetworkView = findViewById(R.id.rl_no_network_webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        // A suffix chosen by the client type is appended to the default user agent string.
        String mUserAgent = webSettings.getUserAgentString();
        if (HfsCommonPref.isStudentClient()) {
            webSettings.setUserAgentString(mUserAgent + "HFS_XS");
        } else {
            webSettings.setUserAgentString(mUserAgent + "HFS_JZ");
        }

        // When offline, the page is not loaded and only the no-network view shows; nothing in this
        // file loads it later.
        if (NetWorkStateUtils.isNetworkAvailable(getApplication())) {
            webView.setVisibility(View.VISIBLE);
            noNetworkView.setVisibility(View.GONE);
            webView.loadUrl(pageUrl);
        } else {
            webView.setVisibility(View.GONE);
            noNetworkView.setVisibility(View.VISIBLE);
        }

        webView.addJavascriptInterface(new NewWebviewOpenJsInterface(this, webView), JS_INTERFACE_NAME);
        webViewClient = new YxWebViewClient(progressBar);
        webView.setWebViewClient(webViewClient);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share library, so that share flows started from the
        // share dialog can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The constructor casts its context, so it must be given a UniversityForecastActivity or it
     * throws ClassCastException.
     */
    private static class NewWebviewOpenJsInterface extends CommonJsInterface implements Serializable{
        UniversityForecastActivity mContext;

        public NewWebviewOpenJsInterface(BaseActivity context, WebView webView) {
            super(context, webView);
            mContext = (UniversityForecastActivity) context;
        }

        @JavascriptInterface
        @Override
        public void showShare(final boolean visible) {
            // JavascriptInterface methods run on a WebView background thread, so the visibility
            // change is posted to the UI thread.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    if (visible) {
                        mContext.shareLayout.setVisibility(View.VISIBLE);
                    } else {
                        mContext.shareLayout.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }

        @JavascriptInterface
        @Override
        public void setShareBadgeUrl(String url) {
            // A plain field write from the bridge thread; nothing is posted.
            mContext.shareBadgeUrl = url;
        }

        @JavascriptInterface
        @Override
        public void setShareForecastScore(String score) {
            mContext.shareForecastScore = score;
        }

        /**
         * Called by the page in answer to getShareScreenShot, passing a data URL of the
         * screenshot.
         */
        @JavascriptInterface
        public void setShareScreenShot(final String dataUrl) {
            final String shareContent = mContext.getString(R.string.share_content_forefast);
            final String date = DateUtils.formatDate(System.currentTimeMillis());
            // A null or empty dataUrl leads to sharing the WebView itself instead of an image.
            if (TextUtils.isEmpty(dataUrl)) {
                mContext.dismissProgress();
                // The share text is built from the string resource, today's formatted date and the
                // last score the page set, which is "0" if none was set.
                mContext.shareUtils.shareWebView(String.format(shareContent, date, mContext.shareForecastScore),
                        mContext.getString(R.string.university_forecast), mWebView);

            }else {
                mContext.addDisposable(Flowable.create(new FlowableOnSubscribe<byte[]>() {
                    @Override
                    public void subscribe(FlowableEmitter<byte[]> emitter) throws Exception {
                        String shareUrl = dataUrl;
                        // strip the data-URL prefix, keeping only the base64 payload
                        if (dataUrl.contains("base64,")) {
                            String tempUrl[] = dataUrl.split("base64,");
                            shareUrl = tempUrl[1];
                        }
                        // Base64.decode throws on malformed input; inside Flowable.create, that
                        // exception is delivered as an error, not to onSuccess.
                        byte[] bt = Base64.decode(shareUrl, Base64.DEFAULT);
                        emitter.onNext(bt);
                        emitter.onComplete();
                    }
                }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                        .observeOn(YxSchedulers.mainThread())
                        .subscribeWith(new YxSubscriber<byte[]>() {
                            @Override
                            public void onSuccess(byte[] bytes) {
                                mContext.dismissProgress();
                                // An empty decoded array shares nothing.
                                if (bytes != null && bytes.length > 0) {
                                    mContext.shareUtils.shareImageBytes(String.format(shareContent, date, mContext.shareForecastScore),
                                            mContext.getString(R.string.university_forecast), bytes);
                                }
                            }
                        }));
            }
        }
    }
}
