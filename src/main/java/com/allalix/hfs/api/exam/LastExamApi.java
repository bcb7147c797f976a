package com.allalix.hfs.api.exam;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.allalix.hfs.base.BaseView;
import com.allalix.hfs.score.enums.ExamPage;
import com.allalix.yxrequest.v3.exam.entity.HistoryExam;

import io.reactivex.Flowable;

/** Opens a page of the last exam, or of one exam by id (route /api_exam/lastexam). */
public interface LastExamApi extends IProvider {

    Flowable<HistoryExam.ListBean> fetchLastExam();

    void openLastExam(BaseView view, ExamPage page);

    void openLastExam(BaseView view, ExamPage page, String adId);

    void openExam(BaseView view, ExamPage page, String examId);
}
