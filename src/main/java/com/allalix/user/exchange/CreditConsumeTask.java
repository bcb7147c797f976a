/*
 * Exposes three credit-mall calls as Flowables, each passed through the shared YxSchedulers
 * transformer: ticket lookup by good code, currency info, and redeeming a service with credit.
 */
package com.allalix.user.exchange;

import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.creditmall.CreditMallService;
import com.allalix.yxrequest.creditmall.entity.CreditCurrencyInfo;
import com.allalix.yxrequest.creditmall.entity.CreditTickets;
import com.allalix.yxrequest.creditmall.request.ExchangeServiceReq;
import com.allalix.yxrequest.enums.VirtualGoodCode;

import io.reactivex.Flowable;

import java.util.Map;

public class CreditConsumeTask {

    private CreditMallService creditMallService = ServiceCreator.create(CreditMallService.class);

    /**
     * The server answers with a map from good code to its tickets, while the request carries only
     * the numeric code of the given enum.
     */
    public Flowable<YxHttpResult<Map<VirtualGoodCode, CreditTickets>>> queryCreditTickets(VirtualGoodCode code) {
        return creditMallService.fetchTicketsByCode(code.getCode())
                .compose(YxSchedulers.applySchedulers());
    }


    public Flowable<YxHttpResult<CreditCurrencyInfo>> queryCreditCurrency() {
        return creditMallService.fetchCurrencyInfo()
                .compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult> exchangeCredit(ExchangeServiceReq req) {
        // The result has no typed payload; ConsumePaySuccessActivity reads only its success flag,
        // code and message.
        return creditMallService.exchangeService(req)
                .compose(YxSchedulers.applySchedulers());
    }
}
