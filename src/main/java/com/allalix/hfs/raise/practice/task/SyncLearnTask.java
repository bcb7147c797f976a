/*
 * Fetches practice records from KnowledgesService and keeps only those whose submit status is 1.
 * It marks each kept record with practise type 2 and replaces the locally stored type-2 records
 * with them. fetchPractiseRecords does the filtering inside map and then starts saveRecords.
 * saveRecords writes to PractiseRecordDbIml on an io thread, and map does not wait for that write.
 * Subscribers receive the filtered list.
 */
package com.allalix.hfs.raise.practice.task;

import com.allalix.hfs.room.student.impl.PractiseRecordDbIml;
import com.allalix.log.LogUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.raise.KnowledgesService;
import com.allalix.yxrequest.raise.entity.PractiseRecord;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 同步学习
 */

public class SyncLearnTask {

    private KnowledgesService knowledgesService = ServiceCreator.create(KnowledgesService.class);

    public Flowable<List<PractiseRecord>> fetchPractiseRecords(final int every) {
        return knowledgesService.listKnowledgePractises(every)
                .map(new Function<YxHttpResult<List<PractiseRecord>>, List<PractiseRecord>>() {
                    @Override
                    public List<PractiseRecord> apply(YxHttpResult<List<PractiseRecord>> listYxHttpResult) throws Exception {
                        List<PractiseRecord> data = listYxHttpResult.getData();
                        List<PractiseRecord> unSubmitList = new ArrayList<>();
                        if (data != null && data.size() > 0) {
                            int length = data.size();
                            LogUtils.e("data", "" + data.size());
                            // The loop runs from the last element to the first, so the returned
                            // list is in reverse server order; for data [a, b, c], all with status
                            // 1, the result is [c, b, a].
                            for (int i = length - 1; i >= 0; i--) {
                                PractiseRecord model = data.get(i);
                                if (model != null && model.getSubmitStatus() == 1) {
                                    unSubmitList.add(model);
                                    model.setPractiseType(2);
                                }
                            }
                        }
                        // This runs even when the list is empty, in which case the type-2 records
                        // are deleted and nothing replaces them. The map returns before the write
                        // finishes, so reading PractiseRecordDbIml right after emission may still
                        // give the old records.
                        saveRecords(unSubmitList, 2);
                        return unSubmitList;
                    }
                })
                .compose(YxSchedulers.applySchedulers());
    }

    private void saveRecords(final List<PractiseRecord> list, final int type) {

        Flowable.create(
                new FlowableOnSubscribe<List>() {
                    @Override
                    public void subscribe(FlowableEmitter<List> emitter) throws Exception {
                        // The delete runs before the save, so the new list replaces the stored
                        // records of this type instead of adding to them.
                        PractiseRecordDbIml.INSTANCE.deleteRecord(type);
                        PractiseRecordDbIml.INSTANCE.saveRecords(list);
                        emitter.onComplete();
                    }
                },
                BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .subscribe(YxSubscriber.empty());
    }
}
