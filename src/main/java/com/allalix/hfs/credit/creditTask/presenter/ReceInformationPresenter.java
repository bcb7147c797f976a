/*
 * Backs the delivery-information screen: it fetches provinces through RegionTask and saves an
 * address through CreditManagerTask, passing only successes on to the view. Both requests run with
 * YxSchedulers.applySchedulers and are registered with the view through addDisposable.
 */
package com.allalix.hfs.credit.creditTask.presenter;

import com.allalix.hfs.credit.creditTask.contract.ReceInformationContract;
import com.allalix.hfs.credit.creditTask.task.CreditManagerTask;
import com.allalix.hfs.credit.creditTask.task.RegionTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.creditmall.entity.Address;
import com.allalix.yxrequest.regions.entity.Province;

import java.util.List;

public class ReceInformationPresenter implements ReceInformationContract.presenter {

    private ReceInformationContract.View view;

    private RegionTask regionTask = new RegionTask();
    private CreditManagerTask creditManagerTask;
    public ReceInformationPresenter(ReceInformationContract.View view){
        this.view = view;
        creditManagerTask = new CreditManagerTask();
    }

    @Override
    public void loadRegions() {
        // Progress is shown only while provinces load; the doFinally step hides it whether the
        // request ends normally, fails or is disposed.
        view.showProgress();
        view.addDisposable(regionTask.getProvinces().compose(YxSchedulers.applySchedulers()).doFinally(()->{view.dismissProgress();}).subscribeWith(new YxSubscriber<YxHttpResult<List<Province>>>() {
            @Override
            public void onResult(YxHttpResult<List<Province>> listYxHttpResult) {
                // A response that is not successful is ignored here, so the view gets no callback
                // for it.
                if (listYxHttpResult.isSuccess()){
                    view.getRegionsSucc(listYxHttpResult.getData());
                }
            }
        }));
    }

    @Override
    public void saveAddress(Address address) {
        view.addDisposable(creditManagerTask.addAddress(address).compose(YxSchedulers.applySchedulers()).subscribeWith(new YxSubscriber<YxHttpResult>() {
            @Override
            public void onResult(YxHttpResult yxHttpResult) {
                // A save counts as done only for code 0; any other code produces no callback, and
                // this request shows no progress indicator.
                if (yxHttpResult.getCode() == 0){
                    view.saveSucc();
                }
            }
        }));
    }
}
