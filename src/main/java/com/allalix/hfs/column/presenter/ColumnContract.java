/*
 * Groups the presenter and view interfaces for the column screens. Each presenter interface starts
 * a load, and the view interface paired with it, which extends BaseView, receives the results when
 * the request finishes.
 */
package com.allalix.hfs.column.presenter;

import com.allalix.hfs.base.BaseView;
import com.allalix.yxrequest.column.entity.ColumnDetail;
import com.allalix.yxrequest.feed.entity.Feed;

import java.util.List;

public interface ColumnContract {

    interface ColumnListPresenter{
        void loadColumns(String typeId, final int offset, final int size);
    }

    interface ColumnListView extends BaseView{
        void onGetColumnList(List<ColumnDetail> columnDetails);
        /**
         * refresh is true when a first page finished loading and false after a later page.
         */
        void onLoadFinish(boolean refresh);
    }

    interface ColumnTabsPresenter{
        void loadTabs();
    }

    interface ColumnTabsView extends BaseView{
        void onGetColumnTabs(List<String> names, List<String> ids);
    }

    interface ColumnSubscribePresenter{
         void subscribe(final String columnId, final boolean isSubscribe);

    }

    interface ColumnSubscribeView extends BaseView{
        void onChangeSubscribeStatus(boolean isSubscribe);
    }

    interface ColumnDetailPresenter{
        /**
         * Whether offset is sent or an internal counter is used depends on the implementation's
         * paging flag.
         */
        void loadDetail(final String columnId, final int offset, final int size);
    }

    interface ColumnDetailView extends BaseView{

        void onGetColumnContent(ColumnDetail column);

        void onNoData();

        void onNoArticle();
    }

    interface MySubscribePresenter{
        void loadFeeds();
        void loadMoreFeeds();
    }

    interface MySubscribeView extends BaseView {
        void onGedMySubscribeFeed(List<Feed> subscribeFeeds);
        void onAddMoreFeed(List<Feed> subscribeFeeds);
        void onLoadFinish(boolean refresh);
        void onGetIsUpdateFeed();
        void onRedPoint();
    }
}
