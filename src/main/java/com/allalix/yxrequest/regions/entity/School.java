/*
 * Read-only id and name of one school as returned by RegionsService.getSchools.
 */
package com.allalix.yxrequest.regions.entity;

public class School implements java.io.Serializable {
    private String id;
    private String name;

    public String getId() { return id; }
    public String getName() { return name; }
}
