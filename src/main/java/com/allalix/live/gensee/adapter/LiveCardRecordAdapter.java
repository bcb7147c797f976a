/*
 * Lists live-course card purchase records in a RecyclerView. onCreateViewHolder inflates one row
 * per record, and ButterKnife binds its four text views. onBindViewHolder casts the holder and
 * passes it to bindViewHolder, which fills the course name, purchase date, original price and card
 * cost from the LiveCardRecords at that position.
 */
package com.allalix.live.gensee.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.live.gensee.R;
import com.allalix.live.gensee.R2;
import com.allalix.utils.DateUtils;
import com.allalix.yxrequest.payments.entity.LiveCardRecords;

public class LiveCardRecordAdapter extends BaseRecyclerAdapter {
    public LiveCardRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // context here is the one held by BaseRecyclerAdapter, not the parent view's.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout
                .item_live_card_records, parent, false));
    }

    public void bindViewHolder(ViewHolder vh, int position) {
        super.onBindViewHolder(vh, position);
        LiveCardRecords records = (LiveCardRecords) getItemAt(position);
        vh.mCourseNameTv.setText(records.getCourseName());
        vh.mPurchaseDateTv.setText("购买时间：" + DateUtils.formatDate(records.getTime()));
        // Both amounts are appended after a ¥ sign exactly as returned, with no rounding or
        // formatting.
        vh.mCoursePriceTv.setText("课程价格：¥" + records.getOriginalCoursePrice());
        vh.mDiscountTv.setText("¥" + records.getLiveCourseDebitCardCost());
    }

    /**
     * Unlike the holders of the other adapters here, this one is an inner non-static class, so
     * each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.courseNameTv)
        TextView mCourseNameTv;
        @BindView(R2.id.purchaseDateTv)
        TextView mPurchaseDateTv;
        @BindView(R2.id.coursePriceTv)
        TextView mCoursePriceTv;
        @BindView(R2.id.discountTv)
        TextView mDiscountTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
