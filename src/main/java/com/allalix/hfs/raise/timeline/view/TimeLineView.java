/*
 * A pager with a tab strip that shows one timeline page per subject. setData rebuilds subjects and
 * helpers as parallel lists, where index i of one always matches index i of the other. It starts a
 * timeline request for every subject at once, then installs a new adapter that serves each
 * helper's view. updateTimeLine depends on that same pairing to find the helper for a subject
 * code.
 */
package com.allalix.hfs.raise.timeline.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.raise.timeline.activity.KnowledgeTimelineActivity;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.knowledgeBase.entity.KnowledgeTimeLine;
import com.allalix.yxrequest.knowledgeBase.entity.SubjectBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One timeline page per subject, each loading the subject's timeline when first shown.
 */
public class TimeLineView extends ViewPager {
    private final List<SubjectBean> subjects = new ArrayList<>();
    private final List<TimeLineViewHelper> helpers = new ArrayList<>();

    public TimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Added as a decor child, so the pager keeps it at the top and fills it with the titles
        // from getPageTitle.
        PagerTabStrip tabStrip = new PagerTabStrip(context);
        LayoutParams params = new LayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.WRAP_CONTENT;
        params.gravity = android.view.Gravity.TOP;
        addView(tabStrip, params);
    }

    public void setData(List<SubjectBean> data) {
        // Both lists are cleared together so their indexes stay paired.
        subjects.clear();
        helpers.clear();
        if (data != null) {
            subjects.addAll(data);
        }
        for (SubjectBean subject : subjects) {
            TimeLineViewHelper helper = new TimeLineViewHelper(getContext(), this, false, subject);
            helpers.add(helper);
            // The request starts here for every subject, not when its page is selected.
            load(helper, subject.getSubject());
        }
        // A fresh adapter makes the pager drop its old pages and rebuild them from the new
        // helpers.
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return helpers.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each helper holds a single view, so destroyItem must remove it from the
                // container before it can be added again.
                View view = helpers.get(position).getView();
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return subjects.get(position).getSubjectName();
            }
        });
    }

    private void load(TimeLineViewHelper helper, int subject) {
        // Requires the context to be a BaseActivity; otherwise the cast throws. The disposable is
        // handed to that activity.
        helper.showProgress(true);
        ((BaseActivity) getContext()).addDisposable(new TimeLineTask().getTimeLine(subject)
                .compose(YxSchedulers.applySchedulers())
                .subscribeWith(new YxSubscriber<YxHttpResult<KnowledgeTimeLine>>() {
                    @Override
                    public void onResult(YxHttpResult<KnowledgeTimeLine> result) {
                        // A failed result binds null to the helper.
                        helper.bindTimeline(result.isSuccess() ? result.getData() : null);
                    }
                }));
    }

    /** Loads the subjects again, e.g. after the grade changed. */
    public void refresh() {
        ((KnowledgeTimelineActivity) getContext()).getTimeLineSubjects();
    }

    /** Shows the timeline of another textbook chosen for the subject (a subject code). */
    public void updateTimeLine(int subject, KnowledgeTimeLine timeline) {
        // Every subject entry with a matching code is updated, not only the first.
        for (int i = 0; i < subjects.size(); i++) {
            if (subjects.get(i).getSubject() == subject) {
                helpers.get(i).bindTimeline(timeline);
            }
        }
    }
}
