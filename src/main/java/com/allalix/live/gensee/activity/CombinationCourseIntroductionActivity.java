/*
 * Shows the introduction page for a combination live course and drives enrolment in it. onCreate
 * builds a LiveCourseIntroPresenter and asks it for the course detail and, unless shielded, the
 * red-packet coupon list. The presenter calls back showCombinationCourseDetail,
 * getRedPacketListSucc or showNoRedPacket, which fill the inherited views and the ones bound here.
 * Enrolment runs through goToPay. In shielded mode it submits a pay order directly and
 * setShiedPayOrder handles the result. Otherwise it opens the order page for a result, which
 * onActivityResult handles. courseDetail and price are set by showCombinationCourseDetail and read
 * by the enrolment paths, so those paths need the detail to have arrived.
 */
package com.allalix.live.gensee.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.allalix.hfs.Constants;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.event.ReChargeEvent;
import com.allalix.hfs.membercenter.enums.Good;
import com.allalix.hfs.membercenter.enums.UseStudyCoin;
import com.allalix.hfs.utils.BossStatisticsUtils;
import com.allalix.hfs.utils.BuyPathHelp;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.hfs.utils.share.YxShareUtils;
import com.allalix.live.gensee.R;
import com.allalix.live.gensee.R2;
import com.allalix.live.gensee.base.LiveOrderBaseActivity;
import com.allalix.live.gensee.base.LivePref;
import com.allalix.live.gensee.presenter.LiveContract;
import com.allalix.live.gensee.presenter.LiveCourseIntroPresenter;
import com.allalix.live.gensee.utils.CoursePriceHelper;
import com.allalix.live.gensee.utils.RedpacketHelper;
import com.allalix.live.gensee.utils.Utils;
import com.allalix.ui.VerticalImageSpan;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.GlideUtil;
import com.allalix.utils.ListUtils;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.config.entity.AdData;
import com.allalix.yxrequest.lives.entity.CombinationCourseDetail;
import com.allalix.yxrequest.lives.entity.CourseConflict;
import com.allalix.yxrequest.lives.entity.CourseDetail;
import com.allalix.yxrequest.lives.entity.CourseOutline;
import com.allalix.yxrequest.lives.entity.PayCourseDetail;
import com.allalix.yxrequest.payments.entity.CourseCoupons;
import com.allalix.yxrequest.payments.entity.PaymentsResult;
import com.allalix.yxrequest.payments.request.VoSendPayReq;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/live/activity/combination_course_intro")
public class CombinationCourseIntroductionActivity extends BaseCourseIntroductionActivity implements
        LiveContract.LiveCourseIntroView {

    /**
     * Request code passed to startActivityForResult in goToPay and matched again in
     * onActivityResult to recognise the order page's result.
     */
    public static final int PAY_CODE = 1001;

    @BindView(R2.id.ll_tip_redpacket)
    LinearLayout mLlTipRedpacket;

    @BindView(R2.id.tv_tip_redpacket)
    TextView mTvTipRedpacket;

    @BindView(R2.id.tv_receive)
    TextView mTvReceive;

    @BindView(R2.id.tv_course_name)
    TextView mTvCourseName;

    @BindView(R2.id.ll_container)
    LinearLayout mLlContainer;

    private LiveCourseIntroPresenter presenter;
    /**
     * Null until showCombinationCourseDetail runs; refreshCourseInfo guards against that, but the
     * sign-up and payment handlers dereference it directly.
     */
    private CombinationCourseDetail courseDetail;

    /**
     * Copied from the course detail; a value of 0 or less makes showSignUpResult receive true as
     * its first argument and picks the second join-group tip.
     */
    private float price;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_combination_course_introduction;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before loadCourseDetail, since both requests are issued through
        // it.
        presenter = new LiveCourseIntroPresenter(this);
        loadCourseDetail();
    }

    @Override
    protected void setupShareButton() {
        // Replaces the title bar's right icon with a share icon and opens the share dialog on tap.
        mTitle.getRightIconView().setImageResource(R.drawable.ic_nav_icon_share_black);
        mTitle.getRightIconView().setOnClickListener(v -> {
            UmengEvent.onEvent(CombinationCourseIntroductionActivity.this,
                    "course_kczy_Bfx");

            // The share helper is created on first tap and reused for later taps.
            if (shareUtils == null) {
                shareUtils = new YxShareUtils(CombinationCourseIntroductionActivity.this);
            }
            shareUtils.showShareDialog(media -> {
                String url;
                // The two WEIXIN media get the share-page address built from a fixed prefix and
                // courseId. Every other medium gets a web page from Constants.buildWebUrl with
                // courseId and a client type. For example, a student client sharing elsewhere gets
                // type=1, and any other client gets type=2.
                if (media == SHARE_MEDIA.WEIXIN || media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    String prefix = "official";
                    url = String.format("https://share.example/%1$s" +
                            "/course?cid=%2$s", prefix, courseId);
                } else {
                    int fromType = HfsApp.getInstance().isStudentClient() ? 1 : 2;
                    url = String.format(Constants.buildWebUrl(
                            "liveShare.html?cid=%1$s&type=%2$s"), courseId, fromType);
                }
                shareUtils.shareContent("名师课程在家学，快速突破重难点",
                        courseTitle, com.allalix.live.gensee.R.drawable.share_app_icon, url);
            });
        });
    }

    @Override
    protected boolean isShowTitleBar() {
        return true;
    }

    private void loadCourseDetail() {
        // The progress indicator shown here is hidden again in showCombinationCourseDetail when
        // the detail arrives.
        showProgress(true);
        presenter.loadCombinationCourseDetail(courseId);
        // In shielded mode the coupon list is never requested, so the red-packet tip is not filled
        // by this class.
        if (!ShieldUtil.isShielded()) {
            presenter.loadRedPacketList(Good.COMBINATION_LIVE_COURSE.getValue(), courseId);
        }
    }

    @Override
    public void getAdsFail(int id) {

    }

    @Override
    protected boolean isSignedUp() {
        // Dereferences courseDetail, so it must not be called before the detail has been
        // delivered.
        return courseDetail.isIsSignedUp();
    }

    @Override
    protected void onEnrolledClick() {
        // Both onEnrolledClick and onReceivedClick send the user to MyCourseActivity.
        Intent intent = new Intent(this, MyCourseActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onEnrollClick() {
        // onEnrollClick and onEnrollWithCheckClick both log the same click and call goToPay; only
        // this one also sends the Umeng event.
        BossStatisticsUtils.logZbk("kc_kcjs_ljbm_click", courseId);
        UmengEvent.onEvent(CombinationCourseIntroductionActivity.this,
                "course_kczy_Bljbm");
        goToPay();
    }

    @Override
    protected void onReceivedClick() {
        Intent intent = new Intent(this, MyCourseActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onEnrollWithCheckClick() {
        BossStatisticsUtils.logZbk("kc_kcjs_ljbm_click", courseId);
        goToPay();
    }

    @Override
    public void setOutlines(List<CourseOutline> lessons) {

    }

    @Override
    public void updateAds(List<AdData> ads, int changeType) {

    }

    @Override
    public void setCourseConflict(CourseConflict courseConflict) {

    }

    @Override
    public void showCombinationCourseDetail(CombinationCourseDetail combinationCourseDetail) {
        showProgress(false);
        // Stores the detail, the title used when sharing, and the price used after payment, before
        // refreshing the views that read them.
        this.courseDetail = combinationCourseDetail;
        this.courseTitle = courseDetail.getName();
        this.price = courseDetail.getPrice();
        refreshCourseInfo();
        //加载课程说明图片
        List<String> instructions = combinationCourseDetail.getInstructions();
        // Each instruction image URL becomes a full-width ImageView appended to mLlContainer. The
        // container is not cleared first, so each call adds another set of images.
        if (!ListUtils.isEmpty(instructions)) {
            for (String item : instructions) {
                ImageView imageView = new ImageView(this);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                imageView.setLayoutParams(layoutParams);
                // With WRAP_CONTENT height, adjustViewBounds lets each image's height follow its
                // aspect ratio at full width.
                imageView.setAdjustViewBounds(true);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                GlideUtil.loadCenterCrop(this, item, imageView);
                mLlContainer.addView(imageView);

            }
        }

    }

    @Override
    public void showCourseDetail(CourseDetail courseDetail) {

    }

    private void refreshCourseInfo() {
        CombinationCourseDetail cd = courseDetail;
        // Returns early when no detail has been delivered yet.
        if (cd == null) {
            return;
        }

        // CoursePriceHelper builds the current and original price strings from the detail and
        // passes both to setPriceView.
        CoursePriceHelper.formatDisplayPrice(courseDetail, (realPriceTxt, orgPriceTxt) -> {
            setPriceView(realPriceTxt, orgPriceTxt);
        });

        //学生数
        if (ShieldUtil.isShielded()) {
            setShieldedStudentCount(0, cd.getStudentNumber());
        } else {
            setStudentCount(0, cd.getStudentNumber());
        }

        setNameWithIcon(cd.getName(), mTvCourseName);

        // A signed-up course hides the off-shelf countdown. Otherwise the countdown text is shown,
        // and the view is hidden again when Utils.getCountdownText returns null.
        if (courseDetail.isIsSignedUp()) {
            //报名后隐藏
            mTvLiveDeadline.setVisibility(View.GONE);
        } else {
            //显示倒计时
            mTvLiveDeadline.setVisibility(View.VISIBLE);
            mTvLiveDeadline.setText(Utils.getCountdownText(courseDetail.getOffShelfCountDown()));
            mTvLiveDeadline.setVisibility(
                    Utils.getCountdownText(courseDetail.getOffShelfCountDown()) == null
                            ? View.GONE : View.VISIBLE);
        }
    }

    private void setNameWithIcon(String name, TextView tv) {
        // The single-space prefix is the character that the image span covers, so the icon appears
        // in front of the course name.
        String prefix = " ";
        SpannableString spanStr = new SpannableString(prefix + name);

        VerticalImageSpan span = new VerticalImageSpan(this, com.allalix.live.gensee.R.drawable.live_img_lbth);
        span.setMargin(CommonUtils.dpToPx(8));
        // The span covers only index 0 to 1, the prefix, and the drawable is drawn with an 8dp
        // margin.
        spanStr.setSpan(span, 0, prefix.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        tv.setText(spanStr);
    }

    // 设置价格
    private void setPriceView(String realPriceTxt, String orgPriceTxt) {
        // 显示价格
        setPriceText(realPriceTxt, mTvMoney0);

        // 显示原价: 设置中划线
        mTvMoney1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // An empty original price hides the struck-through view. Otherwise it shows with a ￥
        // prefix, so "99" displays as "￥99" crossed out.
        if (TextUtils.isEmpty(orgPriceTxt)) {
            mTvMoney1.setVisibility(View.GONE);
        } else {
            mTvMoney1.setVisibility(View.VISIBLE);
            mTvMoney1.setText("￥" + orgPriceTxt);
        }
    }

    //购买
    private void goToPay() {
        // The shielded path logs the confirm-pay click, plus the ad clicks when adId is set, shows
        // progress, and submits an order directly through the presenter. The result is delivered
        // to setShiedPayOrder.
        if (ShieldUtil.isShielded()) {
            UmengEvent.onEvent(this, "course_kcddzf_Bqrzf");
            com.allalix.hfs.utils.BuyPathHelp.trackPageWithPath(CombinationCourseIntroductionActivity.this,
                    "zbk_ddxq_qrzf_click");
            BossStatisticsUtils.logZbk("zbk_ddxq_qrzf_click", courseId);
            if (!TextUtils.isEmpty(adId)) {
                BossStatisticsUtils.logGg("zbk_kcjs_ljbm_click", adId);
                BossStatisticsUtils.logGg("zbk_ddxq_qrzf_click", adId);
            }

            showProgress(
                    CombinationCourseIntroductionActivity.this.getString(R.string.progressloading));
            VoSendPayReq request = new VoSendPayReq();
            // The order uses no study coins, the course's good number and the combination-course
            // good type. It also sets the client IP, the pay-through value from LivePref, a fixed
            // debit-card flag and an empty coupon id.
            request.setUseStudyCoin(UseStudyCoin.None.getValue());
            request.setGoodNo(courseDetail.getGoodNo());
            request.setGoodType(Good.COMBINATION_LIVE_COURSE.getValue());
            request.setIp(CommonUtils.getClientIp());
            request.setPayThrough(LivePref.getLiveGoodType());
            request.setUseLiveCourseDebitCard(2);
            request.setCouponId("");
            presenter.submitPayOrder(request);
        } else {
            // The normal path opens LiveOrderBaseActivity with a PayCourseDetail under
            // "key_extra_data". That object carries from=3, the course id, the full detail and,
            // when present, the adId. The page's answer returns to onActivityResult under
            // PAY_CODE.
            Intent intent = new Intent(this, LiveOrderBaseActivity.class);
            PayCourseDetail data = new PayCourseDetail();
            data.setFrom(3);
            data.setId(courseId);
            data.setCombinationCourseDetail(courseDetail);
            if (!TextUtils.isEmpty(adId)) {
                BossStatisticsUtils.logGg("zbk_kcjs_ljbm_click", adId);
                data.setAdId(adId);
            }
            intent.putExtra("key_extra_data", data);
            startActivityForResult(intent, PAY_CODE);
        }
    }

    @Override
    public void setShiedPayOrder(PaymentsResult vo) {
        // A completed order logs the purchase and posts a "live" ReChargeEvent. It then shows the
        // sign-up result, marks the detail signed up and displays the student count plus one.
        if (vo.isComplete()) {
            if (!TextUtils.isEmpty(adId)) {
                BossStatisticsUtils.logGg("zbk_gmcg_self_in", adId);
            }
            EventBus.getDefault().post(new ReChargeEvent("live"));
            BossStatisticsUtils.logZbk("zbk_gmcg_self_in", courseId);
            com.allalix.hfs.utils.BuyPathHelp.trackPageWithPath(CombinationCourseIntroductionActivity.this, "wd_gmcg_self_in");
            UmengEvent.onEvent(this, "course_kcddzf_Pzfcg");
            showSignUpResult(price <= 0, false, null, null);
            courseDetail.setSignedUp(true);
            setShieldedStudentCount(0, courseDetail.getStudentNumber() + 1);
        } else {
            // An incomplete order shows a toast whose text depends on whether this is the student
            // client.
            if (HfsApp.getInstance().isStudentClient()) {
                ToastUtils.showToast(this, "请到好分数家长端领取");
            } else {
                ToastUtils.showToast(this, "领取失败");
            }
        }
    }

    private String getJoinGroupTip() {
        // Any positive price picks the paid-course tip; a price of 0 or less picks the other one.
        if (price > 0) {
            return "加客服微信入群，获取课程资料";
        }
        return "点我入群学习，获取专业资料";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReChargeEvent(ReChargeEvent event) {
        // A "live" event marks the course signed up, shows the count plus one in the mode-specific
        // setter, and sets RESULT_OK. A "vip" event calls onVipRecharged, and other types are
        // ignored.
        if (TextUtils.equals(event.getType(), "live")) {
            courseDetail.setIsSignedUp(true);
            if (ShieldUtil.isShielded()) {
                setShieldedStudentCount(0, courseDetail.getStudentNumber() + 1);
            } else {
                setStudentCount(0, courseDetail.getStudentNumber() + 1);
            }
            setResult(RESULT_OK);
        }

        if (TextUtils.equals(event.getType(), "vip")) {
            onVipRecharged();
        }
    }

    @Override
    public void showNoRedPacket() {
        mLlTipRedpacket.setVisibility(View.GONE);
    }

    @Override
    public void getRedPacketListSucc(List<CourseCoupons> couponsList) {
        // The list is sorted first, and an empty result hides the tip just as showNoRedPacket
        // does.
        couponsList = sort(couponsList);
        if (ListUtils.isEmpty(couponsList)) {
            showNoRedPacket();
        } else {
            // couponsList is reassigned above, so the lambda needs this separate effectively final
            // copy.
            List<CourseCoupons> finalCouponsList = couponsList;
            RedpacketHelper.showCouponText(mTvTipRedpacket, couponsList);
            mLlTipRedpacket.setVisibility(View.VISIBLE);
            // Tapping the tip opens the red-packet dialog with the sorted list.
            mLlTipRedpacket.setOnClickListener(v -> {
                showRedPacketDialog(finalCouponsList);
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to PAY_CODE counts as a purchase. It updates the page the same
        // way the "live" event does and sets RESULT_OK so this activity's caller learns of the
        // sign-up.
        if (resultCode == RESULT_OK && requestCode == PAY_CODE) {
            showSignUpResult(price <= 0, false, null, null);
            courseDetail.setIsSignedUp(true);
            if (ShieldUtil.isShielded()) {
                setShieldedStudentCount(0, courseDetail.getStudentNumber() + 1);
            } else {
                setStudentCount(0, courseDetail.getStudentNumber() + 1);
            }
            setResult(RESULT_OK);
        }

    }

    @Override
    public long getCurrentTime() {
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // liveTask is released only if it was created.
        if (liveTask != null) {
            liveTask.release();
        }
    }
}
