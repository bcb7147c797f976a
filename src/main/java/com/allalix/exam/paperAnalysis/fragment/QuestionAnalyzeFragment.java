/*
 * Shows the per-question analysis of one exam paper: a header with the paper image and an optional
 * score-conversion tip, an optional embedded web block, and two tabs that switch a child list
 * fragment between all questions and those not scored at full marks. The first time it becomes
 * visible, it asks the presenter for the paper image and the question detail. The presenter
 * answers through onGetPaperImage and onGetAnalysisDetail; the second builds both lists, then the
 * tabs, then the web block. onResume later refreshes the lists from the local question store,
 * reading the list that matches the isAllSelected flag set by the tabs. The inflated root view is
 * kept across view recreation and rebound each time.
 */
package com.allalix.exam.paperAnalysis.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allalix.exam.ExamPref;
import com.allalix.exam.R;
import com.allalix.exam.paperAnalysis.activity.PaperOverViewActivity;
import com.allalix.exam.paperAnalysis.contract.PaperAnalysisContract;
import com.allalix.exam.paperAnalysis.presenter.PaperAnalyzePresenter;
import com.allalix.hfs.Constants;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.h5.CommonJsInterface;
import com.allalix.hfs.h5.WebViewActivity;
import com.allalix.hfs.room.student.impl.PaperQuestionAnalysisDbImpl;
import com.allalix.hfs.utils.BossStatisticsUtils;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.log.LogUtils;
import com.allalix.ui.AdvancedWebView;
import com.allalix.ui.MarqueeTextView;
import com.allalix.ui.scrolllayout.ScrollableLayout;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.GlideUtil;
import com.allalix.yxdnaui.TabLayout;
import com.allalix.yxrequest.exam.entity.PaperAnswer;
import com.allalix.yxrequest.v3.exam.entity.PaperBrief;
import com.allalix.yxrequest.v3.exam.entity.PaperQuestionDetail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuestionAnalyzeFragment extends BaseFragment implements PaperAnalysisContract.PaperAnalyzeView {
    Unbinder unbinder;
    @BindView(R.id.mqrque_tv)
    MarqueeTextView mMqrqueTv;
    @BindView(R.id.close_iv)
    ImageView mCloseIv;
    @BindView(R.id.transfer_tip_ll)
    LinearLayout mTransferTipLl;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.webview)
    AdvancedWebView mWebview;
    @BindView(R.id.web_ll)
    LinearLayout mWebLl;
    @BindView(R.id.show_pop)
    TextView mShowPop;
    @BindView(R.id.hide_afd)
    TextView mHideAfd;
    @BindView(R.id.ll_afd_tip)
    LinearLayout mLlAfdTip;
    @BindView(R.id.afd_rl)
    RelativeLayout mAfdRl;
    @BindView(R.id.tabs)
    TabLayout mTabs;
    @BindView(R.id.ll_head)
    LinearLayout mLlHead;
    @BindView(R.id.scroll)
    ScrollableLayout mScroll;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    @BindView(R.id.top_divider)
    View mTopDivider;
    private PaperAnalyzePresenter presenter;
    private String examId;
    private PaperBrief paperBrief;
    /**
     * List read from the local store in onResume for the last chosen tab; only that method reads
     * it.
     */
    private List<PaperQuestionDetail.QuestionListBean> questionList;
    private View rootView;
    /**
     * Full question list, replaced by network data in onGetAnalysisDetail and by the local store
     * in onResume; initTabs uses its size for the first tab label.
     */
    private List<PaperQuestionDetail.QuestionListBean> allQuestions;
    /**
     * Questions whose score differs from full marks; shown by the second tab and also read by
     * getQuestionType.
     */
    private List<PaperQuestionDetail.QuestionListBean> wrongQuestions;
    private QuestionAnalyzeRlFragment childFragment;
    /**
     * Set once the paper image result arrives; toExamEvaluation does nothing until then.
     */
    private PaperAnswer paperAnswer;
    private List<String> imageUrls;
    /**
     * Set true only when the view is first inflated and cleared at the end of initAfdWebView, so
     * network data loads once per inflated view. Question lists that arrive after that are dropped.
     */
    private boolean needLoad;
    private boolean isYlt;


    /**
     * onCreate reads the arguments back under the same keys, and a missing isYlt defaults to true
     * there.
     */
    public static QuestionAnalyzeFragment newInstance(boolean isYlt, String examId, PaperBrief paperBrief) {
        QuestionAnalyzeFragment questionAnalyzeFragment = new QuestionAnalyzeFragment();
        Bundle args = new Bundle();
        args.putBoolean("isYlt", isYlt);
        args.putString("examId", examId);
        args.putSerializable("paper", paperBrief);
        questionAnalyzeFragment.setArguments(args);
        return questionAnalyzeFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        examId = getArguments().getString("examId");
        paperBrief = (PaperBrief) getArguments().getSerializable("paper");
        isYlt = getArguments().getBoolean("isYlt", true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated once per fragment instance and then reused, so the presenter,
        // the child fragment and needLoad are set up only on the first call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_question_analyze, container, false);
            ButterKnife.bind(this, rootView);
            presenter = new PaperAnalyzePresenter(this);
            presenter.setForceRefresh(isYlt);
            initChildFragment();

            needLoad = true;
        }
        // Rebinding on every call restores the view fields that onDestroyView nulled when the kept
        // root view is attached again.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // needLoad stays true until the web block is set up, so a detail result that was dropped
        // (null, or arriving while hidden) is requested again the next time the fragment becomes
        // visible.
        if (needLoad) {
            Log.d("xmc", "onFragmentLoad: ");
            loadData();
        }
    }

    /**
     * Which tab the user last chose, starting on all questions; onResume uses it to read the
     * matching list from the local store.
     */
    private boolean isAllSelected = true;

    @Override
    public void onResume() {
        super.onResume();
        // A null result (nothing stored for this paper) leaves the lists and the child fragment
        // untouched.
        questionList = PaperQuestionAnalysisDbImpl.INSTANCE.getQuestions(examId, paperBrief.getPaperId(), isAllSelected);
        if (questionList != null) {
            allQuestions = PaperQuestionAnalysisDbImpl.INSTANCE.getQuestions(examId, paperBrief.getPaperId(), true);
            wrongQuestions = PaperQuestionAnalysisDbImpl.INSTANCE.getQuestions(examId, paperBrief.getPaperId(), false);
            // The child follows the tab actually selected: position 0 gets the list read with
            // isAllSelected, any other position gets the questions not at full marks.
            if (mTabs.getSelectedTabPosition() == 0) {
                childFragment.setData(questionList);
                childFragment.setAll(true);
            } else {
                childFragment.setData(wrongQuestions);
                childFragment.setAll(false);
            }
        }
    }


    /**
     * 初始化 RecycleView 的 Fragment
     */
    private void initChildFragment() {
        // The child fragment manager ties the list fragment to this fragment, and replace keeps a
        // single child in fl_content.
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (childFragment == null) {
            childFragment = QuestionAnalyzeRlFragment.newInstance(paperBrief, examId, isYlt);
        }
        ft.replace(R.id.fl_content, childFragment);
        ft.commit();
        // The scroll layout asks the child for its scrollable view (the RecyclerView) to
        // coordinate scrolling with the header.
        mScroll.getHelper().setCurrentScrollableContainer(childFragment);
    }

    private void initTabs() {
        // Tabs are added only when none exist, so their counts reflect the lists at the first
        // call; onResume does not update them.
        if (mTabs.getTabCount() == 0) {
            mTabs.addTab(mTabs.newTab().setText("全卷试题(" + allQuestions.size() + ")"));
            mTabs.addTab(mTabs.newTab().setText("仅看错题(" + wrongQuestions.size() + ")"));
        }

        // A new listener is attached on each call; this runs once per inflated view because
        // onGetAnalysisDetail stops once needLoad is cleared.
        mTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Besides swapping the child's list, the choice is saved in isAllSelected so
                // onResume reloads the same view.
                if (tab.getPosition() == 0) {//全卷
                    LogUtils.logEvent("ks_stjx_qjst_click");
                    childFragment.setData(allQuestions);
                    childFragment.setAll(true);
                    isAllSelected = true;
                } else {
                    LogUtils.logEvent("ks_stjx_jkct_click");
                    LogUtils.logEvent("hy104_ks_stjx_jkct_click");

                    childFragment.setData(wrongQuestions);
                    childFragment.setAll(false);
                    isAllSelected = false;

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * The two requests are independent and their callbacks may come in either order; the paper
     * image does not hold back the question list.
     */
    private void loadData() {
        presenter.getPaperImage(examId, paperBrief.getPaperId());
        presenter.getAnalysisDetail(examId, paperBrief.getPaperId());
    }

    @Override
    public void onGetPaperImage(PaperAnswer paperAnswer) {
        // Results that come back while the fragment is hidden are ignored; the answer sheet is kept
        // even when it comes after the questions, which finish loading.
        if (!isVisible()) {
            return;
        }
        // paperAnswer is kept even when it has no URLs, so the evaluation screen can still open,
        // but the header tip needs at least one URL.
        if (paperAnswer != null) {
            this.paperAnswer = paperAnswer;
            List<String> urls = paperAnswer.getUrl();
            if (urls != null && urls.size() > 0) {
                this.imageUrls = urls;
                showTransferTip();
            }
        }
    }

    @Override
    public void onGetAnalysisDetail(PaperQuestionDetail paperQuestionDetail) {
        // A false needLoad means the lists were already built for this view, so the result is
        // dropped.
        if (!needLoad || !isVisible()) {
            return;
        }
        if (paperQuestionDetail == null) {
            return;
        }
        allQuestions = paperQuestionDetail.getQuestionList();
        wrongQuestions = new ArrayList<>();
        // A question counts as wrong when its score differs from full marks by more than 1e-7,
        // which ignores float noise. For full marks 5, a score of 4.5 is wrong and 5.0 is not; a
        // score above full marks also counts.
        for (int i = 0; i < allQuestions.size(); i++) {
            PaperQuestionDetail.QuestionListBean question = allQuestions.get(i);
            if (Math.abs(question.getManfen() - question.getScore()) > 1e-7)
                wrongQuestions.add(question);
        }
        // Tabs are built before the selected position is read, so the child gets the list for the
        // tab on screen.
        initTabs();
        if (mTabs.getSelectedTabPosition() == 0) {
            childFragment.setData(allQuestions);
            childFragment.setAll(true);
        } else {
            childFragment.setData(wrongQuestions);
            childFragment.setAll(false);
        }

        // Runs last because it reads wrongQuestions for the question type and then clears
        // needLoad.
        initAfdWebView();
    }

    private void showTransferTip() {
        // Only the first URL is shown, with a colour and placeholder drawable while it loads.
        GlideUtil.loadImage(getActivity(), imageUrls.get(0), ContextCompat.getColor(getContext(), R.color.c13_a93), R.drawable.placeholder_score, mIv);
        if (paperBrief != null) {
            // The tip appears only when transScore is 1 and the tip for this paper has not been
            // dismissed; the divider is shown whenever the tip is hidden. With paperBrief null,
            // neither view changes.
            if (paperBrief.getTransScore() == 1) {
                if (ExamPref.isMarqueeTipShown(paperBrief.getPaperId())) {
                    mTransferTipLl.setVisibility(View.GONE);
                    mTopDivider.setVisibility(View.VISIBLE);
                } else {
                    mTransferTipLl.setVisibility(View.VISIBLE);
                    mTopDivider.setVisibility(View.GONE);
                    // Dismissal is saved per paper id, so later calls for the same paper take the
                    // hidden branch.
                    mCloseIv.setOnClickListener((view) -> {
                        mTransferTipLl.setVisibility(View.GONE);
                        mTopDivider.setVisibility(View.VISIBLE);
                        ExamPref.hideMarqueeTip(paperBrief.getPaperId());
                    });
                    mMqrqueTv.setMarqueeText(paperBrief.getSubject() + "成绩已按要求进行分数转换，仅总成绩分数跟随变化");
                    mMqrqueTv.startScroll();
                }
            } else {
                mTransferTipLl.setVisibility(View.GONE);
                mTopDivider.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initAfdWebView() {
        String[] allSubjects = getResources().getStringArray(R.array.afd_subjects);
        List<String> allSubjectList = Arrays.asList(allSubjects);
        // The block is shown only when all four checks pass: isJigou is false, the subject is
        // listed in afd_subjects, the per-exam-and-paper key is not hidden, and the school flag is
        // on. Otherwise it is hidden, but the page below is still loaded.
        if (!HfsCommonPref.isJigou() && allSubjectList.contains(paperBrief.getSubject())
                && ExamPref.isContentShow("question" + examId + paperBrief.getPaperId()) && ExamPref.getSchoolConfig().isFudaoSignUpShow()) {
            // Exposes these methods to page script under the name HFS.
            mWebview.addJavascriptInterface(new CommonJsInterface((BaseActivity) this.getActivity(), mWebview) {
                @JavascriptInterface
                @Override
                public void loadFinish() {
                    // Rechecks the hide key because the user may close the block before the page
                    // reports it loaded; without this, a closed block would reappear.
                    if (ExamPref.isContentShow("question" + examId + paperBrief.getPaperId())) {
                        // Script calls arrive off the UI thread, so the view changes are posted to
                        // it and skipped if the fragment is no longer visible.
                        getActivity().runOnUiThread(() -> {
                            if (!isVisible()) {
                                return;
                            }
                            ViewGroup.LayoutParams layoutParams = mWebLl.getLayoutParams();
                            // The height keeps a 328:720 ratio to the screen width minus 22dp. For
                            // a 1080px screen at density 3: 1080 - 66 = 1014, and 1014 * 328 / 720
                            // = 461.9, truncated to 461.
                            float screenWidth = CommonUtils.getScreenWidth(getActivity()) - CommonUtils.dp2px(getActivity(), 22f);
                            int imgHeight = (int) (screenWidth * 328 / 720f);
                            layoutParams.height = imgHeight;
                            mWebLl.setLayoutParams(layoutParams);
                            mAfdRl.setVisibility(View.VISIBLE);
                        });

                    }
                }

                @JavascriptInterface
                @Override
                public void open(String url) {
                    BossStatisticsUtils.logCjbg("ks_cjbg_ckms_click", examId);
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", url);
                    getActivity().startActivity(intent);
                }
            }, "HFS");

            // Toggles the tip panel and swaps the arrow icon to match its new state.
            mShowPop.setOnClickListener(view -> {
                if (mLlAfdTip.getVisibility() == View.GONE) {
                    mLlAfdTip.setVisibility(View.VISIBLE);
                    mShowPop.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.test_arrow_up, 0);
                } else {
                    mLlAfdTip.setVisibility(View.GONE);
                    mShowPop.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.test_arrow_down, 0);
                }
            });

            // Closing hides the block at once and saves the key, so the check above and the one in
            // loadFinish keep it hidden.
            mHideAfd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmengEvent.onEvent(getActivity(), "exam_stjx_Bgbafd");
                    mAfdRl.setVisibility(View.GONE);
                    ExamPref.hideContent("question" + examId + paperBrief.getPaperId());
                }
            });
            mAfdRl.setVisibility(View.VISIBLE);
        } else {
            mAfdRl.setVisibility(View.GONE);
        }

        // The suffix is appended directly to the existing user agent and depends on
        // HfsCommonPref.isStudentClient. The userType below comes from ExamPref.isStudentClient
        // instead: 1 when true, otherwise 2.
        WebSettings settings = mWebview.getSettings();
        String ua = settings.getUserAgentString();
        if (HfsCommonPref.isStudentClient()) {
            settings.setUserAgentString(ua + "HFS_XS");
        } else {
            settings.setUserAgentString(ua + "HFS_JZ");
        }
        String questionType = getQuestionType();
        int userType = 2;
        if (ExamPref.isStudentClient()) {
            userType = 1;
        }

        // The page receives the exam, the paper, the label from getQuestionType and userType as
        // query parameters. Clearing needLoad afterwards ends loading for this view.
        mWebview.loadUrl(Constants.buildWebUrl("#/teacherMessage/dravotec") + "/3/dravotec_0315_homepage?examId=" + examId + "&paperId=" + paperBrief.getPaperId() + "&questionType=" + questionType + "&userType=" + userType);
        needLoad = false;
    }

    /**
     * Sums score minus full marks over the wrong questions, split into type 1 and every other
     * type, and returns the first label only when the type-1 sum is greater. Losses make both sums
     * zero or negative: type-1 losses of 3 and others of 5 give -3 > -5, so the first label is
     * returned. A tie, including an empty list, gives the second.
     */
    private String getQuestionType() {
        float subScore = 0;
        float objScore = 0;
        for (int i = 0; i < wrongQuestions.size(); i++) {
            PaperQuestionDetail.QuestionListBean questionBean = wrongQuestions.get(i);
            if (questionBean.getType() == 1) {
                subScore = subScore + questionBean.getScore() - questionBean.getManfen();
            } else {
                objScore = objScore + questionBean.getScore() - questionBean.getManfen();
            }
        }
        if (subScore > objScore) {
            return "主观题";
        } else {
            return "客观题";
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views while rootView is kept; onCreateView binds them again.
        unbinder.unbind();
    }

    @OnClick(R.id.ll_exam_evaluation)
    void toExamEvaluation() {
        UmengEvent.onEvent(getActivity(), "exam_stjx_Bdtk");
        LogUtils.logEvent("ks_stjx_dtk_click");
        Intent intent = new Intent(getActivity(), PaperOverViewActivity.class);
        // Before the paper image arrives, the click does nothing.
        if (paperAnswer != null) {
            intent.putExtra("paper_answer", paperAnswer);
            getActivity().startActivity(intent);
        }
    }
}
