/*
 * Displays answer explanations for a PK practice, preferring data stored on the device and falling
 * back to the server. Loading runs as a chain: local questions, then local analyses, and a remote
 * fetch whenever either is empty. Each successful load ends in showAnalyses, which picks the list
 * to display and switches the page fragment. In error mode the displayed list comes from locally
 * stored answers with scores instead of the loaded analyses. Inherited fields such as practiseId,
 * isErrorMode and analysisEntities must be filled by onCreate before getData starts the chain.
 */
package com.allalix.hfs.raise.timeline.activity;

import android.os.Bundle;

import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.task.RaiseTask;
import com.allalix.hfs.room.student.impl.PracticeAnswersImpl;
import com.allalix.hfs.room.student.impl.PractiseRecordDbIml;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.raise.entity.pk.Analyses;
import com.allalix.yxrequest.raise.entity.question.AnalysisEntity;
import com.allalix.yxrequest.raise.entity.question.QuestionEntity;

import java.util.List;

public class PkPracticeAnalysisActivity extends PkBaseAnalysisActivity {
    private RaiseTask raiseTask = new RaiseTask();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The intent supplies the practice id, error mode, subject name and starting page; the
        // practice record is read from the local database by that id.
        practiseId = getIntent().getStringExtra("practiceId");
        practiseRecord = PractiseRecordDbIml.INSTANCE.getRecord(practiseId);
        isErrorMode = getIntent().getBooleanExtra("iserror", false);
        subjectName = getIntent().getStringExtra("subject_name_key");
        extraStudentId = getIntent().getStringExtra("knowledge_name_key");
        int title;
        // Error mode titles the screen for wrong-answer explanations; otherwise the title is for
        // all explanations.
        if (isErrorMode) {
            title = R.string.wrong_explanation;
        } else {
            title = R.string.all_explanation;
        }
        setTitle(title);

        setCurrentPage(getIntent().getIntExtra("position", 0));
        getData();
    }


    @Override
    public void getData() {
        loadQuestions();
    }

    private void loadQuestions() {
        // The spinner shown here is hidden by the doFinally of whichever later step runs,
        // loadAnalyses or fetchAnalyses.
        showProgress(true);
        addDisposable(raiseTask
                .getLocalQuestions(practiseId)
                .compose(YxSchedulers.applySchedulers())
                .subscribeWith(new YxSubscriber<List<QuestionEntity>>() {
                    @Override
                    public void onResult(List<QuestionEntity> questionEntities) {
                        // Cached questions lead to a lookup of cached analyses; an empty or null
                        // list sends the request to the server instead.
                        if (questionEntities != null && questionEntities.size() > 0) {
                            loadAnalyses();
                        } else {
                            getQuestionData();
                        }

                    }
                }));
    }

    private void loadAnalyses() {
        addDisposable(raiseTask.getLocalAnalysis(practiseId)
                .compose(YxSchedulers.applySchedulers())
                .doFinally(() -> {
                    showProgress(false);
                })
                .subscribeWith(new YxSubscriber<List<AnalysisEntity>>() {
                    @Override
                    public void onResult(List<AnalysisEntity> analysisList) {
                        if (analysisList != null && analysisList.size() > 0) {
                            showAnalyses(analysisList, getCurrentPage(), true);
                        } else {
                            // No cached analyses, so they are fetched from the server.
                            getAnalysisData(1);
                        }
                    }
                }));
    }

    /**
     * Shows the spinner and fetches the PK analyses from the server, the same steps
     * getAnalysisData takes.
     */
    public void getQuestionData() {
        showProgress(true);
        fetchAnalyses(practiseId);
    }

    private void fetchAnalyses(String practiceId) {
        addDisposable(raiseTask
                .getPkAnalyses(practiceId)
                .compose(YxSchedulers.applySchedulers())
                .doFinally(() -> {
                    showProgress(false);
                })
                .subscribeWith(new YxSubscriber<YxHttpResult<Analyses>>() {
                    @Override
                    public void onResult(YxHttpResult<Analyses> result) {
                        // An empty server list leaves the screen unchanged; doFinally still hides
                        // the spinner.
                        List<AnalysisEntity> analysis = result.getData().getAnalysis();
                        if (analysis.isEmpty()) {
                            return;
                        }
                        showAnalyses(analysis, getCurrentPage(), true);
                    }
                }));
    }

    /**
     * The type argument is not used in the request: callers pass 1 after an empty local cache and
     * 0 after a first entry not marked correct, and both fetch the same analyses.
     */
    public void getAnalysisData(int type) {
        showProgress(true);
        fetchAnalyses(practiseId);
    }

    private void showAnalyses(List<AnalysisEntity> analysisList, int position, boolean update) {
        // Only a first entry marked correct leads to display; otherwise the analyses are fetched
        // again from the server.
        if (analysisList.get(0).isCorrect()) {
            if (isErrorMode) {
                List<AnalysisEntity> answersWithScore = PracticeAnswersImpl.INSTANCE.getAnswersWithScore(practiseId);
                this.analysisEntities = answersWithScore;
            } else {
                this.analysisEntities = analysisList;
            }
            // A null or empty chosen list returns without switching, so the previous page stays on
            // screen.
            if (this.analysisEntities == null || this.analysisEntities.size() == 0) {
                return;
            }
            // The fragment is switched when setCurrentPage returns true or the caller forces an
            // update; every caller here passes true.
            if (setCurrentPage(position) || update) {
                switchFragment(getSupportFragmentManager().beginTransaction(), false);
            }
        } else {
            getAnalysisData(0);
        }
    }
}
