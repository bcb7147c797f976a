/*
 * Drives a three-panel history screen (error exercises, intelligent practice and exercise results)
 * plus a knowledge-point count, fetching data through RaiseTask and pushing it to the attached
 * view. Each panel has a week and a month option, and choosing one loads a local list, a remote
 * YxHttpResult, or both, decided by a pair of per-option flags. Every subscription created here is
 * handed to view.addDisposable. attachView must be called before any other method, because
 * resetState and every callback use the view. The result panel also keeps its last shown list, so
 * that later selection and knowledge-detail calls can reread items from it.
 */
package com.allalix.hfs.raise.raiseReport.presenter;

import android.support.annotation.NonNull;

import com.allalix.hfs.raise.task.RaiseTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.utils.ListUtils;
import com.allalix.yxrequest.raise.entity.ErrorExerciseCountItem;
import com.allalix.yxrequest.raise.entity.ExerciseResultItem;
import com.allalix.yxrequest.raise.entity.IntelligentExerciseCountItem;
import com.allalix.yxrequest.raise.entity.KnowledgePointSizeDetail;

import java.util.List;

public class ChildrenHistoryPresenter implements ChildrenHistoryContract.Presenter {

    private ChildrenHistoryContract.View view;
    private RaiseTask raiseTask;

    /**
     * For each panel and option, the *ListLoaded flag turns true once the local-list callback
     * runs, and the *Succeeded flag records whether the last remote call succeeded; the choose
     * methods read these flags and resetState clears them.
     */
    private boolean errorWeekListLoaded;
    private boolean errorWeekSucceeded;
    private boolean errorMonthListLoaded;
    private boolean errorMonthSucceeded;
    private boolean practiceWeekListLoaded;
    private boolean practiceWeekSucceeded;
    private boolean practiceMonthListLoaded;
    private boolean practiceMonthSucceeded;
    private boolean resultWeekListLoaded;
    private boolean resultWeekSucceeded;
    private boolean resultMonthListLoaded;
    private boolean resultMonthSucceeded;
    /**
     * Flipped by toggleKnowledgeDetails and passed on unchanged to resultShowKnowledgeDetails;
     * resetState sets it back to false.
     */
    private boolean knowledgeDetailsToggled;
    /**
     * Starts as true after resetState, and setKnowledgeDetailsExpanded acts only when the value
     * changes.
     */
    private boolean knowledgeDetailsExpanded;
    /**
     * Holds the last non-empty result list from either the local or the remote load; it is null
     * after resetState and left as is when a load finds nothing to show.
     */
    private List<ExerciseResultItem> resultItems;
    /**
     * Index into resultItems, changed by selectResultPosition after it has checked that the
     * position holds a non-null item, and reset to 0 when the list is replaced.
     */
    private int selectedResultIndex = 0;

    public ChildrenHistoryPresenter(RaiseTask raiseTask) {
        this.raiseTask = raiseTask;
    }

    @Override
    public void attachView(ChildrenHistoryContract.View view) {
        this.view = view;
        // The view is stored before resetState runs, because resetState calls straight back into
        // it.
        resetState();
    }

    @Override
    public void loadData() {
        // Only resets the flags, re-selects the week option and refetches the knowledge count;
        // panel lists are fetched only through the choose methods.
        resetState();
    }

    @Override
    public void chooseErrorWeekOrMonth(boolean isWeek) {
        // Week passes TYPE_TOTAL (2), and month passes TYPE_MONTH (1). If a successful remote load
        // is on record, only the local list is reread. If only the local list has loaded, only the
        // remote call is made. Otherwise both run. Example: the first tap on week with all flags
        // false calls both; if the remote call then fails, the next tap finds errorWeekListLoaded
        // true and retries only the remote call.
        if (isWeek) {
            if (errorWeekSucceeded) {
                loadErrorList(TYPE_TOTAL);
            } else if (errorWeekListLoaded) {
                loadErrorResult(TYPE_TOTAL);
            } else {
                loadErrorList(TYPE_TOTAL);
                loadErrorResult(TYPE_TOTAL);
            }
        } else {
            if (errorMonthSucceeded) {
                loadErrorList(TYPE_MONTH);
            } else if (errorMonthListLoaded) {
                loadErrorResult(TYPE_MONTH);
            } else {
                loadErrorList(TYPE_MONTH);
                loadErrorResult(TYPE_MONTH);
            }
        }
    }

    @Override
    public void choosePracticeWeekOrMonth(boolean isWeek) {
        // Makes the same flag-driven choice as chooseErrorWeekOrMonth, using the practice flags
        // and the intelligent exercise calls.
        if (isWeek) {
            if (practiceWeekSucceeded) {
                loadPracticeList(TYPE_TOTAL);
            } else if (practiceWeekListLoaded) {
                loadPracticeResult(TYPE_TOTAL);
            } else {
                loadPracticeList(TYPE_TOTAL);
                loadPracticeResult(TYPE_TOTAL);
            }
        } else {
            if (practiceMonthSucceeded) {
                loadPracticeList(TYPE_MONTH);
            } else if (practiceMonthListLoaded) {
                loadPracticeResult(TYPE_MONTH);
            } else {
                loadPracticeList(TYPE_MONTH);
                loadPracticeResult(TYPE_MONTH);
            }
        }
    }

    @Override
    public void chooseResultWeekOrMonth(boolean isWeek) {
        // Follows the same pattern for exercise results, and either load made here can replace
        // resultItems.
        if (isWeek) {
            if (resultWeekSucceeded) {
                loadResultList(TYPE_TOTAL);
            } else if (resultWeekListLoaded) {
                loadResultResult(TYPE_TOTAL);
            } else {
                loadResultList(TYPE_TOTAL);
                loadResultResult(TYPE_TOTAL);
            }
        } else {
            if (resultMonthSucceeded) {
                loadResultList(TYPE_MONTH);
            } else if (resultMonthListLoaded) {
                loadResultResult(TYPE_MONTH);
            } else {
                loadResultList(TYPE_MONTH);
                loadResultResult(TYPE_MONTH);
            }
        }
    }

    @Override
    public void toggleKnowledgeDetails() {
        // The flag flips even when nothing is shown, so a later selectResultPosition already
        // carries the toggled state.
        knowledgeDetailsToggled = !knowledgeDetailsToggled;
        // Without a loaded item at selectedResultIndex only the flag changes.
        if (!ListUtils.hasNonNullAt(resultItems, selectedResultIndex)) {
            return;
        }
        view.resultShowKnowledgeDetails(resultItems.get(selectedResultIndex).getKnowledgeInfos(),
                knowledgeDetailsToggled, knowledgeDetailsExpanded);
    }

    @Override
    public void setKnowledgeDetailsExpanded(boolean expand) {
        // An unchanged value returns before touching the view, so no redundant redraw is sent.
        if (knowledgeDetailsExpanded == expand) {
            return;
        }

        // The flag is stored before the item check, so a later selection uses the new value even
        // if no list has loaded yet.
        knowledgeDetailsExpanded = expand;
        if (!ListUtils.hasNonNullAt(resultItems, selectedResultIndex)) {
            return;
        }
        view.resultShowKnowledgeDetails(resultItems.get(selectedResultIndex).getKnowledgeInfos(),
                knowledgeDetailsToggled, knowledgeDetailsExpanded);
    }

    @Override
    public void selectResultPosition(int position) {
        // A position for which ListUtils.hasNonNullAt fails leaves selectedResultIndex unchanged
        // and sends nothing to the view.
        if (!ListUtils.hasNonNullAt(resultItems, position)) {
            return;
        }

        selectedResultIndex = position;
        view.resultShowKnowledgeDetails(resultItems.get(selectedResultIndex).getKnowledgeInfos(),
                knowledgeDetailsToggled, knowledgeDetailsExpanded);
        view.resultShowCount(resultItems.get(selectedResultIndex));
    }

    @Override
    public void loadKnowledgeCount() {
        // Progress is dismissed in onResult. On an unsuccessful result both counts are sent as 0,
        // so the view is still updated.
        view.showProgress();
        view.addDisposable(raiseTask.getKnowledgePointSizeDetail()
                .compose(YxSchedulers.applySchedulers())
                .subscribeWith(new YxSubscriber<YxHttpResult<KnowledgePointSizeDetail>>() {
                    @Override
                    public void onResult(YxHttpResult<KnowledgePointSizeDetail> result) {
                        view.dismissProgress();
                        if (result.isSuccess()) {
                            view.showKnowledgeCount(result.getData().getPracticeKnowledgeTotal(),
                                    result.getData().getLeftWeakKnowledge());
                        } else {
                            view.showKnowledgeCount(0, 0);
                        }
                    }
                }));
    }

    private void loadErrorList(int type) {
        // Reads error counts from the local source with no progress indicator, and the loaded flag
        // is set whatever the list holds.
        view.addDisposable(raiseTask.getLocalErrorExerciseCounts(type, 1)
                .compose(YxSchedulers.applySchedulers())
                .subscribeWith(new YxSubscriber<List<ErrorExerciseCountItem>>() {
                    @Override
                    public void onResult(List<ErrorExerciseCountItem> list) {
                        // type equals TYPE_TOTAL only for the week option, so any other type marks
                        // the month flag.
                        if (type == TYPE_TOTAL) {
                            errorWeekListLoaded = true;
                        } else {
                            errorMonthListLoaded = true;
                        }

                        // An empty list, or one whose combined count is 0 or less, shows the empty
                        // view and clears the count with null. Otherwise the whole list is drawn
                        // and its last item becomes the shown count.
                        if (ListUtils.isEmpty(list) || maxErrorCount(list) <= 0) {
                            view.errorShowEmptyView();
                            view.errorShowCount(null);
                        } else {
                            view.errorShowHistory(list);
                            view.errorShowCount(ListUtils.getLast(list));
                        }
                    }
                }));
    }

    private void loadErrorResult(int type) {
        // Remote counterpart of loadErrorList, showing progress until onResult runs.
        view.showProgress();
        view.addDisposable(raiseTask.getErrorExerciseCounts(type, 1)
                .compose(YxSchedulers.applySchedulers())
                .subscribeWith(new YxSubscriber<YxHttpResult<List<ErrorExerciseCountItem>>>() {
                    @Override
                    public void onResult(YxHttpResult<List<ErrorExerciseCountItem>> result) {
                        view.dismissProgress();
                        // Clearing the succeeded flag makes the next choose call for this option
                        // repeat the remote request.
                        if (!result.isSuccess()) {
                            if (type == TYPE_TOTAL) {
                                errorWeekSucceeded = false;
                            } else {
                                errorMonthSucceeded = false;
                            }

                            // 不更新界面
                            return;
                        }

                        // Success sets the flag, so later choose calls for this option reread only
                        // the local list.
                        if (type == TYPE_TOTAL) {
                            errorWeekSucceeded = true;
                        } else {
                            errorMonthSucceeded = true;
                        }

                        if (ListUtils.isEmpty(result.getData()) || maxErrorCount(result.getData()) <= 0) {
                            view.errorShowEmptyView();
                            view.errorShowCount(null);
                        } else {
                            view.errorShowHistory(result.getData());
                            view.errorShowCount(ListUtils.getLast(result.getData()));
                        }
                    }
                }));
    }

    private void loadPracticeList(int type) {
        // Loads local practice counts, applying the same flag and empty rules as loadErrorList but
        // using maxPracticeCount.
        view.addDisposable(raiseTask.getLocalIntelligentExerciseCounts(type, 1)
                .compose(YxSchedulers.applySchedulers())
                .subscribeWith(new YxSubscriber<List<IntelligentExerciseCountItem>>() {
                    @Override
                    public void onResult(List<IntelligentExerciseCountItem> list) {
                        if (type == TYPE_TOTAL) {
                            practiceWeekListLoaded = true;
                        } else {
                            practiceMonthListLoaded = true;
                        }

                        if (ListUtils.isEmpty(list) || maxPracticeCount(list) <= 0) {
                            view.practiceShowEmptyView();
                            view.practiceShowCount(null);
                        } else {
                            view.practiceShowHistory(list);
                            view.practiceShowCount(ListUtils.getLast(list));
                        }
                    }
                }));
    }

    private void loadPracticeResult(int type) {
        view.showProgress();
        // Loads remote practice counts, handling failure and success the same way as
        // loadErrorResult.
        view.addDisposable(raiseTask.getIntelligentExerciseCounts(type, 1)
                .compose(YxSchedulers.applySchedulers())
                .subscribeWith(new YxSubscriber<YxHttpResult<List<IntelligentExerciseCountItem>>>() {
                    @Override
                    public void onResult(YxHttpResult<List<IntelligentExerciseCountItem>> result) {
                        view.dismissProgress();
                        if (!result.isSuccess()) {
                            if (type == TYPE_TOTAL) {
                                practiceWeekSucceeded = false;
                            } else {
                                practiceMonthSucceeded = false;
                            }

                            // 不更新界面
                            return;
                        }

                        if (type == TYPE_TOTAL) {
                            practiceWeekSucceeded = true;
                        } else {
                            practiceMonthSucceeded = true;
                        }

                        if (ListUtils.isEmpty(result.getData()) || maxPracticeCount(result.getData()) <= 0) {
                            view.practiceShowEmptyView();
                            view.practiceShowCount(null);
                        } else {
                            view.practiceShowHistory(result.getData());
                            view.practiceShowCount(ListUtils.getLast(result.getData()));
                        }
                    }
                }));
    }

    private void loadResultList(int type) {
        view.addDisposable(raiseTask.getLocalExerciseResults(type, 1)
                .compose(YxSchedulers.applySchedulers())
                .subscribeWith(new YxSubscriber<List<ExerciseResultItem>>() {
                    @Override
                    public void onResult(List<ExerciseResultItem> list) {
                        if (type == TYPE_TOTAL) {
                            resultWeekListLoaded = true;
                        } else {
                            resultMonthListLoaded = true;
                        }

                        // In the empty branch, resultItems and selectedResultIndex keep their
                        // earlier values, so selection still reads the previous list.
                        if (ListUtils.isEmpty(list) || maxResultKnowledgeCount(list) <= 0) {
                            view.resultShowEmptyView();
                            view.resultShowCount(null);
                        } else {
                            // Storing the list lets selectResultPosition and the knowledge-detail
                            // calls read from it. The shown count is the last item while
                            // selectedResultIndex starts at 0, so the two refer to different items
                            // until a position is chosen, unless the list has only one item.
                            resultItems = list;
                            selectedResultIndex = 0;
                            view.resultShowHistory(list);
                            view.resultShowCount(ListUtils.getLast(list));
                        }
                    }
                }));
    }

    private void loadResultResult(int type) {
        view.showProgress();
        // Loads remote exercise results; on success it replaces resultItems and resets the index
        // just as loadResultList does.
        view.addDisposable(raiseTask.getExerciseResults(type, 1)
                .compose(YxSchedulers.applySchedulers())
                .subscribeWith(new YxSubscriber<YxHttpResult<List<ExerciseResultItem>>>() {
                    @Override
                    public void onResult(YxHttpResult<List<ExerciseResultItem>> result) {
                        view.dismissProgress();
                        if (!result.isSuccess()) {
                            if (type == TYPE_TOTAL) {
                                resultWeekSucceeded = false;
                            } else {
                                resultMonthSucceeded = false;
                            }

                            // 不更新界面
                            return;
                        }

                        if (type == TYPE_TOTAL) {
                            resultWeekSucceeded = true;
                        } else {
                            resultMonthSucceeded = true;
                        }

                        if (ListUtils.isEmpty(result.getData()) || maxResultKnowledgeCount(result.getData()) <= 0) {
                            view.resultShowEmptyView();
                            view.resultShowCount(null);
                        } else {
                            resultItems = result.getData();
                            selectedResultIndex = 0;
                            view.resultShowHistory(result.getData());
                            view.resultShowCount(ListUtils.getLast(result.getData()));
                        }
                    }
                }));
    }

    private void resetState() {
        // Clearing every load flag means the next choose call for each option fetches both local
        // and remote data. Expanded is reset to true rather than false.
        errorWeekListLoaded = false;
        errorWeekSucceeded = false;
        errorMonthListLoaded = false;
        errorMonthSucceeded = false;
        practiceWeekListLoaded = false;
        practiceWeekSucceeded = false;
        practiceMonthListLoaded = false;
        practiceMonthSucceeded = false;
        resultWeekListLoaded = false;
        resultWeekSucceeded = false;
        resultMonthListLoaded = false;
        resultMonthSucceeded = false;
        knowledgeDetailsToggled = false;
        knowledgeDetailsExpanded = true;
        selectedResultIndex = 0;
        resultItems = null;

        // Sets all three panels in the view back to the week option.
        view.errorChooseWeekOrMonth(true);
        view.practiceChooseWeekOrMonth(true);
        view.resultChooseWeekOrMonth(true);

        // The knowledge count is refetched on every reset, and this includes the first attachView.
        loadKnowledgeCount();
    }

    private int maxErrorCount(List<ErrorExerciseCountItem> list) {
        // Each item maps to the greatest of getMasterCuotiCount, getAddNoteCount and
        // getCuotiUsageCount; for example, 2, 5 and 0 give 5. These values go to
        // ListUtils.getMaxInt, and callers show the empty view when the result is 0 or less.
        return ListUtils.getMaxInt(list,
                (ErrorExerciseCountItem item) -> Math.max(item.getMasterCuotiCount(),
                        Math.max(item.getAddNoteCount(), item.getCuotiUsageCount())));
    }

    private int maxPracticeCount(List<IntelligentExerciseCountItem> list) {
        // Each item maps to the larger of its right and wrong practice counts; for example, 3
        // right and 7 wrong give 7. Callers show the empty view when the combined value is 0 or
        // less.
        return ListUtils.getMaxInt(list,
                (IntelligentExerciseCountItem item) -> Math.max(item.getPracticeRightCount(),
                        item.getPracticeWrongCount()));
    }

    private int maxResultKnowledgeCount(@NonNull List<ExerciseResultItem> list) {
        // Uses getPracticeKnowledgeCount alone for each item, and both result loads show the empty
        // view when the combined value is 0 or less.
        return ListUtils.getMaxInt(list, ExerciseResultItem::getPracticeKnowledgeCount);
    }
}
