/*
 * Holds the process-wide logging setup. init stores the context, flags, template and network
 * manager. en then creates a log directory under the external cache dir, an XLog configuration,
 * the backup strategy, and a file printer whose names and lines come from the template. The app,
 * device and version getters fall back to "0" when there is no template or its value is empty.
 * File naming and BackupStrategy3 both read these getters, so names and rollover checks agree.
 * forceBackup and requestLocation use objects built in en, so they must be called after init.
 */
package com.allalix.log;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.printer.AndroidPrinter;
import com.elvishew.xlog.printer.file.naming.FileNameGenerator;
import com.allalix.log.backup.BackupStrategy3;
import com.allalix.log.extension.YxFilePrinter;
import com.allalix.log.extension.YxLogFlattener;
import com.allalix.log.location.LocationHandler;
import com.allalix.log.utils.FileUtils;
import com.allalix.log.wrapper.BaseLogTemplate;
import com.allalix.log.wrapper.DefaultEventLogTemplate;
import com.allalix.log.wrapper.LogWrapper;
import com.allalix.network.NetworkConfig;
import com.allalix.network.YxNetworkManager;
import com.allalix.okhttp.interceptor.HeadInterceptor;

import java.io.File;

public final class YxLogger {

    /**
     * Parts of a log file name. ING_SUFFIX marks the file being written, and FULL_SUFFIX marks a
     * finished file renamed by BackupStrategy3.
     */
    public static final String SEPARATOR = "-";
    public static final String AND_SEPARATOR = "&";
    public static final String ING_SUFFIX = ".ing";
    public static final String FULL_SUFFIX = ".full";
    public static final String UPD_SUFFIX = ".upd";

    private static final String DEFAULT_VALUE_C = "0";
    private static final String DEFAULT_VALUE_D = "0";
    private static final String DEFAULT_VALUE_E = "0";

    private static final long DEFAULT_TIMEOUT_SECONDS = 30;
    private static final long DEFAULT_PERIOD_SECONDS = 30;

    /**
     * Single shared instance. Its fields stay null or empty until init runs.
     */
    private static final YxLogger INSTANCE = new YxLogger();
    public boolean debug;
    public YxNetworkManager networkManager;
    private Context context;
    private String logDirPath;
    private LocationHandler locationHandler;
    private BackupStrategy3 backupStrategy;
    private boolean locationEnabled;
    private BaseLogTemplate template;
    /**
     * Set only in init, and only when a template is given. Otherwise the file-name user part is
     * empty.
     */
    private String clientId = "";
    private String userId = "";

    public static YxLogger getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Uses the template's value unless the template is missing or the value is null or empty, in
     * which case "0" is returned. The device and version getters follow the same rule.
     */
    public String getAppCode() {
        String appCode = DEFAULT_VALUE_C;
        if (template != null) {
            String value = template.getAppCode();
            if (!TextUtils.isEmpty(value)) {
                appCode = value;
            }
        }
        return appCode;
    }

    public String getDeviceCode() {
        String deviceCode = DEFAULT_VALUE_D;
        if (template != null) {
            String value = template.getDeviceCode();
            if (!TextUtils.isEmpty(value)) {
                deviceCode = value;
            }
        }
        return deviceCode;
    }

    public String getVersionCode() {
        String versionCode = DEFAULT_VALUE_E;
        if (template != null) {
            String value = template.getVersionCode();
            if (!TextUtils.isEmpty(value)) {
                versionCode = value;
            }
        }
        return versionCode;
    }

    public String getUserId() {
        return userId;
    }

    public String getLogDirPath() {
        return logDirPath;
    }

    public String getClientId() {
        return clientId;
    }

    /**
     * 定位信息是否可用
     */
    public boolean isLocationEnabled() {
        return locationEnabled;
    }

    /**
     * 采集日志
     *
     * @param context        上下文
     * @param debug          调试模式
     * @param locationEnable 定位是否可用
     */
    public void init(Context context, boolean debug, BaseLogTemplate overrideTemplate,
                     boolean locationEnable, YxNetworkManager yxNetworkManager) {
        this.context = context.getApplicationContext();
        this.debug = debug;
        this.locationEnabled = locationEnable;
        this.template = overrideTemplate;
        this.networkManager = yxNetworkManager;
        if (overrideTemplate != null) {
            clientId = overrideTemplate.getClientId();
            userId = overrideTemplate.getUserId();
        }
        // en builds file and location objects from the stored application context, but passes the
        // caller's context to the network setup.
        en(context);
    }

    private void en(Context initContext) {
        File cacheDir = new File(context.getExternalCacheDir(), "bossLog");
        logDirPath = cacheDir.getAbsolutePath();

        com.elvishew.xlog.LogConfiguration configuration = new com.elvishew.xlog.LogConfiguration
                .Builder()
                .logLevel(debug ? Log.VERBOSE : Log.ERROR)
                .tag("YX_TAG")
                .build();

        locationHandler = new LocationHandler(context);
        // The same object is given to the printer as both backup strategy and backup callback, so
        // its flags are shared between deciding on a backup and finishing it.
        backupStrategy = new BackupStrategy3(this);

        DefaultEventLogTemplate mEventTemplate = new DefaultEventLogTemplate(context,
                locationHandler);
        YxFilePrinter filePrinter = new YxFilePrinter.Builder(logDirPath)
                .setFileNameGenerator(createFileNameGenerator(logDirPath))
                .setBackupStrategy(backupStrategy)
                .setBackupCallback(backupStrategy)
                .setFlattener(new YxLogFlattener(
                        new LogWrapper(template, mEventTemplate)
                )).build();

        // In debug mode lines also go to logcat. Either way they go to the file printer.
        if (debug) {
            XLog.init(configuration, new AndroidPrinter(), filePrinter);
        } else {
            XLog.init(configuration, filePrinter);
        }

        // A network manager is built only when none was passed. Its header interceptor reads the
        // app and version codes at this moment, so they are "0" unless init received a template.
        if (networkManager == null) {
            YxNetworkManager.getInstance("test").initContext(initContext, debug);
            NetworkConfig config = new NetworkConfig.Builder(initContext, debug)
                    .addInterceptor(new HeadInterceptor(getAppCode(), getVersionCode()))
                    .build();
            YxNetworkManager.getInstance("test").configure(!debug, config);
            networkManager = YxNetworkManager.getInstance("test");
        }


    }


    /**
     * 文件生成规则
     *
     * @param logDirPath 路径
     */
    private FileNameGenerator createFileNameGenerator(final String logDirPath) {
        // isFileNameChangeable returns false, so a name is requested only when the printer has to
        // open a new file.
        return new FileNameGenerator() {
            boolean firstCall = true;

            @Override
            public String generateFileName(int level, long timestamp) {
                // With app "A", device "D", user "u", version "3" and timestamp 1000, the name is
                // "A-D-u&3-1000.ing".
                String prefix = getAppCode() + SEPARATOR +
                        getDeviceCode() + SEPARATOR +
                        userId + AND_SEPARATOR + getVersionCode() + SEPARATOR +
                        timestamp;

                String fileName = prefix + ING_SUFFIX;
                // On the first call after startup, an unfinished file that FileUtils finds in the
                // directory is reused, so logging continues in it instead of starting a second
                // file.
                if (firstCall) {
                    firstCall = false;
                    String unfinishedFileName = FileUtils.findUnfinishedFile(logDirPath);
                    if (unfinishedFileName != null) {
                        fileName = unfinishedFileName;
                    }
                }
                return fileName;
            }

            @Override
            public boolean isFileNameChangeable() {
                return false;
            }
        };
    }


    /**
     * 下次写日志时立即备份当前文件
     */
    public void forceBackup() {
        // Only sets a flag in the strategy. The file is finished when the next line is written,
        // because the printer checks the strategy then.
        backupStrategy.suspend();
    }


    /**
     * 请求定位信息
     */
    public void requestLocation() {
        // Does nothing when location was disabled at init.
        if (!locationEnabled) {
            return;
        }
        locationHandler.requestLocation();
    }


}
