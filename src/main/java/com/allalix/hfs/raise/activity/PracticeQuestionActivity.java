/*
 * Loads one practice's questions, first from local storage and otherwise from the server call that
 * matches the practice type, then shows them through the inherited question fragments. The
 * practiseRecord set in onCreate picks both the fetch and the submit call, so it must exist before
 * getData runs. A successful submit opens the report with a source code derived from the type and
 * finishes this screen. A failed submit reattaches the question fragment and shows the server's
 * message.
 */
package com.allalix.hfs.raise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.task.RaiseTask;
import com.allalix.hfs.room.student.impl.PractiseRecordDbIml;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.yxrequest.enums.Subject;
import com.allalix.yxrequest.raise.entity.PractiseRecord;
import com.allalix.yxrequest.raise.entity.question.QuestionEntity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;

/**
 * Answering a practice (extra "practiceId"): homework (type 0), intelligent practice (1),
 * knowledge practice (2) or the guide practice. The title's right button submits and opens the
 * report.
 */
public class PracticeQuestionActivity extends BaseQuestionActivity {
    private final RaiseTask raiseTask = new RaiseTask();
    private String practiceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        practiceId = getIntent().getStringExtra(EXTRA_PRACTICEID);
        // A practice with no stored record gets a new one of type RaiseTask.TYPE_ONE, so the type
        // switches below always have a value.
        practiseRecord = PractiseRecordDbIml.INSTANCE.getRecord(practiceId);
        if (practiseRecord == null) {
            practiseRecord = new PractiseRecord();
            practiseRecord.setPracticeId(practiceId);
            practiseRecord.setPractiseType(RaiseTask.TYPE_ONE);
        }
        setTitle(Subject.getSubjectName(practiseRecord.getSubject()));
        // The right button only asks for confirmation; the submit itself runs from the dialog's
        // positive button.
        setRightClickListener(v -> confirmSubmit());
        getData();
    }

    @Override
    public void getData() {
        showProgress(true);
        // Saved local questions win over the network: only a null or empty local list leads to
        // fetchQuestions. The progress shown above is hidden either by showQuestions or by
        // fetchQuestions' doFinally.
        addDisposable(raiseTask.getLocalQuestions(practiceId)
                .compose(YxSchedulers.applySchedulers())
                .subscribeWith(new YxSubscriber<List<QuestionEntity>>() {
                    @Override
                    public void onResult(List<QuestionEntity> local) {
                        if (local != null && !local.isEmpty()) {
                            showQuestions(local);
                        } else {
                            fetchQuestions();
                        }
                    }
                }));
    }

    private void fetchQuestions() {
        Flowable<YxHttpResult<List<QuestionEntity>>> flowable;
        // Type 0 loads new questions, RaiseTask.TYPE_TWO loads specific ones, and every other type
        // loads the old ones.
        switch (practiseRecord.getPractiseType()) {
            case 0:
                flowable = raiseTask.getNewQuestions(practiceId);
                break;
            case RaiseTask.TYPE_TWO:
                flowable = raiseTask.getSpecificQuestions(practiceId);
                break;
            default:
                flowable = raiseTask.getOldQuestions(practiceId);
                break;
        }
        addDisposable(flowable.compose(YxSchedulers.applySchedulers())
                .doFinally(() -> showProgress(false))
                .subscribeWith(new YxSubscriber<YxHttpResult<List<QuestionEntity>>>() {
                    @Override
                    public void onResult(YxHttpResult<List<QuestionEntity>> result) {
                        // A failed result, null data or an empty list all show the no-network
                        // state instead of an empty question screen.
                        if (result.isSuccess() && result.getData() != null && !result.getData().isEmpty()) {
                            showQuestions(result.getData());
                        } else {
                            showNoNetWork(true);
                        }
                    }
                }));
    }

    private void showQuestions(List<QuestionEntity> list) {
        showProgress(false);
        // The list is copied into the inherited questions field before the fragment switch.
        questions = new ArrayList<>(list);
        switchFragment(getSupportFragmentManager().beginTransaction(), true);
    }

    /** A choice moves on as 下一题 does, not past the last question: the PK's answer sheet is no way to submit these. */
    @Override
    public void onChoice() {
        if (findViewById(R.id.next).isEnabled()) super.onChoice();
    }

    private void confirmSubmit() {
        // The negative button has no listener, so 继续作答 only closes the dialog and leaves the
        // answers untouched.
        DialogUtil.createMessageDialog(this, "确定提交本次练习吗？")
                .setPositiveButton("提交", (dialog, which) -> submit())
                .setNegativeButton("继续作答", null)
                .create().show();
    }

    private void submit() {
        // the question on screen keeps its answer as it leaves the screen: its fragment saves it when paused
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // commitNow runs the detach at once, so the answer is saved before the submit call below
        // is built.
        if (shown != null) getSupportFragmentManager().beginTransaction().detach(shown).commitNow();
        Flowable<YxHttpResult> flowable;
        int from;
        // The guide practice is matched by id first, so it uses the guide submission whatever its
        // stored type. Type 0 reports as teacher coaching, TYPE_TWO as knowledge, and all the rest
        // as exercise.
        if (GUIDE_PROBLEM_PRACTICE_ID.equals(practiceId)) {
            flowable = raiseTask.submitGuideAnswers(practiceId);
            from = TeacherCoachReportActivity.FROM_EXERCISE;
        } else if (practiseRecord.getPractiseType() == 0) {
            flowable = raiseTask.submitMentoringResponse(practiceId);
            from = TeacherCoachReportActivity.FROM_TEACHER_COACH;
        } else if (practiseRecord.getPractiseType() == RaiseTask.TYPE_TWO) {
            flowable = raiseTask.submitKnowledgePracticeAnswer(practiceId);
            from = TeacherCoachReportActivity.FROM_KNOWLEDGE;
        } else {
            flowable = raiseTask.submitSpecificResponse(practiceId);
            from = TeacherCoachReportActivity.FROM_EXERCISE;
        }
        showProgress();
        addDisposable(flowable.compose(YxSchedulers.applySchedulers())
                .doFinally(this::dismissProgress)
                .subscribeWith(new YxSubscriber<YxHttpResult>() {
                    @Override
                    public void onResult(YxHttpResult result) {
                        // This screen finishes after opening the report, so Back does not return
                        // to questions that were already submitted.
                        if (result.isSuccess()) {
                            Intent intent = new Intent(PracticeQuestionActivity.this, TeacherCoachReportActivity.class);
                            intent.putExtra(TeacherCoachReportActivity.FROM_KEY, from);
                            intent.putExtra(TeacherCoachReportActivity.PRACTISE_ID_KEY, practiceId);
                            intent.putExtra(TeacherCoachReportActivity.SUBJECT_NAME_KEY, Subject.getSubjectName(practiseRecord.getSubject()));
                            intent.putExtra(TeacherCoachReportActivity.KNOWLEDGE_NAME_KEY, practiseRecord.getKnowledgeName());
                            startActivity(intent);
                            finish();
                        } else {
                            // The fragment detached above is attached again so the student can
                            // keep answering.
                            if (shown != null) getSupportFragmentManager().beginTransaction().attach(shown).commitNow();
                            result.showMessage(PracticeQuestionActivity.this);
                        }
                    }
                }));
    }
}
