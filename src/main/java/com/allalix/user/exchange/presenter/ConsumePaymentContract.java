/*
 * Declares the presenter and view roles for exchanging points for goods: the presenter loads goods
 * and submits payments, and the view receives the goods list and the placed order.
 */
package com.allalix.user.exchange.presenter;

import com.allalix.hfs.base.BaseView;
import com.allalix.yxrequest.payments.entity.PaymentsResult;
import com.allalix.yxrequest.payments.entity.PointMails;
import com.allalix.yxrequest.payments.request.VoSendPayReq;

import java.util.List;

public interface ConsumePaymentContract {

    interface Presenter {
        //获取积点商品
        void loadPointMails();

        //进行兑换
        void submitPayment(VoSendPayReq request);
    }

    interface View extends BaseView {

        void setPayOrder(PaymentsResult result);

        void onGetPointMail(List<PointMails.PointGoodsBean> pointGoodsBean);
    }
}
