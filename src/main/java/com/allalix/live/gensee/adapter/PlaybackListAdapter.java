/*
 * Lists replay entries as numbered rows titled with a fixed prefix, and reports a tapped entry
 * through OnClickCourseListener. setParams replaces the whole list and redraws. Each bind names
 * its entry from the prefix and its 1-based position, writes that name into the entry, and hides
 * the divider under the last row. With no list set, the adapter shows zero rows.
 */
package com.allalix.live.gensee.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allalix.live.gensee.R;
import com.allalix.ui.YxListItem;
import com.allalix.yxrequest.lives.entity.ReplayParam;

import java.util.List;

public class PlaybackListAdapter extends RecyclerView.Adapter<PlaybackListAdapter.PlaybackListViewHolder> {
    private final String titlePrefix;
    private List<ReplayParam.Param> params;
    private LayoutInflater inflater;
    private OnClickCourseListener listener;

    public PlaybackListAdapter(String titlePrefix) {
        this.titlePrefix = titlePrefix;
    }

    /**
     * The given list is kept as is and the whole list is redrawn.
     */
    public void setParams(List<ReplayParam.Param> params) {
        this.params = params;
        notifyDataSetChanged();
    }

    @Override
    public PlaybackListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created once from the first parent's context and reused for later rows.
        if (inflater == null)
            inflater = LayoutInflater.from(parent.getContext());
        return new PlaybackListViewHolder(inflater.inflate(R.layout.live_item_playback_list, parent, false));
    }

    @Override
    public void onBindViewHolder(PlaybackListViewHolder playbackViewHolder, int position) {
        playbackViewHolder.bind(position);
    }

    @Override
    public int getItemCount() {
        return (params == null) ? 0 : params.size();
    }

    public void setOnClickCourseListener(OnClickCourseListener listener) {
        this.listener = listener;
    }

    public interface OnClickCourseListener {
        void onClickCourseListener(ReplayParam.Param params);
    }

    /**
     * An inner (non-static) class, so bind can read the adapter's params, titlePrefix and
     * listener.
     */
    class PlaybackListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.playback_title)
        YxListItem mTitleView;
        @BindView(R.id.item_line)
        View mItemLine;

        PlaybackListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position) {
            // Titles are 1-based; with prefix "P", the row at position 0 is titled "P(1)".
            String title = titlePrefix + "(" + (position + 1) + ")";
            ReplayParam.Param param = params.get(position);
            // The title is stored on the entry itself, so the Param passed to the listener carries
            // the same name as its row.
            param.setTitle(title);
            mTitleView.setLeftText1(param.getTitle());
            // Only the last row hides its divider; with three entries, position 2 hides it.
            mItemLine.setVisibility(position == params.size() - 1 ? View.GONE : View.VISIBLE);
            // The listener field is read at tap time, so a listener set after binding is still
            // used; with none set, taps do nothing.
            mTitleView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClickCourseListener(param);
                }
            });
        }
    }
}
