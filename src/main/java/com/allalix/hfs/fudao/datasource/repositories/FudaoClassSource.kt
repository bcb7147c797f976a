/*
 * Declares the store for a tutoring class session's state, from player progress to blackboard
 * notes. Single values such as scale, rotation, page index, start time, position and elapsed time
 * have matching setters and getters. Highlighted regions, question regions, resources, rate info
 * and coursewares are added one at a time and read back as lists through Flowable getters whose
 * element types mirror the add arguments.
 */
package com.allalix.hfs.fudao.datasource.repositories

import android.graphics.Rect
import com.allalix.hfs.fudao.datasource.channel.api.entities.ResourcePkg
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ClassCoursewareInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.QuestionDetail
import com.allalix.hfs.fudao.datasource.channel.db.entities.RateInfo
import io.reactivex.Flowable

/**
 * 辅导课 数据保存,包含播放器进度,黑板笔记等
 */
interface FudaoClassSource {
    /**
     *  标题
     */
    fun getTitle():String

    fun setScale(scale: Float)

    fun setPageIndex(pageIndex: Int) //页码
    fun setStartTime(startTime: Long) //课项开始时间
    /**
     * The image number is kept next to the rectangle and comes back from getRegionIndexes.
     */
    fun markRegion(rect: Rect, imageNumber: Int) //画重点
    /**
     * Each rectangle is stored with its QuestionDetail, and getQuestionRegions returns them as
     * Pair<Rect, QuestionDetail>.
     */
    fun addQuestionRegion(questionRect: Rect, detail:QuestionDetail) //试题重点
    /**
     * The file path is kept as a string, as given.
     */
    fun addResource(pkg: ResourcePkg, filePath:String, rotateDegree: Int) //资源打点

    fun setCourseware(coursewareInfo: ClassCoursewareInfo) //课件信息
    fun setRateInfo(rateInfo: RateInfo) //速率
    fun setCoursewareId(coursewareId: String) //课件id
    /**
     * The pair is nullable, and getToggleState may return null, so readers must handle the unset
     * case.
     */
    fun setToggleState(dataPair: Pair<Int, Boolean>?) //黑板笔记状态
    fun setPageInfo(dataTriple: Triple<String, String, Int>?) //黑板笔记页码


    fun getEndTime():Long
    fun setRotation(rotation: Float)
    fun setDuration(duration:Long)
    fun setSourceUrl(sourceUrl: String?)
    fun setResourceInfo(dataTriple: Triple<String, String, String>?)
    fun getPosition():Long
    fun setPosition(position:Long)
    fun getElapsed():Long
    fun setElapsed(elapsed:Long)
    fun getScale(): Float
    fun getRotation():Float
    fun getPageInfo(): Triple<String, String, Int>?
    fun getPageIndex(): Int
    fun getResourceInfo(): Triple<String, String, String>?
    fun getToggleState(): Pair<Int, Boolean>?
    fun getCoursewareId(): String?
    fun getStartTime(): Long
    fun getCoursewareList(): Flowable<List<ClassCoursewareInfo>>
    /**
     * Each triple holds the arguments of addResource in order: package, file path, then rotation
     * degree.
     */
    fun getResourceList():Flowable<List<Triple<ResourcePkg, String, Int>>>
    fun getRateInfoList():Flowable<List<RateInfo>>
    fun getRegionIndexes():Flowable<List<Pair<Rect, Int>>>
    fun getQuestionRegions():Flowable<List<Pair<Rect, QuestionDetail>>>

    fun reset()
}
