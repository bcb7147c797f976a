/*
 * Base for fragments that show an answered question's analysis: subclasses set entity and
 * practiceId, and use sortKeys to put option labels in display order.
 */
package com.allalix.hfs.raise.fragment;

import com.allalix.hfs.base.BaseFragment;
import com.allalix.yxrequest.raise.entity.latex.KbLatex;
import com.allalix.yxrequest.raise.entity.question.AnalysisEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class BaseAnalysisFragment extends BaseFragment {
    protected static final String ARG_LATEX_KEY = "latex";
    protected static final String ARG_PRACTICE_ID_KEY = "practiceId";
    protected AnalysisEntity entity;
    protected String practiceId;

    /**
     * Copies the map's keys and sorts them in natural String order, so keys C, A, B come back as
     * [A, B, C]; an empty map gives an empty list.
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
