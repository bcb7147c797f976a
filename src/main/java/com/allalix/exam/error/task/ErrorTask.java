/*
 * Wraps the wrong-item and knowledge-base services, both created in the constructor, as Flowable
 * calls for a caller to subscribe to. Three calls (listing subjects, fetching one item and marking
 * a question) add a map step. When the result reports success, that step writes the returned data
 * into the singleton local stores and then passes the same result on unchanged. The other four
 * calls return the service Flowable as it is. The store writes sit inside map, so they run only
 * after something subscribes, and this class sets no schedulers for them.
 */
package com.allalix.exam.error.task;

import com.allalix.hfs.room.student.impl.WrongDetailImpl;
import com.allalix.hfs.room.student.impl.WrongSubjectImpl;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.knowledgeBase.KnowledgeBaseService;
import com.allalix.yxrequest.knowledgeBase.entity.KnowledgePointInfo;
import com.allalix.yxrequest.wrongItems.WrongItemsService;
import com.allalix.yxrequest.wrongItems.entity.AddNoteRep;
import com.allalix.yxrequest.wrongItems.entity.ErrorLockedDetailEntity;
import com.allalix.yxrequest.wrongItems.entity.WrongItem;
import com.allalix.yxrequest.wrongItems.entity.WrongSubject;
import com.allalix.yxrequest.wrongItems.request.MarkReq;
import com.allalix.yxrequest.wrongItems.request.NoteReq;

import io.reactivex.Flowable;

import java.util.List;

public class ErrorTask {
    private WrongItemsService wrongItemsService;
    private KnowledgeBaseService knowledgeBaseService;

    public ErrorTask() {
        wrongItemsService = ServiceCreator.create(WrongItemsService.class);
        knowledgeBaseService = ServiceCreator.create(KnowledgeBaseService.class);
    }

    public Flowable<YxHttpResult<List<WrongSubject>>> listWrongSubjects() {
        return wrongItemsService.fetchOverview()
                .map(wrongSubjectsResult -> {
                    // A failed result still reaches the subscriber, but the stored subject list is
                    // left as it was.
                    if (wrongSubjectsResult.isSuccess()) {
                        WrongSubjectImpl.INSTANCE.saveWrongSubjects(wrongSubjectsResult.getData());
                    }
                    return wrongSubjectsResult;
                });
    }

    public Flowable<YxHttpResult<WrongItem>> getWrongItem(final String wrongId) {
        return wrongItemsService.fetchWrongItems(wrongId, -1)
                .map(wrongItemYxHttpResult -> {
                    if (wrongItemYxHttpResult.isSuccess()) {
                        WrongItem wrongItem = wrongItemYxHttpResult.getData();
                        // The stored questions are keyed by the wrongId argument, not by any id
                        // read from the result, so they replace whatever was stored under that id.
                        WrongDetailImpl.INSTANCE.replaceWrongDetails(wrongId, wrongItem.getQuestions());
                    }
                    return wrongItemYxHttpResult;
                });
    }

    public Flowable<YxHttpResult> markWrongItem(String wrongItemId, final String qid, final int mark) {
        MarkReq knowReq = new MarkReq(mark);
        return wrongItemsService.updateMark(wrongItemId, knowReq)
                .map(yxHttpResult -> {
                    if (yxHttpResult.isSuccess()) {
                        // The local mastery value changes only after the server accepts the mark.
                        // qid is never sent to the server; it serves only to find the question in
                        // the local store.
                        WrongDetailImpl.INSTANCE.updateMaster(wrongItemId, qid, mark);
                    }
                    return yxHttpResult;
                });
    }

    public Flowable<YxHttpResult<ErrorLockedDetailEntity>> getErrorLockedDetail() {
        return wrongItemsService.fetchUnlockStatus();

    }

    public Flowable<YxHttpResult<AddNoteRep>> addNote(String wrongId, String content, String pics) {
        NoteReq noteReq = new NoteReq(content, pics);
        return wrongItemsService.addNote(wrongId, noteReq);
    }

    /**
     * Passes the id straight to deleteNote and touches no local store.
     */
    public Flowable<YxHttpResult> deleteWrongItem(String noteId) {
        return wrongItemsService.deleteNote(noteId);
    }

    public Flowable<YxHttpResult<KnowledgePointInfo>> getKnowledgePointInfo(String kpId) {
        return knowledgeBaseService.getKnowledgePointInfo(kpId, 1);
    }

}
