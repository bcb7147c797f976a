/*
 * Shows a list of strings as paper images in a RecyclerView. Each string is handed to GlideUtil as
 * the image source, with a gray placeholder and a colored mask transform, and only the final row
 * also shows its bottom text. Holder fields are filled through ButterKnife when the holder is
 * created.
 */
package com.allalix.exam.line.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allalix.exam.R;
import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.ui.PercentImageView;
import com.allalix.utils.GlideUtil;
import com.allalix.utils.glide.GlideMaskTransform;

public class ExamPaperAdapter extends BaseRecyclerAdapter<String, ExamPaperAdapter.ViewHolder> {

    public ExamPaperAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_paper_online_exam, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        // Positions outside items are skipped, and the holder is left unbound.
        if (position < items.size() && position > -1) {
            // Both branches set visibility because holders are recycled. Without the GONE branch,
            // a holder reused from the last row would still show the bottom text.
            if (position == (items.size() - 1)) {
                viewHolder.mTvBottom.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mTvBottom.setVisibility(View.GONE);
            }
            // The mask color is read from resources on each bind, and the transform is given the
            // target view itself.
            GlideUtil.loadWithTransforms(context, items.get(position), R.drawable.placeholder_gray,
                    viewHolder.mPivItemPaper, new GlideMaskTransform(
                            ContextCompat.getColor(context, R.color.c13_a93), viewHolder.mPivItemPaper));
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.piv_item_paper)
        PercentImageView mPivItemPaper;
        @BindView(R.id.tv_bottom)
        TextView mTvBottom;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
