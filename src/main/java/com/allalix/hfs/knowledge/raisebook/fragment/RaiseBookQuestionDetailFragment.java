/*
 * Shows one raise-book question. The question passed in the arguments supplies the images,
 * difficulty and knowledge points, and a presenter call fetches its answer. onCreateView inflates
 * the layout once and starts the load. On success, the fetched answer is copied into the stored
 * question, and then the question images, the answer and the knowledge points are bound. On error
 * code 8, only the question is bound and the no-member prompt is shown. Question and answer images
 * share one preview launcher that opens a pager with the question images first, and the answer
 * toggle cycles through alternative answer image groups.
 */
package com.allalix.hfs.knowledge.raisebook.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.flexbox.FlexboxLayout;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.knowledge.R;
import com.allalix.hfs.knowledge.examquestion.activity.KnowledgePointCardActivity;
import com.allalix.hfs.knowledge.raisebook.adapter.KnowledgePointVideoAdapter;
import com.allalix.hfs.knowledge.raisebook.contract.RaiseBookExamPaperQuestionDetailContract;
import com.allalix.hfs.knowledge.raisebook.presenter.RaiseBookExamPaperQuestionDetailPresenter;
import com.allalix.hfs.photo.imageSacnner.ImageInfo;
import com.allalix.hfs.photo.imageSacnner.ImagePagerScannerActivity;
import com.allalix.hfs.utils.BuyPathHelp;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.hfs.utils.ShowImageHelp;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.tikuApi.entity.RaiseBookExamPaperQuestionList;

import java.util.ArrayList;
import java.util.List;

public class RaiseBookQuestionDetailFragment extends BaseFragment implements RaiseBookExamPaperQuestionDetailContract.RaiseBookExamPaperQuestionDetailView, View.OnClickListener {

    /**
     * Packs the title under "name" and the question as a Serializable under "question". onCreate
     * reads both keys back, so these keys must stay in step with it.
     */
    public static RaiseBookQuestionDetailFragment getInstance(String title, RaiseBookExamPaperQuestionList.ExamPaperQuestion question) {
        RaiseBookQuestionDetailFragment fragment = new RaiseBookQuestionDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", title);
        bundle.putSerializable("question", question);
        fragment.setArguments(bundle);
        return fragment;
    }

    private RatingBar difficultyRatingBar;
    private FlexboxLayout knowledgePointFlexbox;
    private RelativeLayout answerLayout, knowledgePointLayout;
    private ImageView questionImageView, answerImageView;
    private RecyclerView videoRecyclerView;
    private TextView answerHeaderTextView, changeAnswerTextView, objectAnswerTextView;
    private LinearLayout noMemberLayout, memberLayout;
    private KnowledgePointVideoAdapter videoAdapter;
    private TextView titleTextView;

    /**
     * Copies of the image URL groups last shown for the question and the answer. openImagePreview
     * hands both to the pager and finds the tapped group with indexOf.
     */
    private List<String> questionImages, answerImages;

    private View rootView;

    private RaiseBookExamPaperQuestionDetailPresenter presenter;
    /**
     * Alternative answer image groups from the fetched answer, one URL list per group. answerIndex
     * selects the group on screen, and switchAnswer advances it.
     */
    private List<List<String>> answerContents;
    private int answerIndex = 0;
    /**
     * This answer type selects the image answer with the switch button. Any other type, including
     * ANSWER_TYPE_OBJECT, is shown as text.
     */
    public static final String ANSWER_TYPE_SUBJECT = "excellent";
    public static final String ANSWER_TYPE_OBJECT = "standard";
    private String imageUrl;
    private RaiseBookExamPaperQuestionList.ExamPaperQuestion question;
    private String title;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The arguments are read without a null check, so the fragment must be created through
        // getInstance. A missing question leaves question null, and each load and bind step then
        // stops early.
        title = bundle.getString("name");
        question = (RaiseBookExamPaperQuestionList.ExamPaperQuestion) bundle.getSerializable("question");
        if (question != null) {
            imageUrl = question.getImageUrl();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation, presenter wiring and the detail request run only on the first call. Later
        // calls return the cached view tree without reloading, so anything already bound into it
        // persists.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_raise_book_question_detail, container, false);
            presenter = new RaiseBookExamPaperQuestionDetailPresenter();
            // The view is attached before loadDetail runs, so the result of that request can reach
            // this fragment.
            presenter.setQuestionDetailView(this);
            initViews();
            loadDetail();
        }
        return rootView;
    }

    private void initViews() {
        answerImageView = (ImageView) rootView.findViewById(R.id.subject_answer_iv);
        questionImageView = (ImageView) rootView.findViewById(R.id.question_iv);
        difficultyRatingBar = (RatingBar) rootView.findViewById(R.id.difficulty_rating_bar);
        knowledgePointFlexbox = (FlexboxLayout) rootView.findViewById(R.id.knowledge_point_fbl);
        answerLayout = (RelativeLayout) rootView.findViewById(R.id.answer_rl);
        knowledgePointLayout = (RelativeLayout) rootView.findViewById(R.id.knowledge_point_rl);

        videoRecyclerView = (RecyclerView) rootView.findViewById(R.id.video_recycler_view);
        // Two-column grid for the related videos collected in bindKnowledgePoints.
        videoRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        videoAdapter = new KnowledgePointVideoAdapter(getActivity());
        videoRecyclerView.setAdapter(videoAdapter);

        titleTextView = (TextView) rootView.findViewById(R.id.title_tv);
        titleTextView.setText(title);
        changeAnswerTextView = (TextView) rootView.findViewById(R.id.change_answer_tv);
        answerHeaderTextView = (TextView) rootView.findViewById(R.id.answer_tv);
        noMemberLayout = (LinearLayout) rootView.findViewById(R.id.no_member_ll);
        memberLayout = (LinearLayout) rootView.findViewById(R.id.member_ll);
        objectAnswerTextView = (TextView) rootView.findViewById(R.id.object_answer_tv);

        // Only these two views route through this fragment's onClick. The image views get their
        // own listeners once images are bound.
        changeAnswerTextView.setOnClickListener(this);
        noMemberLayout.setOnClickListener(this);

    }

    private void loadDetail() {
        if (question == null) {
            return;
        }
        // The question's getImageUrl value is what is sent as the presenter's examPaperId.
        presenter.loadQuestionDetail(question.getImageUrl());
    }

    private void bindQuestion() {
        if (question == null) {
            return;
        }
        difficultyRatingBar.setRating(question.getDifficulty());
        List<String> datas;
        // 显示问题图片
        datas = question.getDataUrl();
        // With no question image URLs, the placeholder is shown and the view gets no preview click
        // handler.
        if (datas == null || datas.size() == 0) {
            questionImageView.setImageResource(R.drawable.placeholder_no_paper);
        } else {
            // The URL list is drawn as one merged bitmap and also copied into questionImages for
            // the preview pager.
            showImages(datas, questionImageView);
            questionImages = new ArrayList<>();
            if (datas != null) {
                questionImages.addAll(datas);
            }
            questionImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (question == null || question.getDataUrl().size() == 0) {
                        return;
                    }
                    openImagePreview(view);
                }
            });
        }
    }

    private void showImages(List<String> datas, ImageView imageView) {
        // The handle returned by ShowImageHelp for this image load is passed to BaseFragment's
        // addDisposable.
        addDisposable(ShowImageHelp.showMergedBitmap(getContext(), imageView, datas, null, true));
    }

    private void openImagePreview(View view) {
        // Pages are grouped by source: question images first, then answer images. Each group is
        // added only if it has been bound.
        List<List<String>> allImages = new ArrayList<>();
        if (questionImages != null) {
            allImages.add(questionImages);
        }
        if (answerImages != null) {
            allImages.add(answerImages);
        }
        // position is the group index of the tapped view. With both groups bound, tapping the
        // answer gives 1; with only answer images bound, it gives 0.
        int position = 0;
        if (view == questionImageView) {
            position = allImages.indexOf(questionImages);
        }
        if (view == answerImageView) {
            position = allImages.indexOf(answerImages);
        }

        Intent intent = new Intent(getActivity(), ImagePagerScannerActivity.class);
        ImageInfo imageInfo = new ImageInfo();
        // Fields set after putExtra still arrive, because the intent keeps the same object until
        // startActivity packs the extras.
        intent.putExtra("imageInfo", imageInfo);
        imageInfo.setPagePosition(position);
        imageInfo.setIsMore(true);
        imageInfo.setFrom(1004);
        imageInfo.getExamPapers().setImageList(allImages);
        startActivity(intent);
    }

    private void bindAnswer() {
        if (question == null) {
            answerLayout.setVisibility(View.GONE);
            return;
        }
        RaiseBookExamPaperQuestionList.Answer answer = question.getAnswer();
        if (answer != null) {
            answerLayout.setVisibility(View.VISIBLE);
            // Type "excellent" shows an image answer with the switch button. The text view is made
            // INVISIBLE rather than GONE, so it keeps its space in the layout.
            if (TextUtils.equals(answer.getType(), ANSWER_TYPE_SUBJECT)) {
                answerHeaderTextView.setText("学霸答案");
                changeAnswerTextView.setVisibility(View.VISIBLE);
                answerImageView.setVisibility(View.VISIBLE);
                objectAnswerTextView.setVisibility(View.INVISIBLE);

                // answerIndex is not reset here, so it keeps whichever group was selected before
                // this call.
                answerContents = answer.getContents();
                showAnswerImage();
            } else {
                answerHeaderTextView.setText("正确答案");
                changeAnswerTextView.setVisibility(View.INVISIBLE);
                answerImageView.setVisibility(View.INVISIBLE);
                objectAnswerTextView.setVisibility(View.VISIBLE);
                // Any other type shows only the first string of the first content list as text.
                // With no contents, the text view keeps whatever it showed before.
                List<List<String>> contents = answer.getContents();
                if (contents != null && contents.size() > 0) {
                    List<String> list = contents.get(0);
                    if (list != null && list.size() > 0) {
                        objectAnswerTextView.setText(list.get(0));
                    }

                }

            }
        } else {
            answerLayout.setVisibility(View.GONE);
        }
    }

    private void showAnswerImage() {
        // Without answer groups there is nothing to draw, and the answer view keeps its current
        // image.
        if (answerContents == null || answerContents.size() == 0) {
            return;
        }
        // When the question hides this answer, a fixed drawable replaces the images and no new
        // preview listener is set.
        if (question.isHideXbAnswer()) {
            answerImageView.setImageResource(R.drawable.wron_img_xbdabgk);
        } else {
            List<String> datas = answerContents.get(answerIndex);
            showImages(datas, answerImageView);
            // answerImages is refilled in place, so it always mirrors the group just drawn.
            if (answerImages == null) {
                answerImages = new ArrayList<>();
            } else {
                answerImages.clear();
            }
            if (datas != null) {
                answerImages.addAll(datas);
            }
            answerImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openImagePreview(view);
                }
            });
        }
    }

    private void switchAnswer() {
        // Switching is skipped when there are no groups or when answerIndex already lies outside
        // them.
        if (answerContents == null || answerContents.size() <= 0 ||answerIndex >= answerContents.size() ) {
            return;
        }

        // Cycles through the groups: with 3 groups the index goes 0, 1, 2 and back to 0, redrawing
        // the answer each time.
        if (answerIndex == answerContents.size() - 1) {
            answerIndex = 0;
            showAnswerImage();
        } else {
            answerIndex++;
            showAnswerImage();
        }
    }

    private void bindKnowledgePoints() {
        if (question == null) {
            knowledgePointLayout.setVisibility(View.GONE);
            return;
        }

        List<RaiseBookExamPaperQuestionList.Knowledge> knowledges = question.getKnowledges();
        if (knowledges == null || knowledges.size() == 0) {
            knowledgePointLayout.setVisibility(View.GONE);
            return;
        }
        // Videos from all knowledge points are gathered into one list for the grid below the
        // chips.
        List<RaiseBookExamPaperQuestionList.Video> videos = new ArrayList<>();
        for (int i = 0; i < knowledges.size(); i++) {
            // Declared final so the click listener below can capture it.
            final RaiseBookExamPaperQuestionList.Knowledge knowledge = knowledges.get(i);
            TextView knowledgePointTextView = new TextView(getActivity());
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each chip gets a 10dp left and 12dp top margin and 10dp by 5dp padding, all
            // converted to pixels.
            params.setMargins(CommonUtils.dp2px(getActivity(), 10f), CommonUtils.dp2px(getActivity(), 12f), 0, 0);
            knowledgePointTextView.setLayoutParams(params);
            knowledgePointTextView.setPadding(CommonUtils.dp2px(getActivity(), 10f), CommonUtils.dp2px(getActivity(), 5f),
                    CommonUtils.dp2px(getActivity(), 10f), CommonUtils.dp2px(getActivity(), 5f));
            knowledgePointTextView.setGravity(Gravity.CENTER);
            // getDimensionPixelSize already returns pixels, so the size is set in COMPLEX_UNIT_PX
            // to avoid scaling it a second time.
            knowledgePointTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimensionPixelSize(R.dimen.f4));
            knowledgePointTextView.setBackgroundResource(R.drawable.question_detail_knowledge_point_item_bg);
            knowledgePointTextView.setText(knowledge.getName());
            knowledgePointTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), KnowledgePointCardActivity.class);
                    // The numeric id is sent as a string under key_knowledge_id for
                    // KnowledgePointCardActivity.
                    intent.putExtra("key_knowledge_id", String.valueOf(knowledge.getId()));
                    startActivity(intent);
                }
            });
            knowledgePointFlexbox.addView(knowledgePointTextView);
            videos.addAll(knowledge.getVideos());
        }

        showVideos(videos);

    }

    private void showVideos(List<RaiseBookExamPaperQuestionList.Video> videos) {
        // With no related videos, the grid is hidden entirely.
        if (videos == null || videos.size() == 0) {
            videoRecyclerView.setVisibility(View.GONE);
            return;
        }
        // Each video is mapped to the adapter's own item type, keeping only its name and id.
        List<KnowledgePointVideoAdapter.KnowledgePointVideo> knowledgePointVideos = new ArrayList<>();
        for (int i = 0; i < videos.size(); i++) {
            KnowledgePointVideoAdapter.KnowledgePointVideo knowledgePointVideo = new KnowledgePointVideoAdapter.KnowledgePointVideo();
            RaiseBookExamPaperQuestionList.Video video = videos.get(i);
            knowledgePointVideo.setName(video.getName());
            knowledgePointVideo.setId(video.getId());
            knowledgePointVideos.add(knowledgePointVideo);
        }
        videoAdapter.setData(knowledgePointVideos);
    }

    @Override
    public void onGetRaiseBookQuestionDetail(RaiseBookExamPaperQuestionList.ExamPaperQuestion question) {
        // A successful fetch switches to the member layout even when the returned question is
        // null.
        noMemberLayout.setVisibility(View.GONE);
        memberLayout.setVisibility(View.VISIBLE);
        if (question != null) {
            // Only the answer is taken from the fetched question. Difficulty, image URLs and
            // knowledge points stay as passed in through getInstance. The answer must be set
            // before bindAnswer reads it.
            this.question.setAnswer(question.getAnswer());
            bindQuestion();
            bindAnswer();
            bindKnowledgePoints();
        }
    }

    @Override
    public void onGetRaiseBookQuestionDetailError(YxHttpResult error) {
        if (error != null) {
            // Code 8 is the case handled by showing the no_member prompt. The question images and
            // difficulty are still bound and memberLayout is hidden. The prompt itself is
            // suppressed when ShieldUtil.isShielded() is true.
            if (error.getCode() == 8) {
                bindQuestion();
                memberLayout.setVisibility(View.GONE);
                noMemberLayout.setVisibility(ShieldUtil.isShielded() ? View.GONE : View.VISIBLE);
            } else {
                // Other failures show the message followed directly by the code, so message "fail"
                // and code 500 give "fail500".
                ToastUtils.show(getActivity(), error.getMessage() + error.getCode());
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches by id between the two views registered in initViews.
        int id = view.getId();
        if (id == R.id.no_member_ll) {
            openRecharge();
        } else if (id == R.id.change_answer_tv) {
            switchAnswer();
        }
    }

    private void openRecharge() {
        // Records the entry tag and an analytics event, then routes to the recharge screen by its
        // ARouter path.
        BuyPathHelp.trackEntry(getActivity(), "hy027");
        UmengEvent.onEvent(getActivity(), "kb_wjzt_Rxbda_Bcwhy");
        ARouter.getInstance().build("/user/activity/RechargeActivity").navigation();
    }

}
