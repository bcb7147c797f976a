package com.allalix.yxrequest.raise.entity.pk;

public class PkList {
    private DetailsBean details;
    private String total;

    public DetailsBean getDetails() { return details; }
    public String getTotal() { return total; }

    public static class DetailsBean {
    }

}
