/*
 * Renders a parent's view of a child's homework as a RecyclerView with a header, a banner titled
 * "孩子的作业" and one row per PractiseRecord from the inherited records list. It fills in the create
 * and bind hooks of TeacherCoachHomeworkBaseAdapter. That class also supplies context,
 * hasCorrectedRecord, openReport and showPayExplanation. Each row shows the teacher and subject,
 * the assigned time, and a status chosen first by pay status and then by submit and correct
 * status. The row's button and preview link start the report or preview activity, passing the
 * record's practice id and subject name as extras.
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
import com.allalix.hfs.raise.activity.TeacherCoachPreviewParentActivity;
import com.allalix.hfs.raise.activity.TeacherCoachReportActivity;
import com.allalix.utils.DateUtils;
import com.allalix.yxrequest.enums.Subject;
import com.allalix.yxrequest.raise.entity.PractiseRecord;

public class TeacherCoachHomeworkParentAdapter extends TeacherCoachHomeworkBaseAdapter {

    public TeacherCoachHomeworkParentAdapter(Context context) {
        super(context);
    }

    /**
     * Each create hook inflates its own layout without attaching it, because RecyclerView attaches
     * item views itself. Passing parent still lets the root view's layout params be resolved.
     */
    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return new HeaderHolder(
                LayoutInflater.from(context).inflate(R.layout.layout_teacher_coach_parent_header, parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        return new NormalHolder(
                LayoutInflater.from(context).inflate(R.layout.layout_teacher_coach_parent_normal, parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder createBannerViewHolder(ViewGroup parent) {
        return new TitleViewHolder(
                LayoutInflater.from(context).inflate(R.layout.layout_teacher_coach_title, parent, false));
    }

    /**
     * The banner text is fixed. The cast means the holder must come from createBannerViewHolder,
     * or a ClassCastException is thrown.
     */
    @Override
    protected void bindBannerViewHolder(RecyclerView.ViewHolder holder) {
        ((TitleViewHolder) holder).titleTv.setText("孩子的作业");
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        final NormalHolder hold = (NormalHolder) holder;
        // position is used directly as an index into records, so the caller must pass a record
        // index rather than an adapter position that still counts the header and banner rows.
        final PractiseRecord practiseRecord = records.get(position);
        // The label joins the teacher name, "老师 " and the display name that Subject.getSubjectName
        // returns for the record's subject code.
        hold.subjectNameTv.setText(practiseRecord.getTeacherName() + "老师 " + Subject.getSubjectName(practiseRecord.getSubject()));
        hold.createTimeTv.setText("布置时间" + DateUtils.formatTime(practiseRecord.getTime()));
        // The listener captures this row's record and is replaced on every bind, so a recycled
        // holder opens the preview for its current record.
        hold.previewTv.setOnClickListener(v -> {
            openPreview(practiseRecord);
        });
        // Status is bound last because it decides previewTv visibility and the button state for
        // this record.
        bindPractiseStatus(hold, practiseRecord);
    }

    @Override
    protected void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HeaderHolder hold = (HeaderHolder) holder;
        // The divider under the header shows only when records is null or empty, that is, when no
        // rows follow the header.
        hold.bottomDivider.setVisibility(records == null || records.size() == 0 ? View.VISIBLE : View.GONE);

        // The example entry is hidden once the inherited hasCorrectedRecord reports true. Its
        // click listener is set in both cases and calls the inherited openReport.
        if (hasCorrectedRecord()) {
            hold.exampleEnterView.setVisibility(View.GONE);
        } else {
            hold.exampleEnterView.setVisibility(View.VISIBLE);
        }
        hold.exampleEnterView.setOnClickListener(v -> {
            openReport();
        });
    }

    /**
     * Picks one of four row states. Pay status 1 or 3 leads to a report button if the record is
     * submitted and corrected, a waiting button if it is submitted but uncorrected, and a
     * practising line if it is not submitted. Pay status 2 leads to a pay button. Any other pay
     * status writes nothing, so the holder keeps whatever its previous bind set.
     */
    private void bindPractiseStatus(NormalHolder holder, PractiseRecord practiseRecord) {
        final int payStatus = practiseRecord.getPayStatus();
        // pay status 1 or 3 gives access to the homework, 2 asks for payment
        if (payStatus == 1 || payStatus == 3) {
            // A report is reachable only when both submit status and correct status equal 1. Any
            // other submit value falls to the practising branch.
            if (practiseRecord.getSubmitStatus() == 1) {
                if (practiseRecord.getCorrectStatus() == 1) {
                    holder.startBtn.setText("查看报告");
                    holder.startBtn.setBackgroundResource(R.drawable.bg_teacher_coach_start_btn);
                    holder.startBtn.setClickable(true);
                    holder.startBtn.setOnClickListener(v -> {
                        // The report screen receives the fixed value 100001 under report_from_key,
                        // plus the practice id and subject name. This is all the data handed to
                        // TeacherCoachReportActivity.
                        Intent intent = new Intent(context, TeacherCoachReportActivity.class);
                        intent.putExtra("report_from_key", 100001);
                        intent.putExtra("practise_id_key", practiseRecord.getPracticeId());
                        intent.putExtra("subject_name_key", Subject.getSubjectName(practiseRecord.getSubject()));
                        context.startActivity(intent);
                    });

                    holder.endTimeTv.setTextColor(context.getResources().getColor(R.color.r07));
                    holder.endTimeTv.setText("已完成");
                    Drawable drawable = context.getResources().getDrawable(R.drawable.practice_finished_icon);
                    // setCompoundDrawables draws a drawable only within its bounds. The bounds are
                    // therefore set to the drawable's minimum size first; with empty bounds the
                    // icon would not appear.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.endTimeTv.setCompoundDrawables(drawable, null, null, null);

                    // The preview link is hidden only in this state. The other branches set it
                    // back to visible, which matters because holders are recycled between records.
                    holder.previewTv.setVisibility(View.GONE);
                } else {
                    holder.startBtn.setText("等待报告");
                    // setClickable(false) together with the disabled background keeps taps from
                    // reaching a report listener that a recycled holder may still carry from an
                    // earlier bind.
                    holder.startBtn.setBackgroundResource(R.drawable.bg_teacher_coach_start_btn_no_click);
                    holder.startBtn.setClickable(false);

                    holder.previewTv.setVisibility(View.VISIBLE);

                    holder.endTimeTv.setTextColor(context.getResources().getColor(R.color.r07));
                    holder.endTimeTv.setText("等待老师批改");
                    Drawable drawable = context.getResources().getDrawable(R.drawable.practice_waiting_icon);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.endTimeTv.setCompoundDrawables(drawable, null, null, null);
                }
            } else {
                // If the record is not yet submitted, the parent sees the same disabled "等待报告"
                // button as while correction is pending. Only the status text "正在练习" and the doing
                // icon differ.
                holder.startBtn.setText("等待报告");
                holder.startBtn.setBackgroundResource(R.drawable.bg_teacher_coach_start_btn_no_click);
                holder.startBtn.setClickable(false);

                holder.previewTv.setVisibility(View.VISIBLE);

                holder.endTimeTv.setTextColor(context.getResources().getColor(R.color.r07));
                Drawable drawable = context.getResources().getDrawable(R.drawable.practice_doing_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.endTimeTv.setCompoundDrawables(drawable, null, null, null);
                holder.endTimeTv.setText("正在练习");
            }
        } else if (payStatus == 2) {
            // Pay status 2 turns the button into "付费开通", wired to the inherited
            // showPayExplanation, and the status line reads "试用次数用尽".
            holder.startBtn.setText("付费开通");
            holder.startBtn.setBackgroundResource(R.drawable.bg_teacher_coach_start_btn);
            holder.startBtn.setClickable(true);
            holder.startBtn.setOnClickListener(v -> {
                showPayExplanation();
            });
            holder.endTimeTv.setText("试用次数用尽");
            holder.endTimeTv.setTextColor(context.getResources().getColor(R.color.r07));
            Drawable drawable = context.getResources().getDrawable(R.drawable.practice_no_try_left);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.endTimeTv.setCompoundDrawables(drawable, null, null, null);

            holder.previewTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The whole record goes under practise_info_key as well as its id and subject name. The
     * putExtra overload used therefore requires PractiseRecord to be Serializable or Parcelable.
     * from_key carries the fixed value 200002.
     */
    private void openPreview(PractiseRecord practiseRecord) {
        Intent intent = new Intent(context, TeacherCoachPreviewParentActivity.class);
        intent.putExtra("from_key", 200002);
        intent.putExtra("practise_id_key", practiseRecord.getPracticeId());
        intent.putExtra("subject_name_key", Subject.getSubjectName(practiseRecord.getSubject()));
        intent.putExtra("practise_info_key", practiseRecord);
        context.startActivity(intent);
    }


    /**
     * Caches the example entry and the divider once per inflated header. Binding only changes
     * their visibility and the entry's listener.
     */
    private class HeaderHolder extends RecyclerView.ViewHolder {
        private FrameLayout exampleEnterView;
        private View bottomDivider;

        public HeaderHolder(View itemView) {
            super(itemView);
            exampleEnterView = itemView.findViewById(R.id.example_enter_view);
            bottomDivider = itemView.findViewById(R.id.bottom_divider);
        }
    }

    /**
     * Looks up the five views the binds write to once per inflated row, so findViewById does not
     * run on every bind.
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
     * Reads my_practice_tv from the shared title layout; bindBannerViewHolder writes the banner
     * text into it.
     */
    private class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView titleTv;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.my_practice_tv);
        }
    }
}
