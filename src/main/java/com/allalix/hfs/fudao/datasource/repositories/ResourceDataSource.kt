package com.allalix.hfs.fudao.datasource.repositories

import com.allalix.base.Pagination
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ClassCoursewareInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResourceType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.KSFileInfo
import com.allalix.hfs.fudao.datasource.repositories.entities.ResourceWrapperEntity

import io.reactivex.Flowable

/**
 * Resource data. Listings return Pagination of ResourceWrapperEntity.
 */
interface ResourceDataSource {

    /**
     * 获取我的资源列表
     */
    fun createResourcePagination(
            resourceType: HfsResourceType?,
            category: String?,
            local: Boolean?,
    ): Pagination<ResourceWrapperEntity>

    /**
     * 获取资源列表
     */
    fun createNewResourcePagination(
            category: String?): Pagination<ResourceWrapperEntity>

    /**
     * 搜索资源
     * @param grade id
     * @param subject id
     * @param keyword 关键字
     */
    fun createCoursewaresPagination(grade: String?, subject: String?,
                        keyword: String?): Pagination<ResourceWrapperEntity>

    /**
     * 上传文件
     */
    fun uploadResource(ksFileInfo: KSFileInfo, name: String): Flowable<HfsResult<Any>>

    /**
     * 发布/取消发布资源
     */
    fun changeResourceFavorite(resourceId: String, publish: Boolean): Flowable<HfsResult<Any>>

    /**
     * Has no return value. It clears cached resource data only and makes no request.
     */
    fun clearResourceCache()

    fun deleteResource(resourceId: String): Flowable<HfsResult<Any>>

    fun getCoursewareImageInfo(sessionId: String): Flowable<HfsResult<ClassCoursewareInfo>>
}
