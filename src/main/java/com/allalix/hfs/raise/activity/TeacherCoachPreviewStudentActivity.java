/*
 * Shows a student's preview of a teacher-assigned practice: the header shows the teacher, subject,
 * deadline or status, and one action button. setupTitleAndHeader replaces the header content with
 * the student layout, then initViews reads submit, correction and pay status from practiseRecord
 * to choose the button's label, look, clickability and target screen. The button opens either the
 * report, the practice questions or a pay explanation. getDeadlineColor tints the deadline text by
 * how close it is.
 */
package com.allalix.hfs.raise.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.allalix.hfs.raise.R;
import com.allalix.hfs.room.student.impl.PracticeQuestionsImpl;
import com.allalix.utils.DateUtils;
import com.allalix.yxrequest.enums.Subject;
import com.allalix.yxrequest.raise.entity.question.QuestionEntity;

import java.util.ArrayList;

/**
 * 老师-指导-预览-学生端
 *
 */

public class TeacherCoachPreviewStudentActivity extends TeacherCoachPreviewBaseActivity {
    /**
     * Looked up from the inflated header in setupTitleAndHeader; initViews dereferences them, so
     * they must be assigned first.
     */
    private TextView teacherNameTv,subjectNameTv,endTimeTv;
    private Button startBtn;

    @Override
    protected void setupTitleAndHeader() {
        titleContainer.setTitle(getString(R.string.raise_score_teacher_coach_preview_title));
        // Cleared first so repeated setup never stacks a second header view.
        headerLayout.removeAllViews();
        View headerView = LayoutInflater.from(this)
                .inflate(R.layout.layout_teacher_coach_preview_student_header, headerLayout, false);
        teacherNameTv = headerView.findViewById(R.id.teacher_name_tv);
        subjectNameTv = headerView.findViewById(R.id.subject_name_tv);
        endTimeTv = headerView.findViewById(R.id.end_time_tv);
        startBtn = headerView.findViewById(R.id.start_btn);
        // Fills the views before the header is attached; practiseRecord must already be non-null
        // here because initViews reads it straight away.
        initViews();
        headerLayout.addView(headerView);

    }

    private void initViews() {
        // A submitStatus of 1 means submitted and 2 means not submitted. Any other value skips
        // both branches, leaving the button and end-time text as the layout defines them; only
        // teacher and subject are still filled.
        int submitStatus = practiseRecord.getSubmitStatus();
        int correctStatus = practiseRecord.getCorrectStatus();
        if (submitStatus == 1){
            //已提交
            if (correctStatus == 1){
                //老师已批改
                startBtn.setText("查看报告");
                // The report is reachable only when the work is both submitted and corrected. A
                // submitted but uncorrected record (correctStatus 2) gets the greyed, unclickable
                // style instead.
                startBtn.setBackgroundResource(R.drawable.bg_teacher_coach_start_btn);
                startBtn.setClickable(true);
                startBtn.setOnClickListener(v -> {
                    Intent intent = new Intent(this, TeacherCoachReportActivity.class);
                    // TeacherCoachReportActivity is given these extra keys, so they must stay in
                    // step with what that screen reads.
                    intent.putExtra("report_from_key", 100001);
                    intent.putExtra("practise_id_key", practiseRecord.getPracticeId());
                    intent.putExtra("subject_name_key", subjectName);
                    startActivity(intent);
                    // The preview closes, so going back from the report skips this screen.
                    finish();
                });
                endTimeTv.setText("已完成");
                endTimeTv.setTextColor(getResources().getColor(R.color.r07));
            }else if (correctStatus == 2){
                //老师未批改
                startBtn.setText("已提交");
                startBtn.setBackgroundResource(R.drawable.bg_teacher_coach_start_btn_no_click);
                startBtn.setClickable(false);
                endTimeTv.setText("等待老师批改");
            }
        }else if (submitStatus == 2){
            //未提交
            startBtn.setBackgroundResource(R.drawable.bg_teacher_coach_start_btn);
            startBtn.setClickable(true);
            // Practice progress stored locally under the practice ID decides the label: a
            // non-empty list reads "继续练习" (continue), while null or empty reads "开始练习" (start).
            ArrayList<QuestionEntity> questions = PracticeQuestionsImpl.INSTANCE.getQuestions(practiseRecord.getPracticeId());
            if (questions != null && questions.size() > 0){
                startBtn.setText("继续练习");
            }else {
                startBtn.setText("开始练习");
            }
            startBtn.setOnClickListener(v -> {
                // Only pay status 3 or 1 opens the questions; every other value shows the pay
                // explanation and stays on this screen.
                if (practiseRecord.getPayStatus() == 3 || practiseRecord.getPayStatus() == 1){
                    Intent intent = new Intent(this, PracticeQuestionActivity.class);
                    intent.putExtra("practiceId", practiseRecord.getPracticeId());
                    startActivity(intent);
                    finish();
                }else {
                    showPayExplanation();
                }
            });
            // A deadline of 0 is treated as missing data and shown as "数据异常" without a colour
            // change.
            if (practiseRecord.getDeadline() == 0){
                endTimeTv.setText("数据异常");
            }else {
                endTimeTv.setText("截止时间：" + DateUtils.formatTime(practiseRecord.getDeadline()));
                endTimeTv.setTextColor(getDeadlineColor(practiseRecord.getDeadline()));
            }
        }
        teacherNameTv.setText(practiseRecord.getTeacherName() + "老师");
        subjectNameTv.setText(Subject.getSubjectName(practiseRecord.getSubject()));
    }




    /**
     * endTime is epoch milliseconds. Past deadlines and ones at most 259200000 ms (3 × 24 × 3600 ×
     * 1000, three days) away get r01; later ones get r07. For example, two days ahead gives a gap
     * of 172800000, which is at most the limit, so r01; four days ahead gives r07.
     */
    private int getDeadlineColor(long endTime) {
        if (endTime < System.currentTimeMillis()) {
            return getResources().getColor(R.color.r01);
        } else if (endTime - System.currentTimeMillis() <= 259200000L) {
            // three days or less left
            return getResources().getColor(R.color.r01);
        } else {
            return getApplication().getResources().getColor(R.color.r07);
        }
    }
}
