/*
 * Shows a single-choice list of region names with checkboxes. The adapter holds the selected name,
 * and a tap on any row calls selectRegion. A change redraws every row, so only the matching row
 * stays checked, and callers read the choice back with getSelectedRegion.
 */
package com.allalix.hfs.raise.practice.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.raise.R;

import java.util.ArrayList;

public class RegionSelectAdapter extends BaseRecyclerAdapter<String, RecyclerView.ViewHolder> {

	private String selectedRegion = "";

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder always builds this class's ViewHolder.
		bindItemViewHolder((ViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemViewHolder(parent, viewType);
	}

	public RegionSelectAdapter(Context context, ArrayList<String> list, String selectedRegion) {
		super(context);
		items = list;
		this.selectedRegion = selectedRegion;
	}

	public boolean selectRegion(String region) {
		// Tapping the region that is already selected returns false and skips the redraw;
		// TextUtils.equals also treats two nulls as equal.
		if (TextUtils.equals(region, selectedRegion)) {
			return false;
		}
		selectedRegion = region;
		notifyDataSetChanged();
		return true;
	}

	public String getSelectedRegion() {
		return selectedRegion;
	}

	public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_region, parent, false));
	}

	public void bindItemViewHolder(ViewHolder holder, int position) {
		super.onBindViewHolder(holder, position);
		String region = items.get(position);
		holder.nameView.setText(region);
		// Both branches set the checkbox explicitly because recycled holders keep their old
		// checked state.
		if (TextUtils.equals(region, selectedRegion)) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}

		// Each bind replaces the listener, capturing this row's region string.
		holder.itemView.setOnClickListener(v -> selectRegion(region));
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		private TextView nameView;
		private CheckBox checkBox;

		public ViewHolder(View itemView) {
			super(itemView);
			nameView = itemView.findViewById(R.id.region_name);
			checkBox = itemView.findViewById(R.id.region_check);
		}
	}
}
