/*
 * Groups the LaTeX content of one question block: answers, explanations, solutions, type strings
 * and stems. Each is held as nested lists of KbLatex pieces or as Stem objects, with plain getters
 * and setters.
 */
package com.allalix.yxrequest.raise.entity.latex;

import java.io.Serializable;
import java.util.List;

public class Block implements Serializable {
    /**
     * One nesting level deeper than explanations and solutions; nothing here checks that the outer
     * list sizes of these fields agree.
     */
    private List<List<List<KbLatex>>> answers;
    private List<List<KbLatex>> explanations;
    private List<List<KbLatex>> solutions;
    private List<String> types;
    private List<Stem> stems;

    public List<List<List<KbLatex>>> getAnswers() {
        return answers;
    }

    public void setAnswers(List<List<List<KbLatex>>> answers) {
        this.answers = answers;
    }

    public List<List<KbLatex>> getExplanations() {
        return explanations;
    }

    public void setExplanations(List<List<KbLatex>> explanations) {
        this.explanations = explanations;
    }

    public List<List<KbLatex>> getSolutions() {
        return solutions;
    }

    public void setSolutions(List<List<KbLatex>> solutions) {
        this.solutions = solutions;
    }

    public List<String> getTypes() {
        return types;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }

    public List<Stem> getStems() {
        return stems;
    }

    public void setStems(List<Stem> stems) {
        this.stems = stems;
    }

}
