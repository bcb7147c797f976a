/*
 * Shows RegionInfo entries, each with a check box, and keeps one selected position. The
 * constructor turns a code into that position. Binding checks only the row at that position, and
 * setSelectedIndex changes it and redraws all rows. Rows have no click handling here, so selection
 * changes come only from callers.
 */
package com.allalix.university.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.university.R;
import com.allalix.university.entity.RegionInfo;

import java.util.ArrayList;

public class UniversityTypeAdapter extends BaseRecyclerAdapter<RegionInfo, RecyclerView.ViewHolder> {

    /**
     * -1 means nothing is selected. It is also what indexOfCode returns when no entry matches.
     */
    private int selectedIndex = -1;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public UniversityTypeAdapter(Context context, ArrayList<RegionInfo> items, String selectedCode) {
        super(context);
        this.items = items;
        // indexOfCode reads items directly, so the list must be assigned before this call.
        selectedIndex = indexOfCode(selectedCode);
    }

    /**
     * Linear search that returns the first match. A null code matches the first null entry; any
     * other code matches the first entry whose getCode equals it. For example, code "B" among
     * entries coded "A", "B", "B" gives 1. Returns -1 when nothing matches, including on an empty
     * list.
     */
    private int indexOfCode(String code) {
        if (code == null) {
            for (int i = 0; i < getItemCount(); i++) {
                RegionInfo info = items.get(i);
                if (info == null) {
                    return i;
                }
            }
            return -1;
        } else {
            for (int i = 0; i < getItemCount(); i++) {
                RegionInfo info = items.get(i);
                if (code.equals(info.getCode())) {
                    return i;
                }
            }
            return -1;
        }
    }

    /**
     * Returns false without a redraw when the index is unchanged. Otherwise every row is rebound
     * so that the old checked row is cleared.
     */
    public boolean setSelectedIndex(int index) {
        if (this.selectedIndex == index) {
            return false;
        }
        this.selectedIndex = index;
        notifyDataSetChanged();
        return true;
    }

    /**
     * Looks up the item at the stored index through getItemAt, so the result follows the list as
     * it is now rather than the code given at construction.
     */
    public RegionInfo getSelectedRegion() {
        return getItemAt(selectedIndex);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_region, parent,
                false);
        return new ViewHolder(itemView);
    }

    public void bindItemViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        RegionInfo info = items.get(position);
        holder.nameView.setText(info.getName());

        // Both branches set the box, because recycled holders may still carry another row's
        // checked state.
        if (selectedIndex == position) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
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
