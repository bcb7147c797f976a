/*
 * Drives the treasure screen. It loads the current lucky-draw activity and posts a draw by name,
 * reporting the drawn results or a failure. The activity load only reports code 0, while the draw
 * reports every result that reaches onResult.
 */
package com.allalix.hfs.credit.mall.presenter;

import com.allalix.hfs.credit.mall.task.CreditMallTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.YxResultChecker;
import com.allalix.yxrequest.creditmall.entity.LuckyDraw;
import com.allalix.yxrequest.creditmall.entity.LuckyDrawResult;

import java.util.List;

public class TreasurePresenter implements CreditMallContract.TreasurePresenter {

    private CreditMallContract.TreasureView view;
    private CreditMallTask mallTask = new CreditMallTask();

    public TreasurePresenter(CreditMallContract.TreasureView view) {
        this.view = view;
    }


    @Override
    public void loadLuckyDraw() {
        view.addDisposable(mallTask.loadLuckyDraw()
                .subscribeWith(new YxSubscriber<YxHttpResult<LuckyDraw>>() {
                    @Override
                    public void onResult(YxHttpResult<LuckyDraw> data) {
                        if (data.getCode() == 0) {
                            view.onGetLuckyDraw(data.getData());
                        }
                    }
                }));
    }

    @Override
    public void postLuckyDraw(String name) {
        view.addDisposable(mallTask.postLuckyDraw(name)
                .compose(YxResultChecker.check(true))
                .subscribeWith(new YxSubscriber<YxHttpResult<List<LuckyDrawResult>>>() {
                    @Override
                    public void onResult(YxHttpResult<List<LuckyDrawResult>> data) {
                        // Code 0 hands the result list to onPostLuckDraw. Any other code that gets
                        // here calls onPostLuckDrawFaiure with no data.
                        if (data.getCode() == 0) {
                            view.onPostLuckDraw(data.getData());
                        } else {
                            view.onPostLuckDrawFaiure();
                        }
                    }
                }));
    }
}
