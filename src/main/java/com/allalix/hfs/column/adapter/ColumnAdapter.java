/*
 * Shows a list of columns; each row has an avatar, a name, an introduction and, when enabled, a
 * subscribe button. onCreateViewHolder inflates a row and wraps it in the nested ViewHolder, whose
 * views ButterKnife fills. onBindViewHolder routes to onBindItemViewHolder, which reads the
 * ColumnDetail at that position from the base adapter's items. The subscribe button only reports
 * taps through OnSubscribeClickListener and never changes the item or the button itself. Tapping
 * anywhere else on the row opens ColumnHomepageActivity for that column.
 */
package com.allalix.hfs.column.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allalix.hfs.R;
import com.allalix.hfs.R2;
import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.column.ColumnHomepageActivity;
import com.allalix.log.LogUtils;
import com.allalix.utils.GlideUtil;
import com.allalix.yxrequest.column.entity.ColumnDetail;

import java.util.List;

public class ColumnAdapter extends BaseRecyclerAdapter {
    private Context context;
    private String tag;
    /**
     * When false, rows hide the subscribe button and no click listener is set on it.
     */
    private boolean subscribeEnabled;
    private OnSubscribeClickListener subscribeListener;

    /**
     * Sets only the base adapter's state; this class's fields keep their defaults, so
     * subscribeEnabled is false.
     */
    public ColumnAdapter(Context context) {
        super(context);
    }

    public ColumnAdapter(Context context, String tag, boolean subscribeEnabled) {
        super(context);
        this.context = context;
        this.tag = tag;
        this.subscribeEnabled = subscribeEnabled;
    }

    public void setOnSubscribeClickListener(OnSubscribeClickListener listener) {
        subscribeListener = listener;
    }

    @Override
    public void setItems(List items) {
        super.setItems(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from onCreateItemViewHolder below.
        onBindItemViewHolder((ViewHolder) holder, position);
    }

    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_column, parent, false);
        return new ViewHolder(view);
    }

    public void onBindItemViewHolder(ViewHolder viewHolder, int position) {
        // Calls the base class's onBindViewHolder explicitly; calling this class's override here
        // would loop back into this method.
        super.onBindViewHolder(viewHolder, position);
        final ColumnDetail columnDetail = (ColumnDetail) getItemAt(position);
        // Position at bind time, captured by the subscribe listener and reported to it as the row
        // index.
        final int index = position;
        viewHolder.mTvColumnName.setText(columnDetail.getName());
        GlideUtil.loadCircle(context, columnDetail.getAvatar(),
                R.drawable.bitmap_student, viewHolder.mIvPic);
        viewHolder.mTvColumnIntroduction.setText("简介：" + columnDetail.getDescription());

        if (subscribeEnabled) {
            viewHolder.mLlSubscribe.setVisibility(View.VISIBLE);
            // Status 2 draws the unsubscribed look, with the icon and the subscribe label; every
            // other value draws the subscribed look. Both branches set the icon, background,
            // colour and text, so a recycled row keeps nothing from its previous item.
            if (columnDetail.getSubscribeStatus() == 2) {
                viewHolder.mIvSubscribeIcon.setVisibility(View.VISIBLE);
                viewHolder.mLlSubscribe.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_r28_corners_3dp));
                viewHolder.mTvSubscribe.setTextColor(ContextCompat.getColor(context, R.color.r25));
                viewHolder.mTvSubscribe.setText("订阅");
            } else {
                viewHolder.mIvSubscribeIcon.setVisibility(View.GONE);
                viewHolder.mLlSubscribe.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_c03_corners_3dp));
                viewHolder.mTvSubscribe.setTextColor(ContextCompat.getColor(context, R.color.c25));
                viewHolder.mTvSubscribe.setText("已订阅");
            }
            // Replaced on every bind; taps do nothing until setOnSubscribeClickListener has
            // supplied a listener.
            viewHolder.mLlSubscribe.setOnClickListener(v -> {
                if (subscribeListener != null) {
                    boolean isSubscribe = false;
                    // Status 1 requests unsubscribing, and any other status requests subscribing;
                    // for example, status 2 sends isSubscribe true. Each case logs its own event
                    // before the callback.
                    if (columnDetail.getSubscribeStatus() == 1) {
                        isSubscribe = false;
                        LogUtils.logEvent("feed_qblm_lmqxdy_click");
                    } else {
                        isSubscribe = true;
                        LogUtils.logEvent("feed_qblm_lmdy_click");
                    }
                    subscribeListener.onSubscribeCLick(columnDetail.getId(), index, isSubscribe);
                    LogUtils.log("ColumnAdapter", "i =" + index + ",getSubscribeStatus =" + columnDetail.getSubscribeStatus());
                }
            });
        } else {
            viewHolder.mLlSubscribe.setVisibility(View.GONE);
        }

        // Set on every bind, so a recycled row always opens the column it currently shows.
        viewHolder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, ColumnHomepageActivity.class);
            intent.putExtra("columnId", columnDetail.getId());
            context.startActivity(intent);
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.iv_pic)
        ImageView mIvPic;
        @BindView(R2.id.tv_column_name)
        TextView mTvColumnName;
        @BindView(R2.id.iv_subscribe_icon)
        ImageView mIvSubscribeIcon;
        @BindView(R2.id.tv_subscribe)
        TextView mTvSubscribe;
        @BindView(R2.id.ll_subscribe)
        LinearLayout mLlSubscribe;
        @BindView(R2.id.tv_column_introduction)
        TextView mTvColumnIntroduction;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public interface OnSubscribeClickListener {
        /**
         * index is the adapter position captured when the row was bound; isSubscribe is true for a
         * subscribe request and false for an unsubscribe request.
         */
        void onSubscribeCLick(String columnId, int index, boolean isSubscribe);
    }
}
