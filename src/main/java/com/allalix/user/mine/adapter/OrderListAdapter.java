/*
 * Lists payment orders, one row per ChargeRecords item from the base adapter. Each bind derives
 * the status text, amount prefix and pay-button visibility from the order status, and picks a
 * product name from the good type. It then sets a course or column label and the payment-method
 * text. Finally it wires the pay button and the row click to the listener given at construction.
 * The views come from Butter Knife binding in the ViewHolder constructor.
 */
package com.allalix.user.mine.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allalix.button.YxButtonH;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.membercenter.enums.Good;
import com.allalix.hfs.view.MixtureTextView;
import com.allalix.user.R;
import com.allalix.user.R2;
import com.allalix.user.mine.enums.PayThrough;
import com.allalix.user.mine.enums.PaymentStatus;
import com.allalix.utils.DateUtils;
import com.allalix.yxrequest.payments.entity.ChargeRecords;

public class OrderListAdapter extends BaseRecyclerAdapter<ChargeRecords, OrderListAdapter.ViewHolder> {
    /**
     * The same context also goes to the base class; it is kept here for inflation and colour
     * lookups.
     */
    private Context mContext;

    public interface OnItemClickListener {
        void payOrder(int position, ChargeRecords records);

        void deletePayment(int position, ChargeRecords records);

        void onItemClick(int position, ChargeRecords records);
    }

    /**
     * Must not be null: the click handlers call it directly, with no check.
     */
    private OnItemClickListener listener;


    public OrderListAdapter(Context context, OnItemClickListener listener) {
        super(context);
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pay_order_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        final ChargeRecords item = getItemAt(position);

        holder.mBuyTimeTv.setText("下单时间：" + DateUtils.formatDateTime(item.getTime()));
        // Hidden first so that on a reused row only a waiting order, which shows it again, has a
        // pay button.
        holder.mToPayTv.setVisibility(View.GONE);

        String payMoneyText = "";
        String payStatusStr = "";
        String payMoneyDs = "";


        int payStatus = item.getStatus();
        float money = item.getCashAmount();
        // A positive amount is shown by float-to-string concatenation, e.g. 12.5f gives "12.5" and
        // 10f gives "10.0". Zero or a negative amount gives "0.00".
        payMoneyText = money > 0 ? money + "" : "0.00";
        // Waiting orders get "未付款", the "需支付: " prefix and the pay button. Closed orders get
        // status text with no prefix. Completed orders hide the status text, show the finish image
        // and use the "实付款: " prefix.
        if (payStatus == PaymentStatus.WAIT.getValue()) {
            payStatusStr = "未付款";
            payMoneyDs = "需支付: ";
            holder.mToPayTv.setVisibility(View.VISIBLE);
            holder.mPayStatusTv.setVisibility(View.VISIBLE);
            holder.mPayFinishIv.setVisibility(View.GONE);
        } else if (payStatus == PaymentStatus.CLOSE.getValue()) {
            payStatusStr = "售后已处理";
            holder.mPayStatusTv.setVisibility(View.VISIBLE);
            holder.mPayFinishIv.setVisibility(View.GONE);
        } else if (payStatus == PaymentStatus.COMPLETE.getValue()) {
            payStatusStr = "已完成";
            payMoneyDs = "实付款: ";
            holder.mPayStatusTv.setVisibility(View.GONE);
            holder.mPayFinishIv.setVisibility(View.VISIBLE);
        }

        holder.mPayStatusTv.setText(payStatusStr);
        // The status text colour depends on whether the app runs as the student client.
        holder.mPayStatusTv.setTextColor(ContextCompat.getColor(mContext, HfsCommonPref.isStudentClient() ? R.color.r25 : R.color.y15));


        String goodName = "";
        // Courses and combination courses use their own names, the debit card uses its good-type
        // description, and other types use that description plus the quantity when present, e.g.
        // description + " " + quantity.
        int good = item.getGood();
        if (good == Good.LIVE_COURSE.getValue()) {
            goodName = item.getCourseName();
        } else if (good == Good.COMBINATION_LIVE_COURSE.getValue()) {
            goodName = item.getLiveGroupName();
        } else if (good == Good.LIVE_COURSE_DEBIT_CARD.getValue()) {
            goodName = Good.getDescription(good);
        } else if (good == Good.FEED_COLUMN.getValue()) {
            goodName = item.getColumnName();
        } else {
            if (TextUtils.isEmpty(item.getQuantity())) {
                goodName = Good.getDescription(good);
            } else {
                goodName = Good.getDescription(good) + " " + item.getQuantity();
            }
        }

        holder.mPayNameTv.setText(goodName);

        String label = "课程";
        boolean isColumn = false;
        // A non-empty column name switches the label to "栏目" with its own text colour and
        // background; otherwise the course styling is used.
        if (!TextUtils.isEmpty(item.getColumnName())) {
            label = "栏目";
            isColumn = true;
        }

        holder.mLabelTv.setText(label);
        holder.mLabelTv.setTextColor(ContextCompat.getColor(mContext, isColumn ? R.color.b01 : R.color.y15));
        holder.mLabelTv.setBackgroundResource(isColumn ? R.drawable.bg_label_b20 : R.drawable.bg_label_y15);

        holder.mPayTypeTv.setText("支付方式：" + PayThrough.getPayThrough(item.getPayThrough()).getName());

        holder.mPayMoneyDsTv.setText(payMoneyDs);
        holder.mPayMoneyTv.setText(payMoneyText);
        holder.mPayMoneyTv.setTextColor(ContextCompat.getColor(mContext, HfsCommonPref.isStudentClient() ? R.color.r25 : R.color.y15));

        // Both listeners are reassigned on every bind so a recycled row reports its current item;
        // the position passed is the one captured at bind time.
        holder.mToPayTv.setOnClickListener(v ->
                listener.payOrder(position, item)
        );

        holder.itemView.setOnClickListener(v -> listener.onItemClick(position, item));


    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.buyTimeTv)
        TextView mBuyTimeTv;

        @BindView(R2.id.payStatusTv)
        TextView mPayStatusTv;

        @BindView(R2.id.payFinishIv)
        ImageView mPayFinishIv;

        @BindView(R2.id.payNameTv)
        MixtureTextView mPayNameTv;

        @BindView(R2.id.labelTv)
        TextView mLabelTv;

        @BindView(R2.id.payTypeTv)
        TextView mPayTypeTv;

        @BindView(R2.id.payMoneyTv)
        TextView mPayMoneyTv;

        @BindView(R2.id.payMoneyDsTv)
        TextView mPayMoneyDsTv;

        @BindView(R2.id.toPayTv)
        YxButtonH mToPayTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
