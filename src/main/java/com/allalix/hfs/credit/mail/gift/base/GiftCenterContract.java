/*
 * A view/presenter contract for the gift center, in which presenters load received, given or wish
 * lists by offset and limit and return accept or reject results as Flowables. Views receive each
 * page through onGetGiftlist, and wish views also open a receipt flow that returns a Flowable.
 */
package com.allalix.hfs.credit.mail.gift.base;

import com.allalix.hfs.base.BaseView;
import com.allalix.yxrequest.mails.entity.BoxInfo;

import io.reactivex.Flowable;

import java.util.List;

public interface GiftCenterContract {

    interface View extends BaseView {

       /**
        * The offset echoes the request so that the view can tell a refresh (0) from an appended
        * page.
        */
       void onGetGiftlist(int offset, int total, List<BoxInfo> infos);
    }
    interface Presenter{

        void loadReceivedGifts(int offset,int limit);
        void loadGivenGifts(int offset,int limit);
        void loadWishGifts(int offset,int limit);
        Flowable<Boolean> acceptGift(String mailId);
        Flowable<Boolean> rejectGift(String mailId);
    }
    interface WishView extends View{

        //为许愿请求结果回执
        Flowable<String> wishReceipt(BoxInfo info);
    }
}
