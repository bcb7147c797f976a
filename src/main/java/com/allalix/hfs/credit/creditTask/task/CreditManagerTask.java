/*
 * Wraps two remote services for the points area. TasksService serves weekly points and task reward
 * claims, and CreditMallService serves the mall's tickets, currency info, exchanges and consignee
 * address. Every method composes YxSchedulers.applySchedulers() onto the service Flowable and
 * returns it unsubscribed, so no request is sent until the caller subscribes.
 */
package com.allalix.hfs.credit.creditTask.task;

import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.creditmall.CreditMallService;
import com.allalix.yxrequest.creditmall.entity.Address;
import com.allalix.yxrequest.creditmall.entity.CreditCurrencyInfo;
import com.allalix.yxrequest.creditmall.entity.CreditTickets;
import com.allalix.yxrequest.creditmall.request.ExchangeServiceReq;
import com.allalix.yxrequest.enums.VirtualGoodCode;
import com.allalix.yxrequest.tasks.TasksService;
import com.allalix.yxrequest.tasks.entity.TaskReward;
import com.allalix.yxrequest.tasks.entity.WeekPoints;

import io.reactivex.Flowable;

import java.util.Map;

public class CreditManagerTask {
    /**
     * Each field holds its own service instance, created once per CreditManagerTask.
     */
    private TasksService tasksService = ServiceCreator.create(TasksService.class);
    private CreditMallService creditMallService = ServiceCreator.create(CreditMallService.class);

    /*积分相关*/
    public Flowable<YxHttpResult<WeekPoints>> getWeekPoints() {
        // The period is fixed to the literal "week", so only weekly points can be fetched through
        // this method.
        return tasksService.getWeekPoints("week").compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult<TaskReward>> getTaskReward(String taskId) {
        return tasksService.receiveTaskReward(taskId).compose(YxSchedulers.applySchedulers());
    }

    /*积分商城相关*/
    public Flowable<YxHttpResult<Map<VirtualGoodCode, CreditTickets>>> getSoldGoodTickets(VirtualGoodCode virtualGoodCode) {
        // The enum is reduced to its int code for the request, but the response is a map keyed by
        // VirtualGoodCode.
        return creditMallService.fetchTicketsByCode(virtualGoodCode.getCode()).compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult<CreditCurrencyInfo>> getCreditCurrencyInfo() {
        return creditMallService.fetchCurrencyInfo().compose(YxSchedulers.applySchedulers());
    }

    /**
     * The result is a raw YxHttpResult with no typed payload, so callers can only inspect its
     * status.
     */
    public Flowable<YxHttpResult> exchange(ExchangeServiceReq req) {
        return creditMallService.exchangeService(req).compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult<Address>> getAddress() {
        return creditMallService.fetchConsigneeAddress().compose(YxSchedulers.applySchedulers());
    }

    /**
     * The same Address type is used for both reading and saving the consignee address.
     */
    public Flowable<YxHttpResult> addAddress(Address address) {
        return creditMallService.saveConsigneeAddress(address).compose(YxSchedulers.applySchedulers());
    }
}
