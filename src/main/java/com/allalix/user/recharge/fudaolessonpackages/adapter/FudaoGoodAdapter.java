/*
 * Lists lesson packages as images with one selected item. The selected item is drawn in color with
 * its bottom marker visible, and every other item is drawn in grayscale with the marker hidden.
 * Selection starts at position 0 and is changed from outside through setSelectedPosition, which
 * rebinds only the old and new rows. getSelectedLessonPackage reads the package at the current
 * selection.
 */
package com.allalix.user.recharge.fudaolessonpackages.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.user.R;
import com.allalix.utils.GlideUtil;
import com.allalix.utils.glide.GlideCustomCircleTransform;
import com.allalix.utils.glide.GrayscaleTransformation;
import com.allalix.yxrequest.payments.entity.FudaoGoodList;

public class FudaoGoodAdapter extends BaseRecyclerAdapter {
    /**
     * Starts at 0, so the first package counts as selected before any change.
     */
    private int selectedPosition = 0;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder here comes from createItemViewHolder, so the cast holds.
        bindView((FudaoGoodViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public FudaoGoodAdapter(Context context) {
        super(context);
    }

    public FudaoGoodViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fudao_good, parent, false);
        return new FudaoGoodViewHolder(view);
    }

    public void bindView(FudaoGoodViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        FudaoGoodList.FudaoLessonPackage flp = (FudaoGoodList.FudaoLessonPackage) getItemAt(position);
        // Both branches use this circle transform and the same selected picture with placeholder
        // order_a_selected; only the grayscale step differs between them.
        GlideCustomCircleTransform circleTransform = new GlideCustomCircleTransform(context, 5, 15);
        GrayscaleTransformation grayscaleTransformation = new GrayscaleTransformation();
        if (selectedPosition == position) {
            // Clears any color filter left on a reused image view.
            holder.image.clearColorFilter();
            holder.bottomView.setVisibility(View.VISIBLE);
            GlideUtil.loadImage(context, flp.getSelectedPicture(), R.drawable.order_a_selected, holder.image, circleTransform);
        }else{
            holder.bottomView.setVisibility(View.GONE);
            GlideUtil.loadImage(context, flp.getSelectedPicture(), R.drawable.order_a_selected, holder.image,circleTransform,grayscaleTransformation);
        }
    }

    public FudaoGoodList.FudaoLessonPackage getSelectedLessonPackage() {
        // Reads the item at the current selection, which is position 0 until it is changed.
        return (FudaoGoodList.FudaoLessonPackage) getItemAt(selectedPosition);
    }

    public void setSelectedPosition(int selectedPosition) {
        int oldPosition = this.selectedPosition;
        // Selecting the position that is already selected does nothing.
        if (this.selectedPosition == selectedPosition) {
            return;
        }
        this.selectedPosition = selectedPosition;
        // Only the two affected rows rebind; for example, moving from 0 to 2 turns row 0 gray and
        // row 2 color.
        notifyItemChanged(oldPosition);
        notifyItemChanged(this.selectedPosition);
    }

    public class FudaoGoodViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        View bottomView;

        public FudaoGoodViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_good);
            bottomView = itemView.findViewById(R.id.v_bottom);
        }
    }
}
