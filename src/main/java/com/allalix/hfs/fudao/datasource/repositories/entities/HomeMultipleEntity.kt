/*
 * Home list item pairing an integer type code with an untyped payload, so readers must cast
 * typeEntity according to type.
 */
package com.allalix.hfs.fudao.datasource.repositories.entities

import java.io.Serializable

/**
 * 首页列表项：type 为下方常量之一，typeEntity 为对应数据
 */
data class HomeMultipleEntity(
        var type: Int, var typeEntity: Any? = null
) : Serializable {

    /**
     * Type codes run 1 through 9, then 16 through 20, and no two constants share a value.
     */
    companion object {

        const val LOGOUT_PRESENT = 1
        const val LOGOUT_COURSE_SYSTEM = 2//网课体系
        const val LOGOUT_FAMOUS_TEACHER = 3//名师

        const val MIDDLE_PENDING_COURSE_TITLE = 4//待上课标题
        const val MIDDLE_PENDING_COURSE = 5//待上课内容
        const val MIDDLE_PENDING_COURSE_EMPTY = 6//没有待上课
        const val MIDDLE_COURSE_SERVICE = 7//网课服务
        const val NORMAL_RECOMMEND_PACKAGE = 8//常规推荐
        const val NORMAL_HOMEWORK_TITLE = 9//作业标题

        /**
         * No constant uses the codes 10 through 15.
         */
        const val NORMAL_HOMEWORK = 16//作业卡片
        const val NORMAL_HOMEWORK_EMPTY = 17//暂无作业
        const val NORMAL_HOMEWORK_FINISH = 18//暂无待完成作业
        const val HOME_ERROR = 19
        const val HOME_EMPTY = 20
    }

}
