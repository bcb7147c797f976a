/*
 * Shows a list of region names, each with a check box, and keeps one selected name as plain text.
 * When a row is bound, its box is checked if its name equals the stored name. Tapping a row stores
 * that row's name and redraws the whole list, so the newly chosen row is checked and the old one
 * is cleared. Duplicate names would be checked together, because the match is by text and not by
 * position.
 */
package com.allalix.university.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.university.R;

import java.util.ArrayList;

public class RegionSelectAdapter extends BaseRecyclerAdapter<String, RecyclerView.ViewHolder> {

    /**
     * Compared with TextUtils.equals, so a null value passed to the constructor matches no
     * non-null name and leaves every box unchecked.
     */
    private String selectedRegion = "";

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public RegionSelectAdapter(Context context, ArrayList<String> items, String selectedRegion) {
        super(context);
        this.items = items;
        this.selectedRegion = selectedRegion;
    }

    public String getSelectedRegion() {
        return selectedRegion;
    }

    /**
     * Returns false and skips the redraw when the name is already selected, so tapping the checked
     * row does nothing. Otherwise a full notifyDataSetChanged is needed, because the previously
     * checked row may be anywhere in the list and must be unchecked too.
     */
    public boolean setSelectedRegion(String region) {
        if (TextUtils.equals(region, selectedRegion)) {
            return false;
        }
        this.selectedRegion = region;
        notifyDataSetChanged();
        return true;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_region, parent, false);
        return new ViewHolder(itemView);
    }

    public void bindItemViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final String name = items.get(position);
        holder.nameView.setText(name);
        // Both branches set the box, because a recycled holder may still show another row's
        // checked state.
        if (TextUtils.equals(name, selectedRegion)) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        // The listener captures this row's name rather than its position, so the selection is
        // decided by text.
        holder.itemView.setOnClickListener(view -> setSelectedRegion(name));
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
