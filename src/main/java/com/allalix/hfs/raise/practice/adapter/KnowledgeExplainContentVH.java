/*
 * Binds a text explanation row, a title plus LaTeX-rendered content, where tapping an image or
 * table fragment opens an image preview of it.
 */
package com.allalix.hfs.raise.practice.adapter;

import android.view.View;
import android.widget.TextView;

import com.allalix.hfs.base.EasyListAdapter;
import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.common.RaiseCommon;
import com.allalix.hfs.utils.extensions.LatexUtil;
import com.allalix.latex.LatexTextView;
import com.allalix.latex.LatexType;
import com.allalix.yxrequest.tikuApi.entity.KnowledgeContent;

public class KnowledgeExplainContentVH extends EasyListAdapter.EasyViewHolder<KnowledgeContent.Content> {

	private TextView titleView;
	private LatexTextView contentView;

	public KnowledgeExplainContentVH(View itemView) {
		super(itemView);
		titleView = itemView.findViewById(R.id.explain_title);
		contentView = itemView.findViewById(R.id.explain_content);
	}

	@Override
	protected void bind(KnowledgeContent.Content content, int position) {
		titleView.setText(content.getName());
		// The listener is reset on every bind, so a recycled row never keeps a previous entry's
		// handler; only image and table fragments react, each previewed as a single-element array
		// of its content.
		contentView.setLatexClickListener(latex -> {
			if (LatexType.IMAGE.equals(latex.getType()) || LatexType.TABLE.equals(latex.getType())) {
				RaiseCommon.openImagePreview(contentView.getContext(), new String[]{latex.getContent()});
			}
			return null;
		});
		contentView.setLatexs(LatexUtil.INSTANCE.toLatexList(content.getContent()));
	}
}
