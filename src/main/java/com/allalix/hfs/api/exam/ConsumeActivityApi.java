/*
 * Declares the consume entry points that other modules reach through ARouter. The plain consume
 * overloads add equity ids and then coupons to the same good code and operator. The other methods
 * take a typed request for cross, simulation, PK and practice starts. Each returns a Flowable of
 * the server's result, except getFragment, which hands back a fragment for a good code.
 */
package com.allalix.hfs.api.exam;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.enums.VirtualGoodCode;
import com.allalix.yxrequest.exam.request.CrossInfoReq;
import com.allalix.yxrequest.exam.request.PkReq;
import com.allalix.yxrequest.exam.request.SimulationReq;
import com.allalix.yxrequest.raise.request.StartKnowledgeReq;
import com.allalix.yxrequest.raise.request.StartSpecificsReq;

import io.reactivex.Flowable;

/**
 * Spend credits, coins or a card to unlock a feature (route /api_user/consume): each call opens the
 * consume screen and emits its result.
 */
public interface ConsumeActivityApi extends IProvider {

    Flowable<YxHttpResult> consume(FragmentActivity context, VirtualGoodCode vCode, String operatorId);

    Flowable<YxHttpResult> consume(FragmentActivity context, VirtualGoodCode vCode, String operatorId, String equityIds);

    Flowable<YxHttpResult> consume(FragmentActivity context, VirtualGoodCode vCode, String operatorId, String equityIds, String coupons);

    /**
     * Only forwards to the five-argument consume, so implementations need not override it. It
     * gives that overload its own name.
     */
    default Flowable<YxHttpResult> consumeGood(FragmentActivity context, VirtualGoodCode vCode, String operatorId, String equityIds, String coupons) {
        return consume(context, vCode, operatorId, equityIds, coupons);
    }

    /**
     * Takes the same arguments as consumeGood, plus an ad id.
     */
    Flowable<YxHttpResult> consumeWithAd(FragmentActivity context, VirtualGoodCode vCode, String operatorId, String equityIds, String coupons, String adId);

    Flowable<YxHttpResult> consumeCross(FragmentActivity context, CrossInfoReq crossInfoReq);

    Flowable<YxHttpResult> requestSimulation(FragmentActivity context, SimulationReq simulationReq);

    Flowable<YxHttpResult> consume(FragmentActivity context, PkReq pkReq);

    Flowable<YxHttpResult> startSpecificPractice(FragmentActivity context, StartSpecificsReq startSpecificsReq);

    Flowable<YxHttpResult> startKnowledgePractice(FragmentActivity context, StartKnowledgeReq startKnowledgeReq);

    Flowable<YxHttpResult> joinPk(FragmentActivity context, String pkId);

    /**
     * Returns a fragment rather than a result, so the caller places it itself.
     */
    Fragment getFragment(FragmentActivity context, VirtualGoodCode vCode);
}
