/*
 * Loads one page of school notices through SchoolNoticeCenterTask and hands the list to the view.
 * It decides the empty view only for the newest page.
 */
package com.allalix.exam.schoolNotice.view;

import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.messages.entity.SchoolMessage;

import java.util.List;

public class SchoolNoticeListPresenter implements SchoolNoticeListCantract.Presenter {

    private SchoolNoticeListCantract.View view;
    private SchoolNoticeCenterTask task = new SchoolNoticeCenterTask();

    public SchoolNoticeListPresenter(SchoolNoticeListCantract.View view) {
        this.view = view;
    }

    @Override
    public void loadSchoolMessages(int type, int limit, long latestTime) {
        // Only type 1 counts as the first page. Any other type, such as 2 for an older page, is
        // shown as added to the list.
        boolean firstPage = type == 1;
        view.addDisposable(task.loadSchoolMessages(type, limit, latestTime)
                .compose(YxSchedulers.applySchedulers())
                .subscribeWith(new YxSubscriber<YxHttpResult<SchoolMessage>>() {
                    @Override
                    public void onResult(YxHttpResult<SchoolMessage> result) {
                        // The code goes on after a failed result's message, so whatever list that
                        // result carries still reaches the view, null when there is no data.
                        if (!result.isSuccess()) {
                            result.showMessage(view.context());
                        }
                        List<SchoolMessage.MsgListBean> list = result.getData() == null ? null : result.getData().getMsgList();
                        if (firstPage) {
                            view.showEmptyView(list == null || list.isEmpty());
                        }
                        view.showSchoolMessage(firstPage, list);
                    }
                }));
    }
}
