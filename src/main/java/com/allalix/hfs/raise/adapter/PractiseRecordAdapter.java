/*
 * Lists practice records under sticky month headers. getHeaderId turns each record's time into a
 * year-month key; the sticky header adapter uses it for grouping, and onBindHeaderViewHolder shows
 * the month. bindItemViewHolder compares a row's key with the next row's key to pick one of two
 * bottom dividers. It also fills in the type title and a detail line. Tapping a row opens the
 * navigation screen with that record and an analytics event id chosen by subject.
 */
package com.allalix.hfs.raise.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.activity.PracticeRecordNavigationActivity;
import com.allalix.ui.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.allalix.utils.DateUtils;
import com.allalix.yxrequest.enums.Subject;
import com.allalix.yxrequest.raise.entity.PractiseRecord;

import java.util.Calendar;

/**
 * 练习记录月份adapter
 */

public class PractiseRecordAdapter extends BaseRecyclerAdapter implements StickyRecyclerHeadersAdapter<PractiseRecordAdapter.HeadViewHolder>{
    public PractiseRecordAdapter(Context context) {
        super(context);
    }

    /**
     * The row's views are filled in by ButterKnife inside the ViewHolder constructor.
     */
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.list_item_practise_history, parent, false);
        return new ViewHolder(contentView);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    public void bindItemViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // items is the base class's raw list, so each element is cast; a non-PractiseRecord
        // element would throw here.
        final PractiseRecord record = (PractiseRecord) items.get(position);
        //加listener
        holder.itemView.setOnClickListener((view)->{
            Intent intent = new Intent(context, PracticeRecordNavigationActivity.class);
            // Despite the key name, the whole record object is sent, not just an id.
            intent.putExtra("practiceId", record);

            Subject subject = Subject.getEnum(record.getSubject());
            // Stays empty for any subject outside the nine listed cases, and the activity is then
            // started with an empty event id.
            String umengEventId = "";
            switch (subject) {
                case Mathematics:
                    umengEventId = "wd_sxlxjl_self_in";
                    break;
                case Chinese:
                    umengEventId = "wd_ywlxjl_self_in";
                    break;
                case English:
                    umengEventId = "wd_yylxjl_self_in";
                    break;
                case Chemistry:
                    umengEventId = "wd_hxlxjl_self_in";
                    break;
                case Physics:
                    umengEventId = "wd_wllxjl_self_in";
                    break;
                case Biology:
                    umengEventId = "wd_swlxjl_self_in";
                    break;
                case Politics:
                    umengEventId = "wd_zzlxjl_self_in";
                    break;
                case Geography:
                    umengEventId = "wd_dllxjl_self_in";
                    break;
                case History:
                    umengEventId = "wd_lslxjl_self_in";
                    break;
                default:
                    break;
            }
            ((BaseActivity) context).startActivityWithEventId(intent, umengEventId);
        });

        if (position < items.size() - 1) {//后面还有数据
            if (getHeaderId(position) != getHeaderId(position + 1)) {//最后一个
                holder.mVBottomLine1.setVisibility(View.GONE);
                holder.mVBottomLine2.setVisibility(View.VISIBLE);
            } else {//之间的
                holder.mVBottomLine1.setVisibility(View.VISIBLE);
                holder.mVBottomLine2.setVisibility(View.GONE);
            }
        }else{//最后一个
            holder.mVBottomLine1.setVisibility(View.GONE);
            holder.mVBottomLine2.setVisibility(View.VISIBLE);
        }

        // Types 0, 1 and 2 get their own titles and every other value gets the generic title. The
        // title is written into the record itself, so later readers of the same object see it too.
        if(record.getPractiseType()==0){
            record.setPractiseTypeTitle("作业");
        }else if(record.getPractiseType()==1){
            record.setPractiseTypeTitle("智能练习");
        }
        else if(record.getPractiseType()==2){
            record.setPractiseTypeTitle("知识点练习");
        } else{
            record.setPractiseTypeTitle("练习");
        }
        // Only type 0 gets the teacher icon; all other types share the target icon.
        holder.mTvPractiseType.setCompoundDrawablesWithIntrinsicBounds(record.getPractiseType() ==                       0 ?context.getResources().getDrawable(R.drawable.teacher_icon_small_default) :context.getResources().getDrawable(R.drawable.target_icon_small_default),null,null,null);
        holder.mTvPractiseType.setText(record.getPractiseTypeTitle());
        // Comma-separated line: subject name, creation date, total question count and correct
        // count.
        String detail = Subject.getSubjectName(record.getSubject()) +

                ", " + DateUtils.formatDate(record.getTime())+", 共" + record.getTotalCount() + "道, 对" + record.getRightCount() + "道";
        holder.mTvPractiseDetail.setText(detail);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ViewHolder) holder,position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_practise_type)
        TextView mTvPractiseType;
        @BindView(R.id.tv_practise_detail)
        TextView mTvPractiseDetail;
        @BindView(R.id.v_bottom_line_1)
        View mVBottomLine1;
        @BindView(R.id.v_bottom_line_2)
        View mVBottomLine2;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public long getHeaderId(int position) {
        // A new Calendar in the device's default time zone is used per call, so the month boundary
        // follows local time.
        Calendar calendar = Calendar.getInstance();
        PractiseRecord record = (PractiseRecord) getItemAt(position);
        calendar.setTimeInMillis(record.getTime());
        // Month index 0..11 becomes 1..12, which is always below 13, so year*13 plus it cannot
        // collide across years. For a year y, January gives 13y+1 and December gives 13y+12, while
        // the next January gives 13y+14.
        return (calendar.get(Calendar.YEAR) * 13) + (calendar.get(Calendar.MONTH) + 1);//这里用唯一id进行区分
    }

    @Override
    public HeadViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_practise_month, parent, false);
        return new HeadViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeadViewHolder holder, int position) {
        // Only the month number is shown, so groups from the same month of different years carry
        // identical labels even though their keys differ.
        Calendar calendar = Calendar.getInstance();
        PractiseRecord record = (PractiseRecord) getItemAt(position);
        calendar.setTimeInMillis(record.getTime());
        holder.monthText.setText((calendar.get(Calendar.MONTH)+1)+"月");
    }

    public class HeadViewHolder extends RecyclerView.ViewHolder {
        private TextView monthText;

        public HeadViewHolder(View itemView) {
            super(itemView);
            monthText = (TextView) itemView.findViewById(R.id.tv_practise_month);
        }
    }
}
