/*
 * Shows a fixed list of course coupons, with every row labelled with the same course name. Tapping
 * a row's receive button sends LiveTask.receiveCouponGroup with that coupon's group id, then shows
 * a toast with either a success text or the result's message.
 */
package com.allalix.live.gensee.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allalix.live.gensee.R;
import com.allalix.live.gensee.task.LiveTask;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.payments.entity.CourseCoupons;

import java.util.List;

/**
 * The coupons of a course; each row claims its coupon group.
 */
public class RedPacketAdapter extends RecyclerView.Adapter<RedPacketAdapter.ViewHolder> {

    private final Context context;
    /**
     * The list is kept as passed in, not copied, and getItemCount reads its size, so it must not
     * be null.
     */
    private final List<CourseCoupons> coupons;
    private final String courseName;
    /**
     * One LiveTask serves the claim requests of every row.
     */
    private final LiveTask liveTask = new LiveTask();

    public RedPacketAdapter(Context context, List<CourseCoupons> coupons, String courseName) {
        this.context = context;
        this.coupons = coupons;
        this.courseName = courseName;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.live_item_red_packet, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CourseCoupons coupon = coupons.get(position);
        holder.name.setText(coupon.getName());
        holder.course.setText(courseName);
        // The listener is replaced on each bind, so a recycled row claims the coupon of its
        // current position rather than an earlier one.
        holder.receive.setOnClickListener(v -> liveTask.receiveCouponGroup(coupon.getCouponGroupId())
                .subscribe(new YxSubscriber<com.allalix.networkmodule.request.YxHttpResult>() {
                    @Override
                    public void onResult(com.allalix.networkmodule.request.YxHttpResult result) {
                        // On failure the result's message is shown exactly as returned.
                        ToastUtils.show(context, result.isSuccess() ? "领取成功" : result.getMessage());
                    }
                }));
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView course;
        final TextView receive;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_coupon_name);
            course = itemView.findViewById(R.id.tv_coupon_course);
            receive = itemView.findViewById(R.id.tv_receive);
        }
    }
}
