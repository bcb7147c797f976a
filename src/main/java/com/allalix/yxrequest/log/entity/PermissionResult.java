/*
 * Reply of the permission request: an integer permission value and the upload key that
 * LogService.uploadFile sends as its uploadKey part.
 */
package com.allalix.yxrequest.log.entity;

import java.io.Serializable;

public class PermissionResult implements Serializable {
    /**
     * Primitive int, so it stays 0 until set.
     */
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
