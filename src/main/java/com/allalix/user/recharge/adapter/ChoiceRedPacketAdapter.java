/*
 * Lists payment coupons in two groups, usable and unusable, under their own headings, and lets the
 * user pick at most one usable coupon. setCoupons sorts each coupon against the current order
 * total and the good's type and number, marks it available or not, and builds a mixed list of
 * heading markers and coupons. The view type and the holder come from each entry's class.
 * RedPacketHolder draws a coupon and holds the shared selection state (selectedPosition and
 * selectedCoupon), which a click toggles before every row is rebound.
 */
package com.allalix.user.recharge.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allalix.hfs.HfsApp;
import com.allalix.hfs.membercenter.enums.Good;
import com.allalix.user.R;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.DateUtils;
import com.allalix.utils.ListUtils;
import com.allalix.yxrequest.enums.Subject;
import com.allalix.yxrequest.payments.entity.Coupons;

import java.util.ArrayList;
import java.util.List;

/**
 * Callers must call setTotalAmount before setCoupons, because the amount threshold is checked only
 * while the list is being built.
 */
public class ChoiceRedPacketAdapter extends RecyclerView.Adapter {

    /**
     * Shown only while the list has no entries. Its visibility is updated on every getItemCount
     * call.
     */
    protected View emptyView;
    /**
     * Holds Integer heading markers (0 for usable, 1 for unusable) mixed with Coupons entries. It
     * stays null until the first non-empty setCoupons.
     */
    private List<Object> items;
    /**
     * Adapter position of the checked coupon, or -1 when none is checked.
     */
    private int selectedPosition = -1;
    private Activity activity;
    private float totalAmount;
    private Coupons selectedCoupon = null;
    private int goodType;
    private String goodNo;
    /**
     * Both pairs hold the same values 0 and 1, so they are used interchangeably. The TYPE_ values
     * are also stored in items as heading markers.
     */
    private static final int VIEW_TYPE_HEAD = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_ITEM = 1;

    public ChoiceRedPacketAdapter(Activity activity, int goodType, String goodNo) {
        this.activity = activity;

        this.goodType = goodType;
        this.goodNo = goodNo;
    }

    public void setTotalAmount(float total) {
        totalAmount = total;
    }

    public Coupons getSelectedCoupon() {
        return selectedCoupon;
    }

    public void setSelectedCoupon(Coupons selectedCoupon) {
        this.selectedCoupon = selectedCoupon;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEAD) {
            return new RedPacketHeadHolder(LayoutInflater.from(activity).inflate(R.layout.item_red_packet_head, parent, false));
        } else {
            return new RedPacketHolder(LayoutInflater.from(activity).inflate(R.layout.item_mine_red_packet, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEAD) {
            // Unboxes the Integer marker that setCoupons stored. 0 gives the usable heading and 1
            // the unusable one.
            int title = (int) items.get(position);
            ((RedPacketHeadHolder) holder).bindTitle(title);
        } else {
            ((RedPacketHolder) holder).bind((Coupons) items.get(position), position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any entry that is not a Coupons object, which means an Integer marker, is drawn as a
        // heading.
        if (items.get(position) instanceof Coupons) {
            return TYPE_ITEM;
        } else {
            return TYPE_HEAD;
        }
    }

    @Override
    public int getItemCount() {
        int itemCount = items != null ? items.size() : 0;
        if (emptyView != null) {
            emptyView.setVisibility(itemCount == 0 ? View.VISIBLE : View.GONE);
        }
        return itemCount;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public void setCoupons(List<Coupons> items) {
        // Null or empty input returns early, so the previous list and its display stay as they
        // were and nothing is notified.
        if (items == null || items.size() == 0) {
            return;
        }
        this.items = new ArrayList<>();
        List<Object> items_usable = new ArrayList<>();
        List<Object> items_unable = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {

            Coupons item = items.get(i);
            // A coupon is unusable if its target does not fit the current client kind, if
            // useStatus is not 1, if it has expired or not yet started, or if couponType is not 1.
            // A start time of 0 is always in the past, so it passes the start check.
            if (!item.isTargetValid(HfsApp.getInstance().isParentClient()) || item.getUseStatus() != 1 || item.getExpireTime() <= System.currentTimeMillis() ||
                    item.getAvailableStartTime() >= System.currentTimeMillis() || item.getCouponType() != 1) {
                item.setAvailable(false);
                items_unable.add(item);
                continue;
            }

            //大于X元
            if (item.getRestrictType() == 2) {
                //如果实际支付金额小于要求支付金额，不可用
                if (totalAmount <= item.getRestrictValue()) {
                    item.setAvailable(false);
                    items_unable.add(item);
                    continue;
                }
            }
            if (!ListUtils.isEmpty(item.getGoods())) {
                for (int j = 0; j < item.getGoods().size(); j++) {
                    Coupons.Good good = item.getGoods().get(j);
                    boolean available = false;
                    // Limitation 1 matches any good of this adapter's goodType. Limitation 2 also
                    // needs the same goodNo. The first match makes the coupon usable and ends the
                    // loop.
                    if (good.getLimitation() == 1 && good.getGoodType() == goodType) {

                        available = true;

                    } else if (good.getLimitation() == 2 && good.getGoodType() == goodType && TextUtils.equals(good.getGoodNo(), goodNo)) {
                        available = true;
                    }
                    if (available) {
                        item.setAvailable(true);
                        items_usable.add(item);
                        break;
                    } else if (j == item.getGoods().size() - 1) {
                        item.setAvailable(false);
                        items_unable.add(item);
                    }

                }
            } else {
                item.setAvailable(false);
                items_unable.add(item);
                continue;
            }

        }

        // Builds a flat list of heading, coupons, heading, coupons. For 2 usable coupons and 1
        // unusable one it is [0, c1, c2, 1, c3], and an empty group gets no heading.
        if (items_usable.size() > 0) {
            this.items.add(TYPE_HEAD);
            this.items.addAll(items_usable);
        }
        if (items_unable.size() > 0) {
            this.items.add(TYPE_ITEM);
            this.items.addAll(items_unable);
        }
        // Every row is rebound. Rows of an earlier list are not diffed.
        notifyDataSetChanged();

    }

    private class RedPacketHeadHolder extends RecyclerView.ViewHolder {

        private TextView usableView;

        RedPacketHeadHolder(View itemView) {
            super(itemView);
            usableView = (TextView) itemView.findViewById(R.id.tv_red_usable);
        }

        public void bindTitle(int title) {
            if (title == 0) {
                usableView.setText("可用红包");
            } else {
                usableView.setText("不可用红包");
            }
        }
    }

    private class RedPacketHolder extends RecyclerView.ViewHolder {

        private TextView moneyView, moneyTypeView, typeView, expireView, rangeView;
        private TextView useButton;

        private ImageView ivArrow, ivChecked;
        private LinearLayout container;

        RedPacketHolder(View itemView) {
            super(itemView);
            ivChecked = (ImageView) itemView.findViewById(R.id.iv_is_use);
            moneyView = (TextView) itemView.findViewById(R.id.tv_red_money);
            moneyTypeView = (TextView) itemView.findViewById(R.id.tv_red_money_type);
            typeView = (TextView) itemView.findViewById(R.id.tv_red_type);
            expireView = (TextView) itemView.findViewById(R.id.tv_red_expireTime);
            rangeView = (TextView) itemView.findViewById(R.id.tv_red_range);
            useButton = (TextView) itemView.findViewById(R.id.tv_use_red_packet);

            ivArrow = (ImageView) itemView.findViewById(R.id.iv_practise_history_arrow);
            container = (LinearLayout) itemView.findViewById(R.id.container_ll);
        }

        /**
         * bean.isAvailable() was set by setCoupons, so rows bound before setCoupons runs would
         * show stale availability.
         */
        public void bind(Coupons bean, int postion) {

            // A coupon preselected from outside takes its position here once its row is bound, but
            // only if it is usable.
            if (selectedCoupon != null && TextUtils.equals(selectedCoupon.getCouponId(), bean.getCouponId()) && bean.isAvailable()) {
                ivChecked.setVisibility(View.VISIBLE);
                selectedPosition = getAdapterPosition();
            }

            moneyView.setEnabled(bean.isAvailable());
            moneyTypeView.setEnabled(bean.isAvailable());
            typeView.setEnabled(bean.isAvailable());
            expireView.setEnabled(bean.isAvailable());
            rangeView.setEnabled(bean.isAvailable());


            // Recycled holders may still show a check from another coupon, so it is hidden here.
            // It is shown again near the end when selectedPosition matches this row.
            ivChecked.setVisibility(View.GONE);
            useButton.setVisibility(View.GONE);


            if (!bean.isAvailable()) {
                moneyView.setTextColor(ContextCompat.getColor(activity, R.color.r09));
                TextViewCompat.setTextAppearance(moneyTypeView, R.style.SingleTextStyle_47);
                TextViewCompat.setTextAppearance(useButton, R.style.SingleTextStyle_64);
                TextViewCompat.setTextAppearance(expireView, R.style.SingleTextStyle_64);
                TextViewCompat.setTextAppearance(rangeView, R.style.SingleTextStyle_64);
                TextViewCompat.setTextAppearance(typeView, R.style.SingleTextStyle_37);
            } else {
                moneyView.setTextColor(ContextCompat.getColor(activity, R.color.r01));
                TextViewCompat.setTextAppearance(moneyTypeView, R.style.SingleTextStyle_41);
                TextViewCompat.setTextAppearance(useButton, R.style.SingleTextStyle_63);
                TextViewCompat.setTextAppearance(expireView, R.style.SingleTextStyle_63);
                TextViewCompat.setTextAppearance(rangeView, R.style.SingleTextStyle_63);
                TextViewCompat.setTextAppearance(typeView, R.style.SingleTextStyle_35);
            }

            ivArrow.setVisibility(View.GONE);

            // Type 2 coupons show a duration instead of an amount, or "?" when the duration is
            // null or empty. The label uses the first good's type, or the coupon's own type when
            // it has no goods.
            if (bean.getCouponType() == 2) {

                moneyTypeView.setText("");
                typeView.setText("体验红包");

                String duration = bean.getDuration();

                StringBuffer stringBuffer = new StringBuffer();

                if (duration != null && !duration.equals("")) {
                    moneyView.setText(duration);
                } else {
                    moneyView.setText("?");
                }

                if (ListUtils.isEmpty(bean.getGoods())) {
                    if (bean.getGoodType() == Good.MEMBERSHIP.getValue()) {
                        stringBuffer.append("会员");
                    } else {
                        stringBuffer.append(Subject.getSubjectName(bean.getSubject())).append("学习包");
                    }
                } else {
                    if (bean.getGoods().get(0).getGoodType() == Good.MEMBERSHIP.getValue()) {
                        stringBuffer.append("会员");
                    } else {
                        stringBuffer.append(Subject.getSubjectName(bean.getSubject())).append("学习包");
                    }
                }
                stringBuffer.append("体验券，使用后");
                rangeView.setText(stringBuffer.toString());
            } else {
                // Discount type 1 is a fixed amount. Any other type is a fraction scaled by 100,
                // so 0.85 is shown as 85 with precision 2 and a percent sign.
                if (bean.getDiscountType() == 1) {
                    moneyTypeView.setText("元");
                    moneyView.setText(CommonUtils.formatDecimal(bean.getDiscountValue(), 2));
                } else {
                    moneyTypeView.setText("%");
                    moneyView.setText(CommonUtils.formatDecimal(bean.getDiscountValue() * 100, 2));
                }
                typeView.setText("支付红包");
                rangeView.setText("");
                switch (bean.getRestrictType()) {
                    case 1:
                        if (ListUtils.isEmpty(bean.getGoods())) {
                            typeView.setText("支付红包");
                        } else {
                            // The first live or combination live course good sets the course label
                            // and stops the loop. Other goods overwrite the range text in turn, so
                            // without a course good the last good's name is shown.
                            for (int j = 0; j < bean.getGoods().size(); j++) {
                                Coupons.Good good = bean.getGoods().get(j);
                                //若有直播的课程，为课程红包
                                if (good.getLimitation() == 1 && (good.getGoodType() == Good.LIVE_COURSE.getValue() || good.getGoodType() == Good.COMBINATION_LIVE_COURSE.getValue())) {
                                    typeView.setText("课程红包");
                                    rangeView.setText("全部课程均可使用，红包一次性消费，不找零不兑现");
                                    break;
                                } else if (good.getLimitation() == 2 && (good.getGoodType() == Good.LIVE_COURSE.getValue() || good.getGoodType() == Good.COMBINATION_LIVE_COURSE.getValue())) {
                                    typeView.setText("课程红包");
                                    rangeView.setText("仅限《" + good.getGoodName() + "》使用");
                                    break;
                                } else {
                                    //其他情况
                                    rangeView.setText("仅限支付" + good.getGoodName() + "时使用");
                                }
                            }
                        }
                        break;
                    //金额限制
                    case 2:
                        if (ListUtils.isEmpty(bean.getGoods())) {
                            typeView.setText("课程红包");
                            rangeView.setText("仅限课程金额超过" + CommonUtils.formatDecimal(bean.getRestrictValue(), 2) + "元时使用");
                        } else {
                            // With goods, the first course good shows the amount threshold and
                            // stops the loop. Otherwise each non-course good overwrites the range
                            // text and the last one wins.
                            for (int j = 0; j < bean.getGoods().size(); j++) {
                                Coupons.Good good = bean.getGoods().get(j);
                                if (good.getGoodType() == Good.LIVE_COURSE.getValue() || good.getGoodType() ==
                                        Good.COMBINATION_LIVE_COURSE.getValue()) {
                                    typeView.setText("课程红包");
                                    rangeView.setText("仅限课程金额超过" + CommonUtils.formatDecimal(bean.getRestrictValue(), 2) + "元时使用");
                                    break;
                                } else {
                                    //其他情况
                                    rangeView.setText("仅限支付" + good.getGoodName() + "时使用");
                                }
                            }
                        }
                        break;
                    default:
                        typeView.setText("支付红包");
                }
            }

            // A start time of 0 shows only the expiry date. Otherwise both dates are shown as a
            // range.
            if (bean.getAvailableStartTime() == 0) {
                expireView.setText("有效期至：" + DateUtils.formatTime(bean.getExpireTime(), "yyyy.MM.dd"));
            } else {
                expireView.setText("有效期：" + DateUtils.formatTime(bean.getAvailableStartTime(), "yyyy.MM.dd") + "-" +
                        DateUtils.formatTime(bean.getExpireTime(), "yyyy.MM.dd"));
            }


            if (bean.isAvailable()) {
                // postion is the bind-time position. The click handler instead reads
                // getAdapterPosition at click time, so it still holds after items shift.
                if (selectedPosition == postion) {
                    ivChecked.setVisibility(View.VISIBLE);
                }

                container.setOnClickListener((View view) -> {

                    // Clicking the checked row clears the selection. Clicking any other usable row
                    // moves the selection to it, and the full rebind removes the old check.
                    if (selectedPosition == getAdapterPosition()) {
                        selectedPosition = -1;
                        selectedCoupon = null;
                    } else {
                        selectedPosition = getAdapterPosition();
                        selectedCoupon = bean;
                    }

                    notifyDataSetChanged();

                });

            } else {
                // Clears any listener left from a usable coupon this recycled holder showed
                // before, so unusable rows cannot be selected.
                container.setOnClickListener(null);
            }
        }

    }

}
