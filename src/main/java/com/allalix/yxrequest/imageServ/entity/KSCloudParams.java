package com.allalix.yxrequest.imageServ.entity;

/**
 * A signed upload form for the cloud bucket: where to post, the bucket and the policy fields.
 */
public class KSCloudParams {
    private String uploadUrl;
    private String bucket;
    private String policy;
    private String signature;
    private String accessKeyId;

    public String getUploadUrl() { return uploadUrl; }
    public String getBucket() { return bucket; }
    public String getPolicy() { return policy; }
    public String getSignature() { return signature; }
    public String getAccessKeyId() { return accessKeyId; }
}
