/*
 * One node of a book tree of any depth: each node holds its children as the same type, plus an id,
 * key, name, type and flags for expand, first and last.
 */
package com.allalix.yxrequest.tikuApi.entity;

import java.io.Serializable;
import java.util.List;

public class EnglishFollowReadBookChildren implements Serializable {
    private int childSize;
    /**
     * childTrace and childSize have setters and can be rewritten; children itself is read-only and
     * may be null.
     */
    private List<String> childTrace;
    private List<EnglishFollowReadBookChildren> children;
    /**
     * These flags and type have setters, unlike id, key and name, which are read-only.
     */
    private boolean expand;
    private boolean first;
    private long id;
    private String key;
    private boolean last;
    private String name;
    private int type;

    public int getChildSize() { return childSize; }
    public void setChildSize(int childSize) { this.childSize = childSize; }
    public List<String> getChildTrace() { return childTrace; }
    public void setChildTrace(List<String> childTrace) { this.childTrace = childTrace; }
    public List<EnglishFollowReadBookChildren> getChildren() { return children; }
    public boolean isExpand() { return expand; }
    public void setExpand(boolean expand) { this.expand = expand; }
    public boolean isFirst() { return first; }
    public void setFirst(boolean first) { this.first = first; }
    public long getId() { return id; }
    public String getKey() { return key; }
    public boolean isLast() { return last; }
    public void setLast(boolean last) { this.last = last; }
    public String getName() { return name; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }

}
