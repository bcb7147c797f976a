/*
 * Shows a row of payment icons with captions, one item per entry in iconResIds. The caption at the
 * same index comes from titles, so titles needs at least as many entries as there are icons. A
 * null or empty icon array gives zero items.
 */
package com.allalix.user.recharge.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.user.R;

public class VipPayIconAdapter extends BaseRecyclerAdapter {

    private int[] iconResIds;
    private String[] titles;

    public VipPayIconAdapter(Context context, int[] iconResIds, String[] titles) {
        super(context);
        this.iconResIds = iconResIds;
        this.titles = titles;
    }

    @Override
    public int getItemCount() {
        // Only the icon array sets the count; titles is not checked here.
        return iconResIds != null && iconResIds.length > 0 ? iconResIds.length : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout_ attributes on the item's root are not applied from a
        // parent.
        return new VipPayIconViewHolder(View.inflate(context, R.layout.item_vip_pay_icon, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        VipPayIconViewHolder viewHolder = (VipPayIconViewHolder) holder;
        // Icon and title share the position index.
        viewHolder.nameView.setText(titles[position]);
        viewHolder.iconView.setImageResource(iconResIds[position]);
    }

    class VipPayIconViewHolder extends RecyclerView.ViewHolder {

        ImageView iconView;
        TextView nameView;

        VipPayIconViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.image_view);
            nameView = view.findViewById(R.id.nameTv);
        }
    }
}
