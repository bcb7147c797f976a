/*
 * Shows the screen after a course payment or sign-up. It fills the QQ group fields either from the
 * launching intent or, if the group number extra is absent, from a course home page request, and
 * then wires the views in setupViews. Both paths end in setupViews, and only then are ads for slot
 * 601 requested. updateAds then shows either a full-screen banner popup or, with no ads, a dialog
 * offering to join the QQ group. A PaymentsResult event is posted on create and a ReChargeEvent on
 * destroy, and the time between resume and pause is logged as stay time.
 */
package com.allalix.live.gensee.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.ad.AdContract;
import com.allalix.hfs.ad.AdPresenter;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.event.ReChargeEvent;
import com.allalix.hfs.utils.BossStatisticsUtils;
import com.allalix.hfs.utils.QQUtil;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.live.gensee.R;
import com.allalix.live.gensee.task.LiveTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.YxTitleBar;
import com.allalix.ui.dialog.YxAlertDialog;
import com.allalix.utils.GlideUtil;
import com.allalix.yxrequest.config.entity.AdData;
import com.allalix.yxrequest.lives.entity.LiveHomePage;
import com.allalix.yxrequest.payments.entity.PaymentsResult;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/live/activity/pay_successfully")
public class LivePaySuccessfullyActivity extends BaseActivity implements AdContract.View {
    public static final String EXTRA_QQ_GROUP_NUMBER = "extra_qq_group_number";
    public static final String EXTRA_QQ_GROUP_KEY = "extra_qq_group_key";
    public static final String KEY_COURSE_ID = "key_course_id";
    public static final String SHOW_QQ = "showQQ";
    public static final String FROM = "from";
    public static final String EXTRA_TYPE = "type";
    private YxTitleBar titleBar;
    /**
     * 1 shows the QQ group row and allows the join dialog; any other value, including the 0
     * default, hides the row and suppresses the dialog.
     */
    private int qqShowStatus;
    /**
     * 1 makes the view-course button open CourseHomePageActivity and close this screen, 2 opens
     * VideoHomePageActivity and keeps this screen; any other value makes the button do nothing
     * beyond logging.
     */
    private int from;
    private String qqGroupNumber;
    private String qqGroupKey;
    private String courseId;
    private TextView signUpSuccessText;
    private TextView qqGroupNumberText;
    private Button oneKeyJoinButton;
    private Button viewCourseButton;
    /**
     * Stays null until showBanner runs, which is why onDestroy checks it before dismissing.
     */
    private PopupWindow bannerPopup;
    private View bannerView;
    private AdPresenter adPresenter;
    /**
     * Reset in every onResume, so each onPause reports only the time since the latest resume.
     */
    private long pageStartTime;
    /**
     * Kept only to be forwarded in the ReChargeEvent posted from onDestroy.
     */
    private String payType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_pay_successfully);
        // Views must be found before readIntentExtras, because its intent branch calls setupViews
        // straight away and that uses the buttons and text view.
        findViews();
        readIntentExtras();
        EventBus.getDefault().post(new PaymentsResult());
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        payType = intent.getStringExtra(EXTRA_TYPE);
        courseId = intent.getStringExtra(KEY_COURSE_ID);
        BossStatisticsUtils.logZbk("zbk_aykzfcg_self_in", courseId);
        // Without QQ group info in the intent, fetch it from the course home page
        if (getIntent().getStringExtra(EXTRA_QQ_GROUP_NUMBER) == null) {
            loadCourseInfo();
        } else {
            // Missing FROM or SHOW_QQ extras default to 0, which leaves the course button inert
            // and the QQ row hidden.
            from = intent.getIntExtra(FROM, 0);
            qqShowStatus = intent.getIntExtra(SHOW_QQ, 0);
            qqGroupNumber = intent.getStringExtra(EXTRA_QQ_GROUP_NUMBER);
            qqGroupKey = intent.getStringExtra(EXTRA_QQ_GROUP_KEY);
            setupViews();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageStartTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Logs stay time in milliseconds: resumed at 10,000 and paused at 13,500 gives 3,500.
        BossStatisticsUtils.logZbkCount("zbk_aykzfcg_self_stay", courseId, (System.currentTimeMillis() - pageStartTime));
    }

    private void loadCourseInfo() {
        LiveTask liveTask = new LiveTask();
        // The progress indicator is dismissed by doFinally, whether the request succeeds or fails.
        showProgress();
        addDisposable(liveTask.getLiveHomePage(getIntent().getStringExtra(KEY_COURSE_ID))
                .compose(YxSchedulers.ioToMain())
                .doFinally(this::dismissProgress)
                .subscribeWith(new YxSubscriber<YxHttpResult<LiveHomePage>>() {
                    @Override
                    public void onSuccess(YxHttpResult<LiveHomePage> t) {
                        LiveHomePage data = t.getData();
                        from = data.getForm();
                        qqShowStatus = data.getGroupChatStatus();
                        qqGroupNumber = data.getQQ();
                        // Only the Android join key is kept; it is passed with the group number to
                        // QQUtil.joinQQGroup.
                        qqGroupKey = data.getQQJoinKey().getAndroid();
                        // The fields are filled before setupViews, so the QQ row, its text and the
                        // later ad decision all see the fetched values.
                        setupViews();
                    }
                }));
    }

    private void loadAds() {
        adPresenter = new AdPresenter(this);
        // 601 is the ad slot id; updateAds checks the same id, and the banner's show and failure
        // logs report it.
        adPresenter.loadAds(601);
    }

    private void findViews() {
        titleBar = (YxTitleBar) findViewById(R.id.title);
        // When payment is shielded, the title and the success text both use the alternate wording.
        titleBar.setTitle(ShieldUtil.isPayShielded() ? "领取成功" : "报名成功");
        titleBar.setLeftButton(R.drawable.nav_button_back2_selector, view -> finish());
        signUpSuccessText = (TextView) findViewById(R.id.tv_sign_up_success);
        signUpSuccessText.setText(ShieldUtil.isPayShielded() ? "领取成功" : "报名成功");

        qqGroupNumberText = (TextView) findViewById(R.id.qq_group_number_tv);
        oneKeyJoinButton = (Button) findViewById(R.id.one_key_join_btn);
        viewCourseButton = (Button) findViewById(R.id.btn_view_course);
    }

    private void setupViews() {
        oneKeyJoinButton.setOnClickListener(view -> {
            // When checkShielded returns true, the join is stopped before the analytics event is
            // logged.
            if (ShieldUtil.checkShielded(this)) {
                return;
            }
            UmengEvent.onEvent(this, "course_kcbmcg_Byjjq");
            QQUtil.joinQQGroup(qqGroupNumber, qqGroupKey, this);
        });

        viewCourseButton.setOnClickListener(view -> {
            UmengEvent.onEvent(this, "course_kcbmcg_Bckkc");
            if (from == 1) {
                Intent intent = new Intent(this, CourseHomePageActivity.class);
                intent.putExtra("extra_courseid", courseId);
                intent.putExtra("extra_from_pay_success", true);
                startActivity(intent);
                finish();
            } else if (from == 2) {
                Intent intent = new Intent(this, VideoHomePageActivity.class);
                intent.putExtra("courseId", courseId);
                startActivity(intent);
            }
        });
        qqGroupNumberText.setText(getString(R.string.live_pay_successfully, qqGroupNumber));
        // The row is shown only when qqShowStatus is exactly 1.
        findViewById(R.id.qqShowRl).setVisibility(qqShowStatus == 1 ? View.VISIBLE : View.GONE);
        // Ads load last, so updateAds works with the final qqShowStatus and group values.
        loadAds();
    }

    @Override
    protected void onDestroy() {
        // payType is whatever the intent carried, so it may be null if the type extra was missing.
        EventBus.getDefault().post(new ReChargeEvent(payType));
        // A banner still showing is dismissed so that it does not stay attached to the window
        // being destroyed.
        if (bannerPopup != null && bannerPopup.isShowing()) {
            bannerPopup.dismiss();
        }
        super.onDestroy();
    }

    /**
     * The parameters come in key-then-number order and are passed to joinQQGroup as number then
     * key.
     */
    private void showJoinQqDialog(String qqKey, String qqNumber) {
        YxAlertDialog.Builder builder = new YxAlertDialog.Builder(this);
        builder.setMessage(getString(ShieldUtil.isPayShielded() ? R.string.shied_pay_dialog_tip : R.string.pay_dialog_tip))
                .setNegativeButton(R.string.cancel, (di, i) -> {
                    UmengEvent.onEvent(this, "course_kcbmcg_jqtc_Bqx");
                    di.dismiss();
                })
                .setPositiveButton("确定", (di, i) -> {
                    UmengEvent.onEvent(this, "course_kcbmcg_jqtc_Bqd");
                    QQUtil.joinQQGroup(qqNumber, qqKey, this);
                })
                .setMessageGravity(Gravity.CENTER);
        builder.create().show();
    }

    @Override
    public void updateAds(List<AdData> ads, int pid) {
        // A non-empty ad list for slot 601 shows the banner; anything else falls through to the QQ
        // dialog path, so the two never appear together.
        if (pid == 601 && ads != null && ads.size() > 0) {
            showBanner(ads);
        } else {
            if (qqShowStatus == 1) {
                // This uses the general shield flag, not the pay-shield flag, so when shielded no
                // dialog appears at all.
                if (ShieldUtil.isShielded()) {
                    return;
                }
                showJoinQqDialog(qqGroupKey, qqGroupNumber);
            }
        }
    }

    private void showBanner(List<AdData> ads) {
        // Only the first ad in the list is used, for the image, the logs and the click.
        bannerView = LayoutInflater.from(context()).inflate(R.layout.layout_banner, null);
        ImageView ivBanner = (ImageView) bannerView.findViewById(R.id.iv_banner);
        ImageButton ibClear = (ImageButton) bannerView.findViewById(R.id.ib_clear);
        ibClear.setOnClickListener(v -> bannerPopup.dismiss());
        // The popup covers the full window; it is not focusable and ignores touches outside, so
        // the clear button or a tap on the banner dismisses it.
        bannerPopup = new PopupWindow(bannerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bannerPopup.setBackgroundDrawable(new BitmapDrawable());
        bannerPopup.setFocusable(false);
        bannerPopup.setOutsideTouchable(false);
        GlideUtil.loadImage(context(), ads.get(0).getPicUrl(), ivBanner, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // A load failure logs slot 601, the ad id and reason code 2; returning false
                // leaves Glide's default failure handling in place.
                BossStatisticsUtils.getInstance().logGgShowFailDetail(601, ads.get(0).getId(), 2);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        });
        // The show is logged as soon as the popup is built, before the image has finished loading.
        BossStatisticsUtils.getInstance().logGgShow(601, ads.get(0).getId());
        ivBanner.setOnClickListener(v -> {
            UmengEvent.onEvent(this, "ad_zfcg_Bggtc");
            BossStatisticsUtils.logGgClick(ads.get(0).getId());
            HfsCommonPref.saveClickedAdId(ads.get(0).getId());
            Intent intent = adPresenter.getAdIntent(context(), ads.get(0));
            // getAdIntent may return null, in which case nothing is launched, but the popup is
            // still dismissed.
            if (intent != null) {
                startActivity(intent);
            }
            bannerPopup.dismiss();
        });
        // Anchored to the attached title bar with no gravity, filling the window from 0,0.
        bannerPopup.showAtLocation(titleBar, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Empty, so when the ad request fails neither the banner nor the QQ dialog is shown.
     */
    @Override
    public void getAdsFail(int pid) {
    }
}
