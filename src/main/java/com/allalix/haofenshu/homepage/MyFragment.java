/*
 * Builds the user's personal page: a header with avatar, nickname and student name, a four-column
 * grid of shortcut tabs chosen by user role and shield state, and a few fixed entries handled in
 * onClick. The root view is inflated once and reused, and onCreateView and onStart decide when the
 * tab grid is rebuilt. Each tap records an analytics event before it opens the matching screen.
 * Profile data is loaded through MinePresenter and written to HfsCommonPref in showUserInfo, and
 * the header is always drawn back from HfsCommonPref, so onResume and a fresh load share one
 * display path.
 */
package com.allalix.haofenshu.homepage;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.fudao.hfs.FudaoModule;
import com.allalix.fudao.hfs.FudaoUserApi;
import com.allalix.haofenshu.R;
import com.allalix.haofenshu.mine.activity.PersonalInfoActivity;
import com.allalix.haofenshu.mine.activity.PsychologicalAssessmentListActivity;
import com.allalix.haofenshu.mine.presenter.MinePresenter;
import com.allalix.hfs.Constants;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.event.ReChargeEvent;
import com.allalix.hfs.h5.WebViewActivity;
import com.allalix.hfs.mine.MineTabItem;
import com.allalix.hfs.mine.contract.UserCenterContract;
import com.allalix.hfs.raise.activity.PractiseRecordActivity;
import com.allalix.hfs.raise.activity.RaiseStudentActivity;
import com.allalix.hfs.utils.ParentJumpUtil;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.live.gensee.activity.MyCourseActivity;
import com.allalix.log.LogUtils;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.user.ClientServiceActivity;
import com.allalix.user.mine.activity.MyReadActivity;
import com.allalix.user.mine.activity.PrizeActivity;
import com.allalix.user.mine.activity.TuCaoActivity;
import com.allalix.user.mine.activity.WalletActivity;
import com.allalix.user.mine.adapter.MyFragmentAdapter;
import com.allalix.user.set.activity.SettingActivity;
import com.allalix.utils.GlideUtil;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.userCenter.entity.UserSnapshot;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseFragment implements View.OnClickListener, UserCenterContract.MineView {

    private View rootView;

    /**
     * Swaps the notice icon on the host screen. A null activity is ignored; any other activity
     * must be a MainActivity, or the cast throws ClassCastException.
     */
    public void setNoticeIcon(BaseActivity activity) {

        if (activity != null) {
            ((MainActivity) activity).setNoticeViewIcon(R.drawable.nav_button_message_selector);
        }
    }

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and refer to views inside
     * rootView.
     */
    @BindView(R.id.mineCollectionTv)
    TextView mMineCollectionTv;
    @BindView(R.id.iv_mine_avatar)
    ImageView mIvMineAvatar;
    @BindView(R.id.tv_mine_name)
    TextView mTvMineName;
    @BindView(R.id.tv_my_studentName)
    TextView mTvMyStudentName;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;


    /**
     * Host captured on the first onCreateView; it is the Context for analytics events, toasts and
     * every Intent built here.
     */
    private Activity activity;
    /**
     * Tabs currently shown, in grid order. The adapter and the click listener get the same array,
     * so a click position maps straight to an entry.
     */
    private MineTabItem[] tabItems;
    /**
     * Address sent as the url extra by the DayPractice tab.
     */
    private static final String dayPracticeUrl="https://practice.example/#/user/hfsLogin";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only for a fresh fragment. When the view is recreated, the kept
        // rootView is returned, and the host, event id and profile load are not set up again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_stu_mine, container, false);
            activity = getActivity();
            setEventId("wd_home_self_in");
            getProfile();
        }
        // Binding runs on every call so the fields point into rootView again; initTabs needs
        // mRecyclerView bound before it runs.
        ButterKnife.bind(this, rootView);

        initTabs();

        return rootView;
    }


    /**
     * Role seen at the last onStart; -1 means no role has been read yet.
     */
    private int userRole = -1;

    @Override
    public void onStart() {
        super.onStart();
        ARouter.getInstance().inject(this);
        // The first start only records the role, since onCreateView has just built the tabs. An
        // unchanged role returns early, and a changed one, for example 10 to 40, rebuilds the grid
        // so that DayPractice disappears.
        if (userRole < 0) {
            userRole = HfsCommonPref.getUserRole();
        } else if (userRole == HfsCommonPref.getUserRole()) {
            return;
        } else {
            userRole = HfsCommonPref.getUserRole();
            initTabs();
        }
    }

    private void initTabs() {

        // Roles 10, 20 and 30 get DayPractice and other roles do not; a shielded build also drops
        // Parent. For example, role 20 unshielded gives 8 tabs, two full rows of the 4-column
        // grid, and role 40 shielded gives 6.
        if (HfsCommonPref.getUserRole() == 10 || HfsCommonPref.getUserRole() == 20 || HfsCommonPref.getUserRole() == 30) {
            tabItems = new MineTabItem[]{MineTabItem.Practice, MineTabItem.MyCourse, MineTabItem.MyCeping, MineTabItem.RaiseScore, MineTabItem.DayPractice, MineTabItem.TargetUniversity,MineTabItem.Parent, MineTabItem.CustomerService};
            if (ShieldUtil.isShielded()) {
                tabItems = new MineTabItem[]{MineTabItem.Practice, MineTabItem.MyCourse, MineTabItem.MyCeping, MineTabItem.RaiseScore, MineTabItem.DayPractice, MineTabItem.TargetUniversity,MineTabItem.CustomerService};
            }


        } else {
            tabItems = new MineTabItem[]{MineTabItem.Practice, MineTabItem.MyCourse, MineTabItem.MyCeping, MineTabItem.RaiseScore, MineTabItem.TargetUniversity, MineTabItem.Parent, MineTabItem.CustomerService};
            if (ShieldUtil.isShielded()) {
                tabItems = new MineTabItem[]{MineTabItem.Practice, MineTabItem.MyCourse, MineTabItem.MyCeping, MineTabItem.RaiseScore, MineTabItem.TargetUniversity, MineTabItem.CustomerService};
            }

        }
        // A new adapter and layout manager are set on each call, replacing any previous grid
        // contents.
        MyFragmentAdapter mineAdapter = new MyFragmentAdapter(getActivity(), tabItems);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mineAdapter);

        // One Intent serves every tap on this adapter, and setClass retargets it in each case that
        // uses it.
        Intent intent = new Intent();
        mineAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the field, which holds the array this adapter was built with
                // until the next initTabs replaces both.
                MineTabItem mineTabItem = tabItems[position];
                switch (mineTabItem) {
                    case CheckDevice:
                        UmengEvent.onEvent(activity, "kf_wd_sbjc");
                        FudaoModule.INSTANCE.showReLoginDialog(getActivity());
                        break;
                    case Practice:
                        UmengEvent.onEvent(activity, "kf_wd_Blxjl");
                        intent.setClass(activity, PractiseRecordActivity.class);
                        intent.putExtra("is_student", true);
                        startActivity(intent);
                        break;
                    case MyCourse:
                        UmengEvent.onEvent(activity, "kf_wd_Bwdkc");
                        startActivity(new Intent(activity, MyCourseActivity.class));
                        break;
                    case MyCeping:
                        UmengEvent.onEvent(activity, "kf_wd_Bwdcp");
                        intent.setClass(activity, PsychologicalAssessmentListActivity.class);
                        startActivity(intent);
                        break;
                    case RaiseScore:
                        UmengEvent.onEvent(activity, "kf_wd_Btf");
                        intent.setClass(activity, RaiseStudentActivity.class);
                        startActivity(intent);
                        break;
                    case DayPractice:
                        UmengEvent.onEvent(activity, "kf_wd_Bttlx");
                        intent.setClass(activity, WebViewActivity.class);
                        intent.putExtra("url", Constants.buildWebUrl("download.html"));
                        // the second "url" extra replaces the first one
                        intent.putExtra("url", dayPracticeUrl);
                        intent.putExtra("title", "天天练习");
                        intent.putExtra("backMode", false);
                        startActivity(intent);
                        break;
                    case TargetUniversity:
                        UmengEvent.onEvent(activity, "kf_wd_Bmbdx");
                        // The screen is opened by route path through ARouter, so no class
                        // reference is needed here.
                        ARouter.getInstance().build("/university/activity/UniversityActivity").navigation();
                        break;
                    case Parent:
                        UmengEvent.onEvent(activity, "kf_wd_Bjzd");
                        LogUtils.logEvent("wd_home_jzd_click");
                        ParentJumpUtil.jumpToParentApp(activity);
                        break;
                    case CustomerService:
                        UmengEvent.onEvent(activity, "kf_wd_Blhfw");
                        startActivity(new Intent(activity, ClientServiceActivity.class));
                        break;
                    case Tucao:
                        UmengEvent.onEvent(activity, "kf_wd_Bwytc");
                        LogUtils.logEvent("wd_home_wytc_click");
                        // A new local Intent is declared here, so this case leaves the shared one
                        // untouched.
                        Intent intent = new Intent(activity, TuCaoActivity.class);
                        startActivity(intent);
                        break;

                    case INVITECODE:
                        showInviteDialog();
                        break;
                }
            }
        });


    }

    /**
     * Text typed in the invite dialog, kept current by the TextWatcher and read when Submit is
     * pressed.
     */
    private String inviteCode;

    private void showInviteDialog() {
        // Cleared first so that text from an earlier dialog is never submitted.
        inviteCode = "";
        // Without a bound phone number only a toast is shown, and no dialog opens.
        if (TextUtils.isEmpty(HfsCommonPref.getMobile())) {
            ToastUtils.show(activity, "请先绑定您的手机号");
        } else {
            DialogInterface.OnClickListener onOkClickListener = (dialogInterface, i) -> {
                // An empty code shows a toast and sends nothing.
                if (TextUtils.isEmpty(inviteCode)) {
                    ToastUtils.show(activity, "请填写邀请码");
                } else {
                    // The request needs the host's composite disposable, so it is sent only from a
                    // BaseActivity host; with any other host the tap does nothing.
                    if (activity instanceof BaseActivity) {
                        BaseActivity baseActivity = (BaseActivity) activity;

                        // Of the two callbacks, the one taking a value does nothing and the
                        // no-argument one dismisses the dialog; both return null as their result.
                        FudaoUserApi.INSTANCE.postInviteCode(inviteCode, activity, baseActivity.compositeDisposable(),
                                (s) -> {
                                    return null;
                                },
                                () -> {
                                    if (dialogInterface != null) {
                                        dialogInterface.dismiss();
                                    }
                                    return null;
                                });
                    }

                }
            };
            // The dialog can't be cancelled by back or by an outside touch, so only Submit and
            // Cancel close it, and Cancel has no listener.
            DialogUtil.createInputDialog(activity, "填写邀请码", new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each edit replaces inviteCode with the whole current text.
                    inviteCode = s.toString();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            }).setPositiveButton("提交", onOkClickListener)
                    .setNegativeButton("取消", null)
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false)
                    .create()
                    .show();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroy, which is once per fragment instance. This
        // method runs again whenever the view is recreated, so an existing registration is kept.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header is redrawn from HfsCommonPref on each resume, so changes made on other
        // screens show up, and then the feed setting is applied again.
        updateUserInfo();
        updateFeedVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown again by a hide/show transaction is not resumed, so the feed setting is
        // checked again here.
        if (!hidden) {
            updateFeedVisibility();
        }
    }

    private void updateFeedVisibility() {
        // GONE rather than INVISIBLE, so the entry takes no space when the feed is off.
        if (HfsCommonPref.getConfig().isFeedShow()) {
            mMineCollectionTv.setVisibility(View.VISIBLE);
        } else {
            mMineCollectionTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void getProfile() {
        // Builds a new presenter on each call, with this fragment as its view.
        new MinePresenter(this).loadUserInfo();
    }

    @Override
    public void showUserInfo(UserSnapshot userSnapshot) {
        // The snapshot is stored before redrawing because updateUserInfo reads only from
        // HfsCommonPref.
        HfsCommonPref.setUserSnapshot(userSnapshot);
        updateUserInfo();
    }

    /**
     * Fills the header from HfsCommonPref alone. The avatar is drawn as a circle with
     * bitmap_student as placeholder, and an empty or null nickname shows the fixed not-set text.
     */
    private void updateUserInfo() {
        mTvMyStudentName.setText("学生 :" + HfsCommonPref.getStudentName());
        GlideUtil.loadCircle(getContext(), HfsCommonPref.getAvatar(), R.drawable.bitmap_student, mIvMineAvatar);
        String name = HfsCommonPref.getNickName();
        if (!TextUtils.isEmpty(name)) {
            mTvMineName.setText(name);
        } else {
            mTvMineName.setText("未设置昵称");
        }
    }


    /**
     * Delivered on the main thread; each recharge event reloads the profile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReChargeEvent(ReChargeEvent reChargeEvent) {
        getProfile();
    }

    /**
     * Handles the fixed header entries that ButterKnife routes here by id; each case logs an
     * analytics event before it starts its screen, and unknown ids fall to default and do nothing.
     */
    @Override
    @OnClick({R.id.iv_my_setting, R.id.rl_head, R.id.mineRedWalletTv, R.id.mineActivityTv, R.id.mineCollectionTv})
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_my_setting:
                UmengEvent.onEvent(activity, "kf_wd_Bsz");
                intent.setClass(activity, SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_head:
                UmengEvent.onEvent(activity, "kf_wd_Bgrzx");
                intent.setClass(activity, PersonalInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.mineRedWalletTv:
                UmengEvent.onEvent(activity, "kf_wd_Bwdqb");
                intent.setClass(activity, WalletActivity.class);
                startActivity(intent);
                break;

            case R.id.mineActivityTv:
                UmengEvent.onEvent(activity, "kf_wd_Byjhd");
                intent.setClass(activity, PrizeActivity.class);
                startActivity(intent);
                break;
            case R.id.mineCollectionTv:
                // This entry logs one analytics event and two log events before opening its
                // screen.
                UmengEvent.onEvent(activity, "kf_wd_Bwdyd");
                LogUtils.logEvent("wd_home_wdsc_click");
                LogUtils.logEvent("wd_home_wdyd_click");
                startActivity(new Intent(activity, MyReadActivity.class));
                break;
            default:
                break;
        }
    }


}
