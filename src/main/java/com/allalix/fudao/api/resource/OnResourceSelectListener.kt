/*
 * Callback contract for resource selection; implementers must write the page, annotation and url
 * handlers, while the other two callbacks default to doing nothing.
 */
package com.allalix.fudao.api.resource

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ClassCoursewareInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ResourceBean

interface OnResourceSelectListener {
    fun onResourceSelected(pkg: ResourceBean, index: Int) {}

    fun onResourcePageSelected(pkg: ResourceBean, pagePosition: Int, index: Int)

    fun onResourceAnnotated(pkg: ResourceBean, url: String, index: Int)

    fun onUrlSelected(url: String)

    fun onCoursewareSelected(coursewareInfo: ClassCoursewareInfo) {}
}
