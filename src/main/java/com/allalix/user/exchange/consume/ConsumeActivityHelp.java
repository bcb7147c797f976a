/*
 * Routes every consume or purchase request through a headless ConsumeFragment attached to the
 * calling activity, so the consume screen's result comes back to the caller as a Flowable. Each
 * API method picks a VirtualGoodCode (the one passed in, or a fixed one) and a Serializable body.
 * It then finds or creates the fragment tagged with that code and asks it to launch the consume
 * activity. The class is registered as an ARouter service under its path, so other modules reach
 * it through ConsumeActivityApi. init does nothing.
 */
package com.allalix.user.exchange.consume;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allalix.hfs.api.exam.ConsumeActivityApi;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.creditmall.request.ExchangeServiceReq;
import com.allalix.yxrequest.enums.VirtualGoodCode;
import com.allalix.yxrequest.exam.request.CrossInfoReq;
import com.allalix.yxrequest.exam.request.PkReq;
import com.allalix.yxrequest.exam.request.SimulationReq;
import com.allalix.yxrequest.raise.request.StartKnowledgeReq;
import com.allalix.yxrequest.raise.request.StartSpecificsReq;

import io.reactivex.Flowable;

@com.alibaba.android.arouter.facade.annotation.Route(
        path = "/api_user/consume"
)
public class ConsumeActivityHelp implements ConsumeActivityApi {

    /**
     * Prefix for the fragment tag; the good code's number is appended, so a code of 7 gives
     * "ConsumeHelp7" and each code gets its own fragment per activity.
     */
    static final String TAG = "ConsumeHelp";

    @Override
    public Flowable<YxHttpResult> consume(FragmentActivity context, VirtualGoodCode vCode, String operatorId) {
        // Delegates with a null equityIds, so the three-argument ExchangeServiceReq constructor
        // builds the body.
        return consume(context, vCode, operatorId, null);
    }

    @Override
    public Flowable<YxHttpResult> consumeWithAd(FragmentActivity context, VirtualGoodCode vCode, String operatorId, String equityIds, String coupons, String packageId) {
        // Same path as consume, but the body also carries coupons and packageId.
        ExchangeServiceReq exchangeReq = new ExchangeServiceReq(vCode, operatorId, equityIds, coupons, packageId);
        return getConsumeFragment(context, vCode).startConsumeActivity(vCode, exchangeReq);
    }

    @Override
    public Flowable<YxHttpResult> consume(FragmentActivity context, VirtualGoodCode vCode, String operatorId, String equityIds) {
        ExchangeServiceReq exchangeReq = new ExchangeServiceReq(vCode, operatorId, equityIds);
        return getConsumeFragment(context, vCode).startConsumeActivity(vCode, exchangeReq);
    }

    @Override
    public Flowable<YxHttpResult> consume(FragmentActivity context, VirtualGoodCode vCode, String operatorId, String equityIds, String coupons) {
        ExchangeServiceReq exchangeReq = new ExchangeServiceReq(vCode, operatorId, equityIds, coupons);
        return getConsumeFragment(context, vCode).startConsumeActivity(vCode, exchangeReq);
    }

    @Override
    public Flowable<YxHttpResult> consumeCross(FragmentActivity context, CrossInfoReq crossInfoReq) {
        // The code is fixed here, and the caller's request object is sent as the body instead of
        // an ExchangeServiceReq.
        return getConsumeFragment(context, VirtualGoodCode.FUNCTION_CROSS).startConsumeActivity(VirtualGoodCode.FUNCTION_CROSS, crossInfoReq);
    }

    @Override
    public Flowable<YxHttpResult> requestSimulation(FragmentActivity context, SimulationReq examSimulationReq) {
        return getConsumeFragment(context, VirtualGoodCode.FUNCTION_SIMULATION).startConsumeActivity(VirtualGoodCode.FUNCTION_SIMULATION, examSimulationReq);
    }

    @Override
    public Flowable<YxHttpResult> consume(FragmentActivity context, PkReq PkReq) {
        return getConsumeFragment(context, VirtualGoodCode.FUNCTION_EXAM_PK).startConsumeActivity(VirtualGoodCode.FUNCTION_EXAM_PK, PkReq);
    }

    @Override
    public Flowable<YxHttpResult> startSpecificPractice(FragmentActivity context, StartSpecificsReq startSpecificsReq) {
        return getConsumeFragment(context, VirtualGoodCode.FUNCTION_SPECIFIC_PRACTICE).startConsumeActivity(VirtualGoodCode.FUNCTION_SPECIFIC_PRACTICE, startSpecificsReq);
    }

    @Override
    public Flowable<YxHttpResult> startKnowledgePractice(FragmentActivity context, StartKnowledgeReq startKnowledgeReq) {
        return getConsumeFragment(context, VirtualGoodCode.FUNCTION_KNOWLEDGE_PRACTICE).startConsumeActivity(VirtualGoodCode.FUNCTION_KNOWLEDGE_PRACTICE, startKnowledgeReq);
    }

    @Override
    public Flowable<YxHttpResult> joinPk(FragmentActivity context, String content) {
        // The raw String is sent as the body, which is allowed because String is Serializable.
        return getConsumeFragment(context, VirtualGoodCode.FUNCTION_KNOWLEDGE_PRACTICE).startConsumeActivity(VirtualGoodCode.FUNCTION_KNOWLEDGE_PRACTICE, content);
    }

    /**
     * Returns the fragment that owns the pending-result processors for this activity and code,
     * adding it first if it is not yet attached.
     */
    public ConsumeFragment getConsumeFragment(FragmentActivity context, VirtualGoodCode vCode) {
        FragmentManager fragmentManager = context.getSupportFragmentManager();
        int requestCode = vCode.getCode();
        // Lookup by tag means repeated calls with the same code and activity reuse one fragment
        // and its processor map.
        ConsumeFragment consumeFragment = (ConsumeFragment) fragmentManager.findFragmentByTag(TAG + requestCode);
        if (consumeFragment == null) {
            consumeFragment = new ConsumeFragment();
            // The fragment has no view and no container, so it is only added by tag;
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state.
            fragmentManager.beginTransaction().add(consumeFragment, TAG + requestCode).commitAllowingStateLoss();
            // Runs the add synchronously so the fragment is attached before startConsumeActivity
            // calls getContext and startActivityForResult on it.
            fragmentManager.executePendingTransactions();

        }
        return consumeFragment;
    }

    @Override
    public Fragment getFragment(FragmentActivity context, VirtualGoodCode vCode) {
        // Exposes the same tagged fragment as a plain Fragment.
        return getConsumeFragment(context, vCode);
    }

    @Override
    public void init(Context context) {

    }
}
