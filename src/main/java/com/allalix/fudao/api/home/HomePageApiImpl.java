package com.allalix.fudao.api.home;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allalix.fudao.api.R;

/**
 * The home page's tab is the container a tutoring page is pushed into. Here the homework screens
 * are activities, each hosting its pages in fragmentContainer, so a page opened over them goes there.
 */
@Route(path = "/fd_homePage/default")
public class HomePageApiImpl implements HomePageApi {

    @Override
    public void init(Context context) {
    }

    @Override
    public int getHomePageTab() {
        return R.id.fragmentContainer;
    }
}
