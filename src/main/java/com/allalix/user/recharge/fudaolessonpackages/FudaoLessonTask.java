/*
 * Creates a payments service and a config service once in the constructor and exposes three
 * requests built on them: the lesson package list, the order-note submission and the support
 * contact. Each method returns the service's Flowable with YxSchedulers.applySchedulers() composed
 * on, so callers only subscribe and add their own result checks and disposal.
 */
package com.allalix.user.recharge.fudaolessonpackages;

import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.config.ConfigService;
import com.allalix.yxrequest.config.entity.FudaoGoodKefu;
import com.allalix.yxrequest.payments.PaymentsService;
import com.allalix.yxrequest.payments.entity.FudaoGoodList;
import com.allalix.yxrequest.payments.request.AddOrderNoteReq;

import io.reactivex.Flowable;

public class FudaoLessonTask {

    /**
     * Both services are assigned only in the constructor, so every request from one instance
     * shares the same two service objects.
     */
    private PaymentsService paymentsService;
    private ConfigService configService;

    public FudaoLessonTask() {
        paymentsService = ServiceCreator.create(PaymentsService.class);
        configService = ServiceCreator.create(ConfigService.class);
    }

    /**
     * 获取课程商品
     */
    public Flowable<YxHttpResult<FudaoGoodList>> getGoodList() {
        return paymentsService.getFudaoGoods()
                .compose(YxSchedulers.applySchedulers());
    }

    /**
     * 课程补充信息提交
     */
    public Flowable<YxHttpResult> submitOrderNote(String id, AddOrderNoteReq req) {
        // id is passed to the service unchanged; the info page supplies the payment id it got from
        // its intent.
        return paymentsService.updateOrderNote(id, req)
                .compose(YxSchedulers.applySchedulers());
    }

    /**
     * 获取辅导课客服信息
     */
    public Flowable<YxHttpResult<FudaoGoodKefu>> getKefu() {
        return configService.getFudaoGoodKefu()
                .compose(YxSchedulers.applySchedulers());
    }
}
