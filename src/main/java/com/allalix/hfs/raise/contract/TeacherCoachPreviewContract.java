/*
 * Contract for previewing one practice's questions by practice id, either all at once or one page
 * at a time. The view gets a QuestionEntity list from the database, and the network result arrives
 * as the whole YxHttpResult.
 */
package com.allalix.hfs.raise.contract;

import com.allalix.hfs.base.BaseView;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.raise.entity.question.QuestionEntity;

import java.util.List;

public interface TeacherCoachPreviewContract {

    interface TeacherCoachPreviewBasePresenter {
        void loadPreviewQuestions(String practiceId);

        void loadPreviewQuestionsPage(String practiceId,int page);
    }

    interface TeacherCoachPreviewView extends BaseView{
        void onGetPracticeQuestionFromDb(List<QuestionEntity> questions);

        void onGetPracticeQuestionFromNet(YxHttpResult<List<QuestionEntity>> result);
    }
}
