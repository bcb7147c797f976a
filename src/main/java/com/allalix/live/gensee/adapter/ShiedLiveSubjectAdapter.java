package com.allalix.live.gensee.adapter;

import android.content.Context;
import android.view.View;

import com.allalix.yxrequest.lives.entity.LiveSubjectInfo;

import java.util.List;

/**
 * The course list in shield mode: the same rows without prices and sign-up counts.
 */
public class ShiedLiveSubjectAdapter extends LiveSubjectAdapter {

    public ShiedLiveSubjectAdapter(Context context, List<LiveSubjectInfo> list) {
        super(context, list);
    }

    @Override
    public void bindViewHolder(ViewHolder vh, int position) {
        super.bindViewHolder(vh, position);
        vh.mCurrentPriceTv.setVisibility(View.GONE);
        vh.tvOriginalPraice.setVisibility(View.GONE);
        vh.mNumBuy.setVisibility(View.GONE);
    }
}
