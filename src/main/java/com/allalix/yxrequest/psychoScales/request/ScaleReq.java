/*
 * Request body that inviteScale posts. The constructor requires the scale id, and the setter can
 * replace it later.
 */
package com.allalix.yxrequest.psychoScales.request;

import java.io.Serializable;

public class ScaleReq implements Serializable {
    private int scaleId;

    public ScaleReq(int scaleId) {
        this.scaleId = scaleId;
    }

    public int getScaleId() {
        return scaleId;
    }

    public void setScaleId(int scaleId) {
        this.scaleId = scaleId;
    }
}
