/*
 * Hosts the member upgrade web page in an AdvancedWebView, with a share button and a JavaScript
 * bridge. The URL comes from the intent's "url" extra. initViews sets up the title bar, the
 * WebView settings and the user agent. It then loads the URL only when the network is up and the
 * URL passes ShieldUtil or the shield is off. The "HFS" bridge is attached only for allowed URLs.
 * Through it the page can open the upgrade help page, move MemberUpgrade to steps 2 to 4, or
 * reload user info and set step 5. The reloaded user info arrives in showUserInfo.
 */
package com.allalix.user.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.allalix.hfs.Constants;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.h5.CommonJsInterface;
import com.allalix.hfs.h5.WebViewActivity;
import com.allalix.hfs.mine.contract.UserCenterContract;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.hfs.utils.YxWebViewClient;
import com.allalix.hfs.utils.share.YxShareUtils;
import com.allalix.ui.AdvancedWebView;
import com.allalix.ui.BrowserProgressBar;
import com.allalix.ui.YxTitleBar;
import com.allalix.user.R;
import com.allalix.user.mine.entity.MemberUpgrade;
import com.allalix.user.mine.presenter.MinePresenter;
import com.allalix.utils.NetWorkStateUtils;
import com.allalix.yxrequest.userCenter.entity.UserSnapshot;

import java.io.Serializable;

@Deprecated
public class MemberUpgradeActivity extends BaseActivity implements UserCenterContract.MineView {
    private static final String TAG = "MemberUpgradeActivity";

    /**
     * 是否开启调试模式？
     */
    private static final boolean DEBUG = false;

    public static final String URL_KEY = "url";
    public static final String JS_INTERFACE_NAME = "HFS";

    private String url;

    private AdvancedWebView webView;
    private BrowserProgressBar progressBar;
    private View noNetworkView;
    private YxShareUtils shareUtils;
    private String shareTitle;

    private MinePresenter presenter;
    private WebViewClient webViewClient;
    private String currentStatus = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created first because the bridge's upgradeFourth calls it.
        presenter = new MinePresenter(this);
        setContentView(R.layout.activity_webview);
        // The URL must be read before initViews, which checks and loads it.
        loadUrlFromIntent();
        initViews();
    }

    /**
     * 从传参中读取要加载的URL
     */
    private void loadUrlFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // url stays null when there is no intent or no extra.
            url = intent.getStringExtra(URL_KEY);
        }
    }

    private void initViews() {
        YxTitleBar titleBar = findViewById(R.id.title);
        titleBar.setLeftButton(R.drawable.nav_button_back2_selector, new YxTitleBar.OnLeftButtonClickListener() {

            @Override
            public void onLeftClick(View leftTextView) {
                finish();
            }
        });
        titleBar.setRightButton(R.drawable.nav_button_share_selector, new YxTitleBar.OnRightButtonClickListener() {
            @Override
            public void onRightClick(View rightButton) {
                // The share helper is created on the first tap and reused after that.
                if (shareUtils == null) {
                    shareUtils = new YxShareUtils(MemberUpgradeActivity.this);
                }
                shareUtils.showShareDialog(new YxShareUtils.ShareClickCallBack() {
                    @Override
                    public void onShareClick(SHARE_MEDIA medie) {
                        // The chosen platform is not passed on; every option shares the same text,
                        // title, logo and shareUpgrade.html link.
                        shareUtils.shareContent("提供更好的服务让学生有效提分，里面还有活动福利哦~",
                                "好分数会员全面升级!", R.drawable.share_logo,
                                Constants.buildWebUrl("shareUpgrade.html"));
                    }
                });
            }
        });

        titleBar.setTitle("会员升级");

        webView = findViewById(R.id.webview);
        webView.setCookiesEnabled(true);
        webView.setThirdPartyCookiesEnabled(true);
        // Pages may not load http resources into https content.
        webView.setMixedContentAllowed(false);
        progressBar = findViewById(R.id.browser_progress_bar);//设置进度条
        noNetworkView = findViewById(R.id.rl_no_network_webview);//获取无网络连接的布局
        WebSettings setting = webView.getSettings();
        setting.setTextSize(WebSettings.TextSize.NORMAL);
        setting.setJavaScriptEnabled(true);//加载js
        setting.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        setting.setDefaultTextEncodingName("UTF-8");// 设置字符编码
        // LOAD_NO_CACHE fetches from the network each time instead of using cached pages.
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);// 设置缓存策略
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);// 设置布局算法
        String userAgentString = setting.getUserAgentString();
        // Appends HFS_XS for the student client and HFS_JZ otherwise, so the page can tell which
        // client loaded it.
        if (HfsCommonPref.isStudentClient()) {
            setting.setUserAgentString(userAgentString + "HFS_XS");
        } else {
            setting.setUserAgentString(userAgentString + "HFS_JZ");
        }

        // Without a network the page is not loaded and the no-network layout is shown instead.
        if (!NetWorkStateUtils.isNetworkAvailable(getApplication())) {
            webView.setVisibility(View.GONE);
            noNetworkView.setVisibility(View.VISIBLE);
        } else {
            // A URL that is not allowed while the shield is on is not loaded and shows the same
            // no-network layout.
            if (ShieldUtil.isAllowedUrl(url) || !ShieldUtil.isShieldEnabled()) {
                webView.setVisibility(View.VISIBLE);
                noNetworkView.setVisibility(View.GONE);
                webView.loadUrl(url);
            } else {
                webView.setVisibility(View.GONE);
                noNetworkView.setVisibility(View.VISIBLE);
            }

        }
        // This depends only on the URL check: with the shield off, a URL that is not allowed still
        // loads but gets no bridge.
        if (ShieldUtil.isAllowedUrl(url)) {
            webView.addJavascriptInterface(new NewWebviewOpenJsInterface(this, webView), JS_INTERFACE_NAME);
        }

        webViewClient = new YxWebViewClient(progressBar);
        webView.setWebViewClient(webViewClient);
    }

    @Override
    public void showUserInfo(UserSnapshot account) {
        HfsCommonPref.saveUserSnapshot(account);
    }

    /**
     * Static nested class, so it keeps no implicit outer reference; it reaches the activity
     * through mContext instead.
     */
    private static class NewWebviewOpenJsInterface extends CommonJsInterface implements Serializable {

        MemberUpgradeActivity mContext;

        public NewWebviewOpenJsInterface(
                BaseActivity context, WebView webView) {
            super(context, webView);
            // Any BaseActivity other than MemberUpgradeActivity makes this cast throw
            // ClassCastException.
            mContext = (MemberUpgradeActivity) context;
        }

        @JavascriptInterface
        @Override
        public void open(String url) {
            // The url argument from the page is ignored; this always opens the #/upgradeHelp page
            // with a fixed title.
            Intent intent = new Intent();
            intent.setClass(mContext, WebViewActivity.class);
            intent.putExtra("url", Constants.buildWebUrl("#/upgradeHelp"));
            intent.putExtra("title", "会员升级说明");
            mContext.startActivity(intent);
        }

        @JavascriptInterface
        @Override
        public void upgradeFirst() {
            // The first, second and third upgrade actions navigate with steps 2, 3 and 4.
            MemberUpgrade.getInstance().navigateToMain(mContext, 2);
        }

        @JavascriptInterface
        @Override
        public void upgradeSecond() {
            MemberUpgrade.getInstance().navigateToMain(mContext, 3);
        }

        @JavascriptInterface
        @Override
        public void upgradeThird() {
            MemberUpgrade.getInstance().navigateToMain(mContext, 4);
        }

        @JavascriptInterface
        @Override
        public void upgradeFourth() {
            // The fourth action does not navigate; it reloads user info, which then reaches
            // showUserInfo, and records step 5.
            mContext.presenter.loadUserInfo();
            MemberUpgrade.getInstance().setCurrentStep(5);
        }
    }
}
