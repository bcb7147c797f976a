/*
 * Declares the navigation contract for practice, ad and diversion content and for prize, login and
 * customer-service screens. Three methods return an Intent for the caller to start; the other four
 * return nothing.
 */
package com.allalix.hfs;

import android.content.Context;
import android.content.Intent;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.yxrequest.activities.entity.Prize;
import com.allalix.yxrequest.config.entity.AdData;
import com.allalix.yxrequest.feed.entity.FeedCrmContent;

public interface IntentHelp {

    Intent getPracticeIntent(Context context, int goalId);

    Intent createAdIntent(Context context, AdData adData);

    Intent createDiversionIntent(Context context, FeedCrmContent.FunctionDiversion functionType);

    void openPrize(Context context, Prize prize);

    void startLogin(Context context, boolean open);

    void startCustomerService(BaseActivity activity);

    void toService(BaseActivity activity);
}
