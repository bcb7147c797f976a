/*
 * Serves rank analysis data from bundled JSON assets: same-group analyses and score trend lists,
 * keyed either by paper code alone or by subject plus paper code. Each method builds an asset path
 * and reads it inside a one-item Flowable under the YxSchedulers transformer. It parses the text
 * in onSuccess and passes it to the view, which also keeps the Disposable. Both analysis methods
 * deliver to onGetSameGroupAnalysis and both trend methods to onGetScoreTrends, so the view gets
 * one callback per kind. A boolean flag picks between a plain file and a Level file and is stored
 * on the parsed result so the view can tell them apart.
 */
package com.allalix.exam.sample.presenter;

import com.google.gson.reflect.TypeToken;
import com.allalix.exam.rankAnalysis.contract.RankAnalysisContract;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.networkmodule.utils.JsonUtils;
import com.allalix.utils.ByteUtil;
import com.allalix.yxrequest.v3.exam.entity.SameGroupAnalysis;
import com.allalix.yxrequest.v3.exam.entity.ScoreTrend;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.util.List;

public class RankAnalysisSamplePresenter implements RankAnalysisContract.Presenter {
    /**
     * Supplies the Context for each asset read and receives every result; the anonymous callbacks
     * read this field at the moment they run.
     */
    private RankAnalysisContract.View view;

    public RankAnalysisSamplePresenter(RankAnalysisContract.View view) {
        this.view = view;
    }

    @Override
    public void loadExamAnalysis(String paperCode, final boolean scoreStage) {
        // true reads the plain file and false reads the Level file; for paperCode "p1" the paths
        // are "exam/p1/ExamSameGroupAnalysis.json" and "exam/p1/ExamSameGroupAnalysisLevel.json".
        if (scoreStage) {
            final String path = "exam/" + paperCode + "/ExamSameGroupAnalysis.json";
            Disposable disposable = Flowable.just(path)
                    .map(new Function<String, String>() {
                        @Override
                        public String apply(String o) throws Exception {
                            // view.context() is called inside map when the stream runs, not at
                            // method entry.
                            return ByteUtil.readAssetFile(view.context(), path);
                        }
                    })
                    .compose(YxSchedulers.switchSchedulers())
                    .subscribeWith(new YxSubscriber<String>() {
                        @Override
                        public void onSuccess(String data) {
                            SameGroupAnalysis sameGroupAnalysis = JsonUtils.fromJson(data, (Type) SameGroupAnalysis.class);
                            // Copies the flag onto the parsed object so the view, which gets both
                            // variants through the same callback, can tell which one arrived.
                            sameGroupAnalysis.setScoreStage(scoreStage);
                            view.onGetSameGroupAnalysis(sameGroupAnalysis);
                        }
                    });
            // The view keeps the Disposable, as in every method here.
            view.addDisposable(disposable);
        } else {
            final String path = "exam/" + paperCode + "/ExamSameGroupAnalysisLevel.json";
            Disposable disposable = Flowable.just(path)
                    .map(new Function<String, String>() {
                        @Override
                        public String apply(String o) throws Exception {
                            return ByteUtil.readAssetFile(view.context(), path);
                        }
                    })
                    .compose(YxSchedulers.switchSchedulers())
                    .subscribeWith(new YxSubscriber<String>() {
                        @Override
                        public void onSuccess(String data) {
                            SameGroupAnalysis sameGroupAnalysis = JsonUtils.fromJson(data, (Type) SameGroupAnalysis.class);
                            // As in the other branch, the flag (here false) marks the result as
                            // the Level variant.
                            sameGroupAnalysis.setScoreStage(scoreStage);
                            view.onGetSameGroupAnalysis(sameGroupAnalysis);
                        }
                    });
            view.addDisposable(disposable);
        }
    }

    @Override
    public void loadExamTrends(boolean paperType, String paperCode) {
        // Trends depend only on paperCode: "p1" gives "exam/p1/ExamTrends.json".
        final String path = "exam/" + paperCode + "/ExamTrends.json";
        Disposable disposable = Flowable.just(path)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String o) throws Exception {
                        return ByteUtil.readAssetFile(view.context(), path);
                    }
                })
                .compose(YxSchedulers.switchSchedulers())
                .subscribeWith(new YxSubscriber<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // The TypeToken keeps the ScoreTrend element type through erasure, so the
                        // list is parsed into ScoreTrend objects.
                        Type type = new TypeToken<List<ScoreTrend>>() {}.getType();
                        List<ScoreTrend> scoreTrends = JsonUtils.fromJson(data, type);
                        view.onGetScoreTrends(scoreTrends);
                    }
                });
        view.addDisposable(disposable);
    }

    @Override
    public void loadPaperAnalysis(final String subjectCode, final String paperCode, final boolean paperType) {
        // paperType plays the role that scoreStage plays above: true reads
        // PaperSameGroupAnalysis.json and false reads the Level file, both under
        // exam/<subjectCode>/<paperCode>/. Subject "math" and paper "p1" give
        // "exam/math/p1/PaperSameGroupAnalysis.json".
        if (paperType) {
            final String path = "exam/" + subjectCode + "/" + paperCode + "/PaperSameGroupAnalysis.json";
            Disposable disposable = Flowable.just(path)
                    .map(new Function<String, String>() {
                        @Override
                        public String apply(String o) throws Exception {
                            return ByteUtil.readAssetFile(view.context(), path);
                        }
                    })
                    .compose(YxSchedulers.switchSchedulers())
                    .subscribeWith(new YxSubscriber<String>() {
                        @Override
                        public void onSuccess(String data) {
                            SameGroupAnalysis sameGroupAnalysis = JsonUtils.fromJson(data, (Type) SameGroupAnalysis.class);
                            // paperType is stored through setScoreStage, so this result carries
                            // the same flag a loadExamAnalysis result does and the view handles
                            // both alike.
                            sameGroupAnalysis.setScoreStage(paperType);
                            view.onGetSameGroupAnalysis(sameGroupAnalysis);
                        }
                    });
            view.addDisposable(disposable);
        } else {
            final String path = "exam/" + subjectCode + "/" + paperCode + "/PaperSameGroupAnalysisLevel.json";
            Disposable disposable = Flowable.just(path)
                    .map(new Function<String, String>() {
                        @Override
                        public String apply(String o) throws Exception {
                            return ByteUtil.readAssetFile(view.context(), path);
                        }
                    })
                    .compose(YxSchedulers.switchSchedulers())
                    .subscribeWith(new YxSubscriber<String>() {
                        @Override
                        public void onSuccess(String data) {
                            SameGroupAnalysis sameGroupAnalysis = JsonUtils.fromJson(data, (Type) SameGroupAnalysis.class);
                            // Here false marks the Level variant, as in loadExamAnalysis.
                            sameGroupAnalysis.setScoreStage(paperType);
                            view.onGetSameGroupAnalysis(sameGroupAnalysis);
                        }
                    });
            view.addDisposable(disposable);
        }
    }

    @Override
    public void loadPaperTrends(String subjectCode, String paperCode) {
        // Paper trends are keyed by subject and paper: "math" and "p1" give
        // "exam/math/p1/PaperTrends.json".
        final String path = "exam/" + subjectCode + "/" + paperCode + "/PaperTrends.json";
        Disposable disposable = Flowable.just(path)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String o) throws Exception {
                        return ByteUtil.readAssetFile(view.context(), path);
                    }
                })
                .compose(YxSchedulers.switchSchedulers())
                .subscribeWith(new YxSubscriber<String>() {
                    @Override
                    public void onSuccess(String data) {
                        Type type = new TypeToken<List<ScoreTrend>>() {}.getType();
                        List<ScoreTrend> scoreTrends = JsonUtils.fromJson(data, type);
                        // The list goes through the same onGetScoreTrends as in loadExamTrends, so
                        // the callback itself does not say which method loaded it.
                        view.onGetScoreTrends(scoreTrends);
                    }
                });
        view.addDisposable(disposable);
    }
}
