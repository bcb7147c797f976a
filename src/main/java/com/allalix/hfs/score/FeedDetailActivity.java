/*
 * Shows one feed article in a WebView and wires the page to native features: a title bar that
 * fades in as the page scrolls, full-screen video, a long-press dialog to save or share images,
 * and like and favorite buttons at the bottom. onCreate and onNewIntent both run initData and then
 * initWebView, so the extras are read before the stub layout, user agent and load decision that
 * depend on them. Page scripts reach the activity through the "HFS" bridge object, which sets the
 * share button, the like and favorite state and counts, and opens further feeds or columns. Time
 * spent on the page is measured from onResume to onPause and reported there.
 */
package com.allalix.hfs.score;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.allalix.hfs.DownloadTask;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.R;
import com.allalix.hfs.R2;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.column.ColumnHomepageActivity;
import com.allalix.hfs.credit.task.PostOperationTask;
import com.allalix.hfs.h5.CommonJsInterface;
import com.allalix.hfs.score.enums.FeedPageType;
import com.allalix.hfs.score.likebutton.LikeImageView;
import com.allalix.hfs.score.presenter.FeedDetailContract;
import com.allalix.hfs.score.presenter.FeedDetailPresenter;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.hfs.utils.YxWebViewClient;
import com.allalix.hfs.utils.share.YxShareUtils;
import com.allalix.log.LogUtils;
import com.allalix.networkmodule.request.DownloadUtils;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.permission.Granter;
import com.allalix.ui.AdvancedWebView;
import com.allalix.ui.BrowserProgressBar;
import com.allalix.ui.dialog.YxBottomDialog;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.FileUtil;
import com.allalix.utils.NetWorkStateUtils;
import com.allalix.utils.ToastUtils;
import com.allalix.yxdnaui.YxTitleBar1a;
import com.allalix.yxrequest.feed.entity.FeedContent;
import com.allalix.yxrequest.feed.enums.FeedCustomType;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;

import java.io.File;
import java.io.Serializable;

public class FeedDetailActivity extends BaseActivity implements View.OnLongClickListener, FeedDetailContract.View {
    /**
     * Intent extra keys read by initData; open() in the bridge uses the first three to launch
     * nested feeds.
     */
    public static final String FEED_ID_KEY = "feed_id";
    public static final String FROM_TYPE_KEY = "type";
    public static final String URL_KEY = "url";
    public static final String IS_CHARGE_KEY = "isCharge";
    public static final String FEED_VIDEO_TIME = "feedVideoTime";

    private static final String TAG = "FeedDetailActivity";
    /**
     * Source page of this feed, used to tag every statistics call; stays PAGE_HOME when the intent
     * has no type extra.
     */
    private FeedPageType pageType = FeedPageType.PAGE_HOME;
    private String feedId;
    YxTitleBar1a titleBar;
    FrameLayout rootLayout;
    @BindView(R2.id.mWebView)
    AdvancedWebView mWebView;
    @BindView(R2.id.mBrowserProgressBar)
    BrowserProgressBar mBrowserProgressBar;
    private WebViewClient webViewClient;
    /**
     * Title text colour blends from startColor to endColor as scrolling moves through
     * scrollThreshold pixels; these three are only set for the layout without a video time.
     */
    int startColor;
    int endColor;
    float scrollThreshold;
    /**
     * Non-empty only when the launcher passed a video time; it picks the floating title layout and
     * is appended to the URL.
     */
    private String videoTime = "";
    private String url;
    private YxShareUtils shareUtils;

    private boolean liked;
    private boolean favorited;
    /**
     * Local counts shown beside the icons; the success callbacks change them by one instead of
     * reloading from the server.
     */
    private int likeCount;
    private int favoriteCount;
    private FeedDetailPresenter presenter;

    @BindView(R2.id.mTvLike)
    TextView mTvLike;
    @BindView(R2.id.mTvFavorite)
    TextView mTvFavorite;
    @BindView(R2.id.mIvLike)
    LikeImageView mIvLike;
    @BindView(R2.id.mIvFavorite)
    LikeImageView mIvFavorite;
    @BindView(R2.id.mRlLike)
    RelativeLayout mRlLike;
    @BindView(R2.id.mRlFavorite)
    RelativeLayout mRlFavorite;
    @BindView(R2.id.mLineBottom)
    View mLineBottom;
    @BindView(R2.id.mLlBottom)
    LinearLayout mLlBottom;
    /**
     * True for paid content: the share button is hidden and the bridge's sharePage does nothing.
     */
    private boolean charged;
    private PostOperationTask postOperationTask = new PostOperationTask();

    /**
     * Wall-clock millis of the last onResume, subtracted in onPause to get the visible duration.
     */
    private long resumeTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_detail);
        ButterKnife.bind(this);
        initData();
        initWebView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // A reused instance reloads everything from the new intent, so the page, feed id and page
        // type switch to the new feed.
        initData();
        initWebView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Duration is reported in milliseconds here but in whole seconds below; for example 4999
        // ms on screen posts 4 seconds, since the division truncates.
        FeedStatistics
                .getInstance()
                .onPageDuration(pageType, feedId, System.currentTimeMillis() - resumeTime);
        postOperationTask
                .postFeedTimeCount(getRxManager(), (System.currentTimeMillis() - resumeTime) / 1000L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog first keeps a showing window from outliving the activity.
        if (bottomDialog != null && bottomDialog.isShowing()) {
            bottomDialog.dismiss();
        }
        if (mWebView != null) {
            // Clients and the download listener are detached before onDestroy so no callback
            // reaches the activity after it is gone; mWebView is nulled, which onKeyDown checks.
            webViewClient = null;
            mWebView.setWebViewClient(null);
            mWebView.setWebChromeClient(null);
            mWebView.setDownloadListener(null);
            mWebView.onDestroy();
            mWebView = null;
        }
        if (shareUtils != null) {
            shareUtils = null;
        }
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            videoTime = intent.getStringExtra(FEED_VIDEO_TIME);
            url = intent.getStringExtra(URL_KEY);
            if (!TextUtils.isEmpty(videoTime)) {
                // The time is added as an extra query parameter, so the URL is expected to carry a
                // query already; "page?id=5" with time "30" becomes "page?id=5&time=30".
                url = url + "&time=" + videoTime;
            }
            LogUtils.debug(url);
            feedId = intent.getStringExtra(FEED_ID_KEY);
            // Each opening of a feed posts one view count for its id, including reopenings through
            // onNewIntent.
            postOperationTask
                    .postFeedItemCount(getRxManager(), feedId);
            pageType = FeedPageType
                    .getEnum(intent.getIntExtra(FROM_TYPE_KEY, FeedPageType.PAGE_HOME.getCode()));
            charged = intent.getBooleanExtra(IS_CHARGE_KEY, false);
        }
        // A new presenter is made on every initData call, so after onNewIntent like and favorite
        // requests go through the new one.
        presenter = new FeedDetailPresenter(this);
    }

    private void initWebView() {
        ViewStub viewStub;
        // Pages without a video time get the top title bar stub and pages with one get the
        // floating stub; both must provide the title and rootFl views found next.
        if (TextUtils.isEmpty(videoTime)) {
            viewStub = findViewById(R.id.topViewStub);
        } else {
            viewStub = findViewById(R.id.floatViewStub);
        }
        // An inflated ViewStub leaves the hierarchy, so on a later call findViewById returns null
        // and inflation is skipped.
        if (viewStub != null) {
            viewStub.inflate();
        }
        titleBar = findViewById(R.id.title);
        rootLayout = findViewById(R.id.rootFl);
        // Downloads started by the page go through the storage permission request first;
        // DownloadTask only runs once access is granted.
        mWebView
                .setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) ->
                        Granter
                                .with(this)
                                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                .request(() -> {
                                    new DownloadTask(this, null).execute(url);
                                }));
        mWebView.setCookiesEnabled(true);
        mWebView.setThirdPartyCookiesEnabled(true);
        mWebView.setMixedContentAllowed(true);
        View noNetworkView = findViewById(R.id.rl_no_network_webview);
        //设置允许js脚本
        WebSettings settings = mWebView.getSettings();
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        String userAgent = settings.getUserAgentString();
        // The marker appended to the browser user agent lets the page tell the student client
        // (HFS_XS) from the other client (HFS_JZ).
        if (HfsCommonPref.isStudentClient()) {
            userAgent += "HFS_XS";
        } else {
            userAgent += "HFS_JZ";
        }
        settings.setUserAgentString(userAgent);
        if (NetWorkStateUtils.isNetworkAvailable(HfsApp.getInstance())) {
            // With a network, a URL outside the ShieldUtil white list is not loaded while
            // shielding is on; the no-network view is reused and the title says the page is
            // invalid.
            if (!ShieldUtil.isInWhiteList(url) && ShieldUtil.isShieldEnabled()) {
                mWebView.setVisibility(View.GONE);
                noNetworkView.setVisibility(View.VISIBLE);
                titleBar.getTitleView().setText("无效页面");
            } else {
                mWebView.setVisibility(View.VISIBLE);
                noNetworkView.setVisibility(View.GONE);
                mWebView.loadUrl(url);
            }
        } else {
            // Without a network nothing is loaded and the title is cleared; the page is not
            // retried here.
            mWebView.setVisibility(View.GONE);
            noNetworkView.setVisibility(View.VISIBLE);
            titleBar.getTitleView().setText("");
        }
        //注入web端使用的js
        mWebView.addJavascriptInterface(new NewWebviewOpenJsInterface(this, mWebView, charged), "HFS");
        //设置不用系统浏览器打开,直接显示在当前Webview
        webViewClient = new YxWebViewClient(mBrowserProgressBar);
        mWebView.setWebViewClient(webViewClient);
        mWebView.setWebChromeClient(chromeClient);
        if (TextUtils.isEmpty(videoTime)) {
            startColor = getResources().getColor(android.R.color.white);
            endColor = getResources().getColor(android.R.color.black);
            scrollThreshold = CommonUtils.dp2px(84.0F);
            // Offsets are summed into scrollOffset, so scrolling back lowers it again. With a
            // density of 3 the threshold is 252 px; an offset of 126 gives fraction 0.5 and a
            // colour halfway between white and black, while zero or less hides the title.
            mWebView.setOnScrollChangedCallback((l, t) -> {
                scrollOffset += t;
                scrollFraction = scrollOffset / scrollThreshold;
                if (scrollFraction <= 0) {
                    titleBar.getTitleView().setVisibility(View.INVISIBLE);
                } else {
                    titleBar.getTitleView().setVisibility(View.VISIBLE);
                }
                titleBar.getTitleView().setTextColor(blendColor(startColor, endColor, scrollFraction));
            });
            titleBar.getLeftIconView().setImageResource(R.drawable.selector_back);
            titleBar.getRightIconView().setImageResource(R.drawable.ic_nav_icon_share_black);
        } else {
            rootLayout.setBackgroundResource(R.drawable.home_bg_nav);
            titleBar.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
            titleBar.getBottomView().setVisibility(View.GONE);
            titleBar.getRightIconView().setImageResource(R.drawable.ic_nav_icon_share_white);
            titleBar.getLeftIconView().setImageResource(R.drawable.selector_back_white);
        }

        // Paid pages lose the whole right area of the title bar, which holds the share icon that
        // sharePage would bind.
        if (charged) {
            titleBar.getRightView().setVisibility(View.GONE);
        }
        mWebView.setOnLongClickListener(this);
    }

    /**
     * Running total of vertical scroll deltas from the scroll callback; never reset, even when a
     * new intent loads another page.
     */
    private float scrollOffset;
    private float scrollFraction = 0;
    private FullscreenHolder fullscreenHolder;
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private boolean inFullscreen = false;
    /**
     * Shared match-parent params used both for the video view inside its holder and for the holder
     * inside the decor view.
     */
    protected static final FrameLayout.LayoutParams fullScreenParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public View getVideoLoadingProgressView() {
            // An empty full-size frame is shown while a video loads, so no spinner is drawn.
            FrameLayout frameLayout = new FrameLayout(FeedDetailActivity.this);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return frameLayout;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Only the top-bar layout shows the page title; it starts hidden so the scroll
            // callback can reveal it, and color_c01 applies until that callback sets its blended
            // colour.
            if (TextUtils.isEmpty(videoTime)) {
                titleBar.getTitleView().setText(title);
                titleBar.getTitleView().setVisibility(View.INVISIBLE);
                titleBar.getTitleView().setTextColor(ContextCompat.getColor(FeedDetailActivity.this, R.color.color_c01));
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            showCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            hideCustomView();
        }
    };

    private void setFullScreen(boolean fullscreen) {
        // Passing true clears FLAG_FULLSCREEN and passing false sets it; showCustomView calls it
        // with false and hideCustomView with true.
        int bits = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        if (fullscreen) {
            getWindow().setFlags(0, bits);
        } else {
            getWindow().setFlags(bits, bits);
        }
    }


    private void hideCustomView() {
        // Nothing to undo when no custom view is showing, so repeated hide calls are harmless.
        if (customView == null) {
            return;
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setFullScreen(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenHolder);
        fullscreenHolder = null;
        customView = null;
        // The callback must be told the view is gone so the WebView can resume its inline player;
        // its fields are cleared first so a new video can be shown.
        customViewCallback.onCustomViewHidden();
        mWebView.setVisibility(View.VISIBLE);
        inFullscreen = false;
    }

    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (this.customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        // Sensor orientation lets the video rotate freely; hideCustomView returns to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullscreenHolder = new FullscreenHolder(this);
        fullscreenHolder.addView(view, fullScreenParams);
        // The holder is put straight on the decor view so it covers the title bar and the WebView.
        decor.addView(fullscreenHolder, fullScreenParams);
        customView = view;
        setFullScreen(false);
        this.customViewCallback = callback;
        inFullscreen = true;
    }

    static class FullscreenHolder extends FrameLayout {
        public FullscreenHolder(Context ctx) {
            super(ctx);
            // Black backdrop around the video, and every touch is consumed so nothing reaches the
            // views underneath.
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Only two hit types lead to the dialog; for any other result imgUrl stays empty and the
        // long click is not consumed.
        WebView.HitTestResult result = mWebView.getHitTestResult();
        String imgUrl = "";
        String suffix = "";
        if (result.getType() == WebView.HitTestResult.IMAGE_TYPE) {
            imgUrl = result.getExtra();
            if (!TextUtils.isEmpty(imgUrl) && imgUrl.contains(".")) {
                // take the extension only from the part before the query string
                int end = imgUrl.contains("?") ? imgUrl.indexOf("?") : imgUrl.length();
                int start = imgUrl.lastIndexOf(".", end);
                if (start >= 0) {
                    suffix = imgUrl.substring(start, end);
                }
            }
        } else if (result.getType() == 8) {
            imgUrl = result.getExtra();
            suffix = getImageSuffix(imgUrl);
        }
        // A URL without a recognised extension gets no dialog, so the WebView handles the long
        // press as usual.
        if (!TextUtils.isEmpty(imgUrl) && !TextUtils.isEmpty(suffix)) {
            showSaveDialog(imgUrl, suffix);
            return true;
        }
        return false;
    }

    private YxBottomDialog bottomDialog;
    private View shareView;
    private TextView saveImageView;

    /**
     * The dialog and its views are built once and kept; later calls only rebind the click
     * listeners.
     */
    private void showSaveDialog(final String imgUrl, final String suffix) {
        YxBottomDialog.Builder builder;
        if (bottomDialog == null) {
            builder = new YxBottomDialog.Builder(this).setCancelable(true);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_feed_detail_save_image, null, false);
            shareView = view.findViewById(R.id.tv_share);
            saveImageView = view.findViewById(R.id.tv_save_iv);
            View cancelView = view.findViewById(R.id.tv_cancel);
            saveImageView.setText("添加到\"照片\"");
            cancelView.setOnClickListener(v -> bottomDialog.dismiss());
            builder.setView(view);
            bottomDialog = builder.create();
        }
        if (!bottomDialog.isShowing()) {
            // Listeners are replaced on each showing so they capture this call's imgUrl and suffix
            // rather than those of an earlier image.
            shareView.setOnClickListener(v -> {
                bottomDialog.dismiss();
                if (shareUtils == null) {
                    shareUtils = new YxShareUtils(FeedDetailActivity.this);
                }
                // The chosen platform is not used here; the image URL is shared as both text and
                // link, with a logo that depends on which client is running.
                shareUtils.showShareDialog(share_media -> {
                    shareUtils.shareContent(imgUrl,
                            "",
                            HfsApp.getInstance().isParentClient() ? R.drawable.share_logo : R.drawable.share_app_icon, imgUrl);
                });
            });
            saveImageView.setOnClickListener(v -> {
                bottomDialog.dismiss();
                saveImageWithPermission(imgUrl, suffix);
            });
            bottomDialog.show();
        }
    }

    protected void saveImageWithPermission(final String imgUrl, final String suffix) {
        // From Jelly Bean on, read permission is requested together with write; on older versions
        // only write is requested. Either way saving starts only after the grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Granter.with(this)
                    .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .request(() -> saveImage(imgUrl, suffix));
        } else {
            Granter.with(this)
                    .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request(() -> saveImage(imgUrl, suffix));
        }
    }

    /**
     * First match wins in the listed order, so a URL containing both ".gif" and ".png" gets
     * ".gif"; the extension may appear anywhere in the URL, query included. Returns "" when none
     * matches.
     */
    private String getImageSuffix(String url) {
        String suffix = "";
        if (url.contains(".jpg")) {
            suffix = ".jpg";
        } else if (url.contains(".jpeg")) {
            suffix = ".jpeg";
        } else if (url.contains(".gif")) {
            suffix = ".gif";
        } else if (url.contains(".png")) {
            suffix = ".png";
        } else if (url.contains(".webp")) {
            suffix = ".webp";
        }
        if (TextUtils.isEmpty(suffix)) {
            return "";
        }
        return suffix;
    }

    private void saveImage(final String url, final String suffix) {
        // The download runs inside the Flowable and emits exactly one value: the saved path on
        // success or "" on failure, which onResult uses as the failure signal.
        addDisposable(Flowable.create((FlowableOnSubscribe<String>) e -> {
            // The millisecond timestamp makes the file name unique per save, so repeated saves of
            // one image do not overwrite each other.
            String localPath = FileUtil.getSaveDir() + "/feed" + System.currentTimeMillis() + suffix;
            File saveFile = new File(localPath);
            Boolean success = DownloadUtils.downloadFile(url, saveFile);
            if (success) {
                e.onNext(saveFile.getPath());
            } else {
                e.onNext("");
            }
            e.onComplete();
        }, BackpressureStrategy.BUFFER).compose(YxSchedulers.switchSchedulers())
                .subscribeWith(new YxSubscriber<String>() {
                    @Override
                    public void onResult(String s) {
                        if (!TextUtils.isEmpty(s)) {
                            // The media scanner broadcast makes the new file show up in gallery
                            // apps.
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + s)));
                            ToastUtils.show(context(), "保存成功：" + s);
                        } else {
                            ToastUtils.show(context(), "下载失败");
                        }
                    }
                }));
    }

    /**
     * One evaluator reused for every scroll event.
     */
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    private int blendColor(int startColor, int endColor, float fraction) {
        // Fractions are clamped so overscroll or scrolling past the threshold never yields a
        // colour outside the two ends.
        if (fraction <= 0) {
            return startColor;
        }
        if (fraction >= 1) {
            return endColor;
        }
        return (Integer) argbEvaluator.evaluate(fraction, startColor, endColor);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a video is full screen every key is consumed, the back key included, so the
        // WebView cannot navigate away beneath the video.
        if (inFullscreen) {
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null) {
            // Back first walks the WebView history and finishes the activity only when no earlier
            // page remains.
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R2.id.mRlLike)
    void likeClick() {
        // The request asks for the opposite of the current state; the button stays unclickable
        // until onLikeSuccess enables it, so repeated taps cannot send overlapping requests.
        presenter.likeFeed(feedId, !liked);
        mRlLike.setClickable(false);
    }

    @OnClick(R2.id.mRlFavorite)
    void favoriteClick() {
        presenter.favoriteFeed(feedId, !favorited);
        mRlFavorite.setClickable(false);
    }

    void updateLikeState(boolean isLiked, boolean isShowAnim) {
        liked = isLiked;
        mIvLike.setLiked(liked, isShowAnim);
        // A liked feed never shows a count of 0; the count is raised to 1 to match the filled
        // icon.
        if (liked && likeCount == 0) setLikeCount(1);
    }

    public void setFavorite(boolean isFavorite, boolean isShowAnim) {
        favorited = isFavorite;
        mIvFavorite.setLiked(favorited, isShowAnim);
        if (favorited && favoriteCount == 0) setFavoriteCount(1);
    }

    public void setLikeCount(int count) {
        // A negative count shows 0, or 1 when the feed is already liked, in line with
        // updateLikeState.
        if (count < 0) {
            likeCount = 0;
            mTvLike.setText("0");
            if (liked) {
                likeCount = 1;
                mTvLike.setText("1");
            }
        } else {
            likeCount = count;
            mTvLike.setText(likeCount + "");
        }
    }

    public void setFavoriteCount(int count) {
        // Same rule as setLikeCount, tied to the favorite state.
        if (count < 0) {
            favoriteCount = 0;
            mTvFavorite.setText("0");
            if (favorited) {
                favoriteCount = 1;
                mTvFavorite.setText("1");
            }
        } else {
            favoriteCount = count;
            mTvFavorite.setText(favoriteCount + "");
        }
    }

    @Override
    public void onLikeSuccess(boolean like) {
        mRlLike.setClickable(true);
        FeedStatistics.getInstance().onLikeToggle(pageType, feedId, like);

        // The count is saved before updateLikeState, which may raise 0 to 1; with a count of 0,
        // liking gives 0 + 1 = 1 instead of 2. Unliking from 1 gives 0, and the result is clamped
        // at 0.
        int previousLikeCount = likeCount;
        updateLikeState(like, true);
        if (like) {
            likeCount = previousLikeCount + 1;
        } else {
            likeCount--;
            if (likeCount < 0) likeCount = 0;
        }
        setLikeCount(likeCount);
    }

    @Override
    public void onFavoriteSuccess(boolean favorite) {
        mRlFavorite.setClickable(true);
        FeedStatistics.getInstance().onFavoriteToggle(pageType, feedId, favorite);
        // Saved before setFavorite for the same reason as in onLikeSuccess, so a first favorite
        // moves 0 to 1 rather than 2.
        int previousFavoriteCount = favoriteCount;
        setFavorite(favorite, true);
        if (favorite) {
            favoriteCount = previousFavoriteCount + 1;
        } else {
            favoriteCount--;
            if (favoriteCount < 0) favoriteCount = 0;
        }
        setFavoriteCount(favoriteCount);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK needs the activity result to finish its platform login and share
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Bridge object exposed to page scripts as "HFS"; it reaches back into the activity's fields
     * and methods through mContext.
     */
    private static class NewWebviewOpenJsInterface extends CommonJsInterface implements Serializable {
        FeedDetailActivity mContext;
        private boolean mIsCharge = false;

        public NewWebviewOpenJsInterface(BaseActivity activity, WebView webView, boolean isCharge) {
            super(activity, webView);
            // The cast means this bridge only works when created with a FeedDetailActivity.
            mContext = (FeedDetailActivity) activity;
            mIsCharge = isCharge;
        }

        @Override
        @JavascriptInterface
        public void sharePage(String[] argList) {
            // The page must pass at least four strings in this order: text with URL, text without
            // URL, logo, and target URL.
            String mContentWithUrl = argList[0];
            String mContentWithoutUrl = argList[1];
            String mLogo = argList[2];
            String mUrl = argList[3];
            if (!mIsCharge) {
                // Bridge calls do not arrive on the UI thread, so the listener is set through the
                // title bar's post. Nothing is shared when the bridge call is made; it only arms
                // the share icon.
                mContext.titleBar.post(() -> {
                    mContext.titleBar.getRightIconView().setOnClickListener(v -> {
                        Object logo = mLogo;
                        if (mContext.shareUtils == null) {
                            mContext.shareUtils = new YxShareUtils(mContext);
                        }
                        FeedStatistics.getInstance().onPageEvent(mContext.pageType, mContext.feedId);
                        // An empty logo falls back to the app icon resource, so shareContent
                        // receives a String or an int as an Object.
                        if (TextUtils.isEmpty(mLogo)) {
                            logo = R.drawable.share_app_icon;
                        }
                        Object shareLogo = logo;
                        mContext.shareUtils
                                .showShareDialog(value -> {
                                    FeedStatistics.getInstance().onShare(mContext.pageType, mContext.feedId, value);
                                    // Sina Weibo gets the text that contains the URL as its main
                                    // text; every other platform gets the text without it, and the
                                    // URL is passed as the link.
                                    if (value == SHARE_MEDIA.SINA) {
                                        mContext.shareUtils
                                                .shareContent(mContentWithUrl, mContentWithUrl, shareLogo, mUrl);
                                    } else {
                                        mContext.shareUtils
                                                .shareContent(mContentWithoutUrl, mContentWithUrl, shareLogo, mUrl);
                                    }
                                });
                    });
                });
            }
        }

        @Override
        @JavascriptInterface
        public void open(String url) {
            // Only links with an "id" query parameter open a new detail page; others are ignored.
            String feedId = getParamByUrl(url, "id");
            if (TextUtils.isEmpty(feedId)) return;
            FeedContent feedContent = new FeedContent();
            feedContent.setFeedId(feedId);
            FeedPageType pageType1;
            // Each source page maps to its detail page type, and a detail type maps to itself, so
            // nested feeds keep their source; any other type is reported as PAGE_H5_DETAIL.
            if (mContext.pageType == FeedPageType.PAGE_HOME
                    || mContext.pageType == FeedPageType.PAGE_HOME_DETAIL) {
                pageType1 = FeedPageType.PAGE_HOME_DETAIL;
            } else if (mContext.pageType == FeedPageType.PAGE_FAVORITE
                    || mContext.pageType == FeedPageType.PAGE_FAVORITE_DETAIL) {
                pageType1 = FeedPageType.PAGE_FAVORITE_DETAIL;
            } else if (mContext.pageType == FeedPageType.PAGE_PRAISE
                    || mContext.pageType == FeedPageType.PAGE_PRAISE_DETAIL) {
                pageType1 = FeedPageType.PAGE_PRAISE_DETAIL;
            } else if (mContext.pageType == FeedPageType.PAGE_SHARE
                    || mContext.pageType == FeedPageType.PAGE_SHARE_DETAIL) {
                pageType1 = FeedPageType.PAGE_SHARE_DETAIL;
            } else if (mContext.pageType == FeedPageType.PAGE_HISTORY
                    || mContext.pageType == FeedPageType.PAGE_HISTORY_DETAIL) {
                pageType1 = FeedPageType.PAGE_HISTORY_DETAIL;
            } else if (mContext.pageType == FeedPageType.PAGE_WDDY
                    || mContext.pageType == FeedPageType.PAGE_WDDY_DETAIL) {
                pageType1 = FeedPageType.PAGE_WDDY_DETAIL;
            } else if (mContext.pageType == FeedPageType.PAGE_TJ
                    || mContext.pageType == FeedPageType.PAGE_TJ_DETAIL) {
                pageType1 = FeedPageType.PAGE_TJ_DETAIL;
            } else if (mContext.pageType == FeedPageType.PAGE_RB
                    || mContext.pageType == FeedPageType.PAGE_RB_DETAIL) {
                pageType1 = FeedPageType.PAGE_RB_DETAIL;
            } else if (mContext.pageType == FeedPageType.PAGE_LMZY
                    || mContext.pageType == FeedPageType.PAGE_LMZY_DETAIL) {
                pageType1 = FeedPageType.PAGE_LMZY_DETAIL;
            } else {
                pageType1 = FeedPageType.PAGE_H5_DETAIL;
            }
            FeedStatistics.getInstance().onFeedClick(pageType1, feedContent, FeedCustomType.FEED_CONTENT);
            UmengEvent.onEvent(HfsApp.getInstance(), "feed_zt_syl");
            // The new page gets no video time extra, so it uses the top title bar layout and is
            // not a paid page.
            Intent intent = new Intent(mContext, FeedDetailActivity.class);
            intent.putExtra(URL_KEY, url);
            intent.putExtra(FEED_ID_KEY, feedId);
            intent.putExtra(FROM_TYPE_KEY, pageType1.getCode());
            mContext.startActivity(intent);
        }

        /**
         * Returns the value of the first key=value pair in the query whose key matches; for
         * "a?id=7&x" and key "id" it returns "7". Pairs without "=" are skipped, a value holding
         * "=" is cut at the first one, and null means no query or no match.
         */
        private String getParamByUrl(String url, String key) {
            String[] hSplit = url.split("\\?");
            if (hSplit.length < 2) return null;
            String[] params = hSplit[1].split("&");
            if (params.length < 1) return null;
            for (String param : params) {
                String[] split = param.split("=");
                if (split.length < 2) continue;
                if (TextUtils.equals(split[0], key)) {
                    return split[1];
                }
            }
            return null;
        }

        @Override
        @JavascriptInterface
        public void feedLikeStat(final int likeState, final int favoriteState) {
            // Bridge calls arrive off the UI thread, so view updates are posted to the main
            // looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mContext.mLlBottom.setVisibility(View.VISIBLE);
                    mContext.mLineBottom.setVisibility(View.VISIBLE);
                    // The page sends 1 for on; any other value means off. No animation runs
                    // because this is the initial state, not a user tap.
                    mContext.updateLikeState(likeState == 1, false);
                    mContext.setFavorite(favoriteState == 1, false);
                }
            });
        }

        @Override
        @JavascriptInterface
        public void feedDetailStat(String feedId) {
            if (TextUtils.isEmpty(feedId)) return;
            FeedContent feedContent = new FeedContent();
            feedContent.setFeedId(feedId);
            FeedPageType pageType1;
            if (mContext.pageType == FeedPageType.PAGE_HOME
                    || mContext.pageType == FeedPageType.PAGE_HOME_DETAIL) {
                pageType1 = FeedPageType.PAGE_HOME_DETAIL;
            } else if (mContext.pageType == FeedPageType.PAGE_FAVORITE
                    || mContext.pageType == FeedPageType.PAGE_FAVORITE_DETAIL) {
                pageType1 = FeedPageType.PAGE_FAVORITE_DETAIL;
            } else if (mContext.pageType == FeedPageType.PAGE_PRAISE
                    || mContext.pageType == FeedPageType.PAGE_PRAISE_DETAIL) {
                pageType1 = FeedPageType.PAGE_PRAISE_DETAIL;
            } else if (mContext.pageType == FeedPageType.PAGE_SHARE
                    || mContext.pageType == FeedPageType.PAGE_SHARE_DETAIL) {
                pageType1 = FeedPageType.PAGE_SHARE_DETAIL;
            } else if (mContext.pageType == FeedPageType.PAGE_HISTORY
                    || mContext.pageType == FeedPageType.PAGE_HISTORY_DETAIL) {
                pageType1 = FeedPageType.PAGE_HISTORY_DETAIL;
            } else if (mContext.pageType == FeedPageType.PAGE_WDDY
                    || mContext.pageType == FeedPageType.PAGE_WDDY_DETAIL) {
                pageType1 = FeedPageType.PAGE_WDDY_DETAIL;
            } else if (mContext.pageType == FeedPageType.PAGE_TJ
                    || mContext.pageType == FeedPageType.PAGE_TJ_DETAIL) {
                pageType1 = FeedPageType.PAGE_TJ_DETAIL;
            } else if (mContext.pageType == FeedPageType.PAGE_RB
                    || mContext.pageType == FeedPageType.PAGE_RB_DETAIL) {
                pageType1 = FeedPageType.PAGE_RB_DETAIL;
            } else if (mContext.pageType == FeedPageType.PAGE_LMZY
                    || mContext.pageType == FeedPageType.PAGE_LMZY_DETAIL) {
                pageType1 = FeedPageType.PAGE_LMZY_DETAIL;
            } else {
                pageType1 = FeedPageType.PAGE_H5_DETAIL;
            }
            FeedStatistics.getInstance().onFeedExpose(pageType1, feedContent, FeedCustomType.FEED_CONTENT);
        }


        @Override
        @JavascriptInterface
        public void feedLikeCount(final int likeCount, final int favoriteCount) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mContext.mLlBottom.setVisibility(View.VISIBLE);
                    mContext.mLineBottom.setVisibility(View.VISIBLE);
                    // Counts from the page go through the negative-value rules of setLikeCount and
                    // setFavoriteCount; this also shows the bottom bar, which starts hidden.
                    mContext.setLikeCount(likeCount);
                    mContext.setFavoriteCount(favoriteCount);
                }
            });
        }

        @Override
        @JavascriptInterface
        public void turnFeedColumn(String columnId) {
            // The column id is passed through without checks; ColumnHomepageActivity reads it
            // under the "columnId" key.
            Intent intent = new Intent(mContext, ColumnHomepageActivity.class);
            intent.putExtra("columnId", columnId);
            mContext.startActivity(intent);
        }
    }
}
