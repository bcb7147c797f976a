/*
 * Fills the title and header for the two source types. The exercise source shows a
 * subject-specific title and hides the header. The teacher-coach source inflates a header holding
 * the teacher's avatar, name and subject, plus a pay button shown only for one pay status.
 */
package com.allalix.hfs.raise.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.allalix.hfs.raise.R;
import com.allalix.utils.GlideUtil;
import com.allalix.yxrequest.enums.Subject;

public class TeacherCoachPreviewParentActivity extends TeacherCoachPreviewBaseActivity{
   private Button startBtn;
   private TextView teacherNameTv;
   private ImageView avatarIv;
   private TextView subjectTv;

   @Override
   protected void setupTitleAndHeader() {
      if (fromType == FROM_EXERCISE) {
         titleContainer.setTitle(getString(R.string.raise_score_teacher_coach_preview_exercise_title, subjectName));
         headerLayout.setVisibility(View.GONE);
      } else if (fromType == FROM_TEACHER_COACH) {
         titleContainer.setTitle(getString(R.string.raise_score_teacher_coach_preview_title));
         headerLayout.removeAllViews();

         // Inflated against headerLayout with attachToRoot false, so the header is attached only
         // after its views are filled.
         View headerView = LayoutInflater.from(this).inflate(R.layout.layout_teacher_coach_preview_parent_header, headerLayout, false);
         avatarIv = (ImageView) headerView.findViewById(R.id.avatar_iv);
         subjectTv = (TextView) headerView.findViewById(R.id.subject_tv);
         teacherNameTv = (TextView) headerView.findViewById(R.id.teacher_name_tv);
         startBtn = (Button) headerView.findViewById(R.id.start_btn);

         // This private initViews is separate from the base class's private one; it reads
         // practiseRecord, which the base onCreate sets before this runs.
         initViews();

         headerLayout.addView(headerView);
      }
   }

   private void initViews(){

      // Only pay status 2 shows the button, which opens the pay explanation dialog; every other
      // status hides it.
      if (practiseRecord.getPayStatus() == 2) {
         startBtn.setText("付费开通");
         startBtn.setClickable(true);
         startBtn.setOnClickListener(v -> showPayExplanation());
      } else {
         startBtn.setVisibility(View.GONE);
      }

      GlideUtil.loadCircle(this, practiseRecord.getTeacherAvater(), R.drawable.favicon_boy, avatarIv);
      teacherNameTv.setText(practiseRecord.getTeacherName() + "老师");
      subjectTv.setText(Subject.getSubjectName(practiseRecord.getSubject()));
   }
}
