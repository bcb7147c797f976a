/*
 * Builds a horizontal row of recommended live courses inside the multi-type feed list.
 * LiveViewHolder fetches the live subjects once, shows the row only when at least one course
 * survives the paid-content filter, and hands the list to ScoreRecommendCourseAdapter. The "more"
 * link logs statistics and then calls the shared course click listener. loadState moves from idle
 * to loading to loaded and is never reset here, so loadData issues at most one request per holder.
 */
package com.allalix.hfs.score.helper;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allalix.hfs.R;
import com.allalix.hfs.base.mutiAdapter.MultiTypeHelper;
import com.allalix.hfs.base.mutiAdapter.MultiViewHolder;
import com.allalix.hfs.score.FeedStatistics;
import com.allalix.hfs.score.FeedTask;
import com.allalix.hfs.score.ScoreItemDecoration;
import com.allalix.hfs.score.ScoreRecommendCourseAdapter;
import com.allalix.hfs.score.enums.FeedPageType;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.utils.ListUtils;
import com.allalix.yxrequest.feed.enums.FeedCustomType;
import com.allalix.yxrequest.lives.entity.LiveSubjectInfo;

import java.util.ArrayList;
import java.util.List;

public class FeedLiveHelper implements MultiTypeHelper {
    @NonNull
    @Override
    public MultiViewHolder createViewHolder(Context context, ViewGroup parent) {
        return createLiveViewHolder(context, parent);
    }

    @NonNull
    public LiveViewHolder createLiveViewHolder(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_score_recommend_course, parent, false);
        return new LiveViewHolder(view, this);
    }

    /**
     * Inner, not static, so each holder is tied to the FeedLiveHelper instance that created it.
     */
    public class LiveViewHolder extends MultiViewHolder<List<LiveSubjectInfo>> {

        private static final int STATE_LOADING = 1;
        private static final int STATE_IDLE = 2;
        private static final int STATE_LOADED = 3;
        /**
         * doFinally sets the loaded state after success and after error alike, so a failed request
         * is not retried by a later loadData call.
         */
        private int loadState = STATE_IDLE;

        private ScoreRecommendCourseAdapter adapter;
        private TextView moreText;
        private Context context;

        private ScoreRecommendCourseAdapter.OnCourseClickListener clickListener;

        public LiveViewHolder(View itemView, MultiTypeHelper helper) {
            super(itemView, helper);
            context = itemView.getContext();
            initViews();
        }

        /**
         * The adapter already exists at this point because the constructor ran initViews, so
         * course taps and the "more" link share this one listener.
         */
        public void setCourseClickListener(ScoreRecommendCourseAdapter.OnCourseClickListener clickListener) {
            this.clickListener = clickListener;
            adapter.setCourseClickListener(this.clickListener);
        }

        private void initViews() {
            moreText = itemView.findViewById(R.id.tv_new_course_reconmond_more);
            RecyclerView recyclerView = itemView.findViewById(R.id.course_recycler_view);
            // Horizontal orientation, not reversed, so courses scroll sideways within the feed
            // row.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new ScoreRecommendCourseAdapter(context);
            recyclerView.addItemDecoration(new ScoreItemDecoration(9, 0));
            recyclerView.setAdapter(adapter);
            recyclerView.setFocusable(false);
            recyclerView.setFocusableInTouchMode(false);
            moreText.setOnClickListener(v -> {
                UmengEvent.onEvent(context, "kf_sy_Bznkgd");
                FeedStatistics.getInstance().onFeedClick(FeedPageType.PAGE_HOME, null, FeedCustomType.FEED_LIVE);
                UmengEvent.onEvent(context, "feed_zt_syl");
                // The two events and the feed statistic are recorded before this check, so they
                // are logged even when no listener has been set.
                if (clickListener != null)
                    clickListener.onCourseMore();
            });
        }

        @Override
        public void bindData(List<LiveSubjectInfo> data) {
            adapter.setCourses(data);
        }

        /**
         * Only the idle state starts a request; calls made while loading or after loading do
         * nothing.
         */
        public void loadData() {
            if (loadState == STATE_IDLE) {
                loadState = STATE_LOADING;
                new FeedTask()
                        .fetchLiveSubjects()
                        .compose(YxSchedulers.applySchedulers())
                        .doFinally(() -> loadState = STATE_LOADED)
                        .subscribeWith(new YxSubscriber<YxHttpResult<List<LiveSubjectInfo>>>() {
                            @Override
                            public void onResult(YxHttpResult<List<LiveSubjectInfo>> result) {
                                // The row is shown only when filterPurchasable leaves at least one
                                // course; a null or empty result, or one where every course is
                                // paid while shielding is on, hides it.
                                if (!ListUtils.isEmpty(filterPurchasable(result.getData()))) {
                                    setItemVisible(true);
                                    bindData(result.getData());
                                } else {
                                    setItemVisible(false);
                                }
                            }
                        });
            }
        }

        // When shielding is on, courses that cost money are dropped
        private List<LiveSubjectInfo> filterPurchasable(List<LiveSubjectInfo> data) {
            // With shielding off the input list is returned as it came. A null or empty list is
            // returned unchanged.
            if (ShieldUtil.isPaidContentShielded()) {
                if (ListUtils.isEmpty(data)) {
                    return data;
                }

                List<LiveSubjectInfo> infos = new ArrayList<>();
                for (LiveSubjectInfo v : data) {
                    // A course is dropped when its promotion price is above zero, or when the
                    // promotion price is -1 and the plain price is above zero. For example,
                    // promotion 0 with price 50 is kept, promotion -1 with price 50 is dropped,
                    // and promotion -1 with price 0 is kept.
                    if (v.getPromotionPrice() > 0 || (v.getPromotionPrice() == -1 && v.getPrice() > 0)) {
                        continue;
                    }
                    infos.add(v);
                }
                return infos;
            } else {
                return data;
            }
        }

        void setItemVisible(boolean visible) {
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            // A hidden row is shrunk to a height of 1 instead of being removed, so it stays in the
            // list. The params are not null because the view was inflated against its parent.
            params.height = visible ? ViewGroup.LayoutParams.WRAP_CONTENT : 1;
            itemView.setLayoutParams(params);
        }
    }
}
