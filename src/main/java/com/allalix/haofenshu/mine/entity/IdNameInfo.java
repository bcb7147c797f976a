package com.allalix.haofenshu.mine.entity;

/** An id with its display name, as a row of a choice list. */
public class IdNameInfo {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
