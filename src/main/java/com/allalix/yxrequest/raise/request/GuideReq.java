/*
 * Request body holding a single allCorrect integer, set once through the constructor.
 */
package com.allalix.yxrequest.raise.request;

import java.io.Serializable;

public class GuideReq implements Serializable {

    private int allCorrect;

    public GuideReq(int allCorrect) {
        this.allCorrect=allCorrect;
    }
}
