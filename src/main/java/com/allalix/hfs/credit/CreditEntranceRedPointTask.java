/*
 * Decides whether the credit home page entrances should show red points by comparing fresh server
 * data with values kept through CreditPref. hasUpdates zips three mall requests (recommended
 * goods, the goods list and the lucky draw) and reports true when any stored fingerprint differs,
 * saving the new one as it goes. getTaskRedPointCount zips three task requests, raises per-type
 * task flags, records the sign-in date, then emits the count of unreceived rewards. The stored
 * values are overwritten on each check, so a change is reported once: a second call with the same
 * server data yields false.
 */
package com.allalix.hfs.credit;

import android.text.TextUtils;

import com.allalix.hfs.credit.creditTask.enums.CreditTaskType;
import com.allalix.hfs.credit.creditTask.task.CreditTask;
import com.allalix.hfs.credit.mall.task.CreditMallTask;
import com.allalix.utils.DateUtils;
import com.allalix.yxrequest.YxServerAPI;
import com.allalix.yxrequest.creditmall.entity.LuckyDraw;
import com.allalix.yxrequest.creditmall.entity.SoldGood;
import com.allalix.yxrequest.enums.GoodsFrom;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 积分首页各入口红点相关的task
 */
public class CreditEntranceRedPointTask {
    /**
     * Both tasks are built once in the constructor and only serve as sources of the Flowables
     * combined below.
     */
    private CreditTask creditTask;
    private CreditMallTask creditMallTask;

    public CreditEntranceRedPointTask() {
        creditTask = new CreditTask();
        creditMallTask = new CreditMallTask();
    }

    /**
     * 推荐商品、商品列表或抽奖有更新时返回 true，并记录最新状态
     */
    public Flowable<Boolean> hasUpdates() {
        // zip waits for one item from each of the three requests before the combiner runs. If any
        // request errors, the combiner never runs and no stored fingerprint is touched.
        return Flowable.zip(creditMallTask.loadRecommendedGoods(GoodsFrom.HAOFENSHU.getValue()),
                creditMallTask.loadGoodList(0, 1, GoodsFrom.HAOFENSHU.getValue()),
                creditMallTask.loadLuckyDraw(), (recommendGood, normalGood, luckyDraw) ->
                {
                    // The three checks run one after another without short-circuiting, so every
                    // fingerprint is refreshed even after an earlier one has set result.
                    boolean result = false;
                    if (normalGood != null && normalGood.getCode() == 0) {
                        List<SoldGood> goodList = normalGood.getData();
                        if (goodList != null && goodList.size() > 0) {
                            // Only the first item's last-modify time stands for the whole list.
                            // For example, if 100 is stored and the server sends 120, result
                            // becomes true and 120 is saved; the next call with 120 changes
                            // nothing.
                            long lastTime = goodList.get(0).getLastModifyTime();
                            if (CreditPref.getUserLongSetting() != lastTime) {
                                result = true;
                                CreditPref.setUserLongSetting(lastTime);
                            }
                        }
                    }
                    // Recommended goods keep their own stored time under a separate key, so a
                    // change in one list cannot hide a change in the other.
                    if (recommendGood != null && recommendGood.getCode() == 0) {
                        List<SoldGood> goodList = recommendGood.getData();
                        if (goodList != null && goodList.size() > 0) {
                            long lastTime = goodList.get(0).getLastModifyTime();
                            if (CreditPref.getUserSecondLongSetting() != lastTime) {
                                result = true;
                                CreditPref.setUserSecondLongSetting(lastTime);
                            }
                        }
                    }
                    if (luckyDraw != null && luckyDraw.getCode() == 0) {
                        LuckyDraw data = luckyDraw.getData();
                        if (data != null && data.getLuckyDraw() != null) {
                            LuckyDraw.LuckyDrawBean info = data.getLuckyDraw();
                            // TextUtils.equals treats two nulls as equal, so a null draw id
                            // matched against a null stored id counts as no change.
                            if (!TextUtils.equals(info.getId(), CreditPref.getLuckyDrawId())) {
                                result = true;
                                CreditPref.setLuckyDrawId(info.getId());
                            }
                        }
                    }
                    return result;
                }
        );
    }

    public Flowable<Integer> getTaskRedPointCount() {
        return Flowable.zip(creditTask.getTaskCanReceivedCount(), creditTask.getNewStateFlag(),
                creditTask.getSignInState(),
                (receivedCount, state, signIn) -> {
                    // Task keys are handled only for a successful state response; getData() is
                    // used directly after the code check.
                    if (state != null && state.getCode() == 0) {
                        String lastNewKey = CreditPref.getNewTasksKey();
                        String lastWeekKey = CreditPref.getWeekTasksKey();
                        // When both stored keys are empty, both flags are raised whatever the
                        // server keys are. Otherwise each key is compared on its own, and only the
                        // type whose key changed is flagged.
                        if (TextUtils.isEmpty(lastNewKey) && TextUtils.isEmpty(lastWeekKey)) {
                            CreditPref.setTaskTypeFlag(CreditTaskType.WEEK_TASK.getType(), true);
                            CreditPref.setTaskTypeFlag(CreditTaskType.FRESH_MAN_TASK.getType(), true);
                        } else {
                            if (!TextUtils.equals(lastWeekKey, state.getData().getWeekTasksKey())) {
                                CreditPref.setTaskTypeFlag(CreditTaskType.WEEK_TASK.getType(), true);
                            }
                            if (!TextUtils.equals(lastNewKey, state.getData().getNewTasksKey())) {
                                CreditPref.setTaskTypeFlag(CreditTaskType.FRESH_MAN_TASK.getType(), true);
                            }
                        }
                        // Both keys are saved after the comparison, so the next call compares
                        // against this response. This method only ever sets flags to true.
                        CreditPref.setNewTasksKey(state.getData().getNewTasksKey());
                        CreditPref.setWeekTasksKey(state.getData().getWeekTasksKey());
                    }
                    if (signIn != null && signIn.getCode() == 0) {
                        if (signIn.getData().isTodayHadReceived()) {
                            // The date saved is the server time formatted by DateUtils, and it is
                            // written only when today's reward has already been received.
                            CreditPref.setSignInDate(DateUtils.formatDate(YxServerAPI.getServerTime()));
                        }
                    }
                    // A failed or non-zero count response gives 0, so the badge count falls back
                    // to zero instead of erroring.
                    int unreceived = 0;
                    if (receivedCount != null && receivedCount.getCode() == 0) {
                        unreceived = receivedCount.getData().getQuantity();
                    }
                    return unreceived;
                }
        );
    }
}
