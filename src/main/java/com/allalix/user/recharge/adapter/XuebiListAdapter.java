/*
 * Lists study-coin goods and shows the price only on the selected row. The items list must hold
 * GoodList.StudyCoins objects, since each one is cast on bind. The overridden create and bind
 * methods delegate to createItemViewHolder and bindItem. ViewHolder is an inner class and reads
 * the adapter's selectedPosition directly, so a selection change reaches rows through the full
 * redraw in setSelectedPosition.
 */
package com.allalix.user.recharge.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.user.R;
import com.allalix.utils.CommonUtils;
import com.allalix.yxrequest.payments.entity.GoodList;

public class XuebiListAdapter extends BaseRecyclerAdapter {
    private int selectedPosition;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public XuebiListAdapter(Context context) {
        super(context);
    }

    public void setSelectedPosition(int selectedPosition) {
        // Skips the redraw when the same position is set again.
        if (this.selectedPosition != selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_xuebi_goods, parent, false));
    }

    public void bindItem(ViewHolder holder, int position) {
        // Calls the base class's bind before the holder fills in its views.
        super.onBindViewHolder(holder, position);
        GoodList.StudyCoins data = (GoodList.StudyCoins) items.get(position);
        holder.bind(data, position);
    }

    /**
     * Gives the characters from the first "￥" up to index 1 an absolute size of 12dp. For
     * "￥12.50", that is only the symbol, and the rest keeps the view's size. Text shorter than two
     * characters gets no span.
     */
    private void setPriceText(String priceText, TextView priceTextView) {
        SpannableString spannableString = new SpannableString(priceText);
        if (priceText.length() >= 2) {
            spannableString.setSpan(
                    new AbsoluteSizeSpan(CommonUtils.dpToPx(12.0F)), priceText.indexOf("￥"), 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        priceTextView.setText(spannableString);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView priceView;
        private ImageView discountIcon;
        private RelativeLayout itemLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            discountIcon = (ImageView) itemView.findViewById(R.id.iv_discounts);
            nameView = (TextView) itemView.findViewById(R.id.tv_item_recharge);
            priceView = (TextView) itemView.findViewById(R.id.tv_goods_price);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item);
        }

        public void bind(GoodList.StudyCoins data, int position) {
            boolean isSelected = false;
            // An original price of zero or below is treated as having no discount: the cost is
            // shown and the icon is hidden. Otherwise the original price is shown with the icon.
            if (data.getOriginal() <= 0) {
                discountIcon.setVisibility(View.GONE);
                setPriceText("￥" + CommonUtils.formatDecimal(data.getCost(), 2), priceView);
            } else {
                discountIcon.setVisibility(View.VISIBLE);
                setPriceText("￥" + CommonUtils.formatDecimal(data.getOriginal(), 2), priceView);
            }
            // INVISIBLE, unlike GONE, keeps the price's space, so rows keep their layout when the
            // selection moves.
            priceView.setVisibility(selectedPosition == position ? View.VISIBLE : View.INVISIBLE);
            if (selectedPosition == position) {
                isSelected = true;
            }
            // The selected state lets the row layout's background reflect the chosen item.
            itemLayout.setSelected(isSelected);
            nameView.setText(data.getName());
        }
    }
}
