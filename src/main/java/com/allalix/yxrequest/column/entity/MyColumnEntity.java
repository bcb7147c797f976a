package com.allalix.yxrequest.column.entity;

import java.util.List;

public class MyColumnEntity {
    private List<String> columns;

    public List<String> getColumns() { return columns; }

}
