/*
 * Fetches package-plan data through PackagePlanService and turns each response into an HfsResult
 * carrying code, msg and data. On a successful response, both calls first copy the timestamp
 * header into the payload. The detail call then changes the PackagePlanDetail in place. It indexes
 * every point snapshot into pointMap, sorts third-party materials into each snapshot's note, card,
 * record and video lists by plan mode and snapshot level, and walks detail.books to fill period
 * totals, progress and exam comments. pointMap must be complete before that walk, because every
 * lookup in it reads from the map.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.channel.api_v1.PackagePlanService
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.CardPreAfter
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ColorNote
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PackagePlanDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PackagePlanResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PointLevel
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.RecordVideo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.VideoPreAfter
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.onSuccess
import com.allalix.hfs.fudao.datasource.repositories.PackagePlanDataSource
import io.reactivex.Flowable

/**
 * Implements PackagePlanDataSource. The service defaults to the one bound in the kodein container,
 * and a caller can pass another, for example a stub in tests.
 */
class PackagePlanRepository(
        private val packagePlanService: PackagePlanService = kodein.instance()
) : PackagePlanDataSource {

    /**
     * Maps each service response to one HfsResult. The trailing onSuccess call is given an empty
     * block.
     */
    override fun getPackagePlanList(): Flowable<HfsResult<PackagePlanResult>> {
        return packagePlanService.getPackagePlanList()
                .map {

                    if (it.isSuccessful) {
                        // Only successful responses get the header copied. A missing timestamp
                        // header gives 0, and a present one is parsed with toLong, so "12345"
                        // becomes 12345L, while a non-numeric value throws NumberFormatException
                        // inside map.
                        it.body()?.data?.serviceTime = it.headers()["timestamp"]?.toLong() ?: 0L

                    }
                    // When the body is null, the result falls back to code -1, an empty msg and
                    // null data, so downstream still receives an HfsResult.
                    HfsResult(it.body()?.code ?: -1, it.body()?.msg ?: "", it.body()?.data)
                }
                .onSuccess {

                }
    }

    /**
     * Builds the result the same way as getPackagePlanList, except the timestamp goes to
     * serviceMills. It then post-processes the detail inside the onSuccess(true) block.
     */
    override fun getPackagePlanDetail(planId: String, packageId: String): Flowable<HfsResult<PackagePlanDetail>> {


        return packagePlanService.getPackagePlanDetail(planId, packageId)
                .map {
                    if (it.isSuccessful) {
                        it.body()?.data?.serviceMills = it.headers()["timestamp"]?.toLong() ?: 0L
                    }
                    // Uses the same fallback as the list call: a missing body yields code -1, an
                    // empty msg and null data.
                    HfsResult(it.body()?.code ?: -1, it.body()?.msg ?: "", it.body()?.data)
                }
                .onSuccess(true) {
                    // Throws if data is null, so this block relies on a non-null detail. Every
                    // snapshot is stored in pointMap under its id followed by its level value; for
                    // example, id 12 at level value 3 gives key "123". A later snapshot with the
                    // same key replaces an earlier one.
                    var detail = it.data!!
                    // Sync and sprint plans attach materials at point level, the default mode at chapter level
                    detail.pointSnapshots.forEach { pointSnapshot ->

                        detail.pointMap.put("${pointSnapshot.id}${pointSnapshot.level.value}", pointSnapshot)
                        // Only the modes "同步" and "冲刺" and the empty string are handled. A
                        // snapshot under any other mode is still indexed but collects no
                        // materials.
                        when (detail.mode) {
                            "同步", "冲刺" -> {

                                // In these two modes only POINT-level snapshots collect materials;
                                // every other level falls into the empty else branch.
                                when (pointSnapshot.level) {
                                    PointLevel.POINT -> {
                                        // A null or empty thirdInfo leaves all of the snapshot's
                                        // material lists unchanged.
                                        pointSnapshot.thirdInfo?.let {
                                            if (it.isNotEmpty()) {
                                                it.forEach {

                                                    // Entries whose info list is null or empty are
                                                    // skipped. An entry whose type matches none of the
                                                    // four strings below is ignored.
                                                    if (!it.info.isNullOrEmpty()) {
                                                        when (it.type) {
                                                            "note" -> {
                                                                it.info.forEach {

                                                                    // Each note item becomes one ColorNote appended to
                                                                    // colorNotes, keeping the item's id, url and name.
                                                                    var colorNote = ColorNote(it.id, it.url, it.name)
                                                                    colorNote.let {
                                                                        pointSnapshot.colorNotes.add(it)
                                                                    }
                                                                }
                                                            }
                                                            "card" -> {
                                                                it.info.forEach {
                                                                    // A card is filed by its scenes. One listing "预习"
                                                                    // goes to cardPres, and one listing "复习" goes to
                                                                    // cardAfters. One listing both gets a separate
                                                                    // CardPreAfter in each list, and one listing neither
                                                                    // is dropped.
                                                                    if (it.scenes.contains("预习")) {

                                                                        var cardPreAfter = CardPreAfter(it.name
                                                                                , it.content, it.image)
                                                                        cardPreAfter.let {
                                                                            pointSnapshot.cardPres.add(it)
                                                                        }

                                                                    }
                                                                    if (it.scenes.contains("复习")) {

                                                                        var cardPreAfter = CardPreAfter(it.name
                                                                                , it.content, it.image)
                                                                        cardPreAfter.let {
                                                                            pointSnapshot.cardAfters.add(it)
                                                                        }

                                                                    }
                                                                }
                                                            }


                                                            "record" -> {
                                                                it.info.forEach {

                                                                    // Duration is multiplied by 1000 before toLong, so a
                                                                    // duration of 3 is stored as 3000. Any fractional
                                                                    // part left after scaling is cut off by toLong.
                                                                    var recordVideo = RecordVideo(it.id, it.url, it.name,
                                                                            it.knowledgeId, (it.duration * 1000).toLong(), it.icon)
                                                                    recordVideo.let {
                                                                        pointSnapshot.recordVideos.add(it)
                                                                    }
                                                                }
                                                            }
                                                            "learningVideos" -> {
                                                                var videoInfo = it.info
                                                                videoInfo.forEach {
                                                                    // Learning videos follow the same scene rule as
                                                                    // cards, landing in viewPres, viewAfters, both or
                                                                    // neither. Their duration is scaled by 1000 as for
                                                                    // records.
                                                                    if (it.scenes.contains("预习")) {
                                                                        var videoPreAfter = VideoPreAfter(it.id, it.name,
                                                                                it.url, (it.duration * 1000).toLong(), it.icon)
                                                                        pointSnapshot.viewPres.add(videoPreAfter)
                                                                    }
                                                                    if (it.scenes.contains("复习")) {
                                                                        var videoPreAfter = VideoPreAfter(it.id, it.name,
                                                                                it.url, (it.duration * 1000).toLong(), it.icon)
                                                                        pointSnapshot.viewAfters.add(videoPreAfter)
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }


                                                }
                                            }
                                        }
                                    }
                                    else -> {

                                    }
                                }
                            }
                            "" -> {

                                // For the empty mode only CHAPTER-level snapshots collect
                                // materials. They use the same note, card, record and
                                // learningVideos handling as the POINT-level branch above.
                                when (pointSnapshot.level) {

                                    PointLevel.CHAPTER -> {
                                        // As above, a null or empty thirdInfo and entries with
                                        // empty info lists add nothing.
                                        pointSnapshot.thirdInfo?.let {
                                            if (it.isNotEmpty()) {
                                                it.forEach {

                                                    if (!it.info.isNullOrEmpty()) {
                                                        when (it.type) {
                                                            "note" -> {
                                                                it.info.forEach {

                                                                    var colorNote = ColorNote(it.id, it.url, it.name)
                                                                    colorNote.let {
                                                                        pointSnapshot.colorNotes.add(it)
                                                                    }
                                                                }
                                                            }
                                                            "card" -> {
                                                                it.info.forEach {
                                                                    if (it.scenes.contains("预习")) {

                                                                        var cardPreAfter = CardPreAfter(it.name
                                                                                , it.content, it.image)
                                                                        cardPreAfter.let {
                                                                            pointSnapshot.cardPres.add(it)
                                                                        }

                                                                    }
                                                                    if (it.scenes.contains("复习")) {

                                                                        var cardPreAfter = CardPreAfter(it.name
                                                                                , it.content, it.image)
                                                                        cardPreAfter.let {
                                                                            pointSnapshot.cardAfters.add(it)
                                                                        }

                                                                    }
                                                                }
                                                            }


                                                            "record" -> {
                                                                it.info.forEach {

                                                                    var recordVideo = RecordVideo(it.id, it.url, it.name,
                                                                            it.knowledgeId, (it.duration * 1000).toLong(), it.icon)
                                                                    recordVideo.let {
                                                                        pointSnapshot.recordVideos.add(it)
                                                                    }
                                                                }
                                                            }
                                                            "learningVideos" -> {
                                                                var videoInfo = it.info
                                                                videoInfo.forEach {
                                                                    if (it.scenes.contains("预习")) {
                                                                        var videoPreAfter = VideoPreAfter(it.id, it.name,
                                                                                it.url, (it.duration * 1000).toLong(), it.icon)
                                                                        pointSnapshot.viewPres.add(videoPreAfter)
                                                                    }
                                                                    if (it.scenes.contains("复习")) {
                                                                        var videoPreAfter = VideoPreAfter(it.id, it.name,
                                                                                it.url, (it.duration * 1000).toLong(), it.icon)
                                                                        pointSnapshot.viewAfters.add(videoPreAfter)
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }


                                                }
                                            }
                                        }
                                    }
                                    else -> {

                                    }
                                }
                            }
                        }

                    }
                    // Runs only after every snapshot has been indexed, so each pointMap lookup
                    // below sees all snapshots whatever their order in pointSnapshots.
                    when (detail.mode) {
                        "同步", "冲刺" -> {
                            // Sync and sprint details are walked three levels below each book's
                            // points. Leaves are filled first, then each middle node and then each
                            // point sums its children. This nesting order is what makes the totals
                            // correct.
                            detail.books.forEach {
                                it.points.forEach {
                                    it.child.forEach {
                                        it.child.forEach {
                                            // A leaf's total comes straight from its own period.
                                            // Completed periods, progress and exam comment come
                                            // from the matching snapshot, defaulting to 0, "未学习"
                                            // and an empty string when no snapshot has the leaf's
                                            // key.
                                            it.totalPeriod = it.period
                                            val point = detail.pointMap["${it.id}${it.level.value}"]
                                            it.totalCompletePeriod = point?.actualPeriod ?: 0
                                            it.progress = point?.progress?.value ?: "未学习"
                                            it.examComment = point?.examComment ?: ""
                                        }

                                        // Sums run only after all children are filled. For
                                        // example, children with totalPeriod 2 and 3 and
                                        // totalCompletePeriod 1 and 0 give this node totalPeriod 5
                                        // and totalCompletePeriod 1.
                                        it.totalPeriod = it.child.sumBy { it.totalPeriod }
                                        it.totalCompletePeriod = it.child.sumBy { it.totalCompletePeriod }
                                        // A middle node takes progress and exam comment from its
                                        // own snapshot, not from its children. A node without a
                                        // snapshot therefore shows "未学习" even when its children
                                        // have progress.
                                        val point = detail.pointMap["${it.id}${it.level.value}"]
                                        it.progress = point?.progress?.value ?: "未学习"
                                        it.examComment = point?.examComment ?: ""

                                    }
                                    // Each point repeats the roll-up one level higher, summing the
                                    // already summed middle nodes.
                                    it.totalPeriod = it.child.sumBy { it.totalPeriod }
                                    it.totalCompletePeriod = it.child.sumBy { it.totalCompletePeriod }
                                    val point = detail.pointMap["${it.id}${it.level.value}"]
                                    it.progress = point?.progress?.value ?: "未学习"
                                    it.examComment = point?.examComment ?: ""
                                }

                            }
                        }
                        "" -> {

                            // In the empty mode only the top-level points are touched. Each gets
                            // totalCompletePeriod from its snapshot's actualPeriod, or 0 when
                            // there is none, while totalPeriod, progress and exam comment keep
                            // their received values.
                            detail.books.forEach {
                                it.points.forEach {
                                    val point = detail.pointMap["${it.id}${it.level.value}"]
                                    it.totalCompletePeriod = point?.actualPeriod ?: 0
                                }
                            }

                        }

                    }
                    // The block ends with it.data, the same detail object that was changed in
                    // place above.
                    it.data
                }
    }

}
