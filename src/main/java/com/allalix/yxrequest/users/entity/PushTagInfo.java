/*
 * Holds a list of tag strings returned by getPushTagInfo.
 */
package com.allalix.yxrequest.users.entity;

import java.util.List;

public class PushTagInfo {
    private List<String> tags;

    public List<String> getTags() { return tags; }

}
