/*
 * Parent variant of the review detail screen. It supplies the title-bar header, which shows the
 * subject name and a difficulty rating that opens the difficulty dialog when tapped. getInstance
 * packs the subject and position into arguments, and onCreate copies them into the inherited
 * fields. bindSubclassViews and setSubjectScore are the hooks that build and fill the header.
 */
package com.allalix.exam.error.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.allalix.exam.R;

public class ErrorItemDetailReviewParentFragment extends ErrorItemDetailReviewBaseFragment {

    private TextView titleView;
    private RatingBar ratingBar;
    private View headerView;

    public static ErrorItemDetailReviewParentFragment getInstance(String subject, int position) {

        ErrorItemDetailReviewParentFragment fragment = new ErrorItemDetailReviewParentFragment();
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
        // The header is inflated once and reused, using the inherited inflater; clearing the
        // container first keeps repeated binds from adding it twice.
        if (headerView == null) {
            headerView = inflater.inflate(R.layout.layout_error_detail_review_title_parent, null);
            titleView = (TextView) headerView.findViewById(R.id.tv_title);
            ratingBar = (RatingBar) headerView.findViewById(R.id.iv_diffcult);
            headerView.findViewById(R.id.difficult_area).setOnClickListener(
                    v -> ErrorItemDetailReviewParentFragment.this.showDifficultyDialog());
        }
        titleContainer.removeAllViews();
        titleContainer.addView(headerView);
    }

    /**
     * Maps the score to stars in reverse, so lower scores give more stars. For 0.6 the first two
     * tests fail and 0.6 < 0.7 gives 3 stars; exactly 0.85 falls through to 1 star.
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
