/*
 * Feeds a ViewPager one inflated card per AssociatedScore, in list order. Each page's key is its
 * own inflated view, so isViewFromObject compares by identity and destroyItem can cast the key
 * back to a View to remove it.
 */
package com.allalix.exam.associated.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allalix.exam.R;

import java.util.List;

/** Pages of the joint-exam rank cards; a hidden rank (0 or less) shows the rank part instead. */
public class AssociatedScorePagerAdapter extends PagerAdapter {
    private final Context context;
    /**
     * The caller's list is kept as given, and getCount reads its size on each call, so a change to
     * the list needs notifyDataSetChanged on this adapter.
     */
    private final List<AssociatedScore> scores;

    public AssociatedScorePagerAdapter(Context context, List<AssociatedScore> scores) {
        this.context = context;
        this.scores = scores;
    }

    @Override
    public int getCount() {
        return scores.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        AssociatedScore score = scores.get(position);
        // attachToRoot is false, so the container only supplies layout params here; the view joins
        // the container once, through the addView below.
        View view = LayoutInflater.from(context).inflate(R.layout.item_associated_score, container, false);
        ((TextView) view.findViewById(R.id.tv_associated_title)).setText(score.getTitle());
        ((TextView) view.findViewById(R.id.tv_associated_rank)).setText(score.getRank() > 0 || TextUtils.isEmpty(score.getRankPart())
                ? String.valueOf(score.getRank()) : score.getRankPart());
        // The rank line above shows the number when the rank is above 0 or there is no rank part.
        // Rank 12 shows "12"; rank 0 with a rank part shows the part; rank 0 with an empty part
        // shows "0".
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
