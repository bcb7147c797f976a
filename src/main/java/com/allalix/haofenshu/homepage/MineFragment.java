/*
 * Shows the "mine" tab: a profile header, a notice counter and a set of menu entries that each
 * open their own screen. onCreateView inflates the layout once and reuses it, so the profile is
 * requested only on the first creation. onViewCreated then looks up the views, makes this fragment
 * their click listener and loads the notice counts. The overridden setProfile, feedReadShow and
 * notice-count methods fill those views from HfsCommonPref and the counts they receive. onClick
 * dispatches by view id, either to base-class navigation helpers or to direct activity launches,
 * logging analytics events first for most entries.
 */
package com.allalix.haofenshu.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.haofenshu.R;
import com.allalix.haofenshu.mine.activity.PersonalInfoActivity;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.credit.mall.activity.CreditMallActivity;
import com.allalix.hfs.credit.rangkings.activity.RankingActivity;
import com.allalix.hfs.raise.activity.RaiseStudentActivity;
import com.allalix.hfs.utils.ParentJumpUtil;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.log.LogUtils;
import com.allalix.ui.DrawableCenterTextView;
import com.allalix.ui.NoticeCountView;
import com.allalix.ui.YxMineItem;
import com.allalix.user.BaseMineFragment;
import com.allalix.utils.GlideUtil;

public class MineFragment extends BaseMineFragment implements View.OnClickListener {

    /**
     * Kept across view recreation so the layout is inflated only once per fragment instance.
     */
    private View rootView;
    private ImageView settingIcon;
    private NoticeCountView noticeView;
    private ConstraintLayout headLayout;
    private ImageView avatarView;
    private TextView nameView;
    private TextView studentNameView;
    private DrawableCenterTextView courseView;
    private DrawableCenterTextView readView;
    private YxMineItem mallItem;
    private YxMineItem rankItem;
    private YxMineItem packetItem;
    private YxMineItem raiseItem;
    private YxMineItem universityItem;
    private YxMineItem parentItem;
    private YxMineItem customerServiceItem;

    private View lineView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        // When the view is recreated, the cached rootView is returned, so setEventId and
        // getProfile do not run again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_stu_mines, container, false);
            setEventId("wd_home_self_in");
            getProfile();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every onViewCreated and rebinds all view fields and listeners to the current
        // view.
        bindViews(view);
        updateCircleNotice();
    }

    private void updateCircleNotice() {
        loadSchoolNoticeCount();
        loadMailNoticeTime();
    }

    private void bindViews(View view) {
        // Every clickable view uses this fragment as its listener, and onClick tells them apart by
        // view id.
        settingIcon = (ImageView) view.findViewById(R.id.iv_setting);
        settingIcon.setOnClickListener(this);

        noticeView = (NoticeCountView) view.findViewById(R.id.notice_view);
        noticeView.setOnClickListener(this);

        headLayout = (ConstraintLayout) view.findViewById(R.id.cl_head);
        headLayout.setOnClickListener(this);
        avatarView = (ImageView) view.findViewById(R.id.iv_mine_avatar);
        nameView = (TextView) view.findViewById(R.id.tv_mine_name);
        studentNameView = (TextView) view.findViewById(R.id.tv_mine_studentName);

        courseView = (DrawableCenterTextView) view.findViewById(R.id.tv_my_course);
        courseView.setOnClickListener(this);
        // The divider is shown or hidden together with readView in feedReadShow.
        lineView = view.findViewById(R.id.line);

        readView = (DrawableCenterTextView) view.findViewById(R.id.tv_my_read);
        readView.setOnClickListener(this);
        mallItem = (YxMineItem) view.findViewById(R.id.my_mall);
        mallItem.setOnClickListener(this);
        rankItem = (YxMineItem) view.findViewById(R.id.my_rank);
        rankItem.setOnClickListener(this);
        packetItem = (YxMineItem) view.findViewById(R.id.my_packet);
        packetItem.setOnClickListener(this);
        raiseItem = (YxMineItem) view.findViewById(R.id.my_raise);
        raiseItem.setOnClickListener(this);
        universityItem = (YxMineItem) view.findViewById(R.id.my_university);
        universityItem.setOnClickListener(this);
        parentItem = (YxMineItem) view.findViewById(R.id.my_parent);
        parentItem.setOnClickListener(this);
        customerServiceItem = (YxMineItem) view.findViewById(R.id.my_customer_service);
        customerServiceItem.setOnClickListener(this);
    }

    @Override
    public void updateCircleNoticeCount(int count, int type) {
        // Needs bindViews to have run first; before that noticeView is null.
        noticeView.setTypeNoticeCount(count, type);
    }

    @Override
    public void updateSchoolNoticeCount(int count) {
        noticeView.setSchoolNoticeCount(count);
    }

    @Override
    public void setProfile() {
        // The student id is shown only when it is non-empty and the user is a real student;
        // otherwise the label reads "未知" (unknown).
        if (!TextUtils.isEmpty(HfsCommonPref.getActiveStudentId())
                && HfsCommonPref.isRealStudent()) {
            studentNameView.setText("学生 :" + HfsCommonPref.getActiveStudentId());
        } else {
            studentNameView.setText("未知");
        }
        // Passes the stored avatar together with the default avatar drawable for the circular
        // image.
        GlideUtil
                .loadCircle(getContext(), HfsCommonPref.getAvatar(),
                        R.drawable.mine_img_avatar_defalt, avatarView);
        String nickName = HfsCommonPref.getNickName();
        // An empty or null nickname shows the "nickname not set" text instead.
        if (!TextUtils.isEmpty(nickName)) {
            nameView.setText(nickName);
        } else {
            nameView.setText("未设置昵称");
        }
    }

    @Override
    public void feedReadShow() {
        // The reading entry and its divider appear only when the school config enables the feed.
        if (HfsCommonPref.getSchoolConfig().isFeedShow()) {
            readView.setVisibility(View.VISIBLE);
            readView.setClickable(true);
            lineView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the entry's layout space while the divider is removed with GONE;
            // clicks are also turned off on the hidden entry.
            readView.setVisibility(View.INVISIBLE);
            readView.setClickable(false);
            lineView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Created for every click but only used by the head and raise cases.
        Intent intent = new Intent();

        switch (v.getId()) {
            case R.id.iv_setting:
                goSetting();
                break;
            case R.id.cl_head:
                // The header tap logs two events before opening personal info.
                UmengEvent.onEvent(activity, "kf_wd_Bgrzx");
                UmengEvent.onEvent(activity, "kf_wd_grzx_Bksxm");
                intent.setClass(activity, PersonalInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_my_course:
                goMyCourse();
                break;
            case R.id.tv_my_read:
                goMyRead();
                break;
            // The mall entry logs three events, under the mine and home keys, before opening the
            // mall.
            case R.id.my_mall:
                UmengEvent.onEvent(activity, "kf_wd_Bsc");
                LogUtils.logEvent("sy_home_sc_click");
                UmengEvent.onEvent(activity, "kf_sy_Bsc");
                startActivity(new Intent(activity, CreditMallActivity.class));
                break;
            case R.id.my_raise:
                UmengEvent.onEvent(activity, "kf_wd_Btf");
                intent.setClass(activity, RaiseStudentActivity.class);
                startActivity(intent);
                break;
            case R.id.my_rank:
                UmengEvent.onEvent(activity, "kf_wd_Bphb");
                LogUtils.logEvent("sy_home_phb_click");
                UmengEvent.onEvent(activity, "kf_sy_Bphb");
                startActivity(new Intent(activity, RankingActivity.class));
                break;
            case R.id.notice_view:
                goNoticeCenter();
                break;
            case R.id.my_packet:
                goWallet();
                break;
            case R.id.my_university:
                UmengEvent.onEvent(activity, "kf_wd_Bmbdx");
                // The university screen is reached through an ARouter path rather than a class
                // reference.
                ARouter.getInstance().build("/university/activity/UniversityActivity").navigation();
                break;
            case R.id.my_parent:
                UmengEvent.onEvent(activity, "kf_wd_Bjzd");
                LogUtils.logEvent("wd_home_jzd_click");
                // The parent entry logs two events, then hands the jump to ParentJumpUtil.
                ParentJumpUtil.jumpToParentApp(activity);
                break;
            case R.id.my_customer_service:
                goClientService();
                break;
            // Clicks from any other view id are ignored.
            default:
                break;
        }
    }

}
