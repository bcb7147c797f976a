/*
 * Serializable wrapper whose single list field holds ColumnDetail entries, exposed through a
 * getter and a setter.
 */
package com.allalix.yxrequest.column.entity;

import java.io.Serializable;
import java.util.List;

public class ColumnDetailList implements Serializable {

    private List<ColumnDetail> list;

    public List<ColumnDetail> getList() {
        return list;
    }

    public void setList(List<ColumnDetail> list) {
        this.list = list;
    }
}
