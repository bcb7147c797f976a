/*
 * Presents the gift list screen. It fetches sold-good tickets for all goods and the member's free
 * gifts through its own GiveTask. Each result reaches the GiftsListView given at construction, and
 * only when the response reports success. Any other response is dropped without notifying the
 * view.
 */
package com.allalix.hfs.credit.give.presenter;

import com.allalix.hfs.credit.give.contract.GiveConstract;
import com.allalix.hfs.credit.give.task.GiveTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.creditmall.entity.CreditTickets;
import com.allalix.yxrequest.enums.VirtualGoodCode;
import com.allalix.yxrequest.mails.entity.MemberFreeGifts;

import java.util.Map;

public class GiveGiftsListPresenter implements GiveConstract.GiveGiftsListPresenter {
    /**
     * Each presenter creates its own GiveTask, so nothing is shared with other screens.
     */
    private GiveTask giveTask = new GiveTask();

    private GiveConstract.GiftsListView view;

    public GiveGiftsListPresenter(GiveConstract.GiftsListView view) {
        this.view = view;
    }

    /**
     * 获取各种礼物列表
     */
    @Override
    public void loadSoldGoodTickets() {
        // getAllSoldGoodTickets takes no code, so the map can hold entries for every good.
        giveTask.getAllSoldGoodTickets().subscribeWith(new YxSubscriber<YxHttpResult<Map<VirtualGoodCode, CreditTickets>>>() {
            @Override
            public void onResult(YxHttpResult<Map<VirtualGoodCode, CreditTickets>> result) {
                // Unlike loadMemberFreeGifts, this callback does not check view for null before
                // calling it.
                if (result.isSuccess()) {
                    view.onGetSoldGoodTickets(result.getData());
                }
            }
        });
    }

    @Override
    public void loadMemberFreeGifts() {
        giveTask.getMemberFreeGifts().subscribeWith(new YxSubscriber<YxHttpResult<Map<VirtualGoodCode, MemberFreeGifts>>>() {
            @Override
            public void onResult(YxHttpResult<Map<VirtualGoodCode, MemberFreeGifts>> result) {
                // The callback is skipped either on a non-success result or when view is null.
                if (result.isSuccess() && view != null) {
                    view.onGetMemberFreeGifts(result.getData());
                }
            }
        });
    }
}
