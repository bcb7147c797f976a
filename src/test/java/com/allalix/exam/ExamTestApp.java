package com.allalix.exam;

import com.allalix.hfs.ClientType;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.IntentHelp;

/**
 * The student HfsApp until the app class (App) is in the build: its application id differs from
 * the process name, so HfsApp's start stops after the stores, logging and network (no SDKs).
 */
public class ExamTestApp extends HfsApp {
    @Override public String getApplicationId() { return "exam.test"; }
    @Override public String getBaseDir() { return getFilesDir().getAbsolutePath(); }
    @Override public String getPackNgChannel() { return ""; }
    @Override public void initFudao() { }
    @Override public void initKeFu() { }
    @Override public void initUmengShareKey() { }
    @Override public String getUmengAppKey() { return ""; }
    @Override public String getBugLyId() { return ""; }
    @Override public String getAppVmId() { return ""; }
    @Override public String getYxLogAppId() { return ""; }
    @Override public ClientType getClientType() { return ClientType.STUDENT; }
    @Override public String getWxId() { return ""; }
    @Override public String getWxTemplateId() { return ""; }
    @Override public boolean h5isShield() { return false; }
    @Override public void initJPush() { }
    @Override public boolean getKedaShield() { return false; }
    @Override public IntentHelp getIntentHelp() { return null; }
}
