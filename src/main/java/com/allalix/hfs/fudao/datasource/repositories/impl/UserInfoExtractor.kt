/*
 * Unwraps a user-info response for the repository's getUserInfo stream, returning its data as it
 * stands whatever the success flag; the logic matches TeacherUserInfoExtractor.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.IMUserInfo
import io.reactivex.functions.Function

internal object UserInfoExtractor:Function<HfsResult<IMUserInfo>,IMUserInfo?>{

    override fun apply(t: HfsResult<IMUserInfo>): IMUserInfo? {
        return extractUserInfo(t)
    }

    private fun extractUserInfo(result: HfsResult<IMUserInfo>):IMUserInfo? {
        return result.data
    }
}
