/*
 * Reads a sample paper detail from a JSON file chosen by exam id and paper id, and gives the
 * parsed PaperQuestionDetail to the view. The file is read inside a Flowable map, so it runs on
 * the scheduler picked by switchSchedulers rather than on the caller's thread. The subscription is
 * registered with the view through addDisposable.
 */
package com.allalix.exam.paperAnalysis.presenter;

import com.allalix.exam.paperAnalysis.contract.PaperAnalysisContract;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.networkmodule.utils.JsonUtils;
import com.allalix.utils.ByteUtil;
import com.allalix.yxrequest.v3.exam.entity.PaperQuestionDetail;

import io.reactivex.Flowable;

import java.lang.reflect.Type;

public class StatisticalPresenter implements PaperAnalysisContract.StatisticalPresenter {

    private PaperAnalysisContract.StatisticalView view;

    public StatisticalPresenter(PaperAnalysisContract.StatisticalView view) {
        this.view = view;
    }

    @Override
    public void getSampleAnalysisDetail(String examId, String paperId) {
        // For examId "e1" and paperId "p1" this gives exam/e1/p1/PaperDetail.json, which
        // ByteUtil.readString reads using the view's context.
        final String path1 = "exam/" + examId + "/" + paperId + "/PaperDetail.json";
        view.addDisposable(Flowable.just(path1).map(it -> ByteUtil.readString(view.context(), path1))
                .compose(YxSchedulers.switchSchedulers())
                .subscribeWith(new YxSubscriber<String>() {
                    @Override
                    public void onSuccess(String json) {
                        PaperQuestionDetail paperQuestionDetail = (PaperQuestionDetail) JsonUtils.fromJson(json, (Type) PaperQuestionDetail.class);
                        view.onGetSampleAnalysisDetail(paperQuestionDetail);
                    }
                }));
    }
}
