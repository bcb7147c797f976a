/*
 * Shows a list of names, each with a check box, where selectedPosition decides what is checked:
 * one row, none at -1, or all at -2. Tapping a row selects just that row, and any change redraws
 * the whole list. getSelectedItem returns the name at the selection, or null for either special
 * value.
 */
package com.allalix.user.recharge.fudaolessonpackages.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.user.R;

public class FudaoSelectAdapter extends BaseRecyclerAdapter {
    /**
     * Starts at -1, so nothing is checked at first.
     */
    private int selectedPosition = -1;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindView((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public FudaoSelectAdapter(Context context) {
        super(context);
    }

    public String getSelectedItem() {
        // Returns null for "none" (-1) and "all" (-2), which have no single item.
        if (selectedPosition < 0) {
            return null;
        }
        // Items are cast to String, so the list must hold only strings.
        return (String) items.get(selectedPosition);
    }

    public void setSelectedPosition(int selectedPosition) {
        if (this.selectedPosition == selectedPosition) {
            return;
        }
        this.selectedPosition = selectedPosition;
        // A full refresh is needed because -1 and -2 change the check state of every row.
        notifyDataSetChanged();
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_region, parent, false);
        return new ViewHolder(view);
    }

    public void bindView(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Set on every bind because holders are reused.
        holder.checkBox.setEnabled(true);
        String name = (String) items.get(position);
        holder.nameView.setText(name);
        // -2 checks every item, -1 checks none
        if (selectedPosition == -2) {
            holder.checkBox.setChecked(true);
        } else if (selectedPosition == -1) {
            holder.checkBox.setChecked(false);
        } else {
            holder.checkBox.setChecked(selectedPosition == position);
        }
        // The position is read at click time, so it stays correct if rows moved after binding.
        // Tapping a row while all are checked (-2) leaves only that row checked, and tapping the
        // row that is already selected keeps it selected.
        holder.itemView.setOnClickListener(view -> setSelectedPosition(holder.getAdapterPosition()));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.region_name);
            checkBox = (CheckBox) itemView.findViewById(R.id.region_check);
        }
    }
}
