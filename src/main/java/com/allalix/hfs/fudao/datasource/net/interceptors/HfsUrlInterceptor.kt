/*
 * Chooses the scheme and host for API requests from the environment, an HTTP-only switch and
 * whether the cached user has a bound phone, and reports which request hosts it will rewrite. The
 * user check is resolved lazily from the Kodein container and read again on every getBaseUri call,
 * so a change in phone binding takes effect on the next request.
 */
package com.allalix.hfs.fudao.datasource.net.interceptors

import android.net.Uri
import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache
import com.allalix.hfs.fudao.datasource.di.kodein

object HfsUrlInterceptor: UrlInterceptor {

    const val userHttpTag = "user_http"

    /**
     * Only read for ENV.RELEASE: when true, the release hosts are returned with the http scheme
     * instead of https.
     */
    var userHttp: Boolean = false


    private fun getUserInfoCache(): UserInfoCache {
        return userInfoCacheLazy.value
    }

    /**
     * The Kodein lookup runs on first access, and the same instance is reused for the object's
     * lifetime.
     */
    private val userInfoCacheLazy: Lazy<UserInfoCache> = lazy {
        kodein.instance<UserInfoCache>()
    }

    private  val releaseUri = Uri.parse("https://api.lessons.example/")

    private val prereleaseUri = Uri.parse("http://staging-api.lessons.example/")

    /**
     * Same host as releaseUri; only the scheme differs, because replace turns the leading https
     * into http.
     */
    private val releaseHttpUri = Uri.parse(	"https://api.lessons.example/".replace("https","http"))

    private val debugUri = Uri.parse("https://api.lessons.example/")


    private  val teacherReleaseUri = Uri.parse("https://tutor-api.lessons.example/")

    private val teacherPrereleaseUri = Uri.parse("http://staging-tutor-api.lessons.example/")

    private val teacherReleaseHttpUri = Uri.parse(	"https://tutor-api.lessons.example/".replace("https","http"))

    private val teacherDebugUri = Uri.parse("https://tutor-api.lessons.example/")

    override fun getBaseUri(release: ENV): Uri {
        return when (release) {
            // Example: RELEASE with userHttp true and a bound phone yields teacherReleaseHttpUri,
            // which is the tutor host over http.
            ENV.RELEASE -> if(userHttp){
                                if(getUserInfoCache().isPhoneBound()){
                                    teacherReleaseHttpUri
                                }else{
                                    releaseHttpUri
                                }
                            }else{
                               if(getUserInfoCache().isPhoneBound()){
                                    teacherReleaseUri
                           }else{
                                releaseUri
                            }
                }
            ENV.PRERELEASE -> if(getUserInfoCache().isPhoneBound()){
                                    teacherPrereleaseUri
                            }else{
                        prereleaseUri
                  }
            ENV.TEST ->  if(getUserInfoCache().isPhoneBound()){
                                    teacherDebugUri
                            }else{
                        debugUri
                }
        }
    }

    override fun isHostAllowed(originHost: String): Boolean {
       return releaseUri.host == originHost||
               debugUri.host == originHost||
               teacherReleaseUri.host == originHost || teacherDebugUri.host == originHost

    }

}
