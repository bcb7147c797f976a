/*
 * Gathers the score-report network calls behind one object. The constructor asks ServiceCreator
 * for six service interfaces once. Each method forwards its arguments to a single service call and
 * returns that call's Flowable composed with YxSchedulers.applySchedulers(). No request state is
 * kept between calls, so callers subscribe, handle the YxHttpResult and dispose. A new instance
 * can be made per screen, as TeacherCenterActivity does.
 */
package com.allalix.exam.report;

import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.exam.ExamServiceV2;
import com.allalix.yxrequest.exam.entity.PaperKnowledge;
import com.allalix.yxrequest.exam.request.CoinFloatReq;
import com.allalix.yxrequest.marquee.MarqueeService;
import com.allalix.yxrequest.marquee.entity.MarqueeInfo;
import com.allalix.yxrequest.shopping.request.ExamIdReq;
import com.allalix.yxrequest.sign.SignService;
import com.allalix.yxrequest.teachers.TeachersService;
import com.allalix.yxrequest.teachers.entity.TeacherInfo;
import com.allalix.yxrequest.v3.enums.NotMemberAnalysisSelection;
import com.allalix.yxrequest.v3.exam.ExamService;
import com.allalix.yxrequest.v3.exam.entity.ExamOverView;
import com.allalix.yxrequest.v3.exam.entity.ExamPublishStatus;
import com.allalix.yxrequest.v3.exam.entity.GuideM1;
import com.allalix.yxrequest.v3.exam.entity.GuideM2D1;
import com.allalix.yxrequest.v3.exam.entity.GuideM2D2;
import com.allalix.yxrequest.v3.exam.entity.GuideM3D1;
import com.allalix.yxrequest.v3.exam.entity.GuideM3D2;
import com.allalix.yxrequest.v3.exam.entity.GuideM3D3;
import com.allalix.yxrequest.v3.exam.entity.GuideM3D4;
import com.allalix.yxrequest.v3.exam.entity.M3Choice;
import com.allalix.yxrequest.ylt.YltService;
import com.allalix.yxrequest.ylt.entity.YltPhoneStatus;
import com.allalix.yxrequest.ylt.request.PhoneReq;

import io.reactivex.Flowable;

import java.util.List;

public class ScoreReportTask {

    /**
     * Service handles created in the constructor and shared by every method of this instance.
     */
    private MarqueeService marqueeService;
    private ExamService examService;
    private ExamServiceV2 examServiceV2;
    private TeachersService teachersService;
    private SignService     signService;
    private YltService      yltService;

    public ScoreReportTask() {
        marqueeService = ServiceCreator.create(MarqueeService.class);
        examService = ServiceCreator.create(ExamService.class);
        examServiceV2 = ServiceCreator.create(ExamServiceV2.class);
        teachersService = ServiceCreator.create(TeachersService.class);
        signService = ServiceCreator.create(SignService.class);
        yltService = ServiceCreator.create(YltService.class);
    }

    public Flowable<YxHttpResult<List<YltPhoneStatus>>> getYltPhoneStatusList() {
        return yltService.getPhoneStatus().compose(YxSchedulers.applySchedulers());
    }

    /**
     * Asks yltService.sendCaptcha to send a code to phone. bindPhone then sends the same phone,
     * together with the received code, to verifyCaptcha.
     */
    public Flowable<YxHttpResult> sendPhoneCode(String phone) {
        return yltService.sendCaptcha(new PhoneReq(phone, "")).compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult> bindPhone(String phone, String code) {
        return yltService.verifyCaptcha(new PhoneReq(phone, code)).compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult<ExamPublishStatus>> getExamPublishStatus(String examId) {
        return examService.getPublishStatus(examId).compose(YxSchedulers.applySchedulers());
    }

    /**
     * isMember is forwarded unchanged; what it changes is left to the service.
     */
    public Flowable<YxHttpResult<ExamOverView>> getExamOverView(boolean isMember, String examId) {
        return examService.getExamOverview(isMember, examId).compose(YxSchedulers.applySchedulers());
    }

    /**
     * Marquee entries come from the member-purchase marquee endpoint, with no paging or filtering
     * here.
     */
    public Flowable<YxHttpResult<List<MarqueeInfo>>> getMarqueeList() {
        return marqueeService.getMemberPurchaseMarquee().compose(YxSchedulers.applySchedulers());
    }

    /**
     * 知识点
     */
    public Flowable<YxHttpResult<List<PaperKnowledge>>> getPaperKnowledgeList(boolean isMember, String examId, String subjectCode) {
        return examService.getPaperKnowledgeAnalysis(isMember, examId, subjectCode).compose(YxSchedulers.applySchedulers());
    }

    /**
     * Sends examServiceV2.thankComment for the exam and paper and returns the untyped result; no
     * detail data is parsed here.
     */
    public Flowable<YxHttpResult> getExamDetailV2(String examId, String paperId) {
        return examServiceV2.thankComment(examId, paperId).compose(YxSchedulers.applySchedulers());
    }

    /**
     * Calls flowerComment with a CoinFloatReq built from the constant 1; the reply's data is typed
     * as a Float.
     */
    public Flowable<YxHttpResult<Float>> getCoinFloat(String examId, String paperId) {
        return examServiceV2.flowerComment(examId, paperId, new CoinFloatReq(1)).compose(YxSchedulers.applySchedulers());
    }

    /**
     * 老师信息
     */
    public Flowable<YxHttpResult<TeacherInfo>> getTeacherInfo(String teacherId) {
        return teachersService.getTeacherInfo(teacherId).compose(YxSchedulers.applySchedulers());
    }

    /**
     * 考试签名
     */
    public Flowable<YxHttpResult> submitSign(String examId) {
        // Wraps examId in an ExamIdReq, the request body that signExam takes.
        return signService.signExam(new ExamIdReq(examId)).compose(YxSchedulers.applySchedulers());
    }

    /**
     * The guide getters map one-to-one onto service endpoints. Only getGuideM1 takes isMember; the
     * M2 pair and the four M3 getters take only examId.
     */
    public Flowable<YxHttpResult<GuideM1>> getGuideM1(boolean isMember, String examId) {
        return examService.getScoreReportsMembersGuide(isMember, examId).compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult<GuideM2D1>> getGuideM2D1(String examId) {
        return examService.getScoreReportsNotMembersGuideGoodStudent(examId).compose(YxSchedulers.applySchedulers());
    }


    public Flowable<YxHttpResult<GuideM2D2>> getGuideM2D2(String examId) {
        return examService.getScoreReportsNotMembersGuideNormalStudent(examId).compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult<GuideM3D1>> getGuideM3D1(String examId) {
        return examService.getScoreReportsPurchaseGuideGoodLevel(examId).compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult<GuideM3D2>> getGuideM3D2(String examId) {
        return examService.getScoreReportsPurchaseGuideBadLevel(examId).compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult<GuideM3D3>> getGuideM3D3(String examId) {
        return examService.getScoreReportsPurchaseGuideBestSubjectShiningPoint(examId).compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult<GuideM3D4>> getGuideM3D4(String examId) {
        return examService.getScoreReportsPurchaseGuideWorstSubjectBadPoint(examId).compose(YxSchedulers.applySchedulers());
    }


    /**
     * Wraps choice in a fresh M3Choice because submitAnalysisSelection takes the entity, not the
     * enum. getM3Choice reads the stored entity back.
     */
    public Flowable<YxHttpResult> saveM3Choice(String examId, NotMemberAnalysisSelection choice) {
        M3Choice choiceMaker = new M3Choice();
        choiceMaker.setChoice(choice);
        return examService.submitAnalysisSelection(examId, choiceMaker).compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult<M3Choice>> getM3Choice(String examId) {
        return examService.getAnalysisSelection(examId).compose(YxSchedulers.applySchedulers());
    }
}
