/*
 * Lists timeline entries, each row showing its chapter and knowledge names, and opens the
 * knowledge detail page when a row is tapped. setData replaces the backing list and redraws every
 * row. onBindViewHolder reads from that same list. The click handler sends the adapter's subject
 * together with the tapped entry's id and name.
 */
package com.allalix.hfs.raise.timeline.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.hfs.raise.R;
import com.allalix.yxrequest.knowledgeBase.entity.KnowledgeTimeLine.TimelineBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The knowledge points of a textbook in timeline order; a card opens the knowledge detail.
 */
public class TimeLineAdapter extends RecyclerView.Adapter<TimeLineAdapter.ViewHolder> {
    /**
     * Used both to inflate rows and as the source context for navigation.
     */
    private final Context context;
    /**
     * Sent unchanged to every detail page this adapter opens.
     */
    private final int subject;
    private List<TimelineBean> items = new ArrayList<>();

    public TimeLineAdapter(Context context, int subject) {
        this.context = context;
        this.subject = subject;
    }

    public void setData(List<TimelineBean> items) {
        // A null list becomes empty, so getItemCount returns 0 instead of failing. A non-null list
        // is kept by reference, not copied.
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    public TimelineBean getItem(int position) {
        // A position at or past the end returns null instead of throwing.
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_timeline_knowledge, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TimelineBean item = items.get(position);
        holder.chapterTv.setText(item.getChapterName());
        holder.knowledgeTv.setText(item.getKnowledgeName());
        // The listener is replaced on every bind, so a recycled row opens the entry it now shows
        // rather than the one it showed before.
        holder.itemView.setOnClickListener(v -> ARouter.getInstance().build("/raise/knowledgeDetailActivity")
                .withInt("subject", subject)
                .withLong("knowledge_id", item.getKnowledgeId())
                .withString("knowledge_name", item.getKnowledgeName())
                .navigation(context));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView chapterTv;
        final TextView knowledgeTv;

        ViewHolder(View itemView) {
            super(itemView);
            chapterTv = itemView.findViewById(R.id.tv_chapter_name);
            knowledgeTv = itemView.findViewById(R.id.tv_knowledge_name);
        }
    }
}
