/*
 * Shows the analyses of a finished practice. It first asks RaiseTask for analyses stored locally
 * and falls back to the server when none are found. The practice id, error-mode flag and start
 * page come from the intent, and the practice record read from PractiseRecordDbIml supplies the
 * subject for the server request. Both paths end in show, which hands the list to the base class's
 * fragment switch.
 */
package com.allalix.hfs.raise.activity;

import android.os.Bundle;

import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.task.RaiseTask;
import com.allalix.hfs.raise.timeline.activity.PkBaseAnalysisActivity;
import com.allalix.hfs.room.student.impl.PractiseRecordDbIml;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.raise.entity.question.AnalysisEntity;

import java.util.List;

/**
 * Analyses of a finished practice (extras "practiceId", "position"), from the store or else from
 * the server.
 */
public class PracticeAnalysisActivity extends PkBaseAnalysisActivity {
    private final RaiseTask raiseTask = new RaiseTask();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        practiseId = getIntent().getStringExtra(EXTRA_PRACTICEID);
        // The record may be null; fetch then sends subject 0.
        practiseRecord = PractiseRecordDbIml.INSTANCE.getRecord(practiseId);
        isErrorMode = getIntent().getBooleanExtra(EXTRA_ISEROOR, false);
        setTitle(isErrorMode ? R.string.wrong_explanation : R.string.all_explanation);
        // Set before getData, so the page is already in place when show switches fragments.
        setCurrentPage(getIntent().getIntExtra(EXTRA_POSITION, 0));
        getData();
    }

    @Override
    public void getData() {
        showProgress(true);
        addDisposable(raiseTask.getLocalAnalysis(practiseId)
                .compose(YxSchedulers.applySchedulers())
                .subscribeWith(new YxSubscriber<List<AnalysisEntity>>() {
                    @Override
                    public void onResult(List<AnalysisEntity> local) {
                        // Null and empty local data both fall through to the server request.
                        if (local != null && !local.isEmpty()) {
                            show(local);
                        } else {
                            fetch();
                        }
                    }
                }));
    }

    private void fetch() {
        int subject = practiseRecord == null ? 0 : practiseRecord.getSubject();
        addDisposable(raiseTask.getOldAnalysis(false, practiseId, subject)
                .compose(YxSchedulers.applySchedulers())
                .subscribeWith(new YxSubscriber<YxHttpResult<List<AnalysisEntity>>>() {
                    @Override
                    public void onResult(YxHttpResult<List<AnalysisEntity>> result) {
                        // Success alone is not enough: a null or empty list counts as failure,
                        // hides the progress and shows the no-network view.
                        if (result.isSuccess() && result.getData() != null && !result.getData().isEmpty()) {
                            show(result.getData());
                        } else {
                            showProgress(false);
                            showNoNetWork(true);
                        }
                    }
                }));
    }

    /**
     * Progress is hidden here for both paths, and analysisEntities is assigned before
     * switchFragment runs.
     */
    protected void show(List<AnalysisEntity> list) {
        showProgress(false);
        analysisEntities = list;
        switchFragment(getSupportFragmentManager().beginTransaction(), true);
    }
}
