/*
 * Read-only name of one exam paper listed in Practice.referExampapers.
 */
package com.allalix.yxrequest.raise.entity.latex;

public class ReferExampaper {
    private String name;

    public String getName() { return name; }

}
