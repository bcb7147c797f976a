/*
 * Pairs a presenter and a view for knowledge points. These come either from a book, given by an
 * int id, or from a knowledge tree, given by a subject, tree name and tree id as strings. The
 * presenter can also load the user's exam question config for a book. Each load has its own
 * success and error callback, and the view can open the config settings screen through
 * startExamQuestionConfigSettingActivity.
 */
package com.allalix.hfs.knowledge.examquestion.contract;

import com.allalix.hfs.base.BaseView;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.tikuApi.entity.BookKnowledge;
import com.allalix.yxrequest.tikuApi.entity.ExamQuestionUserConfig;
import com.allalix.yxrequest.tikuApi.entity.Knowledge;

public interface ExamQuestionKnowledgePointContract {

    interface ExamQuestionKnowledgePointView extends BaseView {

        void onGetBookKnowledgePoint(BookKnowledge questionList);

        void onGetKnowledgeTreeKnowledgePoint(Knowledge knowledge);

        void onGetExamQuestionConfig(ExamQuestionUserConfig userConfig);

        void onGetBookKnowledgePointError(YxHttpResult result);

        void onGetKnowledgeTreeKnowledgePointError(YxHttpResult result);

        void onGetExamQuestionConfigError(YxHttpResult result);

        void startExamQuestionConfigSettingActivity();

    }

    interface ExamQuestionKnowledgePointBasePresenter {

        void loadBookKnowledgePoint(int bookId);

        void loadKnowledgeTreePoint(String subject, String knowledgeTreeName, String knowledgeTreeId);

        void loadExamQuestionConfig(int bookId);
    }


}
