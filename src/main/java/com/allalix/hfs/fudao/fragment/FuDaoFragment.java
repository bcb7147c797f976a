/*
 * Shows a web page in a WebView tab and connects its purchase button to native payment. After the
 * view exists, loadPage picks the URL. Student clients, and any client where
 * ShieldUtil.isShielded() is true, get the free page directly. Others first fetch a control config
 * whose landing page type chooses the fee page or the free page. refreshWebView then loads that
 * URL or shows the no-network view instead. The page calls toPay through the HFS script bridge,
 * which posts back to showPayDialog, and a successful payment shows a dialog and reloads the page.
 * A failed load is remembered and retried when the fragment is resumed or shown again.
 */
package com.allalix.hfs.fudao.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.allalix.hfs.Constants;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.R;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.event.BindSuccEvent;
import com.allalix.hfs.fudao.FuDaoActivityId;
import com.allalix.hfs.fudao.FuDaoPayHelper;
import com.allalix.hfs.fudao.FuDaoPaySuccessDialog;
import com.allalix.hfs.fudao.FuDaoTask;
import com.allalix.hfs.h5.CommonJsInterface;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.hfs.utils.YxWebViewClient;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.AdvancedWebView;
import com.allalix.ui.BrowserProgressBar;
import com.allalix.utils.NetWorkStateUtils;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.config.entity.ControlConfig;

import java.io.Serializable;
import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 辅导-一对一
 */
public abstract class FuDaoFragment extends BaseFragment {
    /**
     * Inflated only once and kept, so onCreateView hands back the same view tree on later calls.
     */
    private View rootView;
    protected FrameLayout rootLayout;
    private AdvancedWebView webView;
    private BrowserProgressBar progressBar;
    private View noNetworkView;
    private String url;
    private WebViewClient webViewClient;
    private FuDaoPayHelper payHelper;
    private NewWebviewOpenJsInterface jsInterface;

    /**
     * 记录网页加载情况
     */
    private boolean pageLoadFailed = false;
    /**
     * The bind-phone flow must be started with this request code for onActivityResult to resume
     * payment, and only BIND_SUCCESS_RESULT_CODE opens the pay flow.
     */
    public static final int BIND_PHONE_REQUEST_CODE = 100;
    public static final int BIND_SUCCESS_RESULT_CODE = 1;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_fu_dao, container, false);
            rootLayout = rootView.findViewById(R.id.mRootLayout);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initViews must run before loadPage, because loadPage can end in refreshWebView, which
        // uses webView and noNetworkView.
        initViews(view);
        loadPage();
    }

    /**
     * 加载页面
     */
    private void loadPage() {
        if (HfsCommonPref.isStudentClient()) {
            // The clientType number is appended after the hash route, so this URL ends in
            // "?clientType=1"; every other branch appends 2.
            url = Constants.buildWebUrl("#/fuDaoTabFree?clientType=") + 1;
            refreshWebView();
        } else if (ShieldUtil.isShielded()) {
            url = Constants.buildWebUrl("#/fuDaoTabFree?clientType=") + 2;
            refreshWebView();
        } else {
            // Only this branch waits on the network; url is set later, inside the callback.
            fetchControlConfig();
        }
    }

    /**
     * 拉取开关接口，动态拼接链接
     */
    private void fetchControlConfig() {
        // When the fragment is detached, nothing is fetched, url stays unchanged and no page
        // loads.
        if (getActivity() != null) {
            BaseActivity activity = (BaseActivity) getActivity();
            activity.showProgress();
            activity.addDisposable(new FuDaoTask().fetchControlConfig().subscribeWith(new YxSubscriber<YxHttpResult<ControlConfig>>() {
                @Override
                public void onSuccess(YxHttpResult<ControlConfig> result) {
                    activity.dismissProgress();
                    ControlConfig data = result.getData();
                    // A landing page type of 1 selects the fee course page; a missing config,
                    // missing tab info or any other type falls back to the free page.
                    if (data != null && data.getFdTabInfo() != null &&
                            data.getFdTabInfo().getLandingPageType() == 1) {
                        url = Constants.buildWebUrl("#/fudaoTabFeeCourse?clientType=") + 2;
                    } else {
                        url = Constants.buildWebUrl("#/fuDaoTabFree?clientType=") + 2;
                    }
                    refreshWebView();
                }
            }));
        }
    }

    private void initViews(View view) {
        webView = view.findViewById(R.id.webview);
        progressBar = view.findViewById(R.id.browser_progress_bar);
        noNetworkView = view.findViewById(R.id.rl_no_network_webview);

        webView.setCookiesEnabled(true);
        webView.setThirdPartyCookiesEnabled(true);
        webView.setMixedContentAllowed(false);

        WebSettings webViewSettings = webView.getSettings();
        webViewSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webViewSettings.setJavaScriptEnabled(true);
        webViewSettings.setDomStorageEnabled(true);
        webViewSettings.setDefaultTextEncodingName("UTF-8");
        // LOAD_NO_CACHE makes each load go to the network instead of the cache.
        webViewSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webViewSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        // The suffix is appended straight onto the default user agent with no separator, so the
        // page can tell a student client (HFS_XS) from any other (HFS_JZ).
        String ua = webViewSettings.getUserAgentString();
        if (HfsCommonPref.isStudentClient()) {
            webViewSettings.setUserAgentString(ua + "HFS_XS");
        } else {
            webViewSettings.setUserAgentString(ua + "HFS_JZ");
        }
        // getActivity() is cast to BaseActivity here and below, so the host activity must be one.
        jsInterface = new NewWebviewOpenJsInterface(this, (BaseActivity) getActivity(), webView);

        // Page scripts reach the bridge under the name HFS; toPay is the method this class adds to
        // it.
        webView.addJavascriptInterface(jsInterface, "HFS");
        webViewClient = new FudaoWebViewClient(progressBar);
        webView.setWebViewClient(webViewClient);

        // The lambda runs after a successful payment: it shows the success dialog and reloads the
        // WebView so the page shows the new purchase state at once.
        payHelper = new FuDaoPayHelper((BaseActivity) getActivity(), () -> {
            FuDaoPaySuccessDialog dialog = new FuDaoPaySuccessDialog(getActivity(), new FuDaoPaySuccessDialog.OnButtonClickListener() {
                @Override
                public void onButtonClick(int tag) {
                    // Only the contact button triggers an action here.
                    if (tag == FuDaoPaySuccessDialog.BUTTON_CONTACT) {
                        FuDaoPaySuccessDialog.openFuDaoMiniProgram(getActivity());
                    }
                }
            });
            dialog.show();

            //支付成功立即刷新h5支付状态
            if (webView != null) {
                webView.reload();
            }
        });
        // Routes the helper's bind-phone callback to the subclass's onLoginSuccess.
        payHelper.setOnBindPhoneListener(this::onLoginSuccess);

        payHelper.setActivityId(FuDaoActivityId.FUDAO_COURSE.getActivityId());
    }

    private void refreshWebView() {
        // When offline, no request is made; the no-network view replaces the WebView and url stays
        // set for a later call.
        if (NetWorkStateUtils.isNetworkConnected(getContext())) {
            webView.setVisibility(View.VISIBLE);
            noNetworkView.setVisibility(View.GONE);
            webView.loadUrl(url);
        } else {
            webView.setVisibility(View.GONE);
            noNetworkView.setVisibility(View.VISIBLE);
        }
    }

    //h5购买入口(js interface调用)
    public void showPayDialog() {
        // payHelper is null until initViews runs, so a call before then does nothing.
        if (payHelper != null) {
            payHelper.checkPhoneAndPay();
        }
    }

    /**
     * Subclasses decide what happens when the pay helper reports its bind-phone step.
     */
    protected abstract void onLoginSuccess();

    /**
     * Adds load-error tracking in pageLoadFailed on top of the base client's handling of the
     * progress bar.
     */
    private class FudaoWebViewClient extends YxWebViewClient {

        public FudaoWebViewClient(BrowserProgressBar browserProgressBar) {
            super(browserProgressBar);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Cleared at every page start, so only an error during the latest load leaves the flag
            // set.
            pageLoadFailed = false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Setting the flag makes onResume and onHiddenChanged reload the page later.
            pageLoadFailed = true;
        }
    }

    /**
     * Static, and holds the fragment only through a WeakReference, so the script bridge does not
     * keep the fragment reachable.
     */
    private static class NewWebviewOpenJsInterface extends CommonJsInterface implements Serializable {
        BaseActivity mContext;
        private WeakReference<FuDaoFragment> reference;


        public NewWebviewOpenJsInterface(FuDaoFragment fuDaoFragment, BaseActivity context, WebView view) {
            super(context, view);
            mContext = context;
            reference = new WeakReference<>(fuDaoFragment);
        }


        /**
         * Page scripts call this on a WebView background thread, so both branches post to the
         * WebView's thread before touching the UI. A user who is not verified gets the pay dialog,
         * and a verified user gets a toast saying the course was already bought.
         */
        @JavascriptInterface
        public void toPay(String str) {
            if (!HfsCommonPref.isUserVerified()) {
                mWebView.post(() -> reference.get().showPayDialog());
            } else {
                mWebView.post(() -> ToastUtils.showToast(mContext, "您已购买过好分数名师1对1提分课，请勿重复购买"));
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the tab becomes visible after a failed load; the webView check skips
        // calls made before initViews.
        if (!hidden && pageLoadFailed && webView != null) {
            reload();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Retries the same failed load on resume, under the same conditions as onHiddenChanged.
        if (pageLoadFailed && webView != null) {
            reload();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Payment resumes only after a successful bind and only once initViews has set
        // jsInterface.
        if (BIND_PHONE_REQUEST_CODE == requestCode) {
            if (resultCode == BIND_SUCCESS_RESULT_CODE && jsInterface != null) { //登陆成功并且绑定手机成功
                showPayDialog();
            }
        }
    }

    /**
     * Goes through loadPage rather than WebView.reload, so the URL is chosen again and, for the
     * config branch, the config is fetched again.
     */
    public void reload() {
        if (webView != null) {
            loadPage();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindSuccEvent(BindSuccEvent event) {
        // The isAdded check stops a reload while the fragment is not attached to an activity.
        if (isAdded()) {
            reload();
        }
    }

}
