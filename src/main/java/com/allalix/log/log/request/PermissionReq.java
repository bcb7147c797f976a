/*
 * Request body holding a single file key, fixed at construction.
 */
package com.allalix.log.log.request;

public class PermissionReq {
    private String fileKey;

    public PermissionReq(String fileKey) {
        this.fileKey = fileKey;
    }
}
