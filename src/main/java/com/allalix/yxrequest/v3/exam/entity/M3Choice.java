/*
 * Wraps a single NotMemberAnalysisSelection value named choice. The field is null until setChoice
 * is called, so callers must handle an unset choice.
 */
package com.allalix.yxrequest.v3.exam.entity;

import com.allalix.yxrequest.v3.enums.NotMemberAnalysisSelection;

import java.io.Serializable;

public class M3Choice implements Serializable{

    /**
     * choice : A
     */

    private NotMemberAnalysisSelection choice;

    public NotMemberAnalysisSelection getChoice() {
        return choice;
    }

    public void setChoice(NotMemberAnalysisSelection choice) {
        this.choice = choice;
    }
}
