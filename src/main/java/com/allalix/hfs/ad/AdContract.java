/*
 * Defines the presenter and view pair for ads: the presenter reads cached ad lists, loads them by
 * type and builds click intents, and the view receives loaded lists or a per-type failure.
 */
package com.allalix.hfs.ad;

import android.content.Context;
import android.content.Intent;

import com.allalix.hfs.base.BaseView;
import com.allalix.yxrequest.config.entity.AdData;

import java.util.List;

public interface AdContract {

    interface Presenter {

        List<AdData> getCachedAds(int type);

        void loadAds(int type);

        Intent getAdIntent(Context context, AdData adData);
    }

    interface View extends BaseView {

        void updateAds(List<AdData> ads, int adType);

        void getAdsFail(int type);

    }
}
