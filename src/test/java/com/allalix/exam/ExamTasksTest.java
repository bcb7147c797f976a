package com.allalix.exam;

import com.allalix.hfs.credit.Screens;
import com.allalix.exam.classCross.ClassCrossTask;
import com.allalix.exam.history.task.HistoryExamTask;
import com.allalix.exam.rankAnalysis.RankAnalysisTask;
import com.allalix.exam.report.ScoreReportTask;
import com.allalix.exam.schoolNotice.view.SchoolNoticeCenterTask;
import com.allalix.exam.scoreSimulation.SimulationTask;
import com.allalix.yxrequest.exam.entity.CrossInfo;
import com.allalix.yxrequest.exam.entity.CrossRecord;
import com.allalix.yxrequest.exam.entity.SimulateInfo;
import com.allalix.yxrequest.messages.entity.SchoolMessage;
import com.allalix.yxrequest.v3.enums.ExamMode;
import com.allalix.yxrequest.v3.enums.GradeRankClass;
import com.allalix.yxrequest.v3.exam.entity.ExamOverView;
import com.allalix.yxrequest.v3.exam.entity.HistoryExam;
import com.allalix.yxrequest.v3.exam.entity.SameGroupAnalysis;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The exam screens' tasks against the stand-in server (the screens' base classes are not in the build yet). */
public class ExamTasksTest extends Screens {

    /** The history lists the newest exam first, pages by start/limit, ranks come from the class scores. */
    @Test
    public void historyIsNewestFirstAndPaged() throws Exception {
        HistoryExam first = await(new HistoryExamTask().getHistoryExamList(0, 1)).getData();
        assertEquals(2, first.getTotalCount());
        assertEquals("五月月考", first.getList().get(0).getName());
        HistoryExam.ListBean older = await(new HistoryExamTask().getHistoryExamList(1, 1)).getData().getList().get(0);
        assertEquals("期中考试", older.getName());
        assertEquals(2, older.getClassRank());
        assertEquals(4, older.getGradeRank());
    }

    /** The score report's overview and publish status of one exam; another student's exam is not found. */
    @Test
    public void scoreReportOverview() throws Exception {
        ExamOverView overView = await(new ScoreReportTask().getExamOverView(false, "e601")).getData();
        assertEquals(GradeRankClass.GOOD, overView.getGradeRankClass());
        assertEquals(2, overView.getPapers().size());
        assertEquals(1, await(new ScoreReportTask().getExamPublishStatus("e601")).getData().getStatus());
        assertEquals(1, await(new ScoreReportTask().getExamOverView(false, "e999")).getCode());
    }

    /** The rank analysis puts the student in the grade's score band that holds the score. */
    @Test
    public void rankAnalysisFindsOwnScoreBand() throws Exception {
        SameGroupAnalysis analysis = await(new RankAnalysisTask().getSameGroupAnalysis(false, "e601", false, ExamMode.NORMAL)).getData();
        SameGroupAnalysis.Group own = analysis.getGroups().get(analysis.getMyGradeIndex());
        assertTrue(own.getMin() <= 186 && 186 < own.getMax());
        assertEquals(3, own.getGradeStuNum());
        assertEquals(177f, analysis.getClassAvg(), 0.01f);
    }

    /** The simulation starts from the student's score and ranks. */
    @Test
    public void simulationStartsFromOwnRanks() throws Exception {
        SimulateInfo info = await(new SimulationTask().getSimulateInfo("e601")).getData();
        assertEquals(186f, info.getScore(), 0f);
        assertEquals(2, info.getClassRank());
        assertEquals(4, info.getGradeRank());
    }

    /** Crossing into another class ranks the score there and keeps the record. */
    @Test
    public void classCrossRanksInOtherClassAndKeepsRecord() throws Exception {
        ClassCrossTask task = new ClassCrossTask();
        CrossInfo info = await(task.fetchCrossInfo("e601", "初二(3)班", 186)).getData();
        assertEquals(2, info.getClassNames().size());
        assertEquals(1, info.getRecords().size());
        CrossRecord record = await(task.fetchCrossRecord("e601", "初二(3)班", 186, "初二(1)班")).getData();
        assertEquals(3, record.getRank());
        assertEquals(2, await(task.fetchCrossInfo("e601", "初二(3)班", 186)).getData().getRecords().size());
    }

    /** School notices newest first, the next page older than the last one, reading marks it read. */
    @Test
    public void schoolNoticesPageAndMarkRead() throws Exception {
        SchoolNoticeCenterTask task = new SchoolNoticeCenterTask();
        List<SchoolMessage.MsgListBean> page = await(task.loadSchoolMessages(1, 20, 0)).getData().getMsgList();
        assertEquals("m701", page.get(0).getMsgId());
        assertEquals(3, page.size());
        List<SchoolMessage.MsgListBean> older = await(task.loadSchoolMessages(2, 20, page.get(0).getTime())).getData().getMsgList();
        assertEquals("m702", older.get(0).getMsgId());
        assertEquals(2, older.size());
        assertTrue(await(task.confirmNotice("m701")).isSuccess());
        assertTrue(await(task.loadSchoolMessageDetail("m701")).getData().isHasCheck());
    }
}
