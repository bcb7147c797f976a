/*
 * Shows the improve-plan screen: students can join per-subject plans or all plans at once, and
 * parents see per-subject member counts. onCreate sets up the title bar and texts, and onResume
 * fetches plans through ImprovePlanTask on each visit. For students, the fetched list is kept in
 * plans and drawn as rows by bindStudentPlans. A successful joinPlan marks entries in plans and
 * redraws the rows locally; it only refetches when plans is empty. The plans list and
 * mSelectedIndex are shared by the row click listeners, joinPlan and the reload. Parents join
 * through joinParentPlan, which only shows a tip dialog on success.
 */
package com.allalix.hfs.raise.mentionfen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.RaisePref;
import com.allalix.hfs.raise.RaiseUtils;
import com.allalix.hfs.raise.task.ImprovePlanTask;
import com.allalix.hfs.utils.BuyPathHelp;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.YxDisplayUtil;
import com.allalix.ui.YxTitleBar;
import com.allalix.ui.YxTextView;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.ui.dialog.YxAlertDialog;
import com.allalix.yxrequest.enums.Subject;
import com.allalix.yxrequest.raise.entity.ImprovePlan;

import java.util.List;

/**
 * Registered with ARouter under this path, so other modules can open the screen by path string
 * instead of by class.
 */
@Route(path = "/raise/MentionFenActivity")
public class MentionFenActivity extends BaseActivity implements View.OnClickListener {

    private YxTitleBar titleBar;
    private ImageView ctbfxjhBtn;// 错题本分析计划
    private ImageView znlxtfBtn;// 智能练习提分
    private ImageView myscBgBtn;
    private RelativeLayout bottomLayout;
    private RelativeLayout ctbfxjhLayout;// 错题本分析计划栏
    private RelativeLayout znlxtfLayout;// 智能练习提分栏
    private RelativeLayout myscBgLayout;
    private TextView myscJoinState;
    private TextView ctbJoinState;// 错题本分析计划参加状态
    private TextView intro;
    private TextView ctfxjh01;
    private TextView ctfxjh02;
    private TextView znlxtf01;
    private TextView znlxtf02;
    private TextView znlxtf03;
    private TextView joinButton;
    private RelativeLayout ctbfxjhContainer;
    private TextView ljlcBtn;
    private LinearLayout itemContainer;
    /**
     * Null until a student load returns a non-empty list, and never cleared afterwards.
     * bindStudentPlans and joinPlan read it and mark entries in place.
     */
    private List<ImprovePlan> plans;
    /**
     * A single task instance serves the plan list, subject join and parent summary requests.
     */
    private ImprovePlanTask improvePlanTask = new ImprovePlanTask();
    /**
     * Index into plans of the subject whose join button was tapped last; read by joinPlan when its
     * request starts.
     */
    private int  mSelectedIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mentionfen);
        setTitle(titleBar = findViewById(R.id.title));
        // When shielded, the recharge entry and the tv_vip_pra view are hidden. Otherwise the
        // right button logs two events and routes to RechargeActivity with extra_page 0.
        if (ShieldUtil.isShielded()) {
            titleBar.hideRightButton();
            findViewById(R.id.tv_vip_pra).setVisibility(View.GONE);

        } else {
            titleBar.showRightButton();
            findViewById(R.id.tv_vip_pra).setVisibility(View.VISIBLE);
            titleBar.setOnRightButtonClickListener(view -> {
                UmengEvent.onEvent(this, "kb_tfjh_Bgmhy");
                BuyPathHelp.trackPage(MentionFenActivity.this, "hy026");
                ARouter.getInstance().build("/user/activity/RechargeActivity").withInt("extra_page", 0).navigation();
            });
        }
        // Must run after setContentView, because every view it looks up comes from that layout.
        initViews();
    }

    private void initViews() {
        ljlcBtn = (TextView) findViewById(R.id.tv_mention_ljlc_btn);
        ljlcBtn.setOnClickListener(this);
        ctbfxjhBtn = (ImageView) findViewById(R.id.iv_ctbfxjh_btn);
        ctbfxjhBtn.setOnClickListener(this);
        znlxtfBtn = (ImageView) findViewById(R.id.iv_znlxtf_btn);
        znlxtfBtn.setOnClickListener(this);
        myscBgBtn = (ImageView) findViewById(R.id.iv_mysctfbg_btn);
        myscBgBtn.setOnClickListener(this);
        bottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom);
        ctbfxjhLayout = (RelativeLayout) findViewById(R.id.rl_ctbfxjh_btn);
        znlxtfLayout = (RelativeLayout) findViewById(R.id.rl_znlxtf_btn);
        myscBgLayout = (RelativeLayout) findViewById(R.id.rl_mysctfbg_btn);
        bottomLayout.setOnClickListener(this);
        ctbfxjhLayout.setOnClickListener(this);
        znlxtfLayout.setOnClickListener(this);
        myscBgLayout.setOnClickListener(this);
        myscJoinState = (TextView) findViewById(R.id.tv_mention_mysc_join_state);
        ctbJoinState = (TextView) findViewById(R.id.tv_mention_ctb_join_state);
        ctbJoinState.setOnClickListener(this);
        itemContainer = (LinearLayout) findViewById(R.id.item_container_ll);
        intro = (TextView) findViewById(R.id.tv_intro);
        // Uses the same id as ctbfxjhLayout, so both fields hold one view. Hiding it for parents
        // also hides that clickable entry.
        ctbfxjhContainer = (RelativeLayout) findViewById(R.id.rl_ctbfxjh_btn);
        ctfxjh01 = (TextView) findViewById(R.id.tv_mention_ctfxjh_01);
        ctfxjh02 = (TextView) findViewById(R.id.tv_mention_ctfxjh_02);
        znlxtf01 = (TextView) findViewById(R.id.tv_mention_znlxtf_01);
        znlxtf02 = (TextView) findViewById(R.id.tv_mention_znlxtf_02);
        znlxtf03 = (TextView) findViewById(R.id.tv_mention_znlxtf_03);
        joinButton = (TextView) findViewById(R.id.tv_mention_join);
        // Student and parent clients share one layout and differ only in these texts. Parents also
        // lose four entries, set INVISIBLE rather than GONE so their layout space stays.
        if (HfsApp.getInstance().isStudentClient()) {
            intro.setText(R.string.mention_intro_student);
            ctfxjh01.setText(R.string.mention_ctfxjh_01_student);
            ctfxjh02.setText(R.string.mention_ctfxjh_02_student);
            znlxtf01.setText(R.string.mention_znlxtf_01_student);
            znlxtf02.setText(R.string.mention_znlxtf_02_student);
            znlxtf03.setText(R.string.mention_znlxtf_03_student);
            joinButton.setText(R.string.mention_join_student);
        } else {
            // The error-book state and the per-plan join labels are student-only, so none of them
            // is visible to parents.
            ctbfxjhContainer.setVisibility(View.INVISIBLE);
            myscJoinState.setVisibility(View.INVISIBLE);
            ctbJoinState.setVisibility(View.INVISIBLE);
            znlxtfLayout.setVisibility(View.INVISIBLE);
            intro.setText(R.string.mention_intro_parent);
            ctfxjh01.setText(R.string.mention_ctfxjh_01_parent);
            ctfxjh02.setText(R.string.mention_ctfxjh_02_parent);
            znlxtf01.setText(R.string.mention_znlxtf_01_parent);
            znlxtf02.setText(R.string.mention_znlxtf_02_parent);
            znlxtf03.setText(R.string.mention_znlxtf_03_parent);
            joinButton.setText(R.string.mention_join_parent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only students refresh the error-book label, since parents never see ctbJoinState.
        if (HfsApp.getInstance().isStudentClient()) {
            updateCtbJoinState();
        }
        // Refetches on every resume, so join counts and states reflect changes made on other
        // screens.
        loadImprovePlans(-1);
    }

    private void updateCtbJoinState() {
        // A stored state of 0 shows an enabled "参加" button. Any other value shows a disabled
        // "已参加", so the 2 written by onClick keeps the button joined on later visits.
        if (RaisePref.getErrorBookPlanState() == 0) {
            ViewGroup.LayoutParams params = ctbJoinState.getLayoutParams();
            params.width = YxDisplayUtil.dpToPx(this,40);
            ctbJoinState.setLayoutParams(params);
            ctbJoinState.setText("参加");
            ctbJoinState.setEnabled(true);
            ctbJoinState.setTextColor(getResources().getColor(R.color.c03));
            ctbJoinState.setBackgroundColor(getResources().getColor(R.color.c01));
            // setBackgroundResource replaces the background colour set just above, so the click
            // selector is what is finally drawn.
            ctbJoinState.setBackgroundResource(R.drawable.bg_mention_item_click_selector);
        } else {
            ViewGroup.LayoutParams params = ctbJoinState.getLayoutParams();
            params.width = YxDisplayUtil.dpToPx(this,40);
            ctbJoinState.setLayoutParams(params);
            ctbJoinState.setBackgroundColor(getResources().getColor(R.color.c03));
            // Each setTextAppearance overwrites the previous one, and the later setTextColor
            // overrides the style's colour. The last two calls therefore decide the final look.
            ctbJoinState.setTextAppearance(this, R.style.SingleTextStyle_61);
            ctbJoinState.setText("已参加");
            ctbJoinState.setBackgroundColor(getResources().getColor(R.color.c01));
            ctbJoinState.setEnabled(false);
            ctbJoinState.setTextAppearance(this, R.style.SingleTextStyle_72);
            ctbJoinState.setTextColor(getResources().getColor(R.color.r09));
        }
    }

    private void loadImprovePlans(final int able) {
        // The able value is passed straight to getImprovePlans. doFinally dismisses the progress
        // whether the request succeeds, fails or is disposed.
        addDisposable(improvePlanTask
                .getImprovePlans(able)
                .compose(YxSchedulers.switchSchedulers())
                .doFinally(() -> dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult<List<ImprovePlan>>>() {
                    @Override
                    public void onResult(YxHttpResult<List<ImprovePlan>> result) {
                        // A null result is ignored, and a non-zero code only shows the server
                        // message, so the rows already drawn stay as they were.
                        if (result != null) {
                            if (result.getCode() == 0) {
                                List<ImprovePlan> improvePlanList = result.getData();
                                if (HfsApp.getInstance().isStudentClient()) {
                                    // With an empty or null list, isJoined stays false and the
                                    // label reads "未参加". The old rows and the old plans remain in
                                    // place.
                                    boolean isJoined = false;
                                    if (improvePlanList != null && improvePlanList.size() > 0) {
                                        plans = improvePlanList;
                                        isJoined = bindStudentPlans();
                                    }
                                    myscJoinState.setTextColor(getResources().getColor(R.color.r09));
                                    myscJoinState.setText(isJoined ? "已参加" : "未参加");
                                } else {
                                    if (improvePlanList != null && improvePlanList.size() > 0) {
                                        // Parent rows are rebuilt from scratch, have no click
                                        // handlers and show only the icon, subject name and a
                                        // count such as "12人参加".
                                        itemContainer.removeAllViews();
                                        for (int i = 0; i < improvePlanList.size(); i++) {
                                            ImprovePlan plan = improvePlanList.get(i);
                                            View itemView = LayoutInflater.from(MentionFenActivity.this).inflate(R.layout.list_item_mentionfen_subjects_parent, null);
                                            ImageView icon = (ImageView) itemView.findViewById(R.id.subjectIcon);
                                            TextView subject = (TextView) itemView.findViewById(R.id.subjectTitle);
                                            TextView subjectJoinCount = (TextView) itemView.findViewById(R.id.subjectJoinCount_tv);
                                            icon.setImageResource(RaiseUtils.getSubjectIcon(plan.getSubject()));
                                            subject.setText(Subject.getSubjectName(plan.getSubject()));
                                            subjectJoinCount.setText(plan.getPlanMemberNum() + "人参加");
                                            itemContainer.addView(itemView);
                                        }
                                    }
                                }
                            } else {
                                result.showMessage(MentionFenActivity.this);
                            }
                        }
                    }
                })
        );
    }

    /**
     * Returns true if any plan is marked joined, and false without touching the container when
     * plans is null or empty. Every row is rebuilt, so callers invoke it after each local change
     * to plans.
     */
    private boolean bindStudentPlans() {
        if (plans != null && plans.size() != 0) {
            itemContainer.removeAllViews();
            boolean isJoined = false;
            for (int i = 0; i < plans.size(); i++) {
                final ImprovePlan plan = plans.get(i);

                View itemView = LayoutInflater.from(MentionFenActivity.this).inflate(R.layout.list_item_mentionfen_subjects_student, null);
                ImageView icon = (ImageView) itemView.findViewById(R.id.subjectIcon);
                TextView subject = (TextView) itemView.findViewById(R.id.subjectTitle);
                TextView subjectJoinCount = (TextView) itemView.findViewById(R.id.subjectJoinCount);
                final TextView subjectJoinState = (TextView) itemView.findViewById(R.id.subjectJoinState);
                icon.setImageResource(RaiseUtils.getSubjectIcon(plan.getSubject()));
                subject.setText(Subject.getSubjectName(plan.getSubject()));
                subjectJoinCount.setText(plan.getPlanMemberNum() + "人参加");
                 // Each row captures its own position, so its listener can tell joinPlan which
                 // entry to mark.
                 final  int index=i;
                // Joined rows are disabled and get no listener. Because the views are inflated
                // anew on each bind, no earlier listener carries over.
                if (plan.isIsJoined()) {
                    subjectJoinState.setText("已参加");
                    subjectJoinState.setEnabled(false);
                    subjectJoinState.setTextAppearance(this, R.style.SingleTextStyle_72);
                    subjectJoinState.setTextColor(getResources().getColor(R.color.r09));
                    subjectJoinState.setBackgroundColor(getResources().getColor(R.color.c01));
                    isJoined = true;
                } else {
                    subjectJoinState.setText("参加");
                    subjectJoinState.setEnabled(true);
                    subjectJoinState.setTextColor(getResources().getColor(R.color.c03));
                    subjectJoinState.setBackgroundResource(R.drawable.bg_mention_item_click_selector);
                    subjectJoinState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Must be set before joinPlan, which copies it when the request
                            // starts.
                            mSelectedIndex = index;
                            UmengEvent.onEvent(MentionFenActivity.this, "kb_tfjh_Bznlxtfjh");
                            joinPlan(plan.getSubject());
                        }
                    });
                }

                // Both branches force the state label to 40dp wide, whatever width the item layout
                // gives it.
                ViewGroup.LayoutParams params = subjectJoinState.getLayoutParams();
                params.width = YxDisplayUtil.dpToPx(this,40);
                subjectJoinState.setLayoutParams(params);

                itemContainer.addView(itemView);
            }

            return isJoined;
        }
        return false;
    }

    /**
     * subject is -1 only from the bottom bar, and success then marks every plan joined. Any other
     * subject marks only plans[index]. Example: tapping the third row sets mSelectedIndex to 2,
     * and on code 0 only plans.get(2) becomes joined before the rows are redrawn.
     */
    private void joinPlan(final int subject) {
        final int index = mSelectedIndex;
        addDisposable(improvePlanTask.getSubjectPlan(subject)
                .compose(YxSchedulers.switchSchedulers())
                .doFinally(() -> dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult>() {
                    @Override
                    public void onResult(YxHttpResult result) {
                        if (result != null) {
                            if (result.getCode() == 0) {
                                // Both branches set the overall label to "已参加" and show the tip.
                                // They differ only in how many entries of plans get marked.
                                if (subject == -1) {
                                    myscJoinState.setText("已参加");
                                    if (plans != null && plans.size() > 0) {
                                        for(ImprovePlan plan : plans) {
                                            plan.setIsJoined(true);
                                        }
                                        bindStudentPlans();
                                    } else {
                                        // With no cached plans, there is nothing to mark locally,
                                        // so the list is fetched again and redrawn from the
                                        // server's state.
                                        loadImprovePlans(-1);
                                    }
                                    showTipDialog();
                                } else {
                                    myscJoinState.setText("已参加");
                                    if (plans != null && plans.size() > 0) {
                                        // Uses the index captured when this request started, so a
                                        // later tap on another row does not change which row is
                                        // marked.
                                        plans.get(index).setIsJoined(true);
                                        bindStudentPlans();
                                    } else {
                                        loadImprovePlans(-1);
                                    }
                                    showTipDialog();
                                }
                            } else {
                                // A non-zero code leaves plans and the labels unchanged and only
                                // shows the message.
                                result.showMessage(MentionFenActivity.this);
                            }
                        }
                    }
                }));
    }

    /**
     * Students get a non-cancelable dialog with a close button and a button that opens the process
     * intro. Parents get a cancelable dialog with a single acknowledge button.
     */
    private void showTipDialog() {
        View tipView = LayoutInflater.from(MentionFenActivity.this).inflate(R.layout.view_mentionfen_tip_content, null);
        YxTextView tipContent = (YxTextView) tipView.findViewById(R.id.tv_tip_content);
        if (HfsApp.getInstance().isStudentClient()) {
            tipContent.setText(R.string.mention_tip_student);
        } else {
            tipContent.setText(R.string.mention_tip_parent);
        }
        YxAlertDialog.Builder builder = new YxAlertDialog.Builder(this);
        builder.setCustomView(tipView);//设置提示信息
        if (HfsApp.getInstance().isStudentClient()) {
            builder.setNegativeButton("关闭窗口", null);
            builder.setPositiveButton("了解流程", (di, i) -> {
                // The dialog is dismissed before the next screen starts, so it is not left open
                // when the user returns.
                di.dismiss();
                startActivity(new Intent(MentionFenActivity.this, MentionFenProcessIntroActivity.class));
            });
            builder.setCancelable(false);
        } else {
            builder.setPositiveButton("我知道了", null);
            builder.setCancelable(true);
        }
        builder.create().show();
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id. The error-book and smart-practice entries act only
        // for student clients, and for parents those taps do nothing.
        int id = view.getId();
        if (id == R.id.tv_mention_ljlc_btn) {
            if (HfsApp.getInstance().isStudentClient()) {
                UmengEvent.onEvent(view.getContext(), "kb_tfjh_Bljlc");
            }
            startActivity(new Intent(MentionFenActivity.this, MentionFenProcessIntroActivity.class));
        } else if (id == R.id.rl_ctbfxjh_btn) {
            if (HfsApp.getInstance().isStudentClient()) {
                UmengEvent.onEvent(view.getContext(), "kb_tfjh_Bfxrwsz");
                ARouter.getInstance().build("/error/activity/ErrorSettingActivity").navigation();
            }
        } else if (id == R.id.rl_znlxtf_btn) {
            if (HfsApp.getInstance().isStudentClient()) {
                UmengEvent.onEvent(view.getContext(), "kb_tfjh_Btcjhlb");
                startActivity(new Intent(MentionFenActivity.this, SmartExerciseMentionActivity.class));
            }
        } else if (id == R.id.rl_mysctfbg_btn) {
            //弹出提示界面
            showBonusTipDialog();
        } else if (id == R.id.rl_bottom) {
            if (HfsApp.getInstance().isStudentClient()) {
                UmengEvent.onEvent(view.getContext(), "kb_tfjh_Byjcjsyjh");
                // Students join every subject through joinPlan(-1), while parents take the
                // separate summary request.
                joinPlan(-1);
            } else {
                joinParentPlan();
            }
        } else if (id == R.id.tv_mention_ctb_join_state) {

            // Joining the error-book plan makes no network call. It updates the button, stores
            // state 2 and calls RaiseUtils.scheduleReminder.
            UmengEvent.onEvent(view.getContext(), "kb_tfjh_Bctbtfjh");
            ViewGroup.LayoutParams params = ctbJoinState.getLayoutParams();
            params.width= YxDisplayUtil.dpToPx(this,40);
            ctbJoinState.setLayoutParams(params);
            ctbJoinState.setBackgroundColor(getResources().getColor(R.color.c01));
            ctbJoinState.setTextAppearance(this, R.style.SingleTextStyle_72);
            ctbJoinState.setTextColor(getResources().getColor(R.color.r09));
            ctbJoinState.setText("已参加");
            ctbJoinState.setEnabled(false);
            // Any non-zero value counts as joined in updateCtbJoinState, so the button stays
            // disabled after the next resume.
            RaisePref.setErrorBookPlanState(2);
            RaiseUtils.scheduleReminder(this);
        }
    }

    /**
     * Unlike the other requests, this one has no doFinally dismissing progress. On success it only
     * shows the tip dialog and does not reload the member counts.
     */
    private void joinParentPlan() {
        addDisposable(improvePlanTask.loadPlanSummary()
                .compose(YxSchedulers.switchSchedulers())
                .subscribeWith(new YxSubscriber<YxHttpResult>() {
                    @Override
                    public void onResult(YxHttpResult result) {
                        if (result != null) {
                            if (result.getCode() == 0) {
                                showTipDialog();
                            } else {
                                result.showMessage(MentionFenActivity.this);
                            }
                        }
                    }
                }));

    }

    /**
     * Shows a fixed text with a single confirm button and makes no request.
     */
    private void showBonusTipDialog() {
        DialogUtil.createDialogBuilder(this, "开启一个月后可以收到第一份提分报告", "温馨提示")
                .setPositiveButton(R.string.mine_personal_ok, null).create().show();
    }
}
