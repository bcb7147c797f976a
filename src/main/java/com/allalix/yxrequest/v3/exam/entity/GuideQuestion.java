/*
 * Describes one question by name, float difference, QuestionType and a list of knowledge entries
 * that each carry only a name. When unset, type reads null rather than a constant.
 */
package com.allalix.yxrequest.v3.exam.entity;

import com.allalix.yxrequest.v3.enums.QuestionType;

import java.util.List;

public class GuideQuestion {
    private float difference;
    private List<KnowLedge> knowledge;
    private String name;
    private QuestionType type;

    public float getDifference() { return difference; }
    public List<KnowLedge> getKnowledge() { return knowledge; }
    public String getName() { return name; }
    public QuestionType getType() { return type; }

    public static class KnowLedge {
        private String name;

        public String getName() { return name; }
    }

}
