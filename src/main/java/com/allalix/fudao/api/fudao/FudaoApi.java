/*
 * Declares the service contract a fudao module exposes through ARouter's IProvider. It covers
 * module setup, lifecycle callbacks, login state and user token, cache and logout, and methods
 * that open pages or build Fragments. The interface only declares signatures and fixes no call
 * order between them.
 */
package com.allalix.fudao.api.fudao;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.allalix.base.YxBaseActivity;
import com.allalix.hfs.fudao.datasource.channel.api.entities.Subject;
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TeacherInfo;
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TeacherType;
import com.allalix.hfs.fudao.mvp.BaseActivity;

public interface FudaoApi extends IProvider {
    String getModuleName();

    void initModule(Application application, int appIcon);

    String getAppVersion();

    String getBuildType();

    void setLogEnabled(boolean isLogEnabled);

    void onCreate();

    void onResume();

    void onPause();

    void setDebugMode(boolean isDebugMode);

    void setUserToken(String token);

    boolean isLoggedIn();

    void clearCache();

    void logout();

    void refreshData();

    void startMainPage(Context context);

    void showFragmentActivity(FragmentActivity activity);

    void startLoginPage(Context context);

    String getUserId();

    void openBaseActivity(YxBaseActivity activity);

    void openClassInfo(ClassBasicInfo classBasicInfo, YxBaseActivity activity);

    void openClassReplay(ClassBasicInfo classBasicInfo, YxBaseActivity activity);

    void openClassDetail(ClassBasicInfo classBasicInfo, YxBaseActivity activity);

    /**
     * openTeacherInfo takes the mvp BaseActivity, while the openClass methods take YxBaseActivity,
     * so each call needs the matching activity type.
     */
    void openTeacherInfo(TeacherInfo teacherInfo, BaseActivity activity);

    /**
     * createFragment builds a Fragment from a course id, a Subject and a TeacherType passed as
     * channel; createFragmentByName takes a name string instead.
     */
    Fragment createFragment(int courseId, Subject subject, TeacherType channel);

    Fragment createFragmentByName(String name);
}
