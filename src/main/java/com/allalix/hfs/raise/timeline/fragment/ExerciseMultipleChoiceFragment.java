/*
 * Shows one exercise made of several stems, each a single- or multi-choice sub-question, with a
 * shared description above a pager that has one page per stem. onCreate reads the question,
 * practice record and start page from the arguments. onCreateView inflates the layout, and
 * loadQuestion restores saved answers (or one null slot per stem) before it builds the views. Each
 * page's option rows write their selection into answers at that page's index, and a rebuilt page
 * re-checks what was saved. Flings go to an outside listener, and a drag handle resizes the
 * description area against the pager.
 */
package com.allalix.hfs.raise.timeline.fragment;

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
import com.allalix.hfs.raise.activity.OnGestureFlingListener;
import com.allalix.hfs.raise.common.RaiseCommon;
import com.allalix.hfs.raise.enums.ExerciseType;
import com.allalix.hfs.raise.listener.OnMultipleChoiceSelectedListener;
import com.allalix.hfs.raise.timeline.activity.PkBaseQuestionActivity;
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
 * description: 阶段练习 - 多个题干做选择的大题
 */
public class ExerciseMultipleChoiceFragment extends BaseQuestionFragment
        implements GestureDetector.OnGestureListener, View.OnTouchListener {

    protected View rootView;
    protected TextView titleView;
    protected LatexTextView descriptionView;

    private NoScrollViewPager pager;

    /**
     * Number of stems, set in loadQuestion and returned by the adapter's getCount; it stays 0 when
     * the question has no question object, so the pager shows no pages.
     */
    private int pageCount = 0;

    /**
     * The keys "latex", "practiceRecord" and "pos" must match those read back in onCreate, where
     * ARG_POS stands for "pos".
     */
    public static ExerciseMultipleChoiceFragment newInstance(PractiseRecord practiseRecord, QuestionEntity latex, int initPage) {
        ExerciseMultipleChoiceFragment fragment = new ExerciseMultipleChoiceFragment();
        Bundle args = new Bundle();
        args.putSerializable("latex", latex);
        args.putSerializable("practiceRecord", practiseRecord);
        args.putInt("pos", initPage);
        fragment.setArguments(args);
        return fragment;
    }

    public static final String ARG_POS = "pos";

    private int initialPage = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, question, record and start page keep their defaults.
        if (getArguments() == null) return;
        question = (QuestionEntity) getArguments().getSerializable("latex");
        practiseRecord = (PractiseRecord) getArguments().getSerializable("practiceRecord");
        initialPage = getArguments().getInt(ARG_POS, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.fragment_exercise_multiple_choice, container, false);
        loadQuestion();
        return rootView;
    }

    private void loadQuestion() {
        Practice questionObj = question.getQuestionObj();
        if (questionObj == null) {
            return;
        }

        pageCount = questionObj.getBlocks().getStems().size();

        // 加载练习记录
        Response response = PracticeStatusImpl.INSTANCE.getStatus(practiseRecord.getPracticeId(), question.getQuestionId());
        // Saved answers are used only when the list is non-empty. Otherwise the list is filled
        // with pageCount nulls so that get and set work at every page index; for 3 stems it starts
        // as [null, null, null].
        if (response != null && response.getAnswers() != null && response.getAnswers().size() > 0) {
            answers = response.getAnswers();
        } else {
            answers = new ArrayList<>(pageCount);
            for (int i = 0; i < pageCount; i++) {
                answers.add(null);
            }
        }

        // 设置标题
        titleView = rootView.findViewById(R.id.tv_title);
        titleView.setText(question.getKnowledgeName());

        // 设置题干
        descriptionView = rootView.findViewById(R.id.tv_description);
        // Image and table pieces open a preview with a one-URL array, other piece types do nothing
        // on click, and the listener returns null.
        descriptionView.setLatexClickListener(latex -> {
            if (LatexType.IMAGE.equals(latex.getType()) || LatexType.TABLE.equals(latex.getType())) {
                String[] imgUrls = {latex.getContent()};
                RaiseCommon.openImagePreview(getContext(), imgUrls);
            }
            return null;
        });

        // 设置难度
        final RatingBar diffcultView = rootView.findViewById(R.id.iv_diffcult);
        diffcultView.setRating(question.getDifficulty());

        // Must run after descriptionView is found, because initViews hands it the gesture
        // detector, and before setCurrentItem, because initViews creates the pager.
        initViews();

        List<KbLatex> latexes = new ArrayList<>();
        if (questionObj.getDescription() != null && questionObj.getDescription().size() > 0) {
            latexes.addAll(questionObj.getDescription());
            latexes.add(new KbLatex("text", "\n"));
        }
        descriptionView.setLatexs(LatexUtil.INSTANCE.toLatexList(questionObj.getDescription()));

        // Opens the page passed as "pos", so the fragment can reopen on the stem that was last
        // shown.
        pager.setCurrentItem(initialPage);
    }

    private GestureScrollView scrollView;

    private void initViews() {

        scrollView = rootView.findViewById(R.id.scroll_question);
        scrollView.setOnTouchListener(this);
        scrollView.setLongClickable(true);
        // One detector serves both the scroll view and the description, so a fling on either
        // reaches onFling.
        gestureDetector = new GestureDetector(getActivity(), this);
        scrollView.setGestureDetector(gestureDetector);

        descriptionView.setGestureDetector(gestureDetector);

        pager = rootView.findViewById(R.id.pager_choice);
        // Swipe paging is off, so pages change only through setCurrentItem, from the start page or
        // the activity's listener set in onAttach.
        pager.setNoScroll(true);
        pager.setAdapter(new MyPagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reports the newly shown page to the host activity as its option index, keeping
                // the activity's selection in step with the pager.
                FragmentActivity activity = getActivity();
                if (activity instanceof PkBaseQuestionActivity) {
                    ((PkBaseQuestionActivity) activity).setOptionIndex(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ImageView movieView = rootView.findViewById(R.id.iv_move);
        // Drag handle: DOWN stores y and returns false so the click can still show the toast. Each
        // MOVE passes the offset from that DOWN position, because lastTouchY is set only on DOWN.
        movieView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float x = event.getX();
                int y = (int) event.getY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE: {
                        int off = y - lastTouchY;
                        return adjustHeight(scrollView, off);
                    }
                    case MotionEvent.ACTION_DOWN: {
                        lastTouchY = y;
                        break;
                    }
                }
                return false;
            }
        });
        movieView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getContext(), "拖动试试~", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private int lastTouchY;

    /**
     * Grows or shrinks the scroll area by off pixels. Shrinking stops once its height is at most
     * 74dp, and growing stops once the pager is at most 65dp tall. For example, a height of 300
     * and an offset of -20 gives 280. A true return consumes the move event.
     */
    private boolean adjustHeight(View view, float off) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (params.height <= CommonUtils.dp2px(getContext(), 74) && off <= 0) {
            return false;
        }
        if (pager.getHeight() <= CommonUtils.dp2px(getContext(), 65) && off >= 0) {
            return false;
        }
        params.height += off;
        view.setLayoutParams(params);
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a PkBaseQuestionActivity host gets a listener, and that listener lets the activity
        // switch this fragment's pager to a chosen stem.
        if (context instanceof PkBaseQuestionActivity) {
            ((PkBaseQuestionActivity) context).setOnMultipleChoiceListener(new OnMultipleChoiceSelectedListener() {
                @Override
                public void onMultipleChoiceSelected(int position) {
                    pager.setCurrentItem(position);
                }
            });
        }
    }

    /**
     * Builds each page afresh in instantiateItem from the stem at that position. destroyItem
     * removes the page and calls saveResponse, so answers are handed on whenever a page leaves the
     * pager.
     */
    public class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            saveResponse();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final View view = createOptionView(container, position);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Pages are the views themselves, so the key object is compared by identity.
            return view == o;
        }
    }

    private Response cachedResponse;

    private LayoutInflater inflater;

    private OnGestureFlingListener gestureFlingListener;

    public void setGestureFlingListener(OnGestureFlingListener gestureFlingListener) {
        this.gestureFlingListener = gestureFlingListener;
    }

    /**
     * Set by onFling and read by option clicks, so a swipe that ends on an option row does not
     * also toggle it; each click clears it.
     */
    private boolean flinged;

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true from onDown keeps the detector tracking the gesture, without which
        // onFling would not be reported.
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

    /**
     * The outside listener decides whether the fling was handled, and flinged mirrors that result;
     * with no listener the fling is not consumed.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (gestureFlingListener != null) {
            boolean result = gestureFlingListener.onFling(e1, e2, velocityX, velocityY);
            if (result) {
                flinged = true;
            } else {
                flinged = false;
            }
            return result;
        }
        flinged = false;
        return false;
    }

    private GestureDetector gestureDetector;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch on the scroll view goes through the shared detector.
        return gestureDetector.onTouchEvent(event);
    }

    private View createOptionView(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.item_mutiple_choice, container, false);
        LatexTextView stemView = view.findViewById(R.id.tv_stem);
        stemView.setLatexClickListener(latex -> {
            if (LatexType.IMAGE.equals(latex.getType()) || LatexType.TABLE.equals(latex.getType())) {
                String[] imgUrls = {latex.getContent()};
                RaiseCommon.openImagePreview(getContext(), imgUrls);
            }
            return null;
        });
        LinearLayout optionLayout = view.findViewById(R.id.ll_options);

        // The stems and types lists are read at the same index, so the type at position describes
        // the stem at position.
        Stem stem = question.getQuestionObj().getBlocks().getStems().get(position);

        stemView.setLatexs(LatexUtil.INSTANCE.toLatexList(stem.getStem()));
        ExerciseType questionType = RaiseCommon.getExerciseTypeByName(question.getQuestionObj().getBlocks().getTypes().get(position));
        // Any type other than single choice is handled as multi-select, where other boxes stay as
        // they are.
        final boolean isSingle = questionType == ExerciseType.TYPE_CHOICE_SINGLE;
        HashMap<String, List<KbLatex>> options = stem.getOptions();
        // Rows are added in the order sortKeys returns, which is also the order restoreAnswer
        // walks.
        List<String> keys = sortKeys(options);
        // Maps each option key to its check box, so clicks and restoring can reach every box on
        // this page.
        final HashMap<String, CheckBox> checkBoxMap = new HashMap<>();
        for (int i = 0; i < keys.size(); i++) {
            final String ch = keys.get(i);
            View itemView = inflater.inflate(R.layout.item_exercise_option, optionLayout, false);
            CheckBox cb = itemView.findViewById(R.id.cb_option);
            checkBoxMap.put(ch, cb);
            TextView optionKeyView = itemView.findViewById(R.id.tv_option);
            final LatexTextView optionValueView = itemView.findViewById(R.id.tv_option_content);
            optionValueView.setLatexClickListener(latex -> {
                if (LatexType.IMAGE.equals(latex.getType()) || LatexType.TABLE.equals(latex.getType())) {
                    String[] imgUrls = {latex.getContent()};
                    RaiseCommon.openImagePreview(getContext(), imgUrls);
                }
                return null;
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap right after a handled fling is ignored, and the flag is cleared either
                    // way so the next tap counts.
                    if (!flinged) {
                        updateAnswer(checkBoxMap, ch, position, isSingle);
                    }
                    flinged = false;
                }
            });
            optionKeyView.setText(ch + ".");
            optionValueView.setLatexs(LatexUtil.INSTANCE.toLatexList(options.get(ch)));
            optionLayout.addView(itemView);
        }

        restoreAnswer(checkBoxMap, keys, position);
        return view;
    }

    /**
     * Re-checks each key found inside the saved value string; a value of "AC" checks A and C. A
     * null answer leaves every box unchecked.
     */
    private void restoreAnswer(HashMap<String, CheckBox> checkBoxMap, List<String> keys, int position) {
        Answer answer = answers.get(position);
        if (answer == null) {
            return;
        }
        for (int i = 0; i < keys.size(); i++) {
            String value = answer.getValue();
            if (!TextUtils.isEmpty(value) && value.contains(keys.get(i)) && checkBoxMap.containsKey(keys.get(i))) {
                checkBoxMap.get(keys.get(i)).setChecked(true);
            }
        }
    }

    /**
     * Toggles the tapped box, clears the others in single mode, and joins the keys of checked
     * boxes in the map's iteration order. Tapping B with A already checked gives "B" in single
     * mode. In multi mode it gives both keys, in whatever order the map yields them.
     */
    private void updateAnswer(HashMap<String, CheckBox> checkBoxMap, String ch, int position, boolean isSingle) {
        String userChoice = "";
        for (Map.Entry<String, CheckBox> entry : checkBoxMap.entrySet()) {
            CheckBox cb = entry.getValue();
            if (TextUtils.equals(ch, entry.getKey())) {
                cb.setChecked(!cb.isChecked());
            } else {
                if (isSingle) {
                    cb.setChecked(false);
                }
            }
            if (cb.isChecked()) {
                userChoice += entry.getKey();
            }
        }
        // An empty selection stores null at the position, just as an unanswered stem does.
        // choiceListener is told only after a non-empty single choice.
        if (!TextUtils.isEmpty(userChoice)) {
            Answer answer = new Answer();
            answer.setType("choice");
            answer.setValue(userChoice);
            answers.set(position, answer);
            if (isSingle && choiceListener != null) {
                choiceListener.onChoice();
            }
        } else {
            answers.set(position, null);
        }
    }

}
