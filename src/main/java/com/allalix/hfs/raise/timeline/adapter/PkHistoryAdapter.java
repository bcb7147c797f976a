/*
 * Lists past PK sessions, each row showing the organizer and start time. onCreateViewHolder and
 * onBindViewHolder hand off to inflateViewHolder and bindItem. Tapping a row logs an analytics
 * event and opens PkDetailActivity for that session.
 */
package com.allalix.hfs.raise.timeline.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.timeline.activity.PkDetailActivity;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.utils.DateUtils;
import com.allalix.yxrequest.raise.entity.pk.PkList;

public class PkHistoryAdapter extends BaseRecyclerAdapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public PkHistoryAdapter(Context context) {
        super(context);
    }


    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_fragment_pk_history, parent, false));
    }


    public void bindItem(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final PkList.DetailsBean item = (PkList.DetailsBean) getItemAt(position);
        holder.nameView.setText(item.getOrganizer());
        holder.timeView.setText(DateUtils.formatDateTime(item.getStartTime()));
        // The lambda captures the item bound at this moment, and rebinding the row replaces the
        // listener, so a click always opens the row's current session.
        holder.detailLayout.setOnClickListener(v -> openDetail(item));
    }

    private void openDetail(PkList.DetailsBean item) {
        UmengEvent.onEvent(context, "kb_lxpk_Bxq");
        Intent intent = new Intent(context, PkDetailActivity.class);
        // Only the session id is passed, under the "practicePkId" extra.
        intent.putExtra("practicePkId", item.getId());
        // Starting an activity from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK
        // on the intent.
        context.startActivity(intent);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView timeView;
        private LinearLayout detailLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.pk_name_tv);
            timeView = itemView.findViewById(R.id.pk_time_tv);
            detailLayout = itemView.findViewById(R.id.to_detail_ll);
        }
    }
}
