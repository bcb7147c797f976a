/*
 * Describes a stage-plan mode and its packages, and gives list adapters an item type taken from
 * the package type.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * 阶段计划模式
 */
data class Mode(
     val grade: String = "",
     val mode: String = "",
     val name: String = "",
     val packages: List<Packages> = emptyList(),
     val semester: String = "",
     val subject: String = "",
     /**
      * 课程包类型
      */
     var packageType: ClassPackageTypeV3 = ClassPackageTypeV3.SCP,
     /**
      * 标准版课程包id
      */
     var biaozhunId: String = "",
     /**
      * 标准版课程包进度
      */
     var biaozhunClassProgress: Int = 0
) : MultiItemEntity, Serializable {

     /**
      * SCP, the default package type, yields TYPE_STANDARD (1); every other ClassPackageTypeV3
      * value yields TYPE_TEACHER (2).
      */
     override fun getItemType(): Int {
          return if (packageType == ClassPackageTypeV3.SCP)
               TYPE_STANDARD
          else
               TYPE_TEACHER
     }

     /**
      * These two constants are the only values getItemType returns.
      */
     companion object {
          const val TYPE_STANDARD = 1
          const val TYPE_TEACHER = 2
     }
}
