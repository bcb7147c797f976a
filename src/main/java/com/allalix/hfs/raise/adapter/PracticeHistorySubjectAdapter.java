/*
 * Shows one row per practice record with its subject, creation time and a status area whose look
 * depends on whether the record is submitted and, if not, whether its deadline has passed.
 * onCreateViewHolder inflates a row and hands the adapter's context to the holder;
 * onBindViewHolder passes the record at that position to bindRecord, which stores it and sets
 * every view. The click handlers call openReport or openPreview, which read the holder's stored
 * record at click time rather than a captured copy. A recycled row therefore always opens the
 * record it currently shows.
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

import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.activity.TeacherCoachPreviewParentActivity;
import com.allalix.hfs.raise.activity.TeacherCoachReportActivity;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.ui.YxTextView;
import com.allalix.utils.DateUtils;
import com.allalix.yxrequest.enums.Subject;
import com.allalix.yxrequest.raise.entity.PractiseRecord;

public class PracticeHistorySubjectAdapter extends BaseRecyclerAdapter<PractiseRecord, RecyclerView.ViewHolder> {
    /**
     * Kept separately from the base class so each holder can inflate layouts, load resources and
     * start activities with it.
     */
    private Context adapterContext;

    public PracticeHistorySubjectAdapter(Context context) {
        super(context);
        adapterContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(adapterContext).inflate(R.layout.layout_intelligent_practice_record_item, parent, false);
        return new PracticeNormalViewHolder(view,adapterContext);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Skips binding when the list is empty or null, so a row shown before data arrives keeps
        // whatever text it already had.
        if(items!=null&&items.size()>0){
            PractiseRecord record=items.get(position);
            ((PracticeNormalViewHolder)holder).bindRecord(record);
        }
    }
    /**
     * Holds one row's views plus the last bound record; the record is null until bindRecord runs,
     * and both open methods depend on it being set.
     */
    private static class PracticeNormalViewHolder extends RecyclerView.ViewHolder {
        private YxTextView subjectNameTv;
        private YxTextView createTimeTv;
        private YxTextView previewTv;
        private Button startBtn;
        private YxTextView endTimeTv;
        private Context context;

        private PractiseRecord record;
        PracticeNormalViewHolder(View itemView,Context context) {
            super(itemView);
            this.context=context;
            subjectNameTv= (YxTextView) itemView.findViewById(R.id.subject_name_tv);
            createTimeTv= (YxTextView) itemView.findViewById(R.id.create_time_tv);
            startBtn= (Button) itemView.findViewById(R.id.start_btn);
            previewTv= (YxTextView) itemView.findViewById(R.id.preview_tv);
            endTimeTv= (YxTextView) itemView.findViewById(R.id.end_time_tv);
        }

        /**
         * Finished records (submit status 1) get a report button and no preview; anything else
         * gets a disabled button, a preview link and a deadline line.
         */
        private void bindRecord(PractiseRecord record){
            this.record=record;
            subjectNameTv.setText(Subject.getSubjectName(record.getSubject()));
            createTimeTv.setText(String.format("生成时间%s",DateUtils.formatDate(record.getTime())));
            if(record.getSubmitStatus()==1){
                //已完成
                //隐藏预览
                previewTv.setVisibility(View.INVISIBLE);
                endTimeTv.setTextColor(context.getResources().getColor(R.color.r07));
                endTimeTv.setText("已完成");
                Drawable doingIcon=context.getResources().getDrawable(R.drawable.practice_finished_icon);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first; without this the icon would have empty bounds and not
                // appear.
                doingIcon.setBounds(0,0,doingIcon.getMinimumWidth(),doingIcon.getMinimumHeight());
                endTimeTv.setCompoundDrawables(doingIcon,null,null,null);
                startBtn.setText("查看报告");
                startBtn.setBackgroundResource(R.drawable.bg_teacher_coach_start_btn);
                // Must be restored here because an unfinished binding on this recycled holder may
                // have turned clickability off.
                startBtn.setClickable(true);
                startBtn.setOnClickListener(view -> openReport());
            }else{
                endTimeTv.setText(DateUtils.formatDate(record.getDeadline()));
                //未完成
                //不可点击
                startBtn.setText("等待报告");
                startBtn.setBackgroundResource(R.drawable.bg_teacher_coach_start_btn_no_click);
                // A listener from an earlier finished binding can still be attached to this
                // recycled button; turning clickability off is what stops taps from opening the
                // report.
                startBtn.setClickable(false);
                //预览按钮可以点击
                previewTv.setVisibility(View.VISIBLE);
                previewTv.setOnClickListener(view -> openPreview());
                // The deadline is compared with the current epoch millisecond time, so a deadline
                // exactly equal to now already counts as expired.
                if(System.currentTimeMillis()<record.getDeadline()){
                    //未过期 进行中
                    endTimeTv.setTextColor(context.getResources().getColor(R.color.r07));
                    Drawable doingIcon=context.getResources().getDrawable(R.drawable.practice_doing_icon);
                    doingIcon.setBounds(0,0,doingIcon.getMinimumWidth(),doingIcon.getMinimumHeight());
                    endTimeTv.setCompoundDrawables(doingIcon,null,null,null);
                }else{
                    //已过期
                    endTimeTv.setTextColor(context.getResources().getColor(R.color.r01));
                    Drawable doingIcon=context.getResources().getDrawable(R.drawable.practice_out_of_date_icon);
                    doingIcon.setBounds(0,0,doingIcon.getMinimumWidth(),doingIcon.getMinimumHeight());
                    endTimeTv.setCompoundDrawables(doingIcon,null,null,null);
                }
                // This is the text the unfinished row ends up showing: a label followed by the
                // formatted deadline.
                endTimeTv.setText(String.format("计划完成时间:%s",DateUtils.formatDate(record.getDeadline())));
            }


        }
        /**
         * Logs an analytics event, then opens the report screen with a source code, the practice
         * id and the subject's display name.
         */
        void openReport(){
            UmengEvent.onEvent(context,"kb_znlxjl_Bckbg");
            Intent intent = new Intent(context, TeacherCoachReportActivity.class);
            intent.putExtra("report_from_key", 100002);
            intent.putExtra("practise_id_key", record.getPracticeId());
            intent.putExtra("subject_name_key", Subject.getSubjectName(record.getSubject()));
            context.startActivity(intent);
        }
        /**
         * Besides the id and subject name, the full record object is passed as an extra, so the
         * preview screen can use its fields without looking them up again.
         */
        void openPreview(){
            Intent intent = new Intent(context, TeacherCoachPreviewParentActivity.class);
            intent.putExtra("from_key", 200001);
            intent.putExtra("practise_id_key", record.getPracticeId());
            intent.putExtra("subject_name_key", Subject.getSubjectName(record.getSubject()));
            intent.putExtra("practise_info_key", record);
            context.startActivity(intent);

        }
    }
}
