/*
 * Holds one stem as a list of KbLatex pieces, plus its options, where each option key maps to its
 * own KbLatex list.
 */
package com.allalix.yxrequest.raise.entity.latex;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class Stem implements Serializable {


    /**
     * Typed as HashMap, so the setter accepts no other kind of Map.
     */
    private HashMap<String, List<KbLatex>> options;
    private List<KbLatex> stem;

    public HashMap<String, List<KbLatex>> getOptions() {
        return options;
    }

    public void setOptions(HashMap<String, List<KbLatex>> options) {
        this.options = options;
    }

    public List<KbLatex> getStem() {
        return stem;
    }

    public void setStem(List<KbLatex> stem) {
        this.stem = stem;
    }
}
