/*
 * Lists coin records, one row per record showing its remark, signed amount and time. getItemCount
 * also toggles the base class's empty view each time the RecyclerView asks for the count, so the
 * placeholder follows the data without a separate call. onCreateViewHolder makes an
 * XuebiRecordHolder for every row, and onBindViewHolder fills it.
 */
package com.allalix.user.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.user.R;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.DateUtils;
import com.allalix.yxrequest.payments.entity.CoinRecords;

/**
 * 学币消费记录适配器
 */

public class XuebiCostAdapter extends BaseRecyclerAdapter<CoinRecords, RecyclerView.ViewHolder> {


    public XuebiCostAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // Null items count as 0, so the empty view is shown.
        int size = items != null ? items.size() : 0;
        if (emptyView != null) {
            emptyView.setVisibility(size == 0 ? View.VISIBLE : View.GONE);
        }
        return size;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is a single view type, inflated with the parent's context.
        return new XuebiRecordHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xuebi_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        XuebiRecordHolder recordHolder = (XuebiRecordHolder) holder;
        CoinRecords coinRecords = items.get(position);
        recordHolder.nameView.setText(coinRecords.getRemark());
        // Only amounts above zero get a plus sign: 5.0 becomes "+" followed by formatFloat(5.0),
        // while zero and negative amounts use formatFloat's text alone.
        if (coinRecords.getAmountFloat() > 0) {
            recordHolder.moneyView.setText("+" + CommonUtils.formatFloat(coinRecords.getAmountFloat()));
        } else {
            recordHolder.moneyView.setText(CommonUtils.formatFloat(coinRecords.getAmountFloat()));
        }
        recordHolder.timeView.setText(DateUtils.formatDateTime(coinRecords.getTime()));
    }

    public class XuebiRecordHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView timeView;
        TextView moneyView;

        public XuebiRecordHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_record_name);
            moneyView = itemView.findViewById(R.id.tv_record_money);
            timeView = itemView.findViewById(R.id.tv_record_time);
        }
    }
}
