/*
 * Lists the user's own PK results as report rows: knowledge name in bold, start time, total
 * question count and the user's right count. A button on each row opens
 * TeacherCoachReportActivity. Unlike the other adapters, the ViewHolder does the binding in
 * bindData. It keeps the bound bean, and its click handler reads that bean.
 */
package com.allalix.hfs.raise.timeline.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.timeline.activity.TeacherCoachReportActivity;
import com.allalix.ui.YxTextView;
import com.allalix.utils.DateUtils;
import com.allalix.yxrequest.raise.entity.pk.PkList;

public class PkReportAdapter extends BaseRecyclerAdapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public PkReportAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_synclearn_practice_record_item, parent, false);
        return new ViewHolder(view, context);
    }

    public void bindItem(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Reads the backing list directly, so the item at this position must be a
        // PkList.DetailsBean or the cast throws.
        holder.bindData((PkList.DetailsBean) items.get(position));
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private YxTextView subjectView;

        private YxTextView createTimeView;

        private Button startButton;

        private YxTextView totalCountView;

        private YxTextView rightCountView;

        /**
         * The bean bound most recently; the start button reads it when clicked.
         */
        PkList.DetailsBean detailsBean;

        private Context context;

        public ViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            subjectView = itemView.findViewById(R.id.subject_name_tv);
            createTimeView = itemView.findViewById(R.id.create_time_tv);
            startButton = itemView.findViewById(R.id.start_btn);
            totalCountView = itemView.findViewById(R.id.total_count_tv);
            rightCountView = itemView.findViewById(R.id.right_count_tv);
        }

        private void bindData(PkList.DetailsBean detailsBean) {
            this.detailsBean = detailsBean;
            subjectView.setText(this.detailsBean.getKnowledgeName());
            // Sets the bold flag on the view's own paint, so it lasts across rebinds.
            subjectView.getPaint().setFakeBoldText(true);
            createTimeView.setText(String.format("答题时间%s", DateUtils.formatDateTime(this.detailsBean.getStartTime())));
            // A question count of 10 shows "共10题".
            totalCountView.setText(String.format("共%d题", this.detailsBean.getQuestionNum()));
            // getMyself() must not return null here, or binding throws.
            rightCountView.setText(String.format("答对%d题", this.detailsBean.getMyself().getRightNum()));
            // The lambda reads this.detailsBean when clicked, so it uses whatever bean was bound
            // last, not the one bound when the listener was set.
            startButton.setOnClickListener(x -> {
                startReport(this.detailsBean);
            });

        }

        void startReport(PkList.DetailsBean bean) {
            Intent it = new Intent(context, TeacherCoachReportActivity.class);
            it.putExtra("report_from_key", 100005);
            it.putExtra("practise_id_key", bean.getId());
            // The knowledge name is sent both as the subject name and as the knowledge name.
            it.putExtra("subject_name_key", bean.getKnowledgeName());
            it.putExtra("knowledge_name_key", bean.getKnowledgeName());
            // Passes the user's own join time, not the session start time shown in the row.
            it.putExtra("knowledge_pk_tiem", bean.getMyself().getJoinTime());
            context.startActivity(it);
        }
    }
}
