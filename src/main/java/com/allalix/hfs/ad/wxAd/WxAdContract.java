/*
 * The callbacks WxAdPresenter makes to its view with the pop-up reply.
 */
package com.allalix.hfs.ad.wxAd;

import com.allalix.hfs.base.BaseView;

public interface WxAdContract {

    interface WxAdView extends BaseView {

        void getPopupAdsSuccess(boolean isShowPopups);

        void onPopupAdsFailure();
    }
}
