/*
 * Shows a list of GiftBean items beneath one fixed header row in a RecyclerView. getItemCount adds
 * one to the base count, and getItemViewType marks position 0 as the header. onCreateViewHolder
 * picks the header or item layout by that type, and onBindViewHolder maps every later position
 * back to data index position - 1. Tapping an item's choice button records an event through
 * UmengEvent, then opens GiveSelectStudentActivity with the gift's code and name as extras.
 */
package com.allalix.hfs.credit.give.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.credit.R;
import com.allalix.hfs.credit.give.entity.GiftBean;
import com.allalix.hfs.credit.give.view.GiveSelectStudentActivity;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.utils.GlideUtil;

public class GiftListAdapter extends BaseRecyclerAdapter<GiftBean, RecyclerView.ViewHolder> {
    /**
     * The view-type constants are compared only inside this adapter, so their values just need to
     * differ.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 2;

    public GiftListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The header layout is inflated without binding any fields, because the header holder
            // reads nothing from it.
            HeaderViewHolder holder = new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.view_gift_list_header,
                    parent, false));
            return holder;
        }
        ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.view_gift_list_item,
                parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Header rows carry no data, so binding stops before any lookup; for position 0 the lookup
        // would otherwise ask for index -1.
        if (getItemViewType(position) == TYPE_HEADER) return;
        // Position 0 is the header, so data items are shifted by one.
        final GiftBean bean = getItemAt(position - 1);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mNameTv.setText(bean.getName());
        // Both views are hidden on every bind, so a recycled holder never shows them for a gift.
        viewHolder.mLeftTv.setVisibility(View.GONE);
        viewHolder.mTotalTv.setVisibility(View.GONE);
        GlideUtil.loadImage(context, bean.getIcon(), viewHolder.mCardPicIv);
        // The lambda captures this row's bean, and each rebind sets a new listener, so a recycled
        // button always acts on the bean it currently shows.
        viewHolder.mChoiceBtn.setOnClickListener(view -> {
            UmengEvent.onEvent(context, "jf_sc_sczl_Bxzzlsp");
            Intent intent = new Intent(context, GiveSelectStudentActivity.class);
            // The opened activity receives the gift under the keys virtual_good_code and
            // virtual_good_name, so any reader there must use these exact strings.
            intent.putExtra("virtual_good_code", bean.getCode());
            intent.putExtra("virtual_good_name", bean.getName());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // For example, 3 gifts give 4 rows: position 0 is the header, and positions 1 to 3 show
        // data indices 0 to 2. With no gifts, the header still appears alone.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.nameTv)
        TextView mNameTv;
        @BindView(R.id.choiceBtn)
        Button mChoiceBtn;
        @BindView(R.id.countTv)
        TextView mCountTv;
        @BindView(R.id.totalTv)
        TextView mTotalTv;
        @BindView(R.id.leftTv)
        ImageView mLeftTv;
        @BindView(R.id.cardPicIv)
        ImageView mCardPicIv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder{
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
