/*
 * Shows one column's homepage: a header with name, avatar, subscriber count and description, a
 * list of its articles, and a bottom bar for buying the column. onCreate reads the column id and
 * charge flag from the intent, builds the two presenters and wires the views. Each onResume then
 * asks the detail presenter for the column, and the presenter calls back onGetColumnContent, which
 * binds the header and feeds the adapter. The subscribe button goes through the subscribe
 * presenter, whose callback reloads the detail. Scrolling blends the title bar's colors, and an
 * EventBus event closes the unlock dialog.
 */
package com.allalix.hfs.column;

import android.animation.ArgbEvaluator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.R;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.column.adapter.ColumnDetailAdapter;
import com.allalix.hfs.column.presenter.ColumnContract;
import com.allalix.hfs.column.presenter.ColumnDetailPresenter;
import com.allalix.hfs.column.presenter.ColumnSubscribePresenter;
import com.allalix.hfs.event.ReChargeEvent;
import com.allalix.hfs.score.FeedDetailActivity;
import com.allalix.hfs.score.enums.FeedPageType;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.hfs.view.ColumnUnlockDialog;
import com.allalix.log.LogUtils;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.GlideUtil;
import com.allalix.utils.ListUtils;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.column.entity.ColumnDetail;
import com.allalix.yxrequest.lives.entity.PayCourseDetail;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ColumnHomepageActivity extends BaseActivity
        implements ColumnDetailAdapter.OnFeedClickListener, ColumnContract.ColumnDetailView,
        ColumnContract.ColumnSubscribeView {

    public static final String COLUMN_ID = "columnId";
    public static final String COLUMN_NAME = "columnName";
    public static final String IS_CHARGE_FEED = "isChargeFeed";

    /**
     * Scroll distance in pixels over which the title bar fades from its start colors to its end
     * colors; initViews sets it from 44dp before any scroll callback can divide by it.
     */
    float titleHeight;

    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.iv_title)
    ImageView mIvTitle;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.sl_layout)
    NestedScrollView mSlLayout;
    @BindView(R.id.rl_header_container)
    RelativeLayout mRlHeaderContainer;
    @BindView(R.id.rl_header_content)
    RelativeLayout mRlHeaderContent;
    @BindView(R.id.iv_pic)
    ImageView mIvPic;
    @BindView(R.id.tv_column_name)
    TextView mTvColumnName;
    @BindView(R.id.tv_subscribe_count)
    TextView mTvSubscribeCount;
    @BindView(R.id.tv_subscribe)
    TextView mTvSubscribe;
    @BindView(R.id.tv_column_introduction)
    TextView mTvColumnIntroduction;
    @BindView(R.id.tv_column_content)
    TextView mTvColumnContent;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.ll_bottom_layout)
    LinearLayout mLlBottomLayout;
    @BindView(R.id.ll_unlock_column)
    LinearLayout mLlUnlockColumn;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.ll_member)
    LinearLayout mLlMember;
    @BindView(R.id.ll_subscribe)
    LinearLayout mLlSubscribe;
    @BindView(R.id.iv_subscribe_icon)
    ImageView mIvSubscribeIcon;
    @BindView(R.id.v_line)
    View mLine;

    /**
     * True when the launching intent asked for the unlock dialog; showUnlockDialog resets it, so
     * the dialog opens automatically at most once however often the detail reloads.
     */
    private boolean chargeFeed;
    ColumnUnlockDialog unlockDialog;

    private ColumnDetailAdapter columnAdapter;
    private String columnId;

    private ColumnDetail columnDetail;
    /**
     * scrollY divided by titleHeight, left unclamped; blendColor clamps it, and updateTitleIcon
     * switches icons at 0.5.
     */
    private float scrollFraction = 0f;
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    /**
     * Whether the adapter has received its first list; before that a result replaces the list,
     * after it a result is only appended during load-more.
     */
    private boolean articlesLoaded = false;
    /**
     * Set by the load-more listener and cleared on resume and after a subscribe change, so only
     * load-more results get appended.
     */
    private boolean loadingMore = false;
    /**
     * Separates the first onResume, which loads without touching paging, from later returns to the
     * page.
     */
    private boolean firstResume = true;
    private ColumnDetailPresenter detailPresenter;
    private ColumnSubscribePresenter subscribePresenter;
    /**
     * Direction of the last subscribe click; onChangeSubscribeStatus reads this for its toast
     * instead of its own argument.
     */
    private boolean subscribing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_column_homepage);
        ButterKnife.bind(this);
        LogUtils.logEvent("feed_lmzy_ymbs_show");
        // Registered here and unregistered in onDestroy, so onReChargeEvent receives events only
        // while the activity exists.
        EventBus.getDefault()
                .register(this);
        // The extras are read before anything requests data, so columnId is set by the time
        // onResume first loads the detail.
        readIntentExtras();
        initPresenters();
        initViews();
    }

    private void initPresenters() {
        detailPresenter = new ColumnDetailPresenter(this);
        subscribePresenter = new ColumnSubscribePresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any unfinished load-more, so the reload below is not appended to the list.
        loadingMore = false;
        if (firstResume) {
            requestColumnDetail();
            firstResume = false;
        } else {
            detailPresenter.setPaging(true);
            requestColumnDetail();
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        columnId = intent.getStringExtra(COLUMN_ID);
        chargeFeed = intent.getBooleanExtra(IS_CHARGE_FEED, false);
    }

    private void initViews() {
        // 44dp converted to pixels, so the title bar is fully colored once the page has scrolled
        // that far.
        titleHeight = CommonUtils.dpToPx(44f);
        mIvTitle.setOnClickListener(view -> finish());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRvList.setLayoutManager(linearLayoutManager);
        columnAdapter = new ColumnDetailAdapter(this);
        mRvList.setAdapter(columnAdapter);
        columnAdapter.setOnFeedClickListener(this);
        // Pull-to-refresh is off; only the load-more gesture at the bottom of the list is used.
        mSwipeRefreshLayout.setEnableRefresh(false);
        initRefreshAndScroll();
        mTvSubscribe.setOnClickListener(view -> {
            // Subscribe status 1 makes the click unsubscribe; any other status, or no detail
            // loaded yet, makes it subscribe. The choice is kept in subscribing for the result
            // toast.
            if (columnDetail != null && columnDetail.getSubscribeStatus() == 1) {
                LogUtils.logEvent("feed_wddy_lmqxdy_click");
                subscribing = false;
            } else {
                LogUtils.logEvent("feed_wddy_lmdy_click");
                subscribing = true;
            }
            subscribePresenter.subscribe(columnId, subscribing);
        });
        mLlUnlockColumn.setOnClickListener(view -> goToOrderPage());
        mLlMember.setOnClickListener(view -> ARouter.getInstance().build("/app/memberCenter").navigation(this));
    }

    private void requestColumnDetail() {
        // Every detail request asks for offset 0 with a page size of 10.
        detailPresenter.loadDetail(columnId, 0, 10);
    }

    private void initRefreshAndScroll() {
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Marks this request as load-more so updateArticleList appends its articles; paging is
            // switched off in the presenter for it.
            loadingMore = true;
            detailPresenter.setPaging(false);
            detailPresenter.loadDetail(columnId, 0, 10);
        });
        // The colors are resolved once, outside the listener, so each scroll event only blends
        // them.
        int titleBeginColor = getResources().getColor(R.color.c24);
        int titleEndColor = getResources().getColor(R.color.c01);
        int textBeginColor = getResources().getColor(R.color.c24);
        int textEndColor = getResources().getColor(R.color.c12);

        mSlLayout.setOnScrollChangeListener(
                (NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    mTvTitle.setVisibility(View.VISIBLE);
                    // Example: with titleHeight at 132 px, scrollY 66 gives 0.5, a half-way blend
                    // and the dark back icon; scrollY 264 gives 2.0, which blendColor clamps to
                    // the end color.
                    scrollFraction = scrollY / titleHeight;
                    mRlTitle.setBackgroundColor(blendColor(titleBeginColor, titleEndColor, scrollFraction));
                    mTvTitle.setTextColor(blendColor(textBeginColor, textEndColor, scrollFraction));
                    updateTitleIcon();
                });
    }

    private void updateTitleIcon() {
        if (scrollFraction < 0.5f) {
            mIvTitle.setImageResource(R.drawable.selector_back_white);
        } else {
            mIvTitle.setImageResource(R.drawable.selector_back);
        }
    }

    /**
     * Interpolates between two ARGB colors with ArgbEvaluator. A fraction at or below 0 returns
     * the begin color and one at or above 1 returns the end color, so scrolling past titleHeight
     * never extrapolates.
     */
    private int blendColor(int beginColor, int endColor, float fraction){
        if (fraction <= 0) {
            return beginColor;
        } else if (fraction >= 1f) {
            return endColor;
        }
        return (Integer)argbEvaluator.evaluate(fraction, beginColor, endColor);
    }

    @Override
    public void onGetColumnContent(ColumnDetail columnDetail) {
        // A null result is stored as well, so later clicks see no detail. Nothing is rebound, and
        // the load-more spinner is not finished.
        this.columnDetail = columnDetail;
        if (this.columnDetail == null) {
            return;
        }
        bindColumnInfo();
        updateArticleList();
        mSwipeRefreshLayout.finishLoadMore();
    }

    private void bindColumnInfo() {
        if (columnDetail == null) {
            return;
        }
        mTvTitle.setText(columnDetail.getName());
        mTvColumnName.setText(columnDetail.getName());
        // A negative count from the server is shown as 0.
        long subscribeCount = columnDetail.getSubscribeCount() >= 0 ? columnDetail.getSubscribeCount() : 0L;
        mTvSubscribeCount.setText("已订阅 " + CommonUtils.formatCount(subscribeCount) + " 人");
        mTvColumnIntroduction.setText("简介：" + columnDetail.getDescription());
        GlideUtil.loadCircle(this, columnDetail.getAvatar(), R.drawable.bitmap_student, mIvPic);
        // Status 2 is shown as not subscribed, matching ColumnTask, which sends 2 when
        // unsubscribing; every other status gets the subscribed style.
        if (columnDetail.getSubscribeStatus() == 2) {
            mIvSubscribeIcon.setVisibility(View.VISIBLE);
            mLlSubscribe.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_c01_corners_16dp));
            mTvSubscribe.setTextColor(ContextCompat.getColor(this, R.color.c12));
            mTvSubscribe.setText("订阅");
        } else {
            mIvSubscribeIcon.setVisibility(View.GONE);
            mLlSubscribe.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_column_subscribe));
            mTvSubscribe.setTextColor(ContextCompat.getColor(this, R.color.c12));
            mTvSubscribe.setText("已订阅");
        }
        mTvPrice.setText("¥" + CommonUtils.formatPrice(columnDetail.getPrice()));
        // A new unlock dialog is built on every bind, so it works from the latest detail.
        initUnlockDialog();
        // Student clients never see the purchase bar. Others lose it, along with the divider, when
        // ShieldUtil or the family-leader flag is set, the column is not charged, or its pay
        // status is 1. Otherwise the bar shows, and the intent's charge flag opens the dialog.
        if (HfsApp.getInstance()
                .isStudentClient()) {
            mLlBottomLayout.setVisibility(View.GONE);
        } else if (ShieldUtil.isShielded() || HfsCommonPref.isFamilyLeader() || !columnDetail.isCharge()
                || columnDetail.getPayStatus() == 1) {
            mLlBottomLayout.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        } else {
            mLlBottomLayout.setVisibility(View.VISIBLE);
            mLine.setVisibility(View.VISIBLE);
            if (chargeFeed) {
                showUnlockDialog();
            }
        }
    }

    private void initUnlockDialog() {
        if (columnDetail == null) {
            return;
        }
        unlockDialog = new ColumnUnlockDialog(this, new ColumnUnlockDialog.OnItemClickListener() {
            @Override
            public void onColumnClick() {
                goToOrderPage();
            }

            @Override
            public void onMemberClick() {
                ARouter.getInstance().build("/app/memberCenter").navigation(ColumnHomepageActivity.this);
            }
        });
    }

    private void goToOrderPage() {
        // The order page receives the whole column detail, wrapped in a PayCourseDetail with its
        // from value set to 4, under the key key_extra_data.
        PayCourseDetail payCourseDetail = new PayCourseDetail();
        payCourseDetail.setFrom(4);
        payCourseDetail.setColumnDetail(columnDetail);
        ARouter.getInstance()
                .build("/live/LiveOrderBaseActivity")
                .withSerializable("key_extra_data", payCourseDetail)
                .navigation(this);
    }

    private void showUnlockDialog() {
        // Nothing is shown when no dialog exists yet or one is already on screen; the price is set
        // after show.
        if (unlockDialog != null && !unlockDialog.isShowing()) {
            unlockDialog.show();
            unlockDialog.setPrice(CommonUtils.formatPrice(columnDetail.getPrice()));
        }
        chargeFeed = false;
    }

    private void updateArticleList() {
        if (columnDetail == null) {
            return;
        }
        // The first delivery replaces the adapter's list, or reports no data if filtering leaves
        // nothing. Later deliveries only append, and only during load-more. Results from resume or
        // subscribe reloads leave the list as it is, unless they are empty, which still ends
        // load-more.
        if (!articlesLoaded) {
            if (ListUtils.isEmpty(filterVisibleArticles(columnDetail.getArticleList()))) {
                onNoData();
            } else {
                columnAdapter.setData(filterVisibleArticles(columnDetail.getArticleList()));
            }
            articlesLoaded = true;
        } else {
            if (ListUtils.isEmpty(filterVisibleArticles(columnDetail.getArticleList()))) {
                onNoData();
            } else {
                if (loadingMore) {
                    columnAdapter.addData(filterVisibleArticles(columnDetail.getArticleList()));
                }
            }
        }
    }

    /**
     * Builds a new list and leaves the input unchanged. A charged article is dropped when the
     * column's pay status is 2 and the user is not a family leader: for students always, and for
     * non-students only when the config turns parent payment display off. Example: a non-student
     * with parent payment shown keeps every article.
     */
    private List<ColumnDetail.ArticleListBean> filterVisibleArticles(List<ColumnDetail.ArticleListBean> articles) {
        List<ColumnDetail.ArticleListBean> articleListBeans = new ArrayList<>();
        for (ColumnDetail.ArticleListBean articleListBean : articles) {
            if ((HfsCommonPref.isStudent()
                        && !HfsCommonPref.isFamilyLeader()
                        && articleListBean.isCharge()
                        && columnDetail.getPayStatus() == 2)
                    || (!HfsCommonPref.isStudent() && !HfsCommonPref.getConfig()
                    .isParentPayShow()
                    && !HfsCommonPref.isFamilyLeader()
                    && articleListBean.isCharge()
                    && columnDetail.getPayStatus() == 2)) {
                continue;
            }
            articleListBeans.add(articleListBean);
        }
        return articleListBeans;
    }

    @Override
    public void onNoData() {
        // Disables load-more for the rest of this page's life; nothing here re-enables it.
        ToastUtils.show(this, "已经到底了");
        mSwipeRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onNoArticle() {
        // Also resets articlesLoaded, so the next delivery replaces the list instead of being
        // dropped or appended.
        articlesLoaded = false;
        ToastUtils.show(this, "已经到底了");
        mSwipeRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onChangeSubscribeStatus(boolean subscribe) {
        if (subscribing) {
            ToastUtils.show(this, "订阅成功");
        } else {
            ToastUtils.show(this, "取消订阅");
        }
        // Reloads the detail to refresh the status and the count; loadingMore is cleared so the
        // reloaded articles are not appended.
        loadingMore = false;
        detailPresenter.loadDetail(columnId, 0, 10);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReChargeEvent(ReChargeEvent reChargeEvent) {
        // Only a recharge event of type column closes the dialog, and only while it is showing.
        if (TextUtils.equals(reChargeEvent.getType(), "column") && unlockDialog != null
                && unlockDialog.isShowing()) {
            unlockDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault()
                .unregister(this);
    }

    private void openArticleDetail(ColumnDetail.ArticleListBean articleListBean) {
        UmengEvent.onEvent(this, "feed_zt_syl");
        Intent intent = new Intent(this, FeedDetailActivity.class);
        intent.putExtra("url", articleListBean.getDetailUrl());
        intent.putExtra("feed_id", articleListBean.getFeedId());
        intent.putExtra("isCharge", articleListBean.isCharge());
        intent.putExtra("type", FeedPageType.PAGE_LMZY.getCode());
        // Article type 3 also gets a feedVideoTime of 0.
        if (articleListBean.getArticleType() == 3) {
            intent.putExtra("feedVideoTime", "0");
        }
        startActivity(intent);
    }

    @Override
    public void onClickFeedDetail(ColumnDetail.ArticleListBean articleListBean) {
        // Students open any article directly. Other users get the unlock dialog for a charged
        // article while the column's pay status is 2 and they are not a family leader. Nothing
        // happens before the detail has loaded.
        if (HfsCommonPref.isStudent()) {
            openArticleDetail(articleListBean);
        } else if (columnDetail == null) {
            return;
        } else if (!HfsCommonPref.isFamilyLeader()
                && columnDetail.getPayStatus() == 2
                && articleListBean.isCharge()) {
            showUnlockDialog();
        } else {
            openArticleDetail(articleListBean);
        }
    }
}
