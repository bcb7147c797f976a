/*
 * Renders one practice question for self-evaluation: the title, LaTeX stem, difficulty rating, the
 * answers the user saved earlier and the reference answer. newInstance packs the practice id and
 * AnalysisEntity into arguments, and onCreate unpacks them. onCreateView nests the photo-answer
 * section inside the base exercise layout before initViews fills it. Saved answers come from
 * PracticeStatusImpl, looked up by practice id and question id. A text answer goes into a single
 * TextView, and each image answer gets its own inflated thumbnail.
 */
package com.allalix.hfs.raise.timeline.fragment;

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
     * Argument keys shared by newInstance and onCreate.
     */
    public static final String ARG_PRACTICEID = "practiceId";
    public static final String ARG_LATEX = "latex";
    protected TextView titleView;
    protected LatexTextView stemView;
    protected View rootView;
    protected AnalysisEntity analysisEntity;
    /**
     * Kept from onCreateView so showAnswers can inflate image items later.
     */
    private LayoutInflater layoutInflater;
    private TextView myAnswerView;
    private View myAnswerLayout;
    private View sendNoteView;
    private ViewGroup photoContainer;
    private String practiceId;

    public static SelfEvelFragment newInstance(String practiceId, AnalysisEntity analysisEntity) {
        SelfEvelFragment fragment = new SelfEvelFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PRACTICEID, practiceId);
        args.putSerializable(ARG_LATEX, analysisEntity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, and initViews dereferences analysisEntity, so
        // the fragment has to be built through newInstance.
        if (getArguments() != null) {
            analysisEntity = (AnalysisEntity) getArguments().getSerializable(ARG_LATEX);
            practiceId = getArguments().getString(ARG_PRACTICEID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;
        rootView = inflater.inflate(R.layout.fragment_exercise_base, container, false);
        ViewGroup mViewGroup = (ViewGroup) rootView.findViewById(R.id.ll_container);
        // The photo-answer section is added into ll_container, so its views, such as ll_myanswer
        // and ll_photo_container, are later found from rootView.
        mViewGroup.addView(inflater.inflate(R.layout.layout_exercise_photo_answer, mViewGroup, false));
        initViews();
        return rootView;
    }

    private void initViews() {
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        titleView.setText(analysisEntity.getKnowledgeName());
        stemView = (LatexTextView) rootView.findViewById(R.id.tv_stem);
        // Image and table pieces open a preview containing just their own content; other pieces
        // ignore the tap.
        stemView.setLatexClickListener(item -> {
            if (LatexType.IMAGE.equals(item.getType()) || LatexType.TABLE.equals(item.getType())) {
                String[] image = new String[]{item.getContent()};
                RaiseCommon.openImagePreview(getContext(), image);
            }
            return null;
        });

        Practice practice = analysisEntity.getQuestionAnswerObj();
        // With no question object, setup stops after the title and stem listener, and the stem,
        // rating and answer views keep their layout defaults.
        if (practice == null) {
            return;
        }
        List list = new ArrayList<>();
        // One newline text block, reused as the separator wherever one is needed.
        KbLatex latex = new KbLatex("text", "\n");
        List<Stem> stems = practice.getBlocks().getStems();
        // Example: a description of two pieces and three stems gives desc, desc, newline, stem0,
        // newline, stem1, newline, stem2, with no trailing newline after the last stem.
        if (practice.getDescription() != null && practice.getDescription().size() > 0) {
            list.addAll(practice.getDescription());
            list.add(latex);
        }
        for (int i = 0; i < stems.size(); i++) {
            list.addAll(stems.get(i).getStem());
            if (i != stems.size() - 1) {
                list.add(latex);
            }
        }
        stemView.setLatexs(LatexUtil.INSTANCE.toLatexList(list));
        ((RatingBar) rootView.findViewById(R.id.iv_diffcult)).setRating(analysisEntity.getDifficulty());
        myAnswerLayout = rootView.findViewById(R.id.ll_myanswer);
        myAnswerView = (TextView) rootView.findViewById(R.id.tv_my_answer);
        sendNoteView = rootView.findViewById(R.id.iv_send_note);
        // The send-note, delete and status views are hidden; the answer area stays visible, but
        // its text stays hidden until a text answer is found.
        sendNoteView.setVisibility(View.GONE);
        myAnswerLayout.setVisibility(View.VISIBLE);
        myAnswerView.setVisibility(View.GONE);
        rootView.findViewById(R.id.iv_delete).setVisibility(View.GONE);
        rootView.findViewById(R.id.tv_answer_status).setVisibility(View.GONE);
        photoContainer = (ViewGroup) rootView.findViewById(R.id.ll_photo_container);
        // Answers stored earlier for this practice and question; the photo container is shown only
        // when there is at least one.
        Response response = PracticeStatusImpl.INSTANCE.getStatus(practiceId, analysisEntity.getQuestionId());
        if (response != null && response.getAnswers() != null && response.getAnswers().size() > 0) {
            List<Answer> answers = response.getAnswers();
            photoContainer.setVisibility(View.VISIBLE);
            showAnswers(answers);
        } else {
            photoContainer.setVisibility(View.GONE);
        }

        // The reference answer is filled in whether or not saved answers exist.
        RaiseCommon.fillAnswerViews(rootView, practice);  //答案
    }

    private void showAnswers(List<Answer> answers) {
        // Repeats the visibility setup from initViews so the method starts from a known state on
        // its own.
        sendNoteView.setVisibility(View.GONE);
        myAnswerLayout.setVisibility(View.VISIBLE);
        myAnswerView.setVisibility(View.GONE);
        // Each text answer overwrites the TextView, so the last one wins, and images are appended
        // in order; e.g. [text "12", image, image] shows "12" and two thumbnails.
        for (int i = 0; i < answers.size(); i++) {
            Answer answer = answers.get(i);
            // Answers of any type other than "text" or "image" are skipped.
            if (TextUtils.equals(answer.getType(), "text")) {
                myAnswerView.setVisibility(View.VISIBLE);
                myAnswerView.setText(answer.getValue());
            } else if (TextUtils.equals(answer.getType(), "image")) {
                View view = layoutInflater.inflate(R.layout.item_image_exercise, photoContainer, false);
                ImageView imageView = (ImageView) view.findViewById(R.id.image);
                GlideUtil.loadImage(getContext(), answer.getValue(), imageView);
                photoContainer.addView(view);
            }
        }
    }
}
