/*
 * Base Android Application that each app build subclasses, supplying ids, keys, channel and client
 * type through abstract methods that onCreate and the logging template call back into. onCreate
 * stores the singleton first, then sets up the database, logging, file directory and network
 * stack. Only in the main process does it go on to the router, RxJava error handling, the SDKs
 * behind the shield check, the update check and the lifecycle callbacks. Static helpers expose
 * login state, user-info clearing and cookie clearing, backed by the account DAO, HfsCommonPref
 * and the cookie manager built in initNetwork.
 */
package com.allalix.hfs;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bokecc.livemodule.LiveSDKHelper;
import com.iyunxiao.checkupdate.UpdateHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;
import com.allalix.base.YxBase;
import com.allalix.base.YxBaseHandler;
import com.allalix.hfs.h5.WebViewActivity;
import com.allalix.hfs.room.RoomDataModule;
import com.allalix.hfs.room.common.entities.AccountDb;
import com.allalix.hfs.room.common.impl.AccountDaoImpl;
import com.allalix.hfs.room.student.StudentDataBase;
import com.allalix.hfs.utils.EyeProtectHelper;
import com.allalix.hfs.utils.ReLoginAction;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.hfs.utils.ToLoading;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.kit.DoraemonInterceptorIml;
import com.allalix.kit.Kit;
import com.allalix.log.LogUtils;
import com.allalix.log.YxLogger;
import com.allalix.log.wrapper.BaseLogTemplate;
import com.allalix.network.YxNetworkManager;
import com.allalix.okhttp.CustomCacheConfig;
import com.allalix.okhttp.cookie.CookieListener;
import com.allalix.okhttp.cookie.OkHttpCookieManager;
import com.allalix.okhttp.cookie.PersistentCookieStore;
import com.allalix.okhttp.interceptor.HeadInterceptor;
import com.allalix.okhttp.interceptor.HttpResultInterceptor;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.FileUtil;
import com.allalix.utils.ListUtils;
import com.allalix.utils.WatchDogKiller;
import com.allalix.yxrequest.YxServerAPI;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.greenrobot.greendao.query.QueryBuilder;
import org.jetbrains.annotations.NotNull;

/**
 * Registered with YxBase through updateHandler(this) in the main process only; its onRxJavaError
 * reports errors the same way as the global RxJava handler.
 */
public abstract class HfsApp extends Application implements YxBaseHandler {

    /**
     * Set as the first step of onCreate, so getInstance returns null for any caller that runs
     * before that point.
     */
    private static HfsApp instance;
    /**
     * Static so that clearCookie works without an instance; it stays null until initNetwork has
     * run in the current process.
     */
    private static OkHttpCookieManager cookieManager;

    /**
     * Always false; it turns off YxLogger debug mode and greenDAO SQL and value logging.
     */
    public static final Boolean GLOBAL_DEBUG = false;
    public static HfsApp getInstance() {
        return instance;
    }

    private static void setInstance(HfsApp instance) {
        HfsApp.instance = instance;
    }
    /**
     * Filled lazily by initScreenMetrics on the first getScreenWidth call.
     */
    private DisplayMetrics displayMetrics;

    /**
     * Cache for getChannel; once it holds a non-empty value, it is returned without asking the
     * subclass again.
     */
    private String channel;//渠道

    /**
     * 保存升级页面状态
     */
    private Map<String, Boolean> upgradeMaps = new HashMap<>();


    /**
     * 跟随页面当前步骤
     */
    private int currentStep = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // Done before any initialisation so that code below that calls getInstance(), such as the
        // version lookup passed to UpdateHelper.init, gets this object and not null.
        setInstance(this);
        // The name is resolved from this process's pid and later compared with getApplicationId();
        // the main process's name matches it, while secondary processes have a different name.
        String progressName = CommonUtils.getProcessName(this, android.os.Process.myPid());
        // The database (which binds the Context that the preference caches ask Kodein for),
        // logging, the file base directory and the network stack are set up in every process,
        // including secondary ones. Everything after the process check runs only in the main
        // process.
        initRoom();
        initLog();
        FileUtil.setBaseDir(getBaseDir());
        // initNetwork calls isStudentClient(), so the subclass's getClientType must already work
        // at this point in every process.
        initNetwork();
        String appId = getApplicationId();
        Log.i(progressName, appId);
        // TextUtils.equals treats two nulls as equal; if only the process name is null, the
        // process is treated as secondary and setup stops here.
        if (!TextUtils.equals(progressName, appId)) {
            LogUtils.log("process: notMainProgress");
            return;
        }
        initRouter();
        initRxJavaErrorHandler();
        YxBase.INSTANCE.updateHandler(this);

        WatchDogKiller.stopWatchDog();

        // When the shield flag is set, push, customer service, tutoring, analytics, share keys and
        // crash reporting are all skipped, while the live, update, WebView and eye-protect setup
        // below still runs.
        if (!ShieldUtil.isShield()) {
            initJPush();
            initKeFu();
            initFudao();
            // getChannel also caches the value in the field, so the log template's getChannel
            // later reports the same channel.
            String channel = getChannel(this);
            UmengEvent.init(this, getUmengAppKey(), channel);
            initUmengShareKey();
            initBugly(channel);
        }

        initLive();
        // The update URL is the fixed base with the subclass's getAppVmId appended, and the
        // current version is read through the instance set above.
        UpdateHelper.init("https://appvm.example/version/" + getAppVmId(), CommonUtils.getAppVersion(getInstance()), "");

        // setWebContentsDebuggingEnabled only exists from API 19 (KITKAT), so older devices skip
        // the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(false);
        }

        EyeProtectHelper.getInstance().init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacksImpl());
    }

    /**
     * Passes the address under the extra key "url" and starts the activity through this
     * Application.
     */
    private void openWebView(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        this.startActivity(intent);
    }

    /**
     * Compared with the process name in onCreate and handed to Kit's app interceptor in
     * initNetwork.
     */
    public abstract String getApplicationId();

    public abstract String getBaseDir();

    /**
     * May return null or empty; getChannel then falls back to "yx".
     */
    public abstract String getPackNgChannel();

    protected void initLive() {
        LiveSDKHelper.a(this, false);
    }

    /**
     * Runs only in the main process, so routing is set up only there.
     */
    private void initRouter() {
        ARouter.init((Application) this);
    }

    public abstract void initFudao();

    public abstract void initKeFu();

    public abstract void initUmengShareKey();

    public abstract String getUmengAppKey();

    /**
     * The channel is passed in from onCreate and set on the crash-report strategy; the log line
     * reads it back from CrashReport to show what was applied.
     */
    private void initBugly(String channel) {//bugly
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        strategy.setAppChannel(channel);
        CrashReport.initCrashReport(this, getBugLyId(), false, strategy);
        LogUtils.logWithTag(TAG, "--bugly--" + CrashReport.getAppChannel());
    }

    public abstract String getBugLyId();

    public abstract String getAppVmId();

    /**
     * Each getter in the template reads its source when it is called, so the user, school and
     * student fields show HfsCommonPref as it stands at that moment, not as it was at init.
     */
    private void initLog() {
        // Captured as a final local so the anonymous template can reach the Application.
        final Application app = this;
        YxLogger.getInstance().init(this, GLOBAL_DEBUG, new BaseLogTemplate() {
            // These two fields cache the version name and code after the first successful package
            // lookup.
            private String versionName;// 应用版本名称
            private String versionCode;// 应用版本号

            @Override
            public String getNetworkType() {
                return CommonUtils.getNetworkType(app);
            }

            @Override
            public String getUserId() {
                return HfsApp.getUserId_2();
            }

            @Override
            public String getDeviceType() {
                return CommonUtils.isTablet(app) ? "tablet" : "phone";
            }

            @Override
            public String getPlatform() {
                return "android";
            }

            @Override
            public String getOsVersion() {
                return android.os.Build.VERSION.RELEASE;
            }

            @Override
            public String getScreenWidth() {
                return String.valueOf(CommonUtils.getScreenWidth(app));
            }

            @Override
            public String getScreenHeight() {
                return String.valueOf(CommonUtils.getScreenHeight(app));
            }

            @Override
            public String getBrand() {
                return android.os.Build.BRAND;
            }

            @Override
            public String getModel() {
                return android.os.Build.MODEL;
            }

            @Override
            public String getAppId() {
                return HfsApp.this.getYxLogAppId();
            }

            @Override
            public String getVersionName() {
                // 应用版本名称
                if (!TextUtils.isEmpty(versionName)) {
                    return versionName;
                }

                // If getPackageInfo throws, pkgInfo stays null and null is returned; isEmpty(null)
                // is true, so the next call tries the lookup again.
                PackageManager pm = app.getPackageManager();
                PackageInfo pkgInfo = null;
                try {
                    pkgInfo = pm.getPackageInfo(app.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    LogUtils.logWithTag("getAppVersion", e.getMessage());
                }
                if (pkgInfo != null) {
                    versionName = pkgInfo.versionName;
                }
                return versionName;
            }

            @Override
            public String getChannel() {
                return HfsApp.this.getChannel(app);
            }

            @Override
            public String getVersionCode() {
                // 应用版本号
                if (!TextUtils.isEmpty(versionCode)) {
                    return versionCode;
                }
                PackageManager pm = app.getPackageManager();
                PackageInfo pkgInfo = null;
                try {
                    pkgInfo = pm.getPackageInfo(app.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    LogUtils.logWithTag("getAppVersionCode", e.getMessage());
                }
                if (pkgInfo != null) {
                    // Turns the int code into a string by concatenation, for example 120 becomes
                    // "120".
                    versionCode = pkgInfo.versionCode + "";
                }
                return versionCode;
            }

            @Override
            public String getClassName() {
                // Under the class-name field this reports the school id from HfsCommonPref.
                return HfsCommonPref.getSchoolId();
            }

            @Override
            public String getSchoolName() {
                return HfsCommonPref.getStudentSchoolName();
            }

            @Override
            public String getDeviceId() {
                // Under the device-id field this reports the student id.
                return HfsCommonPref.getStudentId();
            }
        }, true, YxNetworkManager.getInstance("hfs"));
    }

    public abstract String getYxLogAppId();

    /**
     * Runs first in every process, and greenDAO's SQL and value logging follow GLOBAL_DEBUG, so
     * both are off.
     */
    private void initRoom() {
        RoomDataModule.install(this);
        QueryBuilder.LOG_SQL = GLOBAL_DEBUG;
        QueryBuilder.LOG_VALUES = GLOBAL_DEBUG;
    }

    private void initNetwork() {

        PersistentCookieStore cookieStore = new PersistentCookieStore(this);
        cookieStore.setCookieListener(new CookieListener() {
            @Override
            public void onSave(HttpUrl url, Cookie cookie) {
                // Only the saving of a cookie named "hfs-session-id" or "hfs-test-session-id"
                // triggers the sweep. Each stored cookie whose name lacks "hfsfd" is then handed
                // to cookieStore.remove; a cookie named "hfsfd_x" is kept, one named "token" is
                // not.
                if (TextUtils.equals(cookie.name(), "hfs-session-id") || TextUtils.equals(cookie.name(), "hfs-test-session-id")) {
                    List<Cookie> list = cookieStore.getCookies();
                    // An empty list returns with nothing to sweep.
                    if (ListUtils.isEmpty(list)) return;
                    for (int i = 0; i < list.size(); i++) {
                        if (!list.get(i).name().contains("hfsfd")) {
                            cookieStore.remove(HttpUrl.parse(list.get(i).name()), list.get(i));
                        }
                    }
                }
            }

            // Clearing the store takes no extra action.
            @Override
            public void onClear() {

            }

        });
        // Kept in the static field so that clearCookie can reach it later.
        cookieManager = new OkHttpCookieManager(cookieStore);

        ToLoading toLoading = new ToLoading(this);
        // HttpResultInterceptor gets the reLogin callback and a callback that posts the
        // bind-loading step through ToLoading. HeadInterceptor gets "1" for the student client and
        // "2" for any other, plus the user agent. All of this configuration is set before
        // init(this) below.
        YxServerAPI.getInstance().setCookieJar(cookieManager)
                .addInterceptor(new HttpResultInterceptor(ReLoginAction::reLogin, () -> toLoading.postBindLoad()))
                .addInterceptor(new HeadInterceptor(isStudentClient() ? "1" : "2", CommonUtils.getUserAgent(getApplicationContext())))
                .addInterceptor(new UrlReplaceInterceptor())
                .addNetworkInterceptor(Kit.getInstance().getAppInterceptor(getApplicationContext(), getApplicationId()))
                .addNetworkInterceptor(Kit.getInstance().getDefaultInterceptor())
                .addNetworkInterceptor(new DoraemonInterceptorIml());
        YxServerAPI.getInstance().setCacheConfig(new CustomCacheConfig(this));
        YxServerAPI.getInstance().init(this);

    }


    /**
     * Does nothing when initNetwork has not yet run in this process.
     */
    public static void clearCookie(){
        if(cookieManager!=null){
            cookieManager.clear();
        }
    }


    /**
     * True when HfsCommonPref holds a student id.
     */
    public static boolean isBindStudent() {
        return HfsCommonPref.hasStudentId();
    }


    public static boolean isBindRealStudent() {
        return HfsCommonPref.isRealStudent();
    }

    /**
     * 判断用户是否登录
     *
     * @return true or false
     */
    public static boolean isUserLogin() {
        // When there is no login account row the result is false; otherwise it is the flag stored
        // on that row.
        AccountDb db = AccountDaoImpl.INSTANCE.getLoginAccount();
        if (db == null) {
            return false;
        } else {
            return db.isLogin();
        }
    }


    public static void setIsLogin(boolean isLogin) {
        AccountDaoImpl.INSTANCE.setLoginState(isLogin);
    }


    /**
     * Also used as the user id in the log template.
     */
    public static String getUserId_2() {
        return HfsCommonPref.getUserId();
    }


    /**
     * The database session is reset before the stored user info is cleared.
     */
    public static void clearUserInfo() {
        resetDaoSession();
        HfsCommonPref.clearUserInfo();
    }

    /**
     * Static synchronized, so it locks HfsApp.class and concurrent resets run one at a time.
     */
    public static synchronized void resetDaoSession() {
        StudentDataBase.Companion.reset();
    }


    /**
     * The context argument is not read. For example, if getPackNgChannel returns null or "" the
     * result is "yx", which is then cached; "abc" is returned and cached as it is.
     */
    public String getChannel(Context context) {
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }
        channel = getPackNgChannel();
        if (TextUtils.isEmpty(channel)) {
            channel = "yx";
        }
        return channel;
    }

    private void initRxJavaErrorHandler() {
        // RxJavaPlugins sends errors that cannot be delivered to a subscriber to this handler;
        // they are reported instead of going to the default handling.
        RxJavaPlugins.setErrorHandler(this::reportRxJavaError);
    }

    @Override
    public void onRxJavaError(@NotNull Throwable throwable) {
        reportRxJavaError(throwable);
    }

    /**
     * Sent to the crash reporter as a caught exception and also logged; a null message is
     * concatenated as the text "null".
     */
    private void reportRxJavaError(Throwable throwable) {
        CrashReport.postCatchedException(throwable);
        LogUtils.logWithTag("rxJavaError", "测试环境" + throwable.getMessage());
    }

    private void initScreenMetrics() {
        // The metrics are read once from the default display and cached, so later calls return the
        // width from the first call.
        displayMetrics = new DisplayMetrics();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getMetrics(displayMetrics);
    }

    public int getScreenWidth() {
        if (displayMetrics == null) {
            initScreenMetrics();
        }
        return displayMetrics.widthPixels;
    }

    /**
     * Compares by reference with the subclass's getClientType; if that returns null, both this and
     * isParentClient are false.
     */
    public boolean isStudentClient() {
        return ClientType.STUDENT == getClientType();
    }

    public boolean isParentClient() {
        return ClientType.PARENT == getClientType();
    }

    public abstract ClientType getClientType();

    /**
     * Starts at 0 and changes only through setCurrentStep.
     */
    public int getCurrentStep() {
        return currentStep;
    }

    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
    }

    /**
     * Returns the field itself, so changes made by callers are seen by everyone using this
     * instance.
     */
    public Map<String, Boolean> getUpgradeMaps() {
        return upgradeMaps;
    }

    /**
     * Replaces the reference; callers holding the old map no longer see the current state.
     */
    public void setUpgradeMaps(Map<String, Boolean> upgradeMaps) {
        this.upgradeMaps = upgradeMaps;
    }

    public abstract String getWxId();

    public abstract String getWxTemplateId();

    public abstract boolean h5isShield();


    public abstract void initJPush();

    public abstract boolean getKedaShield();

    public abstract IntentHelp getIntentHelp();

    /**
     * A static final String constant, so its use in initBugly needs no class initialisation order.
     */
    private static final String TAG = HfsApp.class.getSimpleName();

    // 配置默认的刷新头和刷新尾
    static {
        // Runs once when the class is loaded, before any onCreate, so every SmartRefreshLayout in
        // the process gets these defaults. The header hides the last-refresh time and uses a 15
        // title size, accent r09, the progress_loading drawable and a drawable size of 20.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                ClassicsHeader header = new ClassicsHeader(context);
                header.setEnableLastTime(false);
                header.setProgressResource(R.drawable.progress_loading);
                header.setTextSizeTitle(15.0F);
                header.setAccentColorId(R.color.r09);
                return (RefreshHeader) header.setDrawableSize(20.0F);
            }
        });
        // The footer uses the same size, accent and drawable as the header; it has no last-time
        // setting to turn off.
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                ClassicsFooter footer = new ClassicsFooter(context);
                footer.setTextSizeTitle(15.0F);
                footer.setAccentColorId(R.color.r09);
                footer.setProgressResource(R.drawable.progress_loading);
                return footer.setDrawableSize(20.0F);
            }
        });
    }
}
