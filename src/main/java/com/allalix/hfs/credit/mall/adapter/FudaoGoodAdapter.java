/*
 * Lists SoldGood items in a RecyclerView whose rows show study-point (学分) prices and open
 * GoodDetailActivity when tapped. onCreateViewHolder inflates item_fudao_sold_good into a
 * ButterKnife-bound ViewHolder. onBindViewHolder reads the good at the same position from the base
 * adapter. It shows only the first specification and the first picture. Both branches of the
 * specification check set the price views, the count, the picture and the click listener, so a
 * recycled row does not keep them from its previous good.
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
import com.allalix.hfs.credit.CreditPref;
import com.allalix.hfs.credit.R;
import com.allalix.hfs.credit.mall.activity.GoodDetailActivity;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.log.LogUtils;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.GlideUtil;
import com.allalix.yxrequest.creditmall.entity.SoldGood;
import com.bumptech.glide.Glide;

public class FudaoGoodAdapter extends BaseRecyclerAdapter<SoldGood,RecyclerView.ViewHolder> {


    public FudaoGoodAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fudao_sold_good,null));
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // Returns the base count unchanged, so each position maps straight to an item, with no
        // header row.
        return super.getItemCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base adapter's bind runs before this row's fields are set.
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        final SoldGood good = getItemAt(position);
        viewHolder.mGoodNameTv.setText(good.getName());
        // A purchase limit of -1 or 0 hides the limit label. Any other value shows it; for
        // example, 2 gives "限兑2件".
        if (good.getPurchaseLimit()!=-1&&good.getPurchaseLimit()!=0) {
            viewHolder.mLimitBugCountTv.setVisibility(View.VISIBLE);
            viewHolder.mLimitBugCountTv.setText("限兑"+good.getPurchaseLimit()+"件");
        } else {
            viewHolder.mLimitBugCountTv.setVisibility(View.GONE);
        }
        // Without any specification the price, count and picture are cleared and the row
        // takes no clicks.
        if (good.getSpecifications()!=null&&good.getSpecifications().size()>0) {
            SoldGood.SpecificationsBean specificationsBean = good.getSpecifications().get(0);
            // The first specification's study-point price and promotion go to the original and
            // promotion views through CreditPref.bindHighlightedCredit, with 学分 as the unit.
            CreditPref.bindHighlightedCredit(context, viewHolder.mGoodOriginPriceTv, viewHolder.mGoodPromotionPriceTv, specificationsBean.getStudyPointPrice(),
                    specificationsBean.getStudyPointPromotion(), "学分");
            // The single count view is hidden. The bought quantity appears in the second count
            // view, formatted by CommonUtils.formatCount inside "已兑换…件".
            viewHolder.mExchangeCountTv.setVisibility(View.GONE);
            viewHolder.mExchangeCountTwoTv.setText("已兑换"+CommonUtils.formatCount(specificationsBean.getBoughtQuantity())+"件");
            // The picture only loads when a URL is present; otherwise the placeholder is shown.
            if (good.getPictures()!=null&&good.getPictures().size()>0) {
                // The first picture is loaded by GlideUtil.loadCustomCircle with bitmap_student as
                // the placeholder image.
                GlideUtil.loadCustomCircle(context, good.getPictures().get(0), 3.0F, 15, R.drawable.bitmap_student, viewHolder.mGoodPicIv);
            } else {
                // Clearing the Glide request first stops a load started for the row's previous
                // good from replacing the placeholder later.
                Glide.with(context).clear(viewHolder.mGoodPicIv);
                viewHolder.mGoodPicIv.setImageResource(R.drawable.bitmap_student);
            }
            // The listener captures the final good bound here. Each tap sends the Umeng event and
            // the log event, then opens the detail screen with that good's id under
            // key_sold_good_id.
            viewHolder.itemView.setOnClickListener(v -> {
                UmengEvent.onEvent(context,"kf_xfsc_Bsp");
                LogUtils.logEvent("sc_home_qbsp_click");
                Intent intent = new Intent(context, GoodDetailActivity.class);
                intent.putExtra("key_sold_good_id", good.getId());
                context.startActivity(intent);
            });
        } else {
            viewHolder.mGoodOriginPriceTv.setText("");
            viewHolder.mGoodPromotionPriceTv.setText("");
            viewHolder.mExchangeCountTwoTv.setText("");
            Glide.with(context).clear(viewHolder.mGoodPicIv);
            viewHolder.mGoodPicIv.setImageResource(R.drawable.bitmap_student);
            viewHolder.itemView.setOnClickListener(null);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.goodNameTv)
        TextView mGoodNameTv;
        @BindView(R.id.goodOriginPriceTv)
        TextView mGoodOriginPriceTv;
        @BindView(R.id.goodXuebiOriginPriceTv)
        TextView mGoodXuebiOriginPriceTv;
        @BindView(R.id.goodPromotionPriceTv)
        TextView mGoodPromotionPriceTv;
        @BindView(R.id.goodXuebiPromotionPriceTv)
        TextView mGoodXuebiPromotionPriceTv;
        @BindView(R.id.exchangeCountTwoTv)
        TextView mExchangeCountTwoTv;
        @BindView(R.id.exchangeCountTv)
        TextView mExchangeCountTv;
        @BindView(R.id.goodPicIv)
        ImageView mGoodPicIv;
        @BindView(R.id.limitBugCountTv)
        TextView mLimitBugCountTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
