/*
 * Shows one choice question: a title, a difficulty rating, a stem made of LaTeX pieces with a type
 * label and an optional description in front, and one tappable row per option in sorted key order.
 * Tapping a row toggles check boxes. The checked keys, joined in map iteration order, form the one
 * Answer kept in answers, which the base class saves on pause. When the view is built,
 * restoreAnswers checks the boxes again from the stored answer. Touches on the scroll view and the
 * stem go to a GestureDetector, and flings are handed to the OnGestureFlingListener. The click
 * that ends an accepted fling does not toggle an option. For single choice, a selection also
 * notifies choiceListener.
 */
package com.allalix.hfs.raise.timeline.fragment;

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
import com.allalix.hfs.raise.enums.ExerciseType;
import com.allalix.hfs.raise.view.GestureScrollView;
import com.allalix.hfs.room.student.impl.PracticeStatusImpl;
import com.allalix.hfs.utils.extensions.LatexUtil;
import com.allalix.latex.LatexTextView;
import com.allalix.latex.LatexType;
import com.allalix.yxrequest.raise.entity.PractiseRecord;
import com.allalix.yxrequest.raise.entity.latex.KbLatex;
import com.allalix.yxrequest.raise.entity.latex.Practice;
import com.allalix.yxrequest.raise.entity.latex.Stem;
import com.allalix.yxrequest.raise.entity.question.Answer;
import com.allalix.yxrequest.raise.entity.question.QuestionEntity;
import com.allalix.yxrequest.raise.entity.question.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ExerciseChoiceQuestionFragment extends BaseQuestionFragment implements
        GestureDetector.OnGestureListener, View.OnTouchListener {

    protected View rootView;

    private GestureDetector gestureDetector;

    private LayoutInflater inflater;

    private GestureScrollView scrollView;

    private TextView titleView;

    private LatexTextView stemView;

    private OnGestureFlingListener flingListener;

    private ExerciseType exerciseType;

    /**
     * True only while the fling listener has accepted the current gesture; the next down event and
     * every option click clear it.
     */
    private boolean flinging;


    /**
     * Passes both values through the arguments bundle so they come back when the fragment is
     * recreated; onCreate reads them, and bindQuestion needs question to be non-null.
     */
    public static ExerciseChoiceQuestionFragment newInstance(PractiseRecord practiseRecord,
                                                             QuestionEntity question) {
        ExerciseChoiceQuestionFragment fragment = new ExerciseChoiceQuestionFragment();
        Bundle args = new Bundle();
        args.putSerializable(QUESTION_KEY, question);
        args.putSerializable(RECORD_KEY, practiseRecord);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            question = (QuestionEntity) getArguments().getSerializable(QUESTION_KEY);
            practiseRecord = (PractiseRecord) getArguments().getSerializable(RECORD_KEY);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.fragment_exercise_base, container, false);
        scrollView = (GestureScrollView) rootView.findViewById(R.id.gesture_scroll_view);
        scrollView.setOnTouchListener(this);
        scrollView.setLongClickable(true);
        gestureDetector = new GestureDetector(getActivity(), this);
        // The scroll view gets the same detector, so flings over the scroll area reach onFling.
        scrollView.setGestureDetector(gestureDetector);

        ViewGroup container2 = (ViewGroup) rootView.findViewById(R.id.ll_container);
        View content = inflater.inflate(R.layout.layout_exercise_choice_options, container2, false);
        container2.addView(content);
        // bindQuestion relies on rootView, inflater and gestureDetector being set above, and on
        // question being read in onCreate.
        bindQuestion();
        return rootView;
    }

    private void bindQuestion() {
        titleView = rootView.findViewById(R.id.tv_title);
        titleView.setText(question.getKnowledgeName());
        stemView = rootView.findViewById(R.id.tv_stem);
        // The stem shares the detector, so a fling that starts on the stem text also counts.
        stemView.setGestureDetector(gestureDetector);
        // Only image and table pieces react: their content opens in a one-element preview array.
        // The listener must return a value, so it returns null.
        stemView.setLatexClickListener(((latex) -> {
            if (LatexType.IMAGE.equals(latex.getType())
                    || LatexType.TABLE.equals(latex.getType())) {
                String[] locals = new String[1];
                locals[0] = latex.getContent();
                RaiseCommon.openImagePreview(getContext(), locals);
            }
            return null;
        }));
        RatingBar ratingBar = rootView.findViewById(R.id.iv_diffcult);
        ratingBar.setRating(question.getDifficulty());

        Practice practice = question.getQuestionObj();
        // With no question object, only the title and difficulty show; no options are built and no
        // answers are restored.
        if (practice == null) {
            return;
        }
        // Single-choice behaviour comes from the first block type name, while the label below
        // comes from getQuestionExerciseType.
        boolean isSingleChoice = RaiseCommon.getExerciseTypeByName(practice.getBlocks().getTypes().get(0)) ==
                ExerciseType.TYPE_CHOICE_SINGLE;
        List<Stem> stems = practice.getBlocks().getStems();
        List<KbLatex> stemTitle = new ArrayList();
        exerciseType = RaiseCommon.getQuestionExerciseType(question);
        // Other exercise types get no label prefix.
        switch (exerciseType) {
            case TYPE_CHOICE_SINGLE: {
                stemTitle.add(new KbLatex("text", "[单选题] "));
                break;
            }
            case TYPE_CHOICE_MULTIPLE: {
                stemTitle.add(new KbLatex("text", "[多选题] "));
                break;
            }
            default:
                break;
        }

        // The description ends with a newline piece, so the stem starts on its own line.
        if (practice.getDescription() != null && practice.getDescription().size() > 0) {
            stemTitle.addAll(practice.getDescription());
            stemTitle.add(new KbLatex("text", "\n"));
        }
        // Only the first stem is used; an empty stem list throws here.
        stemTitle.addAll(stems.get(0).getStem());
        stemView.setLatexs(LatexUtil.INSTANCE.toLatexList(stemTitle));

        Stem stem = stems.get(0);
        LinearLayout langLayout = rootView.findViewById(R.id.ll_options);
        HashMap<String, List<KbLatex>> options = stem.getOptions();
        List<String> optionKeys = sortKeys(options);
        View optionView;
        TextView optionKeyView;
        LatexTextView optionValueView;
        // Maps option keys to check boxes; the click handlers and restoreAnswers both use it.
        final HashMap<String, CheckBox> checkBoxes = new HashMap<>();
        for (int i = 0; i < optionKeys.size(); i++) {
            String key = optionKeys.get(i);
            optionView = inflater.inflate(R.layout.item_exercise_option, langLayout, false);
            CheckBox checkBox = optionView.findViewById(R.id.cb_option);
            checkBoxes.put(key, checkBox);
            optionKeyView = optionView.findViewById(R.id.tv_option);
            optionValueView = optionView.findViewById(R.id.tv_option_content);
            optionValueView.setLatexClickListener(latex -> {
                if (LatexType.IMAGE.equals(latex.getType())
                        || LatexType.TABLE.equals(latex.getType())) {
                    String[] locals = new String[1];
                    locals[0] = latex.getContent();
                    RaiseCommon.openImagePreview(getContext(), locals);
                }
                return null;
            });
            final boolean childSingleChoice = isSingleChoice;
            optionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // a click that ends a fling gesture must not toggle the option
                    if (!flinging) {
                        onOptionSelected(checkBoxes, key, childSingleChoice);
                    }
                    // Cleared after every click, so an accepted fling suppresses only the one
                    // click that follows it.
                    flinging = false;
                }
            });
            // Key "A" shows as "A.".
            optionKeyView.setText(key + ".");
            optionValueView.setLatexs(LatexUtil.INSTANCE.toLatexList(options.get(key)));

            langLayout.addView(optionView);
        }

        restoreAnswers(checkBoxes, optionKeys);
    }

    public void setOnFlingGestureListener(OnGestureFlingListener onGestureFlingListener) {
        this.flingListener = onGestureFlingListener;
    }

    /**
     * Replaces answers with the stored list and checks every option whose key appears anywhere in
     * the first answer's value; a value of "AC" checks A and C.
     */
    private void restoreAnswers(HashMap<String, CheckBox> checkBoxes, List<String> keys) {
        Response response = PracticeStatusImpl.INSTANCE.getStatus(practiseRecord.getPracticeId(), question.getQuestionId());
        if (response == null
                || response.getAnswers() == null
                || response.getAnswers().size() <= 0) {
            return;
        }
        answers = response.getAnswers();
        Answer answer = answers.get(0);
        for (int i = 0; i < keys.size(); i++) {
            String value = answer.getValue();
            // The value does not change between iterations, so an empty value returns before any
            // box is checked.
            if (TextUtils.isEmpty(value)) {
                return;
            }
            if (value.contains(keys.get(i))
                    && checkBoxes.containsKey(keys.get(i))) {
                checkBoxes.get(keys.get(i)).setChecked(true);
            }
        }
    }

    /**
     * Rebuilds answers from nothing. It flips the clicked box, clears the others in single choice,
     * and joins the checked keys in HashMap iteration order, which need not be sorted. If no box
     * ends up checked, answers stays empty. For example, with A checked in multiple choice,
     * clicking C gives a value containing A and C. In single choice, clicking the already-checked
     * option unchecks it and does not fire onChoice.
     */
    private void onOptionSelected(HashMap<String, CheckBox> checkBoxes,
                                  final String key, boolean isSingleChoice) {
        Iterator it = checkBoxes.entrySet().iterator();
        answers.clear();
        String value = "";
        while (it.hasNext()) {
            Map.Entry<String, CheckBox> entry = (Map.Entry<String, CheckBox>) it.next();
            CheckBox checkBox = entry.getValue();
            if (TextUtils.equals(key, entry.getKey())) {
                checkBox.setChecked(!checkBox.isChecked());
            } else {
                if (isSingleChoice) {
                    checkBox.setChecked(false);
                }
            }
            if (checkBox.isChecked()) {
                value += entry.getKey();
            }
        }
        if (!TextUtils.isEmpty(value)) {
            Answer answer = new Answer();
            answer.setType("choice");
            answer.setValue(value);
            answers.add(answer);
            if (isSingleChoice && choiceListener != null) {
                choiceListener.onChoice();
            }
        }

    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true on down is required, or the detector never reports the later fling.
        // A new gesture starts here, so a fling from an earlier gesture no longer applies.
        flinging = false;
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

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Mirrors the listener's verdict into flinging; with no listener attached, flinging is
        // never set.
        if (flingListener != null) {
            boolean isFling = flingListener.onFling(e1, e2, velocityX, velocityY);
            if (isFling) {
                flinging = true;
            } else {
                flinging = false;
            }
            return isFling;
        } else {
            flinging = false;
            return false;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector's result is returned as this touch listener's result, and onDown returns
        // true, so down events count as handled.
        return gestureDetector.onTouchEvent(event);
    }
}
