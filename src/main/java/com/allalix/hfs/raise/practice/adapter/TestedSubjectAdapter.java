/*
 * Lists exam questions tied to a knowledge point, always followed by one empty footer row.
 */
package com.allalix.hfs.raise.practice.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.allalix.hfs.base.EasyListAdapter;
import com.allalix.hfs.raise.R;

public class TestedSubjectAdapter extends EasyListAdapter {

	private static final int VIEW_TYPE_FOOTER = 5;
	private static final int VIEW_TYPE_ITEM = 10;

	@Override
	protected EasyViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent,
	                                              int viewType) {
		switch (viewType) {
			case VIEW_TYPE_FOOTER:
				return new EasyViewHolder(
						inflater.inflate(R.layout.footer_empty, parent, false));
			case VIEW_TYPE_ITEM:
				return new TestedSubjectVH(
						inflater.inflate(R.layout.item_tested_subject, parent, false));
		}
		// Not reached in practice, since getItemViewType only returns the two handled types.
		return null;
	}

	@Override
	public int getItemCount() {
		return super.getItemCount() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		// With two questions the count is three: positions zero and one are items, and position
		// two is the footer.
		if (position < getItemCount() -1) {
			return VIEW_TYPE_ITEM;
		} else {
			return VIEW_TYPE_FOOTER;
		}
	}
}
