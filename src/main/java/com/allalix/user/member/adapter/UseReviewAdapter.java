/*
 * Feeds a RecyclerView with one header row showing the review total, followed by one row per
 * comment of a MemberReview. setReview stores the review and hands its comment list to the base
 * adapter. getItemCount stays zero until a review is set, so the header never binds against a null
 * review. Every other row maps to comment position minus one. Tapping a comment opens
 * DetailedReviewActivity for it. getLastAnchor gives the anchor of the last comment, which is used
 * to request the next page.
 */
package com.allalix.user.member.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.user.R;
import com.allalix.user.member.activity.DetailedReviewActivity;
import com.allalix.utils.DateUtils;
import com.allalix.yxrequest.activities.entity.MemberReview;

public class UseReviewAdapter extends BaseRecyclerAdapter<MemberReview.CommentsBean , RecyclerView.ViewHolder> {

    private MemberReview review;

    public UseReviewAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns 1 for every position except 0, so only the first row inflates
        // the top layout.
        if (viewType == 1) {
            return new ViewHolderTwo(LayoutInflater.from(context).inflate(R.layout.item_user_review,parent,
                    false));
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_user_review_top,parent,
                    false);
            return new ViewHolderOne(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            ((ViewHolderOne) holder).reviewNumView.setText("全部评价(" + review.getTotal() + ")");
        } else {
            // Position 0 is the header, so row 1 shows items[0], row 2 shows items[1], and so on.
            final MemberReview.CommentsBean comment = items.get(position - 1);
            ViewHolderTwo viewHolder = (ViewHolderTwo) holder;
            viewHolder.nameView.setText(comment.getName());
            viewHolder.schoolView.setText(comment.getSchoolName());
            viewHolder.timeView.setText(DateUtils.formatDate(comment.getCommentTime()));

            viewHolder.commentView.setText(comment.getComment());
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // comment is final so the anonymous listener can capture the comment bound to
                    // this row.
                    DetailedReviewActivity.actionStart(context,comment);
                }
            });
            float score = comment.getScore();
            viewHolder.ratingBar.setRating(score);
        }
    }

    @Override
    public int getItemCount() {
        if (review != null) {
            // The extra row is the header: 10 comments give 11 rows.
            return super.getItemCount() + 1;
        }
        return 0;
    }

    public void setReview(MemberReview review) {
        this.review = review;
        setItems(review.getComments());
    }

    public String getLastAnchor() {
        // Subtracting 2 removes the header row and turns a count into an index: 10 comments give a
        // count of 11 and index 9, the last comment. With no review the count is 0 and the index
        // is -2, and a null bean then yields an empty anchor.
        MemberReview.CommentsBean bean = this.getItemAt(this.getItemCount() - 2);
        if (bean == null) {
            // An empty anchor makes UseReviewFragment stop loading more.
            return "";
        } else {
            return bean.getAnchor();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }


    static class ViewHolderOne extends RecyclerView.ViewHolder {
        private TextView reviewNumView;

        public ViewHolderOne(View itemView) {
            super(itemView);
            reviewNumView = itemView.findViewById(R.id.tv_review_num);
        }
    }

    static class ViewHolderTwo extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView schoolView;
        private TextView timeView;
        private TextView commentView;
        private RatingBar ratingBar;


        public ViewHolderTwo(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_user_name);
            schoolView = itemView.findViewById(R.id.tv_user_school);
            timeView = itemView.findViewById(R.id.tv_review_time);
            commentView = itemView.findViewById(R.id.tv_comment);
            ratingBar = itemView.findViewById(R.id.item_rb);
        }
    }

}
