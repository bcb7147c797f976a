/*
 * Builds the knowledge-base home screen with four sections: an ad banner, a horizontal list of
 * recently updated exam papers, a vertical list of raise-book papers and a two-column grid of exam
 * question subjects. onCreate wires the views first and then calls loadData, which reads the
 * stored grade into knowledgePeriod, creates a KnowledgeHomePresenter and an AdPresenter, shows
 * progress and starts three content requests plus one ad request. Replies come back through the
 * KnowledgeHomeContract.View and AdContract.View callbacks, which fill the adapters, switch the
 * empty-state layouts and dismiss the progress. Taps on the title bar, the more links and the
 * banner open other screens, most of them after sending a UmengEvent.
 */
package com.allalix.hfs.knowledge.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.KnowledgePref;
import com.allalix.hfs.ad.AdContract;
import com.allalix.hfs.ad.AdPresenter;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.knowledge.R;
import com.allalix.hfs.knowledge.download.DownloadManagerActivity;
import com.allalix.hfs.knowledge.exampaper.activity.ExamPaperActivity;
import com.allalix.hfs.knowledge.exampaper.adapter.ExamPaperLastUpdateAdapter;
import com.allalix.hfs.knowledge.examquestion.activity.ExamQuestionActivity;
import com.allalix.hfs.knowledge.examquestion.adapter.ExamQuestionAdapter;
import com.allalix.hfs.knowledge.raisebook.activity.RaiseBookActivity;
import com.allalix.hfs.knowledge.raisebook.adapter.RaiseBookOverViewAdapter;
import com.allalix.hfs.utils.BossStatisticsUtils;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.ui.AutoScrollViewPager;
import com.allalix.ui.scanner.CirclePageIndicator;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.ToastUtils;
import com.allalix.yxdnaui.YxTitleBar3a;
import com.allalix.yxrequest.config.entity.AdData;
import com.allalix.yxrequest.student.Student;
import com.allalix.yxrequest.tikuApi.entity.ExamPaperLastUpdateInfo;
import com.allalix.yxrequest.tikuApi.entity.ExamQuestion;
import com.allalix.yxrequest.tikuApi.entity.RaiseBookOverView;

import java.util.List;

@Route(path = "/knowledge/index/KnowledgeBaseActivity")
public class KnowledgeBaseActivity extends BaseActivity implements AdContract.View, KnowledgeHomeContract.View {

    private FrameLayout bannerLayout;
    private AutoScrollViewPager bannerPager;
    private CirclePageIndicator indicator;
    private BannerAdapter bannerAdapter;

    private TextView lastUpdateSizeText;
    private RecyclerView lastUpdateRecyclerView;
    private ExamPaperLastUpdateAdapter lastUpdateAdapter;
    private LinearLayout examPaperNoDataLayout;

    private RecyclerView raiseBookRecyclerView;
    private RaiseBookOverViewAdapter raiseBookAdapter;
    private LinearLayout noRaiseBookLayout;

    private ExamQuestionAdapter examQuestionAdapter;
    private RecyclerView examQuestionRecyclerView;
    private LinearLayout examQuestionNoDataLayout;

    private AdContract.Presenter adPresenter;

    private String knowledgePeriod;
    private String edition;
    private KnowledgeHomePresenter presenter;
    private View raiseBookMoreLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_base);
        // initViews has to run before loadData, because loadData writes to lastUpdateSizeText and
        // the reply callbacks use the adapters and layouts created here.
        initViews();
        loadData();
        setEventId("zsk_home_self_in");
    }

    private void initViews() {
        YxTitleBar3a titleBar = (YxTitleBar3a) findViewById(R.id.title);
        titleBar.getRightTitleView().setOnClickListener(this::onDownloadClick);
        titleBar.getRightTitleView().setTextColor(ContextCompat.getColor(this, R.color.c12));
        initBanner();
        initLastUpdateExamPapers();
        initRaiseBookList();
        initExamQuestionList();
    }


    private void initLastUpdateExamPapers() {
        lastUpdateRecyclerView = (RecyclerView) findViewById(R.id.last_update_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        lastUpdateRecyclerView.setLayoutManager(linearLayoutManager);
        // Nested scrolling is turned off on each list, so the list does not run its own nested
        // scroll inside the page.
        lastUpdateRecyclerView.setNestedScrollingEnabled(false);
        lastUpdateAdapter = new ExamPaperLastUpdateAdapter(this);
        examPaperNoDataLayout = (LinearLayout) findViewById(R.id.exam_paper_no_data_ll);
        lastUpdateAdapter.setEmptyView(examPaperNoDataLayout);
        lastUpdateRecyclerView.setAdapter(lastUpdateAdapter);
        lastUpdateSizeText = (TextView) findViewById(R.id.last_update_size_tv);
        findViewById(R.id.exam_paper_more_tv).setOnClickListener(view -> onExamPaperMoreClick());
    }

    private void initExamQuestionList() {
        examQuestionRecyclerView = (RecyclerView) findViewById(R.id.exam_question_recycler_view);
        // Two columns, so the subjects are laid out in pairs.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        examQuestionRecyclerView.setLayoutManager(gridLayoutManager);
        examQuestionRecyclerView.setNestedScrollingEnabled(false);
        examQuestionAdapter = new ExamQuestionAdapter(this);
        examQuestionNoDataLayout = (LinearLayout) findViewById(R.id.exam_question_no_data_ll);
        examQuestionAdapter.setEmptyView(examQuestionNoDataLayout);
        examQuestionRecyclerView.setAdapter(examQuestionAdapter);
    }

    private void initRaiseBookList() {
        raiseBookRecyclerView = (RecyclerView) findViewById(R.id.raise_book_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        raiseBookRecyclerView.setNestedScrollingEnabled(false);
        raiseBookRecyclerView.setLayoutManager(linearLayoutManager);
        raiseBookAdapter = new RaiseBookOverViewAdapter(this);
        raiseBookAdapter.setMode(1001);
        raiseBookRecyclerView.setAdapter(raiseBookAdapter);
        noRaiseBookLayout = (LinearLayout) findViewById(R.id.no_raise_book_ll);
        // The more link is shown or hidden by the raise-book callbacks, depending on whether any
        // papers came back.
        raiseBookMoreLayout = findViewById(R.id.raise_book_more_ll);
        raiseBookMoreLayout.setOnClickListener(v -> onRaiseBookMoreClick());
    }

    private void loadData() {
        // Placeholder count shown until the exam paper reply arrives; it stays if that reply fails
        // or carries no data.
        lastUpdateSizeText.setText("最近更新 0套");
        // initGrade must run before the requests, because two of them read knowledgePeriod.
        initGrade();
        presenter = new KnowledgeHomePresenter(this);
        adPresenter = new AdPresenter(this);
        // One progress indicator covers all requests; each content callback dismisses it, so the
        // first reply to arrive ends it, while getAdsFail does not touch it.
        showProgress();
        presenter.loadLastUpdateExamPapers(knowledgePeriod, edition);
        // Per the presenter signature, 3 is passed as kindId and 0 as offset.
        presenter.loadRaiseBookOverView(3,
                0);
        presenter.loadExamQuestionSubjectNum(knowledgePeriod);
        // 104 is the same code the banner uses when it logs shows and image load failures.
        adPresenter.loadAds(104);
    }

    private void initBanner() {
        bannerLayout = (FrameLayout) findViewById(R.id.banner_layout);
        ViewGroup.LayoutParams params = bannerLayout.getLayoutParams();
        int width = CommonUtils.getScreenWidth(this);
        params.width = width;
        // The height keeps a 996:210 ratio to the screen width; for a 1080 px wide screen, 1080 *
        // 210 = 226800, and integer division by 996 gives 227.
        params.height = width * 210 / 996;
        bannerLayout.setLayoutParams(params);
        bannerPager = (AutoScrollViewPager) findViewById(R.id.ad_auto_scroll_pager);
        indicator = (CirclePageIndicator) findViewById(R.id.indicator);
    }

    /**
     * Shows the banner only for a non-empty list; a null or empty list hides the whole banner
     * layout. Each shown ad is logged under code 104: the first page up front, later pages as they
     * are selected.
     */
    protected void showBanner(final List<AdData> ads) {
        if (ads != null && ads.size() > 0) {
            bannerLayout.setVisibility(View.VISIBLE);
            bannerAdapter = new BannerAdapter(this, ads);
            bannerAdapter.setOnBannerClickListener(this::onBannerClick);
            bannerPager.setInterval(3000L);
            // The first ad is logged here because the page listener below only fires when the
            // selection changes.
            BossStatisticsUtils.getInstance().logGgShow(104, ads
                    .get(0).getId());
            bannerPager.setAutoScrollDurationFactor(4);
            bannerPager.setAdapter(bannerAdapter);
            indicator.setViewPager(bannerPager);
            bannerPager.startAutoScroll();
            // A single ad needs no page dots, so the indicator is hidden.
            indicator.setVisibility(ads.size() > 1 ? View.VISIBLE : View.GONE);
            bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {

                }

                @Override
                public void onPageScrollStateChanged(int arg0) {

                }

                @Override
                public void onPageSelected(int arg0) {
                    // A selected position outside the list logs nothing.
                    if (ads != null && ads.size() > arg0) {
                        AdData adData = ads.get(arg0);
                        String id = adData.getId();
                        BossStatisticsUtils.getInstance()
                                .logGgShow(104, id);
                    }
                }
            });
        } else {
            bannerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Logs and counts the click by ad id, then asks the ad presenter for an Intent; when that is
     * null, the tap only records the click.
     */
    public void onBannerClick(AdData data) {
        BossStatisticsUtils.logGgClick(data.getId());
        HfsCommonPref.countAdClick(data.getId());
        Intent intent = adPresenter.getAdIntent(this, data);
        if (intent != null) {
            startActivity(intent);
        }
    }

    private void onDownloadClick(View view) {
        UmengEvent.onEvent(context(), "kb_zsk_Bxzgl");
        startActivity(new Intent(this, DownloadManagerActivity.class));
    }

    public void startExamQuestion() {
        startActivity(new Intent(this, ExamQuestionActivity.class));
    }


    private void onRaiseBookMoreClick() {
        UmengEvent.onEvent(this, "kb_zsk_Bgdwjzt");
        // The raise-book list needs a bound student; without one, a toast shows the bind_child or
        // bind_student string, chosen by isParentClient.
        if (KnowledgePref.hasStudentId()) {
            startActivity(new Intent(this, RaiseBookActivity.class));
        } else {
            String bindMsg = getString(HfsApp.getInstance().isParentClient() ? R.string
                    .bind_child : R.string.bind_student);
            ToastUtils.show(this, bindMsg);
        }

    }

    private void onExamPaperMoreClick() {
        UmengEvent.onEvent(this, "kb_zsk_Bgdsj");
        startActivity(new Intent(this, ExamPaperActivity.class));
    }

    /**
     * Derives the knowledge period from the stored grade.
     */
    private void initGrade() {
        int storedGrade = KnowledgePref.getGrade();
        // The grade from KnowledgePref is mapped to a period string by Student.Grade; this value
        // is sent with the exam paper and exam question requests.
        String period = Student.Grade.getKnowledgePeriod(storedGrade);
        knowledgePeriod = period;
    }


    @Override
    public void onGetLastUpdateExamPaperFailed(YxHttpResult data) {
        dismissProgress();
        // The exam paper empty layout is shown and the count label keeps its placeholder.
        examPaperNoDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetLastUpdateExamPaperSuccessfully(ExamPaperLastUpdateInfo data) {
        dismissProgress();
        // A null payload leaves the list and the label unchanged.
        if (data != null) {
            // The shown count is capped at 30: a total of 45 gets the fixed 30 text, while a total
            // of 12 is shown as 12.
            if (data.getTotalNum() >= 30) {
                lastUpdateSizeText.setText("最近更新 30套");
            } else {
                lastUpdateSizeText.setText("最近更新 " + data.getTotalNum() + "套");
            }
            lastUpdateAdapter.setPapers(data.getExampapers());
        }
    }

    @Override
    public void onGetRaiseBookOverViewSuccessfully(RaiseBookOverView data) {
        dismissProgress();
        if (data != null) {
            // A null or empty paper list shows the no-data layout and hides the more link,
            // otherwise the reverse; the list goes to the adapter either way.
            if (data.getExampapers() == null || data.getExampapers()
                    .size() == 0) {
                noRaiseBookLayout.setVisibility(View.VISIBLE);
                raiseBookMoreLayout.setVisibility(View.GONE);
            } else {
                noRaiseBookLayout.setVisibility(View.GONE);
                raiseBookMoreLayout.setVisibility(View.VISIBLE);
            }
            raiseBookAdapter.setData(data.getExampapers());
        }

    }

    @Override
    public void onGetRaiseBookOverViewFailed(YxHttpResult result) {
        dismissProgress();
        // A failure shows the same state as an empty list.
        noRaiseBookLayout.setVisibility(View.VISIBLE);
        raiseBookMoreLayout.setVisibility(View.GONE);
    }


    @Override
    public void updateAds(List<AdData> ads, int adType) {
        // Clears the statistics helper's cache for code 104 before showBanner logs the new ads.
        BossStatisticsUtils.getInstance().clearCache(104);
        showBanner(ads);
    }

    @Override
    public void getAdsFail(int adType) {

    }

    @Override
    public void onGetExamQuestionSubjectNumSuccessfully(ExamQuestion response) {
        dismissProgress();
        // A null payload leaves the grid as it was.
        if (response != null) {
            examQuestionAdapter.setExamQuestion(response);
        }
    }

    @Override
    public void onGetExamQuestionSubjectNumFailed(YxHttpResult result) {
        // Only the progress is dismissed; the grid keeps its previous content.
        dismissProgress();
    }
}
