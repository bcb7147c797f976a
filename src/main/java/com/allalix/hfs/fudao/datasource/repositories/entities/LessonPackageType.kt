/*
 * Lists three package kinds, each carrying a fixed integer code from 1 to 3.
 */
package com.allalix.hfs.fudao.datasource.repositories.entities

enum class LessonPackageType(val type: Int) {
    LESSON_COMBINATION_PACKAGE(1),
    STANDARD_PACKAGE(2),
    PLAN_PACKAGE(3)
}
