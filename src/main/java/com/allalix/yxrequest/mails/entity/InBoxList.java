/*
 * One page of inbox mail: the BoxInfo entries together with a separate totalCount. It is read
 * alongside the start and limit paging of MailService.getInBox.
 */
package com.allalix.yxrequest.mails.entity;

import java.io.Serializable;
import java.util.List;

public class InBoxList implements Serializable {
    /**
     * Package-private fields; the list is null and totalCount is 0 until set.
     */
    List<BoxInfo> inBox;
    int totalCount;

    public List<BoxInfo> getInBox() {
        return inBox;
    }

    public void setInBox(List<BoxInfo> inBox) {
        this.inBox = inBox;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
