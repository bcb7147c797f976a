package com.allalix.hfs.fudao.datasource.channel.api_v1

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.CoursewareListData
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.NewCoursewareInfo
import com.allalix.network.BaseUrl
import io.reactivex.Flowable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

//courseware

@BaseUrl(value = "https://backend.example/v1/online-coursewares/")
interface CoursewaresService {

    /**
     * 我的课件列表
     * @param studentId            学生id
     * @param studentUsername      学生用户名
     * @param start                开始位置
     * @param limit                查询条数
     * @param coursewareName        课件名称
     */
    @GET("list")
    fun getMyCoursewareList(
            @Query("studentId") studentId: String?,
            @Query("studentUsername") studentUsername: String?,
            @Query("start") start: Int = 0,
            @Query("limit") limit: Int = 15,
            @Query("coursewareName") coursewareName: String?): Flowable<HfsResult<CoursewareListData>>


    /**
     * 获取课程课件详情
     * @param coursewareId 课件id
     * @param deviceType 设备类型
     */
    @GET("{coursewareId}")
    fun getMyCoursewareImageInfo(
            @Path("coursewareId") coursewareId: String,
            @Query("deviceType") deviceType: String = "mobile"): Flowable<HfsResult<NewCoursewareInfo>>

}
