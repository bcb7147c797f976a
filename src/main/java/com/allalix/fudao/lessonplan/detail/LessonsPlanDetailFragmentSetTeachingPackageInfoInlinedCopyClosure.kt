/*
 * Gson TypeToken that keeps List<PackageUnit> as a runtime type for parsing JSON.
 */
package com.allalix.fudao.lessonplan.detail

import com.google.gson.reflect.TypeToken
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PackageUnit

class LessonsPlanDetailFragmentSetTeachingPackageInfoInlinedCopyClosure : TypeToken<List<PackageUnit>>()
