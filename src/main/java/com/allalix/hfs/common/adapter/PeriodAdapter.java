/*
 * Binds period entries into the shared check-box rows and labels each with the period name. A
 * click is reported to the listener, which receives the current row and its period; this adapter
 * never changes the selection itself.
 */
package com.allalix.hfs.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.allalix.yxrequest.tikuApi.entity.ExamQuestionBookConfig;

public class PeriodAdapter extends BookConfigSettingBaseAdapter {

    private OnPeriodCheckedListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((SettingItemViewHolder) holder, position);
    }

    public PeriodAdapter(Context context) {
        super(context);
    }

    public void setOnPeriodCheckedListener(OnPeriodCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindItemViewHolder(SettingItemViewHolder holder, int position) {
        // The base call sets the checked state before the label and click handler are filled in.
        super.bindItemViewHolder(holder, position);

        if (items == null || items.size() == 0) {
            return;
        }

        ExamQuestionBookConfig.ExamQuestionBookConfigPeriod item = (ExamQuestionBookConfig.ExamQuestionBookConfigPeriod) items.get(position);
        if (item == null) {
            return;
        }

        holder.getCheckBox().setText(item.getName());

        // Reassigned on every bind, so a recycled row reports the item it now shows; the position
        // is read at click time through getAdapterPosition.
        holder.getCheckBox().setOnClickListener(v -> {
            if (listener != null) {
                listener.onPeriodChecked(holder.getAdapterPosition(), item);
            }
        });
    }

    public interface OnPeriodCheckedListener {
        void onPeriodChecked(int position, ExamQuestionBookConfig.ExamQuestionBookConfigPeriod period);
    }
}
