/*
 * Maps each reward-claim state to its integer code; the codes do not follow declaration order,
 * since finished is 1.
 */
package com.allalix.hfs.credit.creditTask.enums;

public enum TaskRewardReceiveStatus {
    NOT_FINISH(2),  //未完成
    CAN_RECEIVE(3),  //可领取
    FINISHED(1);  //已完成

    private int value;

    private TaskRewardReceiveStatus(int value){
        this.value = value;
    }

    public int getValue(){
        return value;
    }
}
