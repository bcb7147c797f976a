/*
 * Shows a points-mall lucky draw: a presenter loads the draw setup, a 3x3 grid is built whose
 * eight outer cells show the prizes, and a click starts the draw in LuckyDrawOperate while the
 * draw request is still pending. Control runs from onCreateView, which loads the draw, to
 * onGetLuckyDraw, which fills the rules, price and grid and then requests ads of type 403. The ads
 * reach updateAds, which shows a marquee broadcast. The result comes back in onPostLuckDraw, which
 * passes the target cell and result text to the same LuckyDrawOperate; onPostLuckDrawFaiure asks
 * it to stop. The luckyDraw, itemViews and selectedIndex fields are shared across these callbacks.
 */
package com.allalix.hfs.credit.mall.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.ad.AdContract;
import com.allalix.hfs.ad.AdPresenter;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.credit.CreditPref;
import com.allalix.hfs.credit.R;
import com.allalix.hfs.credit.creditTask.activity.CreditTaskActivity;
import com.allalix.hfs.credit.mall.activity.CreditMallActivity;
import com.allalix.hfs.credit.mall.presenter.CreditMallContract;
import com.allalix.hfs.credit.mall.presenter.TreasurePresenter;
import com.allalix.hfs.credit.utils.LuckyDrawOperate;
import com.allalix.hfs.utils.BossStatisticsUtils;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.log.LogUtils;
import com.allalix.ui.MarqueeTextView;
import com.allalix.ui.YxDisplayUtil;
import com.allalix.ui.dialog.YxAlertDialog;
import com.allalix.ui.scrolllayout.ScrollableHelper;
import com.allalix.utils.GlideUtil;
import com.allalix.utils.ListUtils;
import com.allalix.yxrequest.config.entity.AdData;
import com.allalix.yxrequest.creditmall.entity.LuckyDraw;
import com.allalix.yxrequest.creditmall.entity.LuckyDrawResult;

import java.util.ArrayList;
import java.util.List;

public class TreasureFragment extends BaseFragment implements AdContract.View, CreditMallContract.TreasureView, ScrollableHelper.ScrollableContainer {

    /**
     * Bound by the generated TreasureFragment_ViewBinding when ButterKnife.bind runs in
     * onCreateView, so these views are null before the first onCreateView.
     */
    @BindView(R.id.broadcastTv)
    MarqueeTextView mBroadCastTv;
    @BindView(R.id.luckyDrawContainerTL)
    TableLayout mLuckyDrawContainerTL;
    @BindView(R.id.luckyDrawStartBtn)
    FrameLayout mLuckyDrawStartBtn;
    @BindView(R.id.luckyDrawPriceTv)
    TextView mLuckyDrawPriceTv;
    @BindView(R.id.drawRuleTv)
    TextView mDrawRuleTv;
    @BindView(R.id.scroll_layout)
    ScrollView mScrollView;
    @BindView(R.id.broadcastLL)
    LinearLayout mBroadcalseLl;
    @BindView(R.id.drawRuleContainer)
    LinearLayout mDrawRuleContainer;
    @BindView(R.id.luckyDrawView)
    LinearLayout mLuckyDrawView;
    @BindView(R.id.bgDrawContainer)
    FrameLayout mBgDrawContainer;
    @BindView(R.id.viewCover)
    View mViewCover;
    /**
     * Cached so a second onCreateView returns the same view, and the presenters and the draw load
     * run only once per fragment instance.
     */
    private View rootView;
    private LuckyDraw luckyDraw;
    /**
     * Eight prize cells in row-major order with the center skipped: 0-2 top row, 3 and 4 the
     * middle row's left and right, 5-7 bottom row; index i shows bonus i.
     */
    List<LuckyDrawOperate.ItemView> itemViews;
    /**
     * -1 means no winning cell is known yet; otherwise it is the index of the winning bonus in the
     * bonus list and in itemViews.
     */
    private int selectedIndex = -1;

    private AdPresenter adPresenter;
    private TreasurePresenter treasurePresenter;

    private List<AdData> adList;
    /**
     * One instance per fragment, reused for every draw; its running flag is what blocks repeated
     * clicks.
     */
    private LuckyDrawOperate luckyDrawOperate = new LuckyDrawOperate();


    public static TreasureFragment newInstance() {
        return new TreasureFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_treasure, container, false);
            ButterKnife.bind(this, rootView);
            adPresenter = new AdPresenter(this);
            treasurePresenter = new TreasurePresenter(this);
            treasurePresenter.loadLuckyDraw();
        }
        return rootView;
    }

    @Override
    public void onGetLuckyDraw(LuckyDraw luckyDraw) {
        // Both the response and its inner draw must be non-null to show the draw; ads are
        // requested in either branch so the broadcast can still appear.
        if (luckyDraw != null && luckyDraw.getLuckyDraw() != null) {
            mLuckyDrawView.setVisibility(View.VISIBLE);
            mLuckyDrawStartBtn.setVisibility(View.VISIBLE);
            mDrawRuleContainer.setVisibility(View.VISIBLE);
            this.luckyDraw = luckyDraw;
            // hasAd is false at this point; updateAds picks the background again with hasAd true
            // if ads arrive.
            updateBackground(false, true);
            mDrawRuleTv.setText(Html.fromHtml(luckyDraw.getLuckyDraw().getDescription()));
            // Price followed by a per-draw points suffix, e.g. price 10 gives "10积分/次".
            mLuckyDrawPriceTv.setText(luckyDraw.getLuckyDraw().getPrice() + "积分/次");
            renderBonusItems(luckyDraw.getLuckyDraw().getBonus());
        } else {
            updateBackground(false, false);
        }
        // Ad type 403 is the only type updateAds and onFragmentVisible act on.
        adPresenter.loadAds(403);
    }

    @Override
    public void onPostLuckDraw(List<LuckyDrawResult> luckyDrawResults) {
        if (luckyDraw.getLuckyDraw() != null && luckyDraw.getLuckyDraw().getBonus() != null) {
            if (luckyDrawResults != null && luckyDrawResults.size() > 0) {
                // Compares the first result's bonusKey with every bonus; with duplicate keys the
                // last match wins, and with no match selectedIndex stays at the -1 set on click.
                // Example: a key equal to bonus 5's gives index 5, the bottom-left cell.
                for (int i = 0; i < luckyDraw.getLuckyDraw().getBonus().size(); i++) {
                    if (luckyDraw.getLuckyDraw().getBonus().get(i).getBonusKey().equals(luckyDrawResults.get(0).getBonusKey())) {
                        selectedIndex = i;
                    }
                }
                // Casts the host to CreditMallActivity and passes the draw price to updateCredit.
                CreditMallActivity creditMallActivity = (CreditMallActivity) getContext();
                if (creditMallActivity != null) {
                    creditMallActivity.updateCredit(luckyDraw.getLuckyDraw().getPrice());
                }
                // The draw was already started on click; the target and the text (prize name plus
                // specificationKey when that is non-empty) are supplied once the response arrives.
                luckyDrawOperate.setTargetPosition(selectedIndex);
                luckyDrawOperate.setResultText(luckyDrawResults.get(0).getName() + (TextUtils.isEmpty(luckyDrawResults.get(0).getSpecificationKey()) ? "" : luckyDrawResults.get(0).getSpecificationKey()));
            }
        }
    }

    @Override
    public void onPostLuckDrawFaiure() {
        luckyDrawOperate.setStopRequested(true);
    }

    @Override
    public View getScrollableView() {
        return mScrollView;
    }

    /**
     * Rows are appended to mLuckyDrawContainerTL, and itemViews is rebuilt from scratch on each
     * call.
     */
    private void renderBonusItems(List<LuckyDraw.LuckyDrawBean.BonusBean> bonusBeanList) {
        itemViews = new ArrayList<>();
        itemViews.clear();
        // Each of the nine cells is inflated and added, but the center one (1,1) is not
        // registered, which leaves itemViews with eight entries.
        for (int i = 0; i < 3; i++) {
            TableRow tableRow = new TableRow(getContext());
            tableRow.setGravity(Gravity.CENTER);
            for (int j = 0; j < 3; j++) {
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_luckydraw, null);
                // the center cell of the 3x3 grid is not a prize slot
                if (!(i == 1 && j == 1)) {
                    ImageView goodPicIv = (ImageView) itemView.findViewById(R.id.goodPicIv);
                    LinearLayout bgDrawItemView = (LinearLayout) itemView.findViewById(R.id.bgDrawItemView);
                    View foreGroundView = itemView.findViewById(R.id.foreGroundView);
                    TextView goodNameTv = (TextView) itemView.findViewById(R.id.goodNameTv);
                    LuckyDrawOperate.ItemView itemViewView = new LuckyDrawOperate.ItemView();
                    itemViewView.setRootView(foreGroundView);
                    itemViewView.setIconView(goodPicIv);
                    itemViewView.setItemLayout(bgDrawItemView);
                    itemViewView.setTitleView(goodNameTv);
                    itemViews.add(itemViewView);
                }
                tableRow.addView(itemView);
            }
            mLuckyDrawContainerTL.addView(tableRow);

            // Adds a 6dp spacer after rows 0 and 1 only, so spacing sits between rows and not
            // below the last.
            if (i <= 1) {
                View view = new View(getContext());
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        YxDisplayUtil.dp2px(getContext(), 6.0f));
                params.height = YxDisplayUtil.dp2px(getContext(), 6.0f);
                view.setLayoutParams(params);
                mLuckyDrawContainerTL.addView(view);
            }
        }
        // Cell i shows bonus i's name and, if it has pictures, the first one center-cropped.
        for (int i = 0; i < itemViews.size(); i++) {
            if (bonusBeanList != null && bonusBeanList.get(i) != null) {
                LuckyDraw.LuckyDrawBean.BonusBean bonusBean = bonusBeanList.get(i);
                itemViews.get(i).getTitleView().setText(bonusBeanList.get(i).getName());
                if (bonusBean.getBonusPictures() != null && bonusBean.getBonusPictures().size() > 0) {
                    GlideUtil.loadCenterCrop(getContext(), bonusBean.getBonusPictures().get(0), itemViews.get(i).getIconView());
                }
            }
        }
        // A draw needs the stored credit to be at least the price; otherwise the go-do-tasks
        // dialog is shown.
        mLuckyDrawStartBtn.setOnClickListener(v -> {
            if (luckyDraw != null && luckyDraw.getLuckyDraw() != null) {
                if (CreditPref.getCredit() >= luckyDraw.getLuckyDraw().getPrice()) {
                    luckyDrawOperate.setContext(getContext());
                    // Ignores clicks while a draw is running.
                    if (luckyDrawOperate.isRunning()) {
                        return;
                    }
                    LogUtils.logEvent("sc_home_dbcj_click");
                    mViewCover.setVisibility(View.VISIBLE);
                    UmengEvent.onEvent(getContext(), "jf_sc_Bkscj");
                    // Cleared before posting so a target left from the previous draw is not
                    // reused; the request is asynchronous and startLuckyDraw runs at once, before
                    // any result.
                    selectedIndex = -1;
                    luckyDrawOperate.setTargetPosition(selectedIndex);
                    treasurePresenter.postLuckyDraw(luckyDraw.getLuckyDraw().getId());
                    mLuckyDrawContainerTL.setBackgroundResource(R.drawable.bg_draw_container);
                    luckyDrawOperate.setTable(mLuckyDrawContainerTL);
                    luckyDrawOperate.setHintView(mViewCover);
                    // Resets a stop request left by an earlier failed draw.
                    luckyDrawOperate.setStopRequested(false);
                    luckyDrawOperate.startLuckyDraw(itemViews);
                } else {
                    showInsufficientCreditDialog();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Marks the draw as not running and drops the context, so the shared LuckyDrawOperate
        // keeps no reference to this fragment's context.
        luckyDrawOperate.setRunning(false);
        luckyDrawOperate.setContext(null);
    }

    @Override
    public void getAdsFail(int type) {

    }

    @Override
    public void updateAds(List<AdData> adDatas, int type) {
        // adList is kept for the show logging in onFragmentVisible; only the first ad is
        // displayed.
        if (type == 403) {
            adList = adDatas;
            if (adDatas.size() > 0) {
                mBroadcalseLl.setVisibility(View.VISIBLE);
                if (luckyDraw != null && luckyDraw.getLuckyDraw() != null) {
                    // The background depends on both whether ads exist and whether a draw was
                    // loaded.
                    updateBackground(true, true);
                } else {
                    updateBackground(true, false);
                }
                mBroadCastTv.setMarqueeText(adDatas.get(0).getText());
                mBroadCastTv.startScroll();
                // The click is counted and logged, then the presenter's intent for the ad is
                // started if it returns one.
                mBroadCastTv.setOnClickListener(v -> {
                    HfsCommonPref.countAdClick(adDatas.get(0).getId());
                    BossStatisticsUtils.logGgClick(adDatas.get(0).getId());

                    Intent intent = adPresenter.getAdIntent(getContext(), adDatas.get(0));
                    if (intent != null) {
                        startActivity(intent);
                    }

                });
            }
        }

    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // Logs an ad show each time the fragment becomes visible once ads have loaded.
        if (!ListUtils.isEmpty(adList)) {
            BossStatisticsUtils.getInstance().logGgShow(403, adList.get(0).getId());
        }
    }

    /**
     * Maps the four ad/draw combinations to four backgrounds; with an ad, the button and grid
     * margins also change.
     */
    private void updateBackground(boolean hasAd, boolean hasStartBtn) {
        if (hasAd && hasStartBtn) {
            mBgDrawContainer.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.jfsc_bg_lottery));
            adjustButtonMargins();
        } else if (hasAd && !hasStartBtn) {
            mBgDrawContainer.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.jfsc_bg_noactivityyiba));
            adjustButtonMargins();
        } else if (!hasAd && hasStartBtn) {
            mBgDrawContainer.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.jfsc_bg_nonotice));
        } else if (!hasAd && !hasStartBtn) {
            mBgDrawContainer.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.jfsc_bg_noactivity));
        }
    }

    /**
     * Sets a 7.5dp top margin on both the button and the grid; the casts require both to sit in
     * FrameLayout parents.
     */
    private void adjustButtonMargins() {
        FrameLayout.LayoutParams buttonParams = (FrameLayout.LayoutParams) mLuckyDrawStartBtn.getLayoutParams();
        buttonParams.setMargins(0, YxDisplayUtil.dp2px(getContext(), 7.5f), 0, 0);
        mLuckyDrawStartBtn.setLayoutParams(buttonParams);
        FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) mLuckyDrawContainerTL.getLayoutParams();
        containerParams.setMargins(0, YxDisplayUtil.dp2px(getContext(), 7.5f), 0, 0);
        mLuckyDrawContainerTL.setLayoutParams(containerParams);
    }

    /**
     * Negative button only dismisses; positive opens CreditTaskActivity so the user can earn
     * credit.
     */
    private void showInsufficientCreditDialog() {
        YxAlertDialog.Builder builder = new YxAlertDialog.Builder(getContext());
        builder.setMessage("您的积分不足，是否去做任务获得积分？").setNegativeButton("不了", (d, w) -> d.dismiss())
                .setPositiveButton("去做任务", (d, w) -> {
                    Intent intent = new Intent(getContext(), CreditTaskActivity.class);
                    startActivity(intent);
                }).setGravity(17);
        builder.create().show();
    }

}
