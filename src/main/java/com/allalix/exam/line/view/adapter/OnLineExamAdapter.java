/*
 * Lists online exams in a RecyclerView and sets each row's buttons, status icon and ended label
 * from the exam's status code. setItems keeps its own reference to the list, and onBindViewHolder
 * reads bounds and beans from it. The first row shows a top view and the last row a bottom view.
 * Taps on the two buttons go to a ChoiceOnItemClickListener, set through setItemClickListener,
 * with a flag saying which button was pressed.
 */
package com.allalix.exam.line.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allalix.button.YxButton;
import com.allalix.button.YxButtonF;
import com.allalix.exam.R;
import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.utils.DateUtils;
import com.allalix.utils.ListUtils;
import com.allalix.yxrequest.online.entity.OnlineExam;

import java.util.List;

public class OnLineExamAdapter extends BaseRecyclerAdapter<OnlineExam.ExamsBean, OnLineExamAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Assigned only in setItems. onBindViewHolder reads beans and bounds from this list, so no row
     * is filled in until setItems has been called.
     */
    private List<OnlineExam.ExamsBean> examList;
    /**
     * May be null, in which case button taps are ignored.
     */
    private ChoiceOnItemClickListener itemClickListener;
    public OnLineExamAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    public void setItemClickListener(ChoiceOnItemClickListener listener) {
        this.itemClickListener = listener;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_online_exam, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void setItems(List<OnlineExam.ExamsBean> items) {
        super.setItems(items);
        examList = items;
    }

    @Override
    public void addItems(List<OnlineExam.ExamsBean> items) {
        super.addItems(items);
        if (ListUtils.isEmpty(items)) {
            return;
        }
        // refresh the former last item so its bottom view gets hidden
        if (getItemCount() > items.size()) {
            // With 5 rows already present and 3 added, getItemCount is 8 and row 4, the old last
            // row, is redrawn. When every row is new the check fails, since there is no earlier
            // row to refresh.
            notifyItemChanged(getItemCount() - items.size() - 1);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // A null list or a position beyond examList leaves the holder as it was.
        if (examList != null && examList.size() > position && position > -1) {
            // Top and bottom views are set in both branches because holders are reused. A one-item
            // list shows both views on its single row.
            if(position == 0){
                holder.mLlTopView.setVisibility(View.VISIBLE);
            }else{
                holder.mLlTopView.setVisibility(View.GONE);
            }
            if (position == examList.size() - 1){
                holder.mLlBottomView.setVisibility(View.VISIBLE);
            }else{
                holder.mLlBottomView.setVisibility(View.GONE);
            }

            final OnlineExam.ExamsBean bean = examList.get(position);
            // Status values other than 0, 1 and 2 match no case, so the buttons, icon and label
            // keep whatever a previous bind left on the holder.
            switch (bean.getStatus()) {
                case 0://答题中
                    holder.btnBegin.setVisibility(View.VISIBLE);
                    holder.btnPrepare.setVisibility(View.GONE);
                    holder.ivIconType.setImageResource(R.drawable.zycy_img_jxz);
                    holder.tvContainer.setVisibility(View.GONE);
                    break;
                case 1://未开始
                    holder.btnBegin.setVisibility(View.GONE);
                    holder.btnPrepare.setVisibility(View.VISIBLE);
                    holder.ivIconType.setImageResource(R.drawable.zycy_img_wks);
                    holder.tvContainer.setVisibility(View.GONE);
                    break;
                case 2://已经结束
                    holder.btnBegin.setVisibility(View.GONE);
                    holder.btnPrepare.setVisibility(View.GONE);
                    holder.ivIconType.setImageResource(R.drawable.zycy_img_yjs);
                    holder.tvContainer.setVisibility(View.VISIBLE);
                    break;

            }
            holder.tvNameSubject.setText(bean.getSubject());
            // The formatted start date is appended directly after the exam name, with no
            // separator.
            holder.tvNameExam.setText(bean.getName() + DateUtils.formatDate(bean.getStartTime(), "yyyy-MM-dd"));
            // When the end is not after the start the time text is cleared.
            if (bean.getEndTime() > bean.getStartTime()) {
                holder.tvTimeSubject.setText("测验时间: " + DateUtils.formatStartTime(bean.getStartTime())
                        +"-"+ DateUtils.formatEndTime(bean.getEndTime()));
            } else {
                holder.tvTimeSubject.setText("");
            }
            // The listener captures the bean from this bind and is replaced on each rebind, so a
            // tap reports the item the row was last bound to. true marks btnBegin.
            holder.btnBegin.setOnClickListener(view -> {
                if (null != itemClickListener) {
                    itemClickListener.onItemChoice(bean,true);
                }

            });
            // Passes false so the listener can tell this button apart from btnBegin.
            holder.btnPrepare.setOnClickListener(view -> {
                if (null != itemClickListener) {
                    itemClickListener.onItemChoice(bean,false);
                }
            });
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name_subject)
        TextView tvNameSubject;
        @BindView(R.id.tv_name_exam)
        TextView tvNameExam;
        @BindView(R.id.btn_begin)
        YxButtonF btnBegin;
        @BindView(R.id.btn_prepare)
        YxButton btnPrepare;
        @BindView(R.id.tv_container)
        TextView tvContainer;
        @BindView(R.id.ll_title_online_exam)
        LinearLayout llTitleOnlineExam;
        @BindView(R.id.tv_time_subject)
        TextView tvTimeSubject;
        @BindView(R.id.iv_icon_type)
        ImageView ivIconType;
        @BindView(R.id.ll_top_view)
        TextView mLlTopView;
        @BindView(R.id.ll_bottom_view)
        TextView mLlBottomView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * leftButton is true for btnBegin and false for btnPrepare.
     */
    public interface ChoiceOnItemClickListener {
        void onItemChoice(OnlineExam.ExamsBean data, boolean leftButton);
    }
}
