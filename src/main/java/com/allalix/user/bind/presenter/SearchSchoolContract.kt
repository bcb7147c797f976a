/*
 * Pairs a presenter that fetches schools by province, city and county and filters a list by text
 * with a view that receives the fetched list.
 */
package com.allalix.user.bind.presenter

import com.allalix.hfs.base.BaseView
import com.allalix.yxrequest.regions.entity.School

interface SearchSchoolContract {
    interface Presenter {
        fun loadSchools(province: String, city: String, county: String)
        fun filterSchools(schoolList: List<School>, text: String): List<School>
    }

    interface View : BaseView {
        fun getSchoolListSuccess(data: List<School>)
    }
}
