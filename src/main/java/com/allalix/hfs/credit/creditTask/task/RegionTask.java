/*
 * Fetches the list of provinces from RegionsService, with the scheduler transform composed onto
 * the Flowable.
 */
package com.allalix.hfs.credit.creditTask.task;

import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.regions.RegionsService;
import com.allalix.yxrequest.regions.entity.Province;

import io.reactivex.Flowable;

import java.util.List;

public class RegionTask {
    private RegionsService regionsService = ServiceCreator.create(RegionsService.class);

    public Flowable<YxHttpResult<List<Province>>> getProvinces() {
        return regionsService.getProvinces().compose(YxSchedulers.applySchedulers());
    }
}
