/*
 * Keeps the state of one tutoring class in two places: single values go into a private key-value
 * store named "fudaoClassState", and courseware, resources, ratings and marked screen regions go
 * into the database through FudaoDao. Database writes run in the background through doAsync and
 * return before they finish. Reads come back as Flowables that run their query once on the IO
 * scheduler. Courseware and resource rows share one table: a type of 1 or 2 sets them apart, and a
 * JSON column holds the whole object. reset empties both stores.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import android.content.Context
import android.graphics.Rect
import com.google.gson.Gson
import com.allalix.hfs.fudao.datasource.channel.api.entities.ResourcePkg
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ClassCoursewareInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.QuestionDetail
import com.allalix.hfs.fudao.datasource.channel.db.dao.FudaoDao
import com.allalix.hfs.fudao.datasource.channel.db.entities.CourseWare
import com.allalix.hfs.fudao.datasource.channel.db.entities.JudgeElement
import com.allalix.hfs.fudao.datasource.channel.db.entities.QuestionElement
import com.allalix.hfs.fudao.datasource.channel.db.entities.RateInfo
import com.allalix.hfs.fudao.datasource.repositories.FudaoClassSource
import com.allalix.yxsp.YxSP
import com.allalix.yxsp.YxSPManager
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.doAsync
import timber.log.Timber
import java.io.Serializable

class FudaoClassRepository(val context: Context, private val dao:
FudaoDao) : FudaoClassSource {
    /**
     * Every scalar getter and setter below reads or writes this store, and reset clears it.
     */
    val yxSp: YxSP = YxSPManager.getInstance(context, "fudaoClassState", Context.MODE_PRIVATE)


    override fun setCoursewareId(value: String) { yxSp.putString2("beginFudao", value) }
    override fun getTitle(): String = yxSp.getString("beginFudao", "")

    override fun setDuration(value: Long) { yxSp.putLong2("activeTime", value) }
    override fun getEndTime(): Long = yxSp.getLong("startTime", 0L)

    override fun setPosition(value: Long) { yxSp.putLong2("alreadyLast", value) }
    override fun getPosition(): Long = yxSp.getLong("activeTime", 0L)

    override fun setElapsed(value: Long) {
        yxSp.putLong2("offlineTime", value)
    }

    override fun getElapsed(): Long = yxSp.getLong("alreadyLast", 0L)


    override fun setScale(value: Float) {
        yxSp.putFloat2("contentBottom", value)
    }

    override fun getScale(): Float = yxSp.getFloat("contentBottom", 0f)


    override fun setRotation(value: Float) {
        yxSp.putFloat2("currentScrollY", value)
    }

    override fun getRotation(): Float = yxSp.getFloat("currentScrollY", 0f)


    override fun setPageIndex(value: Int) {
        yxSp.putInt2("drawImageNumber", value)
    }

    override fun getPageIndex(): Int = yxSp.getInt("drawImageNumber", 0)


    /**
     * A null triple still writes all three keys, each with a null value.
     */
    override fun setResourceInfo(triple: Triple<String, String, String>?): Unit = triple.run {

        val (last, second, third) = this ?: Triple(null, null, null)

        yxSp.putString2("questionId", last)
        yxSp.putString2("questionOptions", second)
        yxSp.putString2("answerOptions", third)
    }

    override fun getResourceInfo(): Triple<String, String, String>? {

        // The result is non-null only when all three strings are non-empty. One missing or empty
        // value makes the whole result null.
        val first = yxSp.getString("questionId", "").ifEmpty { null } ?: return null
        val second = yxSp.getString("questionOptions", "").ifEmpty { null } ?: return null
        val third = yxSp.getString("answerOptions", "").ifEmpty { null } ?: return null

        return Triple(first, second, third)
    }


    /**
     * A null pair is stored as (-1, false). getToggleState treats -1 as "no state".
     */
    override fun setToggleState(pair: Pair<Int, Boolean>?): Unit = pair.run {

        val (first, second) = this ?: Pair(-1, false)

        yxSp.putInt2("pageIndex", first)
        yxSp.putBoolean2("isRated", second)

    }

    override fun getToggleState(): Pair<Int, Boolean>? {

        val index = yxSp.getInt("pageIndex", -1)
        // Index -1 is the marker for no state, so after a null pair this returns null even though
        // the flag was written.
        if (index == -1) return null
        val isRated = yxSp.getBoolean("isRated", false)

        return Pair(index, isRated)
    }

    override fun setStartTime(value: Long) {
        yxSp.putLong2("startTime", value)
    }

    override fun getStartTime(): Long = yxSp.getLong("offlineTime", 0L)

    override fun setSourceUrl(value: String?) { yxSp.putString2("startTimeStr", value) }

    override fun getCoursewareId(): String? = yxSp.getString("startTimeStr", "").ifEmpty { null }


    /**
     * Stored as a type-1 row with rotation 0 and the whole info serialized to JSON. The insert
     * runs in the background, so a read made right after may not see it yet.
     */
    override fun setCourseware(classCoursewareInfo: ClassCoursewareInfo) {
        doAsync {
            val json = Gson().toJson(classCoursewareInfo)
            val courseWare = classCoursewareInfo.run {
                CourseWare(1, 0f, currIndex, name, id, json)
            }

            dao.insertCourseWare(courseWare)
        }
    }

    /**
     * Stored as a type-2 row. The rotation degree goes into the float column, and the package plus
     * file path go into the JSON column as a PdfWrapper.
     */
    override fun addResource(pkg: ResourcePkg, filePath: String, rotateDegree: Int) {
        doAsync {
            val json = Gson().toJson(PdfWrapper(pkg, filePath))
            val courseWare = CourseWare(2, rotateDegree.toFloat(), pkg.index, pkg.title, pkg.id, json)
            dao.insertCourseWare(courseWare)
        }
    }

    /**
     * The DAO query runs inside map, on the IO thread. The currentIndex column overwrites the
     * index parsed from JSON, because setPageInfo updates only that column and never the JSON.
     */
    override fun getCoursewareList(): Flowable<List<ClassCoursewareInfo>> = obserOnIo().map {

        dao.getCourseWaresOfTypeOne().map {
            val classCoursewareInfo = Gson().fromJson(it.courseJsonStr, ClassCoursewareInfo::class.java)
            classCoursewareInfo.currIndex = it.currentIndex
            classCoursewareInfo
        }
    }

    override fun getResourceList(): Flowable<List<Triple<ResourcePkg, String, Int>>> = obserOnIo().map {
        dao.getCourseWaresOfTypeTwo().map {
            val pdfWrapper = Gson().fromJson(it.courseJsonStr, PdfWrapper::class.java)
            val resourcePkg = pdfWrapper.pkg
            val filePath = pdfWrapper.filePath
            val proportion = it.rotateAngle
            // Rotation comes back from float to Int. A stored 90 is saved as 90.0f and returned as
            // 90. The package's index is taken from the row's currentIndex column.
            Triple(resourcePkg.apply { index = it.currentIndex }, filePath, proportion.toInt())
        }
    }

    /**
     * The returned index is always 0; the index held in the database is not read here. The result
     * is null when either the id or the title is missing.
     */
    override fun getPageInfo(): Triple<String, String, Int>? {
        val coursewareId = yxSp.getString("currentCourse_id", "").ifEmpty { null } ?: return null
        val title = yxSp.getString("currentCourse_title", "").ifEmpty { null } ?: return null
        val currentIndex = 0

        return Triple(coursewareId, title, currentIndex)
    }

    /**
     * 只允许修改[ClassCoursewareInfo], [ResourcePkg] 中的 currentIndex
     */
    override fun setPageInfo(triple: Triple<String, String, Int>?) {
        // A null argument returns at once and leaves the stored page info as it is.
        triple ?: return
        yxSp.putString2("currentCourse_id", triple.first)
        yxSp.putString2("currentCourse_title", triple.second)

        // The row is matched by id and title, and only its index column changes. The DAO's return
        // value is logged.
        doAsync { val ret = dao.updateCurrentIndex(triple.first, triple.second, triple.third)
            Timber.i("updateIndex:row:$ret")
        }
    }

    override fun setRateInfo(rateInfo: RateInfo) {
        doAsync {
            dao.insertRateInfo(rateInfo)
        }
    }

    override fun getRateInfoList(): Flowable<List<RateInfo>> = obserOnIo().map {
        dao.getAllRateInfos()
    }


    /**
     * This is an upsert keyed on the exact four edges. The same rectangle gets a new image number.
     * A rectangle that differs by even one edge becomes a new row, even if it overlaps an existing
     * one.
     */
    override fun markRegion(rect: Rect, imageNumber: Int) {
        doAsync {
            val longId = dao.findJudgeElement(rect.left, rect.top, rect.right, rect.bottom)
            if (longId == null) {
                dao.insertJudgeElement(JudgeElement(rect.left, rect.top, rect.right, rect.bottom,
                        imageNumber))
            } else {
                longId.imageNumber = imageNumber
                dao.updateJudgeElement(longId)
            }
        }
    }

    /**
     * Works like markRegion: a match on the exact edges replaces the stored question JSON, and
     * otherwise a new row is inserted.
     */
    override fun addQuestionRegion(rect: Rect, questionDetail: QuestionDetail) {
        doAsync {
            val longId = dao.findQuestionElement(rect.left, rect.top, rect.right, rect.bottom)
            val json = Gson().toJson(questionDetail)
            if (longId == null) {
                dao.insertQuestionElement(QuestionElement(rect.left, rect.top, rect.right, rect.bottom,
                        json))
            } else {
                longId.courseDetailJson = json
                dao.updateQuestionElement(longId)
            }
        }
    }

    /**
     * Each stored row becomes a Rect paired with its image number.
     */
    override fun getRegionIndexes(): Flowable<List<Pair<Rect, Int>>> = obserOnIo().map {

        dao.getAllJudgeElements()
    }.map {
        it.map { Pair(Rect(it.left, it.top, it.right, it.bottom), it.imageNumber) }
    }

    /**
     * Each row's JSON is parsed back into a QuestionDetail and paired with its Rect.
     */
    override fun getQuestionRegions(): Flowable<List<Pair<Rect, QuestionDetail>>> = obserOnIo().map {
        dao.getAllQuestionElements()
    }.map { it.map { element ->
        Pair(
                Rect(element.left, element.top, element.right, element.bottom),
                Gson().fromJson(element.courseDetailJson, QuestionDetail::class.java))
    } }


    /**
     * The key-value store is cleared at once, but the table deletes run in the background. A
     * database read made right after reset may still return old rows.
     */
    override fun reset() {
        yxSp.clear2()

        doAsync {
            dao.deleteAllCourses()
            dao.deleteAllRateInfos()
            dao.deleteAllJudgeElements()
            dao.deleteAllQuestionElements()
        }
    }

    /**
     * Emits a single item and switches to the IO scheduler, so any map after it runs there. Each
     * subscription queries once and does not follow later changes to the database.
     */
    private fun obserOnIo() = Flowable.just(true).observeOn(Schedulers.io())


    /**
     * Groups a resource package with its local file path so both fit in the JSON column of a
     * type-2 row.
     */
    inner class PdfWrapper(val pkg: ResourcePkg, val filePath: String) : Serializable

}
