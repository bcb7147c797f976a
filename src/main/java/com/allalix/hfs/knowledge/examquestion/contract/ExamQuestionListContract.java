/*
 * Declares two pairs. One loads a paged question list for a long knowledge id, filtered by ability
 * index, type and subject, and delivers a KnowledgePointQuestionList. The other loads the filter
 * options for a knowledge point and subject and delivers an ExamQuestionFilter.SubjectFilter. Each
 * view also receives a YxHttpResult on failure.
 */
package com.allalix.hfs.knowledge.examquestion.contract;

import com.allalix.hfs.base.BaseView;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.tikuApi.entity.ExamQuestionFilter;
import com.allalix.yxrequest.tikuApi.entity.KnowledgePointQuestionList;

public interface ExamQuestionListContract {

    interface ExamQuestionListView extends BaseView {

        void onGetExamQuestionList(KnowledgePointQuestionList questionList);

        void onGetExamQuestionListError(YxHttpResult result);

    }

    interface ExamQuestionListFilterView extends BaseView {

        void onGetExamQuestionListFilter(ExamQuestionFilter.SubjectFilter filter);

        void onGetExamQuestionListFilterError(YxHttpResult result);

    }

    interface ExamQuestionListBasePresenter {

        void loadQuestionList(long knowledgeId, String abilityIndex, String type, String subject, int pageNum, int pageSize);

    }

    interface ExamQuestionListFilterBasePresenter {

        void loadListFilter(String knowledgeIpoint, String subject);

    }


}
