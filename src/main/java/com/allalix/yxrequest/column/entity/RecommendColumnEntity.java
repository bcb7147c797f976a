package com.allalix.yxrequest.column.entity;

import java.util.List;

public class RecommendColumnEntity {
    private List<String> columns;

    public List<String> getColumns() { return columns; }

}
