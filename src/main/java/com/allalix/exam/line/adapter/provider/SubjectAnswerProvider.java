/*
 * Renders one subjective question for view type 2: its name, an edit/delete toggle, and a
 * four-column grid of answer images driven by SubjectAnswerItemAdapter1. The bean's operate text
 * doubles as the mode. "编辑" (edit) shows the upload button and status overlays, while "删除"
 * (delete) puts the grid into selection mode, with the bean's indexes list holding the picked
 * positions. Upload, retry and delete requests go to the ManagePhotoInterface with the row
 * position and the bean's identify object. Beans whose mode or selection changed are recorded in
 * changedBeans for the outer adapter to collect.
 */
package com.allalix.exam.line.adapter.provider;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.allalix.exam.R;
import com.allalix.exam.line.adapter.Interface.ManagePhotoInterface;
import com.allalix.exam.line.adapter.SubjectAnswerItemAdapter1;
import com.allalix.utils.ListUtils;
import com.allalix.yxdnaui.AfdDialogsKt;
import com.allalix.yxrequest.online.entity.QuestionsAndOriginal;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class SubjectAnswerProvider extends BaseItemProvider<QuestionsAndOriginal.ZhuguantiBean, BaseViewHolder> {
    /**
     * Follows the same rule as the objective provider: each changed bean appears once and is moved
     * to the end when it changes again.
     */
    private List<QuestionsAndOriginal.ZhuguantiBean> changedBeans = new ArrayList<>();
    private ManagePhotoInterface photoInterface;

    public SubjectAnswerProvider(ManagePhotoInterface photoInterface) {
        this.photoInterface = photoInterface;
    }

    @Override
    public int layout() {

        return R.layout.item_online_answer_subject;
    }

    public List<QuestionsAndOriginal.ZhuguantiBean> getChangedBeans() {
        return changedBeans;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, QuestionsAndOriginal.ZhuguantiBean data, int position) {
        bindSubject(helper, data, position);
    }

    public void bindSubject(@NonNull BaseViewHolder helper, QuestionsAndOriginal.ZhuguantiBean item, int position) {
        RecyclerView rvImag = (RecyclerView) helper.getView(R.id.rvImag);
        TextView tvEdit = (TextView) helper.getView(R.id.tvEdit);
        // The bean's own list is used, so selections made in the grid are stored on the bean and
        // survive rebinding.
        List<String> indexes = item.indexes;
        //主观题答案
        String answerKey = item.getAnswerKey();


        helper.setText(R.id.tvQuestionNum, item.getName());


        //根据有没有答案图片和不同的操作状态来使用不同的动态效果
        List<String> images = new ArrayList<>();
        List<QuestionsAndOriginal.AnswerImage> answerImageList = item.getAnswerImageList();
        // The url is preferred over the file path, and images with neither are dropped. For
        // example, entries with url "a", with path "b" only, and with neither give ["a", "b"].
        for (QuestionsAndOriginal.AnswerImage answerImage : answerImageList) {
            if (!TextUtils.isEmpty(answerImage.getUrl())) {
                images.add(answerImage.getUrl());
            } else if (!TextUtils.isEmpty(answerImage.getFilePath())) {
                images.add(answerImage.getFilePath());
            }
        }
        // In the base library the adapter's data is this same images list. The placeholder the
        // constructor appends therefore also appears in images, which is why the empty checks
        // below treat a lone "添加图片" entry as having no images.
        SubjectAnswerItemAdapter1 subjectAnswerItemAdapter = new SubjectAnswerItemAdapter1(images);
        subjectAnswerItemAdapter.setSelectedIndexes(indexes);
        subjectAnswerItemAdapter.setAnswerImages(answerImageList);
        // currentIndex is the tapped cell's position inside the image grid, while position is this
        // row's position in the outer list; the host receives both so it can find the question and
        // the image.
        subjectAnswerItemAdapter.setOnItemChildClickListener((adapter, view, currentIndex) -> {
            if (view.getId() == R.id.llUpload) {
                if (photoInterface != null) {
                    // addPic receives the provider's whole data list rather than just this bean.
                    photoInterface.addPic(mData, position, currentIndex, item.getIdentif());
                }
            } else if (view.getId() == R.id.ivSelectIcon) {

                ImageView ivSelectIcon = (ImageView) view;
                // The toggle edits the bean's indexes directly and changes only the tapped icon,
                // without rebinding the grid. For example, tapping the third image toggles "2".
                if (indexes.contains("" + currentIndex)) {
                    indexes.remove("" + currentIndex);
                    ivSelectIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.zxdtk_icon_xz_default));
                } else {
                    indexes.add("" + currentIndex);
                    ivSelectIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.zxdtk_icon_xz));
                }
                subjectAnswerItemAdapter.setSelectedIndexes(indexes);

            }  else if (view.getId() == R.id.flUploadFailure){
                if (photoInterface != null) {
                    photoInterface.uploadAgain(position,currentIndex,item.getIdentif());
                }
            }

        });
        updateTextColor(tvEdit, images, item.operate);
        // Edit mode is derived from the bean on every bind so that a recycled row takes on this
        // question's mode.
        subjectAnswerItemAdapter.editMode = item.operate.equals("删除");

        tvEdit.setOnClickListener(view -> {
            // With no real images, a tap changes nothing except keeping the disabled colour that
            // updateTextColor also uses for this case.
            if ((ListUtils.isEmpty(images) || (images.size() == 1 && images.get(0).equals("添加图片")))) {
                tvEdit.setTextColor(ContextCompat.getColor(mContext, R.color.c26));
                return;

            } else {
                // The first tap switches the row from edit to delete mode and redraws the grid
                // with selection icons.
                if (item.operate.equals("编辑")) {
                    item.operate = "删除";
                    subjectAnswerItemAdapter.editMode = true;
                    subjectAnswerItemAdapter.notifyDataSetChanged();
                } else {

                    // When at least one image is picked, deletion waits for confirmation in a
                    // dialog. When none is picked, leaving delete mode calls deletePhoto with the
                    // empty list and returns to edit mode at once.
                    if (!ListUtils.isEmpty(indexes)) {
                        //数组不为空 弹窗 执行删除的操作


                        Activity activity = (Activity) mContext;
                        AfdDialogsKt.showDialog1a(activity, dialogView -> {
                            dialogView.setDialogTitle("删除该图片？");
                            dialogView.setContent("图片删除后需要重新上传");
                            dialogView.setCancelButton("取消", true, dialog -> {
                                dialog.dismiss();
                                return Unit.INSTANCE;
                            });
                            // Only the OK branch deletes, resets the mode, clears indexes and
                            // records the bean; cancel just dismisses, leaving the row in delete
                            // mode with its selection.
                            dialogView.setOkButton("删除", true, dialog -> {
                                if (photoInterface != null) { //删除所有数组中的position 然后执行删除
                                    photoInterface.deletePhoto(item.getIdentif(), position, indexes);
                                }

                                // indexes is cleared right after deletePhoto returns, so the host
                                // must use or copy the list during that call.
                                item.operate = "编辑";
                                subjectAnswerItemAdapter.editMode = false;
                                item.indexes.clear();
                                if (changedBeans.contains(item)) {
                                    changedBeans.remove(item);

                                }
                                changedBeans.add(item);

                                return Unit.INSTANCE;
                            });

                            return Unit.INSTANCE;
                        }).show();
                    } else {
                        if (photoInterface != null) { //删除所有数组中的position 然后执行删除
                            photoInterface.deletePhoto(item.getIdentif(), position, indexes);
                        }
                        item.operate = "编辑";
                        subjectAnswerItemAdapter.editMode = false;
                        item.indexes.clear();

                    }
                }
                // This runs as soon as the dialog is shown or the mode changes, so it shows
                // item.operate as it is at that moment.
                tvEdit.setText(item.operate);
                // The bean is recorded on every tap that reaches here, including when a dialog is
                // merely opened.
                if (changedBeans.contains(item)) {
                    changedBeans.remove(item);

                }
                changedBeans.add(item);
                updateTextColor(tvEdit, images, item.operate);

            }
        });
        tvEdit.setText(item.operate);
        // Vertical scrolling is off so the image grid leaves vertical drags to the outer list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvImag.setLayoutManager(gridLayoutManager);
        rvImag.setAdapter(subjectAnswerItemAdapter);
    }

    /**
     * Picks one of three colours: c26 when there are no real images (an empty list or only the
     * placeholder), r25 in delete mode, and c23 otherwise. For example, two images in delete mode
     * give r25.
     */
    private void updateTextColor(TextView tvEdit, List<String> images, String operate) {
        if ((ListUtils.isEmpty(images) || (images.size() == 1 && images.get(0).equals("添加图片")))) {
            tvEdit.setTextColor(ContextCompat.getColor(mContext, R.color.c26));
        } else if (operate.equals("删除")) {
            tvEdit.setTextColor(ContextCompat.getColor(mContext, R.color.r25));
        } else {
            tvEdit.setTextColor(ContextCompat.getColor(mContext, R.color.c23));
        }
    }

    @Override
    public int viewType() {
        return 2;
    }
}
