package com.allalix.user.noticecenter;

import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.mails.MailService;
import com.allalix.yxrequest.mails.entity.InBoxList;
import com.allalix.yxrequest.messages.MessageService;
import com.allalix.yxrequest.messages.entity.MessageReadCount;

import io.reactivex.Flowable;

/**
 * Unread message counts and the time of the newest mail, for the notice badges.
 */
public class NoticeCenterTask {
    private final MessageService messageService = ServiceCreator.create(MessageService.class);
    private final MailService mailService = ServiceCreator.create(MailService.class);

    public Flowable<YxHttpResult<MessageReadCount>> getReadCount() {
        return messageService.getNotReadCount();
    }

    /** Time of the newest mail in the in-box (type 2), 0 when there is none. */
    public Flowable<Long> getLatestMailTime() {
        return latestTime(mailService.getInBox(2, -1, 0, 1));
    }

    /** Time of the newest wish request (type 1, template 2: GiveAndWishGiftActivity's wishes), 0 when there is none. */
    public Flowable<Long> getLatestSchoolMailTime() {
        return latestTime(mailService.getInBox(1, 2, 0, 1));
    }

    private Flowable<Long> latestTime(Flowable<YxHttpResult<InBoxList>> box) {
        return box.map(result -> {
            InBoxList list = result.getData();
            if (!result.isSuccess() || list == null || list.getInBox() == null || list.getInBox().isEmpty()) {
                return 0L;
            }
            return list.getInBox().get(0).getTime();
        }).compose(YxSchedulers.switchSchedulers());
    }
}
