/*
 * Lists SoldGood items below one header row of recommended goods. getItemCount adds the header.
 * getItemViewType gives TYPE_HEAD for position 0 and TYPE_ITEM for every other position.
 * onBindViewHolder shifts item positions down by one before reading the base adapter. The header's
 * horizontal list uses recommendedAdapter, created together with the header holder, and
 * recommendedGoods, which setRecommendedGoods replaces before asking for position 0 to be rebound.
 * Item rows show point (积分) prices and open GoodDetailActivity when tapped.
 */
package com.allalix.hfs.credit.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.credit.CreditPref;
import com.allalix.hfs.credit.R;
import com.allalix.hfs.credit.mall.activity.GoodDetailActivity;
import com.allalix.log.LogUtils;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.GlideUtil;
import com.allalix.yxrequest.creditmall.entity.SoldGood;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class GoodAdapter extends BaseRecyclerAdapter<SoldGood, RecyclerView.ViewHolder> {

    /**
     * View type values returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int TYPE_HEAD = 1;
    private static final int TYPE_ITEM = 2;

    /**
     * Starts empty, so the header content stays hidden until setRecommendedGoods gives a non-empty
     * list. A null list also hides it.
     */
    private List<SoldGood> recommendedGoods = new ArrayList<>();

    /**
     * Set only when a TYPE_HEAD holder is created, then reused by each header bind.
     */
    private RecommendedGoodAdapter recommendedAdapter;

    public GoodAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            // Each new header holder brings a new inner adapter, which replaces the one held in
            // the field.
            recommendedAdapter = new RecommendedGoodAdapter(context);
            return new HeadViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_list_header, parent, false));
        }
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sold_good, null));
    }

    // one extra row for the recommended-goods header
    @Override
    public int getItemCount() {
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header. With three goods, positions 1 to 3 are item rows.
        return position == 0 ? TYPE_HEAD : TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base bind runs for the header and for items alike, with the unshifted position.
        super.onBindViewHolder(holder, position);
        if (getItemViewType(position) == TYPE_ITEM) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Subtracts one for the header: position 1 reads base item 0.
            final SoldGood good = getItemAt(position - 1);
            viewHolder.mGoodNameTv.setText(good.getName());
            // A limit of -1 or 0 hides the label. A limit of 5, for example, shows "限兑5件".
            if (good.getPurchaseLimit() != -1 && good.getPurchaseLimit() !=0) {
                viewHolder.mLimitBugCountTv.setVisibility(View.VISIBLE);
                viewHolder.mLimitBugCountTv.setText("限兑" + good.getPurchaseLimit() + "件");
            } else {
                viewHolder.mLimitBugCountTv.setVisibility(View.GONE);
            }
            // Without any specification the price, count, picture and click listener are cleared,
            // so a recycled row does not show an older good.
            if (good.getSpecifications() != null && good.getSpecifications().size() > 0) {
                SoldGood.SpecificationsBean specificationsBean = good.getSpecifications().get(0);
                // The first specification's point price and promotion are shown through
                // CreditPref.bindHighlightedCredit with 积分 as the unit.
                CreditPref.bindHighlightedCredit(context, viewHolder.mGoodOriginPriceTv, viewHolder.mGoodPromotionPriceTv, specificationsBean.getPointPrice(),
                        specificationsBean.getPointPromotion(), "积分");
                viewHolder.mExchangeCountTv.setVisibility(View.GONE);
                // The bought quantity is formatted by CommonUtils.formatCount and shown inside
                // "已兑换…张".
                viewHolder.mExchangeCountTwoTv.setText("已兑换" + CommonUtils.formatCount(specificationsBean.getBoughtQuantity()) + "张");
                if (good.getPictures() != null && good.getPictures().size() > 0) {
                    GlideUtil.loadCustomCircle(context, good.getPictures().get(0), 3.0F, 15, R.drawable.mall_icon_qbsp_ctb, viewHolder.mGoodPicIv);
                } else {
                    // Clearing the Glide request stops a picture still loading for an older good
                    // from landing on this row.
                    Glide.with(context).clear(viewHolder.mGoodPicIv);
                    viewHolder.mGoodPicIv.setImageResource(R.drawable.mall_icon_qbsp_ctb);
                }
                // Each tap logs sc_home_qbsp_click, then opens GoodDetailActivity with the
                // captured good's id under key_sold_good_id.
                viewHolder.itemView.setOnClickListener(v -> {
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
                viewHolder.mGoodPicIv.setImageResource(R.drawable.mall_icon_qbsp_ctb);
                viewHolder.itemView.setOnClickListener(null);
            }
        } else if (getItemViewType(position) == TYPE_HEAD) {
            HeadViewHolder headViewHolder = (HeadViewHolder) holder;
            if(recommendedGoods != null && recommendedGoods.size() > 0) {
                // Each header bind installs a new horizontal LinearLayoutManager and attaches the
                // inner adapter again after giving it the current list.
                headViewHolder.mRecommonedGoodListRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                recommendedAdapter.setItems(recommendedGoods);
                headViewHolder.mRecommonedGoodListRv.setAdapter(recommendedAdapter);
                headViewHolder.mRecommonedGoodContent.setVisibility(View.VISIBLE);
            }else {
                // With an empty or null list the header content is hidden, but the header row
                // still holds position 0.
                headViewHolder.mRecommonedGoodContent.setVisibility(View.GONE);
            }
        }
    }

    public void setRecommendedGoods(List<SoldGood> recommendedGoods) {
        // Keeps the caller's list object, so later changes to that list show at the next header
        // bind.
        this.recommendedGoods = recommendedGoods;
        // Only position 0 is rebound; the goods rows are left as they are.
        notifyItemChanged(0);
    }

    /**
     * Holder for the header row at position 0, inflated from item_goods_list_header.
     */
    public static class HeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recommonedGoodListRv)
        RecyclerView mRecommonedGoodListRv;
        @BindView(R.id.recommonedGoodContent)
        LinearLayout mRecommonedGoodContent;

        public HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for item rows, inflated from item_sold_good, with fields bound by ButterKnife in the
     * constructor.
     */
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
