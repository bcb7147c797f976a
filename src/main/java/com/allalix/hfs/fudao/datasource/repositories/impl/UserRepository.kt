/*
 * Implements the account data source by forwarding each call to one of five injected services and
 * returning that service's Flowable, sometimes passed through onSuccess or a mapping closure. The
 * constructor defaults resolve every dependency from the global kodein container when the object
 * is built, so those bindings must exist before UserRepository() runs, while a test can pass its
 * own instances instead. Playback lists come back as Pagination objects whose nextPage asks for
 * one page per call. The only state written is userInfoCache, and login is the only method that
 * touches it.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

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
import com.allalix.hfs.fudao.datasource.channel.api_v1.PlaybacksService
import com.allalix.hfs.fudao.datasource.channel.api_v1.StudentService
import com.allalix.hfs.fudao.datasource.channel.api_v1.UserCenterService
import com.allalix.hfs.fudao.datasource.channel.api_v1.UsersService
import com.allalix.hfs.fudao.datasource.channel.api_v1.ConfigService
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AvatarParams
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.NotifyParam
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.OnlineStatusData
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.filterLoadMore
import com.allalix.hfs.fudao.datasource.onSuccess
import com.allalix.hfs.fudao.datasource.repositories.UserDataSource
import com.github.salomonbrys.kodein.instance
import io.reactivex.Flowable

/**
 * The user account data source over the user-centre, users, student, playback and config services.
 * Calls that have no server endpoint end in an error.
 */
class UserRepository(private val studentService: StudentService = kodein.instance(),
                     private val playbacksService: PlaybacksService = kodein.instance(),
                     private val usersService: UsersService = kodein.instance(),
                     private val userInfoCache: UserInfoCache = kodein.instance(),
                     private val userCenterService: UserCenterService = kodein.instance(),
                     private val configService: ConfigService = kodein.instance()) : UserDataSource {

    /**
     * Flowable.error throws nothing when the method is called; each subscriber instead gets
     * onError with an UnsupportedOperationException that names the call, e.g. "verifyVCode has no
     * server endpoint". The type parameter lets this one helper fit any result type.
     */
    private fun <T> noEndpoint(name: String): Flowable<HfsResult<T>> =
            Flowable.error(UnsupportedOperationException("$name has no server endpoint"))

    /**
     * Each nextPage call asks the service for one window of rows given by offset and limit, runs
     * the reply through filterLoadMore and then maps it with the closure into that page's list.
     */
    override fun getRecommendedPlaybacks(): Pagination<PlaybackItem> = object : Pagination<PlaybackItem>() {
        override fun nextPage(offset: Int, limit: Int): Flowable<List<PlaybackItem>> =
                playbacksService.getRecommendedPlaybacks(offset, limit).filterLoadMore()
                        .map(UserRepositoryCreateGoodCoachPaginationNextPageClosure1x1)
    }

    override fun getPlaybackItems(vararg type: LessonType): Pagination<PlaybackItem> {
        // The types are joined once, when the Pagination is made, so every page sends the same
        // filter; types whose values are 1 and 3 become "1,3".
        val types = type.joinToString(",") { it.value.toString() }
        return object : Pagination<PlaybackItem>() {
            override fun nextPage(offset: Int, limit: Int): Flowable<List<PlaybackItem>> =
                    playbacksService.getPlaybackList(types, offset, limit).filterLoadMore()
                            .map { it.data?.playbacks.orEmpty() }
        }
    }

    /**
     * Reuses the list request with limit 1 from offset 0 and the same comma-joined types, then
     * maps the reply to an Int result with the closure.
     */
    override fun getPlaybackCount(vararg type: LessonType): Flowable<HfsResult<Int>> =
            playbacksService.getPlaybackList(type.joinToString(",") { it.value.toString() }, 0, 1)
                    .map(UserRepositoryGetClassTotalClosure)

    override fun getUserBasicInfo(): Flowable<HfsResult<UserBasicInfoData>> = userCenterService.getBasicInfo()

    /**
     * The calls here and below that go through onSuccess pass false and their own closure to it;
     * the others return the service stream untouched.
     */
    override fun bindPhone(bindParams: BindPhoneParams): Flowable<HfsResult<Any>> =
            userCenterService.bindPhone(bindParams).onSuccess(false, UserRepositoryBindPhoneClosure)

    override fun sendBindPhoneVCodes(params: BindPhoneVCodesParams): Flowable<HfsResult<Any>> =
            userCenterService.sendBindPhoneVCodes(params).onSuccess(false, UserRepositoryGetBindPhoneVCodeClosure)

    override fun changeTeacherPhone(changePhoneParam: ChangeTeacherPhoneParam): Flowable<HfsResult<Any>> =
            usersService.updateTeacherPhone(changePhoneParam).onSuccess(false, UserRepositoryChangeTeacherPhoneClosure)

    override fun submitDeliveryInfo(deliveryInfo: DeliveryInfo): Flowable<HfsResult<Any>> =
            userCenterService.updateDeliveryInfo(deliveryInfo)

    override fun addExactFreeTime(exactFreeTimeParams: ExactFreeTimeParam): Flowable<HfsResult<Any>> =
            userCenterService.createExactFreeTime(exactFreeTimeParams)

    /**
     * Unlike addExactFreeTime, which sends the whole parameter object, this passes the start of
     * day and the start and end offsets in milliseconds as three separate values.
     */
    override fun deleteExactFreeTime(exactFreeTimeParams: ExactFreeTimeParam): Flowable<HfsResult<Any>> =
            userCenterService.deleteExactFreeTime(exactFreeTimeParams.startOfDay,
                    exactFreeTimeParams.startOffsetMilliseconds, exactFreeTimeParams.endOffsetMilliseconds)
                    .onSuccess(false, UserRepositoryDeleteExactFreeTimeClosure)

    override fun sendHi(hiParam: HiParam): Flowable<HfsResult<Any>> = userCenterService.sendHi(hiParam)

    override fun submitInviteCode(param: InviteCodeParam): Flowable<HfsResult<Any>> = userCenterService.submitInviteCode(param)

    /**
     * The file info goes to the server as its toString() text, so a change to KSFileInfo.toString
     * changes this request.
     */
    override fun updateAvatar(ksFileInfo: KSFileInfo): Flowable<HfsResult<Any>> =
            userCenterService.updateAvatar(AvatarParams(ksFileInfo.toString())).onSuccess(false, UserRepositoryChangeAvatarClosure)

    /**
     * Logs in, then reads the basic info and stores both in the user info cache; the result tells
     * whether the user is now logged in.
     */
    override fun login(loginParam: LoginParam): Flowable<HfsResult<Boolean>> =
            usersService.login(loginParam).flatMap { login ->
                val data = login.data
                // A failed login or a reply without data ends here with the login's own code and
                // msg and false; no basic-info request is made and the cache stays untouched.
                if (!login.success || data == null) Flowable.just(HfsResult(login.code, login.msg, false))
                else userCenterService.getBasicInfo().map {
                    val info = it.data
                    // The cache is written only when the info reply succeeded and carried data, so
                    // a login that works but returns no basic info leaves the cache as it was.
                    if (it.success && info != null) userInfoCache.saveLoginInfo(loginParam, data, info)
                    // The code and msg come from the basic-info reply, not from the login. For
                    // example, if the login succeeds and the basic-info reply is a success with
                    // null data, the result is false. An error in either request reaches the
                    // subscriber as onError through flatMap.
                    HfsResult(it.code, it.msg, it.success && info != null)
                }
            }

    /**
     * Only the type's value is sent, wrapped in NotifyParam.
     */
    override fun setOneTimeNotify(noticeType: OneTimeNotifyType): Flowable<HfsResult<Any>> =
            userCenterService.updateNotify(NotifyParam(noticeType.value)).onSuccess(false, UserRepositoryChangeNotifyClosure)

    override fun patchFreeTime(patchFreeTimeParams: PatchFreeTimeParam): Flowable<HfsResult<Any>> =
            userCenterService.patchFreeTime(patchFreeTimeParams)

    override fun register(registerParams: RegisterParam): Flowable<HfsResult<Any>> = usersService.register(registerParams)

    override fun resetPassword(resetPasswordParam: ResetPasswordParam): Flowable<HfsResult<Any>> =
            usersService.resetPassword(resetPasswordParam)

    /**
     * The status is wrapped in OnlineStatusData before it is sent.
     */
    override fun setOnlineStatus(status: SelfOnlineStatus): Flowable<HfsResult<Any>> =
            userCenterService.updateOnlineStatus(OnlineStatusData(status))

    override fun submitTeacherAuthentication(authenticationInfo: TeacherAuthenticationInfo): Flowable<HfsResult<Any>> =
            userCenterService.submitTeacherAuthentication(authenticationInfo)

    override fun updateTeacherBasicInfo(param: TeacherBasicInfoParams): Flowable<HfsResult<Any>> =
            userCenterService.submitTeacherBasicInfo(param)

    override fun updateTeachingInfo(param: TeachingInfoParams): Flowable<HfsResult<Any>> =
            userCenterService.submitTeachingInfo(param)

    override fun saveTemplateInfo(tempLateInfo: TempLateInfo): Flowable<HfsResult<Any>> =
            userCenterService.subscribeTemplate(tempLateInfo)

    override fun sendVCode(param: VCodeParam): Flowable<HfsResult<Any>> =
            usersService.sendSignUpVCode(param).onSuccess(false, UserRepositoryGetSignUpVCodeClosure)

    override fun verifyVCode(param: VCodeParam): Flowable<HfsResult<Any>> = noEndpoint("verifyVCode")

    override fun resendVCode(param: VCodeParam): Flowable<HfsResult<Any>> = noEndpoint("resendVCode")

    override fun getTeachingInfo(teacherId: String): Flowable<HfsResult<TeachingInfo>> =
            userCenterService.getTeachingInfo(teacherId)

    override fun updateAccountInfo(headIcon: String, nickname: String, gender: String): Flowable<HfsResult<Any>> =
            noEndpoint("updateAccountInfo")

    /**
     * This is the only call that uses studentService.
     */
    override fun getStudentItems(): Flowable<HfsResult<List<StudentItem>>> =
            studentService.getStudents().onSuccess(false, UserRepositoryGetMyStudentClosure)

    /**
     * The invitation code reply is mapped to a String result by the closure.
     */
    override fun getInviteCode(): Flowable<HfsResult<String>> =
            userCenterService.getInvitationCode().map(UserRepositoryGetInvitationShortMsgClosure)

    override fun getShareUrl(): Flowable<HfsResult<String>> = noEndpoint("getShareUrl")

    override fun getTeacherAuthStatus(): Flowable<HfsResult<TeacherAuthStatusInfo>> = userCenterService.getAuthStatus()

    /**
     * getCitys and getOpenCitys read the config service's two location endpoints and differ only
     * in which endpoint they call.
     */
    override fun getCitys(): Flowable<HfsResult<List<Citys>>> = configService.getLocationInfo()

    override fun getOpenCitys(): Flowable<HfsResult<List<Citys>>> = configService.getLocationInfoV2()

    override fun getFollowInfo(): Flowable<HfsResult<FollowInfo>> = userCenterService.getFollowerInfo()

    override fun getExtendStats(): Flowable<HfsResult<ExtendStatInfo>> = userCenterService.getExtendStatInfo()

    /**
     * The credit-task and free-time lookups go through onSuccess with their own closure instead of
     * returning the service reply directly.
     */
    override fun getCreditTasks(): Flowable<HfsResult<List<CreditTask>>> =
            userCenterService.getCreditTasks().onSuccess(false, UserRepositoryGetCreditTasksClosure)

    override fun getDeliveryInfo(): Flowable<HfsResult<DeliveryInfo>> = userCenterService.getDeliveryInfo()

    override fun getFreePeriodInfo(): Flowable<HfsResult<FreePeriodInfo>> = userCenterService.getFreePeriodLifeCycle()

    override fun getPatchFreeTimes(): Flowable<HfsResult<Map<String, List<PatchFreeTime>>>> =
            userCenterService.getPatchFreeTimes().onSuccess(false, UserRepositoryGetPatchFreeTimeClosure)

    override fun getExactFreeTimes(): Flowable<HfsResult<Map<String, List<ExactFreeTime>>>> =
            userCenterService.getExactFreeTimes().onSuccess(false, UserRepositoryGetExactFreeTimeClosure)
}
