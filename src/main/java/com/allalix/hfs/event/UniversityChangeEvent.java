/*
 * A serializable event recording which page type raised it, meant to be one of the three TYPE_
 * constants, plus a target flag that is set only at construction.
 */
package com.allalix.hfs.event;

import java.io.Serializable;

public class UniversityChangeEvent implements Serializable {


    public static final int TYPE_UNIVERSITY_DETAIL = 1;

    public static final int TYPE_UNIVERSITY_ALL_LIST = 2;

    public static final int TYPE_UNIVERSITY_TARGET = 3;

    /**
     * No range check is made, so values other than 1 to 3 are stored unchanged.
     */
    private int fromPageType;

    private boolean isTarget;

    public int getFromPageType() {
        return fromPageType;
    }

    public void setFromPageType(int fromPageType) {
        this.fromPageType = fromPageType;
    }


    public UniversityChangeEvent(int fromPageType, boolean isTarget) {
        this.isTarget = isTarget;
        this.fromPageType = fromPageType;
    }
}
