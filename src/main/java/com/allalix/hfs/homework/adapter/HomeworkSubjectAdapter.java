/*
 * Shows homework subjects as rows of icon and name, reading from the base adapter's items list. A
 * name containing the science term gets a fixed drawable, and every other name gets its icon from
 * SubjectIconUtils. Tapping a row records analytics for that subject, then opens
 * HomeworkBookDetailActivity with the subject name as its only extra.
 */
package com.allalix.hfs.homework.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.homework.activity.HomeworkBookDetailActivity;
import com.allalix.hfs.knowledge.R;
import com.allalix.hfs.utils.SubjectIconUtils;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.log.LogUtils;
import com.allalix.yxrequest.homeworkApi.entity.HomeworkSubject;

/**
 *  作业科目列表适配器
 */
public class  HomeworkSubjectAdapter extends BaseRecyclerAdapter<HomeworkSubject, RecyclerView.ViewHolder> {


    public HomeworkSubjectAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SubjectItemViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_home_work_subject_item,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if(items == null || items.size() == 0){
            return;
        }
        // The cast relies on onCreateViewHolder building only SubjectItemViewHolder.
        SubjectItemViewHolder itemViewHolder = (SubjectItemViewHolder) holder;
        HomeworkSubject subject = items.get(position);
        itemViewHolder.nameView.setText(subject.getName());


        // 指定科学图标
        if (subject.getName().contains("科学")) {
            // Matching is by substring, so any name that includes the term takes this icon; a null
            // name throws at contains.
            itemViewHolder.iconView.setImageResource(R.drawable.wron_icon_kx);
        } else {
            itemViewHolder.iconView.setImageResource(SubjectIconUtils.getSubjectIcon(subject.getName(), true));
        }
        // The listener captures this bind's subject, and rebinding a recycled holder replaces it.
        itemViewHolder.itemView.setOnClickListener(view -> {
            openBookDetail(subject.getName());
        });
    }

    private void openBookDetail(String subjectName){
        // Events are sent before the activity starts, so they are recorded even if startActivity
        // throws.
        trackSubjectClick(subjectName);
        Intent intent = new Intent(context, HomeworkBookDetailActivity.class);
        intent.putExtra("key_subject",subjectName);
        context.startActivity(intent);
    }

    private class SubjectItemViewHolder extends RecyclerView.ViewHolder{

        private TextView nameView;
        private ImageView iconView;

        public SubjectItemViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.iv_subject_icon);
            nameView = (TextView) itemView.findViewById(R.id.tv_subject_name);
        }
    }

    /**
     * Compares the exact name in order and stops at the first match. The first four subjects send
     * a Umeng event and a log event, and the next five send only a log event. Any other name, null
     * included, sends nothing.
     */
    private void trackSubjectClick(String subjectName) {
        if (TextUtils.equals(subjectName, "数学")) {
            UmengEvent.onEvent(context, "kb_zyds_Bsx");
            LogUtils.logEvent("zyds_home_sx_click");

        } else if (TextUtils.equals(subjectName, "物理")) {
            UmengEvent.onEvent(context, "kb_zyds_Bwl");
            LogUtils.logEvent("zyds_home_wl_click");
        } else if (TextUtils.equals(subjectName, "化学")) {
            UmengEvent.onEvent(context, "kb_zyds_Bhx");
            LogUtils.logEvent("zyds_home_hx_click");
        } else if (TextUtils.equals(subjectName, "生物")) {
            UmengEvent.onEvent(context, "kb_zyds_Bsw");
            LogUtils.logEvent("zyds_home_sw_click");
        } else if (TextUtils.equals(subjectName, "语文")) {
            LogUtils.logEvent("zyds_home_yw_click");
        } else if (TextUtils.equals(subjectName, "英语")) {
            LogUtils.logEvent("zyds_home_yy_click");
        } else if (TextUtils.equals(subjectName, "政治")) {
            LogUtils.logEvent("zyds_home_zz_click");
        } else if (TextUtils.equals(subjectName, "地理")) {
            LogUtils.logEvent("zyds_home_dl_click");
        } else if (TextUtils.equals(subjectName, "历史")) {
            LogUtils.logEvent("zyds_home_ls_click");
        }
    }
}
