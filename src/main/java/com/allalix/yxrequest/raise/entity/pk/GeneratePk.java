/*
 * Read-only holder of a single string id, null when absent.
 */
package com.allalix.yxrequest.raise.entity.pk;

public class GeneratePk {
    private String id;

    public String getId() { return id; }

}
