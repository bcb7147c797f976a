/*
 * Declares an ARouter IProvider service that exposes one int, the home page tab.
 */
package com.allalix.fudao.api.home;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface HomePageApi extends IProvider {

    int getHomePageTab();
}
