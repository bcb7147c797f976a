/*
 * Binds credit tickets into card rows showing each ticket's name, price and owned count. The price
 * depends on the client: student clients see a price in points and other clients see one in study
 * coins. A cost of -1 marks a currency the ticket cannot be exchanged for.
 */
package com.allalix.user.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allalix.hfs.HfsApp;
import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.user.R;
import com.allalix.utils.CommonUtils;
import com.allalix.yxrequest.creditmall.entity.CreditTickets;

public class FunctionAdapter extends BaseRecyclerAdapter<CreditTickets, FunctionAdapter.FunctionViewHolder> {

    public FunctionAdapter(Context context) {
        super(context);
    }

    @Override
    public FunctionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with the parent's context, not the adapter's stored context, and leaves
        // attaching the view to RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_function_card, viewGroup, false);
        return new FunctionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FunctionViewHolder holder, int i) {
        CreditTickets item = items.get(i);
        holder.nameTv.setText(item.getName());
        // Reset to visible on every bind because some branches below hide it and holders are
        // reused.
        holder.pointCostTv.setVisibility(View.VISIBLE);
        if (HfsApp.getInstance().isStudentClient()) {
            // Student client: when both costs are -1 it shows "不可兑换". When only the point cost is
            // -1 the price is hidden. Otherwise the point cost is shown, e.g. 50 becomes "50积分".
            if (item.getPointCost() == -1 && item.getStudyCoinCostFloat() == -1) {
                holder.pointCostTv.setText("不可兑换");
            } else if (item.getPointCost() == -1) {
                holder.pointCostTv.setVisibility(View.GONE);
            } else {
                holder.pointCostTv.setText(item.getPointCost() + "积分");
            }
        } else {
            // Other clients look only at the coin cost; when shielding is on, the price is hidden
            // even though a cost exists.
            if (item.getStudyCoinCostFloat() == -1) {
                holder.pointCostTv.setText("不可兑换");
            } else if (ShieldUtil.isShielded()) {
                holder.pointCostTv.setVisibility(View.GONE);
            } else {
                holder.pointCostTv.setText(CommonUtils.formatFloat(item.getStudyCoinCostFloat()) + "学币");
            }
        }
        // Converted to a String because setText with an int would treat the value as a string
        // resource id.
        holder.owningTv.setText(String.valueOf(item.getOwningCount()));
    }

    public class FunctionViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        TextView pointCostTv;
        TextView owningTv;

        public FunctionViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.tv_ticket_name);
            pointCostTv = (TextView) itemView.findViewById(R.id.tv_point_cost);
            owningTv = (TextView) itemView.findViewById(R.id.tv_owning);
        }
    }
}
