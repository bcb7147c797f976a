/*
 * Holds a hasReceivedGift flag and a report given as a list of strings, both readable through
 * getters only.
 */
package com.allalix.yxrequest.psychoScales.entity;

import java.util.List;

public class PsychoPostResult {
    private boolean hasReceivedGift;
    private List<String> report;

    public boolean isHasReceivedGift() { return hasReceivedGift; }
    public List<String> getReport() { return report; }

}
