/*
 * Shows recent exam papers by name, one row each, from a list the caller replaces through
 * setPapers; rows have no click handling. An optional empty view is shown or hidden as a side
 * effect of each item count query.
 */
package com.allalix.hfs.knowledge.exampaper.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allalix.hfs.knowledge.R;
import com.allalix.yxrequest.tikuApi.entity.ExamPaperOverView;

import java.util.List;

/**
 * 最近更新的试卷（横向列表）
 */
public class ExamPaperLastUpdateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ExamPaperOverView> papers;
    private View emptyView;

    public ExamPaperLastUpdateAdapter(Context context) {
        this.context = context;
    }

    public void setPapers(List<ExamPaperOverView> papers) {
        this.papers = papers;
        notifyDataSetChanged();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.layout_exam_paper_last_update_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.exam_paper_name_tv)).setText(papers.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. The empty view is only toggled here, so setEmptyView
        // changes nothing on screen until the count is next read.
        int count = papers == null ? 0 : papers.size();
        if (emptyView != null) {
            emptyView.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        }
        return count;
    }
}
