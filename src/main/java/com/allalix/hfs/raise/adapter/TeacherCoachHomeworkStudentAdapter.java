/*
 * Renders a student's own homework as a header, a banner titled "我的作业" and one row per record,
 * filling the same TeacherCoachHomeworkBaseAdapter hooks that the parent list fills. Here the row
 * state is chosen only by submit and correct status, and pay status is checked only when the
 * practice button is tapped. For unsubmitted records, the question list stored through
 * PracticeQuestionsImpl sets the button label. Comparing the deadline with the device clock picks
 * the colour and icon. Taps on the report button, practice button, preview link and introduction
 * row each log a UmengEvent before starting their activity.
 */
package com.allalix.hfs.raise.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.activity.PracticeQuestionActivity;
import com.allalix.hfs.raise.activity.TeacherCoachIntroductionActivity;
import com.allalix.hfs.raise.activity.TeacherCoachPreviewStudentActivity;
import com.allalix.hfs.raise.activity.TeacherCoachReportActivity;
import com.allalix.hfs.room.student.impl.PracticeQuestionsImpl;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.utils.DateUtils;
import com.allalix.yxrequest.enums.Subject;
import com.allalix.yxrequest.raise.entity.PractiseRecord;
import com.allalix.yxrequest.raise.entity.question.QuestionEntity;

import java.util.ArrayList;

public class TeacherCoachHomeworkStudentAdapter extends TeacherCoachHomeworkBaseAdapter {

    public TeacherCoachHomeworkStudentAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        // The student header layout must contain teacher_coach_introduction_rl. HeaderHolder calls
        // setOnClickListener on it without a null check, so the constructor throws if it is
        // missing.
        return new HeaderHolder(
                LayoutInflater.from(context).inflate(R.layout.layout_teacher_coach_student_header, parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        return new NormalHolder(
                LayoutInflater.from(context).inflate(R.layout.layout_teacher_coach_student_normal, parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder createBannerViewHolder(ViewGroup parent) {
        return new TitleViewHolder(
                LayoutInflater.from(context).inflate(R.layout.layout_teacher_coach_title, parent, false));
    }

    @Override
    protected void bindBannerViewHolder(RecyclerView.ViewHolder holder) {
        ((TitleViewHolder) holder).titleTv.setText("我的作业");
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        final NormalHolder hold = (NormalHolder) holder;
        // position indexes records directly, so it must already be a record index, not an adapter
        // position that counts the header and banner.
        final PractiseRecord practiseRecord = records.get(position);
        hold.subjectNameTv.setText(practiseRecord.getTeacherName() + "老师 " + Subject.getSubjectName(practiseRecord.getSubject()));
        hold.createTimeTv.setText("布置时间" + DateUtils.formatTime(practiseRecord.getTime()));
        // Replacing the listener on each bind keeps it tied to this row's record after recycling.
        // openPreview also logs its own event.
        hold.previewTv.setOnClickListener(v -> {
            openPreview(practiseRecord);
        });
        bindPractiseStatus(hold, practiseRecord);
    }

    @Override
    protected void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HeaderHolder hold = (HeaderHolder) holder;
        // The divider is visible only when there is no record row under the header, that is, when
        // records is null or empty.
        hold.bottomDivider.setVisibility(records == null || records.size() == 0 ? View.VISIBLE : View.GONE);

        // The entry's visibility follows the inherited hasCorrectedRecord, while its openReport
        // listener is attached in both cases.
        if (hasCorrectedRecord()) {
            hold.exampleEnterView.setVisibility(View.GONE);
        } else {
            hold.exampleEnterView.setVisibility(View.VISIBLE);
        }
        hold.exampleEnterView.setOnClickListener(v -> {
            openReport();
        });
    }

    private void bindPractiseStatus(NormalHolder holder, PractiseRecord practiseRecord) {
        // A null record returns before anything is written, so the row keeps the text, listeners
        // and visibility from its last bind.
        if (practiseRecord == null) {
            return;
        }
        // There are three row states: submitted and corrected shows the report button; submitted
        // but uncorrected shows a disabled "已提交" button; anything else shows the practice button
        // with the deadline line.
        if (practiseRecord.getSubmitStatus() == 1) {
            if (practiseRecord.getCorrectStatus() == 1) {
                holder.startBtn.setText("查看报告");
                holder.startBtn.setBackgroundResource(R.drawable.bg_teacher_coach_start_btn);
                holder.startBtn.setClickable(true);
                holder.startBtn.setOnClickListener(v -> {
                    // The event is logged on each tap, before the intent is built.
                    UmengEvent.onEvent(context, "kb_zy_Bckbg");
                    Intent intent = new Intent(context, TeacherCoachReportActivity.class);
                    // These are the same extras and the same fixed 100001 value that the parent
                    // list sends to the report screen.
                    intent.putExtra("report_from_key", 100001);
                    intent.putExtra("practise_id_key", practiseRecord.getPracticeId());
                    intent.putExtra("subject_name_key", Subject.getSubjectName(practiseRecord.getSubject()));
                    context.startActivity(intent);
                });

                holder.endTimeTv.setTextColor(context.getResources().getColor(R.color.r07));
                holder.endTimeTv.setText("已完成");
                Drawable drawable = context.getResources().getDrawable(R.drawable.practice_finished_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.endTimeTv.setCompoundDrawables(drawable, null, null, null);

                // The preview link is hidden only for corrected records. Every other branch makes
                // it visible again for recycled holders.
                holder.previewTv.setVisibility(View.GONE);
            } else {
                holder.startBtn.setText("已提交");
                holder.startBtn.setBackgroundResource(R.drawable.bg_teacher_coach_start_btn_no_click);
                // setClickable(false) stops taps from reaching a report or practice listener left
                // on a recycled button.
                holder.startBtn.setClickable(false);

                holder.previewTv.setVisibility(View.VISIBLE);

                holder.endTimeTv.setTextColor(context.getResources().getColor(R.color.r07));
                holder.endTimeTv.setText("等待老师批改");
                Drawable drawable = context.getResources().getDrawable(R.drawable.practice_waiting_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.endTimeTv.setCompoundDrawables(drawable, null, null, null);
            }
        } else {
            // The button is enabled here whatever the pay status. Its label never reflects
            // payment, because payment is checked only inside the click listener.
            holder.startBtn.setBackgroundResource(R.drawable.bg_teacher_coach_start_btn);
            holder.startBtn.setClickable(true);
            // locally saved questions mean the practice was already started
            ArrayList<QuestionEntity> entities = PracticeQuestionsImpl.INSTANCE.getQuestions(practiseRecord.getPracticeId());
            // For example, three stored questions give "继续练习", while a null or empty list gives
            // "立即练习".
            if (entities != null && entities.size() > 0) {
                holder.startBtn.setText("继续练习");
            } else {
                holder.startBtn.setText("立即练习");
            }
            holder.startBtn.setOnClickListener(v -> {
                UmengEvent.onEvent(context, "kb_zy_Bljlx");
                // Pay status 1 or 3 opens PracticeQuestionActivity with only the practice id under
                // "practiceId". Any other value, including 2, calls the inherited
                // showPayExplanation.
                if (practiseRecord.getPayStatus() == 3 || practiseRecord.getPayStatus() == 1){
                    Intent intent = new Intent(context, PracticeQuestionActivity.class);
                    intent.putExtra("practiceId", practiseRecord.getPracticeId());
                    context.startActivity(intent);
                } else {
                    showPayExplanation();
                }
            });

            holder.previewTv.setVisibility(View.VISIBLE);

            // The deadline is compared as epoch milliseconds against the device clock. For
            // example, a deadline one hour ahead keeps colour r07 and the doing icon. Once the
            // clock reaches the deadline (equality counts as past), the line switches to r01 and
            // the out-of-date icon, while the "提交截止时间:" text is set the same way in both cases.
            if (System.currentTimeMillis() < practiseRecord.getDeadline()) {
                holder.endTimeTv.setTextColor(context.getResources().getColor(R.color.r07));
                Drawable drawable = context.getResources().getDrawable(R.drawable.practice_doing_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.endTimeTv.setCompoundDrawables(drawable, null, null, null);
            } else {
                holder.endTimeTv.setTextColor(context.getResources().getColor(R.color.r01));
                Drawable drawable = context.getResources().getDrawable(R.drawable.practice_out_of_date_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.endTimeTv.setCompoundDrawables(drawable, null, null, null);
            }
            holder.endTimeTv.setText("提交截止时间:" + DateUtils.formatTime(practiseRecord.getDeadline()));
        }
    }

    private void openPreview(PractiseRecord practiseRecord) {
        // The preview event is logged on every tap. The extras match the parent preview, including
        // the full record under practise_info_key, so PractiseRecord must fit an Intent extra.
        UmengEvent.onEvent(context, "kb_zy_Byl");
        Intent intent = new Intent(context, TeacherCoachPreviewStudentActivity.class);
        intent.putExtra("from_key", 200002);
        intent.putExtra("practise_id_key", practiseRecord.getPracticeId());
        intent.putExtra("subject_name_key", Subject.getSubjectName(practiseRecord.getSubject()));
        intent.putExtra("practise_info_key", practiseRecord);
        context.startActivity(intent);
    }


    /**
     * Besides caching the entry and divider, this header wires the introduction row once at
     * construction, since its target never depends on bound data.
     */
    private class HeaderHolder extends RecyclerView.ViewHolder {
        private FrameLayout exampleEnterView;
        private View bottomDivider;

        public HeaderHolder(View itemView) {
            super(itemView);
            exampleEnterView = itemView.findViewById(R.id.example_enter_view);
            bottomDivider = itemView.findViewById(R.id.bottom_divider);
            itemView.findViewById(R.id.teacher_coach_introduction_rl).setOnClickListener(v -> {
                UmengEvent.onEvent(context, "kb_zy_Bsysm");
                context.startActivity(new Intent(context, TeacherCoachIntroductionActivity.class));
            });
        }
    }

    /**
     * Caches the row's five views once per inflated row so each bind only writes text, state and
     * listeners.
     */
    private class NormalHolder extends RecyclerView.ViewHolder {
        private TextView subjectNameTv;
        private TextView createTimeTv;
        private TextView previewTv;
        private TextView endTimeTv;
        private Button startBtn;

        public NormalHolder(View itemView) {
            super(itemView);
            subjectNameTv = itemView.findViewById(R.id.subject_name_tv);
            createTimeTv = itemView.findViewById(R.id.create_time_tv);
            previewTv = itemView.findViewById(R.id.preview_tv);
            endTimeTv = itemView.findViewById(R.id.end_time_tv);
            startBtn = itemView.findViewById(R.id.start_btn);
        }
    }

    /**
     * Shares the title layout with the parent list; my_practice_tv receives the "我的作业" banner
     * text.
     */
    private class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView titleTv;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.my_practice_tv);
        }
    }

}
