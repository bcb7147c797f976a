/*
 * Renders coupon cards in a RecyclerView, one card per Coupons entry in the base adapter's items
 * list. onBindViewHolder looks up the coupon by position and passes it to the holder's bindCoupon.
 * bindCoupon decides whether the coupon can be used now, picks a status icon, and greys the card
 * out when it cannot be used. It then fills in the amount, title, scope and validity text. Trial
 * coupons (type 2) and payment coupons take separate text paths, and every call sets the status
 * icon, shadow and use button afresh, so a recycled holder keeps no earlier state.
 */
package com.allalix.user.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allalix.hfs.HfsApp;
import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.membercenter.enums.Good;
import com.allalix.user.R;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.DateUtils;
import com.allalix.utils.ListUtils;
import com.allalix.yxrequest.enums.Subject;
import com.allalix.yxrequest.payments.entity.Coupons;

public class FailureCardAdapter extends BaseRecyclerAdapter<Coupons,
        FailureCardAdapter.MyViewHolder> {

    public FailureCardAdapter(Context context) {
        super(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The RecyclerView is passed as parent with attachToRoot false, so the item's XML layout
        // params apply and RecyclerView attaches the view itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mine_red_packet_wallet_failure, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Coupons coupon = items.get(position);
        holder.bindCoupon(coupon);
    }

    /**
     * Holds one card's views, looked up once per inflated item so later binds do not search the
     * view tree again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView moneyIconTv;
        private TextView redMoneyTv;
        private TextView redMoneyTypeTv;
        private TextView redTypeTv;
        private TextView expireTimeTv;
        private TextView rangeTv;
        private TextView useRedPacketTv;
        private ImageView statusImg;
        private ImageView shadowImg;

        public MyViewHolder(View itemView) {
            super(itemView);
            moneyIconTv = (TextView) itemView.findViewById(R.id.tv_money_icon);
            redMoneyTv = (TextView) itemView.findViewById(R.id.tv_red_money);
            redMoneyTypeTv = (TextView) itemView.findViewById(R.id.tv_red_money_type);
            redTypeTv = (TextView) itemView.findViewById(R.id.tv_red_type);
            expireTimeTv = (TextView) itemView.findViewById(R.id.tv_red_expireTime);
            rangeTv = (TextView) itemView.findViewById(R.id.tv_red_range);
            useRedPacketTv = (TextView) itemView.findViewById(R.id.tv_use_red_packet);
            statusImg = (ImageView) itemView.findViewById(R.id.statusIv);
            shadowImg = (ImageView) itemView.findViewById(R.id.shadowIv);

        }

        public void bindCoupon(Coupons coupon) {
            useRedPacketTv.setBackgroundResource(R.color.c01);
            // Whether the coupon targets this client depends on the isParentClient flag passed in,
            // so the same coupon can be usable in one client and not in another.
            boolean isTargetValid = coupon.isTargetValid(HfsApp.getInstance().isParentClient());
            // Usable only when all four hold: it targets this client, its use status is 1, it has
            // not yet expired and its start time has already passed, all in milliseconds against
            // the current clock.
            boolean isCanUse = isTargetValid && coupon.getUseStatus() == 1
                    && coupon.getExpireTime() > System.currentTimeMillis()
                    && (coupon.getAvailableStartTime() < System.currentTimeMillis());

            // The branch order picks a single reason when several apply. A status other than 1
            // wins over a wrong target, which wins over expiry, which wins over not yet started.
            // For example, an expired coupon with status 2 shows the status icon, not the expiry
            // icon.
            if (isCanUse) {
                statusImg.setVisibility(View.GONE);
            } else if (coupon.getUseStatus() != 1) {
                statusImg.setVisibility(View.VISIBLE);
                statusImg.setImageResource(R.drawable.purse_icon_ysy);
            } else if (!isTargetValid) {
                statusImg.setVisibility(View.VISIBLE);
                statusImg.setImageResource(R.drawable.purse_icon_xzsy);
            } else if (coupon.getExpireTime() <= System.currentTimeMillis()) {
                statusImg.setVisibility(View.VISIBLE);
                statusImg.setImageResource(R.drawable.purse_icon_ygq);
            } else if (coupon.getAvailableStartTime() > System.currentTimeMillis()) {
                statusImg.setVisibility(View.VISIBLE);
                statusImg.setImageResource(R.drawable.purse_icon_wks);
            } else {
                statusImg.setVisibility(View.GONE);
            }

            // Unusable cards get the shadow overlay and a disabled use button. Usable ones get
            // both reset, which matters when a holder is reused.
            if (!isCanUse) {
                shadowImg.setVisibility(View.VISIBLE);
                useRedPacketTv.setEnabled(false);
            } else {
                shadowImg.setVisibility(View.GONE);
                useRedPacketTv.setEnabled(true);
            }

            // Made visible on every bind because the default case for payment coupons below hides
            // it.
            rangeTv.setVisibility(View.VISIBLE);
            // Type 2 is a trial coupon. The amount slot shows a duration instead of money, the
            // unit, threshold and expiry texts are cleared, and the range text names what the
            // trial is for.
            if (coupon.getCouponType() == 2) {
                redMoneyTypeTv.setText("");
                moneyIconTv.setText("");
                expireTimeTv.setText("");
                redTypeTv.setText("体验红包");
                String duration = coupon.getDuration();
                // The text built here is shown in the range view.
                StringBuffer buffer = new StringBuffer();
                // A null or empty duration shows "?" so the amount slot is never blank.
                if (duration != null && !duration.equals("")) {
                    redMoneyTv.setText(duration);
                } else {
                    redMoneyTv.setText("?");
                }
                // With no goods list, the coupon's own good type decides membership; otherwise
                // only the first good is checked. A non-membership coupon reads as the subject
                // name followed by "学习包".
                if (ListUtils.isEmpty(coupon.getGoods())) {
                    buffer.append(coupon.getGoodType() == Good.MEMBERSHIP.getValue() ? "会员" : (Subject.getSubjectName(coupon.getSubject()) + "学习包"));
                } else {
                    buffer.append(coupon.getGoods().get(0).getGoodType() == Good.MEMBERSHIP.getValue() ? "会员" : (Subject.getSubjectName(coupon.getSubject()) + "学习包"));
                }
                buffer.append("体验券，使用后");
                rangeTv.setText(buffer.toString());
            } else {
                // Discount type 1 is a fixed amount shown with "元". Any other type is a ratio
                // shown as a percentage: 0.15 is multiplied to 15 before being passed to
                // formatDecimal.
                if (coupon.getDiscountType() == 1) {
                    redMoneyTv.setText(CommonUtils.formatDecimal(coupon.getDiscountValue(), 2));
                    moneyIconTv.setText("元");
                } else {
                    redMoneyTv.setText(CommonUtils.formatDecimal((coupon.getDiscountValue() * 100), 2));
                    moneyIconTv.setText("%");
                }
                redTypeTv.setText("支付红包");
                // Restriction type 1 ties the coupon to goods. The first live or combination
                // course good with limitation 1 (all courses) or 2 (only the named course) sets
                // the course title and stops the loop. Every other good overwrites the range text,
                // so without a course match the last good's name is shown.
                switch (coupon.getRestrictType()) {
                    case 1:
                        redMoneyTypeTv.setVisibility(View.GONE);
                        if (!ListUtils.isEmpty(coupon.getGoods())) {
                            for (int i = 0; i < coupon.getGoods().size(); i++) {
                                Coupons.Good good = coupon.getGoods().get(i);
                                if (good.getLimitation() == 1 && (good.getGoodType() == Good.LIVE_COURSE.getValue() || good.getGoodType() == Good.COMBINATION_LIVE_COURSE.getValue())) {
                                    redTypeTv.setText("课程红包");
                                    rangeTv.setText("全部课程均可使用，红包一次性消费，不找零不兑现");
                                    break;
                                } else if (good.getLimitation() == 2 && (good.getGoodType() == Good.LIVE_COURSE.getValue() || good.getGoodType() == Good.COMBINATION_LIVE_COURSE.getValue())) {
                                    redTypeTv.setText("课程红包");
                                    rangeTv.setText("仅限《" + good.getGoodName() + "》使用");
                                    break;
                                } else {
                                    rangeTv.setText("仅限支付" + good.getGoodName() + "时使用");
                                }
                            }
                        } else {
                            redTypeTv.setText("支付红包");
                            rangeTv.setText("");
                        }
                        break;
                    // Restriction type 2 is a minimum spend. The threshold line built from
                    // restrictValue shows only for non-ratio discounts. The first course good sets
                    // the course threshold text and stops; an empty goods list is treated the same
                    // as a course.
                    case 2:
                        if (coupon.getDiscountType() == 2) {
                            redMoneyTypeTv.setVisibility(View.GONE);
                        } else {
                            redMoneyTypeTv.setVisibility(View.VISIBLE);
                            redMoneyTypeTv.setText("满" + CommonUtils.formatDecimal(coupon.getRestrictValue(), 2) + "使用");
                        }
                        if (!ListUtils.isEmpty(coupon.getGoods())) {
                            for (int i = 0; i < coupon.getGoods().size(); i++) {
                                Coupons.Good good = coupon.getGoods().get(i);
                                if (good.getGoodType() == Good.LIVE_COURSE.getValue() || good.getGoodType() == Good.COMBINATION_LIVE_COURSE.getValue()) {
                                    redTypeTv.setText("课程红包");
                                    rangeTv.setText("仅限课程金额超过" + CommonUtils.formatDecimal(coupon.getRestrictValue(), 2) + "元时使用");
                                    break;
                                } else {
                                    rangeTv.setText("仅限支付" + good.getGoodName() + "时使用");
                                }
                            }
                        } else {
                            redTypeTv.setText("课程红包");
                            rangeTv.setText("仅限课程金额超过" + CommonUtils.formatDecimal(coupon.getRestrictValue(), 2) + "元时使用");
                        }
                        break;
                    // Any other restriction type hides both the threshold and the range views.
                    default:
                        redTypeTv.setText("支付红包");
                        redMoneyTypeTv.setVisibility(View.GONE);
                        rangeTv.setVisibility(View.GONE);
                        break;
                }

                // A start time of 0 means there is no start bound, so only the expiry date is
                // shown. Otherwise both ends are shown as a start-to-end range in yyyy.MM.dd
                // format.
                if (coupon.getAvailableStartTime() == 0) {
                    expireTimeTv.setText("有效期至：" + DateUtils.format(coupon.getExpireTime(), "yyyy.MM.dd"));
                } else {
                    expireTimeTv.setText("有效期：" + DateUtils.format(coupon.getAvailableStartTime(), "yyyy.MM.dd") + "-" + DateUtils.format(coupon.getExpireTime(), "yyyy.MM.dd"));
                }
            }
        }
    }
}
