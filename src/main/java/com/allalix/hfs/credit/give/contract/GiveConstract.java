/*
 * Groups the view and presenter interfaces for the three gift screens: contact selection,
 * wish-and-gift sending, and the gift list. Each screen pairs a presenter that starts loads with a
 * view, extending BaseView, that receives the data through callbacks. Presenters are handed their
 * view at construction and call it back only after a successful response.
 */
package com.allalix.hfs.credit.give.contract;

import com.allalix.hfs.base.BaseView;
import com.allalix.yxrequest.creditmall.entity.CreditTickets;
import com.allalix.yxrequest.enums.VirtualGoodCode;
import com.allalix.yxrequest.mails.entity.ContactInfo;
import com.allalix.yxrequest.mails.entity.MailTemplateInfo;
import com.allalix.yxrequest.mails.entity.MemberFreeGifts;
import com.allalix.yxrequest.mails.request.SendMailReq;

import java.util.List;
import java.util.Map;

public class GiveConstract {
    /**
     * Receives the class contact list and the ticket map for one good.
     */
    public interface SelectClassContactView extends BaseView {
        void onGetClassConstact(List<ContactInfo> contactInfos);

        void onGetSoldGoodTickets(Map<VirtualGoodCode, CreditTickets> ticketsMap);
    }

    public interface GiveSelectClassContactPresenter {
        void loadClassContacts();

        /**
         * The good is passed as an int code, and implementations convert it to VirtualGoodCode
         * themselves.
         */
        void loadSoldGoodTickets(int virtualGoodCode);
    }

    public interface WishAndGiveView extends BaseView {
        /**
         * 送祝福成功
         */
        void onWishSuccess();

        /**
         * 送礼成功
         *
         * @param bizId 送礼业务id
         */
        void onGiveSuccess(String bizId);

        void onGetSoldGoodTickets(Map<VirtualGoodCode, CreditTickets> ticketsMap);

        void onGetMemberFreeGifts(Map<VirtualGoodCode, MemberFreeGifts> memberFreeGiftsMap);

        void onGetMailTemplateInfo(MailTemplateInfo mailTemplateInfo);
    }

    /**
     * sendMail covers both wishes and gifts. The implementation tells them apart by the request's
     * template type.
     */
    public interface GiveWishAndGivePresenter {
        /**
         * 送祝福或送礼
         */
        void sendMail(SendMailReq wishAndGiveReq);

        void loadSoldGoodTickets(int virtualGoodCode);

        void loadMemberFreeGifts();

        void loadMailTemplateInfo(int templateCode);

    }

    public interface GiftsListView extends BaseView {
        void onGetSoldGoodTickets(Map<VirtualGoodCode, CreditTickets> ticketsMap);

        void onGetMemberFreeGifts(Map<VirtualGoodCode, MemberFreeGifts> giftsMap);
    }

    /**
     * Unlike the other presenters, loadSoldGoodTickets here takes no code and loads tickets for
     * all goods.
     */
    public interface GiveGiftsListPresenter {
        void loadSoldGoodTickets();

        void loadMemberFreeGifts();
    }

}
