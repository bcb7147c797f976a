/*
 * Wraps the knowledge-base service calls used by the timeline screens. Each method only builds the
 * request body where one is needed and returns the service's Flowable. Subscribing and threading
 * are left to the caller; TimeLineView, for example, applies YxSchedulers.
 */
package com.allalix.hfs.raise.timeline.view;

import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.knowledgeBase.KnowledgeBaseService;
import com.allalix.yxrequest.knowledgeBase.entity.KnowledgeTimeLine;
import com.allalix.yxrequest.knowledgeBase.entity.SubjectBean;
import com.allalix.yxrequest.knowledgeBase.entity.SubjectBook;
import com.allalix.yxrequest.knowledgeBase.request.SetTimeLineBookReq;
import com.allalix.yxrequest.knowledgeBase.request.TimeLineConfigReq;

import java.util.List;

import io.reactivex.Flowable;

/**
 * The synchronised-learning timeline: its subjects, a subject's textbooks, the chosen textbook and
 * the position reached on the timeline.
 */
public class TimeLineTask {

    /**
     * Each task creates its own service instance when the task is constructed.
     */
    private final KnowledgeBaseService service = ServiceCreator.create(KnowledgeBaseService.class);

    public Flowable<YxHttpResult<List<SubjectBean>>> getTimeLineSubjects() {
        return service.listTimelineSubjects();
    }

    public Flowable<YxHttpResult<KnowledgeTimeLine>> getTimeLine(int subject) {
        return service.getKnowledgeTimeLine(subject);
    }

    public Flowable<YxHttpResult<List<SubjectBook>>> getSubjectBooks(int subject) {
        return service.listTimelineBooks(subject);
    }

    /**
     * The response carries the timeline of the newly chosen book, so the caller can show it
     * without a second request.
     */
    public Flowable<YxHttpResult<KnowledgeTimeLine>> changeBook(int subject, long bookId) {
        return service.updateTimelineBook(new SetTimeLineBookReq(subject, bookId));
    }

    /**
     * Saves the position reached together with its subject and book. The result has no typed data.
     */
    public Flowable<YxHttpResult> saveTimelineIndex(int subject, long bookId, int index) {
        return service.updateTimelineConfig(new TimeLineConfigReq(subject, bookId, index));
    }
}
