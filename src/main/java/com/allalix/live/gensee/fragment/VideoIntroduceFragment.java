/*
 * Shows a course's introduction inside a scroll view that also serves as the ScrollableHelper
 * container's scrollable view. This covers the teacher's avatar, name and self-introduction, plus
 * the course highlight and description. newInstance places a CourseDetail in the arguments, and
 * each onCreateView rebinds the cached root, reads the detail back and fills the views through
 * populateViews. The three text blocks go through setLinkifiedText so that web URLs in them can be
 * tapped.
 */
package com.allalix.live.gensee.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.MovementMethod;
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
import com.allalix.hfs.utils.AllalixLinkify;
import com.allalix.live.gensee.R;
import com.allalix.ui.AllalixLinkMovementMethod;
import com.allalix.ui.scrolllayout.ScrollableHelper;
import com.allalix.utils.GlideUtil;
import com.allalix.utils.Patterns;
import com.allalix.yxrequest.lives.entity.CourseDetail;

public class VideoIntroduceFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer {
    private View rootView;
    Unbinder unbinder;

    @BindView(R.id.tv_course_highlight)
    TextView mTvCourseHighlight;
    @BindView(R.id.tv_introduce)
    TextView mTvIntroduce;

    @BindView(R.id.scrollview)
    ScrollView mScrollview;
    @BindView(R.id.iv_teacher_avatar)
    ImageView mIvTeacherAvatar;
    @BindView(R.id.tv_teacher_name)
    TextView mTvTeacherName;
    @BindView(R.id.tv_teacher_self_intro)
    TextView mTvTeacherSelfIntro;

    /**
     * Stays null when the fragment has no arguments; in that case populateViews leaves the views
     * as the layout defines them.
     */
    CourseDetail courseDetail;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_video_introduce, container, false);
            ButterKnife.bind(this, rootView);
        }
        // Needed on every call because onDestroyView unbinds the fields.
        unbinder = ButterKnife.bind(this, rootView);
        if (getArguments() != null) {
            this.courseDetail = (CourseDetail) getArguments().getSerializable("courseDetail");
        }
        // Runs on every view creation, so every view is refilled from courseDetail each time.
        populateViews();

        return rootView;
    }

    public static VideoIntroduceFragment newInstance(CourseDetail courseDetail) {

        Bundle args = new Bundle();
        VideoIntroduceFragment fragment = new VideoIntroduceFragment();
        args.putSerializable("courseDetail", courseDetail);
        fragment.setArguments(args);
        return fragment;
    }

    private void populateViews() {
        if (courseDetail != null) {

            GlideUtil.loadImage(getContext(), courseDetail.getTeacher().getAvatar(), R.drawable.bitmap_student, mIvTeacherAvatar);
            // Appends a fixed suffix to the teacher's name before showing it.
            mTvTeacherName.setText(courseDetail.getTeacher().getLiveTeacherName() + "老师");
            setLinkifiedText(mTvTeacherSelfIntro, courseDetail.getTeacher().getSelfIntro());
            setLinkifiedText(mTvCourseHighlight, courseDetail.getHighlight());
            setLinkifiedText(mTvIntroduce, courseDetail.getDescription());
        }
    }


    @Override
    public View getScrollableView() {
        return mScrollview;
    }


    // Sets the text and makes any links found in it clickable.
    private void setLinkifiedText(TextView textView, String text) {
        // Null or empty text is set as-is, with no link scan.
        if (!TextUtils.isEmpty(text)) {
            SpannableString s = SpannableString.valueOf(text);
            // The boolean result picks the branch: true sets the spanned text with its links,
            // false sets the plain string.
            if (AllalixLinkify.addLinks(s, Patterns.WEB_URL, null, null, null)) {
                textView.setText(s);

                MovementMethod method = textView.getMovementMethod();
                // Installs the link movement method only when the view lacks one of that type and
                // its links are clickable. A movement method of any other type is replaced, so
                // taps on the links get handled.
                if ((method == null || !(method instanceof AllalixLinkMovementMethod))
                        && textView.getLinksClickable()) {
                    textView.setMovementMethod(AllalixLinkMovementMethod.getInstance());
                }
            } else {
                textView.setText(text);
            }
        } else {
            textView.setText(text);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
