/*
 * Wraps the user-centre service's pop-up ads call. The service is created once per task, and the
 * returned Flowable already has the shared scheduler transformer composed in, so callers subscribe
 * to it directly.
 */
package com.allalix.hfs.ad.wxAd;

import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.userCenter.UserCenterService;
import com.allalix.yxrequest.userCenter.entity.WxAdsInfo;

import io.reactivex.Flowable;

public class WxAdTask {
    private final UserCenterService userCenterService = ServiceCreator.create(UserCenterService.class);

    public Flowable<YxHttpResult<WxAdsInfo>> getPopUpAds() {
        return userCenterService.getPopUpAds().compose(YxSchedulers.applySchedulers());
    }
}
