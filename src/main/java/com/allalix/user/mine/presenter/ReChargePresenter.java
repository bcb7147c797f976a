/*
 * Loads recharge goods and member payment info for the recharge view, and may attach lead goods to
 * membership goods before the list is shown. loadGoods uses the control config and the
 * verification flag to choose between showing the list unchanged and going through
 * applyMemberDiscount. applyMemberDiscount fetches payment info and calls applyFudaoLeadDiscount
 * only when the user has not paid for the lead. Every path that receives data ends in one
 * onGetList call, except when applyMemberDiscount gets a null list.
 */
package com.allalix.user.mine.presenter;

import android.text.TextUtils;

import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BasePresenter;
import com.allalix.hfs.membercenter.enums.Good;
import com.allalix.hfs.mine.task.PaymentsTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.utils.ListUtils;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.YxResultChecker;
import com.allalix.yxrequest.creditmall.CreditMallService;
import com.allalix.yxrequest.payments.PaymentsService;
import com.allalix.yxrequest.payments.entity.GoodList;
import com.allalix.yxrequest.userCenter.UserCenterService;
import com.allalix.yxrequest.userCenter.entity.RePaymentInfo;

import java.util.ArrayList;
import java.util.List;

public class ReChargePresenter extends BasePresenter implements PaymentContract.ReChargePresenter {
    private PaymentContract.ReChargeView view;
    private PaymentsTask paymentsTask;

    public ReChargePresenter(PaymentContract.ReChargeView mainView) {
        super(mainView.getRxManager());
        this.view = mainView;
        paymentsTask = new PaymentsTask(ServiceCreator.create(PaymentsService.class),
                ServiceCreator.create(UserCenterService.class),
                ServiceCreator.create(CreditMallService.class));
    }


    @Override
    public void loadGoods() {
        addDisposable(paymentsTask.getGoodList()
                .compose(YxResultChecker.checkResult(true))
                .subscribeWith(new YxSubscriber<YxHttpResult<GoodList>>() {
                    @Override
                    public void onData(YxHttpResult<GoodList> rooms) {
                        // The list is shown unchanged when the FdPayApply config exists and its
                        // enabled value is anything other than 1. A missing config, or enabled
                        // equal to 1, falls through to the verification check.
                        if ((HfsCommonPref.getControlConfig() != null &&
                                HfsCommonPref.getControlConfig().getFdPayApply() != null &&
                                HfsCommonPref.getControlConfig().getFdPayApply().getEnabled() != 1)) {
                            view.onGetList(rooms.getData());
                        } else {
                            // Verified users get the plain list; all others go through
                            // applyMemberDiscount with the FD_DIVERSION_GOOD value.
                            if (HfsCommonPref.isUserVerified()) {
                                view.onGetList(rooms.getData());
                            } else {
                                applyMemberDiscount(Good.FD_DIVERSION_GOOD.getValue(), rooms.getData());
                            }
                        }
                    }
                }));
    }


    @Override
    public void loadMemberInfo(String pkgNo) {
        // The whole result is forwarded together with pkgNo, and no success check is made here.
        addDisposable(paymentsTask.getUserPaymentInfo()
                .subscribeWith(new YxSubscriber<YxHttpResult<RePaymentInfo>>() {
                    @Override
                    public void onData(YxHttpResult<RePaymentInfo> rePaymentInfoYxHttpResult) {
                        view.onGetMemberInfo(rePaymentInfoYxHttpResult, pkgNo);
                    }
                }));
    }

    @Override
    public void applyMemberDiscount(int groudPkgId, GoodList goodList) {
        // A null list returns before any request, so the view gets no onGetList call.
        if (goodList == null) {
            return;
        }
        addDisposable(paymentsTask.getUserPaymentInfo()
                .subscribeWith(new YxSubscriber<YxHttpResult<RePaymentInfo>>() {
                    @Override
                    public void onData(YxHttpResult<RePaymentInfo> rePaymentInfoYxHttpResult) {
                        // Missing payment info, or a lead that has already been paid, keeps the
                        // list unchanged. Only an unpaid lead triggers the attachment.
                        if (rePaymentInfoYxHttpResult == null || rePaymentInfoYxHttpResult.getData() == null) {
                            view.onGetList(goodList);
                        } else {
                            if (rePaymentInfoYxHttpResult.getData().isPayedFudaoLead()) {
                                view.onGetList(goodList);
                            } else {
                                view.onGetList(applyFudaoLeadDiscount(goodList));
                            }
                        }
                    }
                }));

    }

    /**
     * 为子商品号匹配的会员商品附加对应的辅导引导商品
     */
    private GoodList applyFudaoLeadDiscount(GoodList goodList) {
        // Memberships are changed in place and the same GoodList is returned. newList keeps every
        // membership in its original order.
        List<GoodList.Memberships> memberships = goodList.getMemberships();
        List<GoodList.FudaoLeadBean> fudaoLead = goodList.getFudaoLead();
        if (ListUtils.isEmpty(fudaoLead)) {
            return goodList;
        }
        List<GoodList.Memberships> newList = new ArrayList<>();
        for (GoodList.Memberships member : memberships) {
            // Only the first sub good number is compared. With subGoodNo ["A","B"] and a lead
            // numbered "A", the lead is attached, flagged as not bought, and goodsType becomes 1.
            // With ["B","A"], nothing is attached.
            if (member.getSubGoodNo().size() > 0) {
                String no = member.getSubGoodNo().get(0);
                for (GoodList.FudaoLeadBean bean : fudaoLead) {
                    if (TextUtils.equals(no, bean.getNo())) {
                        member.setAttchGood(bean);
                        member.setHasAttachGoodNotBuy(true);
                        member.setGoodsType(1);
                        // break keeps the first matching lead when several leads share a number.
                        break;
                    }
                }
            }
            newList.add(member);
        }
        goodList.setMemberships(newList);
        return goodList;
    }
}
