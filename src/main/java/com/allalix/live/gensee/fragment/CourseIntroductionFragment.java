/*
 * Shows a course's introduction tab. The CourseDetail given to newInstance travels through the
 * argument Bundle, is restored in onCreate, and is rendered in onActivityCreated once the views
 * are bound. Rendering fills a column of images from the instruction URLs and picks a promotional
 * jump setting by jump type and user role. It also sets the four text sections with clickable web
 * links, and hides the target-people, target and description blocks when their text is empty.
 * Tapping the promo picture logs an event through UmengEvent and opens the intent that AdPresenter
 * builds, while getScrollableView hands the scroll view to ScrollableHelper.
 */
package com.allalix.live.gensee.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.MovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.ad.AdContract;
import com.allalix.hfs.ad.AdPresenter;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.hfs.utils.AllalixLinkify;
import com.allalix.live.gensee.R;
import com.allalix.live.gensee.R2;
import com.allalix.ui.AllalixLinkMovementMethod;
import com.allalix.ui.scrolllayout.ScrollableHelper;
import com.allalix.utils.GlideUtil;
import com.allalix.utils.ListUtils;
import com.allalix.utils.Patterns;
import com.allalix.yxrequest.config.entity.AdData;
import com.allalix.yxrequest.lives.entity.CourseDetail;
import com.allalix.yxrequest.lives.enums.JumpSettingType;

import java.util.List;

/**
 * 课程介绍
 */
public class CourseIntroductionFragment extends BaseFragment implements AdContract.View,ScrollableHelper.ScrollableContainer {
    /**
     * Bundle key that both newInstance and onCreate must use; if they differ, the detail is lost.
     */
    private static final String COURSE_KEY = "course";
    @BindView(R2.id.tv_target_people)
    TextView mTvTargetPeople;

    @BindView(R2.id.tv_target)
    TextView mTvTarget;

    @BindView(R2.id.tv_course_description)
    TextView mTvCourseDescription;

    @BindView(R2.id.tv_attention)
    TextView mTvAttention;

    @BindView(R2.id.scrollview)
    ScrollView mScrollview;

    @BindView(R2.id.iv_course_intro_adpic)
    ImageView mIvCourseIntroAdpic;

    @BindView(R2.id.ll_container)
    LinearLayout mLlContainer;

    @BindView(R2.id.ll_traget_people)
    LinearLayout mLlTragetPeople;

    @BindView(R2.id.ll_traget)
    LinearLayout mLlTraget;

    @BindView(R2.id.ll_description)
    LinearLayout mLlDescription;

    private static final String URL_KEY = "url";

    /**
     * Set only in onCreate from the arguments. showCourseDetail and refreshIntroduction
     * dereference it, so the fragment must be created through newInstance with a non-null detail.
     */
    private CourseDetail courseDetail;

    public CourseIntroductionFragment() {
        // Required empty public constructor
    }

    /**
     * Passes the detail through setArguments rather than a constructor, so the system can recreate
     * the fragment with the same data.
     */
    public static CourseIntroductionFragment newInstance(CourseDetail detail) {
        CourseIntroductionFragment fragment = new CourseIntroductionFragment();
        Bundle args = new Bundle();
        args.putSerializable(COURSE_KEY, detail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            courseDetail = (CourseDetail) getArguments().getSerializable(COURSE_KEY);
        }
    }

    /**
     * Kept across onDestroyView, so coming back to this fragment reuses the inflated layout,
     * including the images already added to it, instead of inflating again.
     */
    private View rootView;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates only on the first call for this instance; later calls return the same view
        // tree.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_course_introduction, container, false);
            ButterKnife.bind(this, rootView);
        }
        // A new Unbinder is taken on every call because onDestroyView unbinds, which nulls all the
        // view fields, so each new view lifetime has to bind them again.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }


    /**
     * TextUtils.isEmpty treats null and "" alike, so either value collapses the matching block
     * with GONE.
     */
    private void refreshIntroduction() {
        setLinkedText(mTvTargetPeople, courseDetail.getTargetPeople());
        setLinkedText(mTvTarget, courseDetail.getTarget());
        setLinkedText(mTvCourseDescription, courseDetail.getDescription());
        setLinkedText(mTvAttention, courseDetail.getAttention());

        if (TextUtils.isEmpty(courseDetail.getTargetPeople())) {
            mLlTragetPeople.setVisibility(View.GONE);
        } else {
            mLlTragetPeople.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(courseDetail.getTarget())) {
            mLlTraget.setVisibility(View.GONE);
        } else {
            mLlTraget.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(courseDetail.getDescription())) {
            mLlDescription.setVisibility(View.GONE);
        } else {
            mLlDescription.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns text that matches Patterns.YX_WEB_URL into link spans. When nothing matches, or the
     * text is null or empty, the plain string is set unchanged.
     */
    private void setLinkedText(TextView textView, String text) {
        boolean linked = false;
        if (!TextUtils.isEmpty(text)) {
            SpannableString sp = SpannableString.valueOf(text);
            // addLinks reports whether it added any span; only then are the spannable and a link
            // movement method needed.
            linked = AllalixLinkify.addLinks(sp, Patterns.YX_WEB_URL, null, null, null);
            if (linked) {
                textView.setText(sp);
                MovementMethod m = textView.getMovementMethod();
                // Installs AllalixLinkMovementMethod only when one of that type is not already set
                // and the view allows clickable links, so repeated calls keep the existing
                // instance.
                if ((m == null) || !(m instanceof AllalixLinkMovementMethod)) {
                    if (textView.getLinksClickable()) {
                        textView.setMovementMethod(AllalixLinkMovementMethod.getInstance());
                    }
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
        // Nulls the bound view fields through the binding; the cached rootView itself is kept for
        // reuse.
        unbinder.unbind();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound the fields, so the views exist when the detail is
        // rendered.
        showCourseDetail(courseDetail);
    }

    private void showCourseDetail(CourseDetail detail) {
        List<String> instructions = detail.getInstructions();
        if (!ListUtils.isEmpty(instructions)) {
            // Clears earlier images first, because the reused rootView still holds those from a
            // previous render and would otherwise show them twice.
            mLlContainer.removeAllViews();
            for (String instruction : instructions) {

                // Each image fills the width and, with adjustViewBounds, takes a height that keeps
                // the loaded picture's aspect ratio.
                ImageView imageView = new ImageView(getActivity());
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                imageView.setAdjustViewBounds(true);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                GlideUtil.loadImage(getActivity(), instruction, imageView);

                mLlContainer.addView(imageView);
            }
        }
        // The role-specific setting is used only when the type is SEPARATED and that object
        // exists. Students get the student branch and everyone else gets the parent branch; any
        // other type falls back to the shared jump setting.
        if (detail.getJumpSettingType() == JumpSettingType.SEPARATED.getValue() && detail.getSeparatedJumpSetting() != null) {
            if (HfsCommonPref.isStudent()) {
                jumpSetting = detail.getSeparatedJumpSetting().getStudent();
            } else {
                jumpSetting = detail.getSeparatedJumpSetting().getParent();
            }
        } else {
            jumpSetting = detail.getJumpSetting();
        }
        // Shows the promo image only when a setting with a non-empty picture URL was found;
        // otherwise it is hidden, even if an earlier render showed it.
        if (jumpSetting != null && !TextUtils.isEmpty(jumpSetting.getPicture())) {
            mIvCourseIntroAdpic.setVisibility(View.VISIBLE);
            GlideUtil.displayImage(getActivity(), jumpSetting.getPicture(), mIvCourseIntroAdpic);
            // The lambda reads the jumpSetting field when it is tapped, so it opens whichever
            // setting the latest render chose.
            mIvCourseIntroAdpic.setOnClickListener(v -> {
                UmengEvent.onEvent(getActivity(), "ad_kcjs_Bdbtp");
                openJumpSetting(jumpSetting);
            });
        } else {
            mIvCourseIntroAdpic.setVisibility(View.GONE);
        }
        mTvTargetPeople.setText(detail.getTargetPeople());
        mTvTarget.setText(detail.getTarget());
        mTvCourseDescription.setText(detail.getDescription());
        mTvAttention.setText(detail.getAttention());
        refreshIntroduction();
    }

    /**
     * The jump setting chosen last, written by showCourseDetail and read by the click listener; it
     * is null when no setting applies.
     */
    CourseDetail.JumpSetting jumpSetting = null;

    @Override
    public void updateAds(List<AdData> list, int management_config_url) {

    }

    @Override
    public void getAdsFail(int code) {
    }

    /**
     * Copies the jump setting into an AdData so that AdPresenter can build the navigation intent;
     * the data payload is copied only when it is non-null.
     */
    private void openJumpSetting(CourseDetail.JumpSetting jumpSetting) {
        final AdData adData = new AdData();
        adData.setTarget(jumpSetting.getTarget());
        adData.setPicUrl(jumpSetting.getPicture());
        adData.setMode(jumpSetting.getMode());
        if (jumpSetting.getData() != null) {
            adData.setData(jumpSetting.getData());
        }
        AdPresenter presenter = new AdPresenter(this);
        Intent intent = presenter.getAdIntent(getContext(), adData);
        // A null intent means there is no destination, and the tap then does nothing.
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Returns the scroll view as this tab's scrollable content for ScrollableHelper.
     */
    @Override
    public View getScrollableView() {
        return mScrollview;
    }
}
