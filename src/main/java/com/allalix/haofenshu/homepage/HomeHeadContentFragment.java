/*
 * Renders the header above the home feed as a non-scrolling RecyclerView. Its adapter draws
 * banner, feature, follow-WeChat and exam-release items through registered helpers.
 * loadScoreTabData starts separate loads for ads, the mini program, the latest history exam, the
 * WeChat ad and the recent exam overview, each writing its result into the adapter. The two
 * presenters answer through the AdContract and WxAdContract callbacks. The adapter and banner
 * helper are created in onViewCreated, so every loader needs the view to exist first.
 */
package com.allalix.haofenshu.homepage;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allalix.exam.history.task.HistoryExamTask;
import com.allalix.haofenshu.App;
import com.allalix.haofenshu.R;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.ad.AdContract;
import com.allalix.hfs.ad.AdPresenter;
import com.allalix.hfs.ad.ExamReleaseTask;
import com.allalix.hfs.ad.wxAd.WxAdContract;
import com.allalix.hfs.ad.wxAd.WxAdPresenter;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.mine.task.ConfigTask;
import com.allalix.hfs.score.helper.ExamReleaseHelper;
import com.allalix.hfs.score.helper.FeathersHelper;
import com.allalix.hfs.score.helper.FollowWeChatHelper;
import com.allalix.hfs.score.helper.MainBannerHelper;
import com.allalix.hfs.utils.BossStatisticsUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.utils.DateUtils;
import com.allalix.utils.ListUtils;
import com.allalix.yxrequest.config.entity.AdData;
import com.allalix.yxrequest.config.entity.MiniProgram;
import com.allalix.yxrequest.feed.enums.FeedCustomType;
import com.allalix.yxrequest.students.entity.RecentlyExamOverview;
import com.allalix.yxrequest.v3.exam.entity.HistoryExam;

import io.reactivex.Flowable;

import java.util.List;

public class HomeHeadContentFragment extends BaseFragment implements AdContract.View, WxAdContract.WxAdView {

    @BindView(R.id.recycleView)
    RecyclerView mFeedRecycler;

    private HomeTopContentAdapter topContentAdapter;
    /**
     * Both presenters take this fragment as their view and report back through the callback
     * methods below.
     */
    private WxAdPresenter wxAdPresenter = new WxAdPresenter(this);
    private AdPresenter adPresenter = new AdPresenter(this);
    private HistoryExamTask historyExamTask = new HistoryExamTask();

    private ExamReleaseTask examReleaseTask = new ExamReleaseTask();

	private void loadRecentExamOverview() {
		addDisposable(examReleaseTask.getRecentExam()
				.subscribeWith(new YxSubscriber<YxHttpResult<RecentlyExamOverview>>() {
					@Override
					public void onResult(YxHttpResult<RecentlyExamOverview> RecentlyExamResult) {
						RecentlyExamOverview data = RecentlyExamResult.getData();
						// Only an overview with a positive gradeDefeatLevel is shown. It is saved
						// with the current student id only when examReleaseTask reports a network
						// fetch, so data not fetched from the network is not written back.
						// Anything else reaches the adapter as null.
						if (data != null && data.getGradeDefeatLevel() > 0) {
							if (examReleaseTask.fetchedFromNetwork) {
								data.setStudentId(HfsCommonPref.getStudentId());
								HfsCommonPref.saveRecentExamOverview(data);
							}
						} else {
							data = null;
						}
						topContentAdapter.setRecentExamOverview(data);
					}
				}));
	}

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_home_top_layout, container, false);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecycler();
    }

    void initRecycler() {
        topContentAdapter = new HomeTopContentAdapter(getActivity(), adPresenter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            // The header list never scrolls by itself. Helpers are registered before setAdapter,
            // so the adapter has them from its first bind.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mFeedRecycler.setLayoutManager(linearLayoutManager);
        initBannerHelpers();
        mFeedRecycler.setAdapter(topContentAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The recent exam overview is reloaded on every resume, but only while a student is bound.
        if (App.isBindStudent()) {
            loadRecentExamOverview();
        }
        // On resume this calls resumeBanner and onPause calls pauseBanner; onHiddenChanged follows
        // the same pairing, so any change must cover all three.
        if (mainBannerHelper != null) {
            mainBannerHelper.resumeBanner();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mainBannerHelper != null) {
            mainBannerHelper.pauseBanner();
        }
    }

    private MainBannerHelper mainBannerHelper;
    void initBannerHelpers() {
        mainBannerHelper = new MainBannerHelper();
        topContentAdapter.registerHelper(FeedCustomType.BANNER, mainBannerHelper);
        topContentAdapter.registerHelper(FeedCustomType.FEATURE, new FeathersHelper());
        topContentAdapter.registerHelper(FeedCustomType.FOLLOW_WECHAT, new FollowWeChatHelper());
        ExamReleaseHelper examReleaseHelper = new ExamReleaseHelper();
        // The exam-release helper needs a BaseActivity; under any other host it is never
        // registered, so that item type gets no helper.
        if (getActivity() instanceof BaseActivity) {
            examReleaseHelper.setActivity((BaseActivity) getActivity());
            topContentAdapter.registerHelper(FeedCustomType.FEED_EXAM_RELEASE, examReleaseHelper);
        }
    }

    private void loadHistoryExam() {
        addDisposable(historyExamTask.getHistoryExamList(0, 1)
                .subscribeWith(new YxSubscriber<YxHttpResult<HistoryExam>>() {
                    @Override
                    public void onResult(YxHttpResult<HistoryExam> historyExamYxHttpResult) {
                        // Code 0 counts as success, and only the first list entry is checked. The
                        // feature item is enabled when that exam is recent and no exam was clicked
                        // today; an empty list leaves the feature flag unchanged.
                        if (historyExamYxHttpResult != null && historyExamYxHttpResult.getCode() == 0) {
                            HistoryExam historyExam = historyExamYxHttpResult.getData();
                            if (!ListUtils.isEmpty(historyExam.getList())) {
                                HistoryExam.ListBean listBean = historyExam.getList().get(0);

                                if (DateUtils.isRecent(listBean.getTime()) && !HfsCommonPref.isExamClickedToday()) {
									topContentAdapter.setFeatureEnabled(true);
                                } else {
									topContentAdapter.setFeatureEnabled(false);
                                }
                            }
                        }
                    }
                }));
    }

    private void loadAds() {
        // Stored ads for position 101 are shown at once while the presenter requests fresh ones,
        // which replace them in updateAds. mainBannerHelper must already exist.
        List<AdData> adData = HfsCommonPref.getAdList(101);
        adPresenter.loadAds(101);
		mainBannerHelper.resumeBanner();
        topContentAdapter.setAdData(adData);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hide and show transactions do not call onPause or onResume, hence this separate pause
        // and resume.
        if (hidden) {
            if (mainBannerHelper != null) {
                mainBannerHelper.pauseBanner();
            }
        } else {
            if (mainBannerHelper != null) {
                mainBannerHelper.resumeBanner();
            }
        }
    }

    @Override
    public void getAdsFail(int error) {

    }

    @Override
    public void onPopupAdsFailure() {

    }

    @Override
    public void getPopupAdsSuccess(boolean isShowPopups) {
        // The popup flag decides whether the follow-WeChat item is shown.
        topContentAdapter.setFollowWeChatVisible(isShowPopups);
    }

    @Override
    public void updateAds(List<AdData> adData, int position) {
        // Only position 101, the one requested in loadAds, is handled. Its statistics cache is
        // cleared before a show is logged for the first ad; an empty list logs nothing.
        if (position == 101) {
			mainBannerHelper.resumeBanner();
            topContentAdapter.setAdData(adData);
            BossStatisticsUtils.getInstance().clearCache(101);
            if (!ListUtils.isEmpty(adData)) {
                BossStatisticsUtils.getInstance().logGgShow(101, adData.get(0).getId());
            }

        }

    }

    public void onGetSchoolConfig() {
        // Refreshes adapter position 3 alone, and relies on initRecycler having created
        // topContentAdapter.
        topContentAdapter.notifyItemChanged(3);
    }

    /**
     * 加载成绩数据
     */
    public void loadScoreTabData() {
        // The five loads start independently and each writes into the adapter when it completes,
        // so the order in which they finish does not matter.
        loadAds();
        getMiniProgram();
        loadHistoryExam();
        wxAdPresenter.loadWxAd();
        loadRecentExamOverview();
    }

    void updateMiniProgram(MiniProgram miniProgram) {
        topContentAdapter.setMiniProgram(miniProgram);
    }

    /**
     * 获取小程序
     */
	public void getMiniProgram() {
		ConfigTask configTask = new ConfigTask();
		Flowable<YxHttpResult<MiniProgram>> flowable = configTask.getMiniProgram();
		addDisposable(flowable.compose(YxSchedulers.ioToMain())
				.subscribeWith(new YxSubscriber<YxHttpResult<MiniProgram>>() {
					@Override
					public void onResult(YxHttpResult<MiniProgram> miniProgramYxHttpResult) {
						// A null result or a non-zero code passes null to the adapter, which
						// replaces any earlier mini program.
						if (miniProgramYxHttpResult != null) {
							if (miniProgramYxHttpResult.getCode() == 0) {
								updateMiniProgram(miniProgramYxHttpResult.getData());
							} else {
								updateMiniProgram(null);
							}
						} else {
							updateMiniProgram(null);
						}
					}
				}));
	}
}
