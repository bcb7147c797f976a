/*
 * Turns order records into a list of expandable parent items for a multi-item adapter. Each record
 * becomes a level-0 item, and each of its related infos becomes a level-1 sub-item under it.
 * Parents and children share the record's index in their tag strings. Null data yields an empty
 * list.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudyPlanOrderRecord
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudyPlanOrderRecordLv0
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudyPlanOrderRecordLv1

internal object StudyPlanRepositoryGetStudyPlanOrderRecordClosure:(HfsResult<List<StudyPlanOrderRecord>>) -> List<MultiItemEntity> {
    override fun invoke(it: HfsResult<List<StudyPlanOrderRecord>>): List<MultiItemEntity> {
        val local = arrayListOf<MultiItemEntity>()
        it.data?.forEachIndexed { index, record ->
            StudyPlanOrderRecordLv0(record.name, record.totalPeriod,record.time,
                (record.relInfos != null && record.relInfos.isNotEmpty()),"parent"+index).apply {
                 record.relInfos.forEach {
                    // Children carry their parent's index, so the third record gives "parent2"
                    // with children tagged "child2".
                    addSubItem(StudyPlanOrderRecordLv1(it.name, it.totalPeriod, "child"+index))
                }
            }.let { parent ->
                local.add(parent)
            }
        }
       // Only parents are added to the list; children are reachable through each parent's
       // sub-items.
       return local
    }
}
