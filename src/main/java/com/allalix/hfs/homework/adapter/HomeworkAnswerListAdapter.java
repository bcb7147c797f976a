/*
 * Renders answer items in a list with sticky headers, reading rows from the base adapter's items
 * list. Each row turns the item's answer string into a LaTeX list for a LatexTextView, and each
 * header shows the item's name. getHeaderId hashes that same name, so the header id and the header
 * text stay in step for every position. The bind, header-id and header-bind methods return early
 * on a null or empty list.
 */
package com.allalix.hfs.homework.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.knowledge.R;
import com.allalix.hfs.utils.extensions.LatexUtil;
import com.allalix.latex.LatexTextView;
import com.allalix.ui.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.allalix.yxrequest.homeworkApi.entity.HomeworkAnswerItem;

public class HomeworkAnswerListAdapter extends BaseRecyclerAdapter<HomeworkAnswerItem,RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {


    public HomeworkAnswerListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only for its layout params.
        return new AnswerItemViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_home_work_answer_item,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if(items == null || items.size() == 0){
            return;
        }

        // The cast relies on onCreateViewHolder building an AnswerItemViewHolder for every
        // viewType.
        AnswerItemViewHolder answerItemViewHolder = (AnswerItemViewHolder) holder;
        HomeworkAnswerItem answerItem = items.get(position);
        answerItemViewHolder.contentText.setLatexs(LatexUtil.INSTANCE.toLatexList(answerItem.getAnswer()));
    }

    @Override
    public long getHeaderId(int position) {
        if(items == null || items.size() == 0){
            // hashName masks off the sign bit, so -1 never equals a real header id.
            return -1;
        }
        HomeworkAnswerItem answerItem = items.get(position);
        // Rows whose names give the same id share one header.
        return hashName(answerItem.getName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new HeaderItemViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_home_work_answer_header,parent,false));
    }

    /**
     * Combines the character codes weighted by position, so "ab" and "ba" get different ids. The
     * id is kept non-negative. A null name throws here.
     */
    private long hashName(String name){
        // Example: "ab" gives 0*31+97 = 97, then 97*31+98 = 3105, while "ba" gives 98*31+97 =
        // 3135.
        char[] nameChars = name.toCharArray();
        long hash = 0;
        for(int i = 0;i < nameChars.length;i++){
            hash = hash * 31 + nameChars[i];
        }
        // Long names wrap the long silently, and the mask clears the sign bit afterwards.
        return hash & Long.MAX_VALUE;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        if(items == null || items.size() == 0){
            return;
        }
        // The cast relies on onCreateHeaderViewHolder building only HeaderItemViewHolder.
        HeaderItemViewHolder headerItemViewHolder = (HeaderItemViewHolder) viewholder;
        HomeworkAnswerItem answerItem = items.get(position);
        headerItemViewHolder.headerText.setText(answerItem.getName());
    }


    private static class AnswerItemViewHolder extends RecyclerView.ViewHolder{
        private LatexTextView contentText;
        public AnswerItemViewHolder(View view) {
            super(view);
            contentText = (LatexTextView) view.findViewById(R.id.content_tv);
        }
    }

    private static class HeaderItemViewHolder extends RecyclerView.ViewHolder{
        private TextView headerText;
        public HeaderItemViewHolder(View view) {
            super(view);
            headerText = (TextView) view.findViewById(R.id.header_tv);
        }
    }
}
