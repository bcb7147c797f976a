/*
 * Lists exam papers under the subject set by setSubject, with a footer row reading 加载中... supplied
 * to the load-more base class, which calls these create and bind hooks. Tapping a paper requests
 * its question list from ExamPaperTask. On success it opens ExamPaperAnalysisActivity with the
 * returned data, and on failure it shows a toast.
 */
package com.allalix.hfs.knowledge.exampaper.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.allalix.hfs.knowledge.R;
import com.allalix.hfs.knowledge.exampaper.activity.ExamPaperAnalysisActivity;
import com.allalix.hfs.knowledge.task.ExamPaperTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.loadmore.LoadMoreRecyclerViewBaseAdapter;
import com.allalix.yxrequest.tikuApi.entity.ExamPaperOverView;
import com.allalix.yxrequest.tikuApi.entity.ExamPaperQuestionList;

/**
 * 试卷列表，加载更多时显示底部加载行
 */
public class ExamPaperListAdapter extends LoadMoreRecyclerViewBaseAdapter<ExamPaperOverView, RecyclerView.ViewHolder> {

    private String subject;

    public ExamPaperListAdapter(Context context) {
        super(context);
    }

    /**
     * The subject is read at bind time, so rows bound before this call keep the old label until
     * they are bound again; a null subject leaves the label empty.
     */
    public void setSubject(String subject) {
        this.subject = subject;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.layout_exam_paper_list_item, parent, false)) {
        };
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.layout_loading_more, parent, false)) {
        };
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, ExamPaperOverView paper, int position) {
        ((TextView) holder.itemView.findViewById(R.id.exam_paper_name_tv)).setText(paper.getName());
        ((TextView) holder.itemView.findViewById(R.id.subject_name_tv)).setText(subject);
        // a paper opens its analysis with the paper as the server answers it
        holder.itemView.setOnClickListener(v -> new ExamPaperTask().fetchQuestionList(paper.getId())
                .compose(YxSchedulers.switchSchedulers())
                .subscribeWith(new YxSubscriber<YxHttpResult<ExamPaperQuestionList>>() {
                    @Override
                    public void onResult(YxHttpResult<ExamPaperQuestionList> result) {
                        // The question list goes into the intent under KEY_EXAM_PAPER. Any
                        // non-success result, whatever its code, shows the same fixed toast
                        // instead of the server's message.
                        if (result.isSuccess()) {
                            context.startActivity(new Intent(context, ExamPaperAnalysisActivity.class)
                                    .putExtra(ExamPaperAnalysisActivity.KEY_EXAM_PAPER, result.getData()));
                        } else {
                            Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }));
    }

    /**
     * The footer text is fixed; this only sets the label and keeps no state for the end of the
     * list or for errors.
     */
    @Override
    protected void bindFooterViewHolder(RecyclerView.ViewHolder holder) {
        ((TextView) holder.itemView.findViewById(R.id.loading_more_tv)).setText("加载中...");
    }
}
