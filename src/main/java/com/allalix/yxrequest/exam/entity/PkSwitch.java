/*
 * Holds what getComparisonSwitch returns for one exam: whether pk may be enabled, and the chosen
 * status. These default to false and 0.
 */
package com.allalix.yxrequest.exam.entity;

import java.io.Serializable;

public class PkSwitch implements Serializable {

    private boolean isPk; // 是否允许学生打开pk权限
    private int status; // 学生选择的pk状态

    public boolean isIsPk() {
        return isPk;
    }

    public void setIsPk(boolean isPk) {
        this.isPk = isPk;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
