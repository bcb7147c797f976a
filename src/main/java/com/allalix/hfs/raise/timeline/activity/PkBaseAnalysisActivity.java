/*
 * Abstract base for a paged answer-analysis screen. Subclasses fill analysisEntities through
 * getData and may set practiseRecord, practiseId and subjectName. This class then shows one entity
 * per page, in a fragment chosen by the entity's exercise type. currentPage is the shared cursor:
 * the last and next buttons and horizontal flings move it by one and call switchFragment.
 * switchFragment updates the buttons and the page counter and replaces the container fragment.
 * Moving on from the last page opens TeacherCoachReportActivity instead. The buttons start
 * disabled with a 0/0 counter until switchFragment first runs.
 */
package com.allalix.hfs.raise.timeline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.activity.OnGestureFlingListener;
import com.allalix.hfs.raise.common.RaiseCommon;
import com.allalix.hfs.raise.enums.ExerciseType;
import com.allalix.hfs.raise.fragment.BaseAnalysisFragment;
import com.allalix.hfs.raise.fragment.ExerciseChoiceSolutionFragment;
import com.allalix.hfs.raise.fragment.ExercisePhotoSolutionFragment;
import com.allalix.log.LogUtils;
import com.allalix.ui.YxTitleBar;
import com.allalix.yxrequest.raise.entity.PractiseRecord;
import com.allalix.yxrequest.raise.entity.question.AnalysisEntity;

import java.util.List;

public abstract class PkBaseAnalysisActivity extends BaseActivity implements View.OnClickListener, OnGestureFlingListener {

    public final static String EXTRA_POSITION = "position";
    public final static String EXTRA_PRACTICEID = "practiceId";
    public final static String EXTRA_ISEROOR = "iserror";

    private YxTitleBar titleBar;
    private TextView lastButton;
    private TextView nextButton;
    private TextView pageNumberView;

    protected List<AnalysisEntity> analysisEntities;
    private BaseAnalysisFragment currentFragment;

    private View progressView;
    private View noNetworkView;

    /**
     * Zero-based index into analysisEntities; the counter shows it plus one.
     */
    private int currentPage = 0;

    protected PractiseRecord practiseRecord;
    protected String practiseId;
    protected boolean isErrorMode;
    String extraStudentId;
    String subjectName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice);
        titleBar = (YxTitleBar) findViewById(R.id.title);
        titleBar.setOnLeftButtonClickListener(view -> finish());

        progressView = findViewById(R.id.rl_progress_practice);
        noNetworkView = findViewById(R.id.rl_no_network_practice);
        // Both overlays start hidden; showProgress and showNoNetWork toggle them later.
        showProgress(false);
        showNoNetWork(false);
        lastButton = (TextView) findViewById(R.id.last);
        nextButton = (TextView) findViewById(R.id.next);
        pageNumberView = (TextView) findViewById(R.id.page_number);

        lastButton.setEnabled(false);
        nextButton.setEnabled(false);
        pageNumberView.setText("0/0");

        lastButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    /**
     * String overload next to the resource-id override; both write to the custom title bar rather
     * than the window title.
     */
    public void setTitle(String title) {
        titleBar.setTitle(title);
    }


    @Override
    public void setTitle(@StringRes int title) {
        titleBar.setTitle(title);
    }

    // 获取答案 data
    public abstract void getData();

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.last) {
            showPreviousPage();
        } else if (id == R.id.next) {
            showNextPage();
        }
    }

    private void showNextPage() {
        // Advances only while a later page exists, otherwise opens the report; e.g. with 5
        // entities, pages 0 to 3 advance and page 4 starts the report.
        if (currentPage < analysisEntities.size() - 1) {
            currentPage++;
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out);
            switchFragment(fragmentTransaction, true);
        } else {
            startReport();
        }
    }

    public void startReport() {
        Intent intent = new Intent(PkBaseAnalysisActivity.this, TeacherCoachReportActivity.class);
        intent.putExtra("subject_name_key", subjectName);
        intent.putExtra("practise_id_key", practiseId);
        // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing report instance on the
        // back stack instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void showPreviousPage() {
        // Does nothing on the first page, so a backward fling there is absorbed with no change.
        if (currentPage > 0) {
            currentPage--;
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out);
            switchFragment(fragmentTransaction, false);
        }
    }

    /**
     * Moves the cursor without switching fragments and returns whether the value changed.
     */
    public boolean setCurrentPage(int page) {
        if (currentPage == page) {
            return false;
        } else {
            this.currentPage = page;
            return true;
        }
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Expects currentPage to be a valid index already; the caller moves the cursor first and
     * supplies a transaction carrying the slide animation for that direction.
     */
    public void switchFragment(FragmentTransaction fragmentTransaction, boolean isNext) {
        AnalysisEntity entity = analysisEntities.get(currentPage);
        // A null slot means the entity is not there yet: getData is called and the pending
        // transaction is never committed.
        if (entity == null) {
            getData();
            return;
        }

        if (practiseRecord != null) {
            practiseRecord.setKnowledgeName(entity.getKnowledgeName());
        }
        ExerciseType type = RaiseCommon.getAnalysisExerciseType(entity);
        // Back is disabled only on page 0; next stays enabled on every page because on the last
        // one it opens the report.
        lastButton.setEnabled(!(currentPage == 0));
        nextButton.setEnabled(true);
        if (currentPage == analysisEntities.size() - 1) {
            nextButton.setText("练习报告");
        } else {
            nextButton.setText("下一题");
        }
        // One-based position, e.g. index 2 of 5 entities reads 3/5.
        pageNumberView.setText(currentPage + 1 + "/" + analysisEntities.size());
        // Single, multiple and grouped choice questions all use ExerciseChoiceSolutionFragment,
        // and subjective ones use the photo fragment; each gets this activity as fling listener,
        // so swipes inside the fragment also turn pages.
        switch (type) {
            case TYPE_CHOICE_SINGLE:
                LogUtils.logWithTag("BaseQuestionFragment", "一道题单选  ExerciseChoiceQuestionFragment");
                ExerciseChoiceSolutionFragment choiceQuestionFragment = ExerciseChoiceSolutionFragment.newInstance(entity);
                choiceQuestionFragment.setGestureFlingLisntener(this);
                currentFragment = choiceQuestionFragment;
                break;
            case TYPE_CHOICE_MULTIPLE:
                LogUtils.logWithTag("BaseQuestionFragment", "一道题多选  ExerciseChoiceQuestionFragment");
                ExerciseChoiceSolutionFragment choiceQuestionFragmentOfMultiChoice = ExerciseChoiceSolutionFragment.newInstance(entity);
                choiceQuestionFragmentOfMultiChoice.setGestureFlingLisntener(this);
                currentFragment = choiceQuestionFragmentOfMultiChoice;
                break;
            case TYPE_MULTIPLE_CHOICE:
                LogUtils.logWithTag("BaseQuestionFragment", "一大题多道选择题  ExerciseMultipleChoiceFragment");
                ExerciseChoiceSolutionFragment multipleChoiceFragment = ExerciseChoiceSolutionFragment.newInstance(entity);
                multipleChoiceFragment.setGestureFlingLisntener(this);
                currentFragment = multipleChoiceFragment;
                break;
            case TYPE_SUBJECTIVE:
                LogUtils.logWithTag("BaseQuestionFragment", "主观题  ExercisePhotoQuestionFragment");
                ExercisePhotoSolutionFragment photoQuestionFragment = ExercisePhotoSolutionFragment.newInstance(entity);
                photoQuestionFragment.setGestureFlingListener(this);
                currentFragment = photoQuestionFragment;
                break;
            default:
                break;
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state was
        // saved, at the cost of losing it on restore.
        fragmentTransaction.replace(R.id.fl_container, currentFragment).commitAllowingStateLoss();
    }

    public void showProgress(boolean isShow) {
        progressView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void showNoNetWork(boolean isShow) {
        noNetworkView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        float x1 = e1.getX();
        float x2 = e2.getX();
        float y1 = e1.getY();
        float y2 = e2.getY();

        // A fling counts as horizontal when it moves at least 100 px in x and under 150 px in y;
        // non-negative x velocity goes back a page, negative goes forward, and true marks the
        // fling as consumed.
        if (velocityX >= 0 && Math.abs(y2 - y1) < 150 && Math.abs(x2 - x1) >= 100) {
            showPreviousPage();
            LogUtils.logWithTag("BaseAnalysisActivity", "向右滑动");
            return true;
        } else if (velocityX < 0 && Math.abs(y2 - y1) < 150 && Math.abs(x2 - x1) >= 100) {
            showNextPage();
            LogUtils.logWithTag("BaseAnalysisActivity", "向左滑动");
            return true;
        } else {
            return false;
        }
    }
}
