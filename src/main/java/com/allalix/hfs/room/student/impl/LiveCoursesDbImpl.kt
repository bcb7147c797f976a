/*
 * Caches live-course lists per tab code in the student database, keeping each course's teacher
 * list in a separate table through LiveCoursesTeacherDbImpl. Saving replaces every course row for
 * a tab code and rewrites the teachers of each course id. Reading rebuilds LiveSubjectInfo objects
 * and reattaches their teachers by course id. A course's single teacher is stored inline as JSON,
 * and updateSignUp changes the sign-up flag and student count of one stored course.
 */
package com.allalix.hfs.room.student.impl

import com.allalix.hfs.room.student.StudentDataBase
import com.allalix.hfs.room.student.entities.LiveCoursesDb
import com.allalix.networkmodule.utils.JsonUtils
import com.allalix.yxrequest.lives.entity.LiveSubjectInfo
import java.lang.reflect.Type

object LiveCoursesDbImpl {

    /**
     * Existing rows for the tab are deleted first, so an empty list leaves that tab with no
     * courses. Teachers are then replaced course by course before the course rows are inserted,
     * and each teacher save takes LiveCoursesTeacherDbImpl's own locks while this object and this
     * DAO stay locked.
     */
    @Synchronized
    fun saveCourses(tabCode: Int, liveSubjectInfos: List<LiveSubjectInfo>) {
        StudentDataBase.getInstance().liveCoursesDao.run {
            synchronized(this) {
                deleteLiveCoursesByTabCode(tabCode)
                for (info in liveSubjectInfos) {
                    LiveCoursesTeacherDbImpl.saveTeachers(info.id, info.teachers)
                }
                convertToDbs(liveSubjectInfos, tabCode)?.let {
                    insertLiveCourses(it)
                }
            }
        }
    }

    /**
     * Returns an empty list instead of null when the DAO returns null. Each row costs one extra
     * teacher query inside convertToInfo.
     */
    @Synchronized
    fun getCourses(tabCode: Int): List<LiveSubjectInfo> {
        StudentDataBase.getInstance().liveCoursesDao.run {
            return getLiveCoursesByTabCode(tabCode)?.let { dbs ->
                mutableListOf<LiveSubjectInfo>().also { infos ->
                    for (db in dbs) {
                        infos.add(convertToInfo(db))
                    }
                }
            } ?: mutableListOf()
        }
    }

    /**
     * Only the first matching row is used, and if no row matches nothing is updated. For example,
     * a stored studentNumber of 10 becomes 11 with status 1 on sign-up, or 9 with status 0 on
     * cancel.
     */
    @Synchronized
    fun updateSignUp(tabCode: Int, courseId: String, isSignUp: Boolean) {
        StudentDataBase.getInstance().liveCoursesDao.run {
            val courses = getLiveCoursesByTypeAndCourseId(tabCode, courseId)
            if (!courses.isNullOrEmpty()) {
                val course = courses[0]
                // The count goes up by one on sign-up and down by one on cancel, and the !! throws
                // if studentNumber is null.
                updateSignUpStatus(tabCode, courseId, if (isSignUp) 1 else 0, course.studentNumber!!.plus(if (isSignUp) 1 else -1))
            }
        }
    }

    /**
     * A null row yields an empty LiveSubjectInfo. Nullable columns are copied only when set, while
     * id, name and grade are copied directly.
     */
    private fun convertToInfo(db: LiveCoursesDb?): LiveSubjectInfo {
        db ?: return LiveSubjectInfo()
        return LiveSubjectInfo().also { info ->
            db.endTime?.let { info.endTime = it }
            db.studentNumber?.let { info.studentNumber = it }
            // Subject is assigned without a null check, unlike the columns around it.
            db.subject.let { info.subject = it }
            db.sessionCount?.let { info.sessionCount = it }
            info.id = db.courseId
            info.name = db.name
            info.grade = db.grade
            db.isSignedUp?.let { info.isIsSignedUp = it }
            db.price?.let { info.price = it }
            db.promotionPrice?.let { info.promotionPrice = it }
            db.memberDiscount?.let { info.memberDiscount = it }
            db.startTime?.let { info.startTime = it }
            db.type?.let { info.type = it }
            db.lastModifyTime?.let { info.lastModifyTime = it }
            db.offShelfCountDown?.let { info.offShelfCountDown = it }
            db.liveCourseMemberPrice?.let { info.liveCourseMemberPrice = it }
            db.studentNumberLimit?.let { info.studentNumberLimit = it }
            db.commonDiscount?.let { info.commonDiscount = it }
            db.tabCode?.let { info.tabCode = it }

            // The single teacher is stored as JSON; it is null if parsing yields null.
            info.teacher = JsonUtils.fromJson<LiveSubjectInfo.TeacherBean>(db.teacherInfo,
                    LiveSubjectInfo.TeacherBean::class.java as Type)
            // Teachers are loaded only when the row has a course id; otherwise the teachers field
            // keeps its default.
            db.courseId?.let {
                info.teachers = LiveCoursesTeacherDbImpl.getTeachers(it)
            }
        }
    }

    /**
     * Writes tabCode into every passed-in LiveSubjectInfo, so the caller's objects carry the tab
     * code after a save. Null or empty input returns null.
     */
    private fun convertToDbs(courseInfos: List<LiveSubjectInfo>?, tabCode: Int): List<LiveCoursesDb>? {
        if (courseInfos.isNullOrEmpty()) {
            return null
        }

        return mutableListOf<LiveCoursesDb>().also { dbs ->
            for (info in courseInfos) {
                info.tabCode = tabCode
                convertToDb(info)?.let {
                    dbs.add(it)
                }
            }
        }
    }

    private fun convertToDb(info: LiveSubjectInfo): LiveCoursesDb {
        return LiveCoursesDb().also { db ->
            db.courseId = info.id
            db.name = info.name
            db.endTime = info.endTime
            db.grade = info.grade
            db.isSignedUp = info.isIsSignedUp
            db.price = info.price
            db.promotionPrice = info.promotionPrice
            db.memberDiscount = info.memberDiscount
            db.sessionCount = info.sessionCount
            db.startTime = info.startTime
            db.lastModifyTime = info.lastModifyTime
            db.studentNumber = info.studentNumber
            db.studentNumberLimit = info.studentNumberLimit
            db.subject = info.subject
            db.type = info.type
            // The single teacher becomes a JSON string that convertToInfo parses back into a
            // TeacherBean. The teachers list is not written here, because saveCourses stores it
            // through LiveCoursesTeacherDbImpl.
            db.teacherInfo = JsonUtils.toJson(info.teacher)
            db.offShelfCountDown = info.offShelfCountDown
            db.liveCourseMemberPrice = info.liveCourseMemberPrice
            db.tabCode = info.tabCode
            db.commonDiscount = info.commonDiscount

        }
    }
}
