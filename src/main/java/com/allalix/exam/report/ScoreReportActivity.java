/*
 * Shows one student's exam report: overall score or rank placement, badges, per-subject results,
 * and either member content or purchase prompts. onCreate binds views, reads the exam id and flags
 * from the intent, and has ScoreViewPresenter load the overview and marquee. The presenter answers
 * through this class's View callbacks. onGetExamOverView caches the overview in examOverView and
 * setExamOverViewData renders it. isVisible() then picks member fragments (guide M1 plus
 * knowledge) or purchase guides (M2, M3, optional Dravotec) and a ticket request that may raise a
 * purchase popup. A purchase, a "vip" recharge event or a used rank volume calls refreshAfterBuy,
 * which marks the overview visible, removes the purchase fragments by tag and renders again.
 */
package com.allalix.exam.report;

import android.animation.ArgbEvaluator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.allalix.exam.ExamPref;
import com.allalix.exam.R;
import com.allalix.exam.R2;
import com.allalix.exam.enums.ProgressiveBadge;
import com.allalix.exam.enums.ScoreBadge;
import com.allalix.exam.rankAnalysis.RankAnalysisActivity;
import com.allalix.exam.report.contract.ScoreReportContract;
import com.allalix.exam.report.contract.ScoreViewPresenter;
import com.allalix.exam.report.contract.YltContract;
import com.allalix.exam.report.contract.YltPresenter;
import com.allalix.exam.report.fragment.GuideM1Fragment;
import com.allalix.exam.report.fragment.GuideM2Fragment;
import com.allalix.exam.report.fragment.GuideM3Fragment;
import com.allalix.exam.report.fragment.ReportDravotecFragment;
import com.allalix.exam.report.fragment.ReportKnowledgeFragment;
import com.allalix.exam.util.ExamUtils;
import com.allalix.hfs.Constants;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.api.exam.ConsumeActivityApi;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.event.ReChargeEvent;
import com.allalix.hfs.event.UseRankVolumeEvent;
import com.allalix.hfs.h5.WebViewActivity;
import com.allalix.hfs.utils.BossStatisticsUtils;
import com.allalix.hfs.utils.BuyMemberPathHelp;
import com.allalix.hfs.utils.ParentJumpUtil;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.hfs.utils.WXUtil;
import com.allalix.hfs.utils.share.YxShareUtils;
import com.allalix.log.LogUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.MarqueeTextView;
import com.allalix.ui.PercentImageView;
import com.allalix.ui.ProgressView;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.ui.nodata.NoDataView;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.GlideUtil;
import com.allalix.utils.StringUtils;
import com.allalix.utils.ToastUtils;
import com.allalix.yxdnaui.AfdDialogsKt;
import com.allalix.yxdnaui.CustomDialogView;
import com.allalix.yxdnaui.NewDialog;
import com.allalix.yxdnaui.YxTitleBar1a;
import com.allalix.yxrequest.config.entity.SchoolConfig;
import com.allalix.yxrequest.creditmall.entity.CreditTickets;
import com.allalix.yxrequest.enums.VirtualGoodCode;
import com.allalix.yxrequest.marquee.entity.MarqueeInfo;
import com.allalix.yxrequest.v3.enums.ExamMode;
import com.allalix.yxrequest.v3.enums.GradeRankClass;
import com.allalix.yxrequest.v3.exam.entity.ExamOverView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/exam/report/ScoreReportActivity")
public class ScoreReportActivity extends BaseActivity implements ScoreReportContract.View, YltContract.View {
    /**
     * Intent extra key for the exam id, read in onCreate and again in onNewIntent;
     * openRankAnalysis passes the same literal key to RankAnalysisActivity.
     */
    public static final String EXTRA_EXAMID = "extra_examid";
    /**
     * Intent extra key for an ad id; when it is present, buyRankAnalysis calls consumeWithAd
     * instead of consume.
     */
    public static final String AD_ID = "ad_id";
    /**
     * Purchase popup overlay; it is INVISIBLE while its image loads and VISIBLE once Glide reports
     * success or failure, and while VISIBLE the back key is swallowed by onKeyDown.
     */
    private RelativeLayout rlScoreReportDialog;
    private PercentImageView ivGenerate;
    private TextView tvSkip;
    private String examId;
    private ScoreViewPresenter presenter;
    private FragmentManager fragmentManager;
    private String adId;
    private YxShareUtils shareUtils;
    /**
     * Cached report, null until onGetExamOverView; isVisible, the fragment factories, initMarquee
     * and onSignSuccess read it, and refreshAfterBuy needs it already loaded.
     */
    private ExamOverView examOverView;
    /**
     * Timestamp set in onResume so onPause can log how long the report stayed on screen.
     */
    private long resumeTime;
    /**
     * Last ticket from onGetGoodTicket, stored even when the popup is not shown; the popup image
     * click does nothing while it is null.
     */
    private CreditTickets creditTickets;

    @BindView(R2.id.rl_progress)
    ProgressView mProgressView;
    @BindView(R2.id.rl_score)
    LinearLayout mScoreLayout;
    @BindView(R2.id.scroll_view)
    NestedScrollView mScrollView;
    @BindView(R2.id.rl_score_signature_icon)
    ImageView mSignatureIcon;
    @BindView(R2.id.show_score_subject_rv)
    RecyclerView mSubjectRv;
    @BindView(R2.id.show_score_mine_score_tv)
    TextView mTvMineScore;
    @BindView(R2.id.show_score_all_score_tv)
    TextView mTvAllScore;
    @BindView(R2.id.rl_score_f1ag)
    ImageView mIvRankMedal;
    @BindView(R2.id.iv_progress_medal)
    ImageView mIvProgressMedal;
    @BindView(R2.id.title_tv)
    TextView mTitle;
    @BindView(R2.id.tv_class_rank_num)
    TextView mTvClassRankNum;
    @BindView(R2.id.tv_score_rank_level)
    TextView mTvGradeRankLevel;
    @BindView(R2.id.rl_score_exam_name)
    TextView mTvExamName;
    @BindView(R2.id.show_original_score_tv)
    TextView mTvMineScoreOriginal;
    @BindView(R2.id.show_all_original_score_tv)
    TextView mTvAllScoreOriginal;
    @BindView(R2.id.message_text_tv)
    TextView mMedalTv;
    @BindView(R2.id.show_original_score_layout)
    LinearLayout mLlScoreOriginal;
    @BindView(R2.id.score_class_rank_layout)
    LinearLayout mLlClassRank;
    @BindView(R2.id.score_class_rank_name_tv)
    TextView mTvClassRankName;
    @BindView(R2.id.score_class_level_icon)
    ImageView mIvClassLevelIcon;
    @BindView(R2.id.ll_score_class_rank_level_icon)
    TextView mTvClassRankLevel;
    @BindView(R2.id.score_rank_level_grade_layout)
    LinearLayout mLlGradeRatio;
    @BindView(R2.id.show_grade_rank_level_tv)
    TextView mTvGradeRatio;
    @BindView(R2.id.score_rank_level_class_layout)
    LinearLayout mLlClassRatio;
    @BindView(R2.id.show_class_rank_level_tv)
    TextView mTvClassRatio;
    @BindView(R2.id.iv_class_rank_help)
    ImageView mHelpTv;
    @BindView(R2.id.iv_grade_rank_help)
    ImageView mIvGradeHelpTv;
    @BindView(R2.id.score_grade_rank_level_icon)
    ImageView mIvGradeLevelIcon;
    @BindView(R2.id.show_grade_rank_num_tv)
    TextView mTvGradeRankNum;
    @BindView(R2.id.score_rank_layout)
    LinearLayout mLlScore;
    @BindView(R2.id.ll_header)
    LinearLayout mLlHeader;
    @BindView(R2.id.score_grade_rank_layout)
    LinearLayout mLlGradeRank;
    @BindView(R2.id.score_grade_rank_name_tv)
    TextView mTvGradeRankName;

    @BindView(R2.id.score_go_parent)
    LinearLayout mLlGoParent;
    @BindView(R2.id.fl_dravotec)
    FrameLayout mDravotecLy;
    @BindView(R2.id.fl_container1)
    FrameLayout mFragment1Ly;
    @BindView(R2.id.fl_container2)
    FrameLayout mFragment2Ly;
    @BindView(R2.id.score_member_marquee_marqueetv)
    TextView mMemberTv;
    /**
     * Filled by ARouter.inject in onCreate, so buyRankAnalysis only works after that call has run.
     */
    @Autowired
    ConsumeActivityApi mConsumeActivityApi;
    @BindView(R2.id.ll_recommended)
    LinearLayout mLlGoRecommended;


    @BindView(R2.id.tv_marquee)
    MarqueeTextView mTvMarquee;
    @BindView(R2.id.tv_marquee_member)
    MarqueeTextView mTvMemberMarquee;
    @BindView(R2.id.rl_score_root)
    RelativeLayout mRootRl;
    @BindView(R2.id.score_member_marquee_rl_layout)
    LinearLayout mLlMemberMarquee;
    @BindView(R2.id.ll_marquee)
    LinearLayout mLlMarquee;
    @BindView(R2.id.tv_sign)
    ImageView mSignTv;

    /**
     * Read from ExamPref once in onCreate; it decides score versus rank layout, defeat-ratio
     * display, the both-hidden case and the Dravotec entry, while the rank switches read
     * HfsCommonPref's school config.
     */
    private SchoolConfig schoolConfig;
    @BindView(R2.id.score_titlebar)
    YxTitleBar1a mTitleBar;
    /**
     * Captcha button of the most recently built recommendation dialog; startCountdown updates it
     * and returns early while it is still null.
     */
    private TextView verifyCodeView;
    private YltPresenter yltPresenter;
    /**
     * Taken from the "extra_isYlt" extra, default true, and passed to the presenter and
     * GuideM1Fragment; separate from the overview's getIsYLT value, which controls the
     * recommendation entry.
     */
    private boolean isYlt;
    private NewDialog yltDialog;
    /**
     * Countdown for the captcha button; disposed by the dialog's dismiss listener so ticks stop
     * once the dialog closes.
     */
    private Disposable countdownDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_report);
        // Binding must come before initTitleBar and the mTitle call below, because both
        // dereference bound views.
        ButterKnife.bind(this);
        // Injection fills mConsumeActivityApi, which the purchase flow needs.
        ARouter.getInstance().inject(this);
        initTitleBar();
        mTitle.setText(ExamPref.getStudentName() + "专属学情分析报告");
        schoolConfig = ExamPref.getSchoolConfig();
        // These popup views are looked up by hand, so they must exist before initClickListeners
        // attaches listeners to them.
        rlScoreReportDialog = (RelativeLayout) findViewById(R.id.rl_score_report_dialog);
        ivGenerate = (PercentImageView) findViewById(R.id.iv_generate);
        tvSkip = (TextView) findViewById(R.id.tv_skip);
        initClickListeners();

        examId = getIntent().getStringExtra(EXTRA_EXAMID);
        adId = getIntent().getStringExtra(AD_ID);
        isYlt = getIntent().getBooleanExtra("extra_isYlt", true);
        fragmentManager = getSupportFragmentManager();

        // The presenter is created only after examId and isYlt are read, because the load calls
        // and setMember use them.
        presenter = new ScoreViewPresenter(this);
        presenter.setMember(isYlt);
        presenter.loadExamOverView(examId);
        presenter.loadMarquee();
        // The enabled flag sets the parent entry's visibility first; the shield check runs
        // afterwards, so a shield hides it even when the entry is enabled.
        if (HfsCommonPref.isParentEntryEnabled()) {
            mLlGoParent.setVisibility(View.VISIBLE);
        } else {
            mLlGoParent.setVisibility(View.GONE);
        }
        if (ShieldUtil.isParentEntryShielded()) {
            mLlGoParent.setVisibility(View.GONE);
        }
        // Paired with the unregister in onDestroy; the subscribers are onReChargeEvent and
        // onUseRankVolumeEvent.
        EventBus.getDefault().register(this);
    }

    /**
     * Builds the recommendation unlock dialog with phone and captcha fields. The code button asks
     * yltPresenter for a captcha, which leads through onGetYltCaptcha to startCountdown. The enter
     * button sends phone and captcha for checking, which leads to onVerifyYltCaptcha. A dialog
     * that is already showing is reused rather than stacked.
     */
    public void showYltDialog(final BaseActivity context) {
        if (yltDialog != null && yltDialog.getDialog().isShowing()) {
            return;
        }
        yltDialog = AfdDialogsKt.buildCustomDialog(context, new Function1<CustomDialogView, Unit>() {
            @Override
            public Unit invoke(final CustomDialogView it) {
                View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_ylt_schools_recommended, null, false);
                it.setContentView(contentView);
                final EditText phoneEdit = (EditText) contentView.findViewById(R.id.et_phone);
                contentView.findViewById(R.id.iv_dismiss).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        it.getDialog().dismiss();
                    }
                });
                // Outside taps cannot close the dialog; it closes through the dismiss icon or
                // after a successful verification.
                it.getDialog().setCanceledOnTouchOutside(false);
                final EditText codeEdit = (EditText) contentView.findViewById(R.id.et_verify_code);
                // Kept in a field because the countdown starts later, from the presenter callback,
                // and must reach this view; each new dialog replaces it.
                verifyCodeView = (TextView) contentView.findViewById(R.id.tv_verify_code);
                verifyCodeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String phone = phoneEdit.getText().toString().trim();
                        // yltPresenter exists only after setupRecommendEntry saw a non-zero isYLT,
                        // hence the null checks in both click handlers.
                        if (yltPresenter != null) {
                            yltPresenter.loadYltCaptcha(phone);
                        }
                    }
                });
                contentView.findViewById(R.id.btn_come_in).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String phone = phoneEdit.getText().toString().trim();
                        String captcha = codeEdit.getText().toString().trim();
                        if (yltPresenter != null) {
                            yltPresenter.verifyYltCaptcha(phone, captcha);
                        }
                    }
                });
                // Disposing on dismiss stops the countdown from changing text on the button of a
                // closed dialog.
                it.setOnDismissListener(new Function1<DialogInterface, Unit>() {
                    @Override
                    public Unit invoke(DialogInterface dialogInterface) {
                        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
                            countdownDisposable.dispose();
                        }
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        });
        yltDialog.show();
    }

    /**
     * intervalRange(0, 61, 0, 1, SECONDS) emits 0 through 60, the first one at once and then one
     * per second. lastSecond = 60 - aLong therefore shows 60 down to 1 with the button disabled,
     * and the last tick (aLong 60, lastSecond 0) re-enables it with the retry text. Example: aLong
     * 15 shows "45秒". Ticks are observed on the main thread because they touch the view.
     */
    private void startCountdown() {
        if (verifyCodeView == null) {
            return;
        }
        countdownDisposable = Flowable.intervalRange(0, 61, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        Long lastSecond = 60 - aLong;
                        if (lastSecond == 0) {
                            verifyCodeView.setTextColor(ContextCompat.getColor(ScoreReportActivity.this, R.color.r25));
                            verifyCodeView.setText("重新获取验证码");
                            verifyCodeView.setEnabled(true);
                        } else {
                            verifyCodeView.setEnabled(false);
                            verifyCodeView.setTextColor(ContextCompat.getColor(ScoreReportActivity.this, R.color.c06));
                            verifyCodeView.setText(lastSecond + "秒   ");
                        }
                    }
                })
                .subscribe();
        // The countdown is also handed to the base activity's addDisposable, beside the dismiss
        // listener's own dispose.
        addDisposable(countdownDisposable);
    }

    /**
     * Starts the title bar transparent with white icons and a hidden title, then links its look to
     * the scroll position of the report.
     */
    private void initTitleBar() {
        mTitleBar.getBottomView().setVisibility(View.GONE);
        mTitleBar.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        mTitleBar.getLeftIconView().setImageResource(R.drawable.selector_back_white);
        mTitleBar.getRightIconView().setImageResource(R.drawable.ic_nav_icon_share_white);
        mTitleBar.getRightIconView().setOnClickListener((v) -> share());
        // The right view stays hidden until setScoreViewData or setRankViewData shows it for a
        // loaded report.
        mTitleBar.getRightView().setVisibility(View.GONE);
        mTitleBar.getTitleView().setVisibility(View.GONE);
        mTitleBar.getTitleView().setText(ExamPref.getStudentName() + "专属学情分析报告");
        int startColor = getResources().getColor(R.color.transparent);
        int endColor = getResources().getColor(R.color.c01);
        // Over this height the background moves from transparent to c01. If dp2px(88) returns 264,
        // scrollY 132 gives scale 0.5, a half blend with white icons, and scrollY 212 gives 0.80,
        // which switches to dark icons and shows the title.
        float scrollHeightMax = CommonUtils.dp2px(88);
        // One-element array so the anonymous listener can change it: 1 means light icons and 2
        // means dark; icon swaps happen only when this state changes, not on every scroll event.
        final int[] firstScroll = {1};
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The scale is not clamped and goes above 1 once scrolled past the height;
                // blendColor clamps it.
                float scale = scrollY / scrollHeightMax;
                mTitleBar.setBackgroundColor(blendColor(startColor, endColor, scale));
                if (scale >= 0.8) {
                    if (firstScroll[0] != 2) {
                        firstScroll[0] = 2;
                        mTitleBar.getLeftIconView().setImageResource(R.drawable.selector_back);
                        mTitleBar.getRightIconView().setImageResource(R.drawable.ic_nav_icon_share_black);
                        mTitleBar.getTitleView().setVisibility(View.VISIBLE);
                    }
                } else if (firstScroll[0] != 1) {
                    firstScroll[0] = 1;
                    mTitleBar.getLeftIconView().setImageResource(R.drawable.selector_back_white);
                    mTitleBar.getRightIconView().setImageResource(R.drawable.ic_nav_icon_share_white);
                    mTitleBar.getTitleView().setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Single evaluator reused for every scroll event instead of creating one each time.
     */
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    /**
     * Returns color1 for a fraction of 0 or less and color2 for 1 or more. Between those,
     * ArgbEvaluator interpolates each ARGB channel, alpha included, so 0.5 gives every channel
     * halfway between the two colors.
     */
    private int blendColor(int color1, int color2, float fraction) {
        if (fraction <= 0) {
            return color1;
        }
        if (fraction >= 1) {
            return color2;
        }
        return (Integer) argbEvaluator.evaluate(fraction, color1, color2);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Takes the exam id from the redelivered intent and logs an entry event for it; no new
        // overview load is started here.
        this.examId = intent.getStringExtra(EXTRA_EXAMID);
        BossStatisticsUtils.logCjbg("ks_cjbg_self_in", examId);
    }

    private void initClickListeners() {
        // The popup image acts by the ticket's popUpConfig mode: 0 buys with the ticket, 2
        // navigates to the member center (target "2") or the recharge page (target "8") unless
        // payment is shielded, and 3 opens a mini program whose id is the target. With no config
        // it buys directly. Other modes do nothing.
        ivGenerate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (creditTickets == null) {
                    return;
                }
                if (creditTickets.getPopUpConfig() != null) {
                    if (creditTickets.getPopUpConfig().getMode() == 0) {//购买
                        LogUtils.logEvent("hy102_ks_cjbg_gmtc_click");
                        BuyMemberPathHelp.recordPath(ScoreReportActivity.this, "hy102");
                        buyRankAnalysis();
                        UmengEvent.onEvent(context(), "exam_cjfxbg_ljsctc_Bljsc");
                        rlScoreReportDialog.setVisibility(View.GONE);
                    } else if (creditTickets.getPopUpConfig().getMode() == 2) {
                        // The popup is hidden before the shield check, so under a shield it still
                        // closes while the navigation is skipped.
                        rlScoreReportDialog.setVisibility(View.GONE);
                        if (ShieldUtil.isPayShielded()) {
                            return;
                        }
                        if (TextUtils.equals(creditTickets.getPopUpConfig().getTarget(), "2")) {//跳会员详情
                            ARouter.getInstance().build("/app/memberCenter").navigation();
                        } else if (TextUtils.equals(creditTickets.getPopUpConfig().getTarget(), "8")) {//跳充值中心
                            ARouter.getInstance().build("/user/activity/RechargeActivity").navigation();
                        }
                    } else if (creditTickets.getPopUpConfig().getMode() == 3) {
                        WXUtil.openMiniProgram(ScoreReportActivity.this, creditTickets.getPopUpConfig().getTarget(), null);
                    }
                } else {
                    buyRankAnalysis();
                    UmengEvent.onEvent(context(), "exam_cjfxbg_ljsctc_Bljsc");
                    rlScoreReportDialog.setVisibility(View.GONE);

                }

            }
        });

        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengEvent.onEvent(context(), "exam_cjfxbg_ljsctc_Btg");
                LogUtils.logEvent("hy103_ks_cjbg_gmtctg_click");
                // Skip only hides the popup; creditTickets stays set, so the image click logic
                // would still work if the popup were shown again.
                if (rlScoreReportDialog.getVisibility() == View.VISIBLE) {
                    rlScoreReportDialog.setVisibility(View.GONE);
                }
            }
        });

        // Both help icons open the same level explanation dialog.
        mHelpTv.setOnClickListener((v) -> showClassRankDialog());
        mIvGradeHelpTv.setOnClickListener((v) -> showClassRankDialog());

        mLlGoParent.setOnClickListener((v) -> {
            UmengEvent.onEvent(ScoreReportActivity.this, "exam_cjbg_Bydjzd");
            ParentJumpUtil.jumpToParentApp(context());
        });
    }

    private void showClassRankDialog() {
        DialogUtil.createLeveledTextDialog(ScoreReportActivity.this, R.string.report_class_rank_level, "班级学历").setPositiveButton(R.string.i_know, null).create().show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The stay time is logged under a member or non-member event name chosen by isVisible(),
        // measured from the timestamp set in onResume.
        if (isVisible()) {
            BossStatisticsUtils.logCjbgCount("ks_cjbg_self_stay", examId, System.currentTimeMillis() - resumeTime);
        } else {
            BossStatisticsUtils.logCjbgCount("ks_cjyybg_self_stay", examId, System.currentTimeMillis() - resumeTime);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the purchase popup is VISIBLE, back is consumed, so only Skip or the image closes
        // it. During image loading it is INVISIBLE and back works normally.
        if (keyCode == event.KEYCODE_BACK && rlScoreReportDialog.getVisibility() == View.VISIBLE) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissal also runs the dismiss listener, which disposes any running countdown.
        if(yltDialog != null){
            yltDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
        if (shareUtils != null) {
            shareUtils = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReChargeEvent(ReChargeEvent reChargeEvent) {
        // Only a recharge of type "vip" reveals the member report; other recharge types are
        // ignored.
        if (TextUtils.equals(reChargeEvent.getType(), "vip")) {
            refreshAfterBuy();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUseRankVolumeEvent(UseRankVolumeEvent event) {
        // Using a rank volume opens the rank analysis and reveals the member report, the same two
        // steps as a successful purchase.
        openRankAnalysis();
        refreshAfterBuy();
    }

    @Override
    public void onGetExamOverView(ExamOverView examOverView) {
        // Cached before rendering because isVisible and the fragment factories called inside
        // setExamOverViewData read the field, not the argument.
        this.examOverView = examOverView;
        setExamOverViewData(examOverView);
    }


    /**
     * 0 hides the recommendation entry. Any other value shows it and creates a new YltPresenter
     * whose report type arrives in onGetYltExamReport, which sets the entry's click behavior. This
     * runs on every render, so refreshAfterBuy creates a fresh presenter and reloads.
     */
    private void setupRecommendEntry(int isYlt) {
        if (isYlt == 0) {
            mLlGoRecommended.setVisibility(View.GONE);
        } else {
            mLlGoRecommended.setVisibility(View.VISIBLE);
            yltPresenter = new YltPresenter(this);
            yltPresenter.loadYltExamReport(examId);
        }
    }

    public void setExamOverViewData(ExamOverView examOverView) {
        if (examOverView == null) {
            return;
        }
        setupRecommendEntry(examOverView.getIsYLT());
        // Schools that show scores for this exam get the score layout with subject grid; the
        // others get a rank-only layout with the subject grid hidden.
        if (schoolConfig.isScore(examId)) {
            setScoreViewData(examOverView);
        } else {
            setRankViewData(examOverView);
        }
        // Visible gets the member guide and the knowledge fragment. Otherwise the purchase guides
        // are shown, with the Dravotec view only for accounts that are not a bound self-account.
        if (isVisible()) {
            mMemberTv.setVisibility(View.GONE);
            showM1Ly(examOverView.getGradeRankClass());
            showKnowledgeView();
            BossStatisticsUtils.logCjbg("ks_cjbg_self_in", examId);

        } else {
            if (ShieldUtil.isPayShielded()) {
                mMemberTv.setVisibility(View.GONE);
            } else {
                // Outside a pay shield, the member marquee text is shown only when the student
                // flag is not set.
                mMemberTv.setVisibility(ExamPref.isStudentFlagSet() ? View.GONE : View.VISIBLE);
            }
            // The ticket is requested only for non-members; its result goes to onGetGoodTicket,
            // which may raise the purchase popup.
            presenter.loadGoodTicket(VirtualGoodCode.FUNCTION_EXAM_ANALYSIS);
            showM2Ly(examOverView.getGradeRankClass());
            showM3Ly();
            // Without an institution, or on a non-self account, the Dravotec block is tried;
            // showDravotecView still checks its own school and preference conditions.
            if (!HfsCommonPref.hasJigou() || !HfsCommonPref.isSelfAccount()) {
                showDravotecView();
            }
            BossStatisticsUtils.logCjbg("ks_cjyybg_self_in", examId);
        }
        // A sign status of 1 means a parent has signed; any other value shows the sign button
        // where allowed.
        updateSignView(examOverView.getSignStatus() == 1);
    }

    /**
     * Score layout: exam name, tip marquee, progress bar and score text, pre-grading score for
     * 3+1+2 and 3+3 modes, a class block chosen by config, both badges and the subject grid. The
     * grade rank and grade ratio blocks are hidden here and never shown again in this method.
     */
    private void setScoreViewData(ExamOverView examOverView) {
        mTitleBar.getRightView().setVisibility(View.VISIBLE);
        mTvExamName.setText(examOverView.getName());
        initMarquee();
        mLlScore.setVisibility(View.VISIBLE);
        // The bar runs from 0 to the full mark and fills to the score; for example 540 of 750
        // fills 72 percent.
        mProgressView.setMaxProgress(examOverView.getManfen());
        mProgressView.setProgressColors(new int[]{ContextCompat.getColor(ScoreReportActivity.this, R.color.red_21), ContextCompat.getColor(ScoreReportActivity.this, R.color.r25)});
        mProgressView.setProgress(examOverView.getScore());
        mProgressView.setProgressColors(new int[]{ContextCompat.getColor(ScoreReportActivity.this, R.color.red_21), ContextCompat.getColor(ScoreReportActivity.this, R.color.r25)});
        //兼容原始成绩显示
        mTvMineScore.setText(CommonUtils.formatScore(examOverView.getScore()));
        mTvAllScore.setText("/" + CommonUtils.formatScore(examOverView.getManfen()));

        if (examOverView.getMode() == ExamMode.THREE_ONE_TWO || ExamMode.THREE_THREE == examOverView.getMode()) {
            mLlScoreOriginal.setVisibility(View.VISIBLE);
            mTvMineScoreOriginal.setText(CommonUtils.formatScore(examOverView.getScoreBeforeGrading()));
            mTvAllScoreOriginal.setText("/" + CommonUtils.formatScore(examOverView.getManfenBeforeGrading()) + ")");
        } else {
            mLlScoreOriginal.setVisibility(View.GONE);
        }
        // All rank widgets are reset to hidden, and the medal text padding to 8dp, before the
        // switch, so a second render after refreshAfterBuy starts from a known state. Each branch
        // that shows a block clears that padding to 0.
        mLlClassRank.setVisibility(View.GONE);
        mLlClassRatio.setVisibility(View.GONE);
        mLlGradeRank.setVisibility(View.GONE);
        mLlGradeRatio.setVisibility(View.GONE);
        mTvClassRankNum.setVisibility(View.VISIBLE);
        mHelpTv.setVisibility(View.GONE);
        mTvClassRankLevel.setVisibility(View.GONE);
        mIvClassLevelIcon.setVisibility(View.GONE);
        mLlClassRatio.setVisibility(View.GONE);
        mMedalTv.setPadding(CommonUtils.dp2px(8), 0, 0, 0);

        mTvClassRankName.setCompoundDrawables(null, null, null, null);
        //兼容样式
        Drawable classDrawable = ScoreReportActivity.this.getResources().getDrawable(R.drawable.point_r25_4);
        classDrawable.setBounds(0, 0, classDrawable.getMinimumWidth(), classDrawable.getMinimumHeight());
        // With rank degree display on, the class rank type decides the block. 2 shows the numeric
        // class rank, 3 the defeat ratio when it is not -1 and the school allows it, 4 a level
        // label and icon, 5 nothing, and any other value the numeric rank under a position label.
        if (HfsCommonPref.getCommonSchoolConfig().getIsRankDegreeShow()) {
            switch (HfsCommonPref.getCommonSchoolConfig().getClassRank(examId)) {
                case 2:
                    mLlClassRank.setVisibility(View.VISIBLE);
                    mTvClassRankName.setCompoundDrawables(classDrawable, null, null, null);
                    mTvClassRankName.setText("班级排名");
                    mTvClassRankNum.setText(String.valueOf(examOverView.getClassRank()));
                    break;
                case 3:
                    // A class defeat ratio of -1 means there is no value, and the ratio line is
                    // then left hidden.
                    if (examOverView.getClassDefeatRatio() != -1 && schoolConfig.isClassDefeat(examId)) {
                        mLlClassRatio.setVisibility(View.VISIBLE);
                        SpannableStringBuilder className = ExamUtils.highlightBraces(getString(R.string.score_rank_ratio_class, examOverView.getClassDefeatRatio() + "%"), getResources().getColor(R.color.r25), true);
                        mTvClassRatio.setText(className);
                        mMedalTv.setPadding(0, 0, 0, 0);
                    }
                    break;
                case 4:
                    mLlClassRank.setVisibility(View.VISIBLE);
                    mTvClassRankName.setText("班级学历");
                    mMedalTv.setPadding(0, 0, 0, 0);
                    mTvClassRankNum.setVisibility(View.GONE);
                    mTvClassRankLevel.setVisibility(View.VISIBLE);
                    mIvClassLevelIcon.setVisibility(View.VISIBLE);
                    mHelpTv.setVisibility(View.VISIBLE);

                    // Icon bands by defeat ratio: 20 or less uses rs, above 20 to 40 xc, above 40
                    // to 60 jr, above 60 to 80 gs, and above 80 js. For example 55 selects jr and
                    // 80.5 selects js; -1 also falls into the first band.
                    float defeatRatio = examOverView.getClassDefeatRatio();
                    mTvClassRankLevel.setText(StringUtils.formatRankLevel(defeatRatio));
                    if (defeatRatio <= 20) {
                        mIvClassLevelIcon.setImageResource(R.drawable.avatar_img_rs);
                    } else if (defeatRatio > 20 && defeatRatio <= 40) {
                        mIvClassLevelIcon.setImageResource(R.drawable.avatar_img_xc);
                    } else if (defeatRatio > 40 && defeatRatio <= 60) {
                        mIvClassLevelIcon.setImageResource(R.drawable.avatar_img_jr);
                    } else if (defeatRatio > 60 && defeatRatio <= 80) {
                        mIvClassLevelIcon.setImageResource(R.drawable.avatar_img_gs);
                    } else {
                        mIvClassLevelIcon.setImageResource(R.drawable.avatar_img_js);
                    }
                    break;
                case 5:
                    break;
                default:
                    mLlClassRank.setVisibility(View.VISIBLE);
                    mTvClassRankName.setCompoundDrawables(classDrawable, null, null, null);
                    mTvClassRankName.setText("班级所处位置");
                    mTvClassRankNum.setText(String.valueOf(examOverView.getClassRank()));
                    break;
            }
        } else {
            // With rank degree display off, the class rank part text is shown in the ratio line
            // instead, with its braces highlighted.
            mLlClassRatio.setVisibility(View.VISIBLE);
            SpannableStringBuilder className = ExamUtils.highlightBraces(getString(R.string.score_rank_level_class, examOverView.getClassRankPart()), getResources().getColor(R.color.r25), true);
            mTvClassRatio.setText(className);
            mMedalTv.setPadding(0, 0, 0, 0);

        }

        // Index 0 holds the score badge code and index 1 the progress badge code, so the list
        // needs at least two entries; NONE hides the matching medal.
        List<Integer> badges = examOverView.getBadge();
        ScoreBadge scoreBadgeResult = ScoreBadge.getEnum(badges.get(0));
        if (scoreBadgeResult == ScoreBadge.NONE) {
            mIvRankMedal.setVisibility(View.GONE);
        } else {
            mIvRankMedal.setVisibility(View.VISIBLE);
            mIvRankMedal.setImageResource(scoreBadgeResult.getIcon());
        }
        ProgressiveBadge progressiveBadge = ProgressiveBadge.getEnum(badges.get(1));
        if (progressiveBadge == ProgressiveBadge.NONE) {
            mIvProgressMedal.setVisibility(View.GONE);
        } else {
            mIvProgressMedal.setVisibility(View.VISIBLE);
            mIvProgressMedal.setImageResource(progressiveBadge.getIcon());
        }
        mSubjectRv.setVisibility(View.VISIBLE);
        // A new two-column adapter is built on each render.
        setupSubjectList(examOverView);
    }

    /**
     * Rank-only layout for exams whose scores are hidden. It sets up class and grade placement
     * blocks and badges, and hides the score numbers and the subject grid.
     */
    private void setRankViewData(ExamOverView examOverView) {
        mTitleBar.getRightView().setVisibility(View.VISIBLE);
        mTvExamName.setText(examOverView.getName());
        // When the school hides both class rank and grade rank (type 5), the whole score card is
        // hidden and nothing else is filled.
        if (schoolConfig.getClassRank(examId) == 5 && schoolConfig.getGradeRank(examId) == 5) {
            mScoreLayout.setVisibility(View.GONE);
            return;
        } else {
            mLlScore.setVisibility(View.GONE);
        }
        // The bar here does not reflect data: it is a fixed 70 of 100 in a single color, drawn as
        // decoration behind the rank blocks.
        mProgressView.setMaxProgress(100);

        mProgressView.setProgressColors(new int[]{ContextCompat.getColor(ScoreReportActivity.this, R.color.r27), ContextCompat.getColor(ScoreReportActivity.this, R.color.r27)});
        mProgressView.setProgress(70);


        // Every class and grade rank widget is reset before the switches, as in the score layout,
        // so a re-render does not keep blocks from an earlier pass.
        mLlClassRank.setVisibility(View.GONE);
        mLlClassRatio.setVisibility(View.GONE);
        mLlGradeRank.setVisibility(View.GONE);
        mLlGradeRatio.setVisibility(View.GONE);
        mTvClassRankNum.setVisibility(View.VISIBLE);
        mHelpTv.setVisibility(View.GONE);
        mIvGradeHelpTv.setVisibility(View.GONE);
        mIvGradeLevelIcon.setVisibility(View.GONE);
        mTvGradeRankLevel.setVisibility(View.GONE);
        mTvClassRankLevel.setVisibility(View.GONE);
        mIvClassLevelIcon.setVisibility(View.GONE);
        mLlClassRatio.setVisibility(View.GONE);
        mMedalTv.setPadding(CommonUtils.dp2px(8), 0, 0, 0);

        mTvClassRankName.setCompoundDrawables(null, null, null, null);
        mTvGradeRankName.setCompoundDrawables(null, null, null, null);
        Drawable classDrawable = ScoreReportActivity.this.getResources().getDrawable(R.drawable.point_r25_4);
        Drawable gradeDrawable = ScoreReportActivity.this.getResources().getDrawable(R.drawable.point_y15_4);
        //兼容样式
        classDrawable.setBounds(0, 0, classDrawable.getMinimumWidth(), classDrawable.getMinimumHeight());
        gradeDrawable.setBounds(0, 0, gradeDrawable.getMinimumWidth(), gradeDrawable.getMinimumHeight());

        if (HfsCommonPref.getCommonSchoolConfig().getIsRankDegreeShow()) {
            switch (HfsCommonPref.getCommonSchoolConfig().getClassRank(examId)) {
                // The default label placed before other cases does not change matching; a Java
                // switch still checks 2, 3 and 4 first, and only unmatched values reach it.
                case 5:
                    break;
                default:
                    mLlClassRank.setVisibility(View.VISIBLE);
                    mTvClassRankName.setCompoundDrawables(classDrawable, null, null, null);
                    mTvClassRankName.setText("班级所处位置");
                    mTvClassRankNum.setText(String.valueOf(examOverView.getClassRank()));
                    break;
                case 2:
                    mTvClassRankName.setCompoundDrawables(classDrawable, null, null, null);
                    mLlClassRank.setVisibility(View.VISIBLE);
                    mTvClassRankName.setText("班级排名");
                    mTvClassRankNum.setText(String.valueOf(examOverView.getClassRank()));
                    break;
                case 4:
                    mLlClassRank.setVisibility(View.VISIBLE);
                    mTvClassRankName.setText("班级学历");
                    mMedalTv.setPadding(0, 0, 0, 0);
                    mTvClassRankNum.setVisibility(View.GONE);
                    mTvClassRankLevel.setVisibility(View.VISIBLE);
                    mIvClassLevelIcon.setVisibility(View.VISIBLE);
                    mHelpTv.setVisibility(View.VISIBLE);

                    float defeatRatio = examOverView.getClassDefeatRatio();
                    mTvClassRankLevel.setText(StringUtils.formatRankLevel(defeatRatio));
                    if (defeatRatio <= 20) {
                        mIvClassLevelIcon.setImageResource(R.drawable.avatar_img_rs);
                    } else if (defeatRatio > 20 && defeatRatio <= 40) {
                        mIvClassLevelIcon.setImageResource(R.drawable.avatar_img_xc);
                    } else if (defeatRatio > 40 && defeatRatio <= 60) {
                        mIvClassLevelIcon.setImageResource(R.drawable.avatar_img_jr);
                    } else if (defeatRatio > 60 && defeatRatio <= 80) {
                        mIvClassLevelIcon.setImageResource(R.drawable.avatar_img_gs);
                    } else {
                        mIvClassLevelIcon.setImageResource(R.drawable.avatar_img_js);
                    }
                    break;
                case 3:
                    // The same -1 no-value rule and school permission check apply here as in the
                    // score layout.
                    if (examOverView.getClassDefeatRatio() != -1 && schoolConfig.isClassDefeat(examId)) {
                        mLlClassRatio.setVisibility(View.VISIBLE);
                        SpannableStringBuilder gradeName = ExamUtils.highlightBraces(getString(R.string.score_rank_ratio_class, examOverView.getClassDefeatRatio() + "%"), getResources().getColor(R.color.r25), true);
                        mTvClassRatio.setText(gradeName);
                        mMedalTv.setPadding(0, 0, 0, 0);
                    }
                    break;
            }
        } else {
            mLlClassRatio.setVisibility(View.VISIBLE);
            SpannableStringBuilder gradeName = ExamUtils.highlightBraces(getString(R.string.score_rank_level_class, examOverView.getClassRankPart()), getResources().getColor(R.color.r25), true);
            mTvClassRatio.setText(gradeName);
            mMedalTv.setPadding(0, 0, 0, 0);

        }

        //mode模式(文理班)
        int schoolRankType;
        int schoolRank;
        float defeatRatio;
        String rankPart;
        // For the WEN_LI mode the grade block uses the group rank fields, with the rank type from
        // the overview itself. Other modes, or a null mode, use the grade fields with the type
        // from the school config.
        if (examOverView.getMode() != null && examOverView.getMode() == ExamMode.WEN_LI) {
            schoolRankType = examOverView.getGroupRankTyp();
            schoolRank = examOverView.getGroupRank();
            defeatRatio = examOverView.getGroupDefeatRatio();
            rankPart = examOverView.getGroupRankPart();
        } else {
            schoolRankType = HfsCommonPref.getCommonSchoolConfig().getGradeRank(examId);
            schoolRank = examOverView.getGradeRank();
            defeatRatio = examOverView.getGradeDefeatRatio();
            rankPart = examOverView.getGradeRankPart();
        }
        if (HfsCommonPref.getCommonSchoolConfig().getIsRankDegreeShow()) {
            // The grade rank type uses the same values as the class switch: 2 number, 3 ratio, 4
            // level and icon, 5 nothing, and anything else the numeric rank under a position
            // label.
            switch (schoolRankType) {
                case 2:
                    mLlGradeRank.setVisibility(View.VISIBLE);
                    mTvGradeRankName.setCompoundDrawables(gradeDrawable, null, null, null);
                    mTvGradeRankName.setText("年级排名");
                    mTvGradeRankNum.setText(String.valueOf(schoolRank));
                    break;
                case 4:
                    mLlGradeRank.setVisibility(View.VISIBLE);
                    mTvGradeRankName.setText("年级学历");
                    mMedalTv.setPadding(0, 0, 0, 0);
                    mTvGradeRankNum.setVisibility(View.GONE);
                    mTvGradeRankLevel.setVisibility(View.VISIBLE);
                    mIvGradeLevelIcon.setVisibility(View.VISIBLE);
                    mIvGradeHelpTv.setVisibility(View.VISIBLE);

                    mTvGradeRankLevel.setText(StringUtils.formatRankLevel(defeatRatio));
                    // Same bands as the class level icon: 20, 40, 60 and 80 are the upper bounds
                    // of rs, xc, jr and gs, and values above 80 get js.
                    if (defeatRatio <= 20) {
                        mIvGradeLevelIcon.setImageResource(R.drawable.avatar_img_rs);
                    } else if (defeatRatio > 20 && defeatRatio <= 40) {
                        mIvGradeLevelIcon.setImageResource(R.drawable.avatar_img_xc);
                    } else if (defeatRatio > 40 && defeatRatio <= 60) {
                        mIvGradeLevelIcon.setImageResource(R.drawable.avatar_img_jr);
                    } else if (defeatRatio > 60 && defeatRatio <= 80) {
                        mIvGradeLevelIcon.setImageResource(R.drawable.avatar_img_gs);
                    } else {
                        mIvGradeLevelIcon.setImageResource(R.drawable.avatar_img_js);
                    }
                    break;
                case 3:
                    // -1 marks a missing ratio, so the grade ratio line appears only with a real
                    // value and the school's grade-defeat permission.
                    if (defeatRatio != -1 && schoolConfig.isGradeDefeat(examId)) {
                        mLlGradeRatio.setVisibility(View.VISIBLE);
                        SpannableStringBuilder gradeName = ExamUtils.highlightBraces(getString(R.string.score_rank_ratio_grade, defeatRatio + "%"), getResources().getColor(R.color.r25), true);
                        mTvGradeRatio.setText(gradeName);
                        mMedalTv.setPadding(0, 0, 0, 0);
                    }
                    break;
                case 5:
                    break;
                default:
                    mLlGradeRank.setVisibility(View.VISIBLE);
                    mTvGradeRankName.setCompoundDrawables(gradeDrawable, null, null, null);
                    mTvGradeRankName.setText("年级所处位置");
                    mTvGradeRankNum.setText(String.valueOf(schoolRank));
                    break;
            }
        } else {
            // With rank degree display off, the grade rank part text goes in the grade ratio line
            // instead.
            mLlGradeRatio.setVisibility(View.VISIBLE);
            SpannableStringBuilder className = ExamUtils.highlightBraces(getString(R.string.score_rank_level_grade, rankPart), getResources().getColor(R.color.r25), true);
            mTvGradeRatio.setText(className);
            mMedalTv.setPadding(0, 0, 0, 0);

        }
        List<Integer> badges = examOverView.getBadge();
        ScoreBadge scoreBadgeResult = ScoreBadge.getEnum(badges.get(0));
        if (scoreBadgeResult == ScoreBadge.NONE) {
            mIvRankMedal.setVisibility(View.GONE);
        } else {
            mIvRankMedal.setVisibility(View.VISIBLE);
            mIvRankMedal.setImageResource(scoreBadgeResult.getIcon());
        }
        ProgressiveBadge progressiveBadge = ProgressiveBadge.getEnum(badges.get(1));
        if (progressiveBadge == ProgressiveBadge.NONE) {
            mIvProgressMedal.setVisibility(View.GONE);
        } else {
            mIvProgressMedal.setVisibility(View.VISIBLE);
            mIvProgressMedal.setImageResource(progressiveBadge.getIcon());
        }
        // The rank-only layout never shows the subject grid, even after a re-render that follows
        // the score layout.
        mSubjectRv.setVisibility(View.GONE);
    }

    @Override
    public void onGetMemberMarquee(List<MarqueeInfo> marqueeInfos) {
        // An empty list hides the member marquee. Otherwise each non-empty information string is
        // joined with six spaces; ["A", "", "B"] gives "A      B      ". If every entry is blank,
        // the visibility is left unchanged.
        if (CommonUtils.isEmpty(marqueeInfos)) {
            mLlMemberMarquee.setVisibility(View.GONE);
        } else {
            StringBuilder sb = new StringBuilder();
            for (MarqueeInfo info : marqueeInfos) {
                if (!TextUtils.isEmpty(info.getInformation())) {
                    sb.append(info.getInformation());
                    sb.append("      ");
                }
            }
            if (sb.length() > 0) {
                mLlMemberMarquee.setVisibility(View.VISIBLE);
                mTvMemberMarquee.setMarqueeText(sb);
                mTvMemberMarquee.startScroll();
            }
        }
        // The pay shield check runs last so it hides the marquee whatever the list contained.
        if (ShieldUtil.isPayShielded()) {
            mLlMemberMarquee.setVisibility(View.GONE);
        }
    }

    /**
     * Removes the non-member fragments (M2, M3, Dravotec) in one transaction. Executing it at once
     * matters: setExamOverViewData, which runs right after in refreshAfterBuy, adds M1 and the
     * knowledge fragment to the same containers, and its tag lookups must see the removals.
     */
    public void clearNoMemberFragment() {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragmentM2 = fragmentManager.findFragmentByTag("GuideM2Fragment");
        if (fragmentM2 != null) {
            fragmentTransaction.remove(fragmentM2);
        }
        Fragment fragmentM3 = fragmentManager.findFragmentByTag("GuideM3Fragment");
        if (fragmentM3 != null) {
            fragmentTransaction.remove(fragmentM3);
        }
        Fragment dravotecFragment = fragmentManager.findFragmentByTag("report_dravotec");
        if (dravotecFragment != null) {
            fragmentTransaction.remove(dravotecFragment);
        }
        // commitAllowingStateLoss lets this run after onSaveInstanceState, with the accepted risk
        // that the change is lost if the activity state is restored.
        fragmentTransaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }

    /**
     * Hides the Dravotec container and removes its fragment, logging the close event first.
     */
    public void hideDravotecView() {
        UmengEvent.onEvent(this, "exam_cjbg_Bgbafd");
        mDravotecLy.setVisibility(View.GONE);
        ReportDravotecFragment dravotecFragment = (ReportDravotecFragment) fragmentManager.findFragmentByTag("report_dravotec");
        if (dravotecFragment != null) {
            fragmentManager.beginTransaction().remove(dravotecFragment).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public void shareAdvantageSubject(String simpleSubName) {
        if (shareUtils == null) {
            shareUtils = new YxShareUtils(this);
        }
        // With an institution and a self account the nickname is used; otherwise the student name.
        String name = HfsCommonPref.hasJigou() && HfsCommonPref.isSelfAccount() ? ExamPref.getStudentNickName() : ExamPref.getStudentName();
        String title = "好分数，让你的学习变的很酷！";
        String content = name + "的" + simpleSubName + "成绩比同层次学生的平均分高。没错，这很好分数！";
        // The share utility is created lazily and shared with share(); the shared content is fixed
        // text and a download page link, not a screenshot.
        shareUtils.showShareDialog((m) -> shareUtils.shareContent(title, content, R.drawable.share_app_icon, Constants.buildWebUrl("download.html")));
    }

    @Override
    public boolean haveKnowledges(String subject) {
        // The knowledge fragment exists only after showKnowledgeView ran for a member view;
        // without it every subject reports false.
        ReportKnowledgeFragment knowledgeFragment = (ReportKnowledgeFragment) fragmentManager.findFragmentByTag("report_knowledge");
        if (knowledgeFragment != null) {
            return knowledgeFragment.haveKnowledges(subject);
        }
        return false;
    }

    @OnClick(R2.id.iv_closetransform)
    public void closeTransform() {
        // Hides the tip marquee and records in ExamPref, per exam, that it was closed and when.
        mLlMarquee.setVisibility(View.GONE);
        ExamPref.hideMarqueeTip(examId);
        ExamPref.setMarqueeTipTodayTime(examId);
    }

    @OnClick(R2.id.rl_report_exam_manage)
    void goExamEvaluation() {
        UmengEvent.onEvent(this, "exam_cjbg_Bxz");
        BossStatisticsUtils.logCjbg("ks_cjbg_ksxz_click", examId);
        Intent intent = new Intent(this, ExamEvaluationActivity.class);
        intent.putExtra("exam_id", examId);
        startActivity(intent);
    }

    @OnClick(R2.id.tv_sign)
    void parentSign() {
        // A successful sign comes back through onSignSuccess.
        presenter.signIn(examId);
    }

    @OnClick(R2.id.rl_report_exam_analysis)
    void goMember() {
        UmengEvent.onEvent(context(), "exam_cjbg_fdan_Bkthy");
        LogUtils.logEvent("hy103_ks_cjbg_kthych_click");
        BuyMemberPathHelp.recordPath(this, "hy103");
        BossStatisticsUtils.logCjbg("ks_cjbg_kthy_click", examId);
        // Records the purchase path code, then opens the recharge page.
        ARouter.getInstance().build("/user/activity/RechargeActivity").navigation();
    }

    @Override
    public void onSignSuccess() {
        // The cached overview is updated so a later re-render, such as refreshAfterBuy, keeps the
        // signed state.
        examOverView.setSignStatus(1);
        updateSignView(true);
        // Inflated with the root as parent for layout params but not attached, then added by hand
        // and removed 2000 ms later through postDelayed on the same root.
        View signSuccess = LayoutInflater.from(this).inflate(R.layout.signature_toast_layout, mRootRl, false);

        mRootRl.addView(signSuccess);
        mRootRl.postDelayed(() -> {
            mRootRl.removeView(signSuccess);
        }, 2000);
    }

    @Override
    public ScoreViewPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void showProgress(boolean show) {
        // R.id.rl_progress is the same view bound as mProgressView through R2, so this shows or
        // hides the score progress bar.
        findViewById(R.id.rl_progress).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showEmpty() {
        findViewById(R.id.empty).setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoNetwork() {
        NoDataView hfsNodata = new NoDataView();
        hfsNodata.attach(this).show();
    }

    @Override
    public void onGetGoodTicket(CreditTickets creditTickets) {
        this.creditTickets = creditTickets;
        // The ticket is stored before any early return. The popup is not shown when there is no
        // config, when payment is shielded and no ticket is owned, when there is no popup image,
        // or for buy mode 0 when both point cost and coin cost are -1.
        if (creditTickets == null || creditTickets.getPopUpConfig() == null) {
            return;
        }
        if (ShieldUtil.isPayShielded() && creditTickets.getOwningCount() < 1) {
            return;
        }
        if (TextUtils.isEmpty(creditTickets.getPopUpPic())) {
            return;
        }
        if (creditTickets.getPopUpConfig().getMode() == 0 && creditTickets.getPointCost() == -1 && creditTickets.getStudyCoinCostFloat() == -1) {
            return;
        }
        UmengEvent.onEvent(context(), "exam_cjfxbg_pljsctc");
        // INVISIBLE keeps the overlay's space but hides it until the image is ready; both Glide
        // outcomes then make it VISIBLE, so a failed image still shows the popup.
        rlScoreReportDialog.setVisibility(View.INVISIBLE);
        GlideUtil.loadWithListener(this, creditTickets.getPopUpPic(), ivGenerate, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                rlScoreReportDialog.setVisibility(View.VISIBLE);
                LogUtils.e("info", "===onLoadFailed===");
                // Returning false in both listeners leaves Glide's default target handling in
                // place.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                rlScoreReportDialog.setVisibility(View.VISIBLE);
                LogUtils.e("info", "===onResourceReady===");
                return false;
            }
        });
    }

    /**
     * When signed, the signature icon replaces the sign button. When not signed, the button is
     * hidden on the student client, so only other clients can sign.
     */
    void updateSignView(boolean sign) {
        if (sign) {
            mSignatureIcon.setVisibility(View.VISIBLE);
            mSignTv.setVisibility(View.GONE);
        } else {
            mSignatureIcon.setVisibility(View.GONE);
            mSignTv.setVisibility(HfsApp.getInstance().isStudentClient() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Each fragment factory looks up its tag first, so repeated renders add a fragment only once.
     * M1 and M2 share mFragment1Ly, and M3 and the knowledge fragment share mFragment2Ly, which is
     * why clearNoMemberFragment removes M2 and M3 before the member fragments are added.
     */
    public void showKnowledgeView() {
        ReportKnowledgeFragment knowledgeFragment = (ReportKnowledgeFragment) fragmentManager.findFragmentByTag("report_knowledge");
        if (knowledgeFragment == null) {
            knowledgeFragment = ReportKnowledgeFragment.newInstance(examOverView);
            fragmentManager.beginTransaction().add(mFragment2Ly.getId(), knowledgeFragment, "report_knowledge").commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
    }

    public void showDravotecView() {
        // The Dravotec block needs the school's sign-up flag and a content preference keyed by
        // "score" plus the exam id; otherwise the container is hidden and no fragment is added.
        if (schoolConfig.isFudaoSignUpShow() && ExamPref.isContentShow("score" + examId)) {
            mDravotecLy.setVisibility(View.VISIBLE);
        } else {
            mDravotecLy.setVisibility(View.GONE);
            return;
        }

        ReportDravotecFragment dravotecFragment = (ReportDravotecFragment) fragmentManager.findFragmentByTag("report_dravotec");
        if (dravotecFragment == null) {
            dravotecFragment = ReportDravotecFragment.newInstance(examId);
            fragmentManager.beginTransaction().add(mDravotecLy.getId(), dravotecFragment, "report_dravotec").commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
    }

    public void showM1Ly(GradeRankClass rankClass) {
        GuideM1Fragment fragmentM1 = (GuideM1Fragment) fragmentManager.findFragmentByTag("GuideM1Fragment");
        if (fragmentM1 == null) {
            fragmentM1 = GuideM1Fragment.newInstance(isYlt, examId, rankClass);
            fragmentManager.beginTransaction().add(mFragment1Ly.getId(), fragmentM1, "GuideM1Fragment").commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
    }

    public void showM2Ly(GradeRankClass rankClass) {
        GuideM2Fragment fragmentM2 = (GuideM2Fragment) fragmentManager.findFragmentByTag("GuideM2Fragment");
        if (fragmentM2 == null) {
            fragmentM2 = GuideM2Fragment.newInstance(examId, examOverView, rankClass);
            fragmentManager.beginTransaction().add(mFragment1Ly.getId(), fragmentM2, "GuideM2Fragment").commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
    }

    public void showM3Ly() {
        GuideM3Fragment fragmentM3 = (GuideM3Fragment) fragmentManager.findFragmentByTag("GuideM3Fragment");
        if (fragmentM3 == null) {
            fragmentM3 = GuideM3Fragment.newInstance(examId);
            fragmentManager.beginTransaction().add(mFragment2Ly.getId(), fragmentM3, "GuideM3Fragment").commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
    }

    private void initMarquee() {
        // Only setScoreViewData calls this. An empty tip leaves the marquee layout as it was, so a
        // marquee hidden by closeTransform stays hidden.
        String tipInfo = presenter.buildOverViewTip(examOverView);
        if (!TextUtils.isEmpty(tipInfo)) {
            mLlMarquee.setVisibility(View.VISIBLE);
            mTvMarquee.setMarqueeText(tipInfo);
            mTvMarquee.startScroll();
        }
    }

    private void setupSubjectList(ExamOverView examOverView) {
        mSubjectRv.setFocusable(false);
        // Two columns with auto-measure so the grid sizes to all its rows inside the
        // NestedScrollView; nested scrolling off lets the outer view do all scrolling, and
        // non-focusable stops the grid from pulling focus and scrolling the page.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setAutoMeasureEnabled(true);
        mSubjectRv.setLayoutManager(layoutManager);
        mSubjectRv.setHasFixedSize(true);
        mSubjectRv.setNestedScrollingEnabled(false);
        ItemScoreSubjectAdapter adapter = new ItemScoreSubjectAdapter(this, examId);
        adapter.bindExamOverView(examOverView);
        mSubjectRv.setAdapter(adapter);
    }

    /**
     * CJBG分享
     */
    private void share() {
        UmengEvent.onEvent(this, "exam_cjbg_Bfx");
        BossStatisticsUtils.logCjbg("ks_cjbg_fx_click", examId);
        if (shareUtils == null) {
            shareUtils = new YxShareUtils(ScoreReportActivity.this);
        }
        // The first callback logs the chosen platform and shares an image of the whole scroll view
        // content; the second logs a cancel.
        shareUtils.showShareDialogWithListener((m) -> {
            logShareClick(m);
            shareUtils.shareNestedScrollView("我是学霸还是学酥，哪科成绩优异，哪科需要提升，就在好分数全科分析报告。", "我的专属全科报告", mScrollView);
        }, (dialog, which) -> {
            BossStatisticsUtils.logCjbg("ks_cjbg_qxfx_click", examId);
        });

    }

    private void logShareClick(SHARE_MEDIA m) {
        // Only WeChat, WeChat Moments and Sina are logged; other platforms share without a click
        // event.
        switch (m) {
            case WEIXIN:
                BossStatisticsUtils.logCjbg("ks_cjbg_wxfx_click", examId);
                break;
            case WEIXIN_CIRCLE:
                BossStatisticsUtils.logCjbg("ks_cjbg_pyqfx_click", examId);
                break;
            case SINA:
                BossStatisticsUtils.logCjbg("ks_cjbg_wbfx_click", examId);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the Umeng share API so share callbacks from third-party apps arrive.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public boolean isVisible() {
        // Visibility codes 1 and 3 count as member access; any other code, or no overview yet, is
        // treated as non-member.
        return examOverView != null && (examOverView.getVisible() == 1 || examOverView.getVisible() == 3);
    }


    public void buyRankAnalysis() {
        UmengEvent.onEvent(this, "exam_cjbg_Bpmfx");
        // Without an ad id the analysis good is consumed directly; with one, the ad-linked call is
        // used with the two middle arguments null. Either way success opens the rank analysis and
        // re-renders as a member, and a failed result finishes the activity.
        if (TextUtils.isEmpty(adId)) {
            addDisposable(mConsumeActivityApi.consume(this, VirtualGoodCode.FUNCTION_EXAM_ANALYSIS, examId).subscribeWith(new YxSubscriber<YxHttpResult>() {
                @Override
                public void onResult(YxHttpResult yxHttpResult) {
                    if (yxHttpResult.isSuccess()) {
                        openRankAnalysis();
                        refreshAfterBuy();
                    } else {
                        finish();
                    }
                }

            }));
        } else {
            addDisposable(mConsumeActivityApi.consumeWithAd(this, VirtualGoodCode.FUNCTION_EXAM_ANALYSIS, examId, null, null, adId).subscribeWith(new YxSubscriber<YxHttpResult>() {
                @Override
                public void onResult(YxHttpResult yxHttpResult) {
                    if (yxHttpResult.isSuccess()) {
                        openRankAnalysis();
                        refreshAfterBuy();
                    } else {
                        finish();
                    }
                }
            }));
        }
    }

    void refreshAfterBuy() {
        // Forcing visible to 1 makes isVisible() true, so the following render takes the member
        // branch; examOverView must already be loaded.
        examOverView.setVisible(1);
        // Removal must come before the render so the member fragments replace the purchase guides
        // in the shared containers.
        clearNoMemberFragment();
        setExamOverViewData(examOverView);
    }


    void openRankAnalysis() {
        Intent intent = new Intent(this, RankAnalysisActivity.class);
        intent.putExtra("extra_examid", examId);
        startActivity(intent);
    }

    @Override
    public void onGetYltExamReport(final Integer type) {
        // Each report result replaces the entry's listener: 1 opens the recommendation page, 2 the
        // unlock dialog, 3 a not-yet-published toast. Other values leave the click doing nothing.
        mLlGoRecommended.setOnClickListener(view -> {
            switch (type) {
                case 1://跳申请报告：
                    openCollegeRecommend();
                    break;
                case 2://跳开通：
                    showYltDialog(this);
                    break;
                case 3://未出成绩
                    ToastUtils.showToast(this.context(), "成绩未公布，请耐心等待");
                    break;
            }
        });
    }

    @Override
    public void onGetYltCaptcha() {
        startCountdown();
    }

    @Override
    public void onVerifyYltCaptcha() {
        // Dismissal also disposes the countdown; the report is then reloaded so the entry's click
        // reflects the unlocked state.
        if (yltDialog != null) {
            yltDialog.dismiss();
        }
        openCollegeRecommend();
        yltPresenter.loadYltExamReport(examId);
    }

    private void openCollegeRecommend() {
        // role is 1 on the student client and 2 otherwise; for an exam id "123" on the student
        // client the path is "collegeRecommend.html?examId=123&role=1", which
        // Constants.buildWebUrl turns into the full page address.
        String url = "collegeRecommend.html?examId=" + examId + "&role=" + (HfsApp.getInstance().isStudentClient() ? 1 : 2);
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", Constants.buildWebUrl(url));
        startActivity(intent);
    }
}
