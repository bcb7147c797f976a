/*
 * Lists knowledge-point practice records, one card each, showing the knowledge name, practice time
 * and total and correct counts. The card's button logs an analytics event and opens the coach
 * report screen for that record's practice id. Every row uses the same layout and holder, and the
 * holder keeps the bound record so the click handler reads the current one.
 */
package com.allalix.hfs.raise.practice.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.activity.TeacherCoachReportActivity;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.ui.YxTextView;
import com.allalix.utils.DateUtils;
import com.allalix.yxrequest.enums.Subject;
import com.allalix.yxrequest.raise.entity.PractiseRecord;

public class SyncLearnPracticeHistorySubjectAdapter extends BaseRecyclerAdapter<PractiseRecord, RecyclerView.ViewHolder> {

    private Context context;

    public SyncLearnPracticeHistorySubjectAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Only one layout exists, so viewType is ignored.
        View view = LayoutInflater.from(context).inflate(
                R.layout.layout_synclearn_practice_record_item, parent, false);
        return new PracticeNormalViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Records come from the items list inherited from the base adapter, indexed directly by
        // position.
        PractiseRecord rec = items.get(position);
        ((PracticeNormalViewHolder) holder).bindRecord(rec);
    }

    private static class PracticeNormalViewHolder extends RecyclerView.ViewHolder {
        private PractiseRecord record;
        private YxTextView subjectNameView;
        private YxTextView createTimeView;
        private Button startButton;
        private YxTextView totalCountView, rightCountView;
        private Context context;

        PracticeNormalViewHolder(View view, Context context) {
            super(view);
            this.context = context;
            subjectNameView = view.findViewById(R.id.subject_name_tv);
            createTimeView = view.findViewById(R.id.create_time_tv);
            startButton = view.findViewById(R.id.start_btn);
            totalCountView = view.findViewById(R.id.total_count_tv);
            rightCountView = view.findViewById(R.id.right_count_tv);
        }

        private void bindRecord(PractiseRecord rec) {
            // The record is stored because openReport reads it at click time, and a rebind to
            // another record updates it.
            this.record = rec;
            subjectNameView.setText(rec.getKnowledgeName());
            // Bold is applied through the paint's fake-bold flag rather than a typeface.
            subjectNameView.getPaint().setFakeBoldText(true);
            createTimeView.setText(String.format("练习时间%s", DateUtils.formatTime(rec.getTime())));
            // Counts are formatted with %d, so with 12 total and 9 correct the two labels show 12
            // and 9 inside their fixed surrounding text.
            totalCountView.setText(String.format("共%d题", rec.getTotalCount()));
            rightCountView.setText(String.format("答对%d题", rec.getRightCount()));
            startButton.setOnClickListener(v -> openReport());
        }

        void openReport() {
            UmengEvent.onEvent(context, "kb_znlxjl_Bckbg");
            Intent intent = new Intent(context, TeacherCoachReportActivity.class);
            // The report screen receives a fixed source code, the practice id, the subject's
            // display name and the knowledge name.
            intent.putExtra("report_from_key", 100003);
            intent.putExtra("practise_id_key", record.getPracticeId());
            intent.putExtra("subject_name_key", Subject.getSubjectName(record.getSubject()));
            intent.putExtra("knowledge_name_key", record.getKnowledgeName());
            context.startActivity(intent);
        }
    }
}
