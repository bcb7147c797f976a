/*
 * Adapter for the weekly task list. On top of the base adapter's shared row and header handling,
 * it sets a weekly type icon, the task name and a progress label, and gives the header its own
 * background and explanation text.
 */
package com.allalix.hfs.credit.creditTask.adapter;

import android.content.Context;
import android.view.View;

import com.allalix.hfs.credit.R;
import com.allalix.hfs.credit.creditTask.enums.CreditTaskType;
import com.allalix.yxrequest.tasks.entity.CreditTaskItem;

public class CreditWeekTaskAdapter extends CreditTaskBaseAdapter {

    public CreditWeekTaskAdapter(Context context) {
        super(context);
    }

    @Override
    protected CreditTaskType getTaskType() {
        return CreditTaskType.WEEK_TASK;
    }

    @Override
    protected void bindItem(CreditTaskItemViewHolder holder, CreditTaskItem taskItem) {
        holder.getCreditType().setImageResource(R.drawable.task_icon_weekly);
        holder.getTaskName().setText(taskItem.getTaskName());
        // Uses the same choice as fresh-man tasks: total 4 with progress 1 shows "进度 1/4". With no
        // total it uses done and total stage counts, such as 2/3, or hides the label when the
        // stage count is 0.
        if (taskItem.getTotal() > 0){
            holder.getProgress().setVisibility(View.VISIBLE);
            holder.getProgress().setText("进度 " + taskItem.getProgress() + "/" + taskItem.getTotal());
        } else if (taskItem.getTaskStageCount() == 0) {
            holder.getProgress().setVisibility(View.GONE);
        } else {
            holder.getProgress().setVisibility(View.VISIBLE);
            holder.getProgress().setText("进度 " + taskItem.getDoneStageCount() + "/" + taskItem.getTaskStageCount());
        }
    }

    @Override
    protected void bindHeader(HeaderHolder holder) {
        // Uses a different background drawable from the fresh-man and honour headers.
        holder.getExplainLayout().setBackgroundResource(R.drawable.jfrw_bg_fuc_left_android);
        holder.getExplainText().setText(context.getResources().getString(R.string.week_task_explain));
    }

}
