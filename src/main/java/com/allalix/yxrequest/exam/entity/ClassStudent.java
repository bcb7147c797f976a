package com.allalix.yxrequest.exam.entity;

public class ClassStudent {
    private boolean alreadyPk;
    private String id;
    private String name;
    private String pkSwitch;

    public boolean isAlreadyPk() { return alreadyPk; }
    public String getId() { return id; }
    public String getName() { return name; }
    public String getPkSwitch() { return pkSwitch; }

}
