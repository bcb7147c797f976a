/*
 * Shows one member review passed in as a Serializable extra: name, school, formatted time, text
 * and star score.
 */
package com.allalix.user.member.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RatingBar;
import android.widget.TextView;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.user.R;
import com.allalix.utils.DateUtils;
import com.allalix.yxrequest.activities.entity.MemberReview;

/**
 * 评价详情: one member review in full.
 */
public class DetailedReviewActivity extends BaseActivity {

    /**
     * Puts the review under the "comment" key, which onCreate reads back.
     */
    public static void actionStart(Context context, MemberReview.CommentsBean comment) {
        Intent intent = new Intent(context, DetailedReviewActivity.class);
        intent.putExtra("comment", comment);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailed_review);
        // Wired before the extra is read, so the back button works even when no review arrived.
        findViewById(R.id.back).setOnClickListener(v -> finish());
        MemberReview.CommentsBean comment = (MemberReview.CommentsBean) getIntent().getSerializableExtra("comment");
        // Without a review the layout stays as inflated and no text is filled in.
        if (comment == null) {
            return;
        }
        ((TextView) findViewById(R.id.nameTv)).setText(comment.getName());
        ((TextView) findViewById(R.id.schoolTv)).setText(comment.getSchoolName());
        ((TextView) findViewById(R.id.timeTv)).setText(DateUtils.formatDate(comment.getCommentTime()));
        ((TextView) findViewById(R.id.commentTv)).setText(comment.getComment());
        ((RatingBar) findViewById(R.id.ratingBar)).setRating(comment.getScore());
    }
}
