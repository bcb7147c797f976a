package com.allalix.yxrequest.payments.entity;

import java.util.List;

public class FudaoGoodList {
    private List<FudaoLessonPackage> fudaoLessonPackages;

    public List<FudaoLessonPackage> getFudaoLessonPackages() { return fudaoLessonPackages; }

    public static class FudaoLessonPackage {
    }

}
