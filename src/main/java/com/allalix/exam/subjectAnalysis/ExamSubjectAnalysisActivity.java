/*
 * Screen that shows one exam's subject analysis. It reads the exam id, mode and flag from the
 * launching intent, logs entry, and attaches two fragments to their containers. It then creates
 * the presenter, which loads the analysis and hands the same result to both fragments through the
 * fragment getters. Time between onResume and onPause is logged as the stay duration. Fragments
 * are found by tag, and each getter adds a fresh one if the lookup comes back empty.
 */
package com.allalix.exam.subjectAnalysis;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.allalix.exam.R;
import com.allalix.exam.subjectAnalysis.fragment.ExamAdvDisadvAnalysisFragment;
import com.allalix.exam.subjectAnalysis.fragment.ExamSubjectTrendFragment;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.utils.BossStatisticsUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.v3.enums.ExamMode;
import com.allalix.yxrequest.v3.exam.entity.ExamPaperAnalysis;

public class ExamSubjectAnalysisActivity extends BaseActivity implements
        ExamSubjectAnalysisContract.ExamSubjectAnalysisView {

    /**
     * Intent extra keys that callers use when starting this screen.
     */
    public static final String KEY_EXAM_ID = "key_exam_id";
    public static final String KEY_EXAM_MODE = "key_exam_mode";
    public static final String IS_YLT = "isYlt";

    private String examId;
    private ExamMode examMode;
    private boolean isYlt;
    private ExamSubjectAnalysisContract.ExamSubjectAnalysisBasePresenter presenter;
    private FragmentManager fragmentManager;

    private long pageStartTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_subject_analysis);
        examId = getIntent().getStringExtra(KEY_EXAM_ID);
        // This is null when the extra is absent; the task then sends mode 0.
        examMode = (ExamMode) getIntent().getSerializableExtra(KEY_EXAM_MODE);
        // This defaults to true when the caller does not pass the flag.
        isYlt = getIntent().getBooleanExtra(IS_YLT, true);
        BossStatisticsUtils.logCjbg("ks_xkfx_self_in", examId);
        // Fragment transactions are queued before the presenter starts loading, so the containers
        // are normally filled by the time data arrives.
        initFragments();
        initPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset on every resume, so each visible stretch is measured and logged separately in
        // onPause.
        pageStartTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        BossStatisticsUtils.logCjbgCount("ks_xkfx_self_stay", examId, System.currentTimeMillis() -
                pageStartTime);
    }

    private void initFragments() {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // After a recreation the fragment manager restores fragments by itself. The tag check
        // keeps a second copy from being added to the same container.
        if (fragmentManager.findFragmentByTag("ExamAdvDisadvAnalysisFragment") == null) {
            fragmentTransaction.add(R.id.adv_dis_analysis_ll,
                    ExamAdvDisadvAnalysisFragment.getInstance(examId, false), "ExamAdvDisadvAnalysisFragment");
        }
        if (fragmentManager.findFragmentByTag("ExamSubjectTrendFragment") == null) {
            fragmentTransaction.add(R.id.tend_subject_ll, ExamSubjectTrendFragment.getInstance(),
                    "ExamSubjectTrendFragment");
        }
        // commit is asynchronous, so findFragmentByTag may not see these fragments until the
        // transaction has run.
        fragmentTransaction.commit();
    }

    private void initPresenter() {
        presenter = new ExamSubjectAnalysisPresenter(this, isYlt);
        presenter.loadAnalysis(examId, examMode);
    }

    private void setAdvDisadvData(ExamPaperAnalysis data) {
        getAdvDisadvFragment().setData(data);
    }

    private void setSubjectTrendData(ExamPaperAnalysis data) {
        getSubjectTrendFragment().setData(data);
    }

    @Override
    public void showSubjectAnalysisData(ExamPaperAnalysis data) {
        setAdvDisadvData(data);
        setSubjectTrendData(data);
    }

    @Override
    public void showError(YxHttpResult error) {
        // Only code 1 gives the user feedback, a fixed toast; other error codes pass silently.
        if (error.getCode() == 1) {
            ToastUtils.showToast(ExamSubjectAnalysisActivity.this, "暂无考试");
        }
    }

    private ExamAdvDisadvAnalysisFragment getAdvDisadvFragment() {
        ExamAdvDisadvAnalysisFragment fragment =
                (ExamAdvDisadvAnalysisFragment) fragmentManager
                        .findFragmentByTag("ExamAdvDisadvAnalysisFragment");
        // When the lookup finds nothing, a new instance is added and returned, so setData always
        // has a target object.
        if (fragment == null) {
            fragment = ExamAdvDisadvAnalysisFragment.getInstance(examId, false);
            fragmentManager.beginTransaction().add(R.id.adv_dis_analysis_ll, fragment,
                    "ExamAdvDisadvAnalysisFragment").commit();
        }
        return fragment;
    }

    private ExamSubjectTrendFragment getSubjectTrendFragment() {
        ExamSubjectTrendFragment fragment = (ExamSubjectTrendFragment) fragmentManager.findFragmentByTag("ExamSubjectTrendFragment");
        if (fragment == null) {
            fragment = ExamSubjectTrendFragment.getInstance();
            fragmentManager.beginTransaction().add(R.id.tend_subject_ll, fragment,
                    "ExamSubjectTrendFragment").commit();
        }
        return fragment;
    }
}
