/*
 * Shows the top-level questions of one paper in a ViewPager, with previous/next buttons and an
 * "index/total" counter below. Its data arrives as a sticky ExamDataEvent: registering with
 * EventBus in onCreate delivers it to onEvent, which stores the paper, ids and start index and
 * reads the question list from the local database. Only if a paper arrived does onCreate build the
 * pager and jump to the start index. The index field is shared: onPageSelected writes it, while
 * the buttons and resetBottom read it. A "vip" ReChargeEvent reloads the list through
 * PaperAnalysisTask and repaints the pager.
 */
package com.allalix.exam.paperAnalysis.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allalix.exam.R;
import com.allalix.exam.R2;
import com.allalix.exam.paperAnalysis.adapter.PaperAnalyzeDetailAdapter;
import com.allalix.exam.paperAnalysis.event.ExamDataEvent;
import com.allalix.exam.paperAnalysis.task.PaperAnalysisTask;
import com.allalix.hfs.Constants;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.event.ReChargeEvent;
import com.allalix.hfs.h5.WebViewActivity;
import com.allalix.hfs.room.student.impl.PaperQuestionAnalysisDbImpl;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.log.LogUtils;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.titlebarfactory.TitleBarClickListener;
import com.allalix.ui.titlebarfactory.YxTitleContainer;
import com.allalix.utils.CommonUtils;
import com.allalix.yxrequest.v3.exam.entity.PaperBrief;
import com.allalix.yxrequest.v3.exam.entity.PaperQuestionDetail;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaperAnalyzeDetailActivity extends BaseActivity {
    public static final String EXTRA_PAPER = "extra_paper";
    public static final String EXTRA_EXAMID = "extra_examId";
    public static final String EXTRA_INDEX = "extra_index";//当前是第几题位置
    public static final String EXTRA_ISALL = "extra_isAll";//是否是所有人试题分析
    public static final String EXTRA_ISYLT = "extra_isYlt";
    @BindView(R2.id.title)
    YxTitleContainer mTitle;//标题栏
    @BindView(R2.id.view_pager)
    ViewPager mViewPager;
    @BindView(R2.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R2.id.iv_no_network_icon)
    ImageView mIvNoNetworkIcon;
    @BindView(R2.id.fl_content)
    FrameLayout mFlContent;
    @BindView(R2.id.line)
    View mLine;
    @BindView(R2.id.last)
    TextView mLast;
    @BindView(R2.id.page_number)
    TextView mPageNumber;
    @BindView(R2.id.next)
    TextView mNext;

    @OnClick(R2.id.last)
    void toLast() {
        // Does nothing on the first question. setCurrentItem fires onPageSelected, which updates
        // index.
        if (index > 0) {
            UmengEvent.onEvent(this, "exam_stjx_tmxq_Bsyt");
            mViewPager.setCurrentItem(index - 1, true);
            resetBottom();
        }
    }

    @OnClick(R2.id.next)
    void toNext() {
        // With no list or an empty list there is no page to move to.
        if (questions == null || questions.size() <= 0) {
            return;
        }
        // With 5 questions, next works from index 0 through 3; at 4 it does nothing.
        if (index < questions.size() - 1) {
            UmengEvent.onEvent(this, "exam_stjx_tmxq_Bxyt");
            mViewPager.setCurrentItem(index + 1, true);
            resetBottom();
        }
    }

    private PaperAnalyzeDetailAdapter adapter;
    /**
     * Set only from the sticky event; while null, the screen is never set up.
     */
    private PaperBrief paper;//查看的是哪一套试卷
    private List<PaperQuestionDetail.QuestionListBean> questions;//试卷下的一级题目列表
    private String paperId;
    private String examId;
    /**
     * Zero-based; the counter shows index + 1.
     */
    private int index;//当前是第几题试题
    private boolean isAll;//是否是所有人试题分析
    /**
     * Replaced in onCreate by the Intent flag, which also defaults to true.
     */
    private boolean isYlt = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEventId("ks_tmxq_self_in");
        setContentView(R.layout.activity_paper_analyze_detail);
        LogUtils.logEvent("hy104_ks_stjx_stxq_show");
        ButterKnife.bind(this);
        // On the main thread, registering delivers any sticky ExamDataEvent to onEvent at once, so
        // paper, the ids, index and questions are filled in before the null check below.
        EventBus.getDefault().register(this);
        isYlt = getIntent().getBooleanExtra(EXTRA_ISYLT, true);
        if (paper == null) {
            // 粘性事件未提供试卷数据时不初始化页面
            return;
        }
        // setupViewPager must run first: it creates the adapter that updatePager fills.
        setupViewPager();
        updatePager();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ExamDataEvent event) {
        if (event == null) {
            return;
        }
        paper = event.getExamPaper();
        if (paper == null) {
            return;
        }
        index = event.getIndex();
        paperId = paper.getPaperId();
        examId = event.getExamId();
        isAll = event.isAll();
        //数据库读取题目
        questions = PaperQuestionAnalysisDbImpl.INSTANCE.getQuestions(examId, paperId, isAll);

    }

    private void updatePager() {
        // Hands the list to the adapter, then jumps to the stored index. For example, index 3 of
        // 10 questions shows page 4 and "4/10".
        adapter.setQuestions(questions);
        mViewPager.setCurrentItem(index, true);
        resetBottom();
    }

    /**
     * Writes nothing to outState and does not call super, so no view or fragment state is saved; a
     * recreated screen rebuilds from the sticky event, which onDestroy keeps unless the activity
     * is finishing.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Shows "index+1/total" and disables the edge buttons. With 3 questions, index 0 gives "1/3"
     * with previous off; index 2 gives "3/3" with next off; a single question disables both.
     */
    public void resetBottom() {
        if (questions == null) {
            return;
        }

        mPageNumber.setText((index + 1) + "/" + questions.size());
        mLast.setEnabled(!(index == 0));
        mNext.setEnabled(!(index == questions.size() - 1));
    }

    private void setupViewPager() {
        setupTitleBar();
        // Keeps one page on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(1);
        adapter = new PaperAnalyzeDetailAdapter(getSupportFragmentManager(), this, examId, paperId);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                index = position;
                resetBottom();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Shown until updatePager sets the real count.
        mPageNumber.setText("0/0");
    }

    private void setupTitleBar() {
        mTitle.setOnTitleBarClickListener(new TitleBarClickListener() {
            @Override
            public void onBack() {
                super.onBack();
                finish();
            }

            @Override
            public void onRight() {
                super.onRight();
                // Opens the paper help web page; clients other than the student client also get
                // payIsShield=1 or 0 from ShieldUtil.
                String url = "";
                if (HfsApp.getInstance().isStudentClient()) {
                    url = Constants.buildWebUrl("#/paperHelp");
                } else {
                    url = Constants.buildWebUrl("#/paperHelp") + "?payIsShield=" + (ShieldUtil.isPayShield() ? 1 : 0);
                }
                Intent intent = new Intent(PaperAnalyzeDetailActivity.this, WebViewActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
        // paper is non-null here because onCreate returns before setupViewPager when no paper
        // arrived.
        mTitle.setTitle(paper.getSubject());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReChargeEvent(ReChargeEvent event) {
        // Only a recharge of type "vip" triggers a reload; other types are ignored.
        if (TextUtils.equals(event.getType(), "vip")) {
            refresh();
        }
    }

    public void refresh() {
        // Loads the list again for the same exam, paper and isAll flag, off the main thread per
        // YxSchedulers, and registers the subscription with addDisposable.
        addDisposable(new PaperAnalysisTask().loadQuestionList(true, examId, paperId, isAll)
                .compose(YxSchedulers.switchThread())
                .subscribeWith(new YxSubscriber<List<PaperQuestionDetail.QuestionListBean>>() {
                    @Override
                    public void onResult(List<PaperQuestionDetail.QuestionListBean> questionListBeen) {
                        // A null or empty result keeps the current questions and pages unchanged.
                        if (!CommonUtils.isEmpty(questionListBeen)) {
                            questions = questionListBeen;
                            updatePager();
                        }

                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the sticky event once the screen is left keeps a later instance from reusing this paper's
        // data; a screen recreated for a configuration change reads it again.
        ExamDataEvent event = EventBus.getDefault().getStickyEvent(ExamDataEvent.class);
        if (event != null && isFinishing()) {
            EventBus.getDefault().removeStickyEvent(event);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * The current zero-based page, kept in step with the pager by onPageSelected.
     */
    public int getIndex() {
        return index;
    }
}
