/*
 * Fetches three kinds of practise records from the server, keeps only finished ones and tags each
 * with a practise type: 2 for knowledge records, 1 for subject items and 0 for mentorings. Each
 * public method maps the HTTP result on the network stream, calls saveRecords with the kept list
 * and then applies YxSchedulers.switchSchedulers. saveRecords starts its own fire-and-forget
 * Flowable on the io scheduler. That Flowable deletes the cached rows of the type and then inserts
 * the new ones. The returned list can therefore reach the caller before the database write has
 * finished.
 */
package com.allalix.hfs.raise.task;

import android.util.Log;

import com.allalix.hfs.room.student.impl.PractiseRecordDbIml;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.raise.KnowledgesService;
import com.allalix.yxrequest.raise.PracticesService;
import com.allalix.yxrequest.raise.entity.PractiseRecord;
import com.allalix.yxrequest.raise.entity.SubjectPractice;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PracticesTask {

    private PracticesService practicesService = ServiceCreator.create(PracticesService.class);
    private KnowledgesService knowledgesService = ServiceCreator.create(KnowledgesService.class);

    public Flowable<List<PractiseRecord>> getKnowledgeRecords(int knowledgeId) {
        return knowledgesService.listKnowledgePractises(knowledgeId)
                .map((YxHttpResult<List<PractiseRecord>> result) -> {
                    List<PractiseRecord> data = result.getData();
                    List<PractiseRecord> records = new ArrayList<>();
                    if (data != null && data.size() > 0) {
                        int size = data.size();
                        Log.e("data", data.size() + "");
                        // Walks the list backwards, so kept records come out in the reverse of the
                        // server's order; e.g. finished records A, B, C are returned as C, B, A.
                        for (int i = size - 1; i >= 0; i--) {
                            PractiseRecord record = data.get(i);
                            // Keeps only records with submit status 1 and skips null entries; the
                            // type is set after adding, which still counts because the list holds
                            // the same object.
                            if (record != null && record.getSubmitStatus() == 1) {
                                records.add(record);
                                record.setPractiseType(2);
                            }
                        }
                    }
                    // Runs even when nothing was kept, so an empty or null response clears every
                    // cached type-2 record.
                    saveRecords(records, 2);
                    return records;
                })
                .compose(YxSchedulers.switchSchedulers());
    }

    public Flowable<List<PractiseRecord>> getSubjectRecords(int subjectId) {
        return practicesService.listSpecificSubjectItems(subjectId)
                .map((YxHttpResult<List<SubjectPractice>> result) -> {
                    List<SubjectPractice> data = result.getData();
                    List<PractiseRecord> records = new ArrayList<>();
                    if (data != null && data.size() > 0) {
                        Log.e("data", data.size() + "");
                        for (int i = 0; i < data.size(); i++) {
                            // Flattens each SubjectPractice's inner list in the server's order
                            // into one list.
                            for (PractiseRecord record : data.get(i).getList()) {
                                if (record.getSubmitStatus() == 1) {
                                    records.add(record);
                                    record.setPractiseType(1);
                                }
                            }
                        }
                    }
                    saveRecords(records, 1);
                    return records;
                })
                .compose(YxSchedulers.switchSchedulers());
    }

    public Flowable<List<PractiseRecord>> getCorrectRecords(int subjectId) {
        return practicesService.listMentorings(subjectId)
                .map((YxHttpResult<List<PractiseRecord>> result) -> {
                    List<PractiseRecord> data = result.getData();
                    List<PractiseRecord> records = new ArrayList<>();
                    if (data != null && data.size() > 0) {
                        for (PractiseRecord record : data) {
                            // Filters on correct status, not submit status as the other two
                            // methods do.
                            if (record.getCorrectStatus() == 1) {
                                records.add(record);
                                record.setPractiseType(0);
                            }
                        }
                        // Saving sits inside the non-empty check, so an empty or null response
                        // leaves the cached type-0 records in place, unlike the other two methods.
                        saveRecords(records, 0);
                    }
                    return records;
                })
                .compose(YxSchedulers.switchSchedulers());
    }

    // Replaces the cached records of this practise type in the local database
    private void saveRecords(List<PractiseRecord> records, int practiseType) {
        // Delete runs before save inside one emitter, so the old rows of this type are gone before
        // the new ones go in; any error ends at the default subscriber and never reaches the
        // caller's stream.
        Flowable.create((FlowableEmitter<Object> e) -> {
            PractiseRecordDbIml.INSTANCE.deleteRecord(practiseType);
            PractiseRecordDbIml.INSTANCE.saveRecords(records);
            e.onComplete();
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .subscribe(YxSubscriber.defaultSubscriber());
    }

}
