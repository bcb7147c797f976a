/*
 * Base for fragments that present a practice question and keep the student's answers together with
 * the time spent on it. Subclasses set practiseRecord, question and answers. onAttach records the
 * start time and takes the host activity as choice listener, and onResume marks when the page
 * became visible. Each onPause then adds the visible interval and stores a Response through
 * PracticeStatusImpl, keyed by practice ID and question ID.
 */
package com.allalix.hfs.raise.fragment;

import android.content.Context;

import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.raise.activity.BaseQuestionActivity;
import com.allalix.hfs.raise.listener.OnQuestionChoiceListener;
import com.allalix.hfs.room.student.impl.PracticeStatusImpl;
import com.allalix.yxrequest.raise.entity.PractiseRecord;
import com.allalix.yxrequest.raise.entity.latex.KbLatex;
import com.allalix.yxrequest.raise.entity.question.Answer;
import com.allalix.yxrequest.raise.entity.question.QuestionEntity;
import com.allalix.yxrequest.raise.entity.question.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class BaseQuestionFragment extends BaseFragment {
    protected static final String ARG_LATEX_KEY = "latex";
    protected static final String ARG_PRACTICE_RECORD_KEY = "practiceRecord";
    protected PractiseRecord practiseRecord;
    protected QuestionEntity question;
    protected List<Answer> answers = new ArrayList<>();
    protected OnQuestionChoiceListener choiceListener;
    private long startTime;
    private long duration;
    private long resumeTime;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept only as a fallback: saveResponse writes it when the stored response has no start
        // time yet.
        startTime = System.currentTimeMillis();
        // Any other host leaves choiceListener null until setOnQuestionChoiceListener is called.
        if (context instanceof BaseQuestionActivity) {
            setOnQuestionChoiceListener((BaseQuestionActivity) context);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
        duration += (System.currentTimeMillis() - resumeTime);
        saveResponse();
    }

    public void setOnQuestionChoiceListener(OnQuestionChoiceListener listener) {
        this.choiceListener = listener;
    }

    /**
     * Needs practiseRecord and question to be set. It loads the stored response for this pair or
     * makes a new one, overwrites id, answers and score, and saves it back. Example: resumed at
     * 1000 ms and paused at 4000 ms adds 3000 ms to the stored duration and moves resumeTime to
     * 4000, so a later save with no resume in between adds only the time after 4000.
     */
    protected void saveResponse() {
        Response response = PracticeStatusImpl.INSTANCE.getStatus
                (practiseRecord.getPracticeId(), question.getQuestionId());
        if (null == response) {
            response = new Response();
        }
        // Zero means no start was recorded, so the attach time of the first visit is kept across
        // later saves.
        if (response.getStartTime() == 0L) {
            response.setStartTime(startTime);
        }
        // The time since the last resume or save is added to the stored duration, so each visible
        // interval is counted once.
        long now = System.currentTimeMillis();
        response.setDuration(response.getDuration() + now - resumeTime);
        resumeTime = now;
        response.setId(question.getQuestionId());
        response.setAnswers(answers);
        response.setScore(-1f);
        PracticeStatusImpl.INSTANCE.saveStatus(practiseRecord
                .getPracticeId(), response);
    }

    /**
     * Same ordering as the analysis base: keys are sorted as Strings, so D, B, A becomes [A, B,
     * D].
     */
    public List<String> sortKeys(HashMap<String, List<KbLatex>> options) {
        Iterator<Map.Entry<String, List<KbLatex>>> iterator = options.entrySet()
                .iterator();
        List<String> optionKeys = new ArrayList<>();
        while (iterator.hasNext()) {
            Map.Entry<String, List<KbLatex>> entry = iterator.next();
            optionKeys.add(entry.getKey());
        }
        Collections.sort(optionKeys);
        return optionKeys;
    }

}
