/*
 * Unwraps a teacher user-info response by returning its data directly; success is not checked, so
 * a failed result still yields whatever data it carries.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.IMUserInfo
import io.reactivex.functions.Function

internal object TeacherUserInfoExtractor:Function<HfsResult<IMUserInfo>,IMUserInfo?>{

    override fun apply(t: HfsResult<IMUserInfo>): IMUserInfo? {
        return extractTeacherUserInfo(t)
    }

    private fun extractTeacherUserInfo(result: HfsResult<IMUserInfo>): IMUserInfo? {
        return result.data
    }
}
