/*
 * Presenter that loads a user's teaching packages through AccountDataSource and reports each
 * outcome to the view. Each of the three methods starts one data-source call and routes it through
 * subscribeUi. The error and fail outcomes go to the view's error setter for that call, and
 * success goes to the matching setter. Every subscription is bound to the view's lifecycle by
 * casting the view to LifecycleOwner, so a view that does not implement it makes these calls throw
 * ClassCastException.
 */
package com.allalix.fudao.lesson.fudaoTab.mylessons

import android.arch.lifecycle.LifecycleOwner
import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.AccountDataSource
import com.allalix.hfs.fudao.datasource.subscribeUi
import com.allalix.hfs.fudao.tools.bindLifecycle

class TeachingPackagePresenter(
        teachingPackageView: TeachingPackageContract.View,
        accountDataSource: AccountDataSource = kodein().instance()
) : TeachingPackageContract.Presenter {

    /**
     * Both onError and onFail lead to the same setPeriodError state.
     */
    override fun getPeriodPackageList(subCode: Int?) {
        // The period list is requested for the given subCode.
        accountDataSource
                .getPeriodPackageList(subCode)
                .subscribeUi(onError = {
                    view.setPeriodError()
                }, onSuccess = {
                    view.setPeriodPackageList(it)
                }, onFail = {
                    view.setPeriodError()
                }).bindLifecycle(view as LifecycleOwner)
    }

    override val view: TeachingPackageContract.View = teachingPackageView

    /**
     * Member functions read this property, not the constructor parameter of the same name.
     */
    private val accountDataSource: AccountDataSource = accountDataSource

    override fun getTeachingPackageSubjects() {
        accountDataSource.fetchSubjects().subscribeUi(onError = {
            view.setSubjectError()
        }, onSuccess = {
            view.setTeachingPackageSubjects(it)
        }, onFail = {
            view.setSubjectError()
        }).bindLifecycle(view as LifecycleOwner)
    }

    override fun getTeachingPackageListBought(subject: Int, periodType: Int?) {
        accountDataSource.fetchTeachingPackagesBought(subject, periodType)
                .subscribeUi(onError = {
                    view.setBoughtError()
                }, onFail = {
                    view.setBoughtError()
                }, onSuccess = {
                    if (it.list == null || it.list!!.isEmpty()) {
                        // A null list and an empty list both show the empty state.
                        view.setBoughtEmpty()
                    } else {
                        // Each package is stamped with the requested subject, because the subject
                        // is not taken from the response.
                        it.list!!.forEach { teachingPackage ->
                            teachingPackage.subject = subject
                            // Two-digit, 1-based position: the third item becomes "03". indexOf
                            // returns the first equal element, so equal packages share a number.
                            teachingPackage.curPosition = String.format("%02d", it.list!!.indexOf(teachingPackage) + 1)
                        }
                        view.setTeachingPackageListBought(it)
                    }
                }).bindLifecycle(view as LifecycleOwner)

    }

}
