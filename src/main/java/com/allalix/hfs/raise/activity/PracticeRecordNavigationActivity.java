/*
 * Fetches the analyses of the practice record passed in the intent, then shows them in the shared
 * fragment host titled 练习记录. If the result arrives after the fragment manager has saved state, the
 * show is kept in pendingShow and run from onPostResume instead.
 */
package com.allalix.hfs.raise.activity;

import android.os.Bundle;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.raise.fragment.PracticeRecordNavigationFragment;
import com.allalix.hfs.raise.task.RaiseTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.raise.entity.PractiseRecord;
import com.allalix.yxrequest.raise.entity.question.AnalysisEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One practice record: loads its answers' analyses and shows the question navigation grid.
 */
public class PracticeRecordNavigationActivity extends BaseActivity {

    /**
     * A show waiting for the activity to resume, or null when nothing is waiting.
     */
    private Runnable pendingShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra named practiceId carries the whole serialized PractiseRecord, not only its id.
        PractiseRecord record = (PractiseRecord) getIntent().getSerializableExtra("practiceId");
        showProgress();
        addDisposable(new RaiseTask().getOldAnalysis(false, record.getPracticeId(), record.getSubject())
                .compose(YxSchedulers.applySchedulers())
                .doFinally(this::dismissProgress)
                .subscribeWith(new YxSubscriber<YxHttpResult<List<AnalysisEntity>>>() {
                    @Override
                    public void onResult(YxHttpResult<List<AnalysisEntity>> result) {
                        if (result.isSuccess() && result.getData() != null) {
                            Runnable show = () -> RaiseStudentActivity.showFragment(PracticeRecordNavigationActivity.this, "练习记录",
                                    PracticeRecordNavigationFragment.newInstance(record, new ArrayList<>(result.getData())));
                            // showFragment uses commit(), which throws once state is saved, so in
                            // that case the show waits for onPostResume.
                            if (getSupportFragmentManager().isStateSaved()) {
                                pendingShow = show;
                            } else {
                                show.run();
                            }
                        } else {
                            ToastUtils.show(PracticeRecordNavigationActivity.this, result.getMessage());
                        }
                    }
                }));
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (pendingShow != null) {
            // The field is cleared before running, so a later onPostResume cannot show the
            // fragment a second time.
            Runnable show = pendingShow;
            pendingShow = null;
            show.run();
        }
    }
}
