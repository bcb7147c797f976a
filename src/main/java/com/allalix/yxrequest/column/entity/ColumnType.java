/*
 * Read-only id and name pair for a column type.
 */
package com.allalix.yxrequest.column.entity;

public class ColumnType {
    private String id;
    private String name;

    public String getId() { return id; }
    public String getName() { return name; }

}
