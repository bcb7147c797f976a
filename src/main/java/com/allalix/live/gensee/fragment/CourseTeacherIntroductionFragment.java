/*
 * Shows the teacher-introduction tab. The LiveTeacher from newInstance is restored in onCreate,
 * and the first onCreateView asks LiveTeacherPresenter for that teacher's intro by ID. The reply
 * arrives in showTeacherInto, which fills the avatar, name, grade-and-subject line, total teaching
 * hours, self-introduction and experience. The inflated layout is kept, so later view rebuilds
 * only bind the fields again and keep the texts already set.
 */
package com.allalix.live.gensee.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allalix.hfs.base.BaseFragment;
import com.allalix.live.gensee.R;
import com.allalix.live.gensee.R2;
import com.allalix.live.gensee.presenter.LiveContract;
import com.allalix.live.gensee.presenter.LiveTeacherPresenter;
import com.allalix.ui.scrolllayout.ScrollableHelper;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.GlideUtil;
import com.allalix.yxrequest.lives.entity.CourseTeacherIntro;
import com.allalix.yxrequest.lives.entity.LiveTeacher;

import java.util.List;

public class CourseTeacherIntroductionFragment extends BaseFragment implements LiveContract.LiveTeacherView,ScrollableHelper.ScrollableContainer {

    @BindView(R2.id.iv_teacher_avatar)
    ImageView mIvTeacherAvatar;

    @BindView(R2.id.tv_teacher_name)
    TextView mTvTeacherName;

    @BindView(R2.id.tv_teaching_time)
    TextView mTvTeachingTime;

    @BindView(R2.id.tv_grade_subject)
    TextView mTvGradeSubject;

    @BindView(R2.id.tv_teaching_exp)
    TextView mTvTeachingExp;

    @BindView(R2.id.tv_teacher_self_intro)
    TextView mTvTeacherSelfIntro;

    @BindView(R2.id.scrollview)
    ScrollView mScrollview;

    /**
     * Restored in onCreate. loadTeacher dereferences it, so the fragment must be built with
     * newInstance and a non-null teacher.
     */
    private LiveTeacher teacher;

    public CourseTeacherIntroductionFragment() {
        // Required empty public constructor
    }

    public static CourseTeacherIntroductionFragment newInstance(LiveTeacher teacher) {
        CourseTeacherIntroductionFragment fragment = new CourseTeacherIntroductionFragment();
        Bundle args = new Bundle();
        args.putSerializable("teacher", teacher);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            teacher = (LiveTeacher) getArguments().getSerializable("teacher");
        }
    }

    private View rootView;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Loads only on the first inflation for this instance; a rebuilt view reuses the layout
        // that already holds the loaded texts.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_course_teacher_introduction, container, false);
            ButterKnife.bind(this, rootView);
            loadTeacher();
        }

        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void bindIntro(CourseTeacherIntro intro) {
        // A null intro leaves every view as it is.
        if (intro == null) {
            return;
        }

        GlideUtil.loadImageWithPlaceholder(getContext(), intro.getAvatar(), R.drawable.bitmap_student, mIvTeacherAvatar);
        String gradeSubject = "";
        List<String> subs = intro.getSubjects();
        // Phase 1 starts the line with "全部", phase 2 with "高中", and any other value with "初中".
        if(intro.getPhase()==1){
            gradeSubject="全部";
        }else if(intro.getPhase()==2){
            gradeSubject="高中";
        }else{
            gradeSubject="初中";
        }
        // Each subject is appended after a full-width comma, so phase 2 with subjects A and B
        // gives "高中，A，B". An empty list leaves only the phase label, and the list must not be
        // null.
        for (String s : subs) {

            gradeSubject += "，" + s;
        }
        mTvGradeSubject.setText(gradeSubject);
        mTvTeacherName.setText(intro.getName());
        mTvTeachingTime.setText("共授课" + CommonUtils.formatHours(intro.getTeachingTimeCount()) + "小时");
        mTvTeacherSelfIntro.setText(intro.getSelfIntro());
        mTvTeachingExp.setText(intro.getTeachingExp());

    }

    /**
     * Requests the intro of the teacher given to newInstance; the reply is delivered to
     * showTeacherInto.
     */
    private void loadTeacher() {
        LiveTeacherPresenter presenter = new LiveTeacherPresenter(this);
        presenter.loadTeacherIntro(teacher.getTeacherId());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

    }

    @Override
    public View getScrollableView() {
        return mScrollview;
    }


    /**
     * LiveTeacherView callback that forwards to bindIntro, which ignores a null intro.
     */
    @Override
    public void showTeacherInto(CourseTeacherIntro teacherIntro) {
        bindIntro(teacherIntro);
    }

}
