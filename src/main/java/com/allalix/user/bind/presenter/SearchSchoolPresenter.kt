/*
 * Fetches the schools for a region and hands them to the view, and filters a given school list by
 * name text. Loading shows progress first, moves results to the main scheduler and hides progress
 * once the stream ends, whether it succeeded or failed. The subscription is handed to the view
 * through addDisposable.
 */
package com.allalix.user.bind.presenter

import com.allalix.networkmodule.request.YxHttpResult
import com.allalix.networkmodule.rx.YxSchedulers
import com.allalix.networkmodule.rx.YxSubscriber
import com.allalix.user.UserTask
import com.allalix.yxrequest.regions.entity.School

class SearchSchoolPresenter(val view: SearchSchoolContract.View, val userTask: UserTask) : SearchSchoolContract.Presenter {
    override fun loadSchools(province: String, city: String, county: String) {
        view.showProgress()
        view.addDisposable(
                userTask.getSchools(province, city, county).observeOn(YxSchedulers.main())
                        .doAfterTerminate {
                            view.dismissProgress()
                        }
                        .subscribeWith(object : YxSubscriber<YxHttpResult<List<School>>>() {
                            override fun onNext(t: YxHttpResult<List<School>>) {
                                if (t.isSuccess()) {
                                    // If a successful result has null data, the view gets no
                                    // callback, though progress is still dismissed.
                                    t.getData()?.let {
                                        view.getSchoolListSuccess(it)
                                    }
                                } else {
                                    // On a failed result the view's context is passed so the
                                    // message can be shown, and getSchoolListSuccess is not
                                    // called.
                                    t.showMessage(view.context())
                                }
                            }
                        }))
    }

    override fun filterSchools(schoolList: List<School>, text: String): List<School> {
        val list: MutableList<School> = ArrayList()
        schoolList.forEach {
            // This is a case-sensitive substring match on the name, and an empty text matches
            // every name, so the whole list is copied back.
            if (it.name.contains(text)) {
                list.add(it)
            }
        }
        return list
    }
}
