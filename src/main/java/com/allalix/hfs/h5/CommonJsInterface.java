/*
 * Connects JavaScript in a WebView to native app actions. Each bridge method either opens a native
 * screen, reports an analytics event or hands data back to the page. Screens are opened by ARouter
 * path, through the LastExamApi or WebJsApi services, or by an explicit Intent. The activity and
 * WebView passed to the constructor are the shared state that every call reads. The WebView calls
 * bridge methods on its own background thread, so steps that reload the page, call loadUrl, show a
 * Toast or start an activity for a result are first moved to the main thread.
 */
package com.allalix.hfs.h5;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.R;
import com.allalix.hfs.api.WebJsApi;
import com.allalix.hfs.api.exam.LastExamApi;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.base.RxActivityHelp;
import com.allalix.hfs.fudao.FuDaoTask;
import com.allalix.hfs.score.enums.ExamPage;
import com.allalix.hfs.utils.BuyPathHelp;
import com.allalix.hfs.utils.QQUtil;
import com.allalix.hfs.utils.ReLoginAction;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.hfs.utils.WXUtil;
import com.allalix.log.LogUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.networkmodule.utils.JsonUtils;
import com.allalix.okhttp.cookie.PersistentCookieStore;
import com.allalix.utils.ListUtils;
import com.allalix.yxrequest.config.entity.AdData;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Cookie;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements WebJsInterface; its four fields are set when the bridge is constructed and are then
 * read by the bridge calls.
 */
public class CommonJsInterface implements WebJsInterface, Serializable {

    /**
     * Protected so subclasses can reach the page; in this class only reLogin and getWebCookie use
     * it.
     */
    protected WebView mWebView;
    private BaseActivity mActivity;

    /**
     * Both services are looked up through ARouter once, as field initializers, which run before
     * the constructor body assigns the activity and view.
     */
    private LastExamApi mLastExamApi = ARouter.getInstance().navigation(LastExamApi.class);
    private WebJsApi mWebJsApi = ARouter.getInstance().navigation(WebJsApi.class);

    public CommonJsInterface(BaseActivity activity, WebView webView) {
        mActivity = activity;
        mWebView = webView;
    }

    @Override
    @JavascriptInterface
    public void open(String url) {
        // The URL from the page is passed unchanged as the "url" extra of a new WebViewActivity.
        Intent intent = new Intent(mActivity, WebViewActivity.class);
        intent.putExtra("url", url);
        mActivity.startActivity(intent);
    }

    @Override
    @JavascriptInterface
    public void finishPage() {
        mActivity.finish();
    }

    @Override
    @JavascriptInterface
    public void reLogin() {
        // reLogin runs on the bridge thread and its result is kept in a final local so the
        // runnable can read it; the reload or Toast must happen on the main thread, hence the
        // post.
        final boolean isSuccess = ReLoginAction.reLogin();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (isSuccess) {
                    mWebView.reload();
                } else {
                    Toast.makeText(mActivity, R.string.error_msg_network, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    @JavascriptInterface
    @Deprecated
    public void getWebCookie() {
        // Builds an object such as {"isUserLogin":true}; a JSONException is only logged, so the
        // page can then get an object without that key.
        final JSONObject js = new JSONObject();
        try {
            js.put("isUserLogin", HfsCommonPref.isAccountLoggedIn());
        } catch (JSONException e) {
            LogUtils.debug("getWebCookie", e.getMessage());
        }

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Calls back into the page rather than returning a value, e.g.
                // javascript:HFS.setWebCookie({"isUserLogin":false}); loadUrl has to run on the
                // main thread.
                mWebView.loadUrl("javascript:HFS.setWebCookie(" + js.toString() + ")");
            }
        });
    }

    /**
     * Not declared in WebJsInterface but still exposed by its own annotation. It returns the
     * stored cookies synchronously as one string, each cookie's toString() form joined by ";": two
     * cookies A and B give "A;B", and an empty store gives "".
     */
    @JavascriptInterface
    public String getCookie() {
        PersistentCookieStore cookieStore = new PersistentCookieStore(mActivity);
        List<Cookie> cookies = cookieStore.getCookies();
        String cookieString = "";
        if (!ListUtils.isEmpty(cookies)) {
            for (int i = 0; i < cookies.size(); i++) {
                Cookie cookie = cookies.get(i);
                // Adds the separator only before the second and later cookies, so the result has
                // no leading or trailing ";".
                if (cookieString.length() > 0) {
                    cookieString += ";";
                }

                cookieString += cookie;
            }
        }
        // Only the length is logged so that session cookies stay out of the log
        LogUtils.debug("----getCookie----" + cookieString.length());
        return cookieString;
    }

    @Override
    @JavascriptInterface
    public void UMengEvent(String eventName) {
        LogUtils.debug("----UMengEvent----" + eventName);
        UmengEvent.onEvent(mActivity, eventName);
    }

    @Override
    @JavascriptInterface
    public void memberDetail() {
        ARouter.getInstance().build("/app/memberCenter").navigation();
    }


    @Override
    @JavascriptInterface
    public void memberPay() {
        // extra_page chooses what RechargeActivity shows: memberPay passes 0 and coinPay passes 1.
        ARouter.getInstance().build("/user/activity/RechargeActivity")
                .withInt("extra_page", 0)
                .navigation();
    }

    @Override
    @JavascriptInterface
    public void coinDetail() {
        ARouter.getInstance().build("/user/activity/XuebiActivity").navigation();
    }

    @Override
    @JavascriptInterface
    public void coinPay() {
        ARouter.getInstance().build("/user/activity/RechargeActivity")
                .withInt("extra_page", 1)
                .navigation();
    }

    @Override
    @JavascriptInterface
    public void classTravel() {
        // This method and the four after it differ only in the ExamPage constant handed to
        // openLastExam with the activity.
        mLastExamApi.openLastExam(mActivity, ExamPage.CLASS_CROSS);
    }

    @Override
    @JavascriptInterface
    public void simulationResult() {
        mLastExamApi.openLastExam(mActivity, ExamPage.SIMULATION_SCORE);

    }

    @Override
    @JavascriptInterface
    public void resultReport() {
        mLastExamApi.openLastExam(mActivity, ExamPage.SCORE_REPORT);

    }

    @Override
    @JavascriptInterface
    public void subjectAnalysis() {
        mLastExamApi.openLastExam(mActivity, ExamPage.RANK_ANALYSIS);

    }

    @Override
    @JavascriptInterface
    public void questionAnalysis() {
        mLastExamApi.openLastExam(mActivity, ExamPage.PAPER_ANALYSIS);

    }

    @Override
    @JavascriptInterface
    public void errorBook() {
        ARouter.getInstance().build("/error/ErrorSubjectListActivity").navigation();
    }

    @Override
    @JavascriptInterface
    public void exportErrorBook() {
        ARouter.getInstance().build("/error/ErrorExportActivity").navigation();
    }

    @Override
    @JavascriptInterface
    public void improveScore() {
        mWebJsApi.improveScore(mActivity);
    }

    @Override
    @JavascriptInterface
    public void improveScorePlan() {
        ARouter.getInstance().build("/raise/MentionFenActivity").navigation();
    }

    @Override
    @JavascriptInterface
    public void improveScoreReport() {
        mWebJsApi.improveScoreReport(mActivity);
    }

    @Override
    @JavascriptInterface
    public void onlineTutor() {
        // NEW_TASK with CLEAR_TOP brings back an existing main activity and drops the activities
        // above it; launch_tab_key 1 selects the tab shown.
        ARouter.getInstance().build("/app/mainActivity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .withInt("launch_tab_key", 1)
                .navigation();
    }

    @Override
    @JavascriptInterface
    public void adJump(String adData) {
        // Null or empty JSON ends the call; a null AdData from parsing, or a null intent from
        // createAdIntent, also ends it without starting anything.
        if (TextUtils.isEmpty(adData)) {
            return;
        }

        AdData ad = (AdData) JsonUtils.fromJson(adData, (Type) AdData.class);
        if (ad != null) {
            Intent intent = HfsApp.getInstance().getIntentHelp().createAdIntent(mActivity, ad);
            if (intent != null) {
                mActivity.startActivity(intent);
            }
        }

    }

    @Override
    @JavascriptInterface
    public void redirectLogin() {

    }

    @Override
    @JavascriptInterface
    public void personalInfo() {
        ARouter.getInstance().build("/app/PersonalInfoActivity").navigation();
    }

    @Override
    @JavascriptInterface
    public void myWallet() {
        ARouter.getInstance().build("/user/activity/WalletActivity").navigation();
    }

    @Override
    @JavascriptInterface
    public void setting() {
        ARouter.getInstance().build("/user/activity/SettingActivity").navigation();
    }

    @Override
    @JavascriptInterface
    public void myAssessment() {
        mWebJsApi.myAssessment(mActivity);
    }

    @Override
    @JavascriptInterface
    public void prizeActivity() {
        ARouter.getInstance().build("/user/activity/PrizeActivity").navigation();
    }


    @Override
    @JavascriptInterface
    public void psychoAssessment() {
        mWebJsApi.psychoAssessment(mActivity);
    }

    @Override
    @JavascriptInterface
    public void turnFeedColumn(String columnId) {

    }

    @Override
    @JavascriptInterface
    public void sharePage(String[] params) {
    }

    @Override
    @JavascriptInterface
    public void shareRedPacket(String[] params) {

    }

    @Override
    @JavascriptInterface
    public void feedDetailStat(String msg) {

    }

    @Override
    @JavascriptInterface
    public void feedLikeCount(int feedId, int count) {

    }

    @Override
    @JavascriptInterface
    public void feedLikeStat(int feedId, int operation) {

    }

    @Override
    @JavascriptInterface
    public void showShare(boolean isShow) {

    }

    @Override
    @JavascriptInterface
    public void setTitle(String title) {

    }

    @Override
    @JavascriptInterface
    public void newMemberDetail(String latestPath) {
        // Hands the page's path to BuyPathHelp.trackEntry; newMemberPay below passes the same kind
        // of path to trackLatest.
        BuyPathHelp.trackEntry(mActivity, latestPath);
    }

    @Override
    @JavascriptInterface
    public void newMemberPay(String latestPath) {
        BuyPathHelp.trackLatest(mActivity, latestPath);
    }

    @Override
    @JavascriptInterface
    public void memberIntro() {

    }

    @Override
    @JavascriptInterface
    public void loadFinish() {

    }

    @JavascriptInterface
    public void bossEvent(final String key) {
        // Like getCookie, this is exposed to JavaScript only by its own annotation, not through
        // WebJsInterface.
        LogUtils.reportEvent(key);
    }

    @Override
    @JavascriptInterface
    public void targetChange(boolean isChange) {

    }

    @Override
    @JavascriptInterface
    public void wakeDravotec(String param) {
        // Moves the launch onto the UI thread, since bridge calls arrive on a background thread.
        mActivity.runOnUiThread(() -> {
            new FuDaoTask().launchFuDaoApp(mActivity);
        });
    }

    @Override
    @JavascriptInterface
    public void onlineCustomer() {
        mActivity.runOnUiThread(()->{
            startKF();
        });
    }

    /**
     * Returns without action when ShieldUtil.isShielded is true for the activity; turnPeriod,
     * wakeQQ, toService and turnMiniProgram run the same check first.
     */
    private void startKF() {
        if (ShieldUtil.isShielded(mActivity)){
            return;
        }
        HfsApp.getInstance().getIntentHelp().startCustomerService(mActivity);
    }

    @Override
    @JavascriptInterface
    public void turnLiveCourse(String courseId) {
        ARouter.getInstance().build("/live/activity/course_intro")
                .withString("extra_courseid", courseId).navigation();
    }

    @Override
    @JavascriptInterface
    public void upgradeFirst() {

    }

    @Override
    @JavascriptInterface
    public void upgradeSecond() {

    }

    @Override
    @JavascriptInterface
    public void upgradeThird() {

    }

    @Override
    @JavascriptInterface
    public void upgradeFourth() {

    }

    @Override
    @JavascriptInterface
    public void turnPeriod() {
        // Posted to the main thread because it starts an activity for a result and registers a
        // disposable with the activity.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ShieldUtil.isShielded(mActivity)){
                    return;
                }
                Postcard postcard = ARouter.getInstance().build("/user/recharge/fudao/FudaoGoodListActivity");
                // completion resolves the route so that getDestination() yields the target class,
                // which the explicit Intent below needs.
                LogisticsCenter.completion(postcard);
                // The intent is started with request code 10, and the resulting subscription is
                // handed to the activity through addDisposable.
                Intent intent = new Intent(mActivity, postcard.getDestination());
                // Close this page once the goods list reports a successful result
                mActivity.addDisposable(new RxActivityHelp(mActivity).
                        startForResult(intent, 10)
                        .subscribeWith(new YxSubscriber<YxHttpResult>() {
                            @Override
                            public void onResult(YxHttpResult hfsResponse) {
                                if (hfsResponse.isSuccess()) {
                                    mActivity.finish();
                                }
                            }
                        }));
            }
        });
    }

    @Override
    @JavascriptInterface
    public void wakeQQ(String qqNum) {
        if (ShieldUtil.isShielded(mActivity)){
            return;
        }
        QQUtil.joinQQGroup("YOUR_QQ_ID", qqNum, mActivity);
    }

    @Override
    @JavascriptInterface
    public void followWechat(String[] params) {
        if (params != null && params.length > 0) {
            // The first element is parsed as an int scene code; text that is not a number makes
            // Integer.valueOf throw NumberFormatException.
            int scene = Integer.valueOf(params[0]);
            // The app is registered with WXUtil before each subscribe request.
            WXUtil.registerApp(mActivity);
            WXUtil.subscribeMessage(mActivity,scene);
        }
    }

    @Override
    @JavascriptInterface
    public void followFdWechat() {
        WXUtil.registerApp(mActivity);
        // Same flow as followWechat, but with the fixed SCENE_FU_DAO scene instead of a value from
        // the page.
        WXUtil.subscribeMessage(mActivity, WXUtil.Scene.SCENE_FU_DAO.scene);
    }

    @Override
    @JavascriptInterface
    public void toService() {
        if (ShieldUtil.isShielded(mActivity)){
            return;
        }
        HfsApp.getInstance().getIntentHelp().toService(mActivity);
    }

    @Override
    @JavascriptInterface
    public void turnMiniProgram(String[] params) {
        if (ShieldUtil.isShielded(mActivity)){
            return;
        }
        // Needs at least two elements: params[0] is the mini-program id and params[1] its path,
        // and shorter arrays are ignored.
        if (params.length > 1) {
            String wxId = params[0];
            String wxPath = params[1];
            WXUtil.openMiniProgram(mActivity, wxId, wxPath);
        }
    }

    @Override
    @JavascriptInterface
    public void setShareForecastScore(String forecastScore) {

    }

    @Override
    @JavascriptInterface
    public void setShareBadgeUrl(String shareBadgeUrl) {

    }
}
