package com.allalix.hfs.api;

import com.alibaba.android.arouter.facade.template.IProvider;

import io.reactivex.Flowable;

/**
 * The tutoring sign-in that the student app supplies at /Hfs/fudaoApi.
 */
public interface FudaoLoginApi extends IProvider {

    /** Signs in to tutoring with the token the sign-in reply carries. */
    Flowable<Boolean> checkLogin(String token);

    void setDebugMode(boolean isDebug);
}
