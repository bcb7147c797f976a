/*
 * Pages a list of score beans in a ViewPager. It inflates one item view per position and shows the
 * bean's name, its score, or both.
 */
package com.allalix.exam.rankAnalysis;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allalix.exam.R;

import java.util.List;

class SubPagerAdapter extends PagerAdapter {
    List<MineScoreBean> scores;

    public SubPagerAdapter(List<MineScoreBean> scores) {
        this.scores = scores;
    }

    @Override
    public int getCount() {
        return scores.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are matched by identity because instantiateItem returns the inflated view itself
        // as the page key.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * The view is inflated without attaching and then added by hand, so destroyItem can remove
     * exactly that view.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View root = LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_rank_analysis_score, container, false);

        TextView tv = root.findViewById(R.id.nameTv);

        MineScoreBean bean = scores.get(position);
        // A null name shows only the score, and a null score shows only the name. Otherwise it
        // shows "name：score" with a full-width colon.
        tv.setText(bean.name == null ? bean.score : (bean.score == null ? bean.name : bean.name +"："+ bean.score));

        container.addView(root);
        return root;
    }
}
