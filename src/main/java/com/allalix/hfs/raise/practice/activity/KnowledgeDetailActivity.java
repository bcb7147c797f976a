/*
 * Shows one knowledge point: the student's mastery rating, three tabbed fragments, and a button
 * that starts a practice or a PK answering session. onCreate reads the intent extras, builds the
 * views, creates the presenter and requests the mastery level. Each onResume asks for the practice
 * status, and that callback stores knowledgeStatus and sets the button label. Button clicks are
 * ignored until the status has arrived. A click then chooses among four paths: PK, resuming an
 * unfinished practice, member generation through the presenter, or ConsumeActivityApi for
 * non-members. Every success path ends in startPracticeQuestion, which opens the normal or the PK
 * question screen.
 */
package com.allalix.hfs.raise.practice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.hfs.api.exam.ConsumeActivityApi;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.preference.UserInfoSPCache;
import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.RaisePref;
import com.allalix.hfs.raise.activity.PracticeQuestionActivity;
import com.allalix.hfs.raise.practice.adapter.DetailPageAdapter;
import com.allalix.hfs.raise.practice.contract.KnowledgeDetailContract;
import com.allalix.hfs.raise.practice.fragment.ExamWeightFragment;
import com.allalix.hfs.raise.practice.fragment.KnowledgeExplainFragment;
import com.allalix.hfs.raise.practice.fragment.TestedSubjectsFragment;
import com.allalix.hfs.raise.practice.presenter.KnowledgeDetailPresenter;
import com.allalix.hfs.raise.timeline.activity.PkPracticeQuestionActivity;
import com.allalix.hfs.utils.BuyMemberPathHelp;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.log.LogUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.ui.dialog.YxAlertDialog;
import com.allalix.ui.scrolllayout.ScrollableHelper;
import com.allalix.ui.scrolllayout.ScrollableLayout;
import com.allalix.utils.DateUtils;
import com.allalix.utils.GlideUtil;
import com.allalix.utils.ToastUtils;
import com.allalix.yxdnaui.YxTitleBar1b;
import com.allalix.yxrequest.raise.entity.knowledge.KnowledgeStatus;
import com.allalix.yxrequest.raise.entity.pk.JoinPk;
import com.allalix.yxrequest.raise.entity.pk.PkBrief;
import com.allalix.yxrequest.raise.entity.question.Specific;
import com.allalix.yxrequest.raise.request.StartKnowledgeReq;
import com.allalix.yxrequest.tikuApi.entity.KnowledgeInfo;

import java.util.ArrayList;

@Route(path = "/raise/knowledgeDetailActivity")
public class KnowledgeDetailActivity extends BaseActivity implements KnowledgeDetailContract.KnowledgeDetailView {

    /**
     * Intent extra keys. KNOWLEDGE_ID is read as a long, SUBJECT and PAGE as ints, and the other
     * two as strings.
     */
    public static final String PKID = "pk_id";
    public static final String SUBJECT = "subject";
    public static final String KNOWLEDGE_ID = "knowledge_id";
    public static final String KNOWLEDGE_NAME = "knowledge_name";
    public static final String PAGE = "page";
    int subject;
    /**
     * String form of the long extra, so a missing extra yields "-1"; the same string goes to all
     * three fragments and to every presenter call.
     */
    String knowledgeId = "";
    private YxAlertDialog rateDialog;
    /**
     * Null until the first successful status callback; startPractice returns early while it is
     * null, and startPk dereferences it without a check.
     */
    private KnowledgeStatus knowledgeStatus;
    private KnowledgeDetailPresenter presenter;
    private YxAlertDialog noQuestionDialog;
    private TextView startPractiseButton;
    private String knowledgeName;
    private ScrollableLayout scrollableLayout;
    private ViewPager viewPager;
    /**
     * A non-null pkId puts the screen in PK mode. It changes the button label, the branch taken in
     * startPractice and the activity opened by startPracticeQuestion.
     */
    private String pkId;
    /**
     * Taken from the PK brief before joining and passed on as the "endTime" extra; it stays 0
     * until a brief arrives.
     */
    private long pkEndTime;

    /**
     * Index of the tab to open first, matching the fragment order built in initTabs.
     */
    private int page;

    @Autowired
    ConsumeActivityApi mConsumeActivityApi;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_detail);
        // Runs the generated syringe, which sets mConsumeActivityApi before any click can reach
        // the non-member paths.
        ARouter.getInstance().inject(this);
        subject = getIntent().getIntExtra(SUBJECT, -1);
        knowledgeId = getIntent().getLongExtra(KNOWLEDGE_ID, -1) + "";
        knowledgeName = getIntent().getStringExtra(KNOWLEDGE_NAME);
        page = getIntent().getIntExtra(PAGE, 0);
        pkId = getIntent().getStringExtra(PKID);

        if (pkId != null){
            UmengEvent.onEvent(this, "kb_zsdksdt_Pzsdksdt");
        }

        // Only three fragments exist, so an index above 2 falls back to the first tab; for
        // example, 5 becomes 0.
        if (page > 2) {
            page = 0;
        }

        initViews();
        // Creates the presenter, so it already exists when onResume calls getPracticesStatus right
        // after onCreate.
        loadKnowledgeInfo();
        // Posted so the tab switch runs on a later main-looper pass, after onCreate returns and
        // the adapter is attached.
        new Handler().post(() -> {
            viewPager.setCurrentItem(page);
        });
    }

    @Override protected void onResume() {
        super.onResume();
        // Re-fetched on every resume, so coming back from a question screen refreshes
        // knowledgeStatus and the button label.
        presenter.getPracticesStatus(subject, knowledgeId);
    }

    private void initViews() {
        initTitle();
        initUserInfo();
        initTabs();
        startPractiseButton = findViewById(R.id.start_practise);
        // The enabled state is set here, but the label waits for onGotPracticesStatus.
        boolean practiceEnabled = RaisePref.isPracticeEnabled();
        startPractiseButton.setEnabled(practiceEnabled);
        startPractiseButton.setOnClickListener(v -> {
            startPractice();
        });
    }

    private void loadKnowledgeInfo() {
        presenter = new KnowledgeDetailPresenter(this);
        // The progress shown here is dismissed in onGotKnowledgeMasterLevel, whatever the result.
        showProgress("");
        presenter.getKnowledgeMasterLevel(knowledgeId);
    }

    private void initTitle() {
        YxTitleBar1b titleBar1b = findViewById(R.id.title);
        titleBar1b.getTitleView().setText(knowledgeName);
    }

    private void initUserInfo() {
        findViewById(R.id.master_help).setOnClickListener(v -> showRateDialog());
        ((TextView) findViewById(R.id.username)).setText(RaisePref.getUserName());
        GlideUtil.loadImage(this, UserInfoSPCache.getAvatar(), R.drawable.bitmap_student, (ImageView) findViewById(R.id.user_icon));
    }

    private void showRateDialog() {
        UmengEvent.onEvent(this, "kb_zsdxq_Bsm");
        // The dialog is built on first use and then reused.
        if (rateDialog == null) {
            rateDialog = DialogUtil.createTitledDialog(this, "根据得分和题目总分，算出得分率，即为知识点掌握度",
                    "知识点掌握度")
                    .setConfirmButton(R.string.knowed, null)
                    .create();
        }
        rateDialog.show();
    }

    private void initTabs() {
        scrollableLayout = (ScrollableLayout) findViewById(R.id.scrollableLayout);
        viewPager = findViewById(R.id.viewPager);
        // The list order is the tab index: 0 exam weight, 1 explanation, 2 tested subjects. This
        // matches the event branches in onPageSelected and the page extra.
        ArrayList fragments = new ArrayList<>();
        ExamWeightFragment examWeightFragment = ExamWeightFragment.newInstance(knowledgeId);
        KnowledgeExplainFragment knowledgeExplainFragment = KnowledgeExplainFragment.newInstance(knowledgeId);
        TestedSubjectsFragment testedSubjectsFragment = TestedSubjectsFragment.newInstance(knowledgeId);

        examWeightFragment.setEventId("zsd_ksqz_self_in");
        knowledgeExplainFragment.setEventId("zsd_zsxq_self_in");
        testedSubjectsFragment.setEventId("zsd_yktm_self_in");

        fragments.add(examWeightFragment);
        fragments.add(knowledgeExplainFragment);
        fragments.add(testedSubjectsFragment);
        DetailPageAdapter adapter = new DetailPageAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tabLayout.removeAllTabs();
        // Tabs are rebuilt from the adapter's pages, after any existing tabs are cleared.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int i, float v, int i1) {

            }

            @Override public void onPageSelected(int position) {
                // Each fragment must implement ScrollableContainer, or this cast throws. The
                // scrollable layout then tracks the visible page's content.
                scrollableLayout.getHelper().setScrollableContainer((ScrollableHelper.ScrollableContainer) fragments.get(position));
                if(position == 0) {
                    UmengEvent.onEvent(context(), "kb_zsdxq_Bksqz");
                }else if(position == 1) {
                    UmengEvent.onEvent(context(), "kb_zsdxq_Bzsjj");
                }else {
                    UmengEvent.onEvent(context(), "kb_zsdxq_Byktm");
                }
            }

            @Override public void onPageScrollStateChanged(int i) {}
        });
        // No onPageSelected fires for the initial page 0, so its event and scroll container are
        // set by hand here.
        UmengEvent.onEvent(context(), "kb_zsdxq_Bksqz");
        scrollableLayout.getHelper().setScrollableContainer((ScrollableHelper.ScrollableContainer) fragments.get(0));
    }

    private void startPractice() {
        // The status has not loaded yet, so the click is dropped.
        if (knowledgeStatus == null) {
            return;
        }
        UmengEvent.onEvent(context(), "kb_zsdxq_Bkslx");

        // PK mode: the flow continues in onGetPkBriefSucc, which may ask for confirmation before
        // joining.
        if (!TextUtils.isEmpty(pkId)) {
            presenter.getPkBrief(pkId);
            UmengEvent.onEvent(this, "kb_zsdksdt_Bksdt");
            return;
        }

        String unfinishedPracticeId = knowledgeStatus.getUnfinishedPracticeId();
        if (!TextUtils.isEmpty(unfinishedPracticeId)) {
            // A cached practice opens at once. Otherwise it is fetched, and
            // onGotKnowledgePracticeInfo continues the flow.
            if (presenter.isPracticeCached(unfinishedPracticeId)) {
                startPracticeQuestion(unfinishedPracticeId);
            } else {
                showProgress("正在获取练习...");
                presenter.getKnowledgePracticeInfo(unfinishedPracticeId);
            }
        } else if (knowledgeStatus.isIsMember()) {
            showProgress("正在生成练习...");
            // Continues in onStartKnowledgePractice, which dismisses this progress.
            presenter.startKnowledgePractice(subject, knowledgeId);
        } else {
            // Non-members go through ConsumeActivityApi, which receives this activity, and the
            // result is handled inline. Codes other than 0 and 1 give no feedback here.
            StartKnowledgeReq knowledgeReq = new StartKnowledgeReq(subject, knowledgeId);
            LogUtils.logEvent("hy106_tbx_zsdxq_kslx_click");
            BuyMemberPathHelp.recordPath(this,"hy106");
            // The subscription is registered through addDisposable.
            addDisposable(mConsumeActivityApi.startKnowledgePractice(this, knowledgeReq).subscribeWith(new YxSubscriber<YxHttpResult>() {
                @Override
                public void onResult(YxHttpResult result) {

                    // The result is untyped, so instanceof both checks and narrows the data before
                    // the cast.
                    if (result.getCode() == 0 && result.getData() instanceof Specific) {
                        Specific specific = (Specific) result.getData();
                        startPracticeQuestion(specific.getPracticeId());
                    } else if (result.getCode() == 1) {//无题
                        showNoQuestionDialog();
                    }
                }
            }));
        }
    }

    private void startPracticeQuestion(String practiceId) {
        // Checks for null rather than emptiness, unlike startPractice and onGotPracticesStatus.
        if(pkId == null){
            Intent intent = new Intent(this, PracticeQuestionActivity.class);
            intent.putExtra("practiceId", practiceId);
            startActivityWithEventId(intent, "zsd_zsdlx_self_in");
        }else {
            Intent intent = new Intent(this, PkPracticeQuestionActivity.class);
            intent.putExtra("practiceId", practiceId);
            // The PK end time comes from the last PkBrief handled in onGetPkBriefSucc.
            intent.putExtra("endTime", pkEndTime);
            startActivityWithEventId(intent, "zsd_zsdlx_self_in");
        }

    }

    @Override public void onGotPracticesStatus(YxHttpResult<KnowledgeStatus> practicesStatus) {
        // A failed call or null data keeps the previous knowledgeStatus and button label.
        if (practicesStatus.isSuccess()) {
            KnowledgeStatus knowledgeStatus = practicesStatus.getData();
            if (knowledgeStatus != null) {
                this.knowledgeStatus = knowledgeStatus;

                // Label priority: PK mode first, then an unfinished practice, then a plain start.
                if (!TextUtils.isEmpty(pkId)){
                    startPractiseButton.setText(getResources().getString(R.string.start_answer));
                } else if (!TextUtils.isEmpty(knowledgeStatus.getUnfinishedPracticeId())) {
                    startPractiseButton.setText(getResources().getString(R.string.contiune_practice));
                } else {
                    startPractiseButton.setText(getResources().getString(R.string.start_practice));
                }

            }
        }
    }

    @Override public void onGotKnowledgePracticeInfo(YxHttpResult<Specific> specific) {
        dismissProgress();
        Specific specificData = specific.getData();
        // Both a failed result and a success without data end in the same failure toast.
        if (!specific.isSuccess() || specificData == null) {
            ToastUtils.show(this, "练习获取失败，请重新尝试...");
        } else {
            startPracticeQuestion(specificData.getPracticeId());
        }

    }

    @Override public void onStartKnowledgePractice(YxHttpResult<Specific> specific) {
        dismissProgress();
        Specific specificData = specific.getData();
        // Code 0 with data opens the practice, code 1 shows the no-question dialog, and any other
        // code shows the server's message.
        if (specific.getCode() == 0 && specificData != null) {
            startPracticeQuestion(specificData.getPracticeId());
        } else if (specific.getCode() == 1) {//无题
            showNoQuestionDialog();
        } else {
            specific.showMessage(this);
        }
    }

    private void showNoQuestionDialog() {
        // Built on first use and reused, like rateDialog.
        if (noQuestionDialog == null) {
            noQuestionDialog = DialogUtil.createTitledDialog(this, "该知识点的练习题正在建设中,敬请期待！", "无题目")
                    .setConfirmButton(R.string.knowed, null)
                    .create();
        }
        noQuestionDialog.show();
    }

    @Override public void onGotKnowledgeMasterLevel(YxHttpResult<KnowledgeInfo> data) {
        dismissProgress();
        KnowledgeInfo dataData = data.getData();
        // Code 5 or missing data shows the not-tested view and hides the rating bar.
        if (data.getCode() == 5 || dataData == null) {
            findViewById(R.id.has_not_test).setVisibility(View.VISIBLE);
            findViewById(R.id.level).setVisibility(View.GONE);
        } else {
            // Halves the level in double arithmetic. Level 4 gives 2.0, so need_up is shown; level
            // 5 gives 2.5, so it is hidden; level 3 gives 1.5.
            float rate = (float) (dataData.getLevel() / 2.0);
            if (rate <= 2.0f) {
                findViewById(R.id.need_up).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.need_up).setVisibility(View.GONE);
            }
            ((RatingBar) findViewById(R.id.level)).setRating(rate);
        }
    }

    @Override public void onStartPkSucc(YxHttpResult<JoinPk> data) {
        dismissProgress();
        JoinPk dataData = data.getData();
        if (data.getCode() == 0 && dataData != null) {
            // The joined PK's id is used as the practice id for the PK question screen.
            startPracticeQuestion(dataData.getId());
        } else if (data.getCode() == 1) {
            showNoQuestionDialog();
        } else {
            ToastUtils.show(this, data.getMessage());
        }
    }

    @Override
    public void onGetPkBriefSucc(YxHttpResult<PkBrief> pkBriefYxHttpResult) {
        // A null result or a nonzero code ends the flow silently, with no progress to dismiss.
        if (pkBriefYxHttpResult == null || pkBriefYxHttpResult.getCode() != 0) return;
        PkBrief pkBrief = pkBriefYxHttpResult.getData();
        if (pkBrief == null) return;
        pkEndTime = pkBrief.getEndTime();
        long currentTime = System.currentTimeMillis();
        long timeLeft = pkBrief.getEndTime() - currentTime;
        // 1500000 ms is 25 minutes. An end 10 minutes ahead leaves 600000 ms and shows the warning
        // dialog. An end already past, or 25 minutes or more ahead, joins directly.
        if (timeLeft < 1500000L && timeLeft > 0){
            showPkTimeLeftDialog(DateUtils.formatDuration(timeLeft));
        } else {
            startPk();
        }
    }

    private void showPkTimeLeftDialog(String left){
        // The dialog cannot be cancelled, so the user must pick a button; "leave" does nothing,
        // and the positive button joins.
        DialogUtil.createDialog(this, "本次pk还有" + left + "结束，继续答题可能答不完哦！")
                .setNegativeButton("离开",(di, i)->{})
                .setPositiveButton("继续答题",(di, i)-> startPk())
                .setCancelable(false)
                .create().show();
    }

    private void startPk(){
        // knowledgeStatus is non-null here, because the brief is requested only after
        // startPractice's null check and the field is only assigned non-null values.
        if (knowledgeStatus.isIsMember()){
            showProgress("正在生成pk...");
            presenter.joinPk(pkId);
        }else {
            // The non-member join mirrors the inline handling in startPractice. Code 0 with JoinPk
            // data opens the PK screen, code 1 shows the dialog, and other codes are ignored.
            addDisposable(mConsumeActivityApi.joinPk(this,pkId).subscribeWith(new YxSubscriber<YxHttpResult>() {
                @Override
                public void onResult(YxHttpResult result) {
                    if (result.getCode() == 0 && result.getData() instanceof JoinPk) {
                        JoinPk joinPk = (JoinPk) result.getData();
                        startPracticeQuestion(joinPk.getId());
                    }else if (result.getCode() == 1){
                        showNoQuestionDialog();
                    }
                }
            }));
        }

    }
}
