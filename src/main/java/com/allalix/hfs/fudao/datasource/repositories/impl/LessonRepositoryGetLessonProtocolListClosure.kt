/*
 * Takes the contracts list out of a protocol-list result.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonProtocol
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonProtocolList

/**
 * 课程协议提取器
 */
internal object LessonRepositoryGetLessonProtocolListClosure : Function1<HfsResult<LessonProtocolList>, List<LessonProtocol>> {
    override fun invoke(t: HfsResult<LessonProtocolList>): List<LessonProtocol> {
        // The !! assertion throws NullPointerException when data is null, so a result without data
        // never returns a list.
        return t.data!!.contracts
    }
}
