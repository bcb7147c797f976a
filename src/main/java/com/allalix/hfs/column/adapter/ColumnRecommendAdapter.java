/*
 * Shows recommended columns in a RecyclerView, followed by one trailing "more" row, and forwards
 * item, close, subscribe and more clicks to an OnRecommendClickListener. The owner supplies the
 * list through setColumns and changes it through removeItem and markSubscribed. getItemCount adds
 * one row beyond the list, getItemViewType marks that extra last row as TYPE_MORE, and
 * onCreateViewHolder and onBindViewHolder use that type to pick the layout and the binding.
 * Removing the only remaining column posts a ColumnEvent instead of shrinking the list.
 */
package com.allalix.hfs.column.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.allalix.hfs.R;
import com.allalix.hfs.event.ColumnEvent;
import com.allalix.log.LogUtils;
import com.allalix.utils.GlideUtil;
import com.allalix.utils.ListUtils;
import com.allalix.yxrequest.column.entity.ColumnDetail;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ColumnRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_RECOMMEND = 1001;
    private static final int TYPE_MORE = 1002;
    /**
     * Held by reference, so removeItem and markSubscribed change the caller's own list and items.
     */
    private List<ColumnDetail> columns;
    private Context context;
    /**
     * May stay null; onBindViewHolder then attaches no click handlers.
     */
    private OnRecommendClickListener listener;

    public ColumnRecommendAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the whole list and redraws every row; an empty list gives zero rows, so the more
     * row goes away as well.
     */
    public void setColumns(List<ColumnDetail> columns) {
        this.columns = columns;
        notifyDataSetChanged();
    }

    public List<ColumnDetail> getColumns() {
        return columns;
    }

    /**
     * Out-of-range positions are ignored. For a list of one, the list itself is left unchanged and
     * only the event is posted.
     */
    public void removeItem(final int position) {
        if (position >= 0 && position < columns.size()) {
            if (columns.size() == 1) { //移除的是最后一个就移除整个布局
                EventBus.getDefault().post(new ColumnEvent("remove_all"));
            } else {
                // The removal runs 200 ms later, so the item is looked up again when the delayed
                // block runs.
                final ColumnDetail item = columns.get(position);
                // The Handler takes the calling thread's looper, so the block runs on that thread.
                // The list may have changed during the delay, so the item is found again with
                // indexOf and skipped if it is gone.
                new Handler().postDelayed(()->{
                    int index = columns.indexOf(item);
                    if (index < 0) {
                        return;
                    }
                    columns.remove(index); //先移除数据
                    notifyItemRemoved(index); //通知item被移除
                    // Rows after the removed one are rebound so their click lambdas, which
                    // captured their old position, get the new one; with 5 columns and index 1
                    // removed, 4 remain and positions 1 to 3 are rebound.
                    notifyItemRangeChanged(index, columns.size() - index); //通知其后的item刷新位置
                }, 200);
            }
        }

    }

    /**
     * The position must hold a column, because getItem returns null otherwise; status 1 is what
     * onBindViewHolder draws in the subscribed style.
     */
    public void markSubscribed(int position) {
        ColumnDetail detail = getItem(position);
        detail.setSubscribeStatus(1);
        notifyDataSetChanged();
    }

    /**
     * Returns null for a missing list or a position past the end, which includes the more row's
     * position.
     */
    private ColumnDetail getItem(int position) {
        if (columns == null) {
            return null;
        }
        if (position >= 0 && position < columns.size()) {
            return columns.get(position);
        }
        return null;
    }

    public void setListener(OnRecommendClickListener listener) {
        this.listener = listener;
    }

    /**
     * The last position equals the list size; with 3 columns, positions 0 to 2 are TYPE_RECOMMEND
     * and 3 is TYPE_MORE.
     */
    @Override
    public int getItemViewType(int position) {
        if (columns == null || columns.size() == 0) {
            return super.getItemViewType(position);
        } else if (position == getItemCount() - 1) {
            return TYPE_MORE;
        }
        return TYPE_RECOMMEND;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any other type, including the default one, gets the more layout.
        if (viewType == TYPE_RECOMMEND) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_recommend_list, parent, false);
            return new RecommendViewHolder(view);
        } else {
            return new MoreViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_column_more, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (columns == null || columns.size() == 0) {
            return;
        }
        if (getItemViewType(position) == TYPE_RECOMMEND) {
            RecommendViewHolder viewHolder = (RecommendViewHolder) holder;
            // detail and position are captured by the lambdas below, so the handlers report the
            // values from this holder's latest bind.
            final ColumnDetail detail = columns.get(position);
            if (listener != null) {
                viewHolder.itemView.setOnClickListener(v -> {
                    LogUtils.logEvent("sy_wddy_lmtj_click");
                    listener.onItemClick(detail);
                });
                viewHolder.closeLayout.setOnClickListener(v -> listener.onCloseClick(position));
                viewHolder.subscribeLayout.setOnClickListener(v -> {
                    LogUtils.logEvent("sy_wddy_lmdy_click");
                    listener.onSubscribeClick(detail.getId(), position);
                });
            }
            // With an empty avatar the placeholder is shown instead of the previous row's picture.
            if (!TextUtils.isEmpty(detail.getAvatar())) {
                GlideUtil.loadCircle(context, detail.getAvatar(), R.drawable.bitmap_student, viewHolder.pictureView);
            } else {
                Glide.with(context).clear(viewHolder.pictureView);
                viewHolder.pictureView.setImageResource(R.drawable.bitmap_student);
            }
            viewHolder.nameText.setText(detail.getName());
            // Both branches set every styled view, so a recycled holder never keeps the look of
            // the other state.
            if (detail.getSubscribeStatus() == 1) {
                viewHolder.subscribeIcon.setVisibility(View.GONE);
                viewHolder.subscribeLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_c03_corners_12dp));
                viewHolder.subscribeText.setTextColor(ContextCompat.getColor(context, R.color.c07));
                viewHolder.subscribeText.setText("已订阅");
            } else {
                viewHolder.subscribeIcon.setVisibility(View.VISIBLE);
                viewHolder.subscribeLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_o07_corners_12dp));
                viewHolder.subscribeText.setTextColor(ContextCompat.getColor(context, R.color.r01));
                viewHolder.subscribeText.setText("订阅");
            }
        } else {
            if (listener != null) {
                holder.itemView.setOnClickListener(v -> {
                    LogUtils.logEvent("sy_wddy_ckgd_click");
                    listener.onMoreClick();
                });
            }
        }
    }

    /**
     * One row per column plus the more row, or zero when ListUtils reports the list empty.
     */
    @Override
    public int getItemCount() {
        if (!ListUtils.isEmpty(columns)) {
            return columns.size() + 1;
        }
        return 0;
    }

    private class MoreViewHolder extends RecyclerView.ViewHolder {

        public MoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class RecommendViewHolder extends RecyclerView.ViewHolder {
        FrameLayout closeLayout;
        ImageView closeIcon;
        ImageView pictureView;
        TextView nameText;
        ImageView subscribeIcon;
        TextView subscribeText;
        LinearLayout subscribeLayout;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            closeLayout = (FrameLayout) itemView.findViewById(R.id.fl_close);
            closeIcon = (ImageView) itemView.findViewById(R.id.iv_close);
            pictureView = (ImageView) itemView.findViewById(R.id.iv_pic);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            subscribeIcon = (ImageView) itemView.findViewById(R.id.iv_subscribe_icon);
            subscribeText = (TextView) itemView.findViewById(R.id.tv_subscribe);
            subscribeLayout = (LinearLayout) itemView.findViewById(R.id.ll_subscribe);
        }
    }

    /**
     * Close and subscribe report the adapter position, the same index that removeItem and
     * markSubscribed take.
     */
    public interface OnRecommendClickListener {

        void onItemClick(ColumnDetail column);

        void onCloseClick(int position);

        void onSubscribeClick(String columnId, int position);

        void onMoreClick();
    }
}
