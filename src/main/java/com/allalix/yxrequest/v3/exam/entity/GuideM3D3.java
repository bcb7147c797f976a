package com.allalix.yxrequest.v3.exam.entity;

import java.util.List;

public class GuideM3D3 {
    private List<String> excellentQuestions;
    private String subject;

    public List<String> getExcellentQuestions() { return excellentQuestions; }
    public String getSubject() { return subject; }

}
