/*
 * Runs a timed PK practice session over questions cached on the device. Once the questions load,
 * the activity shows the starting page, stores a blank response for each question and starts a
 * countdown. The session ends when the countdown fires or when the user confirms leaving, and both
 * paths submit the practice to the server. The timeUp flag, set only by the countdown, decides
 * whether a successful submission opens the result report or just closes the screen. A navigation
 * screen started with request code 1 can jump to a chosen question or end the session.
 */
package com.allalix.hfs.raise.timeline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.task.RaiseTask;
import com.allalix.hfs.raise.timeline.util.CountTimeUtils;
import com.allalix.hfs.room.student.impl.PracticeStatusImpl;
import com.allalix.hfs.room.student.impl.PractiseRecordDbIml;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.log.LogUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.YxTitleBar;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.utils.DateUtils;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.enums.Subject;
import com.allalix.yxrequest.raise.entity.pk.Submit;
import com.allalix.yxrequest.raise.entity.question.Answer;
import com.allalix.yxrequest.raise.entity.question.QuestionEntity;
import com.allalix.yxrequest.raise.entity.question.Response;

import java.util.ArrayList;
import java.util.List;

public class PkPracticeQuestionActivity extends PkBaseQuestionActivity implements View.OnClickListener {

    /**
     * Deadline in epoch milliseconds from the intent. It is 0 when the extra is absent, which
     * makes every remaining-time check see a negative value.
     */
    private long endTime;
    private RaiseTask raiseTask = new RaiseTask();
    /**
     * Empty list attached to every placeholder response saved before answering starts.
     */
    protected List<Answer> answers = new ArrayList<>();

    // 时间到了
    private boolean timeUp = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String practiceId = getIntent().getStringExtra("practiceId");
        endTime = getIntent().getLongExtra("endTime", 0L);
        int i = getIntent().getIntExtra("position", 0);
        setCurrentPage(i);

        practiseRecord = PractiseRecordDbIml.INSTANCE.getRecord(practiceId);
        loadQuestions(practiceId);

        // Leaving with questions loaded asks for confirmation, because exiting submits the
        // practice; with none loaded the screen just closes.
        titleBar.setLeftButton(R.drawable.nav_button_back2_selector,
                (YxTitleBar.OnLeftButtonClickListener) view -> {
                    UmengEvent.onEvent(context(), "kb_pklx_Bfhjt");
                    if (questions != null && questions.size() > 0) {
                        confirmExit();
                    } else {
                        finish();
                    }
                });
        // 如果少于25分钟，则提示多少分钟
        long currentTime = System.currentTimeMillis();
        long leftTime = endTime - currentTime;
        // With 25 minutes as 1,500,000 ms, a deadline 10 minutes away (600,000 ms) shows the exact
        // minutes left. A passed, missing or farther deadline shows the fixed 25-minute warning.
        if (leftTime < 25 * 60 * 1000 && leftTime > 0) {
            ToastUtils.show(this, "本场pk您只有" + DateUtils.getMinutes(leftTime) +
                    "分钟的作答时间，注意把握时间哦！");
        } else {
            ToastUtils.show(this, "本场pk您只有25分钟的作答时间，注意把握时间哦！");
        }
    }

    private void loadQuestions(String practiceId) {
        addDisposable(raiseTask
                .getLocalQuestions(practiceId)
                .compose(YxSchedulers.applySchedulers())
                .subscribeWith(new YxSubscriber<List<QuestionEntity>>() {
                    @Override
                    public void onResult(List<QuestionEntity> rawQList) {
                        // The cast requires the cached list to be an ArrayList, the type the
                        // inherited questions field holds.
                        questions = (ArrayList<QuestionEntity>) rawQList;
                        if (questions != null && questions.size() > 0) {
                            showPage(getCurrentPage(), true);
                            // Each question gets a placeholder status before the countdown starts.
                            saveEmptyResponses();
                            goPrevious();
                        } else {
                            // With no cached questions the screen closes, since there is nothing
                            // to answer or time.
                            finish();
                        }
                    }
                }));
    }

    private void goPrevious() {
        // The countdown allows 5 minutes per question and ticks every second; for example, 4
        // questions give 4 × 300,000 = 1,200,000 ms. When the time left until endTime is sooner,
        // as the warning toast counts it (more than 0), that time is used instead.
        long duration = questions.size() * 5 * 60 * 1000L;
        long leftTime = endTime - System.currentTimeMillis();
        if (leftTime > 0 && leftTime < duration) {
            duration = leftTime;
        }
        // When the countdown finishes, timeUp is set before submitting, so the success handler
        // opens the report.
        CountTimeUtils.init(duration, 1000L, () -> {
            LogUtils.e("PkPracticeQuestionActivity", "时间到了");
            timeUp = true;
            submitPractice();
        });
        CountTimeUtils.start();
    }

    private void saveEmptyResponses() {
        // Each placeholder has zero start time and zero duration and a score of -1, and is keyed
        // by question id under the record's practice id.
        for (QuestionEntity question : questions) {
            Response response = new Response();
            response.setStartTime(0L);
            response.setDuration(0L);
            response.setId(question.getQuestionId());
            response.setAnswers(answers);
            response.setScore(-1.0f);
            PracticeStatusImpl.INSTANCE.saveStatus(practiseRecord.getPracticeId(), response);
        }
    }

    @Override
    protected void onActivityResult(int rqCode, int rsCode, Intent data) {
        super.onActivityResult(rqCode, rsCode, data);
        // Request code 1 comes from the navigation screen opened by the title bar's right button.
        if (rqCode == 1) {
            if (rsCode == RESULT_OK) {
                // RESULT_OK without data ends the session and passes RESULT_OK up. With data, the
                // page jumps to the returned position without forcing a fragment switch.
                if (data == null) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    int position = data.getIntExtra("position", 0);
                    showPage(position, false);
                }
            }
        }
    }

    @Override
    public void getData() {
        showProgress(true);
    }

    private void showPage(int page, boolean update) {
        // The fragment is switched when setCurrentPage returns true or update is set; the first
        // display after loading forces it.
        if (setCurrentPage(page) || update) {
            switchFragment(getSupportFragmentManager().beginTransaction(), false);
        }

        // The right button is rebound on each call. It opens navigation for the current record,
        // which returns through onActivityResult with code 1.
        this.setRightClickListener(v -> {
            Intent intent = new Intent(PkPracticeQuestionActivity.this, PkPracticeQuestionNavigationActivity.class);
            intent.putExtra("practice", practiseRecord);
            startActivityForResult(intent, 1);
        });
    }

    /**
     * 确认是否退出,退出直接提交作答
     */
    private void confirmExit() {
        // The dialog cannot be cancelled; only Exit, which stops the countdown and submits, or
        // Continue, which only logs an event, closes it.
        DialogUtil
                .createMessageDialog(PkPracticeQuestionActivity.this,
                        "退出将直接提交本次作答，为了获得更好的成绩，建议答完题目哦~")
                .setPositiveButton(getString(R.string.exit),
                        (dialog, which) -> {
                            UmengEvent.onEvent(context(), "kb_pklx_tctc_Btc");
                            // The countdown is cancelled first so it cannot submit a second time;
                            // timeUp stays false, so a successful submit just closes the screen.
                            CountTimeUtils.cancel();
                            submitPractice();
                        })
                .setNegativeButton(getString(R.string.continue_practice),
                        (dialog, which) -> {
                            //取消
                            UmengEvent.onEvent(context(), "kb_pklx_tctc_Bjxdt");
                        })
                .setCancelable(false)
                .create()
                .show();
    }

    @Override
    public void onBackPressed() {
        // Back follows the same rule as the title bar's back button.
        if (questions != null && questions.size() > 0) {
            confirmExit();
        } else {
            super.onBackPressed();
        }
    }

    private void submitPractice() {
        addDisposable(raiseTask.submitPk(practiseRecord.getPracticeId())
                .compose(YxSchedulers.applySchedulers())
                .subscribeWith(new YxSubscriber<YxHttpResult<Submit>>() {
                    @Override
                    public void onResult(YxHttpResult<Submit> result) {
                        // A null result shows a network error toast and leaves the screen open.
                        if (result == null) {
                            Toast.makeText(PkPracticeQuestionActivity.this, R.string.error_msg_network, Toast.LENGTH_SHORT).show();
                        } else if (result.getCode() == 0) {
                            // On code 0, only a countdown-triggered submit opens the report. It
                            // passes report source 100004, the practice id, the subject name and
                            // the knowledge name.
                            if (timeUp) {
                                // 时间到了，显示本次结果
                                Intent intent = new Intent(PkPracticeQuestionActivity.this, TeacherCoachReportActivity.class);
                                intent.putExtra("report_from_key", 100004);
                                intent.putExtra("practise_id_key", practiseRecord.getPracticeId());
                                intent.putExtra("subject_name_key",
                                        Subject.getSubjectName(practiseRecord.getSubject()));
                                intent.putExtra("knowledge_name_key", practiseRecord.getKnowledgeName());
                                startActivity(intent);
                                setResult(RESULT_OK);
                                finish();
                                // The server message is shown after finish, using this activity as
                                // the context.
                                result.showMessage(PkPracticeQuestionActivity.this);
                            } else {
                                // 自己退出作答，直接关闭即可
                                finish();
                            }
                        } else {
                            // Any other code shows the server message and closes the screen.
                            result.showMessage(PkPracticeQuestionActivity.this);
                            finish();
                        }
                    }
                }));
    }
}
