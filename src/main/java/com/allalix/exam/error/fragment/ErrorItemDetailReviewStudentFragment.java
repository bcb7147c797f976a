/*
 * Student variant of the review detail header. Besides the subject name and difficulty rating, it
 * shows a mastered button that opens the mark-mastered dialog. onCreate copies the arguments from
 * getInstance into the inherited subject and position, and bindSubclassViews installs the header
 * in titleContainer.
 */
package com.allalix.exam.error.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.allalix.exam.R;
import com.allalix.ui.DrawableCenterTextView;

public class ErrorItemDetailReviewStudentFragment extends ErrorItemDetailReviewBaseFragment {

    private TextView titleView;
    private RatingBar ratingBar;
    private DrawableCenterTextView masteredView;
    private View headerView;

    public static ErrorItemDetailReviewStudentFragment getInstance(String subject, int position) {

        ErrorItemDetailReviewStudentFragment fragment = new ErrorItemDetailReviewStudentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("subject_name", subject);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        subject = bundle.getString("subject_name");
        // getInt gives 0 when the position argument is missing.
        position = bundle.getInt("position");
    }

    @Override
    protected void bindSubclassViews() {
        // Inflated once with the inherited inflater, so both click listeners are attached only
        // once; later binds just move the same header back into the cleared container.
        if (headerView == null) {
            headerView = inflater.inflate(R.layout.layout_error_detail_review_title_student, null);
            titleView = (TextView) headerView.findViewById(R.id.tv_title);
            masteredView = (DrawableCenterTextView) headerView.findViewById(R.id.tv_mastered);
            ratingBar = (RatingBar) headerView.findViewById(R.id.iv_diffcult);
            headerView.findViewById(R.id.difficult_area).setOnClickListener(
                    v -> ErrorItemDetailReviewStudentFragment.this.showDifficultyDialog());
            masteredView.setOnClickListener(v -> ErrorItemDetailReviewStudentFragment.this.showMarkMasteredDialog());
        }
        titleContainer.removeAllViews();
        titleContainer.addView(headerView);
    }

    /**
     * Same scale as the parent screen: 0.2 gives 5 stars, 0.5 gives 4 and 0.9 gives 1. Keep the
     * two copies in step if the thresholds change.
     */
    @Override
    protected void setSubjectScore(String name, float score) {
        titleView.setText(name);
        if (score < 0.35) {
            ratingBar.setRating(5);
        } else if (score < 0.55) {
            ratingBar.setRating(4);
        } else if (score < 0.7) {
            ratingBar.setRating(3);
        } else if (score < 0.85) {
            ratingBar.setRating(2);
        } else {
            ratingBar.setRating(1);
        }
    }

}
