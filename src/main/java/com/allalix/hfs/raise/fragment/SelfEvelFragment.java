/*
 * Shows one question with the student's recorded answer: the knowledge name as title, the stem
 * rendered as latex, a difficulty rating, stored text and photo answers, and the reference answer.
 * newInstance stores the practice id and the question entity as arguments, onCreate reads them
 * back, and onCreateView inflates the base exercise layout, inserts the photo-answer layout into
 * its container and calls bindViews. The stored answer is looked up through PracticeStatusImpl by
 * practice id and question id, and the send-note, delete and status controls are hidden.
 */
package com.allalix.hfs.raise.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.common.RaiseCommon;
import com.allalix.hfs.room.student.impl.PracticeStatusImpl;
import com.allalix.hfs.utils.extensions.LatexUtil;
import com.allalix.latex.Latex;
import com.allalix.latex.LatexTextView;
import com.allalix.latex.LatexType;
import com.allalix.utils.GlideUtil;
import com.allalix.yxrequest.raise.entity.latex.KbLatex;
import com.allalix.yxrequest.raise.entity.latex.Practice;
import com.allalix.yxrequest.raise.entity.latex.Stem;
import com.allalix.yxrequest.raise.entity.question.AnalysisEntity;
import com.allalix.yxrequest.raise.entity.question.Answer;
import com.allalix.yxrequest.raise.entity.question.Response;

import java.util.ArrayList;
import java.util.List;

public class SelfEvelFragment extends BaseFragment {


    /**
     * Public argument keys; ARG_LATEX holds the whole AnalysisEntity, not just latex.
     */
    public static final String ARG_PRACTICEID = "practiceId";
    public static final String ARG_LATEX = "latex";

    protected View rootView;
    protected TextView titleView;
    protected LatexTextView stemView;
    protected AnalysisEntity entity;

    private String practiceId;
    private TextView myAnswerView;
    private ViewGroup photoContainer;
    private LayoutInflater inflater;
    private View sendNoteView;
    private View myAnswerLayout;


    public SelfEvelFragment() {
        // Required empty public constructor
    }


    /**
     * bindViews expects entity to be set, so the fragment should be built through this method,
     * which lets onCreate find both arguments.
     */
    public static SelfEvelFragment newInstance(String practiceId,
                                               AnalysisEntity entity) {
        SelfEvelFragment fragment = new SelfEvelFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PRACTICEID, practiceId);
        args.putSerializable(ARG_LATEX, entity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            entity = (AnalysisEntity) getArguments().getSerializable(ARG_LATEX);
            practiceId = getArguments().getString(ARG_PRACTICEID);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because showAnswers inflates photo items later and has no inflater
        // parameter.
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.fragment_exercise_base, container, false);
        ViewGroup contentContainer = (ViewGroup) rootView.findViewById(R.id.ll_container);

        // The photo-answer layout is inserted before bindViews runs, whose lookups search the
        // whole rootView, including this inserted layout.
        View contentView = inflater.inflate(R.layout.layout_exercise_photo_answer, contentContainer, false);
        contentContainer.addView(contentView);

        bindViews();
        return rootView;
    }

    private void bindViews() {
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        titleView.setText(entity.getKnowledgeName());


        stemView = (LatexTextView) rootView.findViewById(R.id.tv_stem);
        // Only image and table pieces react to a tap, opening a preview with their content as a
        // single URL; other kinds are ignored. The listener returns null as its result.
        stemView.setLatexClickListener(latex -> {
            if (LatexType.IMAGE.equals(latex.getType()) || LatexType.TABLE.equals(latex.getType())) {
                String[] urls = {latex.getContent()};
                RaiseCommon.openImagePreview(getContext(), urls);
            }
            return null;
        });

        Practice exerciseLatex = entity.getQuestionAnswerObj();
        // Without the question object the method stops here, so the stem, difficulty, stored
        // answers and reference answer stay unbound; only the title and the click listener are
        // set.
        if (exerciseLatex == null) {
            return;
        }

        List<KbLatex> latexList = new ArrayList<>();
        // One newline piece is reused as the separator. Example: description D with stems S1 and
        // S2 yields D, newline, S1, newline, S2, with no trailing newline.
        KbLatex nextLine = new KbLatex("text", "\n");

        List<Stem> stems = exerciseLatex.getBlocks().getStems();
        // A null or empty description adds nothing, not even the separator.
        if (exerciseLatex.getDescription() != null && exerciseLatex.getDescription().size() > 0) {
            latexList.addAll(exerciseLatex.getDescription());
            latexList.add(nextLine);
        }
        int size = stems.size();
        for (int i = 0; i < size; i++) {
            latexList.addAll(stems.get(i).getStem());
            if (i != size - 1) {
                latexList.add(nextLine);
            }
        }
        // LatexUtil converts the collected pieces into the Latex list that LatexTextView renders.
        List<Latex> stemList = LatexUtil.INSTANCE.toLatexList(latexList);
        stemView.setLatexs(stemList);


        //显示题目难度
        RatingBar rtDiffcult = (RatingBar) rootView.findViewById(R.id.iv_diffcult);
        rtDiffcult.setRating(entity.getDifficulty());

        myAnswerLayout = rootView.findViewById(R.id.ll_myanswer);
        myAnswerView = (TextView) rootView.findViewById(R.id.tv_my_answer);
        sendNoteView = rootView.findViewById(R.id.iv_send_note);
        // The send-note, delete and status views are hidden and the text answer starts hidden;
        // showAnswers turns the text view on only when a text answer exists.
        sendNoteView.setVisibility(View.GONE);
        myAnswerLayout.setVisibility(View.VISIBLE);
        myAnswerView.setVisibility(View.GONE);
        View iv_delete = rootView.findViewById(R.id.iv_delete);
        iv_delete.setVisibility(View.GONE);
        rootView.findViewById(R.id.tv_answer_status).setVisibility(View.GONE);
        photoContainer = (ViewGroup) rootView.findViewById(R.id.ll_photo_container);

        Response response = PracticeStatusImpl.INSTANCE.getStatus(practiceId, entity.getQuestionId());

        // No stored response, or one with a null or empty answer list, hides the photo area
        // altogether.
        if (response == null || response.getAnswers() == null || response.getAnswers().size() <= 0) {
            photoContainer.setVisibility(View.GONE);
        } else {
            List<Answer> answers = response.getAnswers();
            photoContainer.setVisibility(View.VISIBLE);
            showAnswers(answers);
        }


        // The reference answer is filled from the question object whether or not a stored answer
        // was found.
        RaiseCommon.fillAnswerViews(rootView, exerciseLatex);
    }


    /**
     * Needs onCreateView to have set inflater and bindViews to have set the views. Each "text"
     * answer replaces the label's text, so with several only the last shows; each "image" answer
     * appends a center-cropped photo in list order; other types are skipped.
     */
    private void showAnswers(List<Answer> answers) {
        sendNoteView.setVisibility(View.GONE);
        myAnswerLayout.setVisibility(View.VISIBLE);
        myAnswerView.setVisibility(View.GONE);
        for (int i = 0; i < answers.size(); i++) {
            Answer answer = answers.get(i);
            if (TextUtils.equals(answer.getType(), "text")) {
                myAnswerView.setVisibility(View.VISIBLE);
                myAnswerView.setText(answer.getValue());
            } else if (TextUtils.equals(answer.getType(), "image")) {

                View root = inflater.inflate(R.layout.item_image_exercise, photoContainer, false);
                ImageView imageView = (ImageView) root.findViewById(R.id.image);
                GlideUtil.loadCenterCrop(getContext(), answer.getValue(), imageView);
                photoContainer.addView(root);

            }
        }

    }

}
