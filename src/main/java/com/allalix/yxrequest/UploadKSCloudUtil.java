package com.allalix.yxrequest;

public class UploadKSCloudUtil {
}
