/*
 * Fetches the pop-up setting through WxAdTask and reports it to the view. The subscription is
 * handed to the view through addDisposable.
 */
package com.allalix.hfs.ad.wxAd;

import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.userCenter.entity.WxAdsInfo;

/**
 * Asks whether the home page shows the follow-our-WeChat-account card.
 */
public class WxAdPresenter {
    private final WxAdContract.WxAdView view;
    private final WxAdTask wxAdTask = new WxAdTask();

    public WxAdPresenter(WxAdContract.WxAdView view) {
        this.view = view;
    }

    public void loadWxAd() {
        view.addDisposable(wxAdTask.getPopUpAds().subscribeWith(new YxSubscriber<YxHttpResult<WxAdsInfo>>() {
            @Override
            public void onResult(YxHttpResult<WxAdsInfo> result) {
                // A successful reply with no data is reported as a failure, like an error. The
                // view then hears failure both for an unusable reply and for a failed request.
                if (result.isSuccess() && result.getData() != null) {
                    view.getPopupAdsSuccess(result.getData().isShowPopups());
                } else {
                    view.onPopupAdsFailure();
                }
            }

            @Override
            public void onError(Throwable t) {
                view.onPopupAdsFailure();
            }
        }));
    }
}
