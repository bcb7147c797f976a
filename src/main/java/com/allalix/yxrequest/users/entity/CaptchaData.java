/*
 * Holds one pic string, returned by getPic; both sendMsg and getCaptcha reply with this type.
 */
package com.allalix.yxrequest.users.entity;

public class CaptchaData {
    private String pic;

    public String getPic() { return pic; }

}
