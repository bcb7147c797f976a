/*
 * Groups purchasable goods into four lists by kind; each list defaults to empty, and the three
 * package lists reuse StudyBeanGoods.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class GoodListData(
        val fee: List<FeeGoods> = listOf(),
        val studyBean: List<StudyBeanGoods> = listOf(),
        val standardClassPackage: List<StudyBeanGoods> = listOf(),
        val teachingClassPackage: List<StudyBeanGoods> = listOf()
) : Serializable
