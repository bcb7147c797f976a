/*
 * Retrofit endpoints for a user's target colleges. They read the targets for a region, list
 * colleges by region, type and count, add a target by posting a CollegeIdReq, and delete a target
 * by id. Every method returns a Flowable of YxHttpResult.
 */
package com.allalix.yxrequest.college;

import com.allalix.network.BaseUrl;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.college.entity.CollegeTargetInfo;
import com.allalix.yxrequest.college.request.CollegeIdReq;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * deleteCollegeTarget puts collegeId into the {collegeId} placeholder of collegeTargetByIdPath.
 * getCollegeTarget and addCollegeTarget share collegeTargetPath and differ only by HTTP method.
 */
@BaseUrl(value = "https://api.example")
public interface CollegeService {

    //高校接口
    public final static String collegePath = "/v2/mapi/college";

    //高校目标
    public final static String collegeTargetPath = "/v2/mapi/college/target";

    //删除用户某一目标
    public final static String collegeTargetByIdPath = "/v2/mapi/college/target/{collegeId}";

    //获取高校列表
    public final static String collegeListPath = "/v2/mapi/college/list";


    /**
     * 获取请求用户已添加的目标高校
     *
     * @return
     */
    @GET(collegeTargetPath)
    Flowable<YxHttpResult<List<CollegeTargetInfo>>> getCollegeTarget(@Query("region") String region);


    /**
     * 获取校园列表
     *
     * @param type
     * @param count
     * @return
     */
    @GET(collegeListPath)
    Flowable<YxHttpResult<List<CollegeTargetInfo>>> getCollegeList(@Query("region") String region, @Query("type") String type, @Query("count") int count);

    /**
     * 新增高校目标
     *
     * @return
     */
    @POST(collegeTargetPath)
    Flowable<YxHttpResult> addCollegeTarget(@Body CollegeIdReq collegeIdReq);


    /**
     * 删除用户高校目标列表
     *
     * @param collegeId
     * @return
     */
    @DELETE(collegeTargetByIdPath)
    Flowable<YxHttpResult> deleteCollegeTarget(@Path("collegeId") String collegeId);
}
