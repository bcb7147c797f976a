/*
 * Shows one exam question with its stem, options, difficulty, knowledge points with videos,
 * explanation, solution, answer and comment, each drawn as a list of Latex segments. onCreate
 * seeds a provisional KbQuestionDetail and Block from the fragment arguments. onCreateView
 * inflates the layout once, wires a QuestionDetailPresenter to this view and asks it for the
 * detail by questionId. A successful reply replaces the detail and block and redraws every section
 * through renderAll. An error with code 8 draws only the argument-seeded stem. The non-member
 * panel opens a recharge page.
 */
package com.allalix.hfs.knowledge.examquestion.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.flexbox.FlexboxLayout;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.knowledge.R;
import com.allalix.hfs.knowledge.exampaper.activity.ExamPaperQuestionDetailActivity;
import com.allalix.hfs.knowledge.examquestion.activity.KnowledgePointCardActivity;
import com.allalix.hfs.knowledge.examquestion.contract.QuestionDetailContract;
import com.allalix.hfs.knowledge.examquestion.presenter.QuestionDetailPresenter;
import com.allalix.hfs.knowledge.raisebook.adapter.KnowledgePointVideoAdapter;
import com.allalix.hfs.raise.common.RaiseCommon;
import com.allalix.hfs.utils.BuyPathHelp;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.hfs.utils.extensions.LatexUtil;
import com.allalix.latex.LatexTextView;
import com.allalix.latex.LatexType;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.raise.entity.latex.Block;
import com.allalix.yxrequest.raise.entity.latex.KbLatex;
import com.allalix.yxrequest.raise.entity.latex.Stem;
import com.allalix.yxrequest.tikuApi.entity.KbQuestionDetail;
import com.allalix.yxrequest.tikuApi.entity.RaiseBookExamPaperQuestionList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view: the presenter answers through onGetQuestionDetail or
 * onGetQuestionDetailError, and both write into the views that initViews has looked up.
 */
public class QuestionDetailFragment extends BaseFragment implements QuestionDetailContract.QuestionDetailView {

    /**
     * Argument keys read in onCreate; a missing id reads as 0 and is still sent to the presenter.
     */
    public static final String KEY_QUESTION_ID = "key_question_id";

    /**
     * The block must be a Serializable Block and the description a Serializable List of KbLatex,
     * because onCreate casts both without checks.
     */
    public static final String KEY_QUESTION_BLOCK = "key_question_block";
    public static final String KEY_QUESTION_DIFFICULTY = "key_question_difficulty";
    public static final String KEY_QUESTION_DESCRIPTION = "key_question_description";
    public static final String KEY_QUESTION_TYPE = "key_question_type";


    /**
     * Cached so that a later onCreateView returns the same hierarchy and does not create a new
     * presenter or load again.
     */
    private View rootView;
    private LatexTextView contentTv;
    private LinearLayout optionsLl;
    private RatingBar difficultyRatingBar;
    private LinearLayout knowledgePointLl;
    private FlexboxLayout knowledgePointFbl;
    private RecyclerView videoRecyclerView;
    private LinearLayout explanationContainer;
    private LatexTextView explanationTv;
    private LinearLayout solutionContainer;
    private LatexTextView solutionTv;
    private LinearLayout answerContainer;
    private LatexTextView answerTv;
    private LinearLayout commentContainer;
    private LatexTextView commentTv;
    private TextView questionTypeTv;
    private LinearLayout noMemberLl;
    private LinearLayout memberLl;

    private View stemDivider;

    private long questionId;

    /**
     * Shared by every render method; it holds argument data until a successful response replaces
     * it.
     */
    private KbQuestionDetail questionDetail;
    /**
     * Kept equal to questionDetail.getBlocks(), both in onCreate and in onGetQuestionDetail, so
     * the render methods can read stems, answers, explanations and solutions directly.
     */
    private Block block;
    private KnowledgePointVideoAdapter videoAdapter;

    private QuestionDetailPresenter presenter;

    /**
     * With a null bundle no arguments are set, so onCreate seeds nothing and questionDetail stays
     * null until the presenter replies.
     */
    public static QuestionDetailFragment getInstance(Bundle bundle) {
        QuestionDetailFragment fragment = new QuestionDetailFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            this.questionId = args.getLong(KEY_QUESTION_ID);
            Block block = (Block) args.getSerializable(KEY_QUESTION_BLOCK);
            // getInt yields 0 when the key is absent, which shows as an empty rating bar.
            int difficulty = args.getInt(KEY_QUESTION_DIFFICULTY);
            List<KbLatex> description = (List<KbLatex>) args.getSerializable(KEY_QUESTION_DESCRIPTION);
            String type = args.getString(KEY_QUESTION_TYPE);
            // Builds a provisional detail from the arguments so renderQuestionContent can still
            // draw the stem when the full request fails with code 8.
            if (questionDetail == null) {
                questionDetail = new KbQuestionDetail();
            }
            this.block = block;
            questionDetail.setBlocks(block);
            questionDetail.setDescription(description);
            questionDetail.setDifficulty(difficulty);
            questionDetail.setType(type);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        // Inflation, presenter setup and the request happen only while no view is cached; later
        // calls return the already rendered view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_hfs_question_detail, container, false);
            presenter = new QuestionDetailPresenter();
            presenter.setView(this);
            // initViews must run before the request starts, because the presenter callbacks write
            // into the fields it assigns.
            initViews();
            loadQuestionDetail();
        }

        return rootView;
    }


    private void initViews() {
        contentTv = rootView.findViewById(R.id.content_tv);
        // Tapping an image or table segment opens a preview with that segment's content as a
        // one-element array; other segment types do nothing. The lambda returns null to satisfy
        // the listener's return type.
        contentTv.setLatexClickListener(latex -> {
            if (LatexType.IMAGE.equals(latex.getType()) || LatexType.TABLE
                    .equals(latex.getType())) {
                String[] imageUrl = new String[1];
                imageUrl[0] = latex.getContent();
                RaiseCommon.openImagePreview(getContext(), imageUrl);
            }
            return null;
        });
        optionsLl = rootView.findViewById(R.id.options_ll);
        difficultyRatingBar = rootView.findViewById(R.id.difficulty_rating_bar);
        knowledgePointLl = rootView.findViewById(R.id.knowledge_point_ll);
        knowledgePointFbl = rootView.findViewById(R.id.knowledge_point_fbl);
        videoRecyclerView = rootView.findViewById(R.id.video_recycler_view);
        // Video cards are laid out two per row.
        videoRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        videoAdapter = new KnowledgePointVideoAdapter(getActivity());
        videoRecyclerView.setAdapter(videoAdapter);
        explanationContainer = rootView.findViewById(R.id.explanation_container_ll);
        explanationTv = rootView.findViewById(R.id.explanation_tv);
        explanationTv.setLatexClickListener(latex -> {
            if (LatexType.IMAGE.equals(latex.getType()) || LatexType.TABLE
                    .equals(latex.getType())) {
                String[] imageUrl = new String[1];
                imageUrl[0] = latex.getContent();
                RaiseCommon.openImagePreview(getContext(), imageUrl);
            }
            return null;
        });
        solutionContainer = rootView.findViewById(R.id.solution_container_ll);
        solutionTv = rootView.findViewById(R.id.solution_tv);
        answerContainer = rootView.findViewById(R.id.answer_container_ll);
        answerTv = rootView.findViewById(R.id.answer_tv);
        answerTv.setLatexClickListener(latex -> {
            if (LatexType.IMAGE.equals(latex.getType()) || LatexType.TABLE
                    .equals(latex.getType())) {
                String[] imageUrl = new String[1];
                imageUrl[0] = latex.getContent();
                RaiseCommon.openImagePreview(getContext(), imageUrl);
            }
            return null;
        });
        commentContainer = rootView.findViewById(R.id.comment_container_ll);
        commentTv = rootView.findViewById(R.id.comment_tv);

        questionTypeTv = rootView.findViewById(R.id.question_type_tv);

        noMemberLl = rootView.findViewById(R.id.no_member_ll);
        // Only the non-member panel leads to the recharge flow.
        noMemberLl.setOnClickListener(v -> openRechargePage());
        memberLl = rootView.findViewById(R.id.member_ll);
        stemDivider = rootView.findViewById(R.id.stem_divider);
    }

    private void loadQuestionDetail() {
        presenter.loadQuestionDetail(questionId);
    }


    /**
     * Puts the description first and then the stems. Example with one stem: the content becomes
     * description, newline, stem text, and its options A, B, C fill optionsLl. With two stems,
     * contentTv gets only the description, and each stem becomes an unlabeled row in optionsLl
     * followed by its own sorted options.
     */
    private void renderQuestionContent() {
        if (questionDetail == null || block == null) {
            return;
        }

        // The int difficulty maps directly to stars, so 3 shows three filled stars.
        difficultyRatingBar.setRating(questionDetail.getDifficulty());

        String type = questionDetail.getType();
        questionTypeTv.setText("题型：" + questionDetail.getType());

        List<KbLatex> description = questionDetail.getDescription();
        List<KbLatex> content = new ArrayList<>();
        if (description != null && description.size() > 0) {
            content.addAll(description);
        }


        List<Stem> stems = block.getStems();
        // A single stem is merged into the main text. Several stems are each rendered as rows
        // inside the options area.
        if (stems.size() == 1) {
            // The newline separates the description from the stem text in the same LatexTextView.
            content.add(new KbLatex("text", "\n"));
            content.addAll(block.getStems().get(0).getStem());
            contentTv.setLatexs(LatexUtil.INSTANCE.toLatexList(content));

            HashMap<String, List<KbLatex>> options = block.getStems().get(0).getOptions();
            if (options != null && options.size() > 0) {
                optionsLl.setVisibility(View.VISIBLE);
                stemDivider.setVisibility(View.VISIBLE);
                // Clearing first keeps rows from doubling when this method runs again, for example
                // after the error path and a later render.
                optionsLl.removeAllViews();
                List<String> sortedOption = sortOptionKeys(options);
                for (int i = 0; i < sortedOption.size(); i++) {
                    String key = sortedOption.get(i);
                    View itemView = LayoutInflater.from(getActivity())
                            .inflate(R.layout.item_knowledge_exercise_option, optionsLl, false);
                    TextView optionTv = itemView.findViewById(R.id.tv_option);
                    LatexTextView optionContentTv = itemView.findViewById(R.id.tv_option_content);
                    optionTv.setText(key + ".");
                    // Clears any text left in the item before the Latex segments are set.
                    optionContentTv.setText("");
                    optionContentTv.setLatexs(LatexUtil.INSTANCE.toLatexList(options.get(key)));
                    optionsLl.addView(itemView);
                }
            }
        } else {
            // Here the main text holds only the description; each stem's text goes into its own
            // row below.
            contentTv.setLatexs(LatexUtil.INSTANCE.toLatexList(content));

            optionsLl.setVisibility(View.VISIBLE);
            stemDivider.setVisibility(View.VISIBLE);
            optionsLl.removeAllViews();

            for (int i = 0; i < stems.size(); i++) {
                Stem stem = stems.get(i);
                View itemView = LayoutInflater.from(getActivity())
                        .inflate(R.layout.item_knowledge_exercise_option, optionsLl, false);
                TextView tv = itemView.findViewById(R.id.tv_option);
                // The label is hidden because a stem row has no option letter, unlike the option
                // rows that follow it.
                tv.setVisibility(View.GONE);
                LatexTextView optionContentTv = itemView.findViewById(R.id.tv_option_content);
                optionContentTv.setLatexs(LatexUtil.INSTANCE.toLatexList(stem.getStem()));
                optionsLl.addView(itemView);

                HashMap<String, List<KbLatex>> options = stem.getOptions();
                if (options != null && options.size() > 0) {
                    List<String> sortedOption = sortOptionKeys(options);
                    for (int j = 0; j < sortedOption.size(); j++) {
                        String key = sortedOption.get(j);
                        View jItemView = LayoutInflater.from(getActivity())
                                .inflate(R.layout.item_knowledge_exercise_option, optionsLl,
                                        false);

                        TextView optionTv = jItemView.findViewById(R.id.tv_option);
                        LatexTextView jOptionContentTv = jItemView
                                .findViewById(R.id.tv_option_content);
                        optionTv.setText(key + ".");
                        jOptionContentTv.setText("");
                        jOptionContentTv.setLatexs(LatexUtil.INSTANCE.toLatexList(options.get(key)));
                        optionsLl.addView(jItemView);
                    }
                }

            }

        }

    }

    /**
     * Adds one clickable chip per knowledge point to the flexbox. Each chip opens
     * KnowledgePointCardActivity with the point id passed as a string extra. The videos of every
     * point are gathered into one list, in the order of the points, and shown in the grid.
     */
    private void renderKnowledgePoints() {
        if (questionDetail == null) {
            return;
        }
        List<KbQuestionDetail.KnowledgePoint> knowledges = questionDetail.getKnowledges();
        List<RaiseBookExamPaperQuestionList.Video> allVideos = new ArrayList<>();
        if (knowledges != null && knowledges.size() > 0) {
            knowledgePointLl.setVisibility(View.VISIBLE);
            for (int i = 0; i < knowledges.size(); i++) {
                final KbQuestionDetail.KnowledgePoint knowledgePoint = knowledges.get(i);
                TextView tv = new TextView(getActivity());
                FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // A 10dp left and 12dp top margin space the chips as they wrap across lines in the
                // flexbox.
                params.setMargins(CommonUtils.dpToPx(getActivity(), 10),
                        CommonUtils.dpToPx(getActivity(), 12), 0, 0);
                tv.setLayoutParams(params);
                tv.setPadding(CommonUtils.dpToPx(getActivity(), 10),
                        CommonUtils.dpToPx(getActivity(), 5), CommonUtils.dpToPx(getActivity(), 10),
                        CommonUtils.dpToPx(getActivity(), 5));
                tv.setGravity(Gravity.CENTER);
                // The dimension is read in pixels and applied in pixel units, so it is not scaled
                // a second time.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getActivity().getResources()
                                .getDimensionPixelSize(R.dimen.f4));
                tv.setBackgroundResource(
                        R.drawable.question_detail_knowledge_point_item_bg);
                tv.setText(knowledgePoint.getName());
                tv.setOnClickListener(v -> {
                    Intent intent = new Intent(getContext(), KnowledgePointCardActivity.class);
                    intent.putExtra("key_knowledge_id",
                            String.valueOf(knowledgePoint.getId()));
                    startActivity(intent);
                });
                knowledgePointFbl.addView(tv);

                // Videos from several points are concatenated, so a video attached to two points
                // appears twice.
                allVideos.addAll(knowledgePoint.getVideos());
            }
            showVideos(allVideos);
        } else {
            knowledgePointLl.setVisibility(View.GONE);
        }

    }

    /**
     * Turns each response video into the adapter's own item type, keeping only the name and id. An
     * empty or null list makes the grid INVISIBLE, so it still takes its layout space.
     */
    private void showVideos(List<RaiseBookExamPaperQuestionList.Video> videos) {
        if (videos == null || videos.size() == 0) {
            videoRecyclerView.setVisibility(View.INVISIBLE);
            return;
        }
        List<KnowledgePointVideoAdapter.KnowledgePointVideo> videoData = new ArrayList<>();
        for (int i = 0; i < videos.size(); i++) {
            RaiseBookExamPaperQuestionList.Video v = videos.get(i);
            KnowledgePointVideoAdapter.KnowledgePointVideo video = new KnowledgePointVideoAdapter.KnowledgePointVideo();
            video.setName(v.getName());
            video.setId(v.getId());
            videoData.add(video);
        }
        videoAdapter.setData(videoData);
    }

    /**
     * Joins the explanation paragraphs with a newline between them and none after the last: [a],
     * [b], [c] becomes a, newline, b, newline, c. If every paragraph is empty, the joined list is
     * empty and the section is hidden.
     */
    private void renderExplanation() {
        if (block == null) {
            return;
        }

        List<KbLatex> explanationList = new ArrayList<>();
        List<List<KbLatex>> explanations = block.getExplanations();
        if (explanations != null && explanations.size() > 0) {
            for (int i = 0; i < explanations.size(); i++) {
                List<KbLatex> explanation = explanations.get(i);
                explanationList.addAll(explanation);

                if (i != explanations.size() - 1) {
                    explanationList.add(new KbLatex("text", "\n"));
                }
            }
        }
        if (explanationList.size() == 0) {
            explanationContainer.setVisibility(View.GONE);
            explanationTv.setVisibility(View.GONE);
        } else {
            explanationContainer.setVisibility(View.VISIBLE);
            explanationTv.setVisibility(View.VISIBLE);
            explanationTv.setLatexs(LatexUtil.INSTANCE.toLatexList(explanationList));
        }

    }


    /**
     * Joins solutions the same way as explanations. The image-preview listener is attached here
     * only when there is something to show.
     */
    private void renderSolution() {
        if (block == null) {
            return;
        }

        List<KbLatex> solutionList = new ArrayList<>();
        List<List<KbLatex>> solutions = block.getSolutions();
        if (solutions != null && solutions.size() > 0) {
            for (int i = 0; i < solutions.size(); i++) {
                List<KbLatex> solution = solutions.get(i);
                solutionList.addAll(solution);

                if (i != solutions.size() - 1) {
                    solutionList.add(new KbLatex("text", "\n"));
                }
            }
        }

        if (solutionList.size() == 0) {
            solutionContainer.setVisibility(View.GONE);
            solutionTv.setVisibility(View.GONE);
        } else {
            solutionContainer.setVisibility(View.VISIBLE);
            solutionTv.setVisibility(View.VISIBLE);
            solutionTv.setLatexClickListener(latex -> {
                if (LatexType.IMAGE.equals(latex.getType()) || LatexType.TABLE
                        .equals(latex.getType())) {
                    String[] imageUrl = new String[1];
                    imageUrl[0] = latex.getContent();
                    RaiseCommon.openImagePreview(getContext(), imageUrl);
                }
                return null;
            });
            solutionTv.setLatexs(LatexUtil.INSTANCE.toLatexList(solutionList));
        }

    }

    /**
     * Shows the answer section whenever both the detail and the block exist. With one stem, the
     * sub-answers of the first answer entry are concatenated with no separator. With several
     * stems, each stem's sub-answers are concatenated and followed by a newline unless the stem is
     * the last answer entry. Example: [[A]] and [[B],[C]] give A, newline, B C.
     */
    private void renderAnswer() {
        if (questionDetail == null || block == null) {
            return;
        }
        answerContainer.setVisibility(View.VISIBLE);
        answerTv.setVisibility(View.VISIBLE);

        if (block.getStems().size() == 1) {
            List<List<KbLatex>> answers = block.getAnswers().get(0);
            List<KbLatex> answerList = new ArrayList<>();
            if (answers != null && answers.size() > 0) {
                for (int i = 0; i < answers.size(); i++) {
                    List<KbLatex> subAnswer = answers.get(i);
                    answerList.addAll(subAnswer);
                }
            }
            answerTv.setLatexs(LatexUtil.INSTANCE.toLatexList(answerList));
        } else {
            List<KbLatex> answerList = new ArrayList<>();

            for (int j = 0; j < block.getStems().size(); j++) {
                // Answers are indexed by stem position, so entry j belongs to stem j.
                List<List<KbLatex>> answers = block.getAnswers().get(j);

                if (answers != null && answers.size() > 0) {
                    for (int i = 0; i < answers.size(); i++) {
                        List<KbLatex> subAnswer = answers.get(i);

                        answerList.addAll(subAnswer);
                    }
                }
                if (j != block.getAnswers().size() - 1) {
                    answerList.add(new KbLatex("text", "\n"));
                }

            }

            answerTv.setLatexs(LatexUtil.INSTANCE.toLatexList(answerList));

        }


    }

    /**
     * Hides the comment section when the comment list is null or empty; otherwise attaches the
     * image-preview listener and draws the comment.
     */
    private void renderComment() {
        if (questionDetail == null) {
            return;
        }
        List<KbLatex> commentList = questionDetail.getComment();
        if (commentList == null || commentList.size() == 0) {
            commentContainer.setVisibility(View.GONE);
            commentTv.setVisibility(View.GONE);
        } else {
            commentContainer.setVisibility(View.VISIBLE);
            commentTv.setVisibility(View.VISIBLE);
            commentTv.setLatexClickListener(latex -> {
                if (LatexType.IMAGE.equals(latex.getType()) || LatexType.TABLE
                        .equals(latex.getType())) {
                    String[] imageUrl = new String[1];
                    imageUrl[0] = latex.getContent();
                    RaiseCommon.openImagePreview(getContext(), imageUrl);
                }
                return null;
            });
            commentTv.setLatexs(LatexUtil.INSTANCE.toLatexList(commentList));
        }
    }

    /**
     * HashMap iteration order is unspecified, so the keys are copied out and sorted in natural
     * String order. For example, B, A, C becomes A, B, C. The order is lexicographic, so "10"
     * would sort before "2".
     */
    private List<String> sortOptionKeys(HashMap<String, List<KbLatex>> options) {
        Iterator iterator = options.entrySet().iterator();
        List<String> sortKeys = new ArrayList<>();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            sortKeys.add(key);
        }
        Collections.sort(sortKeys);
        return sortKeys;
    }


    @Override
    public void onGetQuestionDetail(KbQuestionDetail data) {
        // A null result is ignored, which leaves the member panels and any earlier rendering
        // unchanged.
        if (data != null) {
            noMemberLl.setVisibility(View.GONE);
            memberLl.setVisibility(View.VISIBLE);

            // The server detail replaces the argument-seeded one, and block is refreshed from it
            // before any section is drawn.
            questionDetail = data;
            block = questionDetail.getBlocks();
            renderAll();
        }

    }

    @Override
    public void onGetQuestionDetailError(YxHttpResult ex) {
        // A null error is ignored and nothing is shown.
        if (ex != null) {
            // Error code 8: render only the question content and hide both member sections
            if (ex.getCode() == 8) {
                renderQuestionContent();
                memberLl.setVisibility(View.GONE);
                noMemberLl.setVisibility(View.GONE);
            } else {
                // Any other error code is shown as a toast, with the message followed directly by
                // the code.
                ToastUtils.show(getActivity(),
                        ex.getMessage() + ex.getCode());
            }
        }
    }

    /**
     * Each render method reads the questionDetail and block fields that the caller has just set.
     */
    private void renderAll() {
        renderQuestionContent();
        renderKnowledgePoints();
        renderExplanation();
        renderSolution();
        renderAnswer();
        renderComment();
    }


    /**
     * Chooses the buy-path code from the hosting activity. Hosts other than
     * ExamPaperQuestionDetailActivity also log an analytics event first. The entry is recorded
     * before the router opens the recharge activity by its path.
     */
    private void openRechargePage() {
        String buyType;
        if (getActivity() instanceof ExamPaperQuestionDetailActivity) {
            buyType = "hy022";
        } else {
            UmengEvent
                    .onEvent(getActivity(),
                            "kb_stk_Rtmxq_Bcwhy");
            buyType = "hy023";
        }
        BuyPathHelp.trackEntry(getActivity(), buyType);
        ARouter.getInstance().build("/user/activity/RechargeActivity")
                .navigation();
    }

}
