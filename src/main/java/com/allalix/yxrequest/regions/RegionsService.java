/*
 * Retrofit interface for region lookups: one call returns the province list, the other the schools
 * for a province, city and area. Each result comes wrapped in YxHttpResult inside an RxJava
 * Flowable, and no request is sent until that Flowable is subscribed.
 */
package com.allalix.yxrequest.regions;

import com.allalix.network.BaseUrl;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.regions.entity.Province;
import com.allalix.yxrequest.regions.entity.School;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

@BaseUrl("https://user-center.example")
public interface RegionsService {

    String provincesPath = "/v2/regions/provinces";
    String schoolsPath = "/v2/regions/schools";

    @GET(provincesPath)
    Flowable<YxHttpResult<List<Province>>> getProvinces();

    /**
     * Retrofit leaves out of the URL any query parameter passed as null.
     */
    @GET(schoolsPath)
    Flowable<YxHttpResult<List<School>>> getSchools(@Query("province") String province,
                                                    @Query("city") String city,
                                                    @Query("area") String area);
}
