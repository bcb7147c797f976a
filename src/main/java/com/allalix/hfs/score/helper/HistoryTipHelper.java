/*
 * Shows a history tip row. Tapping it logs an event and posts ScoreRefreshEvent on the default
 * EventBus, so any registered subscriber can refresh the scores. bindData ignores its data because
 * the row has no bound content.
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
import com.allalix.hfs.event.ScoreRefreshEvent;
import com.allalix.log.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class HistoryTipHelper implements MultiTypeHelper {
    @NonNull
    @Override
    public MultiViewHolder createViewHolder(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_feed_history_tip, parent, false);
        return new HistoryViewHolder(view, this);
    }

    /**
     * Raw MultiViewHolder type, so bindData receives a plain Object.
     */
    public class HistoryViewHolder extends MultiViewHolder {
        public HistoryViewHolder(View view, MultiTypeHelper multiTypeHelper) {
            super(view, multiTypeHelper);

            // The listener is set once in the constructor, so it stays the same when the holder is
            // recycled.
            view.findViewById(R.id.ll_history_tip).setOnClickListener(v -> {
                LogUtils.logEvent("sy_tj_djsx_click");
                EventBus.getDefault().post(new ScoreRefreshEvent());
            });
        }

        @Override
        public void bindData(Object data) {

        }
    }
}
