/*
 * Drives the top section of a home feed list: the first three rows are a banner, a feature row and
 * a follow-WeChat row, and every later row binds as an exam-release row. Setters store the data a
 * row needs and refresh only that row's position, and bindItem reads the stored state whenever a
 * row is bound. The item count is the inherited count plus the number of registered helpers, so
 * the fixed rows depend on registerHelper being called. Course clicks open a course introduction
 * screen, and tab requests switch MainActivity tabs when the context is that activity.
 */
package com.allalix.haofenshu.homepage;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.allalix.hfs.ad.AdPresenter;
import com.allalix.hfs.ad.wxAd.enums.OperationType;
import com.allalix.hfs.base.mutiAdapter.MultiTypeAdapter;
import com.allalix.hfs.base.mutiAdapter.MultiTypeHelper;
import com.allalix.hfs.base.mutiAdapter.MultiViewHolder;
import com.allalix.hfs.score.ScoreRecommendCourseAdapter;
import com.allalix.hfs.score.helper.ExamReleaseHelper;
import com.allalix.hfs.score.helper.FeathersHelper;
import com.allalix.hfs.score.helper.FollowWeChatHelper;
import com.allalix.hfs.score.helper.MainBannerHelper;
import com.allalix.hfs.utils.BuyPathHelp;
import com.allalix.hfs.utils.WXUtil;
import com.allalix.hfs.view.WXAttentionHfsDialog;
import com.allalix.live.gensee.activity.CombinationCourseIntroductionActivity;
import com.allalix.live.gensee.activity.CourseIntroductionActivity;
import com.allalix.log.LogUtils;
import com.allalix.yxrequest.config.entity.AdData;
import com.allalix.yxrequest.config.entity.MiniProgram;
import com.allalix.yxrequest.feed.enums.FeedCustomType;
import com.allalix.yxrequest.lives.entity.LiveSubjectInfo;
import com.allalix.yxrequest.students.entity.RecentlyExamOverview;

import java.util.ArrayList;
import java.util.List;

public class HomeTopContentAdapter extends MultiTypeAdapter implements
        ScoreRecommendCourseAdapter.OnCourseClickListener {

    /**
     * Passed to setKsHighlighted on the feature row at position 1.
     */
    private boolean featureEnabled;
    /**
     * Whether the follow row is expanded; only changes while followState is still NOW_FOLLOW.
     */
    private boolean showFollowWeChat = true;
    /**
     * Starts as NOW_FOLLOW and is replaced by whatever option the user picks in the follow dialog.
     */
    private OperationType followState = OperationType.NOW_FOLLOW;

    private MiniProgram miniProgram;

    private RecentlyExamOverview recentExamOverview;

    private List<AdData> adList;
    private AdPresenter adPresenter;

    public HomeTopContentAdapter(Context context, AdPresenter adPresenter) {
        super(context);
        this.adPresenter = adPresenter;
    }

    /**
     * 展示或隐藏关注微信公众号模块
     * @param show 是否显示
     */
    public void setFollowWeChatVisible(boolean show) {
        // After the dialog records NEXT_FOLLOW or NO_FOLLOW, later calls are ignored, so the row
        // cannot be re-shown this way.
        if (followState != OperationType.NOW_FOLLOW) {
            return;
        }
        showFollowWeChat = show;
        notifyDataSetChanged();
    }

    void setAdData(List<AdData> adList) {
        this.adList = adList;
        // Position 0 is the banner row in resolveViewType.
        notifyItemChanged(0);
    }

    void setMiniProgram(MiniProgram miniProgram) {
        this.miniProgram = miniProgram;
        // Position 1 is the feature row, which binds miniProgram.
        notifyItemChanged(1);
    }

    public void setFeatureEnabled(boolean enabled) {
        featureEnabled = enabled;
        // Same row as setMiniProgram, because the feature holder also reads this flag.
        notifyItemChanged(1);
    }

    @Override
    public void setItems(List items) {
        // A null or empty list is ignored, so the current items stay and the list cannot be
        // cleared through this method.
        if (items == null || items.size() == 0) {
            return;
        }
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void addItems(List items) {
        if (items == null || items.size() == 0) {
            return;
        }
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        // Taken before addAll, so the inserted range starts at the old count; with a count of 5
        // and 2 new items, positions 5 and 6 are notified.
        int start = getItemCount();
        this.items.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
            int position) {
        // Assumes every holder was created by the MultiTypeAdapter and is a MultiViewHolder.
        bindItem((MultiViewHolder) holder, position);
    }

    public void bindItem(MultiViewHolder holder, int position) {
        // The base binding runs first, then the type-specific binding below.
        super.onBindViewHolder(holder, position);

        // Each cast assumes the helper registered for that type code creates the matching holder
        // class.
        if (resolveViewType(position) == FeedCustomType.BANNER.getCode()) {
            MainBannerHelper.BannerViewHolder h = (MainBannerHelper.BannerViewHolder) holder;
            // Banner tab taps are forwarded to selectTab, which only acts inside MainActivity.
            h.setTabListener(this::selectTab);
            h.bind(adList);
        } else if (resolveViewType(position) == FeedCustomType.FEATURE.getCode()) {
            FeathersHelper.FeathersHolder h = (FeathersHelper.FeathersHolder) holder;
            h.bind(miniProgram);
            h.setKsHighlighted(featureEnabled);
        } else if (resolveViewType(position) == FeedCustomType.FOLLOW_WECHAT.getCode()) {
            bindFollowWeChat((FollowWeChatHelper.ToFollowViewHolder) holder);
        } else if (resolveViewType(position) == FeedCustomType.FEED_EXAM_RELEASE.getCode()) {
            ((ExamReleaseHelper.ExamViewHolder) holder).bind(recentExamOverview);
        }
    }

    public void setRecentExamOverview(RecentlyExamOverview examOverview) {
        this.recentExamOverview = examOverview;
        // Refreshes position 3, the first row resolveViewType maps to the exam-release type.
        notifyItemChanged(3);
    }

    private void bindFollowWeChat(final FollowWeChatHelper.ToFollowViewHolder holder) {
        holder.setExpanded(showFollowWeChat);
        holder.setClickListener(new FollowWeChatHelper.ToFollowViewHolder.OnViewClickListener() {
            @Override
            public void onCancel() {
                // Cancelling opens a dialog instead of hiding the row, and the user's choice
                // decides what happens.
                WXAttentionHfsDialog dialog = new WXAttentionHfsDialog(context, type -> {
                    switch (type) {
                        case NOW_FOLLOW:
                            WXUtil.registerApp(context);
                            WXUtil.subscribeMessage(context, WXUtil.Scene.SCENE_HFS.scene);
                            break;
                        case NEXT_FOLLOW:
                        case NO_FOLLOW:
                            setFollowWeChatVisible(false);
                            break;
                    }
                    // Set after the switch, so the hide call above still passes the NOW_FOLLOW
                    // guard; from then on, further visibility calls are ignored.
                    followState = type;
                });
                dialog.show();
            }

            @Override
            public void onFollow() {
                // Subscribes in the same way as the dialog's NOW_FOLLOW choice, but leaves
                // followState unchanged.
                WXUtil.registerApp(context);
                WXUtil.subscribeMessage(context, WXUtil.Scene.SCENE_HFS.scene);
            }
        });
    }

    @Override
    public int getItemCount() {
        // For example, 3 items plus 4 registered helpers gives a count of 7.
        return super.getItemCount() + getHelpers().size();
    }

    @Override
    public int resolveViewType(int position) {
        if (position == 0) {
            return FeedCustomType.BANNER.getCode();
        } else if (position == 1) {
            return FeedCustomType.FEATURE.getCode();
        } else if (position == 2) {
            return FeedCustomType.FOLLOW_WECHAT.getCode();
        }
        // Any position from 3 up, including 3 used by setRecentExamOverview, binds as exam
        // release.
        return FeedCustomType.FEED_EXAM_RELEASE.getCode();
    }

    @Override
    public void onCourseClick(LiveSubjectInfo info) {
        LogUtils.logEvent("sy_home_rmzb01_click");
        BuyPathHelp.trackPage(context, "zb002");
        // Type 2 opens the combination course screen, and any other type opens the single course
        // screen; both pass the id under "extra_courseid".
        if (info.getType() == 2) {
            Intent intent = new Intent(context, CombinationCourseIntroductionActivity.class);
            intent.putExtra("extra_courseid", info.getId());
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, CourseIntroductionActivity.class);
            intent.putExtra("extra_courseid", info.getId());
            context.startActivity(intent);
        }
    }

    @Override
    public void onCourseMore() {
        // Outside MainActivity the click is neither logged nor acted on.
        if (context instanceof MainActivity) {
            LogUtils.logEvent("sy_home_rmzbmore_click");
            MainActivity mainActivity = (MainActivity) context;
            mainActivity.setTabSelection(1);
        }
    }

    public void selectTab(int index) {
        if (context instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) context;
            mainActivity.setTabSelection(index);
        }
    }

    public <H> void registerHelper(FeedCustomType type, MultiTypeHelper helper) {
        // Registers the helper under the type's integer code, so it matches the codes returned by
        // resolveViewType.
        super.registerHelper(type.getCode(), helper);
    }
}
