/*
 * Lists ComparedRecord.RecordBean entries, each with a name, a date and a button. The button
 * passes that row's record to the ToPkListener set on the adapter.
 */
package com.allalix.exam.scorepk.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allalix.exam.R;
import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.utils.DateUtils;
import com.allalix.yxrequest.exam.entity.ComparedRecord;

public class PkMeRecordAdapter extends BaseRecyclerAdapter {

    /**
     * Receives the record whose button was pressed.
     */
    public interface ToPkListener {
        void onPkSelected(ComparedRecord.RecordBean recordBean);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    /**
     * Called without a null check, so it must be set before any row's button can be clicked.
     */
    private ToPkListener mListener;

    public ToPkListener getListener() {
        return mListener;
    }

    public void setListener(ToPkListener listener) {
        mListener = listener;
    }

    public PkMeRecordAdapter(Context context) {
        super(context);
    }

    public ViewHolder buildViewHolder(ViewGroup itemView, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pkme_record_list, itemView, false));
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ComparedRecord.RecordBean recordBean = ((ComparedRecord.RecordBean) getItemAt(position));
        holder.pkNameTv.setText(recordBean.getName());
        // Record time formatted as year-month-day through DateUtils.
        holder.pkTimeTv.setText(DateUtils.formatTime(recordBean.getTime(), "yyyy-MM-dd"));
        holder.toPkButton.setOnClickListener(v -> {
            // Passes the record captured at bind time, so a rebound holder reports the record it
            // shows now.
            mListener.onPkSelected(recordBean);
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView pkNameTv;
        private TextView pkTimeTv;
        private TextView toPkButton;

        public ViewHolder(View view) {
            super(view);
            pkNameTv = (TextView) view.findViewById(R.id.pkNameTv);
            pkTimeTv = (TextView) view.findViewById(R.id.pkTimeTv);
            toPkButton = (TextView) view.findViewById(R.id.toPkBtn);
        }

    }


}
