/*
 * Fetches English-reading PK scores and member-purchase marquee entries from two services built by
 * ServiceCreator. Unlike the mine tasks, neither method applies switchSchedulers, so subscribers
 * choose the threads.
 */
package com.allalix.haofenshu.score;

import com.allalix.hfs.HfsCommonPref;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.marquee.MarqueeService;
import com.allalix.yxrequest.marquee.entity.MarqueeInfo;
import com.allalix.yxrequest.student.Student;
import com.allalix.yxrequest.tikuApi.TikuService;
import com.allalix.yxrequest.tikuApi.entity.ScoreEnglishReadPK;

import io.reactivex.Flowable;

import java.util.List;

public class ScoreTask {
    private TikuService tikuService;
    private MarqueeService marqueeService;

    public ScoreTask() {
        tikuService = ServiceCreator.create(TikuService.class);
        marqueeService = ServiceCreator.create(MarqueeService.class);
    }

    public Flowable<YxHttpResult<ScoreEnglishReadPK>> fetchEnglishReadPk() {
        // The level sent to the server is derived from the grade stored in HfsCommonPref, read at
        // call time.
        String level = Student.Grade.getKnowledgeGrade(HfsCommonPref.getGrade());
        return tikuService.fetchEnglishReadScores(level);
    }

    public Flowable<YxHttpResult<List<MarqueeInfo>>> fetchMarquee() {
        return marqueeService.getMemberPurchaseMarquee();
    }
}
