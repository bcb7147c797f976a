/*
 * Lists the calls a web page can make into the app, which CommonJsInterface implements and repeats
 * the @JavascriptInterface annotation on. Each call either opens a native screen, reports an event
 * or talks back to the page, and parameters arrive in the order the page passes them.
 */
package com.allalix.hfs.h5;

import android.webkit.JavascriptInterface;

/**
 * Package-private, so only classes in com.allalix.hfs.h5 can implement or refer to it.
 */
interface WebJsInterface {

    @JavascriptInterface
    void open(String url);

    @JavascriptInterface
    void finishPage();

    @JavascriptInterface
    void reLogin();

    /**
     * Answers asynchronously by calling HFS.setWebCookie in the page; the implementation's
     * getCookie returns its string directly instead and is not declared here.
     */
    @JavascriptInterface
    void getWebCookie();

    @JavascriptInterface
    void UMengEvent(String eventName);

    @JavascriptInterface
    void memberDetail();

    @JavascriptInterface
    void memberPay();

    @JavascriptInterface
    void coinDetail();

    @JavascriptInterface
    void coinPay();

    @JavascriptInterface
    void classTravel();

    @JavascriptInterface
    void simulationResult();

    @JavascriptInterface
    void resultReport();

    @JavascriptInterface
    void subjectAnalysis();

    @JavascriptInterface
    void questionAnalysis();

    @JavascriptInterface
    void errorBook();

    @JavascriptInterface
    void exportErrorBook();

    @JavascriptInterface
    void improveScore();

    @JavascriptInterface
    void improveScorePlan();

    @JavascriptInterface
    void improveScoreReport();

    @JavascriptInterface
    void onlineTutor();

    /**
     * adData is a JSON string that the implementation parses into AdData.
     */
    @JavascriptInterface
    void adJump(String adData);

    @JavascriptInterface
    void personalInfo();

    @JavascriptInterface
    void myWallet();

    @JavascriptInterface
    void setting();

    @JavascriptInterface
    void redirectLogin();

    @JavascriptInterface
    void myAssessment();

    @JavascriptInterface
    void prizeActivity();

    @JavascriptInterface
    void psychoAssessment();

    /**
     * Parameter names here need not match the implementation, which calls this one columnId; only
     * position and type count.
     */
    @JavascriptInterface
    void turnFeedColumn(String columnExpId);

    @JavascriptInterface
    void sharePage(String[] share);

    @JavascriptInterface
    void shareRedPacket(String[] share);

    @JavascriptInterface
    void feedDetailStat(String msg);

    @JavascriptInterface
    void feedLikeCount(int feedId, int likeCount);

    @JavascriptInterface
    void feedLikeStat(int feedId, int isLiked);

    @JavascriptInterface
    void showShare(boolean isShow);

    @JavascriptInterface
    void setTitle(String title);

    @JavascriptInterface
    void newMemberDetail(String latestPath);

    @JavascriptInterface
    void newMemberPay(String latestPath);

    @JavascriptInterface
    void memberIntro();

    @JavascriptInterface
    void loadFinish();

    @JavascriptInterface
    void targetChange(boolean isChange);

    @JavascriptInterface
    void wakeDravotec(String param);

    @JavascriptInterface
    void onlineCustomer();

    @JavascriptInterface
    void turnLiveCourse(String courseId);

    @JavascriptInterface
    void upgradeFirst();

    @JavascriptInterface
    void upgradeSecond();

    @JavascriptInterface
    void upgradeThird();

    @JavascriptInterface
    void upgradeFourth();

    @JavascriptInterface
    void turnPeriod();

    /**
     * qqNum names the group to join; the implementation does nothing when the activity is
     * shielded.
     */
    @JavascriptInterface
    void wakeQQ(String qqNum);

    /**
     * params[0] carries the scene code as text, which the implementation parses into an int.
     */
    @JavascriptInterface
    void followWechat(String[] params);

    @JavascriptInterface
    void followFdWechat();

    @JavascriptInterface
    void toService();

    /**
     * Expects at least two elements, the mini-program id followed by its path.
     */
    @JavascriptInterface
    void turnMiniProgram(String[] params);

    @JavascriptInterface
    void setShareForecastScore(String forecastScore);

    @JavascriptInterface
    void setShareBadgeUrl(String shareBadgeUrl);
}
