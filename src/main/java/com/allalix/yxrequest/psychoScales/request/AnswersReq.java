/*
 * Request object that stores the list of answer strings passed to its constructor.
 */
package com.allalix.yxrequest.psychoScales.request;

import java.util.List;

public class AnswersReq {
    private List<String> answers;

    public AnswersReq(List<String> answers) {
        this.answers = answers;
    }

}
