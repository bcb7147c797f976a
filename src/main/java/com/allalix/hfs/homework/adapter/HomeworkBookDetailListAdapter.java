/*
 * Lists a book's sections grouped by chapter under sticky headers, with the chapter name in each
 * header and a section name in each row. The header id comes from hashing the chapter name, so
 * rows of one chapter share a header. A row's bottom divider is hidden when the next row belongs
 * to another chapter. Tapping a row logs two events and opens HomeworkAnswerListActivity with the
 * section id, the section name and the grade name last passed to setGradeName.
 */
package com.allalix.hfs.homework.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.homework.activity.HomeworkAnswerListActivity;
import com.allalix.hfs.knowledge.R;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.log.LogUtils;
import com.allalix.ui.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.allalix.yxrequest.homeworkApi.entity.HomeworkBookDetail;

/**
 * 作业书章节列表适配器（按章分组）
 */
public class HomeworkBookDetailListAdapter extends BaseRecyclerAdapter<HomeworkBookDetail.HomeworkBookSection,RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * Read only when a row is tapped, so a value set after binding still reaches later clicks; it
     * stays null if setGradeName is never called.
     */
    private String gradeName;
    public HomeworkBookDetailListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SectionViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_home_work_book_detail_section_item,parent,false));
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if(items == null || items.size() == 0){
            return;
        }
        HomeworkBookDetail.HomeworkBookSection section = items.get(position);
        SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
        sectionViewHolder.sectionNameText.setText(section.getName());
        // The lambda captures this bind's section, and binding a recycled holder replaces the
        // listener.
        sectionViewHolder.sectionLayout.setOnClickListener(v -> startSectionAnswer(section.getId(),section.getName()));
        // Reset on every bind because holders are recycled; the last row has no next item and
        // keeps the divider visible.
        sectionViewHolder.bottomDivider.setVisibility(View.VISIBLE);
        // Example: chapters A, A, B at positions 0, 1, 2 give a visible divider at 0, an invisible
        // one at 1 because the next row is B, and a visible one at 2 because it is last.
        if(position < items.size() - 1){
            HomeworkBookDetail.HomeworkBookSection nextSection = items.get(position + 1);
            if(nextSection != null){
                // TextUtils.equals counts two null chapter names as equal; a null next item leaves
                // the divider visible.
                if (!TextUtils.equals(section.getChapterName(),nextSection.getChapterName())){
                    sectionViewHolder.bottomDivider.setVisibility(View.INVISIBLE);
                }else{
                    sectionViewHolder.bottomDivider.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void startSectionAnswer(String sectionId,String sectionName){
        LogUtils.logEvent("zyds_xk_zj_click");
        UmengEvent.onEvent(context,"kb_zyds_sx_Bsxzj");
        Intent intent = new Intent(context, HomeworkAnswerListActivity.class);
        intent.putExtra("key_section_id", sectionId);
        intent.putExtra("key_section_name",sectionName);
        intent.putExtra("key_grade_name", gradeName);
        context.startActivity(intent);
    }

    @Override
    public long getHeaderId(int position) {
        if(items == null || items.size() == 0){
            // hashChapterName masks off the sign bit, so -1 never equals a real header id.
            return -1;
        }
        HomeworkBookDetail.HomeworkBookSection section = items.get(position);
        // This is the same text that onBindHeaderViewHolder shows, so the header id and the header
        // label match.
        return hashChapterName(section.getChapterName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new SectionHeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_home_work_book_detail_section_header,parent,false));
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(items == null || items.size() == 0){
            return;
        }
        // The cast relies on onCreateHeaderViewHolder building only SectionHeaderViewHolder.
        SectionHeaderViewHolder sectionHeaderViewHolder = (SectionHeaderViewHolder) holder;
        HomeworkBookDetail.HomeworkBookSection section = items.get(position);
        sectionHeaderViewHolder.headerText.setText(section.getChapterName());
    }

    /**
     * Combines the character codes weighted by position, so "ab" and "ba" get different ids. The
     * id is kept non-negative. A null name throws.
     */
    private long hashChapterName(String chapterName){
        char[] chars = chapterName.toCharArray();
        long hash = 0;
        for(int i = 0;i < chars.length;i++){
            hash = hash * 31 + chars[i];
        }
        // Long chapter names wrap the long silently, and the mask clears the sign bit afterwards.
        return hash & Long.MAX_VALUE;
    }

    private class SectionViewHolder extends RecyclerView.ViewHolder{

        private TextView sectionNameText;
        private RelativeLayout sectionLayout;
        private View bottomDivider;
        public SectionViewHolder(View itemView) {
            super(itemView);
            sectionNameText = (TextView) itemView.findViewById(R.id.section_name_tv);
            sectionLayout = (RelativeLayout) itemView.findViewById(R.id.section_rl);
            bottomDivider = itemView.findViewById(R.id.bottom_divider);
        }
    }

    private class SectionHeaderViewHolder extends RecyclerView.ViewHolder{
        private TextView headerText;
        public SectionHeaderViewHolder(View itemView) {
            super(itemView);
            headerText = (TextView) itemView.findViewById(R.id.header_tv);
        }
    }
}
