/*
 * Lists live courses as cards in a RecyclerView, each showing grade, subject, name, schedule,
 * teacher, purchase state or off-shelf countdown, buyer count and prices. onCreateViewHolder and
 * onBindViewHolder hand off to inflateViewHolder and bindItem, which reads each LiveSubjectInfo
 * through the base adapter's getItemAt. The displayed price depends on the member flags in
 * StudentInfoSPCache, read at bind time, and on which of member price, promotion price and member
 * discount are present; -1 marks an absent one. Tapping a card opens CourseIntroductionActivity
 * for that course and records analytics events chosen by sourceType.
 */
package com.allalix.live.gensee.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.preference.StudentInfoSPCache;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.hfs.view.MixtureTextView;
import com.allalix.live.gensee.R;
import com.allalix.live.gensee.activity.CourseIntroductionActivity;
import com.allalix.live.gensee.utils.Utils;
import com.allalix.log.LogUtils;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.DateUtils;
import com.allalix.utils.GlideUtil;
import com.allalix.yxrequest.lives.entity.LiveSubjectInfo;

import java.util.List;

public class CourseSetListAdapter extends BaseRecyclerAdapter {
    private List<LiveSubjectInfo> subjectInfos;
    public static final String EXTRA_COURSE_ID = "extra_courseid";
    private Context mContext;
    /**
     * Decides which analytics events a card tap records: 1 sends a single event, and any other
     * value sends two.
     */
    private int sourceType;

    public CourseSetListAdapter(Context context, List<LiveSubjectInfo> subjectInfos, int sourceType) {
        super(context);
        this.mContext = context;
        this.subjectInfos = subjectInfos;
        this.sourceType = sourceType;
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_item_course_set_recycler, parent, false);  //创建ViewHolder
        return new ViewHolder(view);
    }

    public void bindItem(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The item is read through getItemAt and cast, so the base adapter's list must hold
        // LiveSubjectInfo objects.
        final LiveSubjectInfo subjectInfo = (LiveSubjectInfo) getItemAt(position);
        holder.mGradeTv.setText(subjectInfo.getGrade());
        // Subjects other than "其他" are shortened to their first character; an empty subject is
        // shown as it is.
        if (!subjectInfo.getSubject().equals("其他") && !subjectInfo.getSubject().isEmpty()) {
            holder.mSubjectTv.setText(subjectInfo.getSubject().substring(0, 1));
        } else {
            holder.mSubjectTv.setText(subjectInfo.getSubject());
        }
        holder.mCourseNameTv.setText(subjectInfo.getName());
        //“07月06日 周六 14:15~16:15 12节课”
        if (DateUtils.format(subjectInfo.getStartTime(), "MM月dd日").equals(DateUtils.format
                (subjectInfo.getEndTime(), "MM月dd日"))) {
            // This branch runs when start and end format to the same MM月dd日 text; only month and
            // day are compared, not the year. Otherwise the next branch shows a start ~ end date
            // range with the session count and no times.
            holder.mDateTv.setText(DateUtils.format(subjectInfo.getStartTime(), "MM月dd日") + " 周" +
                    DateUtils.getWeekDay(subjectInfo.getStartTime()) + " " + DateUtils.format(subjectInfo.getStartTime()
                    , "HH:mm") + "~" + DateUtils.format(subjectInfo.getEndTime(), "HH:mm") + "  " +
                    subjectInfo.getSessionCount() + "节课");
        } else {
            holder.mDateTv.setText(DateUtils.format(subjectInfo.getStartTime(), "MM月dd日") + " ~ " +
                    DateUtils.format(subjectInfo.getEndTime(), "MM月dd日") + "  " +
                    subjectInfo.getSessionCount() + "节课");
        }
        GlideUtil.loadImage(mContext, subjectInfo.getTeacher().getAvatar(),
                R.drawable.bitmap_student, holder.mAvatarIv);
        holder.mTeacherNameTv.setText(subjectInfo.getTeacher().getLiveTeacherName());
        if (subjectInfo.isIsSignedUp()) {   //是否已购买该课程 不显示下架时间
            holder.mAlreadyBuyIv.setVisibility(View.VISIBLE);
            holder.mOffShopTv.setVisibility(View.GONE);
        } else {
            holder.mAlreadyBuyIv.setVisibility(View.GONE);
            // A countdown of 0 hides the label; any other value is formatted by
            // Utils.formatCountDown and shown.
            if (subjectInfo.getOffShelfCountDown() == 0) {
                holder.mOffShopTv.setVisibility(View.GONE);
            } else {
                holder.mOffShopTv.setText(Utils.formatCountDown(subjectInfo.getOffShelfCountDown()));
                holder.mOffShopTv.setVisibility(View.VISIBLE);
            }
        }
        holder.mNumBuy.setText(subjectInfo.getStudentNumber() + "人购买");
        holder.mPriceTv.setText("￥" + CommonUtils.formatDecimal(subjectInfo.getPrice()
                , 2));
        // setFlags replaces all of the paint's flags, leaving only strike-through and
        // anti-aliasing on the original price.
        holder.mPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint
                .ANTI_ALIAS_FLAG);
        // Made visible on every bind before the branches below may hide it, so a recycled card
        // does not keep a hidden original price.
        holder.mPriceTv.setVisibility(View.VISIBLE);
        // A live member with a member price set sees that price, and the original is hidden only
        // when the two are exactly equal. In every other case, the promotion price and member
        // discount decide.
        if (subjectInfo.getLiveCourseMemberPrice() != -1 && StudentInfoSPCache.isLiveMember()) {
            //获取直播课会员价，存在即直接展示，且已享受优惠
            holder.mCurrentPriceTv.setText(CommonUtils.formatDecimal(subjectInfo
                    .getLiveCourseMemberPrice(), 2));
            if (subjectInfo.getLiveCourseMemberPrice() == subjectInfo.getPrice()) {
                holder.mPriceTv.setVisibility(View.GONE);
            }
        } else {    //获取促销价、会员折扣
            // For members, the discount multiplies the promotion price when one exists, otherwise
            // the list price. With a price of 100 and a discount of 0.8 this gives 80; adding a
            // promotion of 90 gives 72.
            if (StudentInfoSPCache.isMember()) {
                if (subjectInfo.getPromotionPrice() == -1) {
                    if (subjectInfo.getMemberDiscount() == -1) {
                        holder.mCurrentPriceTv.setText(CommonUtils.formatDecimal(subjectInfo
                                .getPrice(), 2));
                        holder.mPriceTv.setVisibility(View.GONE);
                    } else {
                        float memberPrice = subjectInfo.getMemberDiscount() * subjectInfo
                                .getPrice();
                        holder.mCurrentPriceTv.setText(CommonUtils.formatDecimal(memberPrice, 2));
                        // Floats are compared within 1e-7, so a discount that leaves the price
                        // unchanged, such as 1.0, hides the struck-through original.
                        if (Math.abs(memberPrice - subjectInfo.getPrice()) < 0.0000001) {
                            holder.mPriceTv.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (subjectInfo.getMemberDiscount() == -1) {
                        holder.mCurrentPriceTv.setText(CommonUtils.formatDecimal(subjectInfo
                                .getPromotionPrice(), 2));
                        if (Math.abs(subjectInfo.getPromotionPrice() - subjectInfo
                                .getPrice()) < 0.0000001) {
                            holder.mPriceTv.setVisibility(View.GONE);
                        }
                    } else {
                        float memberPrice = subjectInfo.getMemberDiscount() * subjectInfo
                                .getPromotionPrice();
                        holder.mCurrentPriceTv.setText(CommonUtils.formatDecimal(memberPrice, 2));
                        // The original stays visible unless this discounted promotion price
                        // matches the list price.
                        if (Math.abs(memberPrice - subjectInfo.getPrice()) < 0.0000001) {
                            holder.mPriceTv.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                // Non-members see the promotion price if present; otherwise they see the list
                // price, with the struck-through original hidden.
                if (subjectInfo.getPromotionPrice() == -1) {
                    holder.mCurrentPriceTv.setText(CommonUtils.formatDecimal(subjectInfo
                            .getPrice(), 2));
                    holder.mPriceTv.setVisibility(View.GONE);
                } else {
                    holder.mCurrentPriceTv.setText(CommonUtils.formatDecimal(subjectInfo
                            .getPromotionPrice(), 2));
                    if (Math.abs(subjectInfo.getPromotionPrice() - subjectInfo.getPrice()) < 0.0000001) {
                        holder.mPriceTv.setVisibility(View.GONE);
                    }
                }
            }
        }

        // A new listener replaces the old one on each bind, so the click always opens the course
        // last bound to this card.
        holder.mLinearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CourseIntroductionActivity.class);
                // The course id goes under EXTRA_COURSE_ID, the same key CourseOutlineAdapter uses
                // for its detail intent.
                intent.putExtra(EXTRA_COURSE_ID, subjectInfo.getId());
                mContext.startActivity(intent);
                if (sourceType == 1) {//zbk
                    UmengEvent.onEvent(mContext, "course_zbk_Bmfkc");
                } else {
                    LogUtils.logEvent("zbk_wqzb_kcid_click");
                    UmengEvent.onEvent(mContext, "course_wqjx_Bzbk");
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only this ViewHolder type.
        bindItem((ViewHolder) holder, position);
    }

    /**
     * Card holder whose fields ButterKnife fills through
     * CourseSetListAdapter$ViewHolder_ViewBinding when it is constructed.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_live_item_course_set)
        LinearLayout mLinearLayout;

        @BindView(R.id.tv_grade)
        TextView mGradeTv;
        @BindView(R.id.tv_subject)
        TextView mSubjectTv;
        @BindView(R.id.mtv_course_name)
        MixtureTextView mCourseNameTv;
        @BindView(R.id.iv_already_buy)
        ImageView mAlreadyBuyIv;
        @BindView(R.id.tv_date)
        TextView mDateTv;
        @BindView(R.id.iv_avatar)
        ImageView mAvatarIv;
        @BindView(R.id.tv_teacher_name)
        TextView mTeacherNameTv;
        @BindView(R.id.tv_off_shop_time)
        TextView mOffShopTv;
        @BindView(R.id.tv_num_student_buy)
        TextView mNumBuy;
        @BindView(R.id.tv_price)
        TextView mPriceTv;
        @BindView(R.id.tv_current_price)
        TextView mCurrentPriceTv;

        @BindView(R.id.ll_current_price)
        LinearLayout mLlCurrentPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
