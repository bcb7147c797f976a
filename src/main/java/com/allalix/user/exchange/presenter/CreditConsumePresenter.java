/*
 * Implements the credit-consume contract on top of two helper tasks: CreditConsumeTask queries
 * tickets and balances and exchanges services, while CardUseTask performs purchases, free-chance
 * lookups and the per-feature card uses. Purchases first check the cached balance in ConfigInfo
 * and, after a successful exchange, write the reduced balance back, while loadCurrencyInfo
 * refreshes that cache from the server. useVirtualGood picks a request method from the good code
 * and the runtime type of its payload, and all use paths share handleUseResult. Every subscription
 * is registered with the view through addDisposable, and most paths close the view's progress
 * indicator in doFinally.
 */
package com.allalix.user.exchange.presenter;

import com.allalix.hfs.credit.enums.PointPayThrough;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.user.exchange.CardUseTask;
import com.allalix.user.exchange.ConfigInfo;
import com.allalix.user.exchange.CreditConsumeTask;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.YxResultChecker;
import com.allalix.yxrequest.config.entity.FreeChance;
import com.allalix.yxrequest.creditmall.entity.CreditCurrencyInfo;
import com.allalix.yxrequest.creditmall.entity.CreditTickets;
import com.allalix.yxrequest.creditmall.request.ExchangeReq;
import com.allalix.yxrequest.creditmall.request.ExchangeServiceReq;
import com.allalix.yxrequest.enums.VirtualGoodCode;
import com.allalix.yxrequest.exam.entity.Comparison;
import com.allalix.yxrequest.exam.entity.CrossRecord;
import com.allalix.yxrequest.exam.entity.SimulateInfo;
import com.allalix.yxrequest.exam.request.CrossInfoReq;
import com.allalix.yxrequest.exam.request.PkReq;
import com.allalix.yxrequest.exam.request.SimulationReq;
import com.allalix.yxrequest.raise.entity.pk.JoinPk;
import com.allalix.yxrequest.raise.entity.question.Specific;
import com.allalix.yxrequest.raise.request.StartKnowledgeReq;
import com.allalix.yxrequest.raise.request.StartSpecificsReq;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.util.Map;

public class CreditConsumePresenter implements CreditConsumeContract.Presenter {

    /**
     * Handles ticket queries, balance queries and service exchanges.
     */
    private CreditConsumeTask creditConsumeTask = new CreditConsumeTask();

    /**
     * Handles purchases, per-feature card uses and free-chance lookups.
     */
    private CardUseTask cardUseTask = new CardUseTask();

    /**
     * Shared by all callbacks; each one calls back through this reference when its result arrives.
     */
    CreditConsumeContract.View view;

    public CreditConsumePresenter(CreditConsumeContract.View view) {
        this.view = view;
    }

    @Override
    public void loadGoodTicket(final VirtualGoodCode code) {
        // The result map is keyed by good code, and the presenter forwards only the entry for the
        // requested code after defaultChecker has been applied.
        final Flowable<YxHttpResult<Map<VirtualGoodCode, CreditTickets>>> flowable =
                creditConsumeTask.queryCreditTickets(code).compose(YxResultChecker.defaultChecker());
        view.addDisposable(flowable.doFinally(() -> view.dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult<Map<VirtualGoodCode, CreditTickets>>>() {
                    @Override
                    public void onResult(YxHttpResult<Map<VirtualGoodCode, CreditTickets>> result) {
                        Map<VirtualGoodCode, CreditTickets> data = result.getData();
                        // If the data is null or lacks the requested code, no view callback fires
                        // and only the progress indicator is dismissed.
                        if (data != null && data.containsKey(code)) {
                            view.onGetGoodTicket(data.get(code));
                        }
                    }
                }));
    }

    @Override
    public void buyByPoint(final CreditTickets tickets) {
        final int pointCost = tickets.getPointCost();
        final int balance = ConfigInfo.getPoints();
        // Rejects locally before any request: with a cached balance of 20 and a cost of 30, the
        // view shows the not-enough message and nothing is sent.
        if (balance < pointCost) {
            view.showCreditNotEnough();
            return;
        }
        final ExchangeReq req = new ExchangeReq();
        req.setSoldGood(tickets.getSoldGood());
        req.setSpecification(tickets.getSpecificationKey());
        req.setPayThrough(PointPayThrough.CREDIT.getValue());
        // Always buys a single unit of the ticket's sold good and specification.
        req.setNumber(1);

        view.showProgress("购买中");
        Flowable<YxHttpResult> flowable = cardUseTask.exchange(req);
        view.addDisposable(flowable.doFinally(() -> view.dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult>() {
            @Override
            public void onResult(YxHttpResult result) {
                if (result.isSuccess()) {
                    // Deducts from the balance read before the request rather than re-reading the
                    // cache, so a balance of 100 and a cost of 30 store 70 even if the cache
                    // changed in the meantime.
                    ConfigInfo.setPoints(balance - pointCost);
                    view.buyCardSuccess();
                } else {
                    // Code 8701 gets the same not-enough message as the local check, and other
                    // failures show the server's own message.
                    if (result.getCode() == 8701) {
                        view.showCreditNotEnough();
                    } else {
                        result.showMessage(view.context());
                    }
                }
            }
        }));
    }

    @Override
    public void buyByStudyCoin(final CreditTickets tickets) {
        // Same flow as buyByPoint but with float study-coin amounts, the XUEBI pay channel and the
        // study-coin setters; the check and the deduction use float arithmetic, so a balance of
        // 10.5 and a cost of 2.5 store 8.0.
        final float studyCoinCost = tickets.getStudyCoinCostFloat();
        final float balance = ConfigInfo.getStudyCoin();
        if (balance < studyCoinCost) {
            view.showXuebiNotEnough();
            return;
        }
        view.showProgress("购买中");
        final ExchangeReq req = new ExchangeReq();
        req.setSoldGood(tickets.getSoldGood());
        req.setSpecification(tickets.getSpecificationKey());
        req.setPayThrough(PointPayThrough.XUEBI.getValue());
        req.setNumber(1);
        Flowable<YxHttpResult> flowable = cardUseTask.exchange(req);
        view.addDisposable(flowable.doFinally(() -> view.dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult>() {
                    @Override
                    public void onResult(YxHttpResult result) {
                        if (result.isSuccess()) {
                            ConfigInfo.setStudyCoin(balance - studyCoinCost);
                            view.buyCardSuccess();
                        } else {
                            if (result.getCode() == 8701) {
                                view.showXuebiNotEnough();
                            } else {
                                result.showMessage(view.context());
                            }
                        }
                    }
                }));
    }

    @Override
    public void useVirtualGood(VirtualGoodCode id, Serializable serializable) {
        // Each branch needs both the matching good code and the matching payload class, and a
        // correct code with the wrong payload falls through to the later branches.
        if (id == VirtualGoodCode.FUNCTION_CROSS && serializable instanceof CrossInfoReq) {
            CrossInfoReq infoReq = (CrossInfoReq) serializable;
            useCross(infoReq);
        } else if (id == VirtualGoodCode.FUNCTION_SIMULATION && serializable instanceof SimulationReq) {
            SimulationReq simulationReq = (SimulationReq) serializable;
            useSimulation(simulationReq);
        } else if (id == VirtualGoodCode.FUNCTION_EXAM_PK && serializable instanceof PkReq) {
            PkReq pkReq = (PkReq) serializable;
            usePk(pkReq);
        } else if (id == VirtualGoodCode.FUNCTION_SPECIFIC_PRACTICE && serializable instanceof StartSpecificsReq) {
            StartSpecificsReq specificsReq = (StartSpecificsReq) serializable;
            useSpecifics(specificsReq);
        } else if (id == VirtualGoodCode.FUNCTION_KNOWLEDGE_PRACTICE && serializable instanceof StartKnowledgeReq) {
            StartKnowledgeReq knowledgeReq = (StartKnowledgeReq) serializable;
            useKnowledge(knowledgeReq);
        } else if (id == VirtualGoodCode.FUNCTION_KNOWLEDGE_PRACTICE && serializable instanceof String) {
            String joinPkReq = (String) serializable;
            useJoinPk(joinPkReq);
        } else if (serializable instanceof ExchangeServiceReq) {
            ExchangeServiceReq exchangeReq = (ExchangeServiceReq) serializable;
            useExchangeService(exchangeReq);
        } else {
            // Anything unmatched, including a null payload, only shows an unsupported-coupon
            // toast.
            ToastUtils.show(view.context(),"暂不支持此类券使用");
        }
    }

    /**
     * Unlike the card-use methods below, service exchanges go through CreditConsumeTask.
     */
    private void useExchangeService(ExchangeServiceReq exchangeReq) {
        view.showProgress("使用中...");
        Flowable<YxHttpResult> flowable = creditConsumeTask.exchangeCredit(exchangeReq);
        view.addDisposable(flowable.doFinally(() -> view.dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult>() {
                    @Override
                    public void onResult(YxHttpResult yxHttpResult) {
                        handleUseResult(yxHttpResult);
                    }
                }));
    }

    /**
     * Each use method below shows a progress message, sends one CardUseTask request, dismisses
     * progress in doFinally and passes the reply to handleUseResult; they differ only in request
     * and result type.
     */
    private void useCross(CrossInfoReq req) {
        view.showProgress("使用中...");
        Flowable<YxHttpResult<CrossRecord>> flowable = cardUseTask.queryCrossRecord(req);
        view.addDisposable(flowable.doFinally(() -> view.dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult<CrossRecord>>() {
                    @Override
                    public void onResult(YxHttpResult<CrossRecord> result) {
                        handleUseResult(result);
                    }
                }));
    }

    private void useSimulation(SimulationReq req) {
        view.showProgress("使用中...");
        Flowable<YxHttpResult<SimulateInfo>> flowable = cardUseTask.querySimulation(req);
        view.addDisposable(flowable.doFinally(() -> view.dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult<SimulateInfo>>() {
                    @Override
                    public void onResult(YxHttpResult<SimulateInfo> result) {
                        handleUseResult(result);
                    }
                }));
    }

    private void usePk(PkReq req) {
        view.showProgress("使用中...");
        Flowable<YxHttpResult<Comparison>> flowable = cardUseTask.queryPkComparison(req);
        view.addDisposable(flowable.doFinally(() -> view.dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult<Comparison>>() {
                    @Override
                    public void onResult(YxHttpResult<Comparison> result) {
                        handleUseResult(result);
                    }
                }));
    }

    private void useSpecifics(StartSpecificsReq req) {
        view.showProgress("使用中...");
        Flowable<YxHttpResult<Specific>> flowable = cardUseTask.startSpecificsPractise(req);
        view.addDisposable(flowable.doFinally(() -> view.dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult<Specific>>() {
                    @Override
                    public void onResult(YxHttpResult<Specific> result) {
                        handleUseResult(result);
                    }
                }));
    }

    private void useKnowledge(StartKnowledgeReq req) {
        view.showProgress("使用中...");
        Flowable<YxHttpResult<Specific>> flowable = cardUseTask.startKnowledgePractise(req);
        view.addDisposable(flowable.doFinally(() -> view.dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult<Specific>>() {
                    @Override
                    public void onResult(YxHttpResult<Specific> result) {
                        handleUseResult(result);
                    }
                }));
    }

    private void useJoinPk(String req) {
        view.showProgress("使用中...");
        Flowable<YxHttpResult<JoinPk>> flowable = cardUseTask.joinPk(req);
        view.addDisposable(flowable.doFinally(() -> view.dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult<JoinPk>>() {
                    @Override
                    public void onResult(YxHttpResult<JoinPk> result) {
                        handleUseResult(result);
                    }
                }));
    }


    /**
     * Shared outcome mapping for every use path: success hands the raw result to the view, code
     * 8701 shows a no-usable-coupon toast, and anything else shows the server message.
     */
    private void handleUseResult(YxHttpResult result) {
        if (result.isSuccess()) {
            view.onUseCardSuccess(result);
        } else if (result.getCode() == 8701) {
            ToastUtils.show(view.context(), "无可使用的券");
        } else {
            result.showMessage(view.context());
        }
    }

    @Override
    public void loadCurrencyInfo() {
        Flowable<YxHttpResult<CreditCurrencyInfo>> creditInfo = creditConsumeTask.queryCreditCurrency()
                .filter(YxHttpResult::isSuccess);
        view.addDisposable(creditInfo.subscribeWith(new YxSubscriber<YxHttpResult<CreditCurrencyInfo>>() {
            @Override
            public void onResult(YxHttpResult<CreditCurrencyInfo> result) {
                CreditCurrencyInfo data = result.getData();
                // Refreshes the cached balances that buyByPoint and buyByStudyCoin check before
                // sending a purchase.
                ConfigInfo.setPoints(data.getPoint());
                ConfigInfo.setStudyCoin(data.getStudyCoinFloat());
                view.onGetCurrencyInfo(data.getPoint(), data.getStudyCoinFloat());
            }
        }));
    }

    @Override
    public void loadFreeChance(VirtualGoodCode code) {
        // No checker or success filter is applied, so getData is forwarded as it is, which matches
        // the view's @Nullable parameter.
        view.addDisposable(cardUseTask.queryFreeChance(code).subscribeWith(new YxSubscriber<YxHttpResult<FreeChance>>() {
            @Override
            public void onResult(YxHttpResult<FreeChance> result) {
                view.onGetFreeChance(result.getData());
            }
        }));
    }

    @Override
    public boolean supportsFreeChance(VirtualGoodCode code) {
        // Only simulation, exam PK and cross return true; every other code, including the practice
        // codes, returns false.
        return code == VirtualGoodCode.FUNCTION_SIMULATION || code == VirtualGoodCode.FUNCTION_EXAM_PK || code == VirtualGoodCode.FUNCTION_CROSS;
    }
}
