/*
 * Holds the server's reply to a permission request; UploadTask2 uploads only when permission is 1
 * and uploadKey is non-empty.
 */
package com.allalix.log.log.entity;

import java.io.Serializable;

public class PermissionResult implements Serializable {

    private int permission;
    private String uploadKey;

    public int getPermission() {
        return permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public String getUploadKey() {
        return uploadKey;
    }

    public void setUploadKey(String uploadKey) {
        this.uploadKey = uploadKey;
    }
}
