/*
 * Exposes the Fudao login service under a router path. Token login for a phone number goes to
 * FudaoUserApi, and the debug flag goes unchanged to FudaoModule. init does nothing, so no setup
 * is needed before use.
 */
package com.allalix.haofenshu.fudao;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allalix.fudao.hfs.FudaoModule;
import com.allalix.fudao.hfs.FudaoUserApi;
import com.allalix.hfs.api.FudaoLoginApi;

import io.reactivex.Flowable;

@Route(path = "/Hfs/fudaoApi")
public class FudaoLoginApiImpl implements FudaoLoginApi {

    @Override
    public Flowable<Boolean> checkLogin(String phone) {
        return FudaoUserApi.INSTANCE.loginByToken(phone);
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void setDebugMode(boolean isDebug) {
        FudaoModule.INSTANCE.setReleaseEnv(isDebug);
    }
}
