/*
 * Shows an answered choice question for review: the stem, the options marked as correct or wrongly
 * chosen, the correct answer and the student's answer as text, and a correct or wrong verdict.
 * newInstance stores the AnalysisEntity as an argument and onCreate reads it back. onCreateView
 * inflates the page, wires gesture detection and calls bindAnalysis to fill it. Options are not
 * clickable here; flings are only passed on to flingListener.
 */
package com.allalix.hfs.raise.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.activity.OnGestureFlingListener;
import com.allalix.hfs.raise.common.RaiseCommon;
import com.allalix.hfs.raise.view.GestureScrollView;
import com.allalix.hfs.utils.extensions.LatexUtil;
import com.allalix.latex.LatexTextView;
import com.allalix.latex.LatexType;
import com.allalix.yxrequest.raise.entity.latex.KbLatex;
import com.allalix.yxrequest.raise.entity.latex.Practice;
import com.allalix.yxrequest.raise.entity.latex.Stem;
import com.allalix.yxrequest.raise.entity.question.AnalysisEntity;
import com.allalix.yxrequest.raise.entity.question.Answer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExerciseChoiceSolutionFragment extends BaseAnalysisFragment implements
        GestureDetector.OnGestureListener, View.OnTouchListener {
    protected View rootView;
    protected TextView titleView;
    protected LatexTextView stemView;
    private LayoutInflater inflater;
    private GestureScrollView scrollView;
    private GestureDetector gestureDetector;
    private OnGestureFlingListener flingListener;

    /**
     * Only the entity is stored; practiceId from the base class is not set here.
     */
    public static ExerciseChoiceSolutionFragment newInstance(AnalysisEntity entity) {
        ExerciseChoiceSolutionFragment fragment = new ExerciseChoiceSolutionFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_LATEX_KEY, entity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, entity stays null, yet bindAnalysis reads it.
        if (getArguments() != null) {
            entity = (AnalysisEntity) getArguments().getSerializable(ARG_LATEX_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.inflater = inflater;
        // Same page shell as the question screen, but the section inserted into it is the answer
        // layout that holds the answer text views.
        rootView = inflater.inflate(R.layout.fragment_exercise_base, container, false);
        scrollView = (GestureScrollView) rootView.findViewById(R.id.gesture_scroll_view);
        scrollView.setOnTouchListener(this);
        scrollView.setLongClickable(true);
        // The detector is built on this fragment, so onDown and onFling below receive the scroll
        // view's touches.
        gestureDetector = new GestureDetector(getActivity(), this);
        scrollView.setGestureDetector(gestureDetector);
        ViewGroup container1 = (ViewGroup) rootView.findViewById(R.id.ll_container);
        View choiceRoot = inflater.inflate(R.layout.layout_exercise_choice_answer, container1,
                false);
        container1.addView(choiceRoot);
        bindAnalysis();
        return rootView;
    }

    /**
     * Fills the title, stem and difficulty. When the answer object is null it stops after setting
     * the rating, so no options or answers are shown. Otherwise it needs at least one stem, read
     * at index 0.
     */
    private void bindAnalysis() {
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        titleView.setText(entity.getKnowledgeName());
        stemView = (LatexTextView) rootView.findViewById(R.id.tv_stem);
        stemView.setLatexClickListener(latex -> {
            if (LatexType.IMAGE.equals(latex.getType()) ||
                    LatexType.TABLE.equals(latex.getType())) {
                String[] uris = new String[1];
                uris[0] = latex.getContent();
                RaiseCommon.openImagePreview(getContext(), uris);
            }
            return null;
        });
        RatingBar ratingBar = (RatingBar) rootView.findViewById(R.id.iv_diffcult);
        ratingBar.setRating(entity.getDifficulty());
        Practice practice = entity.getQuestionAnswerObj();
        if (null == practice) {
            return;
        }
        List<Stem> stems = practice.getBlocks().getStems();
        List<KbLatex> stemList = new ArrayList<>();
        // A non-empty description comes before the stem, separated from it by a newline item.
        if (practice.getDescription() != null && practice.getDescription().size() > 0) {
            stemList.addAll(practice.getDescription());
            stemList.add(new KbLatex("text", "\n"));
        }
        Stem stem = stems.get(0);
        stemList.addAll(stem.getStem());
        stemView.setLatexs(LatexUtil.INSTANCE.toLatexList(stemList));
        // The correct option keys as text, built by RaiseCommon from the blocks.
        String answerEnum = RaiseCommon.getSortedAnswerText(practice.getBlocks());
        String currentAnswerEnum = "";
        // Joins the values of every "choice" answer and skips answers of other types. For example,
        // choice "A" then choice "C" gives "AC", and no answers gives an empty string.
        List<Answer> myAnswers = entity.getAnswers();
        if (myAnswers != null && myAnswers.size() > 0) {
            for (int i = 0; i < myAnswers.size(); i++) {
                if (TextUtils.equals(myAnswers.get(i).getType(), "choice")) {
                    currentAnswerEnum += myAnswers.get(i).getValue();
                }
            }
        }
        HashMap<String, List<KbLatex>> options = stem.getOptions();
        LinearLayout optionsContainer = (LinearLayout) rootView.findViewById(R.id.ll_options);
        List<String> optionKeys = sortKeys(options);
        for (int i = 0; i < optionKeys.size(); i++) {
            String optionKey = optionKeys.get(i);
            View option = inflater.inflate(R.layout.item_exercise_option, optionsContainer,
                    false);
            CheckBox checkBox = (CheckBox) option.findViewById(R.id.cb_option);
            // 设置背景
            if (answerEnum.contains(optionKey)) {
                checkBox.setBackgroundResource(R.drawable.option_icon_right);
            } else if (currentAnswerEnum.contains(optionKey)) {
                checkBox.setBackgroundResource(R.drawable.option_icon_wrong);
            } else {
                checkBox.setBackgroundResource(R.drawable.popup_choose_available);
            }
            TextView idxTv = (TextView) option.findViewById(R.id.tv_option);
            LatexTextView contentTv = (LatexTextView) option.findViewById(R.id.tv_option_content);
            // Tapping an image or table in an option opens a preview of it; returning null
            // satisfies the listener's return value.
            contentTv.setLatexClickListener(latex -> {
                if (LatexType.IMAGE.equals(latex.getType()) ||
                        LatexType.TABLE.equals(latex.getType())) {
                    String[] uris = new String[1];
                    uris[0] = latex.getContent();
                    RaiseCommon.openImagePreview(getContext(), uris);
                }
                return null;
            });
            idxTv.setText(optionKey + ".");
            contentTv.setLatexs(LatexUtil.INSTANCE.toLatexList(options.get(optionKey)));
            optionsContainer.addView(option);
        }

        TextView answerTv = (TextView) rootView.findViewById(R.id.tv_exersice_answer);
        TextView currentAnswerTv = (TextView) rootView.findViewById(R.id.tv_my_answer);
        TextView isCorrectTv = (TextView) rootView.findViewById(R.id.tv_exersice_correct);
        answerTv.setText(answerEnum);
        currentAnswerTv.setText(currentAnswerEnum);
        // Only a score of exactly 1 counts as correct and shows "correct" in the g01 colour; any
        // other score, such as 0.5 or -1, shows "wrong" in r01.
        if (entity.getScore() == 1f) {
            currentAnswerTv.setTextColor(getResources().getColor(R.color.g01));
            isCorrectTv.setTextColor(getResources().getColor(R.color.g01));
            isCorrectTv.setText("正确");
        } else {
            currentAnswerTv.setTextColor(getResources().getColor(R.color.r01));
            isCorrectTv.setTextColor(getResources().getColor(R.color.r01));
            isCorrectTv.setText("错误");
        }
        // The remaining answer views are filled by RaiseCommon from the practice.
        RaiseCommon.fillAnswerViews(rootView, practice);
    }

    /**
     * Listener that receives flings; without one, onFling returns false.
     */
    public void setGestureFlingLisntener(OnGestureFlingListener listener) {
        this.flingListener = listener;
    }


    /**
     * The listener's result is returned, so the listener decides whether the fling counts as
     * handled.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (null != flingListener) {
            return flingListener.onFling(e1, e2, velocityX, velocityY);
        }
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Claiming each down lets the detector go on to report a fling that follows it.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }
}
