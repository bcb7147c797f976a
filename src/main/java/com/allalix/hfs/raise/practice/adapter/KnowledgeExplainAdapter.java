/*
 * Renders a list of knowledge explanation entries followed by one empty footer row, choosing a
 * video or text layout for each entry from its runtime type.
 */
package com.allalix.hfs.raise.practice.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.allalix.hfs.base.EasyListAdapter;
import com.allalix.hfs.raise.R;
import com.allalix.yxrequest.tikuApi.entity.KnowledgeContent;

public class KnowledgeExplainAdapter extends EasyListAdapter {

	private static final int VIEW_TYPE_FOOTER = 5;
	private static final int VIEW_TYPE_VIDEO = 10;
	private static final int VIEW_TYPE_CONTENT = 20;

	@Override
	protected EasyViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent,
	                                              int viewType) {
		// Any unknown view type, as well as the footer, gets a plain holder over the empty footer
		// layout.
		switch (viewType) {
			case VIEW_TYPE_VIDEO:
				return new KnowledgeExplainVideoVH(
						inflater.inflate(R.layout.item_knowledge_explain_video, parent, false));
			case VIEW_TYPE_CONTENT:
				return new KnowledgeExplainContentVH(
						inflater.inflate(R.layout.item_knowledge_explain_content, parent, false));
			case VIEW_TYPE_FOOTER:
			default:
				return new EasyViewHolder(
						inflater.inflate(R.layout.footer_empty, parent, false));
		}
	}

	@Override
	public int getItemViewType(int position) {
		// The footer check must come first because the last position has no backing item; with
		// three items the count is four and position three is the footer.
		if (position == getItemCount() - 1) {
			return VIEW_TYPE_FOOTER;
		}
		return getItem(position) instanceof KnowledgeContent.Video ? VIEW_TYPE_VIDEO : VIEW_TYPE_CONTENT;
	}

	@Override
	public int getItemCount() {
		return super.getItemCount() + 1;
	}
}
