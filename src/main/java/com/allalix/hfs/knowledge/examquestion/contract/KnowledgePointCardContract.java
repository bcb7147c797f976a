/*
 * Pairs a presenter that loads the detail of a knowledge point, given as a string, with a view
 * that receives a KnowledgeContent, or a YxHttpResult on failure.
 */
package com.allalix.hfs.knowledge.examquestion.contract;

import com.allalix.hfs.base.BaseView;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.tikuApi.entity.KnowledgeContent;

public interface KnowledgePointCardContract {

    interface KnowledgePointCardView extends BaseView {

        void onGetKnowledgePointDetail(KnowledgeContent knowledgeContent);

        void onGetKnowledgePointDetailError(YxHttpResult result);

    }

    interface KnowledgePointCardBasePresenter {

        void loadKnowledgePointDetail(String knowledgePoint);

    }


}
