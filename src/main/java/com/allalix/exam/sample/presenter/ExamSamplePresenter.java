/*
 * Loads one exam's brief from a bundled JSON asset while the view shows a progress indicator.
 * loadBrief turns progress on and reads exam/<examId>/ExamBrief.json inside a one-item Flowable.
 * In onSuccess it turns progress off, parses an ExamBrief and passes it to onGetBrief; the view
 * keeps the Disposable.
 */
package com.allalix.exam.sample.presenter;

import com.allalix.exam.ExamContract;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.networkmodule.utils.JsonUtils;
import com.allalix.utils.ByteUtil;
import com.allalix.yxrequest.v3.exam.entity.ExamBrief;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;

public class ExamSamplePresenter implements ExamContract.Presenter {
    private ExamContract.View view;

    public ExamSamplePresenter(ExamContract.View view) {
        this.view = view;
    }

    @Override
    public void loadBrief(String examId) {
        if (view == null) return;

        // Progress is switched on before the read is set up and switched back off in onSuccess,
        // before parsing.
        view.showProgress(true);
        final String path = "exam/" + examId + "/ExamBrief.json";
        Disposable disposable = Flowable.just(path)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String o) throws Exception {
                        // The path is captured from the enclosing call; the emitted item is not
                        // used.
                        return ByteUtil.readAssetFile(view.context(), path);
                    }
                })
                .compose(YxSchedulers.switchSchedulers())
                .subscribeWith(new YxSubscriber<String>() {
                    @Override
                    public void onSuccess(String data) {
                        view.showProgress(false);
                        ExamBrief examBrief = JsonUtils.fromJson(data, (Type) ExamBrief.class);
                        view.onGetBrief(examBrief);
                    }
                });
        view.addDisposable(disposable);

    }
}
