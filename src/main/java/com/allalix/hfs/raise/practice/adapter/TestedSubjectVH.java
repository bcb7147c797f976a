/*
 * Binds one exam question row: a label joining paper type and date, the question name and a masked
 * thumbnail of its first image. A tap on the row logs an analytics event and opens the question
 * detail screen.
 */
package com.allalix.hfs.raise.practice.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allalix.hfs.base.EasyListAdapter;
import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.practice.activity.ExamQuestionDetailActivity;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.utils.GlideUtil;
import com.allalix.yxrequest.tikuApi.entity.KnowledgeInfo;

import java.util.List;

public class TestedSubjectVH extends EasyListAdapter.EasyViewHolder<KnowledgeInfo.ExamQuestion> {

	private Context context;
	private View rootView;
	private TextView examTypeAndDateView;
	private TextView nameView;
	private ImageView imageView;

	public TestedSubjectVH(View itemView) {
		super(itemView);
		context = itemView.getContext();
		rootView = itemView;
		examTypeAndDateView = itemView.findViewById(R.id.examTypeAndDate);
		nameView = itemView.findViewById(R.id.name);
		imageView = itemView.findViewById(R.id.image);
	}

	@Override
	protected void bind(KnowledgeInfo.ExamQuestion question, int position) {
		// Type and date are concatenated with no separator.
		examTypeAndDateView.setText(question.getPaperType() + question.getPaperDate());
		nameView.setText(question.getName());
		List<String> dataUrls = question.getDataUrls();
		// An empty URL list passes an empty string instead of indexing, and only the first URL is
		// ever loaded.
		GlideUtil.loadCroppedMasked(context, dataUrls.size() > 0 ? dataUrls.get(0) : "",
				ContextCompat.getColor(context, R.color.c13_a93),
				R.drawable.placeholder_score,
				imageView);
		rootView.setOnClickListener(v -> {
			UmengEvent.onEvent(context, "kb_zsdxq_yktm_Bdjtm");
			Intent intent = new Intent(context, ExamQuestionDetailActivity.class);
			// The whole question object travels as an intent extra, so ExamQuestion must be
			// Serializable or Parcelable for this call to compile.
			intent.putExtra("exam_question", question);
			context.startActivity(intent);
		});
	}
}
