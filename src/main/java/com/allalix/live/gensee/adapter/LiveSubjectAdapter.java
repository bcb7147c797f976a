/*
 * Shows live courses as RecyclerView rows with a tagged title, teacher avatars, a date range,
 * session count, purchase state and prices. onCreateViewHolder inflates item_live_subject into a
 * ViewHolder that ButterKnife fills. onBindViewHolder casts the holder and calls bindViewHolder,
 * which reports an exposure for the course and then picks one of two title layouts by course type.
 * setTitleWithTags, setCourseNameWithIcon and setPriceText build spanned text for the title and
 * price views, and the prices arrive through a callback from CoursePriceHelper.
 */
package com.allalix.live.gensee.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.utils.BossStatisticsUtils;
import com.allalix.live.gensee.R;
import com.allalix.live.gensee.R2;
import com.allalix.live.gensee.utils.CoursePriceHelper;
import com.allalix.live.gensee.utils.Utils;
import com.allalix.ui.TextTagSpan;
import com.allalix.ui.Truss;
import com.allalix.ui.VerticalImageSpan;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.DateUtils;
import com.allalix.utils.GlideUtil;
import com.allalix.utils.ListUtils;
import com.allalix.yxrequest.lives.entity.LiveSubjectInfo;

import java.util.List;

public class LiveSubjectAdapter extends BaseRecyclerAdapter {

    /**
     * Own copy of the context, used for inflating avatar views, Glide loads, resources and tag
     * spans.
     */
    private Context context;

    public LiveSubjectAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public LiveSubjectAdapter(Context context, List<LiveSubjectInfo> list) {
        super(context, list);
        this.context = context;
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_live_subject, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Every bind reports the course id's exposure; it counts once until the show keys are cleared.
     */
    public void bindViewHolder(ViewHolder vh, int position) {
        super.onBindViewHolder(vh, position);
        // getItemAt must return a LiveSubjectInfo for this position, or the cast throws.
        LiveSubjectInfo courseInfo = (LiveSubjectInfo) getItemAt(position);
        BossStatisticsUtils.getInstance().logZbkShow(courseInfo.getId());
        // A null subject becomes "". Any subject longer than one character other than "其他" is cut
        // to its first character, so "数学" becomes "数", while "其他" and "英" stay as they are.
        String subjectStr=courseInfo.getSubject() != null ? courseInfo.getSubject() : "";
        if (subjectStr.length() > 1 && !"其他".equals(subjectStr)) {
            subjectStr = subjectStr.substring(0, 1);
        }

        // Type 2 rows show an icon before the name and a row of teacher avatars. All other types
        // show subject and grade tags with a single teacher.
        if (courseInfo.getType() == 2) {
            setCourseNameWithIcon(courseInfo.getName(), vh.mTvCourseName);
            vh.mTeacherNameTv.setVisibility(View.GONE);
            vh.mAvatarIv.setVisibility(View.GONE);
            vh.mLlTeachersContainer.setVisibility(View.VISIBLE);
            // Recycled holders still carry the last bind's avatars, so the container is emptied
            // before it is refilled.
            vh.mLlTeachersContainer.removeAllViews();
            if (!ListUtils.isEmpty(courseInfo.getTeachers())) {
                for (int i = 0; i < courseInfo.getTeachers().size(); i++) {
                    // At most six avatars are added, indices 0 to 5; a list of ten teachers shows
                    // its first six.
                    if (i == 6) {
                        break;
                    }
                    // Inflated with a null parent, so the XML root's layout params are not applied
                    // and addView uses the container's defaults.
                    View view = LayoutInflater.from(context).inflate(R.layout
                            .layout_course_teacher_avatar, null);
                    ImageView avatarIv = view.findViewById(R.id.iv_item_teacher_avatar);
                    GlideUtil.loadImage(context, courseInfo.getTeachers().get(i).getAvatar(), R.drawable
                            .bitmap_student,
                            avatarIv);
                    vh.mLlTeachersContainer.addView(view);
                }

            }
        } else {
            setTitleWithTags(subjectStr, courseInfo.getGrade(), courseInfo.getName(), vh
                    .mTvCourseName);
            // Visibilities are set in both branches because a recycled holder may last have shown
            // the other type.
            vh.mTeacherNameTv.setVisibility(View.VISIBLE);
            vh.mAvatarIv.setVisibility(View.VISIBLE);
            vh.mLlTeachersContainer.setVisibility(View.GONE);
            // With no teacher, the avatar shows the default image and the name is empty.
            if (courseInfo.getTeacher() != null) {
                GlideUtil.loadImage(context, courseInfo.getTeacher().getAvatar(), R.drawable.bitmap_student,
                        vh
                                .mAvatarIv);
                vh.mTeacherNameTv.setText(courseInfo.getTeacher().getLiveTeacherName());
            } else {
                // Loaded through Glide, so a pending load of an earlier teacher is replaced.
                GlideUtil.loadImage(context, R.drawable.bitmap_student, vh.mAvatarIv);
                vh.mTeacherNameTv.setText("");
            }
        }

        // Only month and day are compared, so years are ignored. When both format to the same day,
        // such as 03月05日, the text is "03月05日 周" plus getWeekDay's text, then " 14:00~15:30".
        // Otherwise both dates are shown, as in "03月05日 ~ 03月12日".
        if (DateUtils.formatTime(courseInfo.getStartTime(), "MM月dd日").equals(DateUtils.formatTime
                (courseInfo.getEndTime(), "MM月dd日"))) {
            vh.mDateTv.setText(DateUtils.formatTime(courseInfo.getStartTime(), "MM月dd日") + " 周" +
                    DateUtils.getWeekDay(courseInfo.getStartTime()) + " " +
                    DateUtils.formatTime(courseInfo.getStartTime(), "HH:mm") + "~" +
                    DateUtils.formatTime(courseInfo.getEndTime(), "HH:mm"));
        } else {
            vh.mDateTv.setText(DateUtils.formatTime(courseInfo.getStartTime(), "MM月dd日") + " ~ " +
                    DateUtils.formatTime(courseInfo.getEndTime(), "MM月dd日"));
        }


        // A session count of 12 reads as "12节课".
        vh.mTvCountClass.setText(courseInfo.getSessionCount() + "节课");
        // Signed-up courses show the bought marker and hide the off-shelf text. Otherwise the
        // off-shelf text shows only when the countdown is non-zero, worded by
        // Utils.getOffShelfText.
        if (courseInfo.isIsSignedUp()) {
            vh.mAlreadyBuyIv.setVisibility(View.VISIBLE);
            vh.mOffShopTv.setVisibility(View.GONE);
        } else {
            vh.mAlreadyBuyIv.setVisibility(View.GONE);
            if (0 == courseInfo.getOffShelfCountDown()) {
                vh.mOffShopTv.setVisibility(View.GONE);
            } else {
                vh.mOffShopTv.setText(Utils.getOffShelfText(courseInfo.getOffShelfCountDown()));
                vh.mOffShopTv.setVisibility(View.VISIBLE);
            }
        }

        vh.mNumBuy.setText(courseInfo.getStudentNumber() + "人购买");

        // setFlags replaces the paint's whole flag set with strike-through plus anti-alias, so the
        // original price draws struck out. It is set on every bind, so recycled views get the same
        // flags.
        vh.tvOriginalPraice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint
                .ANTI_ALIAS_FLAG);
        // Both prices are set inside the callback, so they stay blank or stale until formatDisplayPrice
        // calls it.
        CoursePriceHelper.formatDisplayPrice(courseInfo, (newPrice, oldPrice) -> {
            setPriceText(newPrice, vh.mCurrentPriceTv);
            // An empty or null old price clears the text instead of leaving a lone ￥ sign.
            if (TextUtils.isEmpty(oldPrice)) {
                vh.tvOriginalPraice.setText("");
            } else {
                vh.tvOriginalPraice.setText("￥" + oldPrice);
            }
        });

    }

    /**
     * Prefixes the price with ￥. When at least one more character follows, the ￥ at index 0 is
     * drawn at 12sp over [0,1) and the rest is bolded over [1, length). For "99", the text is
     * "￥99" with "￥" small and "99" bold; an empty price leaves just "￥", unstyled.
     */
    private void setPriceText(String price, TextView priceTv) {
        String strPrice = "￥" + price;
        SpannableString spannableString = new SpannableString(strPrice);
        if (strPrice.length() >= 2) {
            //设置字体
            spannableString.setSpan(new AbsoluteSizeSpan(CommonUtils.sp2px(12f)),
                    strPrice.indexOf("￥"), 1, Spanned
                            .SPAN_INCLUSIVE_EXCLUSIVE);
            //设置字体样式加粗
            spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                    strPrice.indexOf("￥") + 1, spannableString.length(), Spanned
                            .SPAN_INCLUSIVE_INCLUSIVE);
        }
        priceTv.setText(spannableString);
    }

    /**
     * Builds the title as two tag chips followed by the plain name. One chip on live_tab_red holds
     * the subject text and one on live_tab_gray holds the grade, each 15dp tall with 10sp text in
     * color c01.
     */
    private void setTitleWithTags(String strTag, String grade, String title, TextView textView) {
        Truss truss = new Truss();
        int widthTag = 0;
        // Chip width follows subject length: two or more characters get 27dp, one gets 15dp, and
        // an empty subject gets 0dp. After the trimming in bindViewHolder, only "其他" reaches 27dp.
        if (strTag.length() > 1) {
            widthTag = 27;
        } else if (strTag.length() == 1) {
            widthTag = 15;
        }
        TextTagSpan tagSpan = new TextTagSpan(context, CommonUtils.dp2px
                (widthTag), CommonUtils.dp2px(15)).setRightMargin(CommonUtils.dp2px(4))
                .setTextColor(context.getResources().getColor(R.color.c01))
                .setTextSize(CommonUtils.sp2px(10))
                .setBackgroundRes(R.drawable.live_tab_red);

        // The grade chip has a fixed 27dp width and an 8dp right margin, twice the subject chip's
        // 4dp, which sets the tags apart from the name.
        TextTagSpan gradeSpan = new TextTagSpan(context, CommonUtils.dp2px(27), CommonUtils
                .dp2px(15))
                .setRightMargin(CommonUtils.dp2px(8))
                .setTextColor(context.getResources().getColor(R.color.c01))
                .setTextSize(CommonUtils.sp2px(10))
                .setBackgroundRes(R.drawable.live_tab_gray);

        // strTag and grade are each appended between their chip's push and pop calls; the title is
        // appended after the last pop.
        truss.pushSpan(tagSpan).append(strTag).popSpan()
                .pushSpan(gradeSpan).append(grade).popSpan()
                .append(title);
        textView.setText(truss.build());
    }


    private void setCourseNameWithIcon(String name, TextView textView) {
        // A leading space is added so the image span has one character to cover; the name then
        // starts at index 1.
        String title = " " + name;
        SpannableString spannableString = new SpannableString(title);
        VerticalImageSpan imageSpan = new VerticalImageSpan(context, R.drawable
                .live_img_lbth);
        imageSpan.setRightMargin(CommonUtils.dp2px(8));
        // The icon takes the space's place at [0,1), with an 8dp right margin before the name.
        spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(spannableString);
    }


    /**
     * Fields are package-private so LiveSubjectAdapter$ViewHolder_ViewBinding can assign them when
     * ButterKnife.bind runs.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_course_name)
        TextView mTvCourseName;
        @BindView(R2.id.tv_count_class)
        TextView mTvCountClass;
        @BindView(R2.id.iv_already_buy)
        ImageView mAlreadyBuyIv;
        @BindView(R2.id.tv_date)
        TextView mDateTv;
        @BindView(R2.id.iv_avatar)
        ImageView mAvatarIv;
        @BindView(R2.id.tv_teacher_name)
        TextView mTeacherNameTv;
        @BindView(R2.id.tv_off_shop_time)
        TextView mOffShopTv;
        @BindView(R2.id.tv_num_student_buy)
        TextView mNumBuy;
        @BindView(R2.id.tv_current_price)
        TextView mCurrentPriceTv;
        @BindView(R2.id.ll_current_price)
        LinearLayout mLlCurrentPrice;
        @BindView(R2.id.ll_teachers_container)
        LinearLayout mLlTeachersContainer;
        @BindView(R2.id.tv_original_price)
        TextView tvOriginalPraice;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
