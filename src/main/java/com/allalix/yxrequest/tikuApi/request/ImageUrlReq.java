/*
 * Request body that Gson writes under the key image_urls, as a list holding the single URL given
 * to the constructor.
 */
package com.allalix.yxrequest.tikuApi.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImageUrlReq implements Serializable {
    @SerializedName("image_urls")
    private List<String> imageUrls = new ArrayList<>();

    public ImageUrlReq(String url) {
        imageUrls.add(url);
    }
}
