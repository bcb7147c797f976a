/*
 * Shows the answer-sheet images of one PaperAnswer passed in the Intent, one inflated row per
 * image URL. Each image is loaded through MarkPaperUtils with a GlidePaperAnswerTransform built
 * for its page index. Tapping a row opens ImagePagerScannerActivity at that page with every URL
 * and the PaperAnswer. A second section is filled from normalImageUrls; onCreate creates that list
 * empty, so the section ends up INVISIBLE.
 */
package com.allalix.exam.paperAnalysis.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allalix.exam.R;
import com.allalix.exam.R2;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.photo.imageSacnner.ImageInfo;
import com.allalix.hfs.photo.imageSacnner.ImagePagerScannerActivity;
import com.allalix.hfs.utils.MarkPaperUtils;
import com.allalix.hfs.view.GlidePaperAnswerTransform;
import com.allalix.yxrequest.exam.entity.PaperAnswer;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试中心，主观题卷总览
 */

public class PaperOverViewActivity extends BaseActivity {

    @BindView(R2.id.ll_my_paper_img)
    LinearLayout mLlMyPaperImg;
    @BindView(R2.id.ll_normal_paper_img)
    LinearLayout mLlNormalPaperImg;
    @BindView(R2.id.ll_normal_paper)
    LinearLayout mLlNormalPaper;
    /**
     * Intent extra key under which the caller passes a serializable PaperAnswer.
     */
    public static final String PAPER_ANSWER = "paper_answer";
    /**
     * Null when the extra is missing; the row loop then adds nothing.
     */
    List<String> imageUrls;
    List<String> normalImageUrls;
    PaperAnswer paperAnswer;
    /**
     * Stays null when there are no URLs; the click handler checks for that.
     */
    private String[] imageUrlArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEventId("ks_dtk_self_in");
        setContentView(R.layout.activity_paper_overview);
        ButterKnife.bind(this);
        // A missing extra leaves paperAnswer null, and imageUrls null with it.
        paperAnswer = (PaperAnswer) getIntent().getSerializableExtra(PAPER_ANSWER);
        if(paperAnswer!=null){
            imageUrls=paperAnswer.getUrl();
        }
        buildUrlArray();
        normalImageUrls = new ArrayList<>();
        showImages();
    }

    private void showImages() {
        // The null check in the loop condition makes a missing URL list produce no rows.
        for (int i = 0; imageUrls != null && i < imageUrls.size(); i++) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.layout_paper_img, null);
            ImageView iv = (ImageView) view.findViewById(R.id.iv);
            mLlMyPaperImg.addView(view);
            // A final copy of i so each row's listener opens the page it was built for.
            final int pagePosition = i;
            // The transform gets the PaperAnswer and this page's index i, plus the target view.
            MarkPaperUtils.loadPaperImage(this, imageUrls.get(i), GlidePaperAnswerTransform.newInstance(this, paperAnswer, i, iv), R.drawable.placeholder_score, iv, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageUrlArray == null) return;
                    Intent intent = new Intent(PaperOverViewActivity.this, ImagePagerScannerActivity.class);
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.getYueJuanAnswer().setImages(imageUrlArray);
                    imageInfo.setFrom(1003);
                    imageInfo.setIsMore(false);
                    imageInfo.getYueJuanAnswer().setPaperAnswer(paperAnswer);
                    // Opens the pager at the tapped row, for example the third image gives
                    // position 2.
                    imageInfo.setPagePosition(pagePosition);
                    intent.putExtra("imageInfo", imageInfo);
                    startActivity(intent);
                }
            });
        }
        // The section appears only with at least one URL. INVISIBLE, unlike GONE, still keeps its
        // space in the layout.
        if(normalImageUrls!=null&&normalImageUrls.size()!=0) {
            mLlNormalPaper.setVisibility(View.VISIBLE);
            for (int i = 0; i < normalImageUrls.size(); i++) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.layout_paper_img, null);
                ImageView iv = (ImageView) view.findViewById(R.id.iv);
                mLlNormalPaperImg.addView(view);
                // Here i is the position within normalImageUrls, not within imageUrls.
                MarkPaperUtils.loadPaperImage(this, normalImageUrls.get(i), GlidePaperAnswerTransform.newInstance(this, paperAnswer, i, iv), R.drawable.placeholder_score, iv, null);
            }
        }else{
            mLlNormalPaper.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Copies the list in order, for example 3 URLs give an array of length 3. A null or empty list
     * leaves imageUrlArray null.
     */
    private void buildUrlArray() {
        if (imageUrls != null && imageUrls.size() > 0) {
            imageUrlArray = new String[imageUrls.size()];
            for (int i = 0; i < imageUrls.size(); i++) {
                imageUrlArray[i] = imageUrls.get(i);
            }
        }
    }
}
