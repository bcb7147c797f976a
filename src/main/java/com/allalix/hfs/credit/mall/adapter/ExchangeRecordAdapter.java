/*
 * Shows exchange records in a RecyclerView, one item_exchange_record row per record.
 * onCreateViewHolder inflates the row, and ButterKnife fills the holder's fields. onBindViewHolder
 * casts the holder and hands it to bindViewHolder. That method casts the base adapter's item at
 * the position to ExchangeRecord and picks the row text by record type and payment channel.
 */
package com.allalix.hfs.credit.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.credit.R;
import com.allalix.hfs.credit.constants.PointExchangeType;
import com.allalix.hfs.credit.enums.PointPayThrough;
import com.allalix.utils.DateUtils;
import com.allalix.yxrequest.creditmall.entity.ExchangeRecord;

public class ExchangeRecordAdapter extends BaseRecyclerAdapter {

    public ExchangeRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRecordViewHolder(parent, viewType);
    }


    public ViewHolder createRecordViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false lets the row take layout params from the RecyclerView while leaving
        // the RecyclerView to attach it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_exchange_record, parent, false));
    }


    public void bindViewHolder(ViewHolder holder, int position) {
        // The base adapter's bind runs first, and the record's fields then overwrite the row.
        super.onBindViewHolder(holder, position);
        ExchangeRecord record = (ExchangeRecord) getItemAt(position);
        // For a credit exchange the spend label is the good's price plus a unit picked by
        // pay-through: 积分 for CREDIT, 学分 for STUDYPOINT. The label is hidden for any other
        // channel.
        if (record.getType() == PointExchangeType.CREDIT_EXCHANGE.getValue()) {
            holder.mSpendTypeTv.setVisibility(View.VISIBLE);
            if (record.getPayThrough() == PointPayThrough.CREDIT.getValue()) {
                holder.mSpendTypeTv.setText(record.getSoldGood().getPrice() + "积分");
            }else if (record.getPayThrough() == PointPayThrough.STUDYPOINT.getValue()) {
                holder.mSpendTypeTv.setText(record.getSoldGood().getPrice() + "学分");
            }else {
                holder.mSpendTypeTv.setVisibility(View.GONE);
            }
            // A quantity above one is appended after an asterisk: name "Pen" with number 3 gives
            // "Pen*3". A quantity of 1 or less shows the name alone.
            if (record.getSoldGood().getNumber() > 1) {
                holder.mGoodNameTv.setText(record.getSoldGood().getName() + "*" + record.getSoldGood().getNumber());
            } else {
                holder.mGoodNameTv.setText(record.getSoldGood().getName());
            }
        } else if (record.getType() == PointExchangeType.CREDIT_LUCKYDRAW.getValue()) {
            // Each bonus is followed by a space, so ["A","B"] becomes "A B " with a trailing
            // space. The spend label shows the lucky-draw type's name.
            StringBuilder builder = new StringBuilder();
            for (String bonus : record.getBonusBox()) {
                builder.append(bonus + " ");
            }
            holder.mGoodNameTv.setText(builder);
            holder.mSpendTypeTv.setText(PointExchangeType.CREDIT_LUCKYDRAW.getName());
        }
        // The time is set for every record, whatever its type.
        holder.mSpendTimeTv.setText(DateUtils.formatTime(record.getTime()));

        // no divider under the last row
        holder.mBottomLine.setVisibility(position != getItemCount() - 1 ? View.VISIBLE : View.GONE);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.goodNameTv)
        TextView mGoodNameTv;
        @BindView(R.id.spendTypeTv)
        TextView mSpendTypeTv;
        @BindView(R.id.spendTimeTv)
        TextView mSpendTimeTv;
        @BindView(R.id.bottom_line)
        View mBottomLine;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
