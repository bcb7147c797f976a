/*
 * Defines what the credit-consume presenter must offer and the callbacks its view receives for
 * each outcome. The presenter loads a virtual good's ticket, buys it with points or study coins,
 * uses it, and reads balances and free chances.
 */
package com.allalix.user.exchange.presenter;

import android.support.annotation.Nullable;

import com.allalix.hfs.base.BaseView;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.config.entity.FreeChance;
import com.allalix.yxrequest.creditmall.entity.CreditTickets;
import com.allalix.yxrequest.enums.VirtualGoodCode;

import java.io.Serializable;

public interface CreditConsumeContract {

    interface Presenter {
        void loadGoodTicket(VirtualGoodCode id);

        void buyByPoint(CreditTickets tickets);

        void buyByStudyCoin(CreditTickets tickets);

        void useVirtualGood(VirtualGoodCode id, Serializable serializable);

        void loadCurrencyInfo();

        void loadFreeChance(VirtualGoodCode code);

        /**
         * True when members get daily free chances of the good.
         */
        boolean supportsFreeChance(VirtualGoodCode code);
    }

    interface View extends BaseView {

        void showCreditNotEnough();

        void onGetGoodTicket(CreditTickets tickets);

        void buyCardSuccess();

        void showXuebiNotEnough();

        /**
         * @param result 使用优惠券
         */
        void onUseCardSuccess(YxHttpResult result);

        /**
         * Receives the point balance as a whole number and the study-coin balance as a float.
         */
        void onGetCurrencyInfo(int point, float studyCoin);

        /**
         * The value may be null, for example when the server reply carries no data.
         */
        void onGetFreeChance(@Nullable FreeChance freeChance);
    }

}
