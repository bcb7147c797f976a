/*
 * Shows membership goods in a RecyclerView and picks each row's layout from the item's goods type.
 * Type 1 gets a layout with an optional add-on ("second") offer, and every other type gets a plain
 * checkbox row. The adapter holds the selected position and whether the add-on is checked. Its
 * setters redraw the whole list, and binding passes both values to the holders. Add-on checkbox
 * and detail-link clicks go to the OnSecondClickListener held at the time each holder is created,
 * so holders created earlier keep the listener they were given.
 */
package com.allalix.user.recharge.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.user.R;
import com.allalix.yxrequest.payments.entity.GoodList;

public class GoodListAdapter extends BaseRecyclerAdapter<GoodList.Memberships, RecyclerView.ViewHolder> {
    /**
     * Starts at 0 as an int field default, so the first row counts as selected until
     * setSelectedPosition is called.
     */
    private int selectedPosition;

    private boolean secondChecked;

    private OnSecondClickListener secondClickListener;

    public GoodListAdapter(Context context) {
        super(context);
    }

    public void setSelectedPosition(int selectedPosition) {
        // Redraws only on a real change: calling with 2 while 2 is already selected does nothing.
        if (this.selectedPosition != selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }
    }

    /**
     * Redraws on every call, even when the value is unchanged.
     */
    public void setSecondChecked(boolean isSecondChecked) {
        this.secondChecked = isSecondChecked;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // goods type 1 is the one-year membership with an attached tutoring offer
        if (viewType == 1){
            // The listener is captured here, once per holder, not on each bind.
            return new FudaoLeadViewHolder(LayoutInflater.from(context).inflate(R.layout.list_one_year_member_goods, parent, false),
                    secondClickListener);
        }
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_recharge, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        GoodList.Memberships data = items.get(position);
        // The cast matches the holder created for this row, because getItemViewType returns this
        // same goods type.
        if (data.getGoodsType() != 1){
            ((ViewHolder)holder).bind(selectedPosition, data, position);
        }else {
            ((FudaoLeadViewHolder)holder).bind(data, position, selectedPosition, secondChecked);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With no items, the base class decides the view type.
        if (items == null || items.size() == 0){
            return super.getItemViewType(position);
        }
        // The goods type is used directly as the view type, so any type other than 1 falls through
        // to the plain row layout.
        return items.get(position).getGoodsType();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private CheckBox checkBox;
        private ImageView discountIcon;
        private TextView nameText;

        public ViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_item_recharge);
            nameText = (TextView) itemView.findViewById(R.id.tv_item_recharge);
            discountIcon = (ImageView) itemView.findViewById(R.id.iv_discounts);
        }

        public void bind(int currentPosition, GoodList.Memberships data, int position) {
            // Exactly one row is checked: the one whose position equals the adapter's selected
            // position.
            checkBox.setChecked(currentPosition == position);
            if (TextUtils.isEmpty(data.getPromotion())) {
                nameText.setText(data.getName());
            } else {
                // For example, name "Year" with promotion "Save 20" shows as "Year(Save 20)".
                nameText.setText(data.getName() + "(" + data.getPromotion() + ")");
            }
            // The discount icon shows only when an original price above zero is present.
            discountIcon.setVisibility(data.getOriginal() <= 0 ? View.GONE : View.VISIBLE);
        }
    }

    public static class FudaoLeadViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout secondLayout;
        private CheckBox secondCheckBox;
        private TextView secondPriceView;
        private TextView goDetailView;

        private TextView goodsNameView;

        OnSecondClickListener listener;

        public FudaoLeadViewHolder(@NonNull View itemView, OnSecondClickListener listener) {
            super(itemView);

            this.listener = listener;

            goodsNameView = itemView.findViewById(R.id.tv_goods_name);
            secondLayout = itemView.findViewById(R.id.ll_second);
            secondCheckBox = itemView.findViewById(R.id.cb_second);
            secondPriceView = itemView.findViewById(R.id.tv_second_price);
            goDetailView = itemView.findViewById(R.id.tv_go_detail);
        }

        public void bind(GoodList.Memberships data, int position, int selectedPosition, boolean secondChecked){
            // Drives the name view's selected drawable or colour state for the highlighted row.
            goodsNameView.setSelected(position==selectedPosition);
            if (position != selectedPosition){
                secondLayout.setVisibility(View.VISIBLE);
            } else {
                secondCheckBox.setChecked(false);
                secondLayout.setVisibility(View.GONE);
            }

            // The click handler is set again on every bind, because holders are recycled across
            // rows.
            goDetailView.setOnClickListener((view) -> {
                if (listener != null) {
                    listener.onDetailClick();
                }
            });
            // 默认隐藏标签
            secondLayout.setVisibility(View.GONE);
            // The add-on area ends up visible only for the selected row whose item reports an
            // attached good not yet bought.
            if (data.isHasAttachGoodNotBuy() && selectedPosition == position) {
                secondLayout.setVisibility(View.VISIBLE);
                GoodList.FudaoLeadBean attchGood = data.getAttchGood();
                if (attchGood != null){
                    // For example, a cost of 99 shows as "¥99".
                    secondPriceView.setText("¥" + attchGood.getCost());
                    secondCheckBox.setChecked(secondChecked);
                    secondCheckBox.setOnClickListener((view) -> {
                        if (listener != null) {
                            // Reports the checkbox state after the click has toggled it, together
                            // with the position captured at bind time.
                            listener.onSecondChecked(secondCheckBox, secondCheckBox.isChecked(), position);
                        }
                    });
                }
            }
        }
    }

    /**
     * Set through setOnSecondClickListener; both callbacks are skipped while it is null.
     */
    public interface OnSecondClickListener {
        void onDetailClick();

        void onSecondChecked(CompoundButton buttonView, boolean isChecked, int position);
    }

    public void setOnSecondClickListener(OnSecondClickListener listener) {
        this.secondClickListener = listener;
    }
}
