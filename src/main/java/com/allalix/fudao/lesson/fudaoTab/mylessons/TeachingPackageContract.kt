/*
 * Declares the view and presenter pair for teaching packages. Each side holds the other through
 * the teachingPackagePresenter and view properties. The presenter's getters return nothing, and
 * results arrive through View setters for subjects, bought packages and period packages, with
 * separate empty and error callbacks.
 */
package com.allalix.fudao.lesson.fudaoTab.mylessons

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodPackageData
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.SubjectEnum
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TeachingPackageBought

interface TeachingPackageContract {
    interface View {
        fun setTeachingPackageSubjects(subjects: List<SubjectEnum>)
        fun setTeachingPackageListBought(teachingPackageBought: TeachingPackageBought?)
        fun setPeriodPackageList(periodPackageData: PeriodPackageData)

        fun setSubjectEmpty()

        fun setSubjectError()

        fun setBoughtError()

        fun setBoughtEmpty()

        fun setPeriodError()

        val teachingPackagePresenter: Presenter
    }

    interface Presenter {
        val view: View
        fun getTeachingPackageSubjects()
        /**
         * When subject is omitted, it defaults to null.
         */
        fun getPeriodPackageList(subject: Int? = null)
        /**
         * The period type is passed through unchanged.
         */
        fun getTeachingPackageListBought(subject: Int, periodType: Int?)

    }
}
