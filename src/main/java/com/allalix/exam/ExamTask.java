/*
 * Builds the network requests used by exam screens from two services that ServiceCreator creates
 * once for each ExamTask. The brief request gets the shared YxSchedulers transform. The weak
 * knowledge request subscribes on the io scheduler and, on success, replaces the locally stored
 * points before passing the unchanged result on.
 */
package com.allalix.exam;

import com.allalix.hfs.room.student.impl.WeakKnowledgePointImpl;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.raise.PracticesService;
import com.allalix.yxrequest.raise.entity.WeakKnowledgePointInfo;
import com.allalix.yxrequest.v3.exam.ExamService;
import com.allalix.yxrequest.v3.exam.entity.ExamBrief;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ExamTask {

    private ExamService examService = ServiceCreator.create(ExamService.class);
    private PracticesService practicesService = ServiceCreator.create(PracticesService.class);

    public Flowable<YxHttpResult<List<WeakKnowledgePointInfo>>> getWeakKnowledgePoints() {
        return practicesService.listWeakKnowledges()
                .subscribeOn(Schedulers.io())
                .map(yxHttpResult -> {
                    // The store is cleared and refilled only when the code is 0 and the list has
                    // at least one item. A null or empty list, or any other code, leaves the
                    // stored points as they were.
                    if (yxHttpResult.getCode() == 0) {
                        List<WeakKnowledgePointInfo> list = yxHttpResult.getData();
                        if (list != null && list.size() > 0) {
                            WeakKnowledgePointImpl.INSTANCE.clear();
                            WeakKnowledgePointImpl.INSTANCE.saveKnowledgePoints(list);
                        }
                    }
                    return yxHttpResult;
                });
    }

    public Flowable<YxHttpResult<ExamBrief>> getExamBrief(String examId){
        return examService.getExamBrief(examId).compose(YxSchedulers.applySchedulers());
    }

}
