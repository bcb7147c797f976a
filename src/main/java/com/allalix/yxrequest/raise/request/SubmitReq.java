/*
 * Request body carrying all submissions as one pre-built String, rather than as a typed list as
 * SubmitPkReq does.
 */
package com.allalix.yxrequest.raise.request;

import java.io.Serializable;

public class SubmitReq implements Serializable {

    private String submissions;

    public SubmitReq(String submissions) {
        this.submissions = submissions;
    }

    public String getSubmissions() {
        return submissions;
    }

    public void setSubmissions(String submissions) {
        this.submissions = submissions;
    }
}
