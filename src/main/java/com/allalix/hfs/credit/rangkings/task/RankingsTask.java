/*
 * Exposes the tasks service's rankings request as an RxJava Flowable with the shared scheduler
 * transformer applied. The service is created once per task instance, and the three int arguments
 * are passed through unchanged.
 */
package com.allalix.hfs.credit.rangkings.task;

import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.tasks.TasksService;
import com.allalix.yxrequest.tasks.entity.Rankings;

import io.reactivex.Flowable;

public class RankingsTask
{

    private TasksService service = ServiceCreator.createService(TasksService.class);

    public Flowable<YxHttpResult<Rankings>> getRankings(int dimension, int rankType, int rankingType)
    {

       return  service.getRankings(dimension,rankType,rankingType).compose(YxSchedulers.applySchedulers());
    }
}
