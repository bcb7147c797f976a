/*
 * Builds the order confirmation screen for a paid live course, a combination course or a column.
 * It works out the amount left to pay after coupon, live course card and study coin deductions,
 * then submits the order for Alipay or WeChat payment. onCreate reads a PayCourseDetail from the
 * intent and sets courseFrom, which decides the detail object, goodType and goodNo used everywhere
 * after. The presenter answers asynchronously through showCourseOutline, setMyReceivesCoupons,
 * onGetLiveCard and setPayOrder. The first two recompute prices through setPayMoney, and
 * onGetLiveCard does so when it checks the card box. Payment callbacks end in paySuccessfully,
 * which finishes the page, or in a failure dialog that finishes it when confirmed.
 */
package com.allalix.live.gensee.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.button.YxButtonA;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.event.ReChargeEvent;
import com.allalix.hfs.membercenter.enums.Good;
import com.allalix.hfs.membercenter.enums.UseStudyCoin;
import com.allalix.hfs.preference.StudentInfoSPCache;
import com.allalix.hfs.room.student.impl.RedPacketImpl;
import com.allalix.hfs.utils.BossStatisticsUtils;
import com.allalix.hfs.utils.BuyPathHelp;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.live.gensee.R;
import com.allalix.live.gensee.activity.CourseHomePageActivity;
import com.allalix.live.gensee.activity.LivePaySuccessfullyActivity;
import com.allalix.live.gensee.activity.SignUpNoticeActivity;
import com.allalix.live.gensee.presenter.LiveContract;
import com.allalix.live.gensee.presenter.LiveOrderPresenter;
import com.allalix.log.LogUtils;
import com.allalix.pay.PayCallback;
import com.allalix.pay.YxPay;
import com.allalix.ui.YxTextView;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.ui.dialog.YxAlertDialog;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.DateUtils;
import com.allalix.utils.ListSortUtils;
import com.allalix.utils.ListUtils;
import com.allalix.yxdnaui.YxTitleBar1b;
import com.allalix.yxrequest.column.entity.ColumnDetail;
import com.allalix.yxrequest.config.entity.AdData;
import com.allalix.yxrequest.lives.entity.CombinationCourseDetail;
import com.allalix.yxrequest.lives.entity.CourseDetail;
import com.allalix.yxrequest.lives.entity.CourseOutline;
import com.allalix.yxrequest.lives.entity.PayCourseDetail;
import com.allalix.yxrequest.payments.entity.Coupons;
import com.allalix.yxrequest.payments.entity.PaymentsResult;
import com.allalix.yxrequest.payments.entity.WeChatInfo;
import com.allalix.yxrequest.payments.request.VoSendPayReq;
import com.allalix.yxrequest.userCenter.entity.LiveCourseDebitCard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * Registered with ARouter under this path; it implements the presenter's view contract so
 * LiveOrderPresenter can call back into it.
 */
@Route(path = "/live/LiveOrderBaseActivity")
public class LiveOrderBaseActivity extends BaseActivity implements View.OnClickListener,
        LiveContract.LiveOrderView {

    /**
     * Intent extra key under which paySuccessfully passes courseDetail.getForm() to the success
     * screen; KEY_COURSE_ID below carries courseId there too.
     */
    public static final String FROM = "from";
    public static final String KEY_COURSE_DETAIL = "key_course_detail";
    public static final String KEY_COURSE_ID = "key_course_id";
    public static final String AD_ID = "ad_id";
    @BindView(R.id.title)
    YxTitleBar1b mTitle;
    @BindView(R.id.course_title_tv)
    TextView mCourseTitleTv;
    @BindView(R.id.discount_title_tv)
    TextView mPriceStatusTv;
    @BindView(R.id.discount_price_tv)
    TextView mPriceTv;
    @BindView(R.id.course_time_tv)
    YxTextView mCourseTimeTv;
    @BindView(R.id.course_count_tv)
    YxTextView mCourseCountTv;
    @BindView(R.id.course_date_tv)
    YxTextView mCourseDateTv;
    @BindView(R.id.kediku_tv)
    TextView mKediKouXueCountTv;
    @BindView(R.id.timell)
    LinearLayout mTimell;
    @BindView(R.id.course_grade)
    YxTextView mCourseGradeTv;
    @BindView(R.id.comefromno)
    TextView mYueXueCountTv;
    @BindView(R.id.course_date_week)
    YxTextView mCourseWeekTv;
    @BindView(R.id.tv_promotion_tip)
    TextView mTvPromotionTip;
    @BindView(R.id.tv_teacher_name)
    TextView mTvTeacherName;
    @BindView(R.id.rl_vip_xuebi)
    RelativeLayout mRlVipXuebi;
    @BindView(R.id.cb_vip_xuebi)
    CheckBox mCbVipXuebi;
    @BindView(R.id.rl_vip_zhiboka)
    RelativeLayout mRlVipZhiboka;
    @BindView(R.id.tv_vip_zhiboka)
    TextView mTvVipZhiboka;
    @BindView(R.id.cb_vip_zhiboka)
    CheckBox mCbVipZhiboka;
    @BindView(R.id.rl_red_packet)
    RelativeLayout mRlRedPacket;
    @BindView(R.id.tv_red_packet)
    TextView mTvRedPacket;
    @BindView(R.id.rl_vip_pay)
    RelativeLayout mRlVipPay;
    @BindView(R.id.tv_vip_paytype)
    TextView mTvVipPaytype;
    @BindView(R.id.tv_vip_payrmb)
    TextView mTvVipPayrmb;
    @BindView(R.id.tv_pay_queren)
    YxButtonA mTvPayQueren;
    @BindView(R.id.tv_vip_youhui)
    TextView mTvVipYouhui;
    @BindView(R.id.tv_agree_vip)
    TextView mTvAgreeVip;
    @BindView(R.id.live_card_list)
    LinearLayout mLiveCardList;
    @BindView(R.id.tv_tiaokuan)
    TextView mTvTiaokuan;
    /**
     * Request codes matched in onActivityResult: 1 for the pay type picker, 2 for the coupon
     * picker.
     */
    protected static final int REQUEST_CODE_PAY_TYPE = 1;
    protected static final int REQUEST_CODE_RED_PACKET = 2;

    /**
     * Time of the last onResume, used by onPause to log how long the page stayed visible.
     */
    private long resumeTime;
    /**
     * Payment channel code, seeded from LivePref; setPayType labels codes 11 and 14, and 14 sends
     * setPayOrder down the WeChat path while any other code goes to Alipay.
     */
    private int payType = LivePref.getLiveGoodType();
    public int getPayType() {
        return payType;
    }
    public void setPayType(int payType) {
        this.payType = payType;
    }
    /**
     * Set by showCourseOutline; setTitleData reads its size and first element unguarded, so it
     * must be set and non-empty before that runs.
     */
    protected List<CourseOutline> courseOutlines;

    protected Intent intent;
    protected CourseDetail courseDetail;
    protected CombinationCourseDetail combinationCourseDetail;
    protected ColumnDetail columnDetail;
    protected String goodNo;
    /**
     * Price after the member price or discount rules, the base that coupons, cards and study coins
     * are taken from; for courseFrom 1 and 2 it stays 0 until setTitleData runs.
     */
    protected float coursePrice;
    protected String courseId;
    protected Coupons selectedCoupon;
    protected String qqGroupNumber;
    protected String qqGroupKey;
    protected List<AdData> adDataList;
    protected String wxId;
    private PayCourseDetail payCourseDetail;
    /**
     * 1 and 2 are single courses (2 hides the time row), 3 a combination course, 4 a column; it
     * stays 0 when the intent carried no PayCourseDetail, which matches no switch case.
     */
    private int courseFrom;
    private String adId;
    private int goodType;
    private PaymentsResult paymentsResult;
    /**
     * List price of a course or combination read from the intent; setPayMoney uses it for rate
     * coupons, and paySuccessfully passes it on as extra_cost.
     */
    private float price;
    /**
     * Amount handed to the coupon picker as red_cost; set equal to coursePrice for courses and
     * combinations and left at 0 for columns.
     */
    private float redCost;
    private YxAlertDialog alertDialog;

    /**
     * Cards kept by onGetLiveCard; null until that callback arrives, and while null
     * applyDebitCards deducts nothing.
     */
    private List<LiveCourseDebitCard> debitCards;
    /**
     * Created with this activity as its view, so it is ready before onCreate issues the first
     * requests.
     */
    protected LiveOrderPresenter presenter = new LiveOrderPresenter(this);

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the confirm button, which setPayOrder disables while the Alipay flow is
        // launched, so returning to the page lets the user tap it again.
        mTvPayQueren.setEnabled(true);
        resumeTime = System.currentTimeMillis();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_order_detail);
        // Views must be bound before initCourseFromIntent, which already writes to mTimell and to
        // the title and price views.
        ButterKnife.bind(this);
        initCourseFromIntent();
        wxId = HfsApp.getInstance().getWxId();
        initViews();
        // Starts the presenter requests and the first price computation once the course fields and
        // views are ready.
        requestInitialData();
    }

    /**
     * Copies course data from the PayCourseDetail extra into fields according to its from value;
     * with no extra every field keeps its default and initViews later returns early.
     */
    private void initCourseFromIntent() {
        intent = getIntent();
        payCourseDetail = (PayCourseDetail) intent.getSerializableExtra("key_extra_data");
        if (payCourseDetail != null) {
            courseFrom = payCourseDetail.getFrom();
            adId = payCourseDetail.getAdId();
            // Each case picks the detail object and goodType; cases 1 and 2 leave coursePrice and
            // the header to setTitleData, which needs the outline first, while cases 3 and 4 fill
            // them here.
            switch (courseFrom) {
                case 1:
                    courseDetail = payCourseDetail.getCourseDetail();
                    if (courseDetail != null) {
                        price= courseDetail.getPrice();
                    }
                    courseId = payCourseDetail.getId();
                    // Case 1 shows the time row; case 2 below hides it and otherwise stores the
                    // same fields.
                    mTimell.setVisibility(View.VISIBLE);
                    goodType = Good.LIVE_COURSE.getValue();
                    // As in case 3, this line is inside a null check on courseDetail.
                    if (courseDetail != null) goodNo = courseDetail.getGoodNo();
                    BossStatisticsUtils.logZbk("zbk_aykddxq_self_in", courseId);
                    break;
                case 2:
                    courseDetail = payCourseDetail.getCourseDetail();
                    courseId = payCourseDetail.getId();
                    if (courseDetail != null) {
                        price= courseDetail.getPrice();
                    }
                    mTimell.setVisibility(View.GONE);
                    goodType = Good.LIVE_COURSE.getValue();
                    if (courseDetail != null) goodNo = courseDetail.getGoodNo();
                    BossStatisticsUtils.logZbk("zbk_aykddxq_self_in", courseId);
                    break;
                case 3://组合直播
                    combinationCourseDetail = payCourseDetail.getCombinationCourseDetail();
                    courseId = payCourseDetail.getId();
                    mTimell.setVisibility(View.VISIBLE);
                    goodType = Good.COMBINATION_LIVE_COURSE.getValue();
                    if (combinationCourseDetail != null) {
                        goodNo = combinationCourseDetail.getGoodNo();
                        price= combinationCourseDetail.getPrice();
                        // The combination price is computed here, as requestInitialData loads no
                        // outline for courseFrom 3.
                        coursePrice = getCombinationPrice(LivePref.isVipStudent());
                        redCost = coursePrice;;
                        mCourseTitleTv.setText(combinationCourseDetail.getName());
                        // The price text is expected as two parts joined by '#': for "a#b" the
                        // label shows a and the price view shows "¥ b"; any other shape leaves
                        // both views unchanged.
                        if (LivePref.getCombinationPriceText(combinationCourseDetail).split("#").length == 2) {
                            mPriceStatusTv.setText(LivePref.getCombinationPriceText(combinationCourseDetail).split
                                    ("#")[0]);
                            mPriceTv.setText("¥ " + LivePref.getCombinationPriceText(combinationCourseDetail)
                                    .split("#")[1]);
                        }
                        // Shows the combination's start and end days as a range, with the session
                        // count below.
                        mCourseDateTv.setText(DateUtils.formatTime(combinationCourseDetail.getStartTime(), "MM月dd日")
                                + "-" + DateUtils.formatTime(combinationCourseDetail.getEndTime(), "MM月dd日"));
                        mCourseCountTv.setText("共" + combinationCourseDetail.getSessionCount() + "课");
                    }
                    break;
                case 4://动态专栏
                    columnDetail = payCourseDetail.getColumnDetail();
                    mTimell.setVisibility(View.VISIBLE);
                    goodType = Good.FEED_COLUMN.getValue();
                    if (columnDetail != null) {
                        // Columns use their id as goodNo, and coursePrice is the plain column
                        // price with no member rules; courseId is not set for this case.
                        goodNo = columnDetail.getId();
                        coursePrice = columnDetail.getPrice();
                        mCourseTitleTv.setText(columnDetail.getName());
                        mPriceTv.setText("￥ " + columnDetail.getPrice());
                    }
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Logs the time since the last onResume against courseId.
        BossStatisticsUtils.logZbkCount("zbk_aykddxq_self_stay", courseId, System
                .currentTimeMillis() - resumeTime);
    }

    /**
     * Does nothing without intent data. Otherwise shows the promotion tip, the coupon and study
     * coin rows, and wires the click handlers; the card checkbox gets its listener later in
     * onGetLiveCard.
     */
    private void initViews() {
        if (payCourseDetail == null) {
            return;
        }
        mTvPromotionTip.setVisibility(isShowPromotitonTip() ? View.VISIBLE : View.GONE);
        mTvPromotionTip.setText(getPromotionExplanation());
        mRlRedPacket.setVisibility(View.VISIBLE);
        mRlVipXuebi.setVisibility(View.VISIBLE);
        // Toggling study coins logs the choice and recomputes the payable amount.
        mCbVipXuebi.setOnCheckedChangeListener((buttonView, isChecked) -> {
            UmengEvent.onEvent(this, isChecked ? "course_kcddzf_Bxzxb" : "course_kcddzf_Bqxxb");
            setPayMoney();
        });
        mTvAgreeVip.setText("购买即表示同意");
        // Html.fromHtml renders the notice title underlined inside its brackets.
        mTvTiaokuan.setText(Html.fromHtml("《<u>报名须知</u>》"));
        mRlVipPay.setOnClickListener(this);
        mRlRedPacket.setOnClickListener(this);
        mTvPayQueren.setOnClickListener(this);
        mTvTiaokuan.setOnClickListener(this);
    }

    /**
     * Works out how much the live course cards cover of cost, fills mLiveCardList with one row per
     * card used, and returns the total remaining value of those cards, which can be more than
     * cost; setPayMoney clamps the result. Returns 0 and leaves the list untouched when there are
     * no cards or the course does not accept them.
     */
    private float applyDebitCards(float cost) {
        if (debitCards != null && debitCards.size() > 0 &&
                (courseFrom < 3 && courseDetail != null &&
                        courseDetail.isLiveCourseDebitCardAvailable() ||
                        courseFrom == 3 && combinationCourseDetail != null &&
                                combinationCourseDetail.isIsLiveCourseDebitCardAvailable())
                ) {
            float balance = 0;
            List<LiveCourseDebitCard> myCards = new ArrayList<>();

            // Cards are taken in list order until their total reaches cost; if the first card
            // alone covers cost it is the only one used. Example: cost 50 with cards of 30 and 40:
            // the first is added (balance 30), 50 > 30 so the second is added (balance 70), and 70
            // is returned.
            for (int i = 0; i < debitCards.size(); i++) {
                if (cost <= debitCards.get(0).getRemainValue()) {
                    balance = debitCards.get(0).getRemainValue();
                    myCards.add(debitCards.get(0));
                    break;
                }
                if (i < debitCards.size()) {
                    // The int casts drop fractions, so cost 30.5 against balance 30 counts as
                    // covered and the loop stops.
                    if ((int) cost > (int) balance) {
                        myCards.add(debitCards.get(i));
                        balance += debitCards.get(i).getRemainValue();
                    } else {
                        break;
                    }
                }
            }

            mLiveCardList.removeAllViews();
            mLiveCardList.setVisibility(myCards.size() > 0 ? View.VISIBLE : View.GONE);
            // Each row shows the card's expiry and remaining value and the part of cost it covers;
            // cost shrinks as rows are added, so cards of 30 and 40 against 50 show deductions of
            // 30 and 20.
            for (LiveCourseDebitCard card : myCards) {
                View view = LayoutInflater.from(this).inflate(R.layout.live_cardlist_item, null);
                TextView tvTimeAndYue = view.findViewById(R.id.timeAndYueTv);
                TextView tvDikouTv = view.findViewById(R.id.dikouTv);
                tvTimeAndYue.setText(DateUtils.formatTime(card.getEndTime(), "yyyy.MM.dd") + "到期 余额：￥" + card.getRemainValue());
                if (cost > card.getRemainValue()) {
                    cost -= card.getRemainValue();
                    tvDikouTv.setText("- ￥" + CommonUtils.formatPrice(card.getRemainValue()));
                } else {
                    tvDikouTv.setText("- ￥" + CommonUtils.formatPrice(Math.abs(cost)));
                }
                mLiveCardList.addView(view);
            }
            return balance;
        }
        return 0;
    }

    /**
     * Loads coupons and, for single courses with an id, the outline; the answers arrive later
     * through setMyReceivesCoupons and showCourseOutline. Columns skip both requests. initData
     * then runs once with whatever is known now.
     */
    private void requestInitialData() {
        if (courseFrom < 4) {
            presenter.loadMyReceivedCoupons();
            if (!TextUtils.isEmpty(courseId) && courseFrom < 3) {
                presenter.loadOrderCourseOutline(courseId);
            }
            // The group number and Android join key are kept for the success screen opened for
            // courseFrom 2.
            if (courseDetail != null) {
                qqGroupNumber = courseDetail.getQQ();
                CourseDetail.QQJoinKey qqJoinKey = courseDetail.getQQJoinKey();
                if (qqJoinKey != null) {
                    qqGroupKey = qqJoinKey.getAndroid();
                }
            }
            LogUtils.info("LiveOrderDetailActivity", "mQQGroupNumber == " + qqGroupNumber + "," +
                    "mQQGroupKey == " + qqGroupKey);
            LogUtils.info("LiveOrderDetailActivity", "courseId == " + courseId);
        }
        initData();
    }


    /**
     * Shows the current pay channel, preselects the first usable coupon from RedPacketImpl's
     * store, draws the prices and then asks for live course cards. For courseFrom 1 and 2
     * coursePrice is still 0 here, so any chosen coupon is dropped until the outline arrives.
     */
    public void initData() {
        setPayType(payType);
        setPayType();
        List<Coupons> myReceivedCoupons = RedPacketImpl.INSTANCE.loadCoupons(goodType, goodNo);
        myReceivedCoupons = sortCoupons(myReceivedCoupons);
        if (myReceivedCoupons != null && myReceivedCoupons.size() > 0) {
            selectedCoupon = myReceivedCoupons.get(0);
            // A zero price never carries a coupon, even when one is available.
            if (coursePrice == 0) {
                selectedCoupon = null;
            }
        }
        setPayMoney();
        getRedPacketData();
    }

    public void getRedPacketData() {
        // The cards come back through onGetLiveCard.
        presenter.loadLiveCard();
    }

    /**
     * Fills the single course header from courseDetail and courseOutlines and sets coursePrice and
     * redCost; isVip only passes through to getCoursePrice, which does not read it.
     */
    public void setTitleData(boolean isVip) {
        if (courseDetail != null) {
            goodNo = courseDetail.getGoodNo();
            coursePrice = getCoursePrice(isVip);
            redCost = coursePrice;;
            mCourseTitleTv.setText(courseDetail.getName());
            // One lesson shows the subject with its start day; several show the start and end days
            // as a range.
            mCourseDateTv.setText(courseOutlines.size() == 1 ? (courseDetail.getSubject() + ": "
                    + DateUtils.formatTime(courseDetail.getStartTime(), "MM月dd日"))
                    : (courseDetail.getSubject() + "： " + DateUtils.formatTime(
                            courseDetail.getStartTime(), "MM月dd日") + "-" +
                    DateUtils.formatTime(courseDetail.getEndTime(), "MM月dd日")));
            mCourseWeekTv.setText(DateUtils.getWeekDay
                    (courseDetail.getStartTime()));
            mCourseGradeTv.setText(courseDetail.getGrade());
            mTvTeacherName.setText("主讲老师：" + courseDetail.getTeacher()
                    .getLiveTeacherName());
            // Uses the same two part '#' format as the combination price text.
            if (LivePref.getCoursePriceText(courseDetail).split("#").length == 2) {
                mPriceStatusTv.setText(LivePref.getCoursePriceText(courseDetail).split("#")[0]);
                mPriceTv.setText("¥ " + LivePref.getCoursePriceText(courseDetail).split("#")[1]);
            }
        }
        // The weekday and the first lesson's start and end times only show for a single lesson;
        // the count line always shows the number of outline entries.
        mCourseWeekTv.setVisibility(courseOutlines.size() == 1 ? View.VISIBLE : View.GONE);
        mCourseTimeTv.setText(DateUtils.formatTime(courseOutlines.get(0).getStartTime(), "HH:mm")
                + "-" + DateUtils.formatTime(courseOutlines.get(0).getEndTime(), "HH:mm"));
        mCourseTimeTv.setVisibility(courseOutlines.size() == 1 ? View.VISIBLE : View.GONE);
        mCourseCountTv.setText("共" + courseOutlines.size() + "节课");
        setPayMoney();
    }

    @Override
    public void showCourseOutline(List<CourseOutline> courseOutlines) {
        dismissProgress();
        this.courseOutlines = courseOutlines;
        setTitleData(LivePref.isVipStudent());
        setMyReceivesCoupons(null); // the coupons that fit the price, known only now (they may have come before it)
    }

    /**
     * The argument is not read: coupons come from RedPacketImpl's store, filtered against the
     * current coursePrice, and the first one is selected. When the store yields none,
     * selectedCoupon keeps its previous value.
     */
    @Override
    public void setMyReceivesCoupons(List<Coupons> myReceivesCoupons) {
        List<Coupons> myReceivedCoupons = RedPacketImpl.INSTANCE.loadCoupons(goodType, goodNo);
        myReceivedCoupons = sortCoupons(myReceivedCoupons);
        if (myReceivedCoupons != null && myReceivedCoupons.size() > 0) {
            selectedCoupon = myReceivedCoupons.get(0);
            if (coursePrice == 0) {
                selectedCoupon = null;
            }
        }
        setPayMoney();

    }

    /**
     * Returns null for a null or empty list. Otherwise orders coupons by expireTime then
     * discountValue, with the flags true and false setting each key's direction, and drops type 2
     * coupons whose restrictValue is above coursePrice; with coursePrice 80 a coupon needing 100
     * is dropped and one needing 50 kept. The result can be empty.
     */
    public List<Coupons> sortCoupons(List<Coupons> coupons) {
        if (ListUtils.isEmpty(coupons)) {
            return null;
        }
        List<Coupons> availableCoupons = new ArrayList<>();
        // 按过期时间、优惠金额排序
        ListSortUtils.sortByFieldOrders(coupons, new String[]{"expireTime", "discountValue"},
                new boolean[]{true, false});
        // 排完序做一次相关筛选
        for (Coupons coupon : coupons) {
            // 判断是否满足约束类型为2，若满足，则判断是否达到约束金额
            if (coupon.getRestrictType() == 2 && 
                    coursePrice < coupon.getRestrictValue()) {
                continue;
            }
            availableCoupons.add(coupon);
        }
        return availableCoupons;
    }

    /**
     * Recomputes every amount on the page from coursePrice in a fixed order: coupon first, then
     * live course cards on what is left, then study coins on what is left after that.
     * receiptsRedpacket ends as the amount shown as taken off, and the local price as the amount
     * to pay.
     */
    public void setPayMoney() {
        float receiptsRedpacket;
        if (selectedCoupon != null) {
            // Discount type 2 is a rate taken from the price field, since the local of the same
            // name is declared below: a value of 0.8 on 100 takes 20 off, and a value of 1 or more
            // takes nothing. Every other type is a fixed amount off.
            if (selectedCoupon.getDiscountType() != 2) {
                receiptsRedpacket = selectedCoupon.getDiscountValue();
            } else {
                if (selectedCoupon.getDiscountValue() < 1) {
                    float discount = 1 - selectedCoupon.getDiscountValue();
                    receiptsRedpacket = price * discount;
                } else
                    receiptsRedpacket = 0;
            }
        } else
            receiptsRedpacket = 0;
        mTvRedPacket.setText(receiptsRedpacket <= 0 ? "" : "减" + CommonUtils.formatFloat(receiptsRedpacket, 2) + "元");

        // Example: coursePrice 100 with a 10 off coupon leaves 90; a coupon larger than the price
        // clamps this to 0.
        float price = coursePrice - receiptsRedpacket;//价格减去红包
        if (price <= 0) {
            price = 0;
        }

        // Cards only apply to single courses and combinations that accept them; for a column the
        // card row is hidden and the box disabled.
        if ((courseFrom < 3 && courseDetail != null &&
                courseDetail.isLiveCourseDebitCardAvailable()) ||
                (courseFrom == 3 && combinationCourseDetail != null &&
                        combinationCourseDetail.isIsLiveCourseDebitCardAvailable())
                ) {
            mCbVipZhiboka.setEnabled(true);
            if (mCbVipZhiboka.isChecked()) {
                // receiptsRedpacket now holds the card total in place of the coupon amount; with
                // 90 left and cards totalling 70, price becomes 20.
                receiptsRedpacket = applyDebitCards(Math.abs(price));
                price -= receiptsRedpacket;
                if (price < 0) {
                    price = 0;
                }
            }
        } else {
            if (courseFrom == 4) {
                mRlVipZhiboka.setVisibility(View.GONE);
            }
            mCbVipZhiboka.setEnabled(false);
        }

        // Study coin balance from LivePref; when checked, at most the remaining price is used, so
        // a balance of 30 against 20 uses 20 and leaves 0.
        float yueXue = LivePref.getLiveFloatValue();
        float receiptsXuebi;
        String xueBiCount;

        if (yueXue > 0) {
            mCbVipXuebi.setEnabled(true);
            receiptsXuebi = Math.min(price, yueXue);
            xueBiCount = "余额：￥" + CommonUtils.formatPrice(yueXue);
            if (mCbVipXuebi.isChecked()) {
                receiptsRedpacket += receiptsXuebi;
                price -= receiptsXuebi;
                mKediKouXueCountTv.setVisibility(View.VISIBLE);
            } else {
                mKediKouXueCountTv.setVisibility(View.GONE);
            }
        } else {
            mCbVipXuebi.setEnabled(false);
            // With no balance the checkbox is disabled and the balance text comes from the string
            // resource.
            xueBiCount = getString(R.string.xuebi_balance_count, ("￥" + CommonUtils.formatPrice(yueXue)));
            mKediKouXueCountTv.setVisibility(View.GONE);
            receiptsXuebi = 0;
        }

        // The deduction text is always updated, but it is only visible while study coins are
        // checked.
        mKediKouXueCountTv.setText("- ￥" + CommonUtils.formatPrice(receiptsXuebi));
        mYueXueCountTv.setText(xueBiCount);

        mTvVipYouhui.setText("￥ " + CommonUtils.formatFloat((price > 0 ? price : 0), 2));

        // The struck-through amount only shows when something was taken off.
        mTvVipPayrmb.setVisibility(receiptsRedpacket > 0 ? View.VISIBLE : View.GONE);
        mTvVipPayrmb.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // When the deductions reach the course price the struck-through value is coursePrice;
        // otherwise it is the amount left to pay.
        if (receiptsRedpacket >= coursePrice) {
            mTvVipPayrmb.setText("￥ " + CommonUtils.formatFloat(coursePrice, 2));
        } else {
            mTvVipPayrmb.setText("￥ " + CommonUtils.formatFloat(price > 0 ? price : 0, 2));
        }
    }

    /**
     * Results only count with RESULT_OK. A new pay type is saved through LivePref so later orders
     * start with it; a coupon result replaces selectedCoupon, which becomes null when the extra is
     * absent, and the prices are redrawn.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PAY_TYPE:
                    setPayType(data.getIntExtra("value_paytype", -1));
                    LivePref.putStudentInfo(getPayType(), "good_type_live");
                    setPayType();
                    break;
                case REQUEST_CODE_RED_PACKET:
                    selectedCoupon = (Coupons) data.getSerializableExtra("extra_red_packet");
                    setPayMoney();
                    break;
            }
        }

    }

    /**
     * Labels channel 11 as Alipay and 14 as WeChat; any other value, including -1 from a result
     * without the extra, leaves the label empty.
     */
    public void setPayType() {
        String payType = "";
        if (this.payType == 11) {
            payType = "支付宝";
        } else if (this.payType == 14) {
            payType = "微信";
        }
        mTvVipPaytype.setText(payType);
    }

    /**
     * Dialog shown on back press: the positive button opens the recharge page with extra_page 0
     * and leaves this page open, the negative one closes it, and tapping outside dismisses it
     * without either.
     */
    public void backPop(String msg) {
        DialogUtil.createTitleDialog(this, msg)
                .setPositiveButton("成为会员", (dialogInterface, i) -> {
                    UmengEvent.onEvent(LiveOrderBaseActivity.this, "course_kcddzf_fhtc_Bhy");
                    BuyPathHelp.trackLatest(context(), "hy010");
                    ARouter.getInstance().build("/user/activity/RechargeActivity").withInt("extra_page", 0).navigation();
                })
                .setNegativeButton("继续返回", (dialogInterface, i) -> {
                    UmengEvent.onEvent(LiveOrderBaseActivity.this, "course_kcddzf_fhtc_Bhh");
                    finish();
                })
                .setCanceledOnTouchOutside(true)
                .create()
                .show();
    }

    /**
     * Sends the order with the chosen coupon id (an empty string when none), the study coin flag,
     * the channel and the card flag (1 when checked, 2 otherwise); the presenter answers through
     * setPayOrder.
     */
    public void getPayOrder(Coupons selectedCoupon, int isUseXue, String goodNo, int goodType) {
        showProgress(getString(R.string.progressloading));

        String couponId;
        if (selectedCoupon != null) {
            couponId = selectedCoupon.getCouponId();
        } else {
            couponId = "";
        }

        VoSendPayReq voSendPayReq = new VoSendPayReq();
        voSendPayReq.setGoodNo(goodNo);
        voSendPayReq.setGoodType(goodType);
        voSendPayReq.setUseStudyCoin(isUseXue);
        voSendPayReq.setCouponId(couponId);
        voSendPayReq.setIp(CommonUtils.getIpAddress());
        voSendPayReq.setPayThrough(getPayType());
        voSendPayReq.setUseLiveCourseDebitCard(mCbVipZhiboka.isChecked() ? 1 : 2);
        presenter.submitPayOrder(voSendPayReq);
    }

    /**
     * 支付成功
     */

    public void paySuccessfully(String type) {

        // The ad event is only logged when the order carries an ad id.
        if (!TextUtils.isEmpty(adId)) {
            BossStatisticsUtils.logGg("zbk_gmcg_self_in", adId);
        }
        BossStatisticsUtils.logZbk("zbk_gmcg_self_in", courseId);
        BuyPathHelp.trackPageWithPath(this, "wd_gmcg_self_in");
        UmengEvent.onEvent(this, "course_kcddzf_Pzfcg");
        // Each source goes its own way: 1 opens the course home page with group details, 2 the
        // success page with QQ group data, 3 returns RESULT_OK to the caller, and 4 only posts a
        // column event. Every case posts a ReChargeEvent, and the page closes in all cases. Cases
        // 1 and 2 read courseDetail unguarded, so it must be set.
        switch (courseFrom) {
            case 1:

                Intent intent = new Intent(this, CourseHomePageActivity.class);
                intent.putExtra("extra_courseid", courseId);
                intent.putExtra("extra_from_pay_success", true);
                intent.putExtra("extra_cost", price);
                intent.putExtra("extra_show_dialog", true);
                intent.putExtra("extra_has_mini_program", courseDetail.isGroupMiniProgram());
                intent.putExtra("extra_group_target", courseDetail.getGroupTarget());
                intent.putExtra("extra_group_path", courseDetail.getGroupPath());
                EventBus.getDefault().post(new ReChargeEvent(type));
                startActivity(intent);
                break;
            case 2:

                Intent paySuccessIntent = new Intent(this, LivePaySuccessfullyActivity.class);
                paySuccessIntent.putExtra("type", type);
                paySuccessIntent.putExtra(FROM, courseDetail.getForm());
                paySuccessIntent.putExtra("extra_qq_group_key", qqGroupKey);
                paySuccessIntent.putExtra("extra_qq_group_number", qqGroupNumber);
                paySuccessIntent.putExtra(KEY_COURSE_ID, courseId);
                paySuccessIntent.putExtra("showQQ", courseDetail.getGroupChatStatus());
                EventBus.getDefault().post(new ReChargeEvent(type));
                startActivity(paySuccessIntent);
                break;
            case 3: //组合直播
                EventBus.getDefault().post(new ReChargeEvent(type));
                setResult(RESULT_OK);
                break;
            case 4://动态课程
                EventBus.getDefault().post(new ReChargeEvent("column"));
                break;
        }

        finish();
    }

    /**
     * 支付失败
     */

    public void showFailDialog(String paymentId, String message) {
        // paymentId is not read. The only button opens the order list and closes this page.
        YxAlertDialog.Builder builder = new YxAlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            ARouter.getInstance()
                    .build("/user/activity/MyPayOrderListActivity")
                    .navigation();
            finish();
        });

        builder.create().show();
    }

    /**
     * True only when courseDetail has a non-empty promotion text, so combinations and columns
     * never show the tip.
     */
    public boolean isShowPromotitonTip() {
        return courseDetail != null && courseDetail.getPromotionExplanation() != null && !TextUtils.isEmpty
                (courseDetail.getPromotionExplanation());
    }

    public String getPromotionExplanation() {
        if (courseDetail != null && isShowPromotitonTip()) {
            return courseDetail.getPromotionExplanation();
        }
        return "";
    }

    /**
     * Chooses the combination price in priority order: the live member price when it is not -1 and
     * the student is a live member; otherwise, for students with the LivePref flag, the member
     * discount and then the common discount; for others only the common discount. A discount of -1
     * or 1 counts as none. Example: price 200 with memberDiscount 0.75 gives 150. The argument is
     * not read.
     */
    private float getCombinationPrice(boolean isVipStudent) {
        float courseChooseCoursePrice;
        if (combinationCourseDetail.getLiveCourseMemberPrice() != -1 && StudentInfoSPCache.isLiveMember()) {
            courseChooseCoursePrice = combinationCourseDetail.getLiveCourseMemberPrice();
        } else {
            if (LivePref.isStudentFlagSet()) {
                if (combinationCourseDetail.getMemberDiscount() != -1 && combinationCourseDetail
                        .getMemberDiscount() != 1f) {
                    courseChooseCoursePrice = combinationCourseDetail.getPrice() * combinationCourseDetail
                            .getMemberDiscount();
                } else if (combinationCourseDetail.getCommonDiscount() != -1 && combinationCourseDetail
                        .getCommonDiscount
                                () != 1f) {
                    courseChooseCoursePrice = combinationCourseDetail.getPrice() *
                            combinationCourseDetail.getCommonDiscount();
                } else {
                    courseChooseCoursePrice = combinationCourseDetail.getPrice();
                }
            } else {
                if (combinationCourseDetail.getCommonDiscount() != -1 && combinationCourseDetail.getCommonDiscount
                        () != 1f) {
                    courseChooseCoursePrice = combinationCourseDetail.getPrice() * combinationCourseDetail
                            .getCommonDiscount();

                } else {
                    courseChooseCoursePrice = combinationCourseDetail.getPrice();
                }
            }
        }
        return courseChooseCoursePrice;
    }

    /**
     * Same rules as getCombinationPrice applied to courseDetail, which must not be null.
     */
    private float getCoursePrice(boolean isVipStudent) {
        float courseChooseCoursePrice;
        if (courseDetail.getLiveCourseMemberPrice() != -1 && StudentInfoSPCache.isLiveMember()) {
            courseChooseCoursePrice = courseDetail.getLiveCourseMemberPrice();
        } else {
            if (LivePref.isStudentFlagSet()) {
                if (courseDetail.getMemberDiscount() != -1 && courseDetail
                        .getMemberDiscount() !=
                        1f) {
                    courseChooseCoursePrice = courseDetail.getPrice() * courseDetail
                            .getMemberDiscount();
                } else if (courseDetail.getCommonDiscount() != -1 && courseDetail
                        .getCommonDiscount() !=
                        1f) {
                    courseChooseCoursePrice = courseDetail.getPrice() *
                            courseDetail.getCommonDiscount();
                } else {
                    courseChooseCoursePrice = courseDetail.getPrice();
                }
            } else {
                if (courseDetail.getCommonDiscount() != -1 && courseDetail.getCommonDiscount
                        () != 1f) {
                    courseChooseCoursePrice = courseDetail.getPrice() * courseDetail
                            .getCommonDiscount();

                } else {
                    courseChooseCoursePrice = courseDetail.getPrice();
                }
            }
        }
        return courseChooseCoursePrice;
    }

    /**
     * When a return popup is configured and the order is not a column, students with the LivePref
     * flag leave directly and the others see backPop with the configured message.
     */
    @Override
    public void onBackPressed() {
        if (LivePref.hasLiveOrderReturnPopup() && courseFrom < 4) {
            if (LivePref.isStudentFlagSet()) {
                finish();
            } else {
                backPop(LivePref.getLiveOrderReturnPopup());
            }
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_vip_pay) {//支付方式选择
            // LogisticsCenter.completion resolves the route to its activity class, so the picker
            // can be started with startActivityForResult and answer in onActivityResult.
            Postcard postcard = ARouter.getInstance().build("/user/activity/PayTypeActivity");
            LogisticsCenter.completion(postcard);
            Intent intent = new Intent(this, postcard.getDestination());
            intent.putExtra("page_type", "good_type_live");
            startActivityForResult(intent, REQUEST_CODE_PAY_TYPE);
        } else if (id == R.id.rl_red_packet) {//红包使用选择
            UmengEvent.onEvent(this, "course_kcddzf_Bhbyh");
            // The coupon picker receives the current coupon, goodType, goodNo and redCost.
            Postcard postcard = ARouter.getInstance().build("/user/activity/ChoiceRedPacketActivity");
            LogisticsCenter.completion(postcard);
            Intent intent = new Intent(this, postcard.getDestination());
            intent.putExtra("fragment_good_type", goodType);
            intent.putExtra("red_packet_key", selectedCoupon);
            intent.putExtra("fragment_goodno", goodNo);
            intent.putExtra("red_cost", redCost);
            startActivityForResult(intent, REQUEST_CODE_RED_PACKET);
        } else if (id == R.id.tv_pay_queren) {
            // Stops here when ShieldUtil reports the page as shielded; nothing is logged or sent.
            if (ShieldUtil.isShielded(this)) {
                return;
            }
            UmengEvent.onEvent(this, "course_kcddzf_Bqrzf");
            BuyPathHelp.trackPageWithPath(this, "zbk_ddxq_qrzf_click");
            BossStatisticsUtils.logZbk("zbk_ddxq_qrzf_click", courseId);
            if (!TextUtils.isEmpty(adId)) {
                BossStatisticsUtils.logGg("zbk_ddxq_qrzf_click", adId);
            }
            // Study coins are either all used or not used at all, following the checkbox.
            UseStudyCoin useXue;
            if (mCbVipXuebi.isChecked()) {
                useXue = UseStudyCoin.All;
            } else {
                useXue = UseStudyCoin.None;
            }
            getPayOrder(selectedCoupon, useXue.getValue(), goodNo,
                    goodType);
        } else if (id == R.id.tv_tiaokuan) {

            UmengEvent.onEvent(this, "course_kcddzf_Bbmxz");
            Intent intent = new Intent(this, SignUpNoticeActivity.class);
            startActivity(intent);
        }
    }

    /**
     * The coupon is marked used in RedPacketImpl as soon as the order returns, before any payment
     * outcome. A complete result goes straight to success, channel 14 pays by WeChat, and any
     * other channel is treated as Alipay, where an empty argument only shows a network error
     * toast.
     */
    @Override
    public void setPayOrder(PaymentsResult result) {
        if (selectedCoupon != null) {
            RedPacketImpl.INSTANCE.markUsed(selectedCoupon.getCouponId());
        }
        paymentsResult = result;
        if (paymentsResult.isComplete()) {
            paySuccessfully("live");
        } else if (getPayType() == 14) {
            payWithWechat();
        } else {
            String alipayArg = paymentsResult.getAlipayArg();
            if (!TextUtils.isEmpty(alipayArg)) {
                // Disabled so a second tap cannot start another Alipay flow while this one runs;
                // onResume enables it again.
                mTvPayQueren.setEnabled(false);
                payWithAlipay(alipayArg);
            } else {
                Toast.makeText(this, R.string.error_msg_network, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Success leads to paySuccessfully; cancel and failure both open the failure dialog with
     * different messages.
     */
    private void payWithAlipay(String alipayArg) {

        YxPay.INSTANCE.payWithAlipay(this, alipayArg, new PayCallback() {
            @Override
            public void onSuccess(@NotNull Context context) {
                paySuccessfully("live");
            }

            @Override
            public void onCancel(@NotNull Context context) {
                showFailDialog(paymentsResult.getPaymentId(), "支付取消");
            }

            @Override
            public void onFailure(@NotNull Context context, int code, @NotNull String message) {
                // Code 8000 gets its own message instead of the plain failure text; both go
                // through the same dialog.
                if (code == 8000) {
                    showFailDialog(paymentsResult.getPaymentId(), "支付结果确认中");
                } else {
                    showFailDialog(paymentsResult.getPaymentId(), "支付失败");
                }
            }
        });
    }

    private void payWithWechat() {
        // Copies the server's WeChat arguments into the key names the pay call takes; getPackageX
        // supplies the package value.
        WeChatInfo wechatArg = paymentsResult.getWechatArg();
        HashMap<String, String> params = new HashMap<>();
        params.put("appid", wechatArg.getAppid());
        params.put("partnerid", wechatArg.getPartnerid());
        params.put("prepayid", wechatArg.getPrepayid());
        params.put("noncestr", wechatArg.getNoncestr());
        params.put("timestamp", wechatArg.getTimestamp());
        params.put("package", wechatArg.getPackageX());
        params.put("sign", wechatArg.getSign());

        YxPay.INSTANCE.payWithWechat(this, HfsApp.getInstance().getWxId(),
                params, new PayCallback() {
                    @Override
                    public void onSuccess(@NotNull Context context) {
                        paySuccessfully("live");

                    }

                    @Override
                    public void onCancel(@NotNull Context context) {
                        showFailDialog(paymentsResult.getPaymentId(), "支付取消");
                    }

                    @Override
                    public void onFailure(@NotNull Context context, int code, @NotNull
                            String message) {
                        showFailDialog(paymentsResult.getPaymentId(), "支付失败");

                    }
                });
    }


    /**
     * 获取直播卡
     */
    @Override
    public void onGetLiveCard(List<LiveCourseDebitCard> list) {
        // Builds a fresh list on each call, keeping a card when either its end time is still ahead
        // or its remaining value is above 0.
        debitCards = new ArrayList<>();
        for (LiveCourseDebitCard liveCourseDebitCard : list) {
            if (liveCourseDebitCard.getEndTime() > System.currentTimeMillis() || liveCourseDebitCard.getRemainValue() > 0) {
                debitCards.add(liveCourseDebitCard);
            }
        }
        // The card row shows only when the course accepts cards and at least one card was kept;
        // for columns its visibility stays as setPayMoney left it.
        if (courseFrom < 3 && courseDetail != null) {
            mRlVipZhiboka.setVisibility(courseDetail.isLiveCourseDebitCardAvailable() && (debitCards.size() > 0) ?
                    View.VISIBLE : View.GONE);
        } else if (courseFrom == 3 && combinationCourseDetail != null) {
            mRlVipZhiboka.setVisibility(combinationCourseDetail.isLiveCourseDebitCardAvailable() && (debitCards
                    .size() > 0) ? View.VISIBLE : View.GONE);
        }
        // Each toggle recomputes prices; unchecking also hides the card rows, which
        // applyDebitCards only rebuilds while the box is checked.
        mCbVipZhiboka.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setPayMoney();
            if (!isChecked) {
                mLiveCardList.setVisibility(View.GONE);
            }
        });
        if (mRlVipZhiboka.getVisibility() == View.VISIBLE) {
            // When the row is visible the box is checked 100 ms later, which fires the listener
            // above if it was unchecked and applies the cards to the price.
            mCbVipZhiboka.postDelayed(() -> {
                mCbVipZhiboka.setChecked(true);
            }, 100);
        }
    }
}
