/*
 * Loads the practice history filtered by SyncLearnTask, groups the records by subject, and shows
 * them as a list of SubjectPractice sorted by subject number. loadHistory drives the flow: it
 * shows progress and subscribes to fetchPractiseRecords. When data arrives, it calls
 * groupBySubject and then toSubjectPractices before handing the result to the view. The
 * constructor does not take the view, so setView must be called before loadHistory, which uses the
 * view at once.
 */
package com.allalix.hfs.raise.practice.presenter;

import com.allalix.hfs.raise.practice.contract.SyncLearnPracticeHistoryContract;
import com.allalix.hfs.raise.practice.task.SyncLearnTask;
import com.allalix.yxrequest.raise.entity.PractiseRecord;
import com.allalix.yxrequest.raise.entity.SubjectPractice;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SyncLearnPracticeRecordPresenter implements SyncLearnPracticeHistoryContract.Presenter {

    private SyncLearnPracticeHistoryContract.View view;
    private SyncLearnTask syncLearnTask;

    public SyncLearnPracticeRecordPresenter(SyncLearnTask syncLearnTask) {
        this.syncLearnTask = syncLearnTask;
    }

    public void setView(SyncLearnPracticeHistoryContract.View view) {
        this.view = view;
    }

    @Override
    public void loadHistory() {
        view.showProgress();

        view.addDisposable(
                syncLearnTask.fetchPractiseRecords(-1)
                        .doFinally(new Action() {
                            @Override
                            public void run() throws Exception {
                                view.dismissProgress();
                            }
                        })
                        .subscribe(new Consumer<List<PractiseRecord>>() {
                            @Override
                            public void accept(List<PractiseRecord> practiseRecords) throws Exception {
                                // A null or empty list and a failed request both end in
                                // showNoData, so the view cannot tell them apart.
                                if (practiseRecords == null || practiseRecords.size() == 0) {
                                    view.showNoData();
                                } else {
                                    view.showSubjects(toSubjectPractices(groupBySubject(practiseRecords)));
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                view.showNoData();
                            }
                        })
        );
    }

    /**
     * Groups records in the order each subject is first seen, which LinkedHashMap keeps; for
     * subjects [3, 1, 3] the result is {3: [first, third], 1: [second]}. For null or empty input
     * it returns null, not an empty map.
     */
    public LinkedHashMap<Integer, List<PractiseRecord>> groupBySubject(List<PractiseRecord> list) {
        if (list == null || list.size() == 0) {
            return null;
        }
        LinkedHashMap<Integer, List<PractiseRecord>> map = new LinkedHashMap<>();
        List<Integer> ls = new ArrayList<>();
        for (PractiseRecord model : list) {
            Integer key = model.getSubject();
            if (map.containsKey(key)) {
                map.get(key).add(model);
            } else {
                ls.add(key);
                List<PractiseRecord> temp = new ArrayList<>();
                temp.add(model);
                map.put(key, temp);
            }
        }
        return map;
    }

    /**
     * Wraps each map entry in a SubjectPractice and sorts the list ascending by subject, so the
     * {3, 1} grouping above comes out as [1, 3]. The record lists inside keep their grouped order.
     * For a null or empty map it returns null.
     */
    public List<SubjectPractice> toSubjectPractices(LinkedHashMap<Integer, List<PractiseRecord>> map) {
        List<SubjectPractice> subjectPractices = new ArrayList<>();
        if (map == null || map.size() == 0) {
            return null;
        }
        for (Map.Entry<Integer, List<PractiseRecord>> entry : map.entrySet()) {
            SubjectPractice subjectPractice = new SubjectPractice();
            subjectPractice.setSubject(entry.getKey());
            subjectPractice.setList(entry.getValue());
            subjectPractices.add(subjectPractice);
        }
        // The raw Comparator casts both sides to SubjectPractice and returns 1, 0 or -1 from
        // direct comparisons; Collections.sort is stable, so equal subjects keep their map order.
        Collections.sort(subjectPractices, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                if (((SubjectPractice) lhs).getSubject() > ((SubjectPractice) rhs).getSubject()) {
                    return 1;
                } else if (((SubjectPractice) lhs).getSubject() == ((SubjectPractice) rhs).getSubject()) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
        return subjectPractices;
    }

}
