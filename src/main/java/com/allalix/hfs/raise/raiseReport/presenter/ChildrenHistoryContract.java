/*
 * Declares the pair of interfaces through which a history presenter and its screen talk. The
 * presenter takes panel choices, result selection and knowledge-detail actions. The view receives
 * lists, counts, empty states and knowledge totals for three panels: error exercises, intelligent
 * practice and exercise results.
 */
package com.allalix.hfs.raise.raiseReport.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.allalix.hfs.base.BaseView;
import com.allalix.yxrequest.raise.entity.ErrorExerciseCountItem;
import com.allalix.yxrequest.raise.entity.ExerciseResultItem;
import com.allalix.yxrequest.raise.entity.IntelligentExerciseCountItem;

import java.util.List;

public interface ChildrenHistoryContract {
    interface Presenter {
        /**
         * TYPE_MONTH shares TYPE_WEEK's value of 1, while TYPE_TOTAL is 2.
         */
        int TYPE_WEEK = 1;
        int TYPE_MONTH = TYPE_WEEK;
        int TYPE_TOTAL = 2;

        void attachView(ChildrenHistoryContract.View view);

        void loadData();

        void chooseErrorWeekOrMonth(boolean isWeek);

        void choosePracticeWeekOrMonth(boolean isWeek);

        void chooseResultWeekOrMonth(boolean isWeek);

        void toggleKnowledgeDetails();

        void setKnowledgeDetailsExpanded(boolean expand);

        void selectResultPosition(int position);

        void loadKnowledgeCount();
    }

    interface View extends BaseView {
        void errorChooseWeekOrMonth(boolean isWeek);

        void errorShowHistory(@NonNull List<ErrorExerciseCountItem> list);

        /**
         * The presenter passes null here right after errorShowEmptyView, and the practice and
         * result count methods are used the same way.
         */
        void errorShowCount(@Nullable ErrorExerciseCountItem item);

        void errorShowEmptyView();

        void practiceChooseWeekOrMonth(boolean isWeek);

        void practiceShowHistory(@NonNull List<IntelligentExerciseCountItem> list);

        void practiceShowCount(@Nullable IntelligentExerciseCountItem item);

        void practiceShowEmptyView();

        void resultChooseWeekOrMonth(boolean isWeek);

        void resultShowHistory(@NonNull List<ExerciseResultItem> list);

        void resultShowCount(@Nullable ExerciseResultItem item);

        void resultShowEmptyView();

        /**
         * The list may be null, and toggled and expand arrive as two independent flags.
         */
        void resultShowKnowledgeDetails(@Nullable List<ExerciseResultItem.KnowledgeInfo> list, boolean toggled, boolean expand);

        /**
         * Receives 0 for both values when the knowledge request returns an unsuccessful result.
         */
        void showKnowledgeCount(int practiceKnowledgeTotal, int leftWeakKnowledge);
    }
}
