/*
 * Declares two view and presenter pairs, one for a book configuration and one for a knowledge-tree
 * configuration. Each presenter loads its config from an ExamQuestionUserConfig and stores a
 * selection through setConfig. Each view receives the loaded config, the stored selection, or a
 * YxHttpResult when loading fails. The presenters' setConfig methods take both values as strings,
 * but the views' onSet callbacks receive the second value (module or treeCode) as an int.
 */
package com.allalix.hfs.knowledge.examquestion.contract;

import com.allalix.hfs.base.BaseView;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.tikuApi.entity.ExamQuestionBookConfig;
import com.allalix.yxrequest.tikuApi.entity.ExamQuestionTreeConfig;
import com.allalix.yxrequest.tikuApi.entity.ExamQuestionUserConfig;

public interface ExamQuestionConfigContract {

    public interface ExamQuestionBookConfigView extends BaseView {

        void onGetExamQuestionBookConfig(ExamQuestionBookConfig config);

        void onSetExamQuestionBookConfig(String bookId, int module);

        void onGetExamQuestionBookConfigError(YxHttpResult result);
    }

    public interface ExamQuestionKnowledgeTreeConfigView extends BaseView {

        void onGetExamQuestionKnowledgeTreeConfig(ExamQuestionTreeConfig config);

        void onSetExamQuestionKnowledgeTreeConfig(String treeName, int treeCode);

        void onGetExamQuestionKnowledgeTreeConfigError(YxHttpResult result);
    }

    public interface ExamQuestionBookConfigBasePresenter {

        void loadBookConfig(ExamQuestionUserConfig config);

        void setConfig(String bookId, String module);

    }

    public interface ExamQuestionKnowkledgeTreeBasePresenter {

        void loadKnowledgeTree(ExamQuestionUserConfig config);

        void setConfig(String treeName, String treeCode);

    }

}
