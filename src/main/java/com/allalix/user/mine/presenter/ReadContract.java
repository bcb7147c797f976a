/*
 * Declares the contract between a reading screen and its presenter. The presenter loads paged
 * feeds and followed columns, and the view receives each list plus a load-finished signal, which
 * ReadPresenter sets to true for page 0.
 */
package com.allalix.user.mine.presenter;

import com.allalix.hfs.base.BaseView;
import com.allalix.yxrequest.column.entity.ColumnDetail;
import com.allalix.yxrequest.feed.entity.FeedContent;

import java.util.List;

public interface ReadContract {
    interface Presenter {

        /**
         * 加载feed列表
         */
        void loadFeeds(int filter, int page, int perpage);

        /**
         * 加载我关注的专栏列表
         */
        void loadColumns();
    }

    interface View extends BaseView {
        /**
         * 加载feed内容成功
         */
        void getFeedListSucc(List<FeedContent> data);


        /**
         * 数据加载完成
         */
        void onLoadFinish(boolean isRefresh);

        /**
         * 加载我关注的专栏列表成功
         */
        void getColumnListSucc(List<ColumnDetail> data);
    }
}
