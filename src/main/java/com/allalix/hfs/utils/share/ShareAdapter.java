/*
 * Shows each share platform in a list as a grid cell with an icon and a label. Items come from the
 * base adapter's list and must be SHARE_MEDIA values. onCreateViewHolder inflates the cell, and
 * onBindViewHolder routes to bindItemHolder, which picks the drawable and string for the item.
 * Only WEIXIN, WEIXIN_CIRCLE, SINA, QQ and QZONE have resources here.
 */
package com.allalix.hfs.utils.share;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.allalix.hfs.R;
import com.allalix.hfs.base.BaseRecyclerAdapter;

public class ShareAdapter extends BaseRecyclerAdapter {
    public ShareAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.grid_item_share, parent, false));
    }

    public void bindItemHolder(ViewHolder holder, int position) {
        // Lets the base adapter do its own binding for this position before the cell's icon and
        // title are set below.
        super.onBindViewHolder(holder, position);

        // The cast assumes the list holds SHARE_MEDIA values, as YxShareUtils supplies through
        // setItems; any other type throws ClassCastException.
        SHARE_MEDIA entity = (SHARE_MEDIA) items.get(position);

        // Both ids start at zero and stay zero for any platform the switch does not list.
        int iconId = 0;
        int stringId = 0;
        switch (entity) {
            case WEIXIN:
                iconId = R.drawable.bottom_share_weixin;
                stringId = R.string.share_text_weixin;
                break;
            case WEIXIN_CIRCLE:
                iconId = R.drawable.bottom_share_weixin_circle;
                stringId = R.string.share_text_weixin_circle;
                break;
            case SINA:
                iconId = R.drawable.bottom_share_sina;
                stringId = R.string.share_text_sina;
                break;
            case QQ:
                iconId = R.drawable.bottom_share_qq;
                stringId = R.string.share_text_qq;
                break;
            case QZONE:
                iconId = R.drawable.bottom_share_qzone;
                stringId = R.string.share_text_qzone;
                break;
        }

        holder.iconView.setImageResource(iconId);
        holder.titleView.setText(stringId);
    }

    /**
     * Holds the icon and label views, found once in the inflated grid_item_share cell, so binding
     * does not search the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;
        private TextView titleView;

        public ViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.iv_share);
            titleView = (TextView) itemView.findViewById(R.id.tv_share);
        }
    }
}
