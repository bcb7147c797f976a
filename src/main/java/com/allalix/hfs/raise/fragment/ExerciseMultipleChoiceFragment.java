/*
 * Shows one multi-part practice question whose sub-questions are choice items, one per page of a
 * ViewPager, under a scrollable description area whose height the user changes by dragging a
 * handle. onCreate reads the question and practice record from the arguments, and onCreateView
 * builds the views through setupViews, which fills the shared answers list from the stored status
 * or with one null slot per stem. Option taps on a page rewrite the answer at that page's index,
 * and saveResponse is called whenever the adapter destroys a page. Flings on the description area
 * go to the fling listener, and the flinging flag stops a consumed fling from also counting as an
 * option tap. Page changes are reported to a BaseQuestionActivity, which can also switch pages
 * through the listener registered in onAttach.
 */
package com.allalix.hfs.raise.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.activity.BaseQuestionActivity;
import com.allalix.hfs.raise.activity.OnGestureFlingListener;
import com.allalix.hfs.raise.common.RaiseCommon;
import com.allalix.hfs.raise.enums.ExerciseType;
import com.allalix.hfs.raise.listener.OnMultipleChoiceSelectedListener;
import com.allalix.hfs.raise.view.GestureScrollView;
import com.allalix.hfs.room.student.impl.PracticeStatusImpl;
import com.allalix.hfs.utils.extensions.LatexUtil;
import com.allalix.latex.LatexTextView;
import com.allalix.latex.LatexType;
import com.allalix.ui.NoScrollViewPager;
import com.allalix.utils.CommonUtils;
import com.allalix.yxrequest.raise.entity.PractiseRecord;
import com.allalix.yxrequest.raise.entity.latex.KbLatex;
import com.allalix.yxrequest.raise.entity.latex.Practice;
import com.allalix.yxrequest.raise.entity.latex.Stem;
import com.allalix.yxrequest.raise.entity.question.Answer;
import com.allalix.yxrequest.raise.entity.question.QuestionEntity;
import com.allalix.yxrequest.raise.entity.question.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 多题型里面的选择题
 **/
public class ExerciseMultipleChoiceFragment extends BaseQuestionFragment implements GestureDetector.OnGestureListener, View.OnTouchListener {

    /**
     * Argument key for the sub-question page shown first; onCreate reads it with a default of 0.
     */
    public static final String ARG_POS = "pos";

    protected View rootView;

    protected TextView titleView;

    protected LatexTextView descriptionView;

    private GestureScrollView scrollView;

    private NoScrollViewPager viewPager;

    private LayoutInflater inflater;

    /**
     * Y of the last ACTION_DOWN on the drag handle; each ACTION_MOVE measures its offset from it.
     */
    private int touchStartY;

    private int initialPosition = 0;

    private Response response;
    private GestureDetector gestureDetector;
    private OnGestureFlingListener flingListener;
    /**
     * Number of stems, set in setupViews and returned by the adapter's getCount, so it must be set
     * before the adapter is asked for its pages.
     */
    private int itemCount = 0;
    /**
     * Set by onFling to whether the fling listener consumed the gesture; the next option tap
     * checks it and then clears it, so a consumed fling swallows exactly one tap.
     */
    private boolean flinging;

    /**
     * Stores the question under "latex" and the record under "practiceRecord", the keys onCreate
     * reads back.
     */
    public static ExerciseMultipleChoiceFragment newInstance(PractiseRecord practiseRecord, QuestionEntity questionEntity, int pos) {
        Bundle bundle = new Bundle();
        ExerciseMultipleChoiceFragment fragment = new ExerciseMultipleChoiceFragment();
        bundle.putSerializable("latex", questionEntity);
        bundle.putSerializable("practiceRecord", practiseRecord);
        bundle.putInt(ARG_POS, pos);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            question = (QuestionEntity) getArguments().getSerializable("latex");
            practiseRecord = (PractiseRecord) getArguments().getSerializable("practiceRecord");
            initialPosition = getArguments().getInt(ARG_POS, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so the pager adapter can inflate pages later in createQuestionView.
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.fragment_exercise_multiple_choice, container, false);
        setupViews();
        return rootView;
    }

    private void setupViews() {
        Practice practice = question.getQuestionObj();
        if (practice == null) {
            return;
        }
        List<Stem> stems = practice.getBlocks().getStems();
        itemCount = stems.size();
        // Status is looked up by practice id and question id; a non-empty stored list is reused,
        // otherwise one null slot per stem keeps answers.get(index) in restoreAnswer and
        // answers.set(index, ...) in toggleOption in range.
        Response response = PracticeStatusImpl.INSTANCE.getStatus(practiseRecord.getPracticeId(), question.getQuestionId());
        if (response != null && response.getAnswers() != null && response.getAnswers().size() > 0) {
            answers = response.getAnswers();
        } else {
            answers = new ArrayList<>(stems.size());
            for (int i = 0; i < stems.size(); i++) {
                answers.add(null);
            }
        }

        titleView = rootView.findViewById(R.id.tv_title);
        titleView.setText(question.getKnowledgeName());

        descriptionView = rootView.findViewById(R.id.tv_description);

        // Tapping an image or table in the description opens a preview with its content as the
        // only URL; other types do nothing.
        descriptionView.setLatexClickListener(latex -> {
            if (LatexType.IMAGE.equals(latex.getType()) ||
                    LatexType.TABLE.equals(latex.getType())) {
                String[] urls = {latex.getContent()};
                RaiseCommon.openImagePreview(getContext(), urls);
            }
            return null;
        });
        
        RatingBar ratingBar = rootView.findViewById(R.id.iv_diffcult);
        ratingBar.setRating(question.getDifficulty());

        // Must run after descriptionView is found, since it receives the gesture detector, and
        // before setCurrentItem below, since it creates the pager.
        setupGestureAndPager();

        List<KbLatex> latexs = new ArrayList<>();
        List<KbLatex> description = practice.getDescription();
        if (description != null && description.size() > 0) {
            latexs.addAll(practice.getDescription());
            latexs.add(new KbLatex("text", "\n"));
        }
        descriptionView.setLatexs(LatexUtil.INSTANCE.toLatexList(practice.getDescription()));


        // Opens on the page passed in the arguments.
        viewPager.setCurrentItem(initialPosition);
    }

    private void setupGestureAndPager() {
        scrollView = rootView.findViewById(R.id.scroll_question);
        // Touches on the scroll area and on the description feed the same GestureDetector, so a
        // fling on either reaches onFling and then the fling listener.
        scrollView.setOnTouchListener(this);
        scrollView.setLongClickable(true);
        gestureDetector = new GestureDetector(getActivity(), this);
        scrollView.setGestureDetector(gestureDetector);
        descriptionView.setGestureDetector(gestureDetector);

        viewPager = rootView.findViewById(R.id.pager_choice);
        viewPager.setNoScroll(true);
        viewPager.setAdapter(new MyPagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The selected page index is passed to the activity so it knows which sub-question
                // is shown.
                FragmentActivity activity = getActivity();
                if (activity instanceof BaseQuestionActivity) {
                    ((BaseQuestionActivity) activity).setOptionIndex(i);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        ImageView imageView = rootView.findViewById(R.id.iv_move);
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                motionEvent.getX();
                // ACTION_DOWN returns false so the handle's own touch handling still runs; the
                // click listener set below makes the handle clickable, so it claims the gesture
                // and keeps getting the MOVE events. For example, down at y=100 and move to y=130
                // gives ty=30, and the scroll area grows by 30 px.
                int y = (int) motionEvent.getY();
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchStartY = y;
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        float ty = y - touchStartY;
                        return adjustScrollHeight(scrollView, ty);
                }
                return false;
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A plain tap on the handle only shows a hint telling the user to drag it.
                Toast.makeText(getContext(), "拖动试试~", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Changes the view's height by ty pixels and returns true, or returns false without change
     * when shrinking once the height is at most 74dp or growing once the pager is at most 65dp
     * tall. For example, a height of 300 with ty=-20 becomes 280. The view's layout params must be
     * RelativeLayout params.
     */
    private boolean adjustScrollHeight(View view, float ty) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lp;
        if (layoutParams.height <= CommonUtils.dp2px(getContext(), 74.0F) && ty <= 0) {
            return false;
        }
        if (viewPager.getHeight() <= CommonUtils.dp2px(getContext(), 65.0F) && ty >= 0) {
            return false;
        }
        layoutParams.height = (int) (layoutParams.height + ty);
        view.setLayoutParams(layoutParams);
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Lets the activity move the pager to a given sub-question by position.
        if (context instanceof BaseQuestionActivity) {
            ((BaseQuestionActivity) context).setOnMultipleChoiceListener(new OnMultipleChoiceSelectedListener() {
                @Override
                public void onMultipleChoiceSelected(int position) {
                    viewPager.setCurrentItem(position);
                }
            });
        }
    }

    public void setGestureFlingListener(OnGestureFlingListener flingListener) {
        this.flingListener = flingListener;
    }

    /**
     * One page per stem; each page is built fresh by createQuestionView when the pager
     * instantiates it.
     */
    public class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return itemCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
            // The answers are persisted each time a page leaves the pager.
            saveResponse();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = createQuestionView(container, position);
            container.addView(view);
            return view;
        }
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        // Returning true on down lets the detector keep tracking the gesture, which it needs to
        // report a fling.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    /**
     * The flinging flag mirrors the listener's result and is false when no listener is set, so
     * option taps then always go through.
     */
    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        if (flingListener != null) {
            boolean consumed = flingListener.onFling(motionEvent, motionEvent1, v, v1);
            if (consumed) {
                flinging = true;
            } else {
                flinging = false;
            }
            return consumed;
        } else {
            flinging = false;
        }

        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Both this listener and GestureScrollView were given the same detector.
        return gestureDetector.onTouchEvent(motionEvent);
    }

    /**
     * Builds the page for stem index: the stem text, then one row per option key in sorted order,
     * each with a checkbox kept in checkBoxMap under its key, and finally the checks for any
     * stored answer.
     */
    private View createQuestionView(ViewGroup container, final int index) {
        View view = inflater.inflate(R.layout.item_mutiple_choice, container, false);

        LatexTextView stemView = view.findViewById(R.id.tv_stem);
        stemView.setLatexClickListener(latex -> {
            if (LatexType.IMAGE.equals(latex.getType()) ||
                    LatexType.TABLE.equals(latex.getType())) {
                String[] urls = {latex.getContent()};
                RaiseCommon.openImagePreview(getContext(), urls);
            }
            return null;
        });
        LinearLayout llOptions = view.findViewById(R.id.ll_options);


        List<Stem> stems = question.getQuestionObj().getBlocks().getStems();
        Stem stem = stems.get(index);
        stemView.setLatexs(LatexUtil.INSTANCE.toLatexList(stem.getStem()));

        String questionType = question.getQuestionObj().getBlocks().getTypes().get(index);
        // Whether the sub-question is single choice comes from the type name at the same index in
        // the blocks' types list.
        final boolean isSingle = ExerciseType.TYPE_CHOICE_SINGLE == RaiseCommon.getExerciseTypeByName(questionType);

        HashMap<String, List<KbLatex>> options = stem.getOptions();
        List<String> keySet = sortKeys(options);
        final HashMap<String, CheckBox> checkBoxMap = new HashMap<>();
        for (int i = 0; i < keySet.size(); i++) {
            final String key = keySet.get(i);
            View questionOption = inflater.inflate(R.layout.item_exercise_option, llOptions, false);
            CheckBox cbAnswer = questionOption.findViewById(R.id.cb_option);
            checkBoxMap.put(key, cbAnswer);

            TextView tvOption = questionOption.findViewById(R.id.tv_option);
            LatexTextView tvContent = questionOption.findViewById(R.id.tv_option_content);
            tvContent.setLatexClickListener(latex -> {
                if (LatexType.IMAGE.equals(latex.getType()) ||
                        LatexType.TABLE.equals(latex.getType())) {
                    String[] urls = {latex.getContent()};
                    RaiseCommon.openImagePreview(getContext(), urls);
                }
                return null;
            });
            questionOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap right after a consumed fling is ignored; the flag is cleared either
                    // way.
                    if (!flinging) {
                        toggleOption(checkBoxMap, key, index, isSingle);
                    }
                    flinging = false;
                }
            });
            // Each row is labelled with its key and a dot, e.g. "A.".
            tvOption.setText(key + ".");

            tvContent.setLatexs(LatexUtil.INSTANCE.toLatexList(options.get(key)));
            llOptions.addView(questionOption);
        }
        restoreAnswer(checkBoxMap, keySet, index);

        return view;
    }

    /**
     * Checks every option whose key occurs anywhere in the stored value; for example, a value of
     * "AC" checks A and C. A null slot leaves all boxes unchecked.
     */
    private void restoreAnswer(HashMap<String, CheckBox> cbChoice, List<String> keySet, int index) {
        Answer answer = answers.get(index);
        if (answer != null) {
            for (int i = 0; i < keySet.size(); i++) {
                String value = answer.getValue();
                if (!TextUtils.isEmpty(value)
                        && value.contains(keySet.get(i))
                        && cbChoice.containsKey(keySet.get(i))) {
                    cbChoice.get(keySet.get(i)).setChecked(true);
                }
            }
        }
    }

    /**
     * Flips the tapped box, unchecks every other box when single choice, and joins the keys of the
     * checked boxes in the map's iteration order into the answer string. An empty result stores
     * null, so the sub-question counts as unanswered again.
     */
    private void toggleOption(HashMap<String, CheckBox> cbChoice, String key, int index, boolean isSingle) {
        String answer = "";
        for (Map.Entry<String, CheckBox> checkBoxEntry : cbChoice.entrySet()) {
            CheckBox checkBox = checkBoxEntry.getValue();
            if (TextUtils.equals(key, checkBoxEntry.getKey())) {
                checkBox.setChecked(!checkBox.isChecked());
            } else if (isSingle) {
                checkBox.setChecked(false);
            }
            if (checkBox.isChecked()) {
                answer += checkBoxEntry.getKey();
            }
        }
        if (!TextUtils.isEmpty(answer)) {//有勾选的项
            Answer newAnswer = new Answer();
            newAnswer.setType("choice");
            newAnswer.setValue(answer);
            answers.set(index, newAnswer);
            // The choice listener fires only for a single-choice selection, not for multiple
            // choice and not when a selection is cleared.
            if (isSingle && choiceListener != null) {
                choiceListener.onChoice();
            }
        } else {
            answers.set(index, null);
        }
    }
}
