/*
 * Mutable pair of a name and a list of KbLatex answer parts.
 */
package com.allalix.yxrequest.homeworkApi.entity;

import com.allalix.yxrequest.raise.entity.latex.KbLatex;

import java.util.List;

public class HomeworkAnswerItem {
    private List<KbLatex> answer;
    private String name;

    public List<KbLatex> getAnswer() { return answer; }
    public void setAnswer(List<KbLatex> answer) { this.answer = answer; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

}
