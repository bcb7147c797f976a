package com.allalix.haofenshu;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.fudao.hfs.FudaoModule;
import com.allalix.haofenshu.impl.IntentHelpImpl;
import com.allalix.haofenshu.push.PushHandlerIml;
import com.allalix.hfs.ClientType;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.IntentHelp;
import com.allalix.push.YxPush;

/**
 * The student app: HfsApp with the student's ids, push handler and intent helper. The Kodein
 * modules are gathered before HfsApp's start asks Kodein for anything (the container takes no
 * config after that); KodeinInit finds the university module through ARouter, so ARouter comes
 * first.
 */
public class App extends HfsApp {

    @Override
    public void onCreate() {
        ARouter.init(this);
        KodeinInit.INSTANCE.init();
        super.onCreate();
    }

    @Override
    public String getApplicationId() {
        return getPackageName();
    }

    @Override
    public String getBaseDir() {
        return getFilesDir().getAbsolutePath();
    }

    /** No packaging channel is written into this build, so HfsApp falls back to its default. */
    @Override
    public String getPackNgChannel() {
        return "";
    }

    @Override
    public void initFudao() {
        FudaoModule.INSTANCE.init(this, getApplicationId());
    }

    /** The customer-service SDK is set up each time a chat opens (IntentHelpImpl). */
    @Override
    public void initKeFu() {
    }

    /** The share SDK takes no keys here: it reaches no platform. */
    @Override
    public void initUmengShareKey() {
    }

    @Override
    public String getUmengAppKey() {
        return "YOUR_UMENG_APP_KEY";
    }

    @Override
    public String getBugLyId() {
        return "YOUR_BUGLY_ID";
    }

    @Override
    public String getAppVmId() {
        return "YOUR_APPVM_ID";
    }

    @Override
    public String getYxLogAppId() {
        return "YOUR_LOG_APP_ID";
    }

    @Override
    public ClientType getClientType() {
        return ClientType.STUDENT;
    }

    @Override
    public String getWxId() {
        return "YOUR_WX_APP_ID";
    }

    @Override
    public String getWxTemplateId() {
        return "YOUR_WX_TEMPLATE_ID";
    }

    @Override
    public boolean h5isShield() {
        return false;
    }

    @Override
    public void initJPush() {
        YxPush.INSTANCE.init(this, new PushHandlerIml());
    }

    @Override
    public boolean getKedaShield() {
        return false;
    }

    /** A new helper each time, so it reads the current school config. */
    @Override
    public IntentHelp getIntentHelp() {
        return new IntentHelpImpl();
    }
}
