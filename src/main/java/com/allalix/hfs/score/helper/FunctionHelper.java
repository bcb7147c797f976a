/*
 * Shows a function-diversion card with a title and an optional rounded cover image. Tapping a
 * study-timeline or wallet card first checks the KbReward stored in HfsCommonPref. If a reward
 * exists and has not been received, a reward popup opens over the window's root view and the
 * function does not open. In every other case openFunction records statistics and starts the
 * intent built by the app's intent helper, if there is one.
 */
package com.allalix.hfs.score.helper;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.R;
import com.allalix.hfs.ad.kbReward.KbRewardPop;
import com.allalix.hfs.base.mutiAdapter.MultiTypeHelper;
import com.allalix.hfs.base.mutiAdapter.MultiViewHolder;
import com.allalix.hfs.score.FeedStatistics;
import com.allalix.hfs.score.enums.FeedPageType;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.utils.GlideUtil;
import com.allalix.utils.glide.GlideCustomCircleTransform;
import com.allalix.yxrequest.feed.entity.FeedCrmContent;
import com.allalix.yxrequest.feed.enums.FeedCustomType;
import com.allalix.yxrequest.feed.enums.FeedFunctionType;
import com.allalix.yxrequest.userCenter.entity.KbReward;

public class FunctionHelper implements MultiTypeHelper {
    @NonNull
    @Override
    public MultiViewHolder createViewHolder(Context context, ViewGroup parent) {
        return createScoreViewHolder(context, parent);
    }

    @NonNull
    public ScoreViewHolder createScoreViewHolder(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_feed_native, parent, false);
        return new ScoreViewHolder(view, this);
    }

    /**
     * Package-private inner class; holders are only created through createScoreViewHolder in this
     * helper.
     */
    class ScoreViewHolder extends MultiViewHolder<FeedCrmContent.FunctionDiversion> {
        private Context context;
        TextView titleView;
        ImageView imageView;

        public ScoreViewHolder(View itemView, MultiTypeHelper helper) {
            super(itemView, helper);
            context = itemView.getContext();
            titleView = itemView.findViewById(R.id.title);
            imageView = itemView.findViewById(R.id.image);
        }

        @Override
        public void bindData(FeedCrmContent.FunctionDiversion data) {
            // The subtype is resolved once per bind and captured by the click lambda, which
            // replaces any listener left from a previous item.
            FeedFunctionType functionType = FeedFunctionType.getEnum(data.getSubType());
            itemView.setOnClickListener(v -> {
                if(functionType == FeedFunctionType.STUDYTIMELINE || functionType == FeedFunctionType.MY_WALLET) {
                    KbReward kbReward = HfsCommonPref.getKbReward();
                    // A null reward, or one already received, falls through to opening the
                    // function.
                    if (kbReward != null && !kbReward.isReceived()) {
                        showRewardPop(kbReward);
                    } else {
                        openFunction(data);
                    }
                }else {
                    openFunction(data);
                }

            });

            if(!TextUtils.isEmpty(data.getCover())) {
                imageView.setVisibility(View.VISIBLE);
                // Center crop is applied first and then the custom circle transform; all cache
                // variants are kept on disk.
                RequestOptions mRequestOptions =
                        new RequestOptions()
                                .placeholder(R.drawable.bg_score_video_default)
                                .transforms(new Transformation[]{new CenterCrop(),
                                        new GlideCustomCircleTransform(context, 5f, 15)})
                                .diskCacheStrategy(DiskCacheStrategy.ALL);

                if (!TextUtils.isEmpty(data.getCover())) {
                    GlideUtil.loadWithOptions(context, data.getCover(), imageView, mRequestOptions);
                }
            }else {
                // Hiding the view when there is no cover stops a recycled holder from showing the
                // previous item's image.
                imageView.setVisibility(View.GONE);
            }

            titleView.setText(data.getTitle());
        }

        private void showRewardPop(KbReward kbReward) {
            KbRewardPop kbRewardPop = new KbRewardPop(kbReward);
            // The window root view is cast to ViewGroup so the popup can be attached to it.
            kbRewardPop.show((ViewGroup) itemView.getRootView(), null);
        }

        private void openFunction(FeedCrmContent.FunctionDiversion data) {
            FeedStatistics.getInstance().onFeedClick(FeedPageType.PAGE_HOME, data, FeedCustomType.FEED_FUNCTION);
            UmengEvent.onEvent(context, "feed_zt_syl");
            Intent intent = HfsApp.getInstance().getIntentHelp().createDiversionIntent(context, data);
            // When no intent can be built the tap does not navigate, but the statistics and event
            // above are already recorded.
            if (intent != null) {
                context.startActivity(intent);
            }
        }
    }
}
