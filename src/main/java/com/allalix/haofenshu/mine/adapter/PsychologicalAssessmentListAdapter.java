/*
 * Binds assessment records into list rows that show a state label, the generation time and the
 * title. The record's progress decides the label: 1 sets a fixed text, 2 hides the label, and
 * other values show it without setting its text. The last row hides its divider line.
 */
package com.allalix.haofenshu.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allalix.haofenshu.R;
import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.ui.YxTextView;
import com.allalix.utils.DateUtils;
import com.allalix.yxrequest.psychoScales.entity.PsychologicalAssessment;

import java.util.List;

public class PsychologicalAssessmentListAdapter extends BaseRecyclerAdapter {

    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public PsychologicalAssessmentListAdapter(Context context) {
        super(context);
    }

    public PsychologicalAssessmentListAdapter(Context context, List items) {
        super(context, items);
        // inflateViewHolder inflates rows with this stored context.
        this.context = context;
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_psychologicalassessment, parent, false);
        return new ViewHolder(view);
    }

    public void bindItem(ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        PsychologicalAssessment assessment = (PsychologicalAssessment) getItemAt(position);
        // Only progress 1 sets the label text; the visibility step below still shows it, since
        // only 2 hides the view.
        if(assessment.getProgress() == 1){
            viewHolder.stateView.setText("未测");
        }
        // Both branches set visibility because holders are reused: a label hidden for a progress-2
        // record must show again when the holder is rebound to another record.
        if(assessment.getProgress() == 2){
            viewHolder.stateView.setVisibility(View.GONE);
        } else{
            viewHolder.stateView.setVisibility(View.VISIBLE);
        }
        viewHolder.timeView.setText(DateUtils.formatDate(assessment.getGenTime()));
        viewHolder.titleView.setText(assessment.getTitle());
        // With 5 items, position 4 is the last and loses its divider, so no line is drawn under
        // the final row; the else branch restores the divider on recycled holders.
        if (position == getItemCount() - 1) {
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up the row's three text views and divider once, so binding does not search the layout
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private YxTextView stateView;
        private YxTextView timeView;
        private YxTextView titleView;
        private View divider;

        public ViewHolder(View itemView) {
            super(itemView);
            stateView = (YxTextView) itemView.findViewById(R.id.tv_pa_state);
            timeView = (YxTextView) itemView.findViewById(R.id.tv_pa_time);
            titleView = (YxTextView) itemView.findViewById(R.id.tv_pa_title);
            divider = itemView.findViewById(R.id.line2);
        }
    }
}
