/*
 * Request body wrapping a single int flag, isCoinFloat, fixed at construction.
 */
package com.allalix.yxrequest.exam.request;

import java.io.Serializable;

public class CoinFloatReq implements Serializable {
    private int isCoinFloat;

    public CoinFloatReq(int isCoinFloat) {
        this.isCoinFloat = isCoinFloat;
    }

}
