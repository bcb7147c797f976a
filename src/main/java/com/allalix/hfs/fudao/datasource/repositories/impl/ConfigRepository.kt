/*
 * Supplies app configuration to callers as RxJava Flowables by calling the remote version and
 * config services and, for some results, falling back to locally stored copies. The BpConfig is
 * kept as JSON in YxSP under the key bp_config. The TCP gate list is kept as JSON in UserInfoCache
 * with a save timestamp and is ignored once that timestamp is more than three days old. Class-time
 * settings are converted from minutes to milliseconds and written into GlobleConfigCache. Each
 * gate response is first reported through EventCollector and Bugly, and only then is a live or
 * cached list chosen.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import android.os.Build
import com.github.salomonbrys.kodein.instance
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.bugly.crashreport.CrashReport
import com.allalix.fudao.exception.BaseException
import com.allalix.fudao.log.EventCollector
import com.allalix.hfs.fudao.datasource.mapSuccessOr
import com.allalix.hfs.fudao.datasource.onSuccess
import com.allalix.hfs.fudao.datasource.channel.api.VersionService
import com.allalix.hfs.fudao.datasource.channel.api.entities.BpConfig
import com.allalix.hfs.fudao.datasource.channel.api.entities.CheckPageType
import com.allalix.hfs.fudao.datasource.channel.api.entities.FudaoVersion
import com.allalix.hfs.fudao.datasource.channel.api.entities.MsmFpServer
import com.allalix.hfs.fudao.datasource.channel.api.entities.VersionInfoResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.ConfigService
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ClassConfig
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ErrorCodes
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonResourceConfig
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TCPGateInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.VideoRoomToken
import com.allalix.hfs.fudao.datasource.channel.cache.AdConfigCache
import com.allalix.hfs.fudao.datasource.channel.cache.GlobleConfigCache
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.ConfigDataSource
import com.allalix.yxsp.YxSP
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import timber.log.Timber
import java.io.IOException

class ConfigRepository(private val versionService: VersionService = kodein().instance(),
                       private val yxSp: YxSP = kodein().instance(),
                       private val globleConfigCache: GlobleConfigCache = kodein().instance(),
                       private val fdConfigService: ConfigService = kodein().instance(),
                       private val userInfoCache: UserInfoCache = kodein().instance(),
                       private val adConfigCache: AdConfigCache = kodein().instance()) : ConfigDataSource {

    /**
     * Age limit for the cached gate list, in milliseconds: 3 * 24 * 60 * 60 * 1000 = 259,200,000,
     * which still fits in an Int.
     */
    private val cacheExpiry = 3 * 24 * 60 * 60 * 1000

    /**
     * Carries a readable message so that gate-list problems show up as caught exceptions in Bugly
     * crash reports; it is never thrown here.
     */
    inner class TcpGateException(val msg: String) : Exception(msg)

    override fun fetchMsmFpServer(username: String): Flowable<HfsResult<MsmFpServer>> {
        /**
         * Wraps the returned server list in MsmFpServer together with its size and logs it as
         * JSON; an empty MsmFpServer is handed to mapSuccessOr as the alternative value.
         */
        return fdConfigService.getFpServerInfo().mapSuccessOr(MsmFpServer(0, emptyList())) { it.data?.run {
            Timber.e("interface update - getTeacherFpServer:${Gson().toJson(it.data)}")
            MsmFpServer(size, this)
        }!! }
    }

    override fun fetchMsmFpServerWithVersion(username: String, teacher: String): Flowable<HfsResult<MsmFpServer>> {
        // Same mapping as fetchMsmFpServer, but the request is scoped by the teacher argument.
        return fdConfigService.getFpServerInfo(teacher).mapSuccessOr(MsmFpServer(0, emptyList())) { it.data?.run {
            Timber.e("interface update - getStudentFpServer:${Gson().toJson(it.data)}")
            MsmFpServer(size, this)
        }!! }
    }

    /**
     * On success the server copy is stored, or the stored copy is reused if data is null. A
     * network-error code becomes a BaseException. Any other failure is turned into a synthetic
     * success that carries the stored config.
     */
    override fun fetchBpConfig(): Flowable<HfsResult<BpConfig>> {
        return fdConfigService.getBpConfig().map {
            if (it.success) {
                // Re-saving a value that was just loaded keeps the stored copy unchanged, so the
                // next failure still has something to fall back to.
                it.data = it.data ?: loadBpConfig()
                saveBpConfig(it.data!!)
                it
            } else {
                if (it.code == ErrorCodes.NET_ERROR_CODE) {
                    throw BaseException("网络异常")
                } else {
                    HfsResult(ErrorCodes.SUCCESS, "", loadBpConfig())
                }
            }
        }
    }

    private fun loadBpConfig(): BpConfig = Gson().fromJson(yxSp.getString("bp_config", ""), BpConfig::class.java)

    private fun saveBpConfig(config: BpConfig) {
        yxSp.putString("bp_config", Gson().toJson(config))
    }

    override fun checkVersion(checkVersionId: String, channel: String, appVersion: Int, sid: String, androidId: String, pageType: CheckPageType): Flowable<VersionInfoResult> {

        // Sends device and app details as query values; appLevel is the Android SDK level, and
        // pageType is sent as the string form of its type number.
        return versionService.getVersionInfo(checkVersionId, mapOf(
                "deviceType" to "android",
                "appVersion" to appVersion.toString(),
                "userId" to sid,
                "deviceId" to androidId,
                "appLevel" to Build.VERSION.SDK_INT.toString(),
                "channel" to channel,
                "schoolName" to "好分数辅导",
                Pair("pageType", pageType.type.toString())
        ))
    }

    override fun fetchFudaoVersion(aarVersion: String): Flowable<FudaoVersion> {
        // Runs the version check synchronously inside the emitter and always emits exactly one
        // value before completing.
        return Flowable.create({ emitter: FlowableEmitter<FudaoVersion> ->
            val needUpdate = try {
                versionService.checkFudaoVersion(aarVersion).data!!
            } catch (e: Exception) {
                // Any failure, including a null data field that trips the !! above, becomes a
                // FudaoVersion built from "", false and "".
                FudaoVersion("", false, "")
            }
            emitter.onNext(needUpdate)
            emitter.onComplete()
        }, BackpressureStrategy.DROP)
    }

    override fun fetchVideoRoomToken(userId: String, roomName: String): Flowable<HfsResult<VideoRoomToken>> {
        return fdConfigService.getRoomToken(userId, roomName).onSuccess()
    }

    override fun fetchClassConfig(): Flowable<HfsResult<ClassConfig>> {
        // Passes the result through unchanged and uses it only to update GlobleConfigCache, and
        // only when the call succeeded and returned data.
        return fdConfigService.getAppointmentLesson().map {
            it.run {
                if (it.success) {
                    data?.let {
                        // Converts minutes to milliseconds, so for example before = 10 gives 10 *
                        // 60 * 1000 = 600,000 ms.
                        globleConfigCache.setConfig(it.ecrConfig.before * 60 * 1000L,
                                it.ecrConfig.after * 60 * 1000L,
                                it.clConfig.after * 60 * 1000L)
                    }
                }
            }
            it
        }
    }

    override fun fetchTcpGateList(): Flowable<List<TCPGateInfo>> {
        // Validation only reports problems. The returned list then comes from fresh data when it
        // is present, and from the cache otherwise, which can itself be empty.
        return fdConfigService.getGates().map {

            //这里做数据校验
            validateTcpGateResult(it)

            val gates = ArrayList<TCPGateInfo>()
            it.run {
                if (success) {
                    if (data == null || data!!.isEmpty()) {
                        //数据有问题,

                        gates.clear()
                        gates.addAll(loadCachedTcpGateList())
                    } else {
                        gates.clear()
                        gates.addAll(data!!)

                        //cache
                        userInfoCache.schoolId = Gson().toJson(data)
                        userInfoCache.userId = System.currentTimeMillis()
                    }
                } else {
                    gates.clear()
                    gates.addAll(loadCachedTcpGateList())
                }
            }


            gates
        }
    }

    override fun fetchLessonResourceConfig(): Flowable<HfsResult<LessonResourceConfig>> {
        return fdConfigService.getLessonResource().onSuccess {
        }
    }


    private fun loadCachedTcpGateList(): List<TCPGateInfo> {
        val gate = ArrayList<TCPGateInfo>()

        // For example, a list saved four days ago has an age of 345,600,000 ms, which exceeds the
        // limit, so the stored JSON is cleared and an empty list is returned.
        if (System.currentTimeMillis() - userInfoCache.userId > cacheExpiry) {
            userInfoCache.schoolId = ""
            return gate
        }

        val json = userInfoCache.schoolId
        if (json.isNotEmpty()) {
            try {
                // An anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // TCPGateInfo objects rather than untyped maps.
                val res: List<TCPGateInfo> = Gson().fromJson<List<TCPGateInfo>>(json, object : TypeToken<List<TCPGateInfo>>() {

                }.type)

                gate.clear()
                gate.addAll(res)
            } catch (io: IOException) {
                //ignore
            }
        }
        return gate
    }

    private fun validateTcpGateResult(result: HfsResult<List<TCPGateInfo>>) {
        // The branches are checked in order, so a successful result is never reported as a network
        // error even if its code matches. None of the branches throws, which lets fetchTcpGateList
        // continue to its own fallback.
        when {
            //1.正常返回 这里还需要注意一下，虽然code == 0，但是实际得到的List<TCPGateInfo>有可能为null 或是 数量为0
            result.success -> if (result.data == null || result.data!!.isEmpty()) {
                //数据有问题
                EventCollector.recordEvent("tcp_gate_list_is_empty")
                CrashReport.postCatchedException(TcpGateException("getTcpGateList error : code == 0 but data == null or data size is 0"))
            }
            //2.程序内部异常 code == -1 内部报其他异常
            result.code == ErrorCodes.NET_ERROR_CODE -> {
                EventCollector.recordEvent("tcp_gate_http_error")
                CrashReport.postCatchedException(TcpGateException("getTcpGateList error : code == -1 http error, such as connection time out,ect"))
            }
            //3.服务器返回 哪里不对
            else -> {
                EventCollector.recordEvent("tcp_gate_list_error")
                CrashReport.postCatchedException(TcpGateException("getTcpGateList error : code == ${result.code} and message == ${result.msg}"))
            }
        }
    }
}
