/*
 * Declares resource list, upload, favorite and delete operations. The three list builders each
 * return a Pagination of ResourceWrapperEntity, so every list shares one item type. The mutating
 * calls return a Flowable of HfsResult with an untyped Any payload.
 */
package com.allalix.hfs.fudao.datasource.repositories

import com.allalix.base.Pagination
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ClassCoursewareInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResourceType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.KSFileInfo
import com.allalix.hfs.fudao.datasource.repositories.entities.ResourceWrapperEntity

import io.reactivex.Flowable

/**
 * Every filter parameter of the three pagination builders is nullable, so callers may pass null
 * for any filter they do not set.
 */
interface ResourceDataSource {

    /**
     * 获取我的资源列表
     */
    fun createResourcePagination(
            resourceType: HfsResourceType?,
            category: String?,
            favorite: Boolean?,
    ): Pagination<ResourceWrapperEntity>

    /**
     * 获取资源列表
     */
    fun createNewResourcePagination(
            keyword: String?): Pagination<ResourceWrapperEntity>

    /**
     * 搜索资源
     * @param studentId id
     * @param studentUsername 学生用户名
     * @param coursewareName 课件名称
     */
    fun createCoursewaresPagination(studentId: String?, studentUsername: String?,
                        coursewareName: String?): Pagination<ResourceWrapperEntity>

    /**
     * 上传文件
     */
    fun uploadResource(ksFileInfo: KSFileInfo, title: String): Flowable<HfsResult<Any>>

    /**
     * 收藏/取消收藏资源
     */
    fun changeResourceFavorite(resourceId: String, favorite: Boolean): Flowable<HfsResult<Any>>

    /**
     * Unlike the other methods here, this returns Unit directly, so it cannot be chained or
     * observed through a Flowable.
     */
    fun clearResourceCache()

    fun deleteResource(resourceId: String): Flowable<HfsResult<Any>>

    /**
     * Looks up one courseware by coursewareId and yields its ClassCoursewareInfo inside an
     * HfsResult.
     */
    fun getCoursewareImageInfo(coursewareId: String): Flowable<HfsResult<ClassCoursewareInfo>>
}
