/*
 * Loads the three gift lists and runs accept and reject actions through a MailTask, reporting to
 * the contract view. Each load subscribes at once and registers its subscription with
 * view.addDisposable. Each one hands the page, the total count and the items to onGetGiftlist, or
 * -1 and null when the response has no data. acceptGift and rejectGift instead return Flowables
 * that do nothing until the caller subscribes. Each maps the response to a success flag and shows
 * the server message on failure.
 */
package com.allalix.hfs.credit.mail.gift;

import com.allalix.hfs.credit.mail.gift.base.GiftCenterContract;
import com.allalix.hfs.credit.mail.task.MailTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.mails.entity.InBoxList;
import com.allalix.yxrequest.mails.entity.OutBoxList;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

public class GiftCenterPresenter implements GiftCenterContract.Presenter {

    private GiftCenterContract.View view;
    private MailTask mailTask;

    public GiftCenterPresenter(GiftCenterContract.View view) {
        this.view = view;
        mailTask = new MailTask();
    }

    @Override
    public void loadReceivedGifts(final int page, int pageSize) {
        view.addDisposable(mailTask.getGiftInbox(page , pageSize).subscribeWith(new YxSubscriber<YxHttpResult<InBoxList>>() {
            @Override
            public void onResult(YxHttpResult<InBoxList> result) {
                if (result.haveData()) {
                    InBoxList boxList = result.getData();
                    view.onGetGiftlist(page , boxList.getTotalCount() , boxList.getInBox());
                } else {
                    // A total of -1 with a null list marks a response without data, separate from
                    // an empty first page.
                    view.onGetGiftlist(page , -1 , null);
                }
            }
        }));
    }

    @Override
    public void loadGivenGifts(final int page, int pageSize) {

        view.addDisposable(mailTask.getOutBoxList(page , pageSize).subscribeWith(new YxSubscriber<YxHttpResult<OutBoxList>>() {
            @Override
            public void onResult(YxHttpResult<OutBoxList> result) {
                if (result.haveData()) {
                    OutBoxList data = result.getData();
                    view.onGetGiftlist(page , data.getTotalCount() , data.getOutBox());
                } else {
                    view.onGetGiftlist(page , -1 , null);
                }
            }
        }));
    }

    @Override
    public void loadWishGifts(final int page, int pageSize) {
        // Same flow as loadReceivedGifts, but the list comes from getGiftInboxByStatus.
        view.addDisposable(mailTask.getGiftInboxByStatus(page, pageSize).subscribeWith(new YxSubscriber<YxHttpResult<InBoxList>>() {
            @Override
            public void onResult(YxHttpResult<InBoxList> result) {
                if (result.haveData()) {
                    InBoxList boxList = result.getData();
                    view.onGetGiftlist(page , boxList.getTotalCount() , boxList.getInBox());
                } else {
                    view.onGetGiftlist(page , -1 , null);
                }
            }
        }));
    }

    @Override
    public Flowable<Boolean> acceptGift(String mailId) {
        // Accepting is sent as mailTask.withdrawMail; the request runs only once the returned
        // Flowable is subscribed.
        return mailTask.withdrawMail(mailId).map(new Function<YxHttpResult, Boolean>() {
            @Override
            public Boolean apply(YxHttpResult yxHttpResult) throws Exception {
                if (!yxHttpResult.isSuccess()) {
                    // Shows the server's message in the view's context before reporting false, so
                    // callers only need the boolean.
                    yxHttpResult.showMessage(view.context());
                }
                return yxHttpResult.isSuccess();
            }

        });
    }

    @Override
    public Flowable<Boolean> rejectGift(String mailId) {
        // Rejecting is sent as mailTask.deleteMail, with the same success mapping as acceptGift.
        return mailTask.deleteMail(mailId).map(new Function<YxHttpResult, Boolean>() {
            @Override
            public Boolean apply(YxHttpResult yxHttpResult) throws Exception {
                if (!yxHttpResult.isSuccess()) {
                    yxHttpResult.showMessage(view.context());
                }
                return yxHttpResult.isSuccess();
            }

        });
    }
}
