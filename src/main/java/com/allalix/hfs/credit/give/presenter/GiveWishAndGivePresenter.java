/*
 * Presents the wish-and-gift screen. It sends a wish or gift mail, and loads sold-good tickets,
 * the member's free gifts and a mail template, all through its own GiveTask. Results go to the
 * WishAndGiveView given at construction. After a successful send, the request's template type
 * decides which success callback fires.
 */
package com.allalix.hfs.credit.give.presenter;

import com.allalix.hfs.credit.give.contract.GiveConstract;
import com.allalix.hfs.credit.give.task.GiveTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.creditmall.entity.CreditTickets;
import com.allalix.yxrequest.enums.VirtualGoodCode;
import com.allalix.yxrequest.mails.entity.MailTemplateInfo;
import com.allalix.yxrequest.mails.entity.MemberFreeGifts;
import com.allalix.yxrequest.mails.entity.SendMailRep;
import com.allalix.yxrequest.mails.request.SendMailReq;

import java.util.Map;

public class GiveWishAndGivePresenter implements GiveConstract.GiveWishAndGivePresenter {

    private GiveTask giveTask = new GiveTask();

    private GiveConstract.WishAndGiveView view;

    public GiveWishAndGivePresenter(GiveConstract.WishAndGiveView view) {
        this.view = view;
    }

    /**
     * 发送邮件
     */
    @Override
    public void sendMail(final SendMailReq request) {
        // The request is captured so its template type can be read when the response arrives.
        giveTask.sendMail(request).subscribeWith(new YxSubscriber<YxHttpResult<SendMailRep>>() {
            @Override
            public void onResult(YxHttpResult<SendMailRep> result) {
                if (result.isSuccess()) {
                    // Template type 2 reports a wish and 3 reports a gift. Any other type, or a
                    // failed send, calls nothing on the view.
                    if (request.getTemplateType() == 2) {
                        view.onWishSuccess();
                    } else if (request.getTemplateType() == 3) {
                        // The gift's business id passed to the view is the mailId from the
                        // response data.
                        view.onGiveSuccess(result.getData().getMailId());
                    }
                }
            }
        });
    }

    @Override
    public void loadSoldGoodTickets(int virtualGoodCode) {
        // The int code is converted with VirtualGoodCode.getEnum before the request.
        giveTask.getSoldGoodTickets(VirtualGoodCode.getEnum(virtualGoodCode)).subscribeWith(new YxSubscriber<YxHttpResult<Map<VirtualGoodCode, CreditTickets>>>() {
            @Override
            public void onResult(YxHttpResult<Map<VirtualGoodCode, CreditTickets>> result) {
                if (result.isSuccess() && view != null) {
                    view.onGetSoldGoodTickets(result.getData());
                }
            }
        });
    }

    /**
     * 获取邮件模板
     */
    @Override
    public void loadMailTemplateInfo(int templateCode) {
        // Only a successful template response reaches the view. Other results are dropped.
        giveTask.getMailTemplateInfo(templateCode).subscribeWith(new YxSubscriber<YxHttpResult<MailTemplateInfo>>() {
            @Override
            public void onResult(YxHttpResult<MailTemplateInfo> result) {
                if (result.isSuccess()) {
                    view.onGetMailTemplateInfo(result.getData());
                }
            }
        });
    }

    @Override
    public void loadMemberFreeGifts() {
        // Free gifts reach the view only on success, and only if the view is non-null.
        giveTask.getMemberFreeGifts().subscribeWith(new YxSubscriber<YxHttpResult<Map<VirtualGoodCode, MemberFreeGifts>>>() {
            @Override
            public void onResult(YxHttpResult<Map<VirtualGoodCode, MemberFreeGifts>> result) {
                if (result.isSuccess() && view != null) {
                    view.onGetMemberFreeGifts(result.getData());
                }
            }
        });

    }
}
