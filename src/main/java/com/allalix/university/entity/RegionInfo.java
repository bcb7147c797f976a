package com.allalix.university.entity;

/**
 * A province of the college filter: its code and name.
 */
public class RegionInfo {
    private String code;
    private String name;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
