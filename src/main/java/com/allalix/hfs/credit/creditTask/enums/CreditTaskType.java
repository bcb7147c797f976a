/*
 * Maps each kind of credit task to the integer type passed when loading a task list.
 */
package com.allalix.hfs.credit.creditTask.enums;

public enum CreditTaskType {
    SIGN_IN_TASK(1),  //签到
    WEEK_TASK(2),  //周任务
    HONOUR_TASK(3),  //诚信任务
    FRESH_MAN_TASK(4);  //新手任务

    private int type;

    CreditTaskType(int type){
        this.type = type;
    }

    public int getType(){
        return type;
    }
}
