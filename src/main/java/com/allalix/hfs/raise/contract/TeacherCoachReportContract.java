/*
 * Contract for a teacher coaching report. loadAnalysis fetches AnalysisEntity items for a practice
 * id, which arrive from the database as a list and from the network as a YxHttpResult.
 * loadPkAnalysis pages Analyses by id with a refresh flag, startPage and pageSize.
 */
package com.allalix.hfs.raise.contract;

import com.allalix.hfs.base.BaseView;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.raise.entity.pk.Analyses;
import com.allalix.yxrequest.raise.entity.question.AnalysisEntity;

import java.util.List;

public interface TeacherCoachReportContract {

    interface TeacherCoachReportBasePresenter{
        void loadAnalysis(String practiceId);

        void loadPkAnalysis(boolean refresh, String id, int startPage, int pageSize);
    }

    interface TeacherCoachReportView extends BaseView{
        void onGetAnalysisFromDb(List<AnalysisEntity> analysis);

        void onGetAnalysisFromNet(YxHttpResult<List<AnalysisEntity>> result);

        void onGetPkAnalysisFromNet(YxHttpResult<Analyses> body);
    }
}
