/*
 * Shows a prompt card with follow and cancel buttons. Each tap logs its own event and then calls
 * the matching OnViewClickListener method if one is set. bindData takes no data, and setExpanded
 * shows the card or collapses it to zero height.
 */
package com.allalix.hfs.score.helper;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allalix.hfs.R;
import com.allalix.hfs.base.mutiAdapter.MultiTypeHelper;
import com.allalix.hfs.base.mutiAdapter.MultiViewHolder;
import com.allalix.hfs.utils.UmengEvent;

public class FollowWeChatHelper implements MultiTypeHelper {

    @NonNull
    @Override
    public MultiViewHolder createViewHolder(Context context, ViewGroup parent) {
        return createToFollowViewHolder(context, parent);
    }

    @NonNull
    public ToFollowViewHolder createToFollowViewHolder(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_follow_wechat_account, parent, false);
        return new ToFollowViewHolder(context, view, this);
    }

    public static class ToFollowViewHolder extends MultiViewHolder<String> {
        private ViewGroup rootLayout;
        /**
         * May stay null; both click handlers check it before use.
         */
        OnViewClickListener clickListener;

        /**
         * rootLayout and itemView are the same view, so reading the params from one and setting
         * them on the other changes a single view; false collapses it to height 0.
         */
        public void setExpanded(boolean expanded) {
            ViewGroup.LayoutParams params = rootLayout.getLayoutParams();
            params.height = expanded ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
            itemView.setLayoutParams(params);
        }

        public ToFollowViewHolder(Context context, View itemView, MultiTypeHelper helper) {
            super(itemView, helper);
            // The inflated layout root has to be a ViewGroup, or this cast throws
            // ClassCastException.
            rootLayout = (ViewGroup) itemView;
            ToFollowViewHolder.this.itemView.findViewById(R.id.iv_now_follow).setOnClickListener(v -> {
                // The event is logged before the listener check, so taps are counted even with no
                // listener.
                UmengEvent.onEvent(context, "kf_sy_Bljgz");
                if (clickListener != null)
                    clickListener.onFollow();
            });
            itemView.findViewById(R.id.iv_cancel).setOnClickListener(v -> {
                UmengEvent.onEvent(context, "kf_sy_Bqxgztc");
                if (clickListener != null) {
                    clickListener.onCancel();
                }
            });
        }

        @Override
        public void bindData(String data) {

        }

        public void setClickListener(OnViewClickListener clickListener) {
            this.clickListener = clickListener;
        }

        public interface OnViewClickListener {
            void onFollow();
            void onCancel();
        }
    }
}
