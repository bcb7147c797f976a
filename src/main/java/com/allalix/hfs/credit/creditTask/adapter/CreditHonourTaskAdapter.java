/*
 * Adapter for the honour task list. Each row's name starts with an inline icon span, and its
 * progress label is always hidden. Rewards, status buttons and the header's close behavior come
 * from the base adapter.
 */
package com.allalix.hfs.credit.creditTask.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;

import com.allalix.hfs.credit.R;
import com.allalix.hfs.credit.creditTask.enums.CreditTaskType;
import com.allalix.ui.VerticalImageSpan;
import com.allalix.yxrequest.tasks.entity.CreditTaskItem;

public class CreditHonourTaskAdapter extends CreditTaskBaseAdapter {
    public CreditHonourTaskAdapter(Context context) {
        super(context);
    }

    @Override
    protected CreditTaskType getTaskType() {
        return CreditTaskType.HONOUR_TASK;
    }

    @Override
    protected void bindItem(CreditTaskItemViewHolder holder, CreditTaskItem taskItem) {
        // the first character is a placeholder replaced by the icon span
        SpannableString imgSpan = new SpannableString("图 " + taskItem.getTaskName());
        VerticalImageSpan span = new VerticalImageSpan(context,R.drawable.jfrw_icon_week);
        // The span covers only index 0, the placeholder character, so the space and the name stay
        // plain text. The exclusive flags keep text inserted at either edge outside the span.
        imgSpan.setSpan(span,0,1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.getTaskName().setText(imgSpan);
        // Set on every bind, so the label stays hidden whatever the layout's default visibility
        // is.
        holder.getProgress().setVisibility(View.GONE);
    }

    @Override
    protected void bindHeader(HeaderHolder holder) {
        holder.getExplainLayout().setBackgroundResource(R.drawable.jfrw_bg_fuc_center_android);
        // Gives the header the same background drawable as the fresh-man header, with its own
        // explanation string.
        holder.getExplainText().setText(context.getResources().getString(R.string.honour_task_explain));
    }
}
