/*
 * Shows the subjects that have wrong questions in a two-column grid, with notices above it about
 * locked subjects and membership. Loading runs in a fixed chain: the lock status is fetched first,
 * and when that request ends it triggers loadFromDb2Cache. That method shows any locally stored
 * subjects, then fetches the list from the network and re-reads local storage on success. The
 * subjects list and the lock detail are the shared state that updateLockNotice compares to decide
 * which notices and which unlock button to show. Progress and no-network states are delegated to
 * the host activity, which must be an ErrorSubjectListActivity.
 */
package com.allalix.exam.error.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.exam.ExamPref;
import com.allalix.exam.R;
import com.allalix.exam.error.ErrorLockStatusManager;
import com.allalix.exam.error.activity.ErrorSubjectListActivity;
import com.allalix.exam.error.adapter.ErrorSubjectAdapter;
import com.allalix.exam.error.task.ErrorTask;
import com.allalix.exam.error.view.ErrorSubjecjItemDecoration;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.room.student.impl.WrongSubjectImpl;
import com.allalix.hfs.utils.BuyPathHelp;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.FullyGridLayoutManager;
import com.allalix.yxrequest.wrongItems.entity.ErrorLockedDetailEntity;
import com.allalix.yxrequest.wrongItems.entity.WrongSubject;

import java.util.List;

public class ErrorSubjectListFragment extends BaseFragment implements
        ErrorLockStatusManager.OnUnLockSubjectSuccessfullyListener {

    private RecyclerView recyclerView;
    private FrameLayout lockedNoticeLayout;
    private FrameLayout notMemberNoticeLayout;
    private TextView unlockButton;
    private TextView lockedNoticeText;

    private ErrorSubjectAdapter adapter;
    private List<WrongSubject> subjects;
    private ErrorLockedDetailEntity lockedDetail;

    private View rootView;

    private ErrorSubjectListActivity activity;

    private ErrorTask task;

    public static ErrorSubjectListFragment getInstance() {
        ErrorSubjectListFragment fragment = new ErrorSubjectListFragment();
        return fragment;
    }

    /**
     * The task is created in the constructor so it exists before any loading starts.
     */
    public ErrorSubjectListFragment() {
        super();
        task = new ErrorTask();
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws a ClassCastException if the fragment is attached to any other activity.
        this.activity = (ErrorSubjectListActivity) getActivity();
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view recreations, so views are set up and data is
        // loaded only the first time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_error_subject_list, container, false);
            initViews();
            initData();
        }
        return rootView;
    }

    private void initViews() {
        //----- 未解锁通知条 -----
        lockedNoticeLayout = (FrameLayout) rootView.findViewById(R.id.locked_notice_ll);
        lockedNoticeText = (TextView) rootView.findViewById(R.id.locked_notice_tv);
        //----- 不是会员通知条 -----
        notMemberNoticeLayout = (FrameLayout) rootView.findViewById(R.id.locked_notmember_notice_ll);
        //----- 解锁按钮 -----
        // 家长端与学生端使用不同的解锁按钮
        if (HfsApp.getInstance().isParentClient()) {
            // Parent and student clients use different unlock buttons; the one not in use is
            // hidden, and the chosen one opens the member center.
            unlockButton = (TextView) rootView.findViewById(R.id.tv_parent_unlock);
            rootView.findViewById(R.id.tv_student_unlock).setVisibility(View.GONE);
        } else {
            unlockButton = (TextView) rootView.findViewById(R.id.tv_student_unlock);
            rootView.findViewById(R.id.tv_parent_unlock).setVisibility(View.GONE);
        }
        unlockButton.setOnClickListener(v -> {
            goToMemberCenter();
        });

        recyclerView = (RecyclerView) rootView.findViewById(R.id.lv_content);
        // Two subjects per row.
        recyclerView.setLayoutManager(new FullyGridLayoutManager(getActivity(), 2));
        recyclerView.addItemDecoration(new ErrorSubjecjItemDecoration(getContext()));
        recyclerView.setFocusable(false);
        adapter = new ErrorSubjectAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(rootView.findViewById(R.id.empty));

        // The adapter reports successful unlocks back through onUnLockSubjectSuccessfully.
        adapter.setUnlockListener(this);
    }

    public void initData() {
        // Progress stays visible until local data or the network result arrives.
        setProgressVisible(true);
        loadLockStatus();
    }

    public void loadFromDb2Cache() {
        subjects = WrongSubjectImpl.INSTANCE.getWrongSubjects();
        // Local subjects are shown only when at least one exists; otherwise progress stays up
        // until the network call answers. The network request runs either way.
        if (subjects != null && subjects.size() > 0) {
            setProgressVisible(false);
            adapter.setItems(subjects);
            adapter.setLockDetail(lockedDetail);
            updateLockNotice(lockedDetail);
        }
        loadSubjectsFromNetwork();
    }

    /**
     * 从网络获取错题题目信息,错题列表信息
     */
    private void loadSubjectsFromNetwork() {
        addDisposable(task.listWrongSubjects()
                .compose(YxSchedulers.switchSchedulers())
                .subscribeWith(new YxSubscriber<YxHttpResult<List<WrongSubject>>>() {
                    @Override
                    public void onResult(YxHttpResult<List<WrongSubject>> listYxHttpResult) {

                        setProgressVisible(false);
                        // On failure the no-network state is shown and whatever list is already
                        // displayed is kept.
                        if (listYxHttpResult.isSuccess()) {
                            // 读缓存
                            subjects = WrongSubjectImpl.INSTANCE.getWrongSubjects();
                            setNoNetworkVisible(false);
                            adapter.setItems(subjects);
                            adapter.setLockDetail(lockedDetail);
                            updateLockNotice(lockedDetail);
                        } else {
                            setNoNetworkVisible(true);
                        }
                    }
                }));
    }

    /**
     * 进入会员中心
     */
    private void goToMemberCenter() {
        BuyPathHelp.trackEntry(getContext(), "hy030");
        ARouter.getInstance().build("/app/memberCenter")
                .navigation();

    }

    /**
     * 获取锁的使用状态
     */
    private void loadLockStatus() {
        // doAfterTerminate runs loadFromDb2Cache whether the lock request succeeds or fails, so
        // subjects still load. On failure lockedDetail stays as it was and may be null.
        addDisposable(task.getErrorLockedDetail()
                .compose(YxSchedulers.switchSchedulers())
                .doAfterTerminate(this::loadFromDb2Cache)
                .subscribeWith(new YxSubscriber<YxHttpResult<ErrorLockedDetailEntity>>() {

                    @Override
                    public void onResult(YxHttpResult<ErrorLockedDetailEntity> entityYxHttpResult) {
                        if (entityYxHttpResult.isSuccess()) {
                            lockedDetail = entityYxHttpResult.getData();
                        }
                    }
                }));
    }

    private void updateLockNotice(ErrorLockedDetailEntity detail) {
        // With no lock detail the notices are left as they are.
        if (null == detail) return;

        UmengEvent.onEvent(getContext(), "exam_ctb_Rjsts2_Bjs");

        // Once the user has hidden the notice, all three views are hidden regardless of membership
        // or lock counts.
        if (ExamPref.isLockNoticeHidden()) {
            lockedNoticeLayout.setVisibility(View.GONE);
            notMemberNoticeLayout.setVisibility(View.GONE);
            unlockButton.setVisibility(View.GONE);
            return;
        }

        // 非会员
        if (detail.getMemberOnly() == 2) {
            // When memberOnly equals 2, only the non-member notice can show, and only when not
            // shielded; tapping it opens the member center.
            if (ShieldUtil.isShielded()) {
                notMemberNoticeLayout.setVisibility(View.GONE);
            } else {
                notMemberNoticeLayout.setVisibility(View.VISIBLE);
                notMemberNoticeLayout.setOnClickListener(viw -> goToMemberCenter());
            }
            lockedNoticeLayout.setVisibility(View.GONE);
            unlockButton.setVisibility(View.GONE);
            return;
        }

        // The lock notice shows only when there are more subjects than unlocked ones: five
        // subjects with three unlocked shows it, three with three hides it.
        int execuseNum = detail.getUnlockedSubjectNumber();

        if (subjects == null || subjects.size() <= execuseNum) {
            lockedNoticeLayout.setVisibility(View.GONE);
            unlockButton.setVisibility(View.GONE);

        } else {
            lockedNoticeLayout.setVisibility(View.VISIBLE);
            // When shielded, no unlock button appears: parent clients lose the notice entirely and
            // other clients see a points-only message. Otherwise the button shows, and the text
            // differs between student and other clients.
            if (ShieldUtil.isShielded()) {
                unlockButton.setVisibility(View.GONE);
                if (HfsApp.getInstance().isParentClient()) {
                    lockedNoticeLayout.setVisibility(View.GONE);
                } else {
                    lockedNoticeText.setText("请使用积分兑换错题巩固解锁券解锁。");
                }
            } else {
                unlockButton.setVisibility(View.VISIBLE);
                if (HfsApp.getInstance().isStudentClient()) {
                    lockedNoticeText.setText("请使用积分或学币兑换错题巩固解锁券解锁；成为会员立刻解锁所有科目错题");
                } else {
                    lockedNoticeText.setText("请使用学币兑换错题巩固解锁券解锁；成为会员立刻解锁所有科目错题");
                }
            }
        }
    }

    /**
     * Both helpers forward to the host activity captured in onAttach.
     */
    private void setNoNetworkVisible(boolean visible) {
        activity.showNoNetwork(visible);
    }

    private void setProgressVisible(boolean visbile) {
        activity.showProgress(visbile);
    }

    /**
     * Refreshes the notices from the entity the adapter passes in after an unlock.
     */
    @Override public void onUnLockSubjectSuccessfully(ErrorLockedDetailEntity entity) {

        updateLockNotice(entity);
    }
}
