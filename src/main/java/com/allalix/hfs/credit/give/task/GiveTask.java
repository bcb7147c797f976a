/*
 * Exposes the mail-service and credit-mall calls that the gift screens use, each returned as a
 * Flowable. Every method forwards to one of two service proxies and composes the result with
 * YxSchedulers.applySchedulers(), so callers get the project's scheduler setup without repeating
 * it. The proxies are created once for each GiveTask instance and are shared by all of its calls.
 */
package com.allalix.hfs.credit.give.task;

import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.creditmall.CreditMallService;
import com.allalix.yxrequest.creditmall.entity.CreditTickets;
import com.allalix.yxrequest.enums.VirtualGoodCode;
import com.allalix.yxrequest.mails.MailService;
import com.allalix.yxrequest.mails.entity.ContactInfo;
import com.allalix.yxrequest.mails.entity.MailTemplateInfo;
import com.allalix.yxrequest.mails.entity.MemberFreeGifts;
import com.allalix.yxrequest.mails.entity.SendMailRep;
import com.allalix.yxrequest.mails.request.SendMailReq;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class GiveTask {

    /**
     * Serves contacts, mail templates, sending and free-gift quotas; built once through
     * ServiceCreator and reused.
     */
    MailService mailService = ServiceCreator.create(MailService.class);

    /**
     * Serves ticket lookups for sold goods, either by one code or for all codes.
     */
    CreditMallService creditMallService = ServiceCreator.create(CreditMallService.class);

    public Flowable<YxHttpResult<List<ContactInfo>>> getClassContacts() {
        return mailService.getClassContacts().compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult<MailTemplateInfo>> getMailTemplateInfo(int type) {
        return mailService.getTemplateInfo(type).compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult<SendMailRep>> sendMail(SendMailReq req) {
        return mailService.sendMail(req).compose(YxSchedulers.applySchedulers());
    }
    //获取单个商品信息
    public Flowable<YxHttpResult<Map<VirtualGoodCode, CreditTickets>>> getSoldGoodTickets(VirtualGoodCode code) {
        // The enum is turned into its code value for the request, so a null code fails here before
        // any call is made.
        return creditMallService.fetchTicketsByCode(code.getCode()).compose(YxSchedulers.applySchedulers());
    }
    //获取所有商品信息
    public Flowable<YxHttpResult<Map<VirtualGoodCode, CreditTickets>>> getAllSoldGoodTickets() {
        // Unfiltered fetch; the result map is keyed by VirtualGoodCode, as in the single-code
        // variant.
        return creditMallService.fetchTickets().compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult<Map<VirtualGoodCode, MemberFreeGifts>>> getMemberFreeGifts() {
        return mailService.getMemberFreeGifts().compose(YxSchedulers.applySchedulers());
    }
}
