package com.allalix.hfs.credit.give.entity;

/**
 * One gift row of the gift list: the good's code, name and icon with the member's free count.
 */
public class GiftBean {
    private int code;
    private String name;
    private int count;
    private int left;
    private String icon;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public int getLeft() { return left; }
    public void setLeft(int left) { this.left = left; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
}
