/*
 * Presents the class contact selection screen. It loads the class contact list and the sold-good
 * tickets for one good through its own GiveTask, and hands each successful result to the
 * SelectClassContactView given at construction.
 */
package com.allalix.hfs.credit.give.presenter;

import com.allalix.hfs.credit.give.contract.GiveConstract;
import com.allalix.hfs.credit.give.task.GiveTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.creditmall.entity.CreditTickets;
import com.allalix.yxrequest.enums.VirtualGoodCode;
import com.allalix.yxrequest.mails.entity.ContactInfo;

import java.util.List;
import java.util.Map;

public class GiveSelectClassContactPresenter implements GiveConstract.GiveSelectClassContactPresenter {
    private GiveTask giveTask = new GiveTask();
    private GiveConstract.SelectClassContactView view;

    public GiveSelectClassContactPresenter(GiveConstract.SelectClassContactView view) {
        this.view = view;
    }

    /**
     * 获取班级邮通讯录
     */
    @Override
    public void loadClassContacts() {
        // Contacts are passed to the view only when the result code is exactly 0. Anything else is
        // ignored.
        giveTask.getClassContacts().subscribeWith(new YxSubscriber<YxHttpResult<List<ContactInfo>>>() {
            @Override
            public void onResult(YxHttpResult<List<ContactInfo>> result) {
                // Success is checked by result code here, while loadSoldGoodTickets below uses
                // isSuccess().
                if (result.getCode() == 0) {
                    view.onGetClassConstact(result.getData());
                }
            }
        });
    }

    /**
     * 获取各种礼物列表
     */
    @Override
    public void loadSoldGoodTickets(int virtualGoodCode) {
        // The int code goes through VirtualGoodCode.getEnum before the request, and this method
        // does not check what getEnum returns.
        giveTask.getSoldGoodTickets(VirtualGoodCode.getEnum(virtualGoodCode)).subscribeWith(new YxSubscriber<YxHttpResult<Map<VirtualGoodCode, CreditTickets>>>() {
            @Override
            public void onResult(YxHttpResult<Map<VirtualGoodCode, CreditTickets>> result) {
                // The view is notified only on success, and only if it is still set.
                if (result.isSuccess() && view != null) {
                    view.onGetSoldGoodTickets(result.getData());
                }
            }
        });
    }
}
