/*
 * Declares the view callbacks and presenter requests for a knowledge-point detail screen and its
 * tabs. Each view callback takes the raw YxHttpResult, so the view itself checks success and reads
 * the data. KnowledgeDetailPresenter's requests line up with KnowledgeDetailView's callbacks:
 * practice status and info, starting a practice, mastery level, joining a PK and the PK brief. The
 * three tab pairs each match one load method with one callback. Presenter gathers all these loads
 * and has one attach method for each view.
 */
package com.allalix.hfs.raise.practice.contract;

import com.allalix.hfs.base.BaseView;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.raise.entity.knowledge.KnowledgeStatus;
import com.allalix.yxrequest.raise.entity.pk.JoinPk;
import com.allalix.yxrequest.raise.entity.pk.PkBrief;
import com.allalix.yxrequest.raise.entity.question.Specific;
import com.allalix.yxrequest.tikuApi.entity.KnowledgeContent;
import com.allalix.yxrequest.tikuApi.entity.KnowledgeInfo;

public interface KnowledgeDetailContract {
    /**
     * Callbacks for the main detail screen. startKnowledgePractice and getKnowledgePracticeInfo
     * both deliver a Specific, but through different callbacks.
     */
    interface KnowledgeDetailView extends BaseView {
        void onStartKnowledgePractice(YxHttpResult<Specific> yxHttpResult);

        void onGotKnowledgeMasterLevel(YxHttpResult<KnowledgeInfo> yxHttpResult);


        void onStartPkSucc(YxHttpResult<JoinPk> yxHttpResult);

        void onGotPracticesStatus(YxHttpResult<KnowledgeStatus> yxHttpResult);

        void onGotKnowledgePracticeInfo(YxHttpResult<Specific> yxHttpResult);

        void onGetPkBriefSucc(YxHttpResult<PkBrief> yxHttpResult);
    }


    /**
     * Presenter for the detail screen alone.
     */
    interface KnowledgeDetailPresenter {
        void getPracticesStatus(int subject, String knowledgePointId);

        void getKnowledgePracticeInfo(String practiceId);

        void startKnowledgePractice(int subject, String knowledgePointId);

        void getKnowledgeMasterLevel(String knowledgePointId);

        void joinPk(String pkId);

        void getPkBrief(String pkId);
    }

    /**
     * This broader presenter receives its views through its attach methods rather than a
     * constructor.
     */
    interface Presenter {
        void startKnowledgePractice(int requestType, String knowledgePointIds);

        void loadKnowledgeDetail(String knowledgePointId);

        void startPk(int eventType, String knowledgeId);

        boolean canStartPractice(String knowledgeId);

        void loadMasterLevel(String knowledgePointIds);

        void attachKnowledgeDetailView(KnowledgeDetailView knowledgeDetailView);

        /**
         * TestedSubjectsFragment calls the tab presenter's version of this load with 0 for both
         * examCardType and examId.
         */
        void loadTestedSubjects(String knowledgePointId, int examCardType, int examId);

        void attachTestedSubjectsView(TestedSubjectsView testedSubjectsView);

        void attachKnowledgeExplainView(KnowledgeExplainView knowledgeExplainView);

        void loadKnowledgeExplain(String knowledgePointId);

        void loadExamWeight(String knowledgePointId);

        void attachExamWeightView(ExamWeightView weightView);

        void loadPracticesStatus(String knowledgePointId);

        void loadPracticeInfo(String knowledgePointId);
    }

    interface TestedSubjectsView extends BaseView {
        void onGotTestedSubjects(YxHttpResult<KnowledgeInfo> yxHttpResult);
    }

    interface TestedSubjectsPresenter {
        void loadTestedSubjects(String knowledgePointId, int examCardType, int examId);

    }

    interface KnowledgeExplainView extends BaseView {
        void onGotKnowledgeExplain(YxHttpResult<KnowledgeContent> yxHttpResult);
    }

    interface KnowledgeExplainPresenter {
        void loadKnowledgeExplain(String knowledgePointId);
    }

    interface ExamWeightView extends BaseView {
        /**
         * Exam weight arrives as the same KnowledgeContent type the explanation tab uses, and
         * ExamWeightFragment reads its statistics part.
         */
        void onGotKnowledgeExamWeight(YxHttpResult<KnowledgeContent> yxHttpResult);
    }

    interface ExamWeightPresenter {
        void loadExamWeight(String knowledgePointId);
    }
}
