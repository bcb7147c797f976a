/*
 * Wraps the Tiku service call that fetches English read scores for the current grade and returns
 * the Flowable unscheduled, for the presenter to compose and subscribe.
 */
package com.allalix.user.practiceplace;

import com.allalix.hfs.HfsCommonPref;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.student.Student;
import com.allalix.yxrequest.tikuApi.TikuService;
import com.allalix.yxrequest.tikuApi.entity.ScoreEnglishReadPK;

import io.reactivex.Flowable;

public class PracticePlaceTask {

    private TikuService tikuService = ServiceCreator.create(TikuService.class);

    public PracticePlaceTask() {
    }

    public Flowable<YxHttpResult<ScoreEnglishReadPK>> fetchEnglishPk() {
        // The stored grade is converted to the knowledge-grade form before it is sent as the
        // request parameter.
        String grade = Student.Grade.getKnowledgeGrade(HfsCommonPref.getGrade());
        return tikuService.fetchEnglishReadScores(grade);
    }
}
