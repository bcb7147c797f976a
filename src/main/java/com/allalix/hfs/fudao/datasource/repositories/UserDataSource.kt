/*
 * Declares account, phone, verification-code, teacher-profile and free-time operations. The two
 * playback lists come back as a Pagination of PlaybackItem; every other method returns a Flowable
 * of HfsResult. Most write calls carry an untyped Any payload, while reads carry a typed payload.
 * login yields a Boolean and getPlaybackCount an Int.
 */
package com.allalix.hfs.fudao.datasource.repositories

import com.allalix.base.Pagination
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.BindPhoneParams
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.BindPhoneVCodesParams
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ChangeTeacherPhoneParam
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.Citys
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.CreditTask
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.DeliveryInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ExactFreeTime
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ExactFreeTimeParam
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ExtendStatInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.FollowInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.FreePeriodInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HiParam
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.InviteCodeParam
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.KSFileInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LoginParam
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.OneTimeNotifyType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PatchFreeTime
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PatchFreeTimeParam
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlaybackItem
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.RegisterParam
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ResetPasswordParam
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.SelfOnlineStatus
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudentItem
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TeacherAuthStatusInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TeacherAuthenticationInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TeacherBasicInfoParams
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TeachingInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TeachingInfoParams
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.UserBasicInfoData
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.VCodeParam
import com.allalix.yxrequest.messagesPush.entity.TempLateInfo

import io.reactivex.Flowable

/**
 * getRecommendedPlaybacks takes no filter. getPlaybackItems and getPlaybackCount filter by a
 * vararg of LessonType, which arrives in an implementation as an array. Calling with no arguments
 * passes an empty array, and the interface does not say how that is treated.
 */
interface UserDataSource {

    /**
     * 获取推荐回放
     */
     fun getRecommendedPlaybacks(): Pagination<PlaybackItem>

    /**
     * 获取我的课程回放
     */
    fun getPlaybackItems(vararg type: LessonType): Pagination<PlaybackItem>

    /**
     * 获取用户基本信息
     */
    fun getUserBasicInfo(): Flowable<HfsResult<UserBasicInfoData>>

    /**
     * 绑定手机号
     */
    fun bindPhone(bindParams: BindPhoneParams): Flowable<HfsResult<Any>>

    /**
     * 绑定手机号，发送长辈验证码
     */
    fun sendBindPhoneVCodes(params: BindPhoneVCodesParams): Flowable<HfsResult<Any>>

    /**
     * 教师手机号更换
     */
    fun changeTeacherPhone(changePhoneParam: ChangeTeacherPhoneParam): Flowable<HfsResult<Any>>

    /**
     * 提交下单信息
     */
    fun submitDeliveryInfo(deliveryInfo: DeliveryInfo): Flowable<HfsResult<Any>>

    /**
     * 新增精准空闲时间
     */
    fun addExactFreeTime(exactFreeTimeParams: ExactFreeTimeParam): Flowable<HfsResult<Any>>

    /**
     * 发送hi消息
     */
    fun sendHi(hiParam: HiParam): Flowable<HfsResult<Any>>

    /**
     * 邀请码提交
     */
    fun submitInviteCode(param: InviteCodeParam): Flowable<HfsResult<Any>>

    /**
     * 更新头像
     */
    fun updateAvatar(ksFileInfo: KSFileInfo): Flowable<HfsResult<Any>>

    /**
     * 登录
     */
    fun login(loginParam: LoginParam): Flowable<HfsResult<Boolean>>

    /**
     * 设置某一项通知状态为已通知
     */
    fun setOneTimeNotify(noticeType: OneTimeNotifyType): Flowable<HfsResult<Any>>

    /**
     * patchFreeTime takes a PatchFreeTimeParam, while getPatchFreeTimes returns PatchFreeTime
     * lists grouped under String keys. The parameter and result are distinct types.
     */
    fun patchFreeTime(patchFreeTimeParams: PatchFreeTimeParam): Flowable<HfsResult<Any>>
    /**
     * 注册
     */
    fun register(registerParams: RegisterParam): Flowable<HfsResult<Any>>

    /**
     * 重置密码
     */
    fun resetPassword(resetPasswordParam: ResetPasswordParam): Flowable<HfsResult<Any>>

    /**
     * 设置在线状态
     */
    fun setOnlineStatus(status: SelfOnlineStatus): Flowable<HfsResult<Any>>

    /**
     * 教师资质审核
     */
    fun submitTeacherAuthentication(authenticationInfo: TeacherAuthenticationInfo)
            : Flowable<HfsResult<Any>>

    /**
     * 更新老师的基本信息
     */
    fun updateTeacherBasicInfo(param: TeacherBasicInfoParams):
            Flowable<HfsResult<Any>>

    /**
     * 老师更新教学信息
     */
    fun updateTeachingInfo(param: TeachingInfoParams):
            Flowable<HfsResult<Any>>

    /**
     * 保存模板信息
     */
    fun saveTemplateInfo(tempLateInfo: TempLateInfo): Flowable<HfsResult<Any>>

    /**
     * 发送验证码
     */
    fun sendVCode(param: VCodeParam): Flowable<HfsResult<Any>>

    /**
     * getTeachingInfo reads by teacherId and returns TeachingInfo. updateTeachingInfo writes
     * through the separate TeachingInfoParams type, with no id argument. updateAccountInfo, by
     * contrast, takes headIcon, nickname and gender as three plain strings.
     */
    fun getTeachingInfo(teacherId: String): Flowable<HfsResult<TeachingInfo>>

    /**
     * 更新个人信息
     */
    fun updateAccountInfo(headIcon: String, nickname: String, gender: String): Flowable<HfsResult<Any>>

    /**
     * 获取学生列表
     */
    fun getStudentItems(): Flowable<HfsResult<List<StudentItem>>>

    /**
     * deleteExactFreeTime takes the same ExactFreeTimeParam type as addExactFreeTime, whereas
     * getExactFreeTimes returns ExactFreeTime lists grouped under String keys.
     */
    fun deleteExactFreeTime(exactFreeTimeParams: ExactFreeTimeParam): Flowable<HfsResult<Any>>

    /**
     * Takes the same LessonType vararg as getPlaybackItems, but yields an Int inside an HfsResult
     * rather than a Pagination.
     */
    fun getPlaybackCount(vararg type: LessonType): Flowable<HfsResult<Int>>

    /**
     * sendVCode, verifyVCode and resendVCode all take a VCodeParam, so one parameter object fits
     * the send, resend and verify steps. The bind-phone flow instead uses its own
     * BindPhoneVCodesParams with sendBindPhoneVCodes.
     */
    fun verifyVCode(param: VCodeParam): Flowable<HfsResult<Any>>

    fun resendVCode(param: VCodeParam): Flowable<HfsResult<Any>>

    /**
     * 获取学生邀请码
     */
    fun getInviteCode(): Flowable<HfsResult<String>>

    /**
     * 获取分享链接
     */
    fun getShareUrl(): Flowable<HfsResult<String>>

    /**
     * 获取老师的资质审核状态
     */
    fun getTeacherAuthStatus(): Flowable<HfsResult<TeacherAuthStatusInfo>>

    /**
     * 获取城市列表
     */
    fun getCitys(): Flowable<HfsResult<List<Citys>>>

    /**
     * getOpenCitys returns the same list of Citys type as getCitys, and neither takes a parameter,
     * so only the method chosen separates the two reads.
     */
    fun getOpenCitys(): Flowable<HfsResult<List<Citys>>>

    /**
     * Takes no argument, like most reads here, so the implementation decides whose FollowInfo is
     * returned.
     */
    fun getFollowInfo(): Flowable<HfsResult<FollowInfo>>

    /**
     * getExtendStats also takes no input and wraps ExtendStatInfo. The same holds for
     * getCreditTasks, getDeliveryInfo, getFreePeriodInfo, getInviteCode and getShareUrl.
     */
    fun getExtendStats(): Flowable<HfsResult<ExtendStatInfo>>

    /**
     * 信用任务列表
     */
    fun getCreditTasks(): Flowable<HfsResult<List<CreditTask>>>

    /**
     * 获取邮寄信息
     */
    fun getDeliveryInfo(): Flowable<HfsResult<DeliveryInfo>>

    /**
     * 获取免费时间总数
     */
    fun getFreePeriodInfo(): Flowable<HfsResult<FreePeriodInfo>>

    /**
     * 获取标准空闲时间
     */
    fun getPatchFreeTimes(): Flowable<HfsResult<Map<String, List<PatchFreeTime>>>>

    /**
     * 获取精准空闲时间
     */
    fun getExactFreeTimes(): Flowable<HfsResult<Map<String, List<ExactFreeTime>>>>
}
