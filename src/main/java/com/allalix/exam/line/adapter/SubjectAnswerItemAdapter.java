/*
 * Shows a grid of answer image paths followed by an "添加图片" (add image) placeholder cell, which is
 * drawn as the upload button. In edit mode each cell shows a selection icon, checked when its
 * adapter position appears as a string in selectedIndexes, and the placeholder cell is hidden.
 * Taps on the upload area, the image and the icon are delivered as child clicks to whatever
 * listener the owner sets.
 */
package com.allalix.exam.line.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allalix.exam.R;
import com.allalix.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class SubjectAnswerItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public List<String> selectedIndexes=new ArrayList<>();
    public boolean editMode=false;
    public List<String> imagePaths=new ArrayList<>();

    /**
     * The placeholder is appended to both the displayed data and imagePaths only when the data
     * lacks it, so it is not added twice. imagePaths is stored by reference, so the caller's list
     * also gains the entry.
     */
    public SubjectAnswerItemAdapter(@Nullable List<String> enumList,@Nullable List<String> imagePaths) {
        super(R.layout.item_imag, enumList);
        this.imagePaths=imagePaths;
        if (!mData.contains("添加图片")){
            mData.add("添加图片");
            this.imagePaths.add("添加图片");
        }


    }
    public void setSelectedIndexes(List<String> selectedIndexes){
        this.selectedIndexes=selectedIndexes;


    }
    public void setImagePaths(List<String> imagePaths){
        this.imagePaths=imagePaths;

    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
      bindImage(helper,item);
    }

    protected void bindImage(@NonNull BaseViewHolder helper, String item) {
        // Positions are compared as strings; for example, position 2 is selected when
        // selectedIndexes holds "2".
        int currentIndex=helper.getAdapterPosition();
        ImageView ivSelectIcon=  helper.getView(R.id.ivSelectIcon);
        LinearLayout llUpload=  helper.getView(R.id.llUpload);
        ImageView answerImage=  helper.getView(R.id.ivAndwer);
        // Every view is hidden first because view holders are recycled and may still show another
        // cell's state.
        answerImage.setVisibility(View.GONE);
        llUpload.setVisibility(View.GONE);
        ivSelectIcon.setVisibility(View.GONE);
        if (selectedIndexes.contains(""+currentIndex)){
            ivSelectIcon.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.zxdtk_icon_xz));
        }else {
            ivSelectIcon.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.zxdtk_icon_xz_default));
        }
        if (editMode){
            ivSelectIcon.setVisibility(View.VISIBLE);
        }
        helper.itemView.setVisibility(View.VISIBLE);

        // This uses contains rather than equals, so any path that includes the placeholder text is
        // treated as the upload cell. In edit mode the whole cell is hidden, while its upload area
        // is still set visible inside it.
        if (item.contains("添加图片")){
            if (editMode){
                helper.itemView.setVisibility(View.GONE);
            }
                    llUpload.setVisibility(View.VISIBLE);
        } else {
            answerImage.setVisibility(View.VISIBLE);
            GlideUtil.loadCustomCircle(mContext,item,4.0F,15,R.drawable.default_logo_ad,answerImage);

        }
        helper.addOnClickListener(R.id.llUpload,R.id.ivAndwer,R.id.ivSelectIcon);
    }

}
