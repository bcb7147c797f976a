/*
 * Shows one subjective question's analysis: the student's marked answer image, an optional note
 * child fragment, and a xueba answer panel. That panel is either locked, with a button that spends
 * a virtual good to unlock it, or unlocked, with a button that cycles through answer sets.
 * onCreate reads the arguments and the stored paper detail before onCreateView runs initViews,
 * which draws images according to which mark list exists. answerIndex and xbAnswerShown are shared
 * by the cycling button, the image pager intent and the public getters.
 */
package com.allalix.exam.paperAnalysis.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.exam.ExamPref;
import com.allalix.exam.R;
import com.allalix.exam.R2;
import com.allalix.exam.paperAnalysis.activity.PaperAnalyzeDetailActivity;
import com.allalix.hfs.api.exam.ConsumeActivityApi;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.error.view.XuebaAnswerView;
import com.allalix.hfs.photo.imageSacnner.ImageInfo;
import com.allalix.hfs.photo.imageSacnner.ImagePagerScannerActivity;
import com.allalix.hfs.preference.StudentInfoSPCache;
import com.allalix.hfs.room.student.impl.PaperQuestionAnalysisDbImpl;
import com.allalix.hfs.utils.ShowImageHelp;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.DrawableCenterTextView;
import com.allalix.ui.scrolllayout.ScrollableHelper;
import com.allalix.utils.GlideUtil;
import com.allalix.yxrequest.enums.VirtualGoodCode;
import com.allalix.yxrequest.v3.exam.entity.PaperQuestionDetail;
import com.allalix.yxrequest.wrongItems.entity.MarkInfo;
import com.allalix.yxrequest.wrongItems.entity.MarkInfoNew;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SubjectiveFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer{

    @BindView(R2.id.iv_my_answer)
    ImageView mIvMyAnswer;
    @BindView(R2.id.tv_title_right_answer)
    TextView mTvTitleRightAnswer;
    @BindView(R2.id.tv_change_answer)
    DrawableCenterTextView mTvChangeAnswer;
    @BindView(R2.id.view_xueba_answer)
    XuebaAnswerView mViewXuebaAnswer;
    @BindView(R2.id.zhuguan_right_answer_rl)
    RelativeLayout mZhuguanRightAnswerRl;
    @BindView(R2.id.fl_content)
    FrameLayout mFlContent;
    @BindView(R2.id.scrollview)
    ScrollView mScrollview;
    /**
     * Deserialized from the "questionListBean" argument in onCreate and read by every drawing
     * method.
     */
    private PaperQuestionDetail.QuestionListBean questionBean;

    /**
     * Set only in onCreate from xbAnsUnlocked. It decides whether the xueba answer and the change
     * button are shown, and for question type 1 it is passed to the image pager.
     */
    private boolean xbAnswerShown;
    private int xbAnsUnlocked;
    /**
     * Index into getXbAnswerPics() of the answer set on screen; it starts at 0 and wraps back to 0
     * after the last set.
     */
    private int answerIndex = 0;

    /**
     * True when the school config does not report paper inspection for this exam; it is passed to
     * each image helper and to the image pager.
     */
    private boolean markShielded;
    @Autowired
    ConsumeActivityApi mConsumeActivityApi;
    private PaperQuestionDetail paperQuestionDetail;
    private String paperId;
    private String examId;
    private Unbinder unbinder;
    private View rootView;


    /**
     * Opens the image pager at position 1, the second of the three titles set in
     * createImagePagerIntent.
     */
    @OnClick(R2.id.iv_my_answer)
    void myAnswerToImagePager() {
        startActivity(createImagePagerIntent(1));
    }

    /**
     * Carries the question id, the mark shielding flag and the start page. For question type 1 it
     * also passes the current answerIndex and whether the xueba answer is shown; for other types
     * it passes -1 as the xueba index. Example: after two change clicks with three sets,
     * answerIndex is 2 and the pager receives 2.
     */
    private Intent createImagePagerIntent(final int index) {
        Intent intent = new Intent(getActivity(), ImagePagerScannerActivity.class);
        String[] mClassTitles0 = {"题目", "我的答案", "学霸答案"};
        ImageInfo info = new ImageInfo();
        intent.putExtra("imageInfo", info);
        info.setTitle(mClassTitles0);
        info.setIsMore(true);
        info.setFrom(1002);
        if (questionBean.getType() == 1){
            info.getSubjectInfo().setXbAnswerIndex(answerIndex);
            info.getSubjectInfo().setShowXbAnswer(xbAnswerShown);
        }else {
            info.getSubjectInfo().setXbAnswerIndex(-1);
        }
        info.getSubjectInfo().setSubjectId(questionBean.getId());
        info.getSubjectInfo().setPaperMarkShield(markShielded);
        info.setPagePosition(index);
        return intent;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and set up once; later calls only bind it again
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_subjective, container, false);
            ButterKnife.bind(this, rootView);
            // Fills mConsumeActivityApi before initViews registers the unlock click handler that
            // calls it.
            ARouter.getInstance().inject(this);
            initViews();
        }
        // Binding again on every call refreshes unbinder. onDestroyView unbinds and nulls the view
        // fields while rootView stays cached, so they must be bound again here.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Runs before onCreateView, so questionBean, the ids and the unlock flags are set when
     * initViews reads them. The arguments must carry the keys written by newInstance.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        questionBean = (PaperQuestionDetail.QuestionListBean) getArguments().getSerializable("questionListBean");
        examId = getArguments().getString("examId");
        paperId = getArguments().getString("paperId");
        // The stored detail, looked up by exam and paper id, supplies the unlock state read on the
        // next line.
        paperQuestionDetail = PaperQuestionAnalysisDbImpl.INSTANCE.getDetail(examId, paperId);
        xbAnsUnlocked = paperQuestionDetail.getXbAnsUnlocked();
        markShielded = !StudentInfoSPCache.getSchoolConfig().isPaperInspection(examId);
        // 2 marks the xueba answer as unlocked
        xbAnswerShown = xbAnsUnlocked == 2;
    }

    /**
     * Runs once per cached rootView. Marks in remark2 take precedence over remark. When a mark
     * list exists but there are no answer pictures, the image is hidden; with no marks at all, the
     * pictures are drawn without marks.
     */
    private void initViews() {
        // Because initViews runs once per rootView, the note child fragment is added only once,
        // and only in the student client.
        if (ExamPref.isStudentClient()) {
            addNoteFragment();
        }
        List<MarkInfo> remark = questionBean.getRemark();
        List<MarkInfoNew> remark2 = questionBean.getRemark2();
        questionBean.getPictures();
        List<String> myAnswerPics = questionBean.getMyAnswerPics();
        if (remark2 != null && remark2.size() > 0) {
            if (myAnswerPics != null && myAnswerPics.size() > 0) {
                showMyAnswerImages(mIvMyAnswer, myAnswerPics, remark2);
            } else {
                mIvMyAnswer.setVisibility(View.GONE);
            }
        } else if (remark != null && remark.size() > 0) {
            if (myAnswerPics != null && myAnswerPics.size() > 0) {
                // The remark path draws only the first answer picture.
                showRemarkAnswerImage(mIvMyAnswer, remark, myAnswerPics.get(0));
            } else {
                mIvMyAnswer.setVisibility(View.GONE);
            }

        } else {
            showMyAnswerImages(mIvMyAnswer, myAnswerPics, null);
        }

        // The xueba panel is wired only when the school config enables it for this exam and the
        // question does not hide it; otherwise the panel shows a fixed image.
        if (ExamPref.getSchoolConfig().isXbAnswer(examId) && !questionBean.isHideXbAnswer()) {

            mViewXuebaAnswer.setBtnOnClickListener(v -> {
                UmengEvent.onEvent(getActivity(),"exam_stjx_Vtmxq_Bxbtp");
                // Spends the xueba answer good for this exam and paper. The map step runs on the
                // io scheduler, so the local unlock write happens off the main thread; the result
                // then arrives on the main thread, where a success asks the host to refresh.
                addDisposable(mConsumeActivityApi.consume(getActivity(), VirtualGoodCode.FUNCTION_XUEBA_ANSWER,
                        examId, paperId, null)
                        .observeOn(Schedulers.io())
                        .map(result -> {
                            if (result.isSuccess()){
                                // Records the unlock in this fragment's counter and in the local
                                // store before the host refresh.
                                xbAnsUnlocked = 2;
                                PaperQuestionAnalysisDbImpl.INSTANCE.unlockAnalysis(examId, paperId);
                            }
                            return result;})
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new YxSubscriber<YxHttpResult>() {
                            @Override
                            public void onCallback(YxHttpResult result) {
                                if (result.isSuccess()){
                                    refreshParentActivity();
                                }
                            }
                        }));
            });

            // Opens the pager at position 2, the third title, carrying the current answerIndex.
            mViewXuebaAnswer.setIvOnClickListener(v -> startActivity(createImagePagerIntent(2)));

            updateXbAnswerView();
        }else {
            mViewXuebaAnswer.getAnswerImageView().setImageResource(R.drawable.wron_img_xbdabgk);
        }
    }

    /**
     * Refreshes only when the host is a PaperAnalyzeDetailActivity that is not finishing; any
     * other host gets nothing.
     */
    private void refreshParentActivity() {
        if (getActivity() instanceof PaperAnalyzeDetailActivity){
            if (!getActivity().isFinishing()){
                ((PaperAnalyzeDetailActivity) getActivity()).refresh();
            }
        }
    }

    /**
     * Packs the question and both ids under the same keys that onCreate reads back.
     */
    public static SubjectiveFragment newInstance(PaperQuestionDetail.QuestionListBean questionBean,
                                                 String examId, String paperId) {
        SubjectiveFragment fragment = new SubjectiveFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("questionListBean", questionBean);
        bundle.putString("examId", examId);
        bundle.putString("paperId", paperId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Draws pictures with MarkInfoNew marks through ShowImageHelp and hands the returned
     * Disposable to addDisposable.
     */
    private void showMyAnswerImages(ImageView imageView, final List<String> pictureList, final List<MarkInfoNew> markInfoList) {
        Disposable disposable = ShowImageHelp.showBitmapFor2Point0(getContext(),imageView,
                pictureList, markInfoList,null,true,markShielded);
        addDisposable(disposable);
    }


    /**
     * Draws a single picture with MarkInfo marks for the remark path and registers its Disposable
     * the same way.
     */
    private void showRemarkAnswerImage(ImageView imageView, final List<MarkInfo> remarkInfoList, String pic) {
        Disposable disposable = ShowImageHelp.showBitmapFor1Point5(getContext(),remarkInfoList,pic,imageView,null,true,markShielded);
        addDisposable(disposable);
    }

    /**
     * Shows the change button only when the answer is unlocked, and returns early otherwise. When
     * unlocked it follows the same branch order as initViews, draws set answerIndex and sets a
     * change listener. If there are no xueba pictures, both the panel and the change button are
     * hidden.
     */
    private void updateXbAnswerView() {
        mViewXuebaAnswer.updateAnswerState(!xbAnswerShown, false);
        mTvChangeAnswer.setVisibility(xbAnswerShown ? View.VISIBLE :View.GONE);

        if (!xbAnswerShown) {
            return;
        }
        List<MarkInfo> remark = questionBean.getRemark();
        List<MarkInfoNew> remark2 = questionBean.getRemark2();
        List<List<String>> xbAnswerPics = questionBean.getXbAnswerPics();
        if (remark2 != null && remark2.size() > 0) {
            if (xbAnswerPics != null && xbAnswerPics.size() > 0) {
                showMyAnswerImages(mViewXuebaAnswer.getAnswerImageView(),
                        xbAnswerPics.get(answerIndex), null);
                mTvChangeAnswer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UmengEvent.onEvent(getActivity(), "exam_stjx_tmxq_Bxbdaqh");
                        // Cycles answerIndex: with three sets, clicks go from 0 to 1, from 1 to 2,
                        // then from 2 back to 0. With one set, only a toast appears and the index
                        // stays at 0.
                        if (xbAnswerPics.size() == 1) {
                            Toast.makeText(getActivity(), "没有别的答案了", Toast.LENGTH_SHORT).show();
                            return;
                        } else if (xbAnswerPics.size() - 1 > answerIndex) {
                            answerIndex++;
                            showMyAnswerImages(mViewXuebaAnswer.getAnswerImageView(),
                                    xbAnswerPics.get(answerIndex), null);
                        } else {
                            answerIndex = 0;
                            showMyAnswerImages(mViewXuebaAnswer.getAnswerImageView(),
                                    xbAnswerPics.get(answerIndex), null);
                        }
                    }
                });
            } else {
                mViewXuebaAnswer.setVisibility(View.GONE);
                mTvChangeAnswer.setVisibility(View.GONE);
            }
        } else if (remark != null && remark.size() > 0) {
            if (xbAnswerPics != null && xbAnswerPics.size() > 0) {
                // The mask colour depends on the student flag. The listener below captures it, so
                // later clicks reuse the same colour.
                int color = ExamPref.isStudentFlagSet() ?
                        ContextCompat.getColor(getContext(), R.color.c13_a93):
                        ContextCompat.getColor(getContext(), R.color.transparent);

                // In this branch only the first picture of the chosen set is loaded, through the
                // zoom loader rather than ShowImageHelp.
                GlideUtil.loadZoomMasked(getActivity(), xbAnswerPics.get(answerIndex).get(0), color, R.drawable.placeholder_score, mViewXuebaAnswer.getAnswerImageView());
                mTvChangeAnswer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UmengEvent.onEvent(getActivity(), "exam_stjx_tmxq_Bxbdaqh");
                        if (xbAnswerPics.size() == 1) {
                            Toast.makeText(getActivity(), "没有别的答案了", Toast.LENGTH_SHORT).show();
                            return;
                        } else if (xbAnswerPics.size() - 1 > answerIndex) {
                            answerIndex++;
                            GlideUtil.loadZoomMasked(getActivity(), xbAnswerPics.get(answerIndex).get(0), color, R.drawable.placeholder_score, mViewXuebaAnswer.getAnswerImageView());
                        } else {
                            answerIndex = 0;
                            GlideUtil.loadZoomMasked(getActivity(), xbAnswerPics.get(answerIndex).get(0), color, R.drawable.placeholder_score, mViewXuebaAnswer.getAnswerImageView());
                        }
                    }
                });
            } else {
                mViewXuebaAnswer.setVisibility(View.GONE);
                mTvChangeAnswer.setVisibility(View.GONE);
            }
        } else {
            if (xbAnswerPics != null && xbAnswerPics.size() > 0) {
                showMyAnswerImages(mViewXuebaAnswer.getAnswerImageView(),
                        xbAnswerPics.get(answerIndex), null);
                mTvChangeAnswer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UmengEvent.onEvent(getActivity(), "exam_stjx_tmxq_Bxbdaqh");
                        if (xbAnswerPics.size() == 1) {
                            Toast.makeText(getActivity(), "没有别的答案了", Toast.LENGTH_SHORT).show();
                            return;
                        } else if (xbAnswerPics.size() - 1 > answerIndex) {
                            answerIndex++;
                            showMyAnswerImages(mViewXuebaAnswer.getAnswerImageView(),
                                    xbAnswerPics.get(answerIndex), null);
                        } else {
                            answerIndex = 0;
                            showMyAnswerImages(mViewXuebaAnswer.getAnswerImageView(),
                                    xbAnswerPics.get(answerIndex), null);
                        }
                    }
                });
            } else {
                mViewXuebaAnswer.setVisibility(View.GONE);
                mTvChangeAnswer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Commits a new NoteFragment into fl_content as a child of this fragment.
     */
    private void addNoteFragment() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(R.id.fl_content, NoteFragment.newInstance(questionBean));
        ft.commit();
    }


    /**
     * Gives the ScrollableHelper container this fragment's ScrollView. It is null after
     * onDestroyView until the view is bound again.
     */
    @Override
    public View getScrollableView() {
        return mScrollview;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields and clears the my-answer click listener; rootView stays
        // cached for the next onCreateView.
        unbinder.unbind();
    }

    /**
     * These expose the shown flag and the current answer set, the same values that
     * createImagePagerIntent passes.
     */
    public boolean getXbAnswerStatus() {
        return xbAnswerShown;
    }
    public int getAnswerIndex(){
        return answerIndex;
    }
}
