/*
 * Returns report overview and progress rank Flowables from ExamService, either for a whole exam or
 * for one paper. Every call applies the same YxSchedulers.switchSchedulers() transformer before
 * returning, so the presenters subscribe without adding schedulers themselves.
 */
package com.allalix.exam.gossip.task;

import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.v3.exam.ExamService;
import com.allalix.yxrequest.v3.exam.entity.GossipReportsOverview;
import com.allalix.yxrequest.v3.exam.entity.GossipReportsProgressRank;

import io.reactivex.Flowable;

public class GossipTask {
    /**
     * Created once per GossipTask; GossipReportPresenter keeps one task for its lifetime.
     */
    ExamService examService;

    public GossipTask() {
        examService = ServiceCreator.create(ExamService.class);
    }

    public Flowable<YxHttpResult<GossipReportsOverview>> getExamOverview(String examId) {
        return examService.getGossipReportsOverview(examId).compose(YxSchedulers.switchSchedulers());
    }

    public Flowable<YxHttpResult<GossipReportsOverview>> getPaperOverview(String examId, String paperId) {
        return examService.getPaperGossipReportsOverview(examId, paperId).compose(YxSchedulers.switchSchedulers());
    }

    public Flowable<YxHttpResult<GossipReportsProgressRank>> getExamProgressRank(String examId, int rankFlag) {
        // rankFlag is forwarded untouched; its value is chosen in GossipFragment from the exam
        // mode.
        return examService.getGossipReportsProgressRank(examId,rankFlag).compose(YxSchedulers.switchSchedulers());
    }

    public Flowable<YxHttpResult<GossipReportsProgressRank>> getPaperProgressRank(String examId, String paperId, int rankFlag) {
        return examService.getPaperGossipReportsProgressRank(examId, paperId, rankFlag).compose(YxSchedulers.switchSchedulers());
    }
}
