/*
 * Pairs a catalog view with a presenter whose loadCatalog takes no arguments and answers with
 * either the loaded book resource or the failed request result.
 */
package com.allalix.hfs.englishfollowread.contract;

import com.allalix.hfs.base.BaseView;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.tikuApi.entity.EnglishFollowReadBookResource;

public interface EnglishFollowReadCatalogContract {
    interface View extends BaseView {
        void onGetCatalogSuccessfully(EnglishFollowReadBookResource resource);

        void onGetCatalogFailed(YxHttpResult result);
    }

    interface Presenter {
        void loadCatalog();
    }
}
