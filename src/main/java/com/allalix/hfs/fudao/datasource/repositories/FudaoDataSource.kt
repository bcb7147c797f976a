package com.allalix.hfs.fudao.datasource.repositories

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PictureInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PostPictureResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TodayPeriodInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.UsedCoursewaresInfos
import io.reactivex.Flowable
import java.io.File

/**
 * 教学相关数据
 */
interface FudaoDataSource {
    /**
     * Emits the URL to use when uploading the given file.
     */
    fun requestUploadUrl(file: File): Flowable<String>
    /**
     * The status is a raw Int, passed on as given.
     */
    fun payBean(classKey:String,status:Int):Flowable<HfsResult<Any>>
    /**
     * The progress is a raw Int, passed on as given.
     */
    fun feedback(classKey:String,progress:Int):Flowable<HfsResult<Any>>
    /**
     * The lesson type decides which kind of lesson the evaluation goes to.
     */
    fun addStudentJudgement(classKey:String ,classType:LessonType, teacherId:String,score:Float,comment:String):Flowable<HfsResult<Any>>
    /**
     * The score is a Float, sent with the written comment.
     */
    fun addTeacherJudgement(classKey:String,score:Float,comment: String):Flowable<HfsResult<Any>>
    /**
     * The reply carries a PostPictureResult, not an empty body.
     */
    fun uploadPicture(classKey:String,pictureInfo: PictureInfo): Flowable<HfsResult<PostPictureResult>>
    /**
     * Reports the coursewares used for the class with the given key.
     */
    fun postUsedCoursewares(classKey:String,usedCoursewaresInfos: UsedCoursewaresInfos):Flowable<HfsResult<Any>>
    /**
     * The same student may get different data for different lesson types.
     */
    fun getTodayPeriods(studentUsername: String, lessonType: LessonType): Flowable<HfsResult<TodayPeriodInfo>>
    /**
     * The marked error points are passed as integers, with a description.
     */
    fun errorReport(sid:String,errReportPoints: List<Int>,errReportDescription:String): Flowable<HfsResult<Any>>
}
