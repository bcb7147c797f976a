/*
 * Opens one of several exam-analysis screens for either the newest exam or a chosen exam, both
 * taken from the exam list service. fetchLastExam emits the first list entry or completes empty.
 * fetchExamById emits the entry whose id matches and otherwise falls back to fetchLastExam. Both
 * open methods show progress and subscribe through the view; on an empty result they show a toast
 * or let the splash screen continue, and on success they pass the exam to startExamPage, which
 * picks the target activity and extras from the ExamPage value. init must run first for the
 * CLASS_CROSS, SIMULATION_SCORE and SCORE_PK cases, because those read schoolConfig.
 */
package com.allalix.exam;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allalix.exam.classCross.ClassCrossActivity;
import com.allalix.exam.lostAnalysis.activity.ExamLostAnalysisActivity;
import com.allalix.exam.paperAnalysis.activity.PaperAnalysisActivity;
import com.allalix.exam.rankAnalysis.RankAnalysisActivity;
import com.allalix.exam.report.ScoreReportActivity;
import com.allalix.exam.scoreSimulation.SimulateScoreActivity;
import com.allalix.exam.scorepk.view.ScorePkActivity;
import com.allalix.exam.subjectAnalysis.ExamSubjectAnalysisActivity;
import com.allalix.hfs.api.exam.LastExamApi;
import com.allalix.hfs.base.BaseView;
import com.allalix.hfs.score.enums.ExamPage;
import com.allalix.hfs.start.SplashActivity;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.utils.ListUtils;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.config.entity.SchoolConfig;
import com.allalix.yxrequest.v3.enums.ExamMode;
import com.allalix.yxrequest.v3.exam.ExamService;
import com.allalix.yxrequest.v3.exam.entity.HistoryExam;

import java.util.List;

import io.reactivex.Flowable;

/**
 * ARouter registers this implementation under this path, so callers can look up LastExamApi by the
 * path rather than by class.
 */
@Route( path = "/api_exam/lastexam")
public class LastExamApiImpl implements LastExamApi {
    /**
     * Static, so every instance shares one service created when the class loads.
     */
    private static ExamService examService = ServiceCreator.create(ExamService.class);
    private static final String noExamText = "暂无考试";
    /**
     * Assigned only in init and null until then; startExamPage dereferences it for the cross,
     * simulation and PK pages.
     */
    private SchoolConfig schoolConfig;

    @Override
    public void init(Context context) {
        schoolConfig = ExamPref.getSchoolConfig();
    }

    @Override
    public Flowable<HistoryExam.ListBean> fetchLastExam() {
        // Asks for the list with arguments (0, 1), so at most one entry is read; fetchExamById
        // makes the same call with (0, 10).
        return examService.getExamList(0, 1)
            .compose(YxSchedulers.applySchedulers())
            .flatMap(yxHttpResult -> {
                // A nonzero code, null data or an empty list all end in Flowable.empty(), so
                // callers see no item and no error, which their switchIfEmpty then handles.
                if (yxHttpResult.getCode() == 0) {
                    HistoryExam historyExam = yxHttpResult.getData();
                    if (historyExam != null && !ListUtils.isEmpty(historyExam.getList())) {
                        List<HistoryExam.ListBean> exams = historyExam.getList();
                        return Flowable.just(exams.get(0));
                    }
                }
                return Flowable.empty();
            });
    }

    @Override
    public void openLastExam(final BaseView view, final ExamPage page) {
        openLastExam(view, page, null);
    }

    @Override
    public void openLastExam(final BaseView view, final ExamPage page, final String adId) {
        // The splash screen gets no progress indicator; when no exam is found it is moved on
        // through start() instead of seeing a toast.
        if (!(view instanceof SplashActivity)) {
            view.showProgress();
        }
        // The subscriber returned by subscribeWith goes to view.addDisposable, and this class
        // keeps no reference to it.
        view.addDisposable(
            fetchLastExam()
                .doFinally(() -> view.dismissProgress())
                .switchIfEmpty(s -> {
                    // This lambda is the fallback Publisher, subscribed only when the fetch
                    // completes without an item; it emits nothing and only runs this side effect.
                    // doFinally sits upstream of it, so progress is dismissed when the fetch
                    // itself ends.
                    if (view instanceof SplashActivity) {
                        ((SplashActivity) view).start();
                    } else {
                        ToastUtils.show(view.context(), noExamText);
                    }
                })
                .subscribeWith(new YxSubscriber<HistoryExam.ListBean>() {
                    // Runs only when an exam was emitted; page and adId are the values captured
                    // from the caller.
                    @Override
                    public void onSuccess(HistoryExam.ListBean exam) {
                        startExamPage(view.context(), page, exam, adId);
                    }
                })
        );
    }

    /**
     * Same flow as the three-argument openLastExam, but the exam is resolved through fetchExamById
     * and no ad id is passed on.
     */
    @Override
    public void openExam(BaseView view, final ExamPage page, String examId) {
        if (!(view instanceof SplashActivity)) {
            view.showProgress();
        }
        view.addDisposable(
            fetchExamById(examId)
                .doFinally(() -> view.dismissProgress())
                .switchIfEmpty(s -> {
                    if (view instanceof SplashActivity) {
                        ((SplashActivity) view).start();
                    } else {
                        ToastUtils.show(view.context(), noExamText);
                    }
                })
                .subscribeWith(new YxSubscriber<HistoryExam.ListBean>() {
                    @Override
                    public void onSuccess(HistoryExam.ListBean exam) {
                        startExamPage(view.context(), page, exam, null);
                    }
                })
        );
    }

    /**
     * Builds an explicit intent for the chosen page. The extra key for the exam id differs between
     * cases (extra_examid, extra_examId, key_exam_id, examId), so each case must keep the key its
     * own target reads.
     */
    private void startExamPage(Context context, ExamPage page, HistoryExam.ListBean exam, String adId) {
        // A null exam returns without starting anything.
        if (exam == null) {
            return;
        }
        String examId = exam.getExamId();
        ExamMode mode = exam.getMode();
        Intent intent = new Intent();
        switch (page){
            case SCORE_REPORT:
                intent.setClass(context, ScoreReportActivity.class);
                intent.putExtra("extra_examid", examId);
                // The ad id is attached only for the score report, and only when it is non-empty.
                if (!TextUtils.isEmpty(adId)) {
                    intent.putExtra("ad_id", adId);
                }
                break;
            case RANK_ANALYSIS:
                intent.setClass(context, RankAnalysisActivity.class);
                intent.putExtra("extra_examid", examId);
                break;
            case PAPER_ANALYSIS:
                intent.setClass(context, PaperAnalysisActivity.class);
                intent.putExtra("extra_examId", examId);
                break;
            case EXAM_LOST_ANALYSIS:
                intent.setClass(context, ExamLostAnalysisActivity.class);
                intent.putExtra("key_exam_id", examId);
                break;
            case EXAM_SUBJECT_ANALYSIS:
                intent.setClass(context, ExamSubjectAnalysisActivity.class);
                intent.putExtra("key_exam_id", examId);
                // ExamMode is an enum and therefore Serializable, so this uses the Serializable
                // overload of putExtra.
                intent.putExtra("key_exam_mode", mode);
                break;
            case CLASS_CROSS:
                // Returns silently, with no activity and no message, when the school config does
                // not enable cross analysis for this exam or the class rank type is 5.
                if (!schoolConfig.isCross(examId) || exam.getClassRankType() == 5) {
                    return;
                }
                intent.setClass(context, ClassCrossActivity.class);
                // Passes the whole exam object rather than only its id.
                intent.putExtra("extra_trend", exam);
                break;
            case SIMULATION_SCORE:
                // The page is skipped when the config does not enable simulation for this exam, or
                // when either the class or the grade rank type is 3, 4 or 5.
                if (!schoolConfig.isSimulation(examId) || exam.getClassRankType() == 3 || exam.getClassRankType() == 4 || exam.getClassRankType() == 5
                        || exam.getGradeRankType() == 3 || exam.getGradeRankType() == 4 || exam.getGradeRankType() == 5
                        ) {
                    return;
                }
                intent.setClass(context, SimulateScoreActivity.class);
                intent.putExtra("extra_trend", exam);
                break;
            case SCORE_PK:
                if (!schoolConfig.isExamPK(examId)) {
                    return;
                }
                intent.setClass(context, ScorePkActivity.class);
                intent.putExtra("examId", examId);
        }
        // On the splash screen its own start() runs before the target activity is launched.
        if (context instanceof SplashActivity) {
            ((SplashActivity) context).start();
        }
        context.startActivity(intent);
    }

    /**
     * Scans only the first ten entries. If the id is not among them, or the response fails or is
     * empty, a second request goes through fetchLastExam. For example, if examId belongs to the
     * twelfth exam, the user sees the newest exam instead of an empty result.
     */
    private Flowable<HistoryExam.ListBean> fetchExamById(String examId) {
        return examService.getExamList(0, 10)
                .compose(YxSchedulers.applySchedulers())
                .flatMap(yxHttpResult -> {
                    if (yxHttpResult.getCode() == 0) {
                        HistoryExam historyExam = yxHttpResult.getData();
                        if (historyExam != null && !ListUtils.isEmpty(historyExam.getList())) {
                            List<HistoryExam.ListBean> exams = historyExam.getList();
                            for (HistoryExam.ListBean exam : exams) {
                                // getExamId() is dereferenced on each entry, so every entry needs
                                // a non-null id; a null examId just never matches.
                                if (exam.getExamId().equals(examId)) {
                                    return Flowable.just(exam);
                                }
                            }
                            // 未找到对应考试时退回到最近一次考试
                            return fetchLastExam();
                        }
                    }
                    // A failed code or empty data also takes this fallback, not only an unmatched
                    // id.
                    return fetchLastExam();
                });
    }

}
