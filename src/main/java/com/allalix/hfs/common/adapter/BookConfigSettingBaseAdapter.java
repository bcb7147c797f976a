/*
 * Shows a list of items as check boxes in a RecyclerView and keeps one selection flag per item, so
 * at most one row is checked at a time. setItems stores the list and resets every flag to false,
 * setSelectedPosition turns on one flag and clears the rest, and binding copies a row's flag onto
 * its check box. Subclasses override bindItemViewHolder to add the label and click handling,
 * calling the base binding first so the checked state is applied.
 */
package com.allalix.hfs.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.allalix.hfs.knowledge.R;

import java.util.ArrayList;
import java.util.List;

public class BookConfigSettingBaseAdapter<T> extends RecyclerView.Adapter {

    protected List<T> items;
    /**
     * One flag per item, matched to items by index; stays null until a non-empty list is set.
     */
    List<Boolean> selectedStates;
    Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((SettingItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public BookConfigSettingBaseAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<T> items) {
        this.items = items;
        // With a null or empty list the flags are not rebuilt and keep their earlier values, while
        // getItemCount reports 0.
        if (this.items != null && this.items.size() > 0) {
            selectedStates = new ArrayList<>();
            for (int i=0;i<this.items.size();i++) {
                selectedStates.add(false);
            }
        }
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        // A negative position passes this bound check and the loop then clears every flag, so -1
        // leaves nothing selected; a position at or past the size changes nothing and skips the
        // redraw.
        if (selectedStates != null && selectedStates.size()>0 && selectedStates.size() > position) {
            for (int i=0;i<selectedStates.size();i++) {
                if (i != position) {
                    selectedStates.set(i, false);
                } else {
                    selectedStates.set(position, true);
                }
            }
            notifyDataSetChanged();
        }
    }

    public boolean isSelectedPosition(int position) {
        if (selectedStates != null && selectedStates.size()>0 && selectedStates.size() > position) {
            return selectedStates.get(position);
        }
        return false;
    }

    public SettingItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new SettingItemViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_exam_question_setting_item, parent, false));
    }

    public void bindItemViewHolder(SettingItemViewHolder holder, int position) {
        // Rows are only checked or unchecked when flags exist; with no flags a recycled check box
        // keeps its previous state.
        if (selectedStates != null && selectedStates.size() > 0) {
            if (selectedStates.get(position)) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items == null || items.size() == 0 ? 0 : items.size();
    }
    
    public static class SettingItemViewHolder extends RecyclerView.ViewHolder {

        private CheckBox checkBox;

        public CheckBox getCheckBox() {
            return checkBox;
        }

        public SettingItemViewHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.checkbox);
        }
    }
}
