/*
 * One page of sent mail: the BoxInfo entries together with a separate totalCount. It is read
 * alongside the start and limit paging of MailService.getOutBox.
 */
package com.allalix.yxrequest.mails.entity;

import java.io.Serializable;
import java.util.List;

public class OutBoxList implements Serializable {
    /**
     * Package-private fields; the list is null and totalCount is 0 until set.
     */
    List<BoxInfo> outBox;
    int totalCount;

    public List<BoxInfo> getOutBox() {
        return outBox;
    }

    public void setOutBox(List<BoxInfo> outBox) {
        this.outBox = outBox;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
