/*
 * Body for changePassword, holding the old and new password strings set by the constructor.
 */
package com.allalix.yxrequest.users.request;

public class ChangePasswordReq {
    private String oldPassword;
    private String newPassword;

    public ChangePasswordReq(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

}
