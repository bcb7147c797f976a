/*
 * Binds a video row showing the video name and a cover that, when tapped, logs an analytics event
 * and launches the video player for that video.
 */
package com.allalix.hfs.raise.practice.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allalix.hfs.base.EasyListAdapter;
import com.allalix.hfs.error.activity.VideoPlayActivity;
import com.allalix.hfs.raise.R;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.yxrequest.tikuApi.entity.KnowledgeContent;

public class KnowledgeExplainVideoVH extends EasyListAdapter.EasyViewHolder<KnowledgeContent.Video> {

	private Context context;
	private TextView titleView;
	private TextView nameView;
	private ImageView coverView;

	public KnowledgeExplainVideoVH(View itemView) {
		super(itemView);
		context = itemView.getContext();
		titleView = itemView.findViewById(R.id.video_title);
		nameView = itemView.findViewById(R.id.video_name);
		coverView = itemView.findViewById(R.id.video_cover);
	}

	@Override
	public void bind(KnowledgeContent.Video video, int position) {
		// The section title appears only at adapter position zero, so it shows once at the top
		// rather than on every video row.
		titleView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
		nameView.setText(video.getName());
		coverView.setOnClickListener(v -> {
			UmengEvent.onEvent(context, "kb_zsdxq_zsjj_Bdjsp");
			Intent intent = new Intent(context, VideoPlayActivity.class);
			intent.putExtra("type", "key_video_id");
			// The numeric id is sent as a string and paired with the key_video_id type value,
			// while the name doubles as the player's title.
			intent.putExtra("video_id", String.valueOf(video.getId()));
			intent.putExtra("title_name", video.getName());
			context.startActivity(intent);
		});
	}
}
