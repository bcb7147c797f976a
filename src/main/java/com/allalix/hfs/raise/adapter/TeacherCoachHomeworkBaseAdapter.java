/*
 * Abstract base for a list laid out as a header row, then a banner row, then one row per practice
 * record. Subclasses supply create and bind methods for each of the three row types. The adapter
 * keeps its own records list; setRecords and clearRecords change it and refresh the list.
 * getItemCount and getItemViewType agree on the layout: with records there are size+2 positions,
 * and without records there is only the header. onBindViewHolder shifts item positions down by two
 * before handing them to subclasses.
 */
package com.allalix.hfs.raise.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.activity.TeacherCoachReportActivity;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.yxrequest.raise.entity.PractiseRecord;

import java.util.List;

/**
 * 老师作业Adapter基类，用于抽离方法
 */

public abstract class TeacherCoachHomeworkBaseAdapter extends BaseRecyclerAdapter<PractiseRecord, RecyclerView.ViewHolder> {
    private static final String TAG = "TeacherCoachHomeworkBaseAdapter";
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int TYPE_HEADER = 10001;
    private static final int TYPE_ITEM = 10002;
    private static final int TYPE_BANNER = 10003;

    /**
     * Separate from the base class's items; only this list drives the row count and row types
     * here.
     */
    protected List<PractiseRecord> records;

    public TeacherCoachHomeworkBaseAdapter(Context context) {
        super(context);
    }
    public void setRecords(List<PractiseRecord> records){
        // Keeps the caller's list reference, so later changes the caller makes show up after the
        // next notify.
        this.records=records;
        notifyDataSetChanged();
    }
    public void clearRecords(){
        if(records!=null){
            // Clears the stored list in place, which also empties the list object the caller
            // passed to setRecords.
            records.clear();
        }
        notifyDataSetChanged();
    }
    @Override
    public int getItemViewType(int position) {
        if (records != null && records.size() > 0) {
            if (position == 0) {//第0个显示顶部view
                return TYPE_HEADER;
            } else if (position == 1) {
                return TYPE_BANNER;
            } else {
                //bindViewHolder中,position减2了
                return TYPE_ITEM;
            }
        } else {
            if (position == 0) {
                return TYPE_HEADER;
            }
        }
        // Reached only for positions past getItemCount, for example position 1 when there are no
        // records.
        return -1;
    }

    @Override
    public int getItemCount() {
        if(records!=null&&records.size()>0){
            return records.size() + 2;
        }else{
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder itemHolder = null;
        switch (viewType) {
            case TYPE_HEADER:
                itemHolder = createHeaderViewHolder(parent);
                break;
            case TYPE_ITEM:
                itemHolder = createItemViewHolder(parent);
                break;
            case TYPE_BANNER:
                itemHolder = createBannerViewHolder(parent);
                break;
            default:
                break;
        }
        // Null for any unknown view type; the switch covers all three types getItemViewType can
        // return for valid positions.
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (records != null && records.size() > 0 ) {
            switch (getItemViewType(position)) {
                case TYPE_HEADER:
                    bindHeaderViewHolder(holder, position);
                    break;
                case TYPE_ITEM:
                    // With three records the count is 5; positions 2, 3 and 4 map to records 0, 1
                    // and 2.
                    bindItemViewHolder(holder, position - 2);//这个要-2,要看上面的getItemViewType那的原因
                    break;
                case TYPE_BANNER:
                    // The banner bind gets no position because there is exactly one banner row.
                    bindBannerViewHolder(holder);
                    break;
                default:
                    break;
            }
        } else {
            // With no records only position 0 exists, so only the header is bound.
            if (getItemViewType(position) == TYPE_HEADER) {
                bindHeaderViewHolder(holder, position);
            }
        }
    }

    protected abstract RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent);
    protected abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent);
    protected abstract RecyclerView.ViewHolder createBannerViewHolder(ViewGroup parent);

    protected abstract void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);
    protected abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, int position);
    protected abstract void bindBannerViewHolder(RecyclerView.ViewHolder holder);
    /**
     * 是否存在已批改报告
     */
    protected boolean hasCorrectedRecord() {
        if(records==null||records.size()==0){
            return false;
        }
        for (int i = 0; i < records.size(); i++) {
            PractiseRecord record=records.get(i);
            if(record.getSubmitStatus()==1&&record.getCorrectStatus()==1){
                return true;
            }
        }
        return false;
    }

    /**
     * 打开收费说明
     */
    protected void showPayExplanation() {
        // A message dialog with one acknowledge button that only dismisses it.
        DialogUtil.createMessageBuilder(context, context.getString(R.string.teacher_coach_pay_explanation)).setPositiveButton(R.string.i_know,null).create().show();
    }

    /**
     * 打开报告
     */
    protected void openReport() {
        // Unlike the per-record report in the history adapter, no practice id or subject is
        // passed, only a report flag and a source code.
        Intent intent = new Intent(context, TeacherCoachReportActivity.class);
        intent.putExtra("is_report_key", true);
        intent.putExtra("report_from_key", 100001);
        context.startActivity(intent);

    }
}
