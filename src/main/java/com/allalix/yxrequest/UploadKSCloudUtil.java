/*
 * Each upload first makes a blocking call to the image service for a signed post policy. It then
 * posts a multipart form with that policy, the signature and the file to the policy's upload URL,
 * and builds the object's address from that URL and key. The Flowable variants wrap this in
 * fromCallable, so the work runs on whatever thread subscribes, which must not be Android's main
 * thread.
 */
package com.allalix.yxrequest;

import android.text.TextUtils;

import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.imageServ.ImageService;
import com.allalix.yxrequest.imageServ.entity.KSCloudParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import io.reactivex.Flowable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads files to the cloud bucket with a signed form from the image service; answers the
 * files' URLs (null or empty when an upload fails).
 */
public class UploadKSCloudUtil {

    /**
     * One client shared by every upload. The file itself goes through this client, not through the
     * service built by ServiceCreator.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** Uploads one file under the key (a new one when empty) to the bucket (the default when null). */
    public static String uploadFile(File file, String key, String bucket) {
        try {
            ImageService service = ServiceCreator.create(ImageService.class);
            // A null bucket picks the default policy call. execute blocks, and body is null for a
            // non-2xx reply.
            YxHttpResult<KSCloudParams> result = (bucket == null ? service.getPostPolicyCall()
                    : service.getPostPolicyCallForBucket(bucket)).execute().body();
            // Without a successful result carrying policy data, no form can be built, so the
            // method answers null.
            if (result == null || !result.isSuccess() || result.getData() == null) {
                return null;
            }
            KSCloudParams params = result.getData();
            // TextUtils.isEmpty treats null and an empty string alike. Example: file a.png with an
            // empty key is stored as a random UUID followed by _a.png.
            String objectKey = TextUtils.isEmpty(key) ? UUID.randomUUID().toString() + "_" + file.getName() : key;
            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("key", objectKey)
                    .addFormDataPart("policy", params.getPolicy())
                    .addFormDataPart("signature", params.getSignature())
                    .addFormDataPart("KSSAccessKeyId", params.getAccessKeyId())
                    .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                    .build();
            // try-with-resources closes the response body, which frees its connection.
            try (Response response = CLIENT.newCall(new Request.Builder().url(params.getUploadUrl()).post(body).build()).execute()) {
                // Example: upload URL U and key k give U/k; any non-2xx reply gives null.
                return response.isSuccessful() ? params.getUploadUrl() + "/" + objectKey : null;
            }
        } catch (Exception e) {
            // Any failure, including I/O errors and missing policy fields, ends in null instead of
            // an exception.
            return null;
        }
    }

    public static Flowable<String> upload(File file, String key, String bucket) {
        return Flowable.fromCallable(() -> {
            String url = uploadFile(file, key, bucket);
            // RxJava 2 forbids null values, so a failed upload is emitted as an empty string.
            return url == null ? "" : url;
        });
    }

    /** Uploads the files one by one; an empty list when any of them fails. */
    public static Flowable<List<String>> upload(List<File> files, String key, String bucket) {
        return Flowable.fromCallable(() -> {
            List<String> urls = new ArrayList<>();
            for (File file : files) {
                // Each file is sent with a null key, so each gets its own UUID-prefixed name.
                String url = uploadFile(file, null, bucket);
                // The first failure stops the loop. Files uploaded before it stay in the bucket,
                // but their URLs are dropped.
                if (url == null) {
                    return new ArrayList<String>();
                }
                urls.add(url);
            }
            return urls;
        });
    }

    /**
     * Same as upload for a list.
     */
    public static Flowable<List<String>> uploadFiles(List<File> files, String key, String bucket) {
        return upload(files, key, bucket);
    }
}
