/*
 * Loads paged feed content and the user's followed columns for a reading view, using FeedTask and
 * ColumnTask. This presenter does not extend BasePresenter and registers its subscriptions through
 * view.addDisposable. Feed lists pass through filterFeeds, which drops charged items with pay
 * status 2 under preference rules. Empty and failed results are shown through NoDataView.
 */
package com.allalix.user.mine.presenter;

import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.column.ColumnTask;
import com.allalix.hfs.score.FeedTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.nodata.NoDataView;
import com.allalix.utils.ListUtils;
import com.allalix.yxrequest.column.entity.ColumnDetail;
import com.allalix.yxrequest.column.entity.MyColumnEntity;
import com.allalix.yxrequest.feed.entity.FeedContent;
import com.allalix.yxrequest.feed.entity.FeedContentList;

import java.util.ArrayList;
import java.util.List;

public class ReadPresenter implements ReadContract.Presenter {
    private ReadContract.View view;
    private FeedTask feedTask;
    private ColumnTask columnTask;

    public ReadPresenter(ReadContract.View view) {
        this.view = view;
        feedTask = new FeedTask();
        columnTask = new ColumnTask();
    }

    @Override
    public void loadFeeds(int filter, final int page, int perpage) {
        // onLoadFinish receives true only for page 0, and runs whenever the chain ends.
        view.addDisposable(feedTask.fetchFeedPageFiltered(filter, page, perpage).doFinally(() -> {
            if (page == 0) {
                view.onLoadFinish(true);
            } else {
                view.onLoadFinish(false);
            }
        }).subscribeWith(new YxSubscriber<YxHttpResult<FeedContentList>>() {
            @Override
            public void onData(YxHttpResult<FeedContentList> feedContentListYxHttpResult) {
                if (feedContentListYxHttpResult.isSuccess()) {
                    FeedContentList bean = feedContentListYxHttpResult.getData();
                    // Success with null data shows the empty state on any page, unlike an empty
                    // list on a later page.
                    if(bean!=null) {
                        List<FeedContent> data = bean.getList();
                        // The empty state is shown only for page 0. An empty later page is still
                        // delivered so the view can stop paging. Filtering runs twice, and a null
                        // list counts as no items.
                        if (ListUtils.isEmpty(filterFeeds(data)) && page == 0) {
                            new NoDataView().with(view).showEmpty();
                        } else {
                            view.getFeedListSucc(filterFeeds(data));
                        }
                    }else{
                        new NoDataView().with(view).showEmpty();
                    }
                } else {
                    // On failure, the server message is shown before the error screen.
                    feedContentListYxHttpResult.showMessage(view.context());
                    new NoDataView().with(view).showError();
                }
            }
        }));
    }

    @Override
    public void loadColumns() {
        // Progress is dismissed when the request ends, but this method does not show progress
        // itself.
        view.addDisposable(columnTask.fetchMyColumns()
                .doFinally(() -> view.dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult<MyColumnEntity>>() {
                    @Override
                    public void onData(YxHttpResult<MyColumnEntity> myColumnEntityYxHttpResult) {
                        if (myColumnEntityYxHttpResult.isSuccess()) {
                            MyColumnEntity bean = myColumnEntityYxHttpResult.getData();
                            if (bean != null) {
                                List<ColumnDetail> data = bean.getColumns();
                                // An empty or null column list shows the empty state and is still
                                // passed to getColumnListSucc.
                                if (ListUtils.isEmpty(data)) {
                                    new NoDataView().with(view).showEmpty();
                                }
                                view.getColumnListSucc(data);
                            } else {
                                new NoDataView().with(view).showEmpty();
                            }

                        } else {
                            myColumnEntityYxHttpResult.showMessage(view.context());
                            new NoDataView().with(view).showError();
                        }
                    }
                }));
    }

    /**
     * 过滤掉当前用户不可见的收费内容
     */
    private List<FeedContent> filterFeeds(List<FeedContent> data) {
        // A new list is returned on every path, never null, so callers can test emptiness
        // directly.
        List<FeedContent> feedContents = new ArrayList<>();
        if (data == null) {
            return feedContents;
        }
        for (FeedContent content : data) {

            // An item is dropped only when it is charged, its pay status is 2 and the student is
            // not free. Outside client 3, isParentPayShow must also be false. For example, a
            // charged item with status 1 is always kept.
            if (HfsCommonPref.isStudentClient3()) {

                if (!HfsCommonPref.isStudentFree() && (content.isCharge() && content.getPayStatus() == 2)) {
                    continue;
                }
            } else {

                if (!HfsCommonPref.getSchoolConfig().isParentPayShow() && !HfsCommonPref.isStudentFree() && (content.isCharge() && content.getPayStatus() == 2)){
                    continue;
                }
            }

            feedContents.add(content);
        }
        return feedContents;
    }
}
