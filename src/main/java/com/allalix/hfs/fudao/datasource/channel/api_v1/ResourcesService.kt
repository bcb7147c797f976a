/*
 * Declares the Retrofit calls for resources. They list resources with optional filters, search
 * them, delete one through a status update, change its favorite state and add a new one. Paging
 * uses the start and limit query values, and write calls return HfsResult<Any>.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AddResourceParam
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.DeleteResourceParam
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.FavoriteParam
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResourceType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.NewResources
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ResourceItem
import com.allalix.network.BaseUrl

import io.reactivex.Flowable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

@BaseUrl("https://api.example/v1/resources/")
interface ResourcesService {

    @GET("list")
    fun getResources(@Query("type") hfsResourceType: HfsResourceType?,
                     @Query("searchContent") searchContent: String?,
                     @Query("isFavorite") isFavorite: Boolean?,
                     @Query("start") start: Int,
                     @Query("limit") limit: Int): Flowable<HfsResult<List<ResourceItem>>>

    @PUT("{id}/status")
    fun deleteResource(@Path("id") id: String,
                       @Body param: DeleteResourceParam = DeleteResourceParam()): Flowable<HfsResult<Any>>

    @GET("search-list")
    fun searchResources(@Query("search") search: String?,
                        @Query("start") start: Int,
                        @Query("limit") limit: Int): Flowable<HfsResult<NewResources>>
    /**
     * 收藏 / 取消收藏接口
     */
    @PUT("{id}/favorite-status")
    fun updateFavoriteStatus(@Path("id") id: String,
                        @Body param: FavoriteParam): Flowable<HfsResult<Any>>

    @POST("resource")
    fun addResource(@Body addResourceParam: AddResourceParam): Flowable<HfsResult<Any>>
}
