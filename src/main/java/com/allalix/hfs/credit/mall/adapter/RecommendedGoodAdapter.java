/*
 * Renders recommended sold goods in a RecyclerView. onCreateViewHolder inflates the item layout
 * into a ViewHolder whose views ButterKnife binds. onBindViewHolder casts the holder and delegates
 * to bindViewHolder. That method reads the SoldGood at the position through getItemAt, fills the
 * name, exchange count and picture, and makes the whole row open the goods detail screen.
 */
package com.allalix.hfs.credit.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.credit.R;
import com.allalix.hfs.credit.mall.activity.GoodDetailActivity;
import com.allalix.log.LogUtils;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.GlideUtil;
import com.allalix.yxrequest.creditmall.entity.SoldGood;
import com.bumptech.glide.Glide;

public class RecommendedGoodAdapter extends BaseRecyclerAdapter {

    public RecommendedGoodAdapter(Context context) {
        super(context);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.exchangeCountTv)
        TextView mExchangeCountTv;

        @BindView(R.id.goodNameTv)
        TextView mGoodNameTv;

        @BindView(R.id.goodPicIv)
        ImageView mGoodPicIv;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the three annotated fields through the generated binding class, which throws
            // if a required id is missing from the layout.
            ButterKnife.bind(this, itemView);
        }
    }

    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout
                .item_recommonded_sold_good, parent, false));
    }

    public void bindViewHolder(ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        // The cast assumes every item held by the base adapter is a SoldGood.
        final SoldGood good = (SoldGood) getItemAt(position);
        viewHolder.mGoodNameTv.setText(good.getName());
        // Only the first specification supplies the count; with none, the text view is cleared.
        if (good.getSpecifications() != null && good.getSpecifications().size() > 0) {
            SoldGood.SpecificationsBean spec = good.getSpecifications().get(0);
            viewHolder.mExchangeCountTv.setText("已兑换" + CommonUtils.formatCount(spec
                    .getBoughtQuantity()) + "张");
        } else {
            viewHolder.mExchangeCountTv.setText("");
        }
        // Without pictures the image is reset to the placeholder drawable.
        if (good.getPictures() != null && good.getPictures().size() > 0) {
            GlideUtil.loadCustomCircle(context, good.getPictures().get(0), 8.0f, 3,
                    R.drawable.wron_icon_dl_gray,viewHolder.mGoodPicIv);
        } else {
            // Clearing cancels any Glide request still pending for this recycled view, so a
            // picture from the previous item cannot land after the placeholder is set.
            Glide.with(context).clear(viewHolder.mGoodPicIv);
            viewHolder.mGoodPicIv.setImageResource(R.drawable.wron_icon_dl_gray);
        }
        // The listener captures this position's good and is replaced on each rebind, so a click
        // opens the item currently shown, passing its id under key_sold_good_id.
        viewHolder.itemView.setOnClickListener(v -> {
            LogUtils.trackEvent("sc_home_tjsp_click");
            Intent intent = new Intent(context, GoodDetailActivity.class);
            intent.putExtra("key_sold_good_id", good.getId());
            context.startActivity(intent);
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder,position);
    }
}
