/*
 * Shows one choice question: a title, a difficulty rating, a labelled stem and one row per option,
 * with the student's ticks kept in answers for the base class to save on pause. newInstance packs
 * the question and the record into arguments, and onCreate reads them back. onCreateView inflates
 * the page, wires the gesture detector and calls bindQuestion, which builds the rows and then has
 * restoreChecked re-tick a stored answer. Option taps go to toggleOption and flings go to
 * flingListener; flingConsumed links the two so that a swipe does not also toggle an option.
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
        GestureDetector.OnGestureListener,
        View.OnTouchListener {
    protected View rootView;
    private TextView titleView;
    private LatexTextView stemView;
    private LayoutInflater inflater;
    private GestureDetector gestureDetector;
    private GestureScrollView scrollView;
    private OnGestureFlingListener flingListener;
    /**
     * Set in bindQuestion and used only to choose the label placed before the stem.
     */
    private ExerciseType exerciseType;
    /**
     * True when the current gesture ended in a fling that the listener consumed, so the option
     * click fired by that same touch is skipped; it is reset on every down and after every option
     * click.
     */
    private boolean flingConsumed;

    /**
     * The question and the record travel as Serializable arguments, so onCreate can read them back
     * when the fragment is recreated.
     */
    public static ExerciseChoiceQuestionFragment newInstance(PractiseRecord practiseRecord,
                                                             QuestionEntity question) {
        ExerciseChoiceQuestionFragment fragment = new ExerciseChoiceQuestionFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_LATEX_KEY, question);
        args.putSerializable(ARG_PRACTICE_RECORD_KEY, practiseRecord);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, question and practiseRecord stay null, yet onCreateView and
        // saveResponse both read them.
        if (getArguments() != null) {
            question = (QuestionEntity) getArguments().getSerializable(ARG_LATEX_KEY);
            practiseRecord = (PractiseRecord) getArguments().getSerializable
                    (ARG_PRACTICE_RECORD_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.inflater = inflater;
        // Inflated without attaching, because the fragment framework attaches the returned view.
        rootView = inflater.inflate(R.layout.fragment_exercise_base, container, false);
        scrollView = (GestureScrollView) rootView.findViewById(R.id.gesture_scroll_view);
        scrollView.setOnTouchListener(this);
        scrollView.setLongClickable(true);
        // The same detector is handed to the scroll view, and in bindQuestion to the stem view,
        // and onTouch feeds it as well, so flings over these views reach onFling.
        gestureDetector = new GestureDetector(getActivity(), this);
        scrollView.setGestureDetector(gestureDetector);
        ViewGroup container1 = (ViewGroup) rootView.findViewById(R.id.ll_container);
        View choiceRoot = inflater.inflate(R.layout.layout_exercise_choice_options, container1,
                false);
        container1.addView(choiceRoot);
        bindQuestion();
        return rootView;
    }

    /**
     * Fills the title, stem, difficulty and one row per option. If the question object is null it
     * returns after setting the rating, so no options are shown. Otherwise it needs at least one
     * block type and at least one stem, because both are read at index 0.
     */
    private void bindQuestion() {
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        titleView.setText(question.getKnowledgeName());
        stemView = (LatexTextView) rootView.findViewById(R.id.tv_stem);
        stemView.setGestureDetector(gestureDetector);
        // Tapping an image or table in the stem opens a preview of that one item; null is returned
        // because the listener must return a value.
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
        ratingBar.setRating(question.getDifficulty());
        Practice block = question.getQuestionObj();
        if (null == block) {
            return;
        }

        List<String> list = block.getBlocks().getTypes();
        ExerciseType type = RaiseCommon.getExerciseTypeByName(list.get(0));
        // Single-choice behaviour comes from the first block type, while the label below comes
        // from getQuestionExerciseType.
        boolean isSingle = type == ExerciseType.TYPE_CHOICE_SINGLE;
        List<Stem> stems = block.getBlocks().getStems();
        List<KbLatex> stemList = new ArrayList<>();
        exerciseType = RaiseCommon.getQuestionExerciseType(question);
        // Only the two choice kinds get a bracketed label, "multiple choice" or "single choice";
        // any other kind starts straight with the description or the stem.
        switch (exerciseType) {
            case TYPE_CHOICE_MULTIPLE:
                stemList.add(new KbLatex("text", "[多选题] "));
                break;
            case TYPE_CHOICE_SINGLE:
                stemList.add(new KbLatex("text", "[单选题] "));
                break;
            default:
                break;
        }
        // A non-empty description is shown before the stem, separated from it by a newline item.
        if (block.getDescription() != null && block.getDescription().size() > 0) {
            stemList.addAll(block.getDescription());
            stemList.add(new KbLatex("text", "\n"));
        }
        stemList.addAll(stems.get(0).getStem());
        stemView.setLatexs(LatexUtil.INSTANCE.toLatexList(stemList));
        Stem stem = stems.get(0);
        LinearLayout optionsContainer = (LinearLayout) rootView.findViewById(R.id.ll_options);
        HashMap<String, List<KbLatex>> options = stem.getOptions();
        List<String> optionKeys = sortKeys(options);
        // Maps each option key to its checkbox; toggleOption and restoreChecked both work through
        // this map.
        HashMap<String, CheckBox> cacheCheckbox = new HashMap<>();
        for (int i = 0; i < optionKeys.size(); i++) {
            String optionKey = optionKeys.get(i);
            View option = inflater.inflate(R.layout.item_exercise_option, optionsContainer,
                    false);
            CheckBox checkBox = (CheckBox) option.findViewById(R.id.cb_option);
            cacheCheckbox.put(optionKey, checkBox);
            TextView idxTv = (TextView) option.findViewById(R.id.tv_option);
            LatexTextView contentTv = (LatexTextView) option.findViewById(R.id.tv_option_content);
            contentTv.setLatexClickListener(latex -> {
                if (LatexType.IMAGE.equals(latex.getType()) ||
                        LatexType.TABLE.equals(latex.getType())) {
                    String[] uris = new String[1];
                    uris[0] = latex.getContent();
                    RaiseCommon.openImagePreview(getContext(), uris);
                }
                return null;
            });
            // A tap that was really the end of a consumed fling leaves the selection unchanged.
            option.setOnClickListener(v -> {
                if (!flingConsumed) {
                    toggleOption(cacheCheckbox, optionKey, isSingle);
                }
                flingConsumed = false;
            });
            idxTv.setText(optionKey + ".");
            contentTv.setLatexs(LatexUtil.INSTANCE.toLatexList(options.get(optionKey)));
            optionsContainer.addView(option);
        }
        // Runs after every row is built, so each stored key has a checkbox to tick.
        restoreChecked(cacheCheckbox, optionKeys);
    }

    public void setOnFlingGestureListener(OnGestureFlingListener listener) {
        this.flingListener = listener;
    }

    /**
     * Replaces answers with the stored list, then ticks each option whose key occurs in the first
     * answer's value, so a value of "AC" ticks A and C. Only the first answer is read, and the
     * test is substring containment.
     */
    private void restoreChecked(HashMap<String, CheckBox> cacheCheckbox,
                                List<String> optionKeys) {
        Response response = PracticeStatusImpl.INSTANCE.getStatus
                (practiseRecord.getPracticeId(), question.getQuestionId());
        if (null != response) {
            if (response.getAnswers() != null && response.getAnswers().size() > 0) {
                answers = response.getAnswers();
                Answer answer = answers.get(0);
                for (int i = 0; i < optionKeys.size(); i++) {
                    String value = answer.getValue();
                    if (!TextUtils.isEmpty(value)) {
                        if (value.contains(optionKeys.get(i))) {
                            if (cacheCheckbox.containsKey(optionKeys.get(i))) {
                                cacheCheckbox.get(optionKeys.get(i)).setChecked(true);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds answers from the checkbox states after a tap. The tapped box flips, and in single
     * mode every other box is cleared. Keys of checked boxes are joined in the map's iteration
     * order, not in sortKeys order. Example in single mode with B checked, tapping C: C turns on,
     * B turns off, the value is "C", one answer is added and the listener is told. Tapping C again
     * leaves the value empty, so answers stays empty and no one is notified. In multiple mode the
     * listener is not called.
     */
    private void toggleOption(HashMap<String, CheckBox> cacheCheckbox, String optionKey,
                              boolean isSingle) {

        Iterator<Map.Entry<String, CheckBox>> iterator = cacheCheckbox.entrySet().iterator();
        // Cleared first, so the list reflects only the boxes that are checked after this tap.
        answers.clear();
        String value = "";
        while (iterator.hasNext()) {
            Map.Entry<String, CheckBox> entry = iterator.next();
            CheckBox checkBox = entry.getValue();
            if (TextUtils.equals(optionKey, entry.getKey())) {
                checkBox.setChecked(!checkBox.isChecked());
            } else {
                if (isSingle) {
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
            if (isSingle) {
                if (null != choiceListener) {
                    choiceListener.onChoice();
                }
            }
        }
    }

    /**
     * Forwards the fling and records whether it was consumed, which the option click that follows
     * reads.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (null != flingListener) {
            boolean result = flingListener.onFling(e1, e2, velocityX, velocityY);
            if (result) {
                flingConsumed = true;
            } else {
                flingConsumed = false;
            }
            return result;
        }
        flingConsumed = false;
        return false;
    }

    /**
     * Touches passed to this listener go to the detector, and its result is returned as whether
     * the touch was handled.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true from onDown is required, otherwise the detector never delivers onFling.
        // Each new gesture starts with no consumed fling.
        flingConsumed = false;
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
