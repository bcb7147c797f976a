/*
 * Serializable request holding one string, luckyDraw, set and read through a plain getter and
 * setter.
 */
package com.allalix.yxrequest.creditmall.request;

import java.io.Serializable;

public class LuckyDrawReq implements Serializable {
    private String luckyDraw;

    public String getLuckyDraw() {
        return luckyDraw;
    }

    public void setLuckyDraw(String luckyDraw) {
        this.luckyDraw = luckyDraw;
    }
}
