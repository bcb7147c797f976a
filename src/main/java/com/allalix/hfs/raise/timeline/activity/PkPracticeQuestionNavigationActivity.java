/*
 * Shows the question-navigation screen for one practice record and submits that practice. onCreate
 * reads the record from the intent and loads its questions from PracticeQuestionsImpl. It passes
 * them to a navigation fragment and labels the submit button by practice type. Tapping submit asks
 * for confirmation while the fragment reports unanswered questions, then calls submitPk and opens
 * TeacherCoachReportActivity on success. getAnalysisData is a second path: it fetches analysis
 * entries, scores each question into PracticeStatusImpl, and only after that submits the knowledge
 * practice answers. Each success path ends, directly or through a dialog button, by setting
 * RESULT_OK and finishing.
 */
package com.allalix.hfs.raise.timeline.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.RaisePref;
import com.allalix.hfs.raise.activity.SubmitSuccessfullyActivity;
import com.allalix.hfs.raise.common.RaiseCommon;
import com.allalix.hfs.raise.enums.ExerciseType;
import com.allalix.hfs.raise.fragment.PracticeQuestionNavigationFragment;
import com.allalix.hfs.raise.task.RaiseTask;
import com.allalix.hfs.raise.timeline.util.CountTimeUtils;
import com.allalix.hfs.room.student.impl.PracticeQuestionsImpl;
import com.allalix.hfs.room.student.impl.PracticeStatusImpl;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.dialog.YxAlertDialog;
import com.allalix.yxdnaui.YxTitleBar1b;
import com.allalix.yxrequest.enums.Subject;
import com.allalix.yxrequest.raise.entity.PractiseRecord;
import com.allalix.yxrequest.raise.entity.latex.Practice;
import com.allalix.yxrequest.raise.entity.pk.Submit;
import com.allalix.yxrequest.raise.entity.question.AnalysisEntity;
import com.allalix.yxrequest.raise.entity.question.Answer;
import com.allalix.yxrequest.raise.entity.question.QuestionEntity;
import com.allalix.yxrequest.raise.entity.question.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PkPracticeQuestionNavigationActivity extends BaseActivity {
    /**
     * Intent key under which the caller must put a Serializable PractiseRecord; onCreate casts and
     * dereferences it with no null check.
     */
    public final static String EXTRA_PRACTICE = "practice";

    /**
     * Request codes that onActivityResult tells apart. A RESULT_OK for answering is passed
     * straight back to the caller, while a RESULT_OK for submitting carries a YxHttpResult under
     * the key "result".
     */
    private static final int REQUEST_CODE_SUBMIT_PRACTICE = 2;
    private static final int REQUEST_CODE_ANSWER_PRACTICE = 1;
    private YxTitleBar1b titleBar;
    private PractiseRecord practiseRecord;
    /**
     * Shared by submitToTeacher and getAnalysisData; submitPersonalizedPractice builds its own
     * RaiseTask instead.
     */
    private RaiseTask raiseTask=new RaiseTask();
    /**
     * True when the practise type is 2; wherever the type picks a label or an analytics event,
     * this is tested after the type-1 case.
     */
    private boolean isKnowledgePractice;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_navigation_question);
        practiseRecord= (PractiseRecord) getIntent().getSerializableExtra(EXTRA_PRACTICE);
        isKnowledgePractice=practiseRecord.getPractiseType()==2;
        // Questions come from the local store keyed by practice id, not from the intent, so the
        // fragment shows whatever that store holds for this id.
        ArrayList<QuestionEntity> questions= PracticeQuestionsImpl.INSTANCE.getQuestions(practiseRecord.getPracticeId());

        titleBar = (YxTitleBar1b) findViewById(R.id.title);
        titleBar.getTitleView().setText("题目导航");

        // The fragment is kept final because the submit listener below asks it whether any
        // question is still unanswered. It replaces any one restored after recreation, so the
        // container holds one.
        final PracticeQuestionNavigationFragment f= PracticeQuestionNavigationFragment.newInstance(practiseRecord,questions);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container,f)
                .commit();
        TextView tvSubmit = (TextView) findViewById(R.id.tv_submit);
        // Types 1, 2 and 3 all get the submit_question label, but only types 1 and 2 set an event
        // id here; any other type is labelled as a submission to the teacher and uses its own
        // event id.
        if (practiseRecord.getPractiseType()==1){
            tvSubmit.setText(R.string.submit_question);
            setEventId("lx_znlxtmdh_self_in");
        }else if (isKnowledgePractice){
            tvSubmit.setText(R.string.submit_question);
            setEventId("zsd_tmdh_self_in");
        }else if (practiseRecord.getPractiseType()==3){
            tvSubmit.setText(R.string.submit_question);
        }else {
            tvSubmit.setText(R.string.submit_exercise_to_teacher);
            setEventId("lx_zytmdh_self_in");
        }

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click event is logged for types 1, 2 and 3 only; other types submit without
                // logging.
                if (practiseRecord.getPractiseType()==1){
                    UmengEvent.onEvent(PkPracticeQuestionNavigationActivity.this,"kb_znlxtm_tmdh_Btjda");
                }else if (isKnowledgePractice){
                    UmengEvent.onEvent(PkPracticeQuestionNavigationActivity.this,"kb_zsdxq_tmdh_Btjda");
                }else if(practiseRecord.getPractiseType()==3){
                    UmengEvent.onEvent(PkPracticeQuestionNavigationActivity.this, "kb_tmdh_Btjda");
                }
                // With questions left unanswered, the submission waits for the confirm dialog;
                // otherwise it goes out at once.
                if (f.isNotDone()){
                    confirmUnfinishedSubmit();
                }else {
                    submitPractice();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the answering screen reports RESULT_OK, that result is handed on to this screen's
        // caller and this screen closes without submitting.
        if (requestCode==REQUEST_CODE_ANSWER_PRACTICE&&resultCode==RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }else if (requestCode == REQUEST_CODE_SUBMIT_PRACTICE&&resultCode==RESULT_OK){
            // The returned intent must hold a YxHttpResult under "result"; code 0 means success.
            // Either way the outcome is stored in RaisePref as a boolean, true only on code 0.
            YxHttpResult result=(YxHttpResult) data.getSerializableExtra("result");
            if (result.getCode()==0){
                showFinishedDialog();
                RaisePref.setSubmitResult(true);
            }else{
                result.showMessage(this);
                RaisePref.setSubmitResult(false);
            }
        }
    }

    /**
     * Builds a non-cancelable dialog, so back and outside taps don't close it. Its custom view
     * shows a fixed message and the count from RaisePref.getRaiseCount(). Its positive button
     * opens TeacherCoachReportActivity for this practice, then sets RESULT_OK and finishes.
     */
    private void showFinishedDialog() {
        YxAlertDialog.Builder builder=new YxAlertDialog.Builder(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_intelligent_finished_practice_dialog, null);
        builder.setCustomView(contentView);
        TextView messageTv = (TextView) contentView.findViewById(R.id.message);
        TextView coinsSizeTv = (TextView) contentView.findViewById(R.id.coins_size_tv);
        messageTv.setText(getResources().getString(R.string.intelligent_practice_first_finished_dialog_message));
        coinsSizeTv.setText(getResources().getString(R.string.intelligent_practice_first_finished_dialog_tip, RaisePref.getRaiseCount()));
        builder.setPositiveButton(getResources().getString(R.string.i_know),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(PkPracticeQuestionNavigationActivity.this, TeacherCoachReportActivity.class);
                        intent.putExtra("practise_id_key", practiseRecord.getPracticeId());
                        startActivity(intent);
                        setResult(RESULT_OK);
                        finish();
                    }
                });
        builder.setCancelable(false);
        YxAlertDialog dialog = builder.create();
        // Hides the button at index 1 of the built dialog before it is shown.
        dialog.getButton(1).setVisibility(View.GONE);
        dialog.show();
    }

    /**
     * Asks before submitting while questions are still open. Both buttons log an event for types 1
     * and 2 only. Only the confirm button goes on to submitPractice; the close button does nothing
     * more.
     */
    private void confirmUnfinishedSubmit() {
        YxAlertDialog.Builder builder=new YxAlertDialog.Builder(this);
        builder.setMessage((CharSequence) "你还有题目没有练习呢,确认要提交吗?")
                .setNegativeButton(R.string.close_window, (dialog, which) -> {
                    if (practiseRecord.getPractiseType()==1){
                        UmengEvent.onEvent(this,"kb_znlxtm_tmdh_Bgbck");
                    }else if (isKnowledgePractice){
                        UmengEvent.onEvent(this,"kb_zsdxq_tmdh_Bgbck");
                    }
                })
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    if (practiseRecord.getPractiseType()==1){
                        UmengEvent.onEvent(this,"kb_znlxtm_tmdh_Bqd");
                    }else if (isKnowledgePractice){
                        UmengEvent.onEvent(this,"kb_zsdxq_tmdh_Bqd");
                    }
                    submitPractice();
                });
        builder.create().show();

    }

    /**
     * Single submit entry point for both the button and the confirm dialog; it always goes through
     * submitPk.
     */
    private void submitPractice() {
        submitToTeacher();
    }

    private void submitToTeacher() {
        // A null result is treated as a network failure and only shows a toast. A non-zero code
        // shows the server message and leaves the screen open, so the user can submit again.
        addDisposable(raiseTask.submitPk(practiseRecord.getPracticeId())
                .compose(YxSchedulers.switchSchedulers())
                .subscribeWith(new YxSubscriber<YxHttpResult<Submit>>() {
                    @Override
                    public void onResult(YxHttpResult<Submit> result) {
                        if (result == null) {
                            Toast.makeText(PkPracticeQuestionNavigationActivity.this, R.string.error_msg_network, Toast.LENGTH_SHORT).show();
                        } else if (result.getCode() == 0) {
                            // On success the shared count timer is reset before the report opens.
                            // The report receives the fixed report_from_key value, the practice
                            // id, the subject name from Subject and the knowledge name.
                            CountTimeUtils.resetCountTime();
                            Intent intent = new Intent(PkPracticeQuestionNavigationActivity.this, TeacherCoachReportActivity.class);
                            intent.putExtra("report_from_key", 100004);
                            intent.putExtra("practise_id_key", practiseRecord.getPracticeId());
                            intent.putExtra("subject_name_key", Subject.getSubjectName(practiseRecord.getSubject()));
                            intent.putExtra("knowledge_name_key", practiseRecord.getKnowledgeName());
                            startActivity(intent);
                            setResult(RESULT_OK);
                            finish();
                            // The message is shown after finish(); finish only schedules the
                            // close, so the activity is still a usable context here.
                            result.showMessage(PkPracticeQuestionNavigationActivity.this);
                        } else {
                            result.showMessage(PkPracticeQuestionNavigationActivity.this);
                        }
                    }
                }));
    }



    /**
     * Alternative submit path. It shows a progress message and fetches the analysis list for this
     * practice. On code 0 it grades the list and submits. doFinally dismisses the progress on
     * completion or error, and a null result is ignored without any message.
     */
    public void getAnalysisData() {
        showProgress("自评客观题");
        addDisposable(raiseTask.getKnowledgeAnalysis(false,practiseRecord.getPracticeId(), 1)
                .compose(YxSchedulers.switchSchedulers())
                .doFinally(()->dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult<List<AnalysisEntity>>>() {
                    @Override
                    public void onResult(YxHttpResult<List<AnalysisEntity>> result) {
                        if (result != null) {
                            if (result.getCode() == 0) {
                                List<AnalysisEntity> list = result.getData();
                                gradeQuestions(list);
                            } else {
                                result.showMessage(PkPracticeQuestionNavigationActivity.this);
                            }
                        }
                    }
                }));

    }

    /**
     * Scores every analysis entry into the local status store, then submits once after the loop,
     * even when the list is empty. A subjective question only gets a new status, with placeholder
     * score -1, when none is stored yet.
     */
    private void gradeQuestions(List<AnalysisEntity> list) {
        for (int i = 0; i < list.size(); i++) {
            AnalysisEntity analysisEntity = list.get(i);
            ExerciseType exerciseType = RaiseCommon.getAnalysisExerciseType(analysisEntity);
            if (exerciseType != ExerciseType.TYPE_SUBJECTIVE) {
                gradeObjectiveQuestion(analysisEntity);
            }else {
                //对于主观题，有可能老师批改过已经有分数了，不能重置分数
                Response statusResponse = PracticeStatusImpl.INSTANCE.getStatus(practiseRecord.getPracticeId(), analysisEntity.getQuestionId());
                if (statusResponse==null){
                    Response response = new Response();
                    response.setStartTime(System.currentTimeMillis());
                    response.setId(analysisEntity.getQuestionId());
                    response.setScore(-1);
                    PracticeStatusImpl.INSTANCE.saveStatus(practiseRecord.getPracticeId(), response);
                }
            }
        }
        submitPersonalizedPractice();
    }

    /**
     * Scores one objective question 1 or 0 by comparing the student's first answer with the key,
     * ignoring character order. With no answer object nothing is saved. With no stored status a
     * new one is saved with score 0, and an empty answer list also scores 0. For example, a stored
     * answer "CA" and a key "AC" both sort to "AC" and score 1.
     */
    private void gradeObjectiveQuestion(AnalysisEntity analysisEntity) {
        Practice q = analysisEntity.getQuestionAnswerObj();
        if (q == null) {
            return;
        }
        String sortedAnswerText = RaiseCommon.getSortedAnswerText(q.getBlocks());
        Response r = PracticeStatusImpl.INSTANCE.getStatus(practiseRecord.getPracticeId(), analysisEntity.getQuestionId());
        if (r == null) {
            r=new Response();
            r.setStartTime(System.currentTimeMillis());
            r.setId(analysisEntity.getQuestionId());
            r.setScore(0);
        }else{
            List<Answer> answers = r.getAnswers();
            //选择，用户没有选择，或者图片题
            if (answers!=null&&answers.size()>0){
                // Only the first answer is compared. Its sorted value is written back into the
                // answer, so the saved status holds the sorted form.
                Answer answer = r.getAnswers().get(0);
                if (answer.getValue().length()>1){
                    char[] chars1 = answer.getValue().toCharArray();
                    Arrays.sort(chars1);
                    answer.setValue(String.valueOf(chars1));
                }
                // The key is sorted character by character as well, so a multi-choice answer
                // matches whatever order its letters were picked in.
                if(sortedAnswerText.length()>1){
                    char[] chars = sortedAnswerText.toCharArray();
                    Arrays.sort(chars);
                    sortedAnswerText=String.valueOf(chars);
                }
                if (TextUtils.equals(sortedAnswerText,answer.getValue())){
                    r.setScore(1);
                }else{
                    r.setScore(0);
                }
            }else{
                r.setScore(0);
            }
        }
        // Reached for every entry that has an answer object, whether its status was new or
        // updated.
        PracticeStatusImpl.INSTANCE.saveStatus(practiseRecord.getPracticeId(), r);
    }
    /**
     * Submits the knowledge practice answers graded above. The progress is dismissed inside
     * onResult. A null result shows the network error toast, and code 0 opens
     * SubmitSuccessfullyActivity, sets RESULT_OK and finishes.
     */
    private void submitPersonalizedPractice() {
        showProgress("提交个性化练习");
        addDisposable(new RaiseTask().submitKnowledgePracticeAnswer(practiseRecord.getPracticeId())
                .compose(YxSchedulers.switchSchedulers())
                .subscribeWith(new YxSubscriber<YxHttpResult>() {
                    @Override
                    public void onResult(YxHttpResult result) {
                        dismissProgress();
                        if (result == null) {
                            Toast.makeText(PkPracticeQuestionNavigationActivity.this, R.string.error_msg_network, Toast.LENGTH_SHORT).show();
                        } else if (result.getCode() == 0) {
                            Intent intent=new Intent(PkPracticeQuestionNavigationActivity.this,SubmitSuccessfullyActivity.class);
                            startActivity(intent);
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            result.showMessage(PkPracticeQuestionNavigationActivity.this);
                        }
                    }
                }));
    }

}
