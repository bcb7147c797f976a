/*
 * Shows a list of Prize entries, one row per prize, with the image, title, expiry text, pinned
 * badge and state icon. RecyclerView's create and bind calls are passed to createItemViewHolder
 * and bindItemViewHolder, which inflate the row layout and fill it from the base adapter's item
 * list. Each ViewHolder records the layout's original title and time text colours when it is
 * built. Binding uses those to undo the dimming an expired prize applies when a holder is reused.
 */
package com.allalix.user.mine.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.ui.YxTextView;
import com.allalix.user.R;
import com.allalix.utils.DateUtils;
import com.allalix.utils.GlideUtil;
import com.allalix.yxrequest.activities.entity.Prize;

import java.util.List;

/**
 * 我的奖品
 */
public class PrizeAdapter extends BaseRecyclerAdapter {
    /**
     * Kept from construction and used for inflation, image loading and colour lookup, so it must
     * stay valid while the adapter is used.
     */
    private Context context;

    public PrizeAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public PrizeAdapter(Context context, List items) {
        super(context, items);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int postion) {
        // The cast holds because every holder this adapter creates comes from
        // createItemViewHolder.
        bindItemViewHolder((ViewHolder) holder, postion);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_prizeactivity , parent,false));
    }

    public void bindItemViewHolder(ViewHolder holder, int postion) {
        // Runs the base adapter's binding before this row's own fields are set.
        super.onBindViewHolder(holder, postion);
        // The item list must hold Prize objects; any other type makes this cast throw
        // ClassCastException.
        Prize prize = (Prize) getItemAt(postion);
        GlideUtil.loadCustomCircle(context, prize.getActivityPic(), 3.5f,3, R.drawable.youjiang_bitmap,  holder.activityImage);

        // The expiry is shown as "长期" when it lies at least 900 days ahead of now; the
        // difference can go negative for past expiry and then falls to the dated branch.
        if (prize.getExpireTime() - System.currentTimeMillis() >= 900L * 24 * 60 * 60 * 1000) {
            // The threshold is 77,760,000,000 ms; the L on 900 keeps the product in long, because
            // as int it would pass 2,147,483,647 and wrap.
            holder.timeView.setText("活动截止：长期");
        } else {
            holder.timeView.setText("活动截止：" + DateUtils.formatDate(prize.getExpireTime()
                    ,"yyyy-MM-dd"));
        }

        holder.titleView.setText(prize.getName());

        // Only a top value of exactly 1 shows the badge; both branches set visibility, so a reused
        // holder never keeps an earlier row's badge.
        if (prize.getTop() == 1) {
            holder.topStateImage.setVisibility(View.VISIBLE);
        } else {
            holder.topStateImage.setVisibility(View.GONE);
        }

        // The same expired flag picks the state icon here and the dimmed text colours below.
        holder.useStateImage.setImageResource(prize.isExpired()?R.drawable.youjiang_end : R.drawable.prize_ongoing);

        // Expired prizes get dimmed colours; other prizes get the layout's original colours back,
        // so a recycled holder does not carry the dimmed colours over.
        if (prize.isExpired()) {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.r12_50));
            holder.timeView.setTextColor(context.getResources().getColor(R.color.r07_50));
        } else {
            holder.titleView.setTextColor(holder.titleColors);
            holder.timeView.setTextColor(holder.timeColors);
        }

    }

    /**
     * Holds the row's views and the text colours read from the inflated layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView activityImage;

        private ImageView topStateImage;

        private ImageView useStateImage;

        private YxTextView titleView;

        private YxTextView timeView;

        /**
         * Set once in the constructor and never changed, so it can restore the layout colours
         * after any number of dimmed binds.
         */
        private ColorStateList titleColors;

        private ColorStateList timeColors;
        public ViewHolder(View itemView) {
            super(itemView);
            titleView = (YxTextView) itemView.findViewById(R.id.tv_prize_title);
            timeView = (YxTextView) itemView.findViewById(R.id.tv_prize_time);
            // These reads come before any bind calls setTextColor, so they capture the colours
            // defined in the layout.
            titleColors = titleView.getTextColors();
            timeColors = timeView.getTextColors();
            activityImage = (ImageView) itemView.findViewById(R.id.iv_prize_activity);
            useStateImage = (ImageView) itemView.findViewById(R.id.iv_prize_use_state);
            topStateImage = (ImageView) itemView.findViewById(R.id.iv_prize_top_state);
        }
    }
}
