/*
 * Builds one inflated page per SubjectOverView, filling in the subject name and weak-knowledge
 * count and leaving the action view to subclasses through bindAction. setSubjects replaces the
 * list and notifies the pager. Because getItemPosition returns POSITION_NONE, every page is
 * rebuilt after each change.
 */
package com.allalix.hfs.raise.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.fragment.IntelligentPracticeBaseFragment;
import com.allalix.utils.ListUtils;
import com.allalix.yxrequest.enums.Subject;
import com.allalix.yxrequest.raise.entity.IntelligentSubjectOverView.SubjectOverView;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per subject of the practice overview: the subject, its weak knowledge points and the
 * action the student or parent variant offers.
 */
public abstract class IntelligentPracticeBasePagerAdapter extends PagerAdapter {
    protected final BaseActivity activity;
    private List<SubjectOverView> subjects = new ArrayList<>();

    public IntelligentPracticeBasePagerAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    public void setSubjects(List<SubjectOverView> subjects) {
        this.subjects = ListUtils.nullToEmpty(subjects);
        notifyDataSetChanged();
    }

    /**
     * There is no range check: a position outside 0 to getCount()-1 throws from the list.
     */
    public SubjectOverView getSubjectOverView(int position) {
        return subjects.get(position);
    }

    @Override
    public int getCount() {
        return subjects.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is its own key object, because instantiateItem returns the view it added.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and re-instantiate pages after
        // notifyDataSetChanged, so no page keeps showing an old subject.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(activity).inflate(R.layout.item_intelligent_practice_subject, container, false);
        SubjectOverView item = subjects.get(position);
        TextView nameTv = page.findViewById(R.id.subject_name_tv);
        TextView weakTv = page.findViewById(R.id.weak_knowledge_tv);
        TextView actionTv = page.findViewById(R.id.practice_action_tv);
        // The NO_ITEM_SUBJECT placeholder gets a fixed text with the action view hidden, and
        // bindAction is not called for it. Its weak-knowledge text is left as the layout sets it.
        if (item.getSubject() == IntelligentPracticeBaseFragment.NO_ITEM_SUBJECT) {
            nameTv.setText("暂无可练习的科目");
            actionTv.setVisibility(View.GONE);
        } else {
            nameTv.setText(Subject.getSubjectName(item.getSubject()));
            weakTv.setText("薄弱知识点" + item.getWeakKnowledgePointSize() + "个");
            bindAction(actionTv, item);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Called once per real subject page while it is being built, never for the placeholder.
     */
    protected abstract void bindAction(TextView actionTv, SubjectOverView item);
}
