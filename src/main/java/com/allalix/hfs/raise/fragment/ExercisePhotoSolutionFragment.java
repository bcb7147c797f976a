/*
 * Shows the graded, read-only view of a photo-answer practice question from an AnalysisEntity:
 * stem, difficulty, the student's self-assessment score and the text and photos they submitted.
 * onCreateView wires the gesture detector and inflates the answer layout, then setupViews fills
 * the views once from the entity. Nothing is saved or changed afterwards, and flings on the scroll
 * view are passed to an outside listener.
 */
package com.allalix.hfs.raise.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.activity.OnGestureFlingListener;
import com.allalix.hfs.raise.common.RaiseCommon;
import com.allalix.hfs.raise.view.GestureScrollView;
import com.allalix.hfs.utils.extensions.LatexUtil;
import com.allalix.latex.LatexTextView;
import com.allalix.latex.LatexType;
import com.allalix.utils.GlideUtil;
import com.allalix.yxrequest.raise.entity.latex.KbLatex;
import com.allalix.yxrequest.raise.entity.latex.Practice;
import com.allalix.yxrequest.raise.entity.latex.Stem;
import com.allalix.yxrequest.raise.entity.question.AnalysisEntity;
import com.allalix.yxrequest.raise.entity.question.Answer;

import java.util.ArrayList;
import java.util.List;

public class ExercisePhotoSolutionFragment extends BaseAnalysisFragment implements GestureDetector.OnGestureListener, View.OnTouchListener {

    protected View rootView;

    protected TextView titleView;
    protected LatexTextView stemView;
    private View myAnswerLayout;
    private TextView myAnswerText;
    private View sendNoteButton;
    private ViewGroup photoContainer;
    private LayoutInflater inflater;
    private TextView answerStatusText;

    private GestureScrollView scrollView;
    private GestureDetector gestureDetector;
    private OnGestureFlingListener flingListener;

    /**
     * The entity travels as a Serializable argument under "latex" and is read back in onCreate.
     */
    public static ExercisePhotoSolutionFragment newInstance(AnalysisEntity analysisEntity) {
        ExercisePhotoSolutionFragment fragment = new ExercisePhotoSolutionFragment();
        Bundle args = new Bundle();
        args.putSerializable("latex", analysisEntity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            entity = (AnalysisEntity) getArguments().getSerializable("latex");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.fragment_exercise_base, container, false);
        scrollView = rootView.findViewById(R.id.gesture_scroll_view);
        // Unlike the question screen, the detector is attached only to the scroll view, not to the
        // stem view.
        scrollView.setOnTouchListener(this);
        scrollView.setLongClickable(true);
        gestureDetector = new GestureDetector(getActivity(), this);
        scrollView.setGestureDetector(gestureDetector);
        ViewGroup llContainer = rootView.findViewById(R.id.ll_container);
        View answerView = inflater.inflate(R.layout.layout_exercise_photo_answer, llContainer, false);
        llContainer.addView(answerView);
        setupViews();
        return rootView;
    }

    private void setupViews() {
        titleView = rootView.findViewById(R.id.tv_title);
        titleView.setText(entity.getKnowledgeName());
        RatingBar ivDiffcult = rootView.findViewById(R.id.iv_diffcult);
        ivDiffcult.setRating(entity.getDifficulty());
        stemView = rootView.findViewById(R.id.tv_stem);
        stemView.setLatexClickListener(latex -> {
            if (LatexType.IMAGE.equals(latex.getType()) || LatexType.TABLE.equals(latex.getType())) {
                String[] photos = new String[1];
                photos[0] = latex.getContent();
                RaiseCommon.openImagePreview(getContext(), photos);
            }
            return null;
        });
        Practice practice = entity.getQuestionAnswerObj();
        // With no Practice the method stops here, leaving the answer, status and photo views as
        // the layout defines them.
        if (practice == null) {
            return;
        }
        List contents = new ArrayList<>();
        KbLatex newLatex = new KbLatex("text", "\n");
        List<Stem> stems = practice.getBlocks().getStems();
        if ((practice.getDescription() != null) && practice.getDescription().size() > 0) {
            contents.addAll(practice.getDescription());
            contents.add(newLatex);
        }
        for (int i = 0; i < stems.size(); i++) {
            contents.addAll(stems.get(i).getStem());
            if (i != stems.size() - 1) {
                contents.add(newLatex);
            }
        }
        stemView.setLatexs(LatexUtil.INSTANCE.toLatexList(contents));
        myAnswerLayout = rootView.findViewById(R.id.ll_myanswer);
        myAnswerText = rootView.findViewById(R.id.tv_my_answer);
        sendNoteButton = rootView.findViewById(R.id.iv_send_note);
        answerStatusText = rootView.findViewById(R.id.tv_answer_status);
        // Read-only state: the send button and delete icon are hidden, and the answer block and
        // status label are shown.
        sendNoteButton.setVisibility(View.GONE);
        myAnswerLayout.setVisibility(View.VISIBLE);
        myAnswerText.setVisibility(View.GONE);
        answerStatusText.setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.iv_delete).setVisibility(View.GONE);
        float score = entity.getScore();
        // Exact float comparisons: 1.0 gets the full-correct label with the right icon and 0.5 the
        // half-correct label with its icon. Any other score, 0 included, gets the error label and
        // icon.
        if (score == 1.0f) {
            answerStatusText.setText("自评结果:全对");
            answerStatusText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.item_right_icon), null);
        } else if (score == 0.5) {
            answerStatusText.setText("自评结果:半对");
            answerStatusText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.item_half_right_icon), null);
        } else {
            answerStatusText.setText("自评结果:错误");
            answerStatusText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.item_error_icon), null);
        }
        photoContainer = rootView.findViewById(R.id.ll_photo_container);
        List<Answer> answers = entity.getAnswers();
        // The photo container is shown only when the entity has at least one answer; otherwise it
        // is hidden and showAnswers is not called.
        if (answers != null && answers.size() > 0) {
            photoContainer.setVisibility(View.VISIBLE);
            showAnswers(answers);
        } else {
            photoContainer.setVisibility(View.GONE);
        }
        RaiseCommon.fillAnswerViews(rootView, practice);
    }

    /**
     * Renders like the question screen, except that each image loads with placeholder_score shown
     * until it arrives.
     */
    private void showAnswers(List<Answer> answers) {
        sendNoteButton.setVisibility(View.GONE);
        myAnswerLayout.setVisibility(View.VISIBLE);
        myAnswerText.setVisibility(View.GONE);
        for (int i = 0; i < answers.size(); i++) {
            Answer answer = answers.get(i);
            if (TextUtils.equals(answer.getType(), "text")) {
                myAnswerText.setVisibility(View.VISIBLE);
                myAnswerText.setText(answer.getValue());
            } else if (TextUtils.equals(answer.getType(), "image")) {
                View photoView = inflater.inflate(R.layout.item_image_exercise, photoContainer, false);
                ImageView photo = (ImageView) photoView.findViewById(R.id.image);
                GlideUtil.loadImageWithPlaceholder(getContext(), answer.getValue(), R.drawable.placeholder_score, photo);
                photoContainer.addView(photoView);
            }
        }
    }

    public void setGestureFlingListener(OnGestureFlingListener listener) {
        flingListener = listener;
    }

    /**
     * Returning true keeps the gesture tracked so onFling can be reported.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    /**
     * Returns the outside listener's result as is. With no listener, flings are not consumed.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (flingListener != null) {
            return flingListener.onFling(e1, e2, velocityX, velocityY);
        }
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
