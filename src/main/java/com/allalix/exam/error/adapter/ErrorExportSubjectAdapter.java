/*
 * Shows wrong-question subjects as checkbox rows with single choice, and reports taps to a
 * listener. setItems builds one false flag per subject, toggleSingleSelection clears the other
 * flags and flips the tapped one, and getSelectedSubject returns the ticked subject or null.
 * Binding only forwards the tap through OnSubjectClickListener. The flags change only when
 * toggleSingleSelection is called, and each redraw sets every checkbox back to its flag.
 */
package com.allalix.exam.error.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.allalix.exam.R;
import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.yxrequest.wrongItems.entity.WrongSubject;

import java.util.ArrayList;
import java.util.List;

public class ErrorExportSubjectAdapter extends BaseRecyclerAdapter<WrongSubject, RecyclerView.ViewHolder> {

    private List<Boolean> checkedStates;
    private OnSubjectClickListener clickListener;

    public ErrorExportSubjectAdapter(Context context) {
        super(context);
    }

    @Override
    public void setItems(List<WrongSubject> items) {
        super.setItems(items);
        if (items != null) {
            int num = items.size();
            checkedStates = new ArrayList<>();
            for (int i = 0; i < num; i++) {
                checkedStates.add(i, false);
            }
        }
    }

    public void toggleSingleSelection(int position) {
        if (checkedStates == null || checkedStates.size() <= position) {
            return;
        }
        // For example, flags [false, true] toggled at 0 become [true, false]; toggling 0 again
        // gives [false, false].
        int num = checkedStates.size();
        for (int i = 0; i < num; i++) {
            if (i != position) {
                checkedStates.set(i, false);
            }
        }
        boolean currentState = checkedStates.get(position);
        checkedStates.set(position, !currentState);
        notifyDataSetChanged();
    }

    public WrongSubject getSelectedSubject() {
        // Returns the first subject whose flag is true, or null when no flag is set.
        int num = checkedStates.size();
        for (int i = 0; i < num; i++) {
            if (checkedStates.get(i)) {
                return getItems().get(i);
            }
        }

        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SimpleModeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_error_subject_simple_mode, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        WrongSubject wrongSubject = items.get(position);
        SimpleModeViewHolder viewHolder = (SimpleModeViewHolder) holder;
        // The subject name is the checkbox's own label, so the whole checkbox is the tap target.
        viewHolder.checkBox.setText(wrongSubject.getSubject());
        if (checkedStates != null && checkedStates.get(position)) {
            viewHolder.checkBox.setChecked(true);
        } else {
            viewHolder.checkBox.setChecked(false);
        }
        // The position is read at click time through getAdapterPosition, because the bound
        // position can be stale once items move. Each bind replaces the listener, so a recycled
        // row reports its current item.
        viewHolder.checkBox.setOnClickListener((view) -> {
            if (clickListener != null) {
                clickListener.onItemClick(view, viewHolder.getAdapterPosition());
            }
        });
    }

    /**
     * An inner class, so only this adapter creates it. It keeps the row's single checkbox found
     * once at inflation.
     */
    private class SimpleModeViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;

        SimpleModeViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.tv_subject_name);
        }
    }

    public void setOnSubjectClickListener(OnSubjectClickListener listener) {
        clickListener = listener;
    }
    /**
     * Receives the tapped checkbox and its adapter position at the moment of the tap.
     */
    public interface OnSubjectClickListener {
        void onItemClick(View v, int position);
    }
}
