/*
 * Holds only an end time as a long, which reads 0 when absent.
 */
package com.allalix.yxrequest.raise.entity.pk;

public class PkBrief {
    private long endTime;

    public long getEndTime() { return endTime; }

}
