/*
 * Adapter for the fresh-man task list. The base adapter handles the header, the status buttons and
 * rewards. This class sets a green type icon, the task name and a progress label on each row, and
 * gives the header its background and explanation text.
 */
package com.allalix.hfs.credit.creditTask.adapter;

import android.content.Context;
import android.view.View;

import com.allalix.hfs.credit.R;
import com.allalix.hfs.credit.creditTask.enums.CreditTaskType;
import com.allalix.yxrequest.tasks.entity.CreditTaskItem;

public class CreditFreshManTaskAdapter extends CreditTaskBaseAdapter {

    public CreditFreshManTaskAdapter(Context context) {
        super(context);
    }

    @Override
    protected CreditTaskType getTaskType() {
        return CreditTaskType.FRESH_MAN_TASK;
    }

    @Override
    protected void bindItem(CreditTaskItemViewHolder holder, CreditTaskItem taskItem) {
        holder.getCreditType().setImageResource(R.drawable.task_icon_green);
        holder.getTaskName().setText(taskItem.getTaskName());
        // Uses progress over total when total is positive, so 2 of 5 shows "进度 2/5". Otherwise it
        // falls back to stage counts and hides the label when there are no stages. Every branch
        // sets visibility because a recycled row may have shown or hidden it.
        if (taskItem.getTotal() > 0) {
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
        holder.getExplainLayout().setBackgroundResource(R.drawable.jfrw_bg_fuc_center_android);
        holder.getExplainText().setText(context.getResources().getString(R.string.fresh_man_task_explain));
    }
}
