/*
 * Links each view field of AssociatedNewActivity to its view in the layout, and clears those links
 * again. The constructor looks up every id in the source view, checks its type, and assigns it to
 * the matching field. unbind sets the same fields back to null and detaches the activity.
 */
package com.allalix.exam.associated;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.exam.R;
import com.allalix.ui.ObservableScrollView;
import com.allalix.ui.WrapContentHeightViewPager;
import com.allalix.yxdnaui.TabLayout;
import com.allalix.yxdnaui.YxTitleBar1b;

public class AssociatedNewActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity. It is null after unbind, and a second unbind uses that to fail.
     */
    private AssociatedNewActivity target;

    @UiThread
    public AssociatedNewActivity_ViewBinding(AssociatedNewActivity target) {
        // Uses the window's decor view as the root, so every id is looked up anywhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AssociatedNewActivity_ViewBinding(AssociatedNewActivity target, View source) {
        this.target = target;

        // Each lookup must find a view of the given type. If the layout lacks the id or the type
        // differs, binding fails, and the field name string in the call identifies the field.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", YxTitleBar1b.class);
        target.mTvExamName = Utils.findRequiredViewAsType(source, R.id.tv_exam_name, "field 'mTvExamName'", TextView.class);
        target.mTvNumAll = Utils.findRequiredViewAsType(source, R.id.tv_num_all, "field 'mTvNumAll'", TextView.class);
        target.mMarqueeLl = Utils.findRequiredViewAsType(source, R.id.marquee_ll, "field 'mMarqueeLl'", LinearLayout.class);
        target.mTvMyScore = Utils.findRequiredViewAsType(source, R.id.tv_my_score, "field 'mTvMyScore'", TextView.class);
        target.mTvAssociateGradeAvg = Utils.findRequiredViewAsType(source, R.id.tv_associate_grade_avg, "field 'mTvAssociateGradeAvg'", TextView.class);
        target.mTvAssociateGradeHighest = Utils.findRequiredViewAsType(source, R.id.tv_associate_grade_highest, "field 'mTvAssociateGradeHighest'", TextView.class);
        target.mLlAssociatedCard = Utils.findRequiredViewAsType(source, R.id.ll_associated_card, "field 'mLlAssociatedCard'", LinearLayout.class);
        target.mSubjectTabs = Utils.findRequiredViewAsType(source, R.id.subject_tabs, "field 'mSubjectTabs'", TabLayout.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", WrapContentHeightViewPager.class);
        target.mLiankaoGroupsLy = Utils.findRequiredViewAsType(source, R.id.liankaoGroupsLy, "field 'mLiankaoGroupsLy'", LinearLayout.class);
        target.mLlSubjectHighestPointContain = Utils.findRequiredViewAsType(source, R.id.ll_subject_highest_point_contain, "field 'mLlSubjectHighestPointContain'", LinearLayout.class);
        target.mLiankaoHighestLy = Utils.findRequiredViewAsType(source, R.id.liankaoHighestLy, "field 'mLiankaoHighestLy'", LinearLayout.class);
        target.mLlAllContain = Utils.findRequiredViewAsType(source, R.id.ll_all_contain, "field 'mLlAllContain'", LinearLayout.class);
        target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", LinearLayout.class);
        target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", ObservableScrollView.class);
        target.mLlScore = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'mLlScore'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AssociatedNewActivity target = this.target;
        // Calling unbind twice throws rather than clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Dropping the reference first marks the binding as cleared before the fields are nulled.
        this.target = null;

        // After this, the activity's view fields are null. Code that runs later, such as a pending
        // presenter callback, must not touch them.
        target.mTitle = null;
        target.mTvExamName = null;
        target.mTvNumAll = null;
        target.mMarqueeLl = null;
        target.mTvMyScore = null;
        target.mTvAssociateGradeAvg = null;
        target.mTvAssociateGradeHighest = null;
        target.mLlAssociatedCard = null;
        target.mSubjectTabs = null;
        target.mViewpager = null;
        target.mLiankaoGroupsLy = null;
        target.mLlSubjectHighestPointContain = null;
        target.mLiankaoHighestLy = null;
        target.mLlAllContain = null;
        target.mEmpty = null;
        target.mScrollview = null;
        target.mLlScore = null;
    }
}
