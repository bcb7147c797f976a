/*
 * Lists weak knowledge points, one row per KnowledgePoint in the inherited items list. Each row
 * shows the point's name, its chance as a rounded-up percentage, and its score divided by its
 * chance. onCreateViewHolder inflates one row layout for every view type, and onBindViewHolder
 * passes each non-null point to the holder's bindPoint.
 */
package com.allalix.hfs.raise.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.raise.R;
import com.allalix.utils.CommonUtils;
import com.allalix.yxrequest.raise.entity.WeakKnowledgePointInfo;

public class WeakKnowledgeListAdapter extends BaseRecyclerAdapter<WeakKnowledgePointInfo.KnowledgePoint, RecyclerView.ViewHolder> {
    public WeakKnowledgeListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(context).inflate(R.layout.layout_weak_knowledge_list_item, parent, false);
        return new KnowledgePointViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base bind runs first, then the holder is cast. A null point skips bindPoint, leaving
        // the row's old text.
        super.onBindViewHolder(holder, position);

        final KnowledgePointViewHolder viewHolder = (KnowledgePointViewHolder) holder;

        final WeakKnowledgePointInfo.KnowledgePoint point = items.get(position);
        if (point == null) {
            return;
        }
        viewHolder.bindPoint(point);
    }

    private static class KnowledgePointViewHolder extends RecyclerView.ViewHolder {
        private TextView nameTv;
        private TextView percentTv;
        private TextView scoreTv;

        KnowledgePointViewHolder(View itemView) {
            super(itemView);

            nameTv = itemView.findViewById(R.id.weak_knowledge_name_tv);
            percentTv = itemView.findViewById(R.id.weak_knowledge_percent_tv);
            scoreTv = itemView.findViewById(R.id.weak_knowledge_score_tv);
        }

        public void bindPoint(WeakKnowledgePointInfo.KnowledgePoint point) {
            nameTv.setText(point.getName());
            // chance is read as a fraction. For example, 0.423 gives 42.3, which Math.ceil raises
            // to 43; after CommonUtils.formatFloat this shows as "43" followed by a literal "%"
            // from the escaped "%%".
            float percent = (float) Math.ceil(point.getChance() * 100);
            percentTv.setText(String.format("%s%%", CommonUtils.formatFloat(percent)));
            // A zero chance shows "0" instead of dividing. Otherwise score over chance is rounded:
            // score 8 with chance 0.4 gives 20.0, shown "20", and 7 with 0.3 gives about 23.33,
            // shown "23".
            if (point.getChance() != 0f) {
                float result = point.getScore() / point.getChance();
                scoreTv.setText(String.valueOf(Math.round(result)));
            } else {
                scoreTv.setText("0");
            }

        }
    }
}
