/*
 * Loads the exchange record list and routes the server result code to one of three outcomes on the
 * view: the record list, an empty-state panel or an error panel. The request comes from a
 * CreditMallTask owned by the presenter, and the subscription is registered with the view through
 * addDisposable.
 */
package com.allalix.hfs.credit.mall.presenter;

import com.allalix.hfs.credit.R;
import com.allalix.hfs.credit.mall.task.CreditMallTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.nodata.NoDataView;
import com.allalix.yxrequest.creditmall.entity.ExchangeRecord;

import java.util.List;

public class CreditExchanceRecordPresenter implements
        CreditMallContract.CreditExchanceRecordPresenter {

    private CreditMallContract.CreditExchanceRecordView view;
    private CreditMallTask mallTask = new CreditMallTask();

    public CreditExchanceRecordPresenter(CreditMallContract.CreditExchanceRecordView view) {
        this.view = view ;
    }

    @Override
    public void loadExchangeRecords() {
        // Page -1 and count 0 are passed unchanged to CreditMallTask.loadExchangeRecords. The
        // subscriber returned by subscribeWith is handed to the view, so the view holds the
        // subscription.
        view.addDisposable(mallTask.loadExchangeRecords(-1, 0)
                .subscribeWith(new YxSubscriber<YxHttpResult<List<ExchangeRecord>>>() {
                    @Override
                    public void onResult(YxHttpResult<List<ExchangeRecord>> data) {
                        if (data.getCode() == 0) {
                            view.onGetExchangeRecordList(data.getData());
                        }else if(data.getCode()==1){
                            new NoDataView(view)
                                    .setText("暂无记录")
                                    .setImageRes(R.drawable.img_wudingdan)
                                    .show();
                        }else if(data.getCode()==-1){
                            new NoDataView(view).showError();
                        }
                    }
                }));
    }
}
