package com.allalix.hfs.fudao.datasource.channel.api_v1

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.Appointment
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeAppointment
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.OrderFreeParam
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.OrderInfo
import com.allalix.network.BaseUrl
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

//appointments

@BaseUrl(value = "https://backend.example/v1/appointments/")
interface AppointmentService {

    //获取预约课的信息
    @GET("info")
    fun getAppointmentInfo(): Flowable<HfsResult<OrderInfo>>

    //预约课充值

    @POST("./")
    fun createAppointment(@Body appointment: Appointment): Flowable<HfsResult<Any>>

    //家教预约课充值
    @POST("./")
    fun createHomeAppointment(@Body homeAppointment: HomeAppointment): Flowable<HfsResult<Any>>

    //预约课轻量级订单
    @POST("light-weight")
    fun createLightweightOrder(@Body orderFreeParam: OrderFreeParam): Flowable<HfsResult<Any>>

}
