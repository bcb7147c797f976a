/*
 * Shows a list of coupons followed by one footer row that opens a screen of expired coupons.
 * getItemCount and getItemViewType split positions at items.size(): lower positions get view type
 * 0 and a MyViewHolder, whose bindCoupon sets usability, status badge, amount, labels and the use
 * button from one Coupons object. The position after them gets an EndViewHolder, which
 * onBindViewHolder wires up. A tap on a usable coupon either navigates by route or, for coupon
 * types other than 1, goes to the IUserCoupons listener given to the constructor. The list given
 * to setFailureCoupons is read only when the footer is tapped, so it must be set before then.
 */
package com.allalix.user.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.membercenter.enums.Good;
import com.allalix.log.LogUtils;
import com.allalix.user.R;
import com.allalix.user.mine.activity.FailureCardActivity;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.DateUtils;
import com.allalix.utils.ListUtils;
import com.allalix.yxrequest.enums.Subject;
import com.allalix.yxrequest.payments.entity.Coupons;

import java.io.Serializable;
import java.util.List;

public class VouchersAdapter extends BaseRecyclerAdapter<Coupons, RecyclerView.ViewHolder> {
    /**
     * Used both to inflate rows and to start the expired-coupons activity from the footer.
     */
    private Context context;
    /**
     * Handed to every coupon holder; it may be null, which is checked at tap time.
     */
    private IUserCoupons userCouponsListener;

    public VouchersAdapter(Context context, IUserCoupons mUserCouponsListener) {
        super(context);
        this.context = context;
        userCouponsListener = mUserCouponsListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 comes from getItemViewType for positions inside items; any other type is the
        // footer row.
        if (viewType == 0) {
            return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mine_red_packet_wallet, parent, false),
                    userCouponsListener);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.vouchers_fragment_end, parent, false);
            return new EndViewHolder(view);
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView redTypeView;
        private TextView moneyIconView;
        private TextView redMoneyView;
        private TextView redMoneyTypeView;
        private TextView expireTimeView;
        private TextView useButton;
        private TextView rangeView;
        private ImageView shadowImage;
        private ImageView statusImage;
        /**
         * Set once when the holder is created, so it stays the listener given to the adapter's
         * constructor.
         */
        private IUserCoupons userCouponsListener;

        public MyViewHolder(View itemView, IUserCoupons mUserCouponsListener) {
            super(itemView);
            userCouponsListener = mUserCouponsListener;
            moneyIconView = itemView.findViewById(R.id.tv_money_icon);
            redMoneyView = itemView.findViewById(R.id.tv_red_money);
            redMoneyTypeView = itemView.findViewById(R.id.tv_red_money_type);
            redTypeView = itemView.findViewById(R.id.tv_red_type);
            expireTimeView = itemView.findViewById(R.id.tv_red_expireTime);
            rangeView = itemView.findViewById(R.id.tv_red_range);
            useButton = itemView.findViewById(R.id.tv_use_red_packet);
            shadowImage = itemView.findViewById(R.id.shadowIv);
            statusImage = itemView.findViewById(R.id.statusIv);
        }

        public void bindCoupon(Coupons coupons) {
            boolean canUse = false;
            boolean isTargetValid = coupons.isTargetValid(HfsApp.getInstance().isParentClient());
            // A coupon is usable only when all four conditions hold: the target is valid,
            // useStatus is 1, expiry is strictly later than now and start is strictly earlier than
            // now. The listener is attached only in that case; a recycled holder may still carry
            // an earlier listener, and setEnabled(false) below keeps that listener from firing.
            if (isTargetValid && coupons.getUseStatus() == 1 && coupons.getExpireTime() > System.currentTimeMillis() && coupons.getAvailableStartTime() < System.currentTimeMillis()) {
                canUse = true;
                useButton.setOnClickListener(view -> {
                    // Type 1 coupons route by the first good's type only: course and
                    // combination-course goods go to jumpToGoodsPage, membership and exam goods go
                    // to the recharge screen on page 0, and any other type or an empty goods list
                    // does nothing.
                    if (coupons.getCouponType() == 1) {
                        if (!ListUtils.isEmpty(coupons.getGoods()) && (coupons.getGoods().get(0).getGoodType() == Good.LIVE_COURSE.getValue() ||
                                coupons.getGoods().get(0).getGoodType() == Good.COMBINATION_LIVE_COURSE.getValue())) {
                            jumpToGoodsPage(coupons);
                        } else if (!ListUtils.isEmpty(coupons.getGoods()) && ((coupons.getGoods().get(0).getGoodType() == Good.MEMBERSHIP.getValue()) ||
                                coupons.getGoods().get(0).getGoodType() == Good.LIVE_COURSE_MEMBERSHIP.getValue() ||
                                coupons.getGoods().get(0).getGoodType() == Good.THIRD_EXAM_GOOD.getValue())) {
                            ARouter.getInstance().build("/user/activity/RechargeActivity").withInt("extra_page", 0).navigation();

                        }
                    } else {
                        // Every other coupon type is handed to the listener; with no listener the
                        // tap is ignored.
                        if (userCouponsListener != null) {
                            userCouponsListener.userCoupons(coupons);
                        }
                    }
                });
            }
            // The badge shows the first failing reason in this order: use status, target, expiry,
            // start time. For example, a coupon with useStatus 2 that is also expired shows
            // purse_icon_ysy, not purse_icon_ygq. The last branch runs when no check fails yet
            // canUse is false, such as when availableStartTime equals the current millisecond.
            if (canUse) {
                statusImage.setVisibility(View.GONE);
            } else if (coupons.getUseStatus() != 1) {
                statusImage.setVisibility(View.VISIBLE);
                statusImage.setImageResource(R.drawable.purse_icon_ysy);
            } else if (!isTargetValid) {
                statusImage.setVisibility(View.VISIBLE);
                statusImage.setImageResource(R.drawable.purse_icon_xzsy);
            } else if (coupons.getExpireTime() <= System.currentTimeMillis()) {
                statusImage.setVisibility(View.VISIBLE);
                statusImage.setImageResource(R.drawable.purse_icon_ygq);
            } else if (coupons.getAvailableStartTime() > System.currentTimeMillis()) {
                statusImage.setVisibility(View.VISIBLE);
                statusImage.setImageResource(R.drawable.purse_icon_wks);
            } else {
                statusImage.setVisibility(View.GONE);
            }
            // The shadow overlay and the disabled button mark every row that failed the usability
            // check.
            if (canUse) {
                shadowImage.setVisibility(View.GONE);
                useButton.setEnabled(true);
            } else {
                shadowImage.setVisibility(View.VISIBLE);
                useButton.setEnabled(false);
            }
            rangeView.setVisibility(View.VISIBLE);
            // Type 2 rows show a duration instead of a money amount, so the unit and threshold
            // texts are cleared.
            if (coupons.getCouponType() == 2) {
                redMoneyTypeView.setText("");
                moneyIconView.setText("");
                redTypeView.setText("体验红包");
                String duration = coupons.getDuration();
                // This text is shown in the range view.
                StringBuffer stringBuffer = new StringBuffer();
                // A null or empty duration shows a question mark.
                if (duration != null && !duration.equals("")) {
                    redMoneyView.setText(duration);
                } else {
                    redMoneyView.setText("?");
                }
                // With no goods, the coupon's own goodType decides the wording; otherwise the
                // first good's type does. Both branches use the coupon's subject for the
                // non-membership name.
                if (ListUtils.isEmpty(coupons.getGoods())) {
                    stringBuffer.append(coupons.getGoodType() == Good.MEMBERSHIP.getValue() ? "会员" : Subject.getSubjectName(coupons.getSubject()) + "学习包");
                } else {
                    stringBuffer.append(coupons.getGoods().get(0).getGoodType() == Good.MEMBERSHIP.getValue() ? "会员" : Subject.getSubjectName(coupons.getSubject()) + "学习包");
                }
                stringBuffer.append("体验券，使用后");
                rangeView.setText(stringBuffer.toString());
            } else {
                // Discount type 1 is an amount shown with two decimals. Any other value is a
                // fraction shown as a percentage; for example, 0.15 is passed to formatDecimal as
                // 15.0.
                if (coupons.getDiscountType() == 1) {
                    redMoneyView.setText(CommonUtils.formatDecimal(coupons.getDiscountValue(), 2));
                    moneyIconView.setText("元");
                } else {
                    redMoneyView.setText(CommonUtils.formatDecimal(coupons.getDiscountValue() * 100, 2));
                    moneyIconView.setText("%");

                }
                redTypeView.setText("支付红包");
                // Restrict type 2 is the only case that shows restrictValue in redMoneyTypeView;
                // type 1 and any other value hide that view.
                switch (coupons.getRestrictType()) {
                    case 1:
                        redMoneyTypeView.setVisibility(View.GONE);
                        if (ListUtils.isEmpty(coupons.getGoods())) {
                            redTypeView.setText("支付红包");
                            rangeView.setText("");
                        } else {
                            // The loop stops at the first course or combination-course good whose
                            // limitation is 1 or 2. Each other good overwrites rangeView, so with
                            // no match the last good's name is shown and redTypeView keeps the
                            // label set above. For example, goods [membership A, course B with
                            // limitation 2] end with B's name in brackets, while two non-course
                            // goods [A, C] end naming C.
                            for (int i = 0; i < coupons.getGoods().size(); i++) {
                                Coupons.Good good = coupons.getGoods().get(i);
                                if (good.getLimitation() == 1 && (good.getGoodType() == Good.LIVE_COURSE.getValue() ||
                                        good.getGoodType() == Good.COMBINATION_LIVE_COURSE.getValue())) {
                                    redTypeView.setText("课程红包");
                                    rangeView.setText("全部课程均可使用，红包一次性消费，不找零不兑现");
                                    break;
                                } else if ((good.getLimitation() == 2) && (good.getGoodType() == Good.LIVE_COURSE.getValue() ||
                                        good.getGoodType() == Good.COMBINATION_LIVE_COURSE.getValue())) {
                                    redTypeView.setText("课程红包");
                                    rangeView.setText("仅限《" + good.getGoodName() + "》使用");
                                    break;
                                } else {
                                    rangeView.setText("仅限支付" + good.getGoodName() + "时使用");
                                }
                            }

                        }
                        break;
                    case 2:
                        // A discount of type 2 hides the threshold label, even though the range
                        // text below still quotes restrictValue.
                        if (coupons.getDiscountType() == 2) {
                            redMoneyTypeView.setVisibility(View.GONE);
                        } else {
                            redMoneyTypeView.setVisibility(View.VISIBLE);
                            redMoneyTypeView.setText("满" + CommonUtils.formatDecimal(coupons.getRestrictValue(), 2) + "使用");
                        }
                        if (ListUtils.isEmpty(coupons.getGoods())) {
                            redTypeView.setText("课程红包");
                            rangeView.setText("仅限课程金额超过" + CommonUtils.formatDecimal(coupons.getRestrictValue(), 2) + "元时使用");
                        } else {
                            // This is the same scan as type 1 but without the limitation test: the
                            // first course good wins and breaks, otherwise the last good's name
                            // remains.
                            for (int i = 0; i < coupons.getGoods().size(); i++) {
                                Coupons.Good good = coupons.getGoods().get(i);
                                if ((good.getGoodType() == Good.LIVE_COURSE.getValue()) || (good.getGoodType() == Good.COMBINATION_LIVE_COURSE.getValue())) {
                                    redTypeView.setText("课程红包");
                                    rangeView.setText("仅限课程金额超过" + CommonUtils.formatDecimal(coupons.getRestrictValue(), 2) + "元时使用");
                                    break;
                                } else {
                                    rangeView.setText("仅限支付" + good.getGoodName() + "时使用");
                                }
                            }

                        }

                        break;
                    default:
                        redTypeView.setText("支付红包");
                        redMoneyTypeView.setVisibility(View.GONE);
                        // rangeView is hidden only here; each bind shows it again before the
                        // coupon type is checked.
                        rangeView.setVisibility(View.GONE);
                        break;
                }
            }

            // A start time of 0 means there is no start date, so only the expiry is printed;
            // otherwise both ends are printed as yyyy.MM.dd.
            if (coupons.getAvailableStartTime() == 0) {
                expireTimeView.setText("有效期至：" + DateUtils.formatDate(coupons.getExpireTime(), "yyyy.MM.dd"));
            } else {
                expireTimeView.setText("有效期：" + DateUtils.formatDate(coupons.getAvailableStartTime(), "yyyy.MM.dd") + "-" + DateUtils.formatDate(coupons.getExpireTime(), "yyyy.MM.dd"));
            }

            // For type 1 with no goods, the button is shown.
            if (coupons.getCouponType() == 1) {
                // Type 1 course coupons hide the button with INVISIBLE when unusable, which keeps
                // its space in the row. Every other case shows the button, though it stays
                // disabled when canUse is false.
                if (!ListUtils.isEmpty(coupons.getGoods())) {
                    if (coupons.getGoods().get(0).getGoodType() == Good.LIVE_COURSE.getValue() || coupons.getGoods().get(0).getGoodType() == Good.COMBINATION_LIVE_COURSE.getValue()) {
                        if (canUse) {
                            useButton.setVisibility(View.VISIBLE);
                        } else {
                            useButton.setVisibility(View.INVISIBLE);
                        }

                    } else {
                        useButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    useButton.setVisibility(View.VISIBLE);
                }
            } else {
                useButton.setVisibility(View.VISIBLE);
            }

        }

        /**
         * Only the first good is used. Limitation 1 opens the main screen on tab 1; otherwise
         * course and combination-course goods open their intro pages with goodNo as the course id,
         * and other types do nothing.
         */
        private void jumpToGoodsPage(Coupons coupons) {
            if (ListUtils.isEmpty(coupons.getGoods())) {
                return;
            }
            if (coupons.getGoods().get(0).getLimitation() == 1) {
                ARouter.getInstance().build("/app/mainActivity").withInt("launch_tab_key", 1).navigation();
            } else if (coupons.getGoods().get(0).getGoodType() == Good.LIVE_COURSE.getValue()) {
                ARouter.getInstance().build("/live/activity/course_intro").withString("extra_courseid", coupons.getGoods().get(0).getGoodNo()).navigation();
            } else if (coupons.getGoods().get(0).getGoodType() == Good.COMBINATION_LIVE_COURSE.getValue()) {
                ARouter.getInstance().build("/live/activity/combination_course_intro").withString("extra_courseid", coupons.getGoods().get(0).getGoodNo()).navigation();
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions below items.size() are coupon rows, and the single position after them is the
        // footer, matching getItemViewType.
        if (position < items.size()) {
            Coupons coupons = items.get(position);
            ((MyViewHolder) holder).bindCoupon(coupons);
        } else {
            EndViewHolder endViewHolder = (EndViewHolder) holder;
            // setFlags replaces every paint flag, so anti-aliasing is turned back on right after
            // underlining.
            endViewHolder.failureText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            endViewHolder.failureText.getPaint().setAntiAlias(true);
            // A new listener is set on each bind, replacing the previous one.
            endViewHolder.failureText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtils.logEvent("wd_wdqb_cksxq_click");
                    Intent intent = new Intent(context, FailureCardActivity.class);
                    Bundle bundle = new Bundle();
                    // failureCoupons is read at click time, so the list last passed to
                    // setFailureCoupons is sent. The cast needs that list to be Serializable, such
                    // as an ArrayList.
                    bundle.putSerializable("mFailureDate", (Serializable) failureCoupons);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }
    }

    class EndViewHolder extends RecyclerView.ViewHolder {
        TextView failureText;

        public EndViewHolder(View itemView) {
            super(itemView);
            failureText = itemView.findViewById(R.id.tv_failure);
        }
    }

    /**
     * Receives coupons whose type is not 1 when their enabled use button is tapped.
     */
    public interface IUserCoupons {
        void userCoupons(Coupons coupons);
    }

    // One extra row at the end holds the link to the expired coupons.
    @Override
    public int getItemCount() {
        // Null or empty items give a count of 1, so the footer is the only row; for example, 3
        // coupons give 4 rows.
        if (items != null && items.size() > 0) {
            return items.size() + 1;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position < items.size()) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Expired coupons forwarded to FailureCardActivity; they are not shown as rows in this
     * adapter.
     */
    private List<Coupons> failureCoupons;

    public void setFailureCoupons(List<Coupons> failureCoupons) {
        this.failureCoupons = failureCoupons;
    }

    @Override
    public void setEmptyView(View emptyView) {
        // Visibility is set once from the current items and the view is not kept, so this must be
        // called again after the list changes.
        if (items != null && items.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
