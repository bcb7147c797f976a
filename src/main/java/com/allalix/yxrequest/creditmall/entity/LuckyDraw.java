package com.allalix.yxrequest.creditmall.entity;

public class LuckyDraw {
    private LuckyDrawBean luckyDraw;

    public LuckyDrawBean getLuckyDraw() { return luckyDraw; }

    public static class LuckyDrawBean {
    }

}
