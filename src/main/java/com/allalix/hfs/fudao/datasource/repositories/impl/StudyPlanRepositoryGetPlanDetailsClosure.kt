/*
 * Post-processes a fetched list of plan details in place, so callers read fully linked objects
 * from the same result. For each detail, a first pass stores every point snapshot in pointMap
 * under a key made of its id and level value. The same pass sorts the snapshot's thirdInfo entries
 * into card, record-video, note and learning-video lists. A second pass walks the detail's books
 * and copies periods, progress and exam comments from pointMap onto the matching points. The
 * second pass depends on the first: pointMap must be complete before any lookup, or points fall
 * back to defaults.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.CardPreAfter
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ColorNote
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlanDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PointLevel
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.RecordVideo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.VideoPreAfter

/**
 * Stateless singleton used as a result callback: it mutates the passed HfsResult and its entities
 * and returns nothing.
 */
internal object StudyPlanRepositoryGetPlanDetailsClosure : (HfsResult<List<PlanDetail>>) -> Unit {
    override fun invoke(it: HfsResult<List<PlanDetail>>) {
        // Each detail is handled on its own; when data is null, the elvis branch at the end
        // replaces it with an empty list so callers never see null.
        it.data?.forEach { detail ->
            detail.pointSnapshots.forEach { snapshot ->
                // snapshots are indexed by id + level value
                (snapshot.id.toString() + snapshot.level.value).let {
                    // Snapshots that build the same key overwrite earlier ones, so the last one in
                    // pointSnapshots wins.
                    p ->
                        detail.pointMap[p] = snapshot
                }
                // Which snapshots get their attachments sorted depends on the mode: POINT-level
                // ones for "同步" and "冲刺", CHAPTER-level ones for an empty mode, and none for any
                // other mode.
                if(detail.mode=="同步"|| detail.mode=="冲刺"){
                    if(snapshot.level== PointLevel.POINT){
                        // A null or empty thirdInfo is skipped; the check also lets the compiler
                        // treat thirdInfo as non-null inside.
                        if(!snapshot.thirdInfo.isNullOrEmpty()){
                            snapshot.thirdInfo.forEach { info ->
                                if(!info.info.isNullOrEmpty()){
                                    // Types other than the four listed match no branch and are
                                    // dropped without error.
                                    when(info.type){
                                        "card" ->{
                                            // One card can land in both lists when its scenes
                                            // contain both "预习" and "复习"; with neither it is
                                            // dropped.
                                            info.info.forEach { realInfo ->
                                                if(realInfo.scenes.contains("预习")){
                                                    snapshot.cardPres.add(CardPreAfter(realInfo.name,realInfo.content,realInfo.image))
                                                }
                                                if(realInfo.scenes.contains("复习")){
                                                    snapshot.cardAfters.add(CardPreAfter(realInfo.name,realInfo.content,realInfo.image))
                                                }
                                            }
                                        }
                                        "record" ->info.info.forEach { realInfo ->
                                            snapshot.recordVideos.add(
                                                RecordVideo(realInfo.id,realInfo.url,realInfo.name,realInfo.knowledgeId,(realInfo.duration * 1000).toLong(),realInfo.icon)
                                            )
                                        }
                                        "note" ->info.info.forEach{ realInfo ->
                                            snapshot.colorNotes.add(
                                              ColorNote(realInfo.id,realInfo.url,realInfo.name)
                                            )
                                        }
                                        "learningVideos" ->info.info.forEach { realInfo ->
                                            if(realInfo.scenes.contains("预习")){
                                                // Duration is multiplied by 1000 before conversion,
                                                // so a duration of 3 is stored as 3000.
                                                snapshot.viewPres.add(VideoPreAfter(realInfo.id,realInfo.name,realInfo.url,(realInfo.duration * 1000).toLong(),realInfo.icon))
                                            }
                                            if(realInfo.scenes.contains("复习")){
                                                snapshot.viewAfters.add(VideoPreAfter(realInfo.id,realInfo.name,realInfo.url,(realInfo.duration * 1000).toLong(),realInfo.icon))
                                            }

                                        }

                                    }
                                }
                            }
                        }
                    }

                }else if(detail.mode==""){
                    // This branch repeats the sorting above but accepts only CHAPTER-level
                    // snapshots.
                    if(snapshot.level== PointLevel.CHAPTER){
                        if(!snapshot.thirdInfo.isNullOrEmpty()){
                            snapshot.thirdInfo.forEach { info ->
                                if(!info.info.isNullOrEmpty()){
                                    when(info.type){
                                        "card" ->{
                                            info.info.forEach { realInfo ->
                                                if(realInfo.scenes.contains("预习")){
                                                    snapshot.cardPres.add(CardPreAfter(realInfo.name,realInfo.content,realInfo.image))
                                                }
                                                if(realInfo.scenes.contains("复习")){
                                                    snapshot.cardAfters.add(CardPreAfter(realInfo.name,realInfo.content,realInfo.image))
                                                }
                                            }
                                        }
                                        "record" ->info.info.forEach { realInfo ->
                                            snapshot.recordVideos.add(
                                                RecordVideo(realInfo.id,realInfo.url,realInfo.name,realInfo.knowledgeId,(realInfo.duration * 1000).toLong(),realInfo.icon)
                                            )
                                        }
                                        "note" ->info.info.forEach{ realInfo ->
                                            snapshot.colorNotes.add(
                                                ColorNote(realInfo.id,realInfo.url,realInfo.name)
                                            )
                                        }
                                        "learningVideos" ->info.info.forEach { realInfo ->
                                            if(realInfo.scenes.contains("预习")){
                                                snapshot.viewPres.add(VideoPreAfter(realInfo.id,realInfo.name,realInfo.url,(realInfo.duration * 1000).toLong(),realInfo.icon))
                                            }
                                            if(realInfo.scenes.contains("复习")){
                                                snapshot.viewAfters.add(VideoPreAfter(realInfo.id,realInfo.name,realInfo.url,(realInfo.duration * 1000).toLong(),realInfo.icon))
                                            }

                                        }

                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Modes other than the three listed leave the book tree untouched.
            when(detail.mode){
                "" ->{
                    // For an empty mode only top-level points are filled, and nested children are
                    // not visited.
                    detail.books.forEach { book ->
                        book.points.forEach { point ->
                            val key = point.id.toString() + point.level.value
                            val snapshot = detail.pointMap.get(key)
                            // A point with no snapshot, or a snapshot with no actualPeriod, gets
                            // 0.
                            point.totalCompletePeriod=snapshot?.actualPeriod?:0
                        }
                    }
                }
                "同步","冲刺" ->{
                    // Synchronous and sprint plans are treated as a three-level tree (point,
                    // child, grandchild). Leaves are filled first so the parent sums below see
                    // final values.
                    detail.books.forEach { book ->
                        book.points.forEach { point ->
                            point.child.forEach { point1 ->
                                point1.child.forEach { point2 ->
                                    point2.totalPeriod = point2.period
                                    // Keys are built exactly as in the first pass so that lookups
                                    // match.
                                    val key = point2.id.toString() + point2.level.value
                                    val snapshot = detail.pointMap.get(key)
                                    point2.totalCompletePeriod=snapshot?.actualPeriod?:0
                                    // When no snapshot or progress exists, the leaf shows "未学习".
                                    point2.progress=snapshot?.progress?.value?:"未学习"
                                    point2.examComment=snapshot?.examComment?:""
                                }
                                // Parent totals are sums over the children set just above; for
                                // example, grandchildren with periods 30 and 45 give point1 a
                                // totalPeriod of 75.
                                point1.totalPeriod = point1.child.sumBy { it.totalPeriod }
                                point1.totalCompletePeriod = point1.child.sumBy { it.totalCompletePeriod }
                                val key = point1.id.toString() + point1.level.value
                                val snapshot = detail.pointMap.get(key)
                                point1.progress=snapshot?.progress?.value?:"未学习"
                                point1.examComment=snapshot?.examComment?:""
                            }
                            // Top-level totals roll up from the point1 values computed in the
                            // inner loop, so this must run after that loop.
                            point.totalPeriod = point.child.sumBy { it.totalPeriod }
                            point.totalCompletePeriod = point.child.sumBy { it.totalCompletePeriod }
                            val key = point.id.toString() + point.level.value
                            val snapshot = detail.pointMap.get(key)
                            point.progress=snapshot?.progress?.value?:"未学习"
                            point.examComment=snapshot?.examComment?:""
                        }
                    }
                }
            }


        } ?: run { it.data = listOf() }
    }
}
