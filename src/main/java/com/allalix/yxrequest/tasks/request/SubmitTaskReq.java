package com.allalix.yxrequest.tasks.request;

public class SubmitTaskReq {
    private int operation;

    public void setOperation(int operation) { this.operation = operation; }

    public static class SubmitTaskData {
    }

}
