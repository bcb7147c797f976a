/*
 * Hosts a single ExamQuestionLostScoreFragment on one screen. onCreate reads four intent extras:
 * exam id, paper id, sample flag and ylt flag. addFragment passes them unchanged to the fragment
 * factory and adds the result to the container view.
 */
package com.allalix.exam.lostAnalysis.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.allalix.exam.R;
import com.allalix.exam.lostAnalysis.fragment.ExamQuestionLostScoreFragment;
import com.allalix.hfs.base.BaseActivity;

public class ExamQuestionLostScoreActivity extends BaseActivity {
    public static final String KEY_EXAM_ID = "key_exam_id";
    public static final String KEY_PAPER_ID = "key_paper_id";
    public static final String KEY_IS_SAMPLE = "key_is_sample";
    /**
     * This key differs from ExamLostAnalysisActivity's "isYlt" key, so callers must use this
     * constant to set the flag.
     */
    public static final String KEY_IS_YLT = "key_is_ylt";
    private String examId;
    private String paperId;
    private boolean isSample;
    private boolean isYlt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_question_lost_score);
        Intent intent = getIntent();
        examId = intent.getStringExtra(KEY_EXAM_ID);
        paperId = intent.getStringExtra(KEY_PAPER_ID);
        // When absent, the sample flag defaults to false and the ylt flag defaults to true.
        isSample = intent.getBooleanExtra(KEY_IS_SAMPLE, false);
        isYlt = intent.getBooleanExtra(KEY_IS_YLT, true);
        // The fragment is added only on first creation; after recreation the restored one is kept.
        if (savedInstanceState == null) {
            addFragment();
        }
    }

    private void addFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The layout must contain fragment_container_ll, or the fragment has nowhere to attach.
        fragmentTransaction.add(R.id.fragment_container_ll, ExamQuestionLostScoreFragment.getInstance(isYlt, examId, paperId, isSample));
        fragmentTransaction.commit();
    }
}
