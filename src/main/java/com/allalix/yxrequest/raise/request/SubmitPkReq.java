/*
 * Wraps a list of ResponsePk entries for submission.
 */
package com.allalix.yxrequest.raise.request;

import com.allalix.yxrequest.raise.entity.pk.ResponsePk;

import java.io.Serializable;
import java.util.List;

public class SubmitPkReq implements Serializable {


    /**
     * Stores the caller's list reference as given, so later changes to that list show through this
     * request.
     */
    private List<ResponsePk> submission;

    public SubmitPkReq(List<ResponsePk> submissions){
        this.submission=submissions;
    }

    public List<ResponsePk> getSubmissions() {
        return submission;
    }

    public void setSubmissions(List<ResponsePk> submission) {
        this.submission = submission;
    }
}
