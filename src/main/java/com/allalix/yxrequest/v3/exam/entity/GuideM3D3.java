/*
 * Pairs a subject with a list of GuideQuestion entries held as excellentQuestions.
 */
package com.allalix.yxrequest.v3.exam.entity;

import java.util.List;

public class GuideM3D3 {
    private List<GuideQuestion> excellentQuestions;
    private String subject;

    public List<GuideQuestion> getExcellentQuestions() { return excellentQuestions; }
    public String getSubject() { return subject; }

}
