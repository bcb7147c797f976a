/*
 * Shows one web page in an activity with a title bar, an optional share button, file downloads,
 * fullscreen video and a JavaScript bridge, all configured from intent extras. onCreate and
 * onNewIntent both copy the extras into fields with readIntentExtras and then run initViews, which
 * wires the title bar, the web view, its clients and the pay helper. The fields title,
 * shareBadgeUrl, shareUtils, url and pageFrom are shared by the title bar listeners, the chrome
 * client and the bridge. A bridge call to toPay reaches showPayDialog; the helper's bind-phone
 * hook opens a dialog, and a successful bind result returns through onActivityResult to
 * showPayDialog again.
 */
package com.allalix.hfs.h5;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.allalix.hfs.Constants;
import com.allalix.hfs.DownloadTask;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.R;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.event.UniversityChangeEvent;
import com.allalix.hfs.fudao.FuDaoPayHelper;
import com.allalix.hfs.fudao.FuDaoPaySuccessDialog;
import com.allalix.hfs.fudao.SignUpDialogHelper;
import com.allalix.hfs.utils.BossStatisticsUtils;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.hfs.utils.YxWebViewClient;
import com.allalix.hfs.utils.share.YxShareUtils;
import com.allalix.log.LogUtils;
import com.allalix.permission.Granter;
import com.allalix.permission.callback.OnGrantedListener;
import com.allalix.ui.AdvancedWebView;
import com.allalix.ui.BrowserProgressBar;
import com.allalix.ui.YxTitleBar;
import com.allalix.utils.CaptureUtils;
import com.allalix.utils.NetWorkStateUtils;
import com.allalix.utils.ToastUtils;
import com.allalix.yxdnaui.AfdDialogsKt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

public class WebViewActivity extends BaseActivity {
    /**
     * Extra keys read by readIntentExtras; any caller launching this activity has to put its
     * values under these exact names.
     */
    public static final String URL_KEY = "url";
    public static final String TITLE_KEY = "title";
    public static final String BACK_MODE_KEY = "backMode";
    public static final String PAGETYPE_KEY = "mPageType";
    public static final String PAGE_FROM = "pageFrom";
    public static final String FUDAO_ACTIVITY_ID = "activityId";

    /**
     * Compared with pageFrom in sharePage: share clicks are logged to statistics only when the
     * page came from an ad and also supplied an h5 id.
     */
    public static final int FROM_AD = 1;
    /**
     * Page types: for type 1 the share listener is set but the button starts hidden until the page
     * calls showShare(true); type 2 shows the button at once and limits sharing to WeChat and
     * Moments.
     */
    public static final int UNIVERSITYDETAIL_PAGETYPE = 1;
    public static final int FUDAO_JOIN_WEIXIN_PAGE_TYPE = 2;
    /**
     * Result code from the bind-phone screen that makes onActivityResult retry the pay flow.
     */
    public static final int BIND_SUCCESS_RESULT_CODE = 1;
    private static final int BIND_PHONE_REQUEST_CODE = 100;
    private static final String TAG = WebViewActivity.class.getSimpleName();

    /**
     * Shared by both the black holder added to the decor view and the video view placed inside it.
     */
    protected static final FrameLayout.LayoutParams FULLSCREEN_LAYOUT_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Pages call the bridge methods through a global JavaScript object of this name.
     */
    public static final String JS_INTERFACE_NAME = "HFS";
    /**
     * customView is non-null only while fullscreen video is shown; it is set together with
     * fullscreenHolder and customViewCallback in showCustomView and cleared in hideCustomView.
     */
    private View customView;
    private FrameLayout fullscreenHolder;
    private WebChromeClient.CustomViewCallback customViewCallback;

    private YxTitleBar titleBar;
    private AdvancedWebView webView;
    /**
     * Never null after readIntentExtras; replaced by each non-empty page title and used as the
     * share title for page type 1.
     */
    private String title = "";
    private String url;
    private boolean backMode = false;
    private YxShareUtils shareUtils;
    /**
     * Set by the page through setShareBadgeUrl and passed as the share image; stays null if the
     * page never sets it.
     */
    private String shareBadgeUrl;
    private BrowserProgressBar progressBar;
    private View noNetworkView;
    private int pageType;

    private String stateFlag = "0";
    private int pageFrom;
    private WebViewClient webViewClient;
    private FuDaoPayHelper payHelper;
    private String fuDaoActivityId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initViews, which looks up its views; the extras must be
        // read first because initViews uses url, pageType and backMode.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        readIntentExtras();
        initViews();
    }

    /**
     * Read by the bridge's toPay so an id passed in the intent wins over the one the page sends.
     */
    public String getFuDaoActivityId() {
        return fuDaoActivityId;
    }

    /**
     * Does nothing when payHelper is null, that is before initViews has run.
     */
    public void setHelperActivityId(String activityId) {
        if (payHelper != null) {
            payHelper.setActivityId(activityId);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first so readIntentExtras reads the new extras rather than the
        // launch intent.
        setIntent(intent);
        LogUtils.log(TAG, "onNewIntent=" + intent);
        readIntentExtras();
        // Runs the whole setup again on the same views, replacing listeners, clients, the bridge
        // object and the pay helper, and loads the new url.
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the listeners before releasing the view; setting webView to null also makes the
        // null checks in onKeyDown and the sign-up callback skip it.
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

    /**
     * Missing extras fall back to defaults: title becomes "", backMode false, pageType and
     * pageFrom 0, while url and the activity id may stay null. With a null intent the previous
     * field values are kept.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra(URL_KEY);
            title = intent.getStringExtra(TITLE_KEY);
            if (TextUtils.isEmpty(title)) {
                title = "";
            }
            backMode = intent.getBooleanExtra(BACK_MODE_KEY, false);
            pageType = intent.getIntExtra(PAGETYPE_KEY, 0);
            pageFrom = intent.getIntExtra(PAGE_FROM, 0);
            fuDaoActivityId = intent.getStringExtra(FUDAO_ACTIVITY_ID);
        }

    }

    private void initViews() {
        titleBar = findViewById(R.id.title);
        // Same rule as the hardware back key in onKeyDown: backMode closes at once, otherwise
        // history is walked back before closing.
        titleBar.setLeftButton(R.drawable.nav_button_back2_selector, view -> {
            if (backMode) {
                finish();
            } else {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });

        if (pageType == UNIVERSITYDETAIL_PAGETYPE) {
            titleBar.setRightButton(R.drawable.nav_button_share_selector, view -> {
                if (shareUtils == null) {
                    shareUtils = new YxShareUtils(this);
                }
                shareUtils.showShareDialog(media -> shareUtils.shareContent(getString(R.string.share_content_university_detail),
                        title, shareBadgeUrl, webView.getUrl()));
            });
        }
        // Hidden for every page type here; only type 2 shows it again below, and other pages show
        // it via the bridge's showShare.
        titleBar.hideRightButton();

        // 辅导加群页：只分享到微信和朋友圈
        if (pageType == FUDAO_JOIN_WEIXIN_PAGE_TYPE) {
            titleBar.showRightButton();
            final List<SHARE_MEDIA> list = new ArrayList<>();
            list.add(SHARE_MEDIA.WEIXIN);
            list.add(SHARE_MEDIA.WEIXIN_CIRCLE);
            titleBar.setRightButton(R.drawable.nav_button_share_selector, view -> {
                if (shareUtils == null) {
                    shareUtils = new YxShareUtils(this);
                }
                shareUtils.showShareDialogForMedia(media -> shareUtils.shareContent(getString(R.string.share_content_fudao_join_detail),
                        getString(R.string.share_title_fudao_join), shareBadgeUrl, webView.getUrl()), list);
            });
        }

        webView = findViewById(R.id.webview);

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, final String userAgent,
                                        final String contentDisposition, final String mimetype,
                                        final long contentLength) {
                // Storage permissions are requested on each download; only onGranted is handled,
                // so the DownloadTask for the url starts only after a grant.
                Granter.with(WebViewActivity.this).permissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE).request(new OnGrantedListener() {
                    @Override
                    public void onGranted() {
                        new DownloadTask(WebViewActivity.this, null).execute(url);
                    }
                });
            }
        });

        webView.setCookiesEnabled(true);
        webView.setThirdPartyCookiesEnabled(true);
        webView.setMixedContentAllowed(false);

        progressBar = findViewById(R.id.browser_progress_bar);
        noNetworkView = findViewById(R.id.rl_no_network_webview);

        final WebSettings settings = webView.getSettings();
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // The suffix is appended with no space, so page code can find "HFS_XS" (student client) or
        // "HFS_JZ" (the other client) at the end of the agent.
        String ua = settings.getUserAgentString();
        if (HfsCommonPref.isStudentClient()) {
            settings.setUserAgentString(ua + "HFS_XS");
        } else {
            settings.setUserAgentString(ua + "HFS_JZ");
        }
        // Three outcomes: no network shows the error view titled "没有网络"; a network with the shield
        // on and the url not allowed shows the same view titled "无效页面" and never loads the url;
        // any other case loads the url.
        if (NetWorkStateUtils.isNetworkAvailable(HfsApp.getInstance())) {
            if (!ShieldUtil.isUrlAllowed(url) && ShieldUtil.isShieldOn()) {
                webView.setVisibility(View.GONE);
                noNetworkView.setVisibility(View.VISIBLE);
                title = "无效页面";
                titleBar.setTitle(title);
            } else {
                webView.setVisibility(View.VISIBLE);
                noNetworkView.setVisibility(View.GONE);
                webView.loadUrl(url);
            }
        } else {
            webView.setVisibility(View.GONE);
            noNetworkView.setVisibility(View.VISIBLE);
            title = "没有网络";
            titleBar.setTitle(title);
        }
        webView.addJavascriptInterface(new NewWebviewOpenJsInterface(this, webView), JS_INTERFACE_NAME);
        webViewClient = new YxWebViewClient(progressBar);
        webView.setWebViewClient(webViewClient);

        // Puts the intent title or the error title on the bar; a non-empty page title later
        // replaces it in onReceivedTitle.
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                if (!TextUtils.isEmpty(pageTitle)) {
                    titleBar.setTitle(pageTitle);
                    title = pageTitle;
                }
            }

            @Override
            public View getVideoLoadingProgressView() {
                // An empty full-size frame is returned as the loading view while video starts.
                FrameLayout frameLayout = new FrameLayout(WebViewActivity.this);
                frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;

            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                showCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }

        });

        // After sign-up the success dialog is shown (button 0 opens the mini program) and the page
        // is reloaded; the null check covers a web view already released in onDestroy.
        payHelper = new FuDaoPayHelper(this, new SignUpDialogHelper.OnSignUpResultInterceptor() {

            @Override
            public void onSignUpResult() {
                new FuDaoPaySuccessDialog(WebViewActivity.this, new FuDaoPaySuccessDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(int buttonIndex) {
                        if (buttonIndex == 0) {
                            FuDaoPaySuccessDialog.openFuDaoMiniProgram(WebViewActivity.this);
                        }
                    }
                }).show();
                if (webView != null) {
                    webView.reload();
                }
            }
        });
        payHelper.setOnBindPhoneListener(() -> showBindPhoneDialog());
    }

    protected void showBindPhoneDialog() {
        // Cancel only closes the dialog. OK logs the event, resolves the router path to a class
        // with LogisticsCenter.completion and starts it with an explicit intent for a result, so
        // onActivityResult receives BIND_PHONE_REQUEST_CODE.
        AfdDialogsKt.showDialog1a(this, dialogView1a -> {
            TextView textView = dialogView1a.findViewById(R.id.contentTv);
            textView.setGravity(Gravity.CENTER);
            dialogView1a.setContent("请先完善手机号，再尝试报名！");
            dialogView1a.setDialogTitle("完善手机号");
            dialogView1a.setCancelButton("取消", true, dialog -> {
                return Unit.INSTANCE;
            });
            dialogView1a.setOkButton("去完善", true, dialog -> {
                UmengEvent.onEvent(this, "uc_zhbd_Bsj");
                Postcard postcard = ARouter.getInstance().build("/user/activity/BindPhoneActivity");
                LogisticsCenter.completion(postcard);
                Intent intent = new Intent(this, postcard.getDestination());
                startActivityForResult(intent, BIND_PHONE_REQUEST_CODE);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        }).show();
    }

    private static class NewWebviewOpenJsInterface extends CommonJsInterface implements Serializable {

        WebViewActivity mContext;
        String mH5Id = "";

        public NewWebviewOpenJsInterface(BaseActivity activity, WebView webView) {
            super(activity, webView);
            this.mContext = (WebViewActivity) activity;
        }

        @JavascriptInterface
        @Override
        public void showShare(final boolean visible) {
            // Only visibility changes here; the click action comes from initViews or sharePage.
            mContext.titleBar.post(new Runnable() {
                @Override
                public void run() {
                    if (visible) {
                        mContext.titleBar.showRightButton();
                    } else {
                        mContext.titleBar.hideRightButton();
                    }
                }
            });
        }

        @Override
        @JavascriptInterface
        public void sharePage(String[] params) {
            // params must hold at least five entries or indexing throws. A sixth entry replaces
            // mH5Id; with only five entries the id from an earlier call stays in use.
            final String title = params[0];
            final String shareContent = params[1];
            final String shareImageUrl = params[2];
            final String shareUrl = params[3];
            // "true" shares a screenshot of the page instead of a link
            final String pageType = params[4];
            if (params.length > 5) {
                mH5Id = params[5];
            }
            LogUtils.log(pageType);
            mContext.titleBar.post(() -> {
                // Replaces the share button's click action without changing its visibility; all
                // values are captured now and used when the user taps.
                mContext.titleBar.setRightButton(R.drawable.nav_button_share_selector, v -> {
                    if (TextUtils.equals(mContext.url, Constants.buildWebUrl("#/shareTeacherWechat"))) {
                        UmengEvent.onEvent(mContext, "other_khfw_tjlswx_Bfx");
                    }
                    if (mContext.pageFrom == FROM_AD && !TextUtils.isEmpty(mH5Id)) {
                        BossStatisticsUtils.logH5ShareClick(mH5Id);
                    }
                    if (mContext.shareUtils == null) {
                        mContext.shareUtils = new YxShareUtils(mContext);
                    }
                    Object shareIcon = shareImageUrl;
                    if (TextUtils.isEmpty(shareImageUrl)) {
                        shareIcon = R.drawable.share_app_icon;
                    }
                    final Object icon = shareIcon;
                    mContext.shareUtils.showShareDialog(media -> {
                        if ("true".equals(pageType)) {
                            // In screenshot mode the page is captured when a medium is picked; a
                            // null capture shows a toast instead of sharing.
                            Bitmap bitmap = CaptureUtils.captureWebView(mWebView);
                            if (bitmap != null) {
                                mContext.shareUtils.shareContent("", "", bitmap, "");
                            } else {
                                ToastUtils.show(mContext, "分享失败，请再次尝试");
                            }
                        } else {
                            mContext.shareUtils.shareContent(shareContent, title, icon, shareUrl);
                        }
                    });
                });
            });

        }

        @Override
        @JavascriptInterface
        public void setShareBadgeUrl(String url) {
            LogUtils.log(TAG, "badgeUrl url : " + url);
            // Stored straight from the bridge thread; it is read later when the user taps the
            // share button.
            mContext.shareBadgeUrl = url;
        }

        @Override
        @JavascriptInterface
        public void targetChange(boolean finish) {
            // Posts an event carrying 1 and the page's finish flag to any subscribers.
            EventBus.getDefault().post(new UniversityChangeEvent(1, finish));
        }

        @JavascriptInterface
        public void toPay(String activityId) {
            // A user who already bought the one-to-one course only gets a toast; otherwise the
            // intent's activity id is preferred and the page's id is the fallback, then the pay
            // dialog is opened on the UI thread.
            if (HfsCommonPref.hasBoughtOneToOneCourse()) {
                mWebView.post(() -> ToastUtils.show(mContext, "您已购买过好分数名师1对1提分课，请勿重复购买"));
            } else {
                if (TextUtils.isEmpty(mContext.getFuDaoActivityId())) {
                    mContext.setHelperActivityId(activityId);
                } else {
                    mContext.setHelperActivityId(mContext.getFuDaoActivityId());
                }
                mWebView.post(() -> mContext.showPayDialog());
            }
        }
    }

    /**
     * A second request while video is shown is refused by hiding the new view at once. Otherwise
     * orientation follows the sensor, the video sits in a black holder on top of the decor view
     * and the window goes fullscreen.
     */
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        // 1. Stash the current state
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        View decorView = getWindow().getDecorView();
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullscreenHolder = new FullscreenHolder(this);
        fullscreenHolder.addView(view, FULLSCREEN_LAYOUT_PARAMS);
        decor.addView(fullscreenHolder, FULLSCREEN_LAYOUT_PARAMS);
        customView = view;
        setFullscreenFlag(false);//全屏显示
        customViewCallback = callback;
    }

    /**
     * Reverses showCustomView: forces portrait, clears fullscreen, removes the holder and notifies
     * WebView. Clearing customView lets onKeyDown fall back to normal back handling.
     */
    private void hideCustomView() {
        if (customView == null) {
            return;
        }
        // Hide the custom view.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//恢复竖屏

        setFullscreenFlag(true);
        // 3. Remove the custom view from the view hierarchy.
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenHolder);
        fullscreenHolder = null;
        customView = null;
        // 4. Call the custom view callback.
        customViewCallback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);
    }

    private void setFullscreenFlag(boolean fullscreen) {
        // setFlags takes a value and a mask: with the mask FLAG_FULLSCREEN, 0 clears the flag and
        // FLAG_FULLSCREEN sets it, e.g. setFullscreenFlag(false) sets it.
        int flag = fullscreen ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Order matters: leaving video comes first, then backMode, then page history. The finish
        // branches still fall through to the default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null) {
            if (customView != null) {  // 退出视频
                hideCustomView();
                return true;
            } else if (backMode) {
                finish();
            } else {
                if (webView.canGoBack()) {
                    webView.goBack();
                    return true;
                } else {
                    this.finish();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to the share SDK so its callbacks complete before this activity
        // checks for the bind-phone result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (BIND_PHONE_REQUEST_CODE == requestCode
                && resultCode == BIND_SUCCESS_RESULT_CODE) {
            showPayDialog();
        }
    }

    /**
     * Safe to call before initViews only in that it then does nothing; otherwise the pay helper
     * runs its phone check and pay.
     */
    public void showPayDialog() {
        if (payHelper != null) {
            payHelper.checkPhoneAndPay();
        }
    }

    /**
     * Its black background covers the page behind the video; onTouchEvent returning true consumes
     * touches its children leave unhandled, so they never reach the views beneath.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }
}
