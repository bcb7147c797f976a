/*
 * Order origins that Gson reads from lowercase strings; the enum has no fields, so only the
 * annotations tie JSON to constants.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

/**
* 订单来源
 */
enum class OrderSource{
    @SerializedName("backstage")
    BACKSTAGE,                //backstage-B端；

    @SerializedName("web")
    WEB,                      //web-官网；

    @SerializedName("app")
    APP,                      //app-客户端；

    @SerializedName("huixue")
    HUIXUE,                 //huixue-汇学服务；

    @SerializedName("change")
    CHANGE,                 //change-置换

    /**
     * The JSON string "transform" maps to TRANSFER, so the name and the string differ.
     */
    @SerializedName("transform")
    TRANSFER     //transform-转校区
}
