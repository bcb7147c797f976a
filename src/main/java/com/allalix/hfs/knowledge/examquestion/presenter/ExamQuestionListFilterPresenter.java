/*
 * Fetches the question filter list and reduces it, before it reaches the view, to the one subject
 * filter that matches both arguments. The map step runs inside the Rx chain and turns a result
 * holding a list of filters into a result holding a single SubjectFilter or null. The subscriber
 * then sends the data to the view on code 0 and the result to the error callback otherwise.
 * setView must come first, since nothing is requested while the view is null.
 */
package com.allalix.hfs.knowledge.examquestion.presenter;

import android.text.TextUtils;

import com.allalix.hfs.knowledge.examquestion.contract.ExamQuestionListContract;
import com.allalix.hfs.knowledge.task.ExamQuestionTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.tikuApi.entity.ExamQuestionFilter;

import io.reactivex.functions.Function;

import java.util.List;

public class ExamQuestionListFilterPresenter implements ExamQuestionListContract.ExamQuestionListFilterBasePresenter {
    private ExamQuestionTask task;
    private ExamQuestionListContract.ExamQuestionListFilterView view;

    public ExamQuestionListFilterPresenter() {
        task = new ExamQuestionTask();
    }

    public void setView(ExamQuestionListContract.ExamQuestionListFilterView view) {
        this.view = view;
    }

    @Override
    public void loadListFilter(String code, String period) {
        if (this.view != null) {
            this.view.showProgress();
            // Only the first argument is sent to fetchQuestionFilters; the second is used only for
            // matching inside this map step.
            view.addDisposable(task.fetchQuestionFilters(code)
                    .<YxHttpResult<ExamQuestionFilter.SubjectFilter>>map(new Function<YxHttpResult<List<ExamQuestionFilter>>, YxHttpResult<ExamQuestionFilter.SubjectFilter>>() {
                        // Picks the subject filter whose period matches the first and subject matches the second argument
                        @Override
                        public YxHttpResult<ExamQuestionFilter.SubjectFilter> apply(YxHttpResult<List<ExamQuestionFilter>> listYxHttpResult) throws Exception {
                            if (listYxHttpResult != null) {
                                if (listYxHttpResult.getCode() == 0) {
                                    List<ExamQuestionFilter> list = listYxHttpResult.getData();
                                    List<ExamQuestionFilter.SubjectFilter> subjectFilterList;
                                    ExamQuestionFilter.SubjectFilter filter = null;
                                    // With a null or empty list, nothing is matched, and a code-0
                                    // result still goes out with null data. So the view's success
                                    // callback has to accept a null filter.
                                    if (list != null && list.size() > 0) {
                                        for (int i = 0; i < list.size(); i++) {
                                            ExamQuestionFilter filter1 = list.get(i);
                                            // TextUtils.equals treats two nulls as equal, so a
                                            // null period matches a null argument.
                                            if (TextUtils.equals(filter1.getPeriod(), code)) {
                                                subjectFilterList = filter1.getSubjects();
                                                if (subjectFilterList != null && subjectFilterList.size() > 0) {
                                                    for (int j = 0; j < subjectFilterList.size(); j++) {
                                                        ExamQuestionFilter.SubjectFilter subjectFilter = subjectFilterList.get(j);
                                                        // break leaves only the subject loop. The outer scan
                                                        // goes on, and a later matching period entry that
                                                        // also has a matching subject replaces the earlier
                                                        // pick. A later period entry with no matching
                                                        // subject leaves the earlier pick in place.
                                                        if (TextUtils.equals(subjectFilter.getSubject(), period)) {
                                                            filter = subjectFilter;
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // The server's code, which is 0 on this path, is carried into
                                    // the new result. The success path downstream therefore still
                                    // fires even when no subject matched.
                                    YxHttpResult<ExamQuestionFilter.SubjectFilter> result = new YxHttpResult<>();
                                    result.setCode(listYxHttpResult.getCode());
                                    result.setData(filter);
                                    return result;
                                }
                                // A non-zero server code is passed on with null data, so the
                                // subscriber sends it to the error callback.
                                YxHttpResult<ExamQuestionFilter.SubjectFilter> result = new YxHttpResult<>();
                                result.setCode(listYxHttpResult.getCode());
                                result.setData(null);
                                return result;
                            }
                            // A null list response becomes code -1 with no data.
                            YxHttpResult<ExamQuestionFilter.SubjectFilter> result = new YxHttpResult<>();
                            result.setCode(-1);
                            result.setData(null);
                            return result;
                        }
                    })
                    .doFinally(() -> {
                        this.view.dismissProgress();
                    })
                    .compose(YxSchedulers.applySchedulers())
                    .subscribeWith(new YxSubscriber<YxHttpResult<ExamQuestionFilter.SubjectFilter>>() {
                        @Override
                        public void onResult(YxHttpResult<ExamQuestionFilter.SubjectFilter> yxHttpResult) {
                            // The map step never returns null, so this check only guards against a
                            // null passed directly to onResult.
                            if (yxHttpResult != null) {
                                if (yxHttpResult.getCode() == 0) {
                                    view.onGetExamQuestionListFilter(yxHttpResult.getData());
                                } else {
                                    view.onGetExamQuestionListFilterError(yxHttpResult);
                                }
                            }
                        }
                    })
            );
        }
    }
}
