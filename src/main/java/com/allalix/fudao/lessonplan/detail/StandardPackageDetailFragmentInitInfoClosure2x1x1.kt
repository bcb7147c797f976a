/*
 * Appends the level text and class count of list[index], then 课时, to the given builder and returns
 * that same builder so calls chain. The index must be within the list.
 */
package com.allalix.fudao.lessonplan.detail

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodCount

/**
 * 拼接时段级别与课时数
 **/
internal class StandardPackageDetailFragmentInitInfoClosure2x1x1(private val list: List<PeriodCount>) : (StringBuilder, Int) -> StringBuilder {
    override fun invoke(builder: StringBuilder, index: Int): StringBuilder {
        return builder.run {
            append(list[index].packageLevel.levelText())
            append(list[index].classCount)
            append("课时")
        }
    }
}
