package com.allalix.yxrequest.raise.entity.pk;

public class JoinPk {
    private String id;
    private int practiseType;

    public String getId() { return id; }
    public void setPractiseType(int practiseType) { this.practiseType = practiseType; }

}
