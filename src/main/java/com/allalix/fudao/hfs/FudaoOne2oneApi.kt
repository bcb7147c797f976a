/*
 * Checks whether the user is logged in and has a lesson, and if so adds HfsFudaoFragment to a
 * given container. init shows a cancellable progress dialog while checkLesson runs. checkLesson
 * asks LessonDataSource only after FudaoUserApi confirms login, and checkHasLesson delivers the
 * same answer as a Boolean on the main thread.
 */
package com.allalix.fudao.hfs

import android.support.v4.app.Fragment
import android.widget.FrameLayout
import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.LessonDataSource
import com.allalix.hfs.fudao.datasource.subscribeUi
import com.allalix.ui2.progressDialog
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

object FudaoOne2oneApi {
    private val lessonDataSource: LessonDataSource = kodein().instance<LessonDataSource>()

    fun init(parent: Fragment, frameLayout: FrameLayout, compositeDisposable: CompositeDisposable) {
        // Nested inside the caller's disposable, so cancelling the dialog stops only this check,
        // while disposing the caller's set also ends it. Dismissing the dialog in onFinish
        // disposes it as well.
        val lessonCheck = CompositeDisposable()
        lessonCheck.addTo(compositeDisposable)
        val dialog = progressDialog(parent.requireActivity()).apply {
            setMessage("正在获取数据...")
            setCancelable(true)
            // Cancelling the dialog disposes the lesson check only.
            setOnDismissListener { lessonCheck.dispose() }
            show()
        }

        checkLesson().subscribeUi(onError = {
            Timber.e(it)
        }, onFinish = {
            dialog.dismiss()
        }, onFail = {
        }, onSuccess = {
            if (it) {
                // Only a true result adds the fragment. False or failed results leave the
                // container empty.
                parent.childFragmentManager.beginTransaction().add(
                        frameLayout.id,
                        HfsFudaoFragment(),
                        "HfsFudaoFragment"
                ).commit()
            }
        }).addTo(lessonCheck)
    }

    private fun checkLogin(): Flowable<Boolean> {
        // A null login answer counts as not logged in.
        return FudaoUserApi.confirmLogin().map { it ?: false }
    }

    private fun checkLesson(): Flowable<HfsResult<Boolean>> {
        return checkLogin().flatMap {
            if (it) {
                lessonDataSource.isLessonAvailable()
            } else {
                // When not logged in, the lesson request is skipped and a result with data false
                // is emitted.
                Flowable.just(HfsResult(10, "", false))
            }
        }
    }

    fun checkHasLesson(): Flowable<Boolean> {
        return checkLesson().observeOn(AndroidSchedulers.mainThread()).map { it.data }
    }
}
