/*
 * Loads ad lists through AdTask and passes each result to the bound view. It also reads the ad
 * lists stored per type in HfsCommonPref and builds an ad's click intent through the app's
 * IntentHelp. loadAds calls the view, so it needs the constructor that takes one. createAdFlowable
 * returns the same scheduled stream for callers that subscribe themselves.
 */
package com.allalix.hfs.ad;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.IntDef;

import com.allalix.hfs.HfsApp;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.IntentHelp;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.config.entity.AdData;

import io.reactivex.Flowable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class AdPresenter implements AdContract.Presenter {

    /**
     * Restricts annotated parameters to the two ad types at compile time only; with SOURCE
     * retention nothing checks them at run time, and the banner and slot constants below are plain
     * ints outside this set.
     */
    @IntDef({AD_TYPE_DEFAULT,AD_TYPE_MAIN_POP})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdType {
    }

    public static final int AD_TYPE_DEFAULT = 1;
    public static final int AD_TYPE_MAIN_POP = 2;

    public static final int AD_TYPE_HOME_BANNER = 101;
    public static final int AD_TYPE_COURSE_BANNER = 102;

    public static final int AD_SLOT_103 = 103;
    public static final int AD_SLOT_104 = 104;
    public static final int AD_SLOT_105 = 105;

    public static final int AD_SLOT_401 = 401;
    public static final int AD_SLOT_402 = 402;
    public static final int AD_SLOT_403 = 403;

    public static final int AD_SLOT_501 = 501;

    public static final int AD_SLOT_601 = 601;
    public static final int AD_SLOT_602 = 602;

    public static final int AD_SLOT_603 = 603;

    public static final int AD_SLOT_604 = 604;

    public static final int AD_SLOT_2 = 2;

    /**
     * Null when built with the no-argument constructor; in that case only getCachedAds,
     * createAdFlowable and getAdIntent can be called.
     */
    private AdContract.View view;

    public AdPresenter() {
    }

    public AdPresenter(AdContract.View view) {
        this.view = view;
    }

    @Override
    public List<AdData> getCachedAds(@AdType int type) {
        return HfsCommonPref.getAdList(type);
    }

    @Override
    public void loadAds(@AdType final int adType) {
        // The subscription is registered with the view so it is disposed together with it;
        // doFinally dismisses the progress indicator on success, error or disposal alike.
        view.addDisposable(new AdTask().fetchAds(adType)
                .compose(YxSchedulers.applySchedulers())
                .doFinally(() -> {
                    view.dismissProgress();
                })
                .subscribeWith(new YxSubscriber<YxHttpResult<List<AdData>>>() {
                    @Override
                    public void onResult(YxHttpResult<List<AdData>> adListYxHttpResult) {
                        // A response that arrives but is not successful goes to getAdsFail with
                        // the same type, so the view can tell which slot failed.
                        if (adListYxHttpResult.isSuccess()) {
                            List<AdData> ads = adListYxHttpResult.getData();
                            view.updateAds(ads, adType);
                        } else {
                            view.getAdsFail(adType);
                        }
                    }
                }));
    }

    public Flowable<YxHttpResult<List<AdData>>> createAdFlowable(@AdType int adType) {
        return new AdTask().fetchAds(adType)
            .compose(YxSchedulers.applySchedulers());
    }

    @Override
    public Intent getAdIntent(Context context, AdData ad) {
        IntentHelp help = HfsApp.getInstance().getIntentHelp();
        // Returns null when the app has no IntentHelp, so a caller has to check the intent before
        // starting an activity.
        if (help != null) {
            return help.createAdIntent(context, ad);
        }
        return null;
    }
}
