/*
 * Keeps the teachers of each live course in their own table, keyed by course id. saveTeachers
 * replaces a course's teacher rows and getTeachers reads them back as TeacherBean objects;
 * LiveCoursesDbImpl calls both while saving and reading courses. Only teacherId, liveTeacherName
 * and avatar are stored.
 */
package com.allalix.hfs.room.student.impl

import com.allalix.hfs.room.student.StudentDataBase
import com.allalix.hfs.room.student.entities.LiveCourseTeachersDb
import com.allalix.yxrequest.lives.entity.LiveSubjectInfo

object LiveCoursesTeacherDbImpl {

    /**
     * Old rows are deleted before the insert. A null list therefore clears the course's teachers
     * and inserts nothing, while an empty list reaches the DAO as an insert with no rows.
     */
    @Synchronized
    fun saveTeachers(courseId: String, teachers: List<LiveSubjectInfo.TeacherBean>?) {
        StudentDataBase.getInstance().liveCourseTeachersDao.run {
            synchronized(this) {
                deleteTeachersByCourseId(courseId)
                convertToDbs(courseId, teachers)?.let {
                    insertTeachers(it)
                }
            }
        }
    }

    /**
     * Always returns a mutable list, which is empty when the DAO returns null. This path locks
     * only this object, not the DAO.
     */
    @Synchronized
    fun getTeachers(courseId: String): MutableList<LiveSubjectInfo.TeacherBean> {
        return mutableListOf<LiveSubjectInfo.TeacherBean>().also { teachers ->
            StudentDataBase.getInstance().liveCourseTeachersDao.getTeachersByCourseId(courseId)?.let {
                for (teacherDb in it) {
                    teachers.add(convertToTeacher(teacherDb))
                }
            }
        }
    }


    /**
     * A null row becomes a TeacherBean whose fields keep their defaults.
     */
    private fun convertToTeacher(teacherDb: LiveCourseTeachersDb?): LiveSubjectInfo.TeacherBean {
       teacherDb ?: return LiveSubjectInfo.TeacherBean()
        return LiveSubjectInfo.TeacherBean().apply {
            teacherId = teacherDb.teacherId
            liveTeacherName = teacherDb.liveTeacherName
            avatar = teacherDb.avatar
        }
    }

    /**
     * Every bean becomes one row tagged with the given course id; only a null list returns null.
     */
    private fun convertToDbs(courseId: String, teachers: List<LiveSubjectInfo.TeacherBean>?): List<LiveCourseTeachersDb>? {
        teachers ?: return null
        return mutableListOf<LiveCourseTeachersDb>().also { dbs ->
            for (teacher in teachers) {
                dbs.add(convertToDb(courseId, teacher))
            }
        }
    }

    private fun convertToDb(courseId: String, teacher: LiveSubjectInfo.TeacherBean): LiveCourseTeachersDb {
        return LiveCourseTeachersDb().also { db ->
            db.courseId = courseId
            db.teacherId = teacher.teacherId
            db.liveTeacherName = teacher.liveTeacherName
            db.avatar = teacher.avatar
        }
    }
}
