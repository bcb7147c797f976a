package com.allalix.yxrequest.regions.entity;

import java.util.List;

public class Province {
    private List<String> cities;
    private String name;

    public List<String> getCities() { return cities; }
    public String getName() { return name; }

}
