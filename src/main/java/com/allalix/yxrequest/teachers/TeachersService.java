/*
 * Declares one Retrofit endpoint that fetches a teacher's profile by id as a Flowable of
 * YxHttpResult.
 */
package com.allalix.yxrequest.teachers;

import com.allalix.network.BaseUrl;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.teachers.entity.TeacherInfo;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Path;

@BaseUrl("https://backend.example")
public interface TeachersService {

    String TEACHER_PATH = "/v2/teachers/{teacherId}";

    /**
     * 查询教师个人信息
     *
     * @param teacherId 老师id
     * @return 教师信息
     */
    @GET(TEACHER_PATH)
    Flowable<YxHttpResult<TeacherInfo>> getTeacherInfo(@Path(value = "teacherId") String teacherId);
}
