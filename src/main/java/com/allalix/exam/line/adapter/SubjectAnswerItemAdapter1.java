/*
 * Answer-image grid used by the subjective answer provider. The last data entry is the upload
 * button, and each earlier cell is an image whose overlays depend on editMode and on the upload
 * status of the AnswerImage at the same index. The constructor appends the "添加图片" placeholder so
 * the button lands at the end of the list. The owner supplies answerImages and selectedIndexes
 * through the setters, flips editMode, and calls notifyDataSetChanged to redraw.
 */
package com.allalix.exam.line.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allalix.exam.R;
import com.allalix.utils.GlideUtil;
import com.allalix.utils.glide.GlideCustomCircleTransform;
import com.allalix.yxrequest.online.entity.QuestionsAndOriginal;

import java.util.ArrayList;
import java.util.List;

public class SubjectAnswerItemAdapter1 extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Holds the adapter positions, as strings, of the images picked in edit mode. The setter
     * stores the caller's list itself, so changes made outside show on the next bind.
     */
    public List<String> selectedIndexes=new ArrayList<>();
    public boolean editMode=false;
    /**
     * Read by index alongside the image cells. It can be shorter than the data, because the
     * placeholder has no entry here.
     */
    public List<QuestionsAndOriginal.AnswerImage> answerImages=new ArrayList<>();

    public SubjectAnswerItemAdapter1(@Nullable List<String> enumList) {
        super(R.layout.item_imag, enumList);
        // The placeholder is appended at the end, which is where bindImage expects the upload
        // button; with an empty input the grid holds only this cell.
        if (!mData.contains("添加图片")) mData.add("添加图片");


    }

    public void setAnswerImages(List<QuestionsAndOriginal.AnswerImage> answerImages){
        this.answerImages=answerImages;

    }
    public void setSelectedIndexes(List<String> selectedIndexes){
        this.selectedIndexes=selectedIndexes;


    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
      bindImage(helper,item);
    }

    protected void bindImage(@NonNull BaseViewHolder helper, String item) {
        int currentIndex=helper.getAdapterPosition();
        // Defaults to 0 for positions beyond answerImages, such as the upload cell. For example,
        // with 2 answer images and 3 data entries, position 2 keeps status 0.
        int uploadStatus=0;
        if (currentIndex<=answerImages.size()-1){
            uploadStatus=answerImages.get(currentIndex).getUploadStatus();
        }

        View imageCover=  helper.getView(R.id.imageCover);
        View uploadCover=  helper.getView(R.id.uploadCover);
        View imageSelectedCover=  helper.getView(R.id.imageSelectedCover);
        View flUploadFailure=  helper.getView(R.id.flUploadFailure);
        View flUploading=  helper.getView(R.id.flUploading);
        ImageView ivSelectIcon=  helper.getView(R.id.ivSelectIcon);
        View llUpload=  helper.getView(R.id.llUpload);
        ImageView answerImage=  helper.getView(R.id.ivAndwer);
        // All overlays are reset to hidden because view holders are reused across positions.
        answerImage.setVisibility(View.GONE);
        llUpload.setVisibility(View.GONE);
        ivSelectIcon.setVisibility(View.GONE);
        flUploadFailure.setVisibility(View.GONE);
        flUploading.setVisibility(View.GONE);
        imageCover.setVisibility(View.GONE);
        imageSelectedCover.setVisibility(View.GONE);
        uploadCover.setVisibility(View.GONE);
        // the last item is the upload button
        if (currentIndex==mData.size()-1){
            // In edit mode the upload cell is hidden entirely, leaving only images that can be
            // selected.
            if (editMode){
                helper.itemView.setVisibility(View.GONE);
            }else {
                helper.itemView.setVisibility(View.VISIBLE);
            }
            llUpload.setVisibility(View.VISIBLE);
        } else {
                // CenterCrop runs before the rounded transform, and Glide's RESOURCE strategy
                // caches only the transformed result on disk.
                RequestOptions requestOptions = new RequestOptions()
                        .transforms(new CenterCrop(), new GlideCustomCircleTransform(mContext, 4.0F, 15))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                // An empty path skips the Glide request.
                if (!TextUtils.isEmpty(item)) {
                    GlideUtil.loadWithOptions(mContext, item, answerImage, requestOptions);
                }
                answerImage.setVisibility(View.VISIBLE);

                helper.itemView.setVisibility(View.VISIBLE);
                // In edit mode the selection cover and icon replace the status overlays. The icon
                // is checked when the position string, such as "0" for the first image, is in
                // selectedIndexes.
                if (editMode) {

                        imageSelectedCover.setVisibility(View.VISIBLE);
                        ivSelectIcon.setVisibility(View.VISIBLE);
                        if (selectedIndexes.contains("" + currentIndex)) {
                            ivSelectIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.zxdtk_icon_xz));
                        } else {
                            ivSelectIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.zxdtk_icon_xz_default));
                        }


                } else {

                    // Status 0 shows the plain cover, 2 shows the uploading overlay, and 1 shows
                    // the failure overlay; any other value shows none. The three checks test the
                    // same value, so at most one applies.
                    if (uploadStatus==0){
                        imageCover.setVisibility(View.VISIBLE);
                    }
                    if (uploadStatus==2){
                        uploadCover.setVisibility(View.VISIBLE);
                        flUploading.setVisibility(View.VISIBLE);
                    }
                    if (uploadStatus==1){
                        uploadCover.setVisibility(View.VISIBLE);
                        flUploadFailure.setVisibility(View.VISIBLE);
                    }

                }
        }
        // flUploadFailure is registered as a click target so the owner can turn a tap on a failed
        // image into a retry.
        helper.addOnClickListener(R.id.llUpload,R.id.ivAndwer,R.id.ivSelectIcon,R.id.flUploadFailure);
    }
}
