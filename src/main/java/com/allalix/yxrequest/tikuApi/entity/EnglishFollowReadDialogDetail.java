package com.allalix.yxrequest.tikuApi.entity;

public class EnglishFollowReadDialogDetail {
    private String dialog;

    public String getDialog() { return dialog; }

    public static class EnglishFollowReadDetail {
    }

}
