/*
 * Read-only holder of one secret string returned by StudentService.
 */
package com.allalix.yxrequest.students.entity;

public class InvitationSecretInfo {
    private String secret;

    public String getSecret() { return secret; }

}
