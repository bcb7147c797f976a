/*
 * Binds the application Context into the Kodein config, then deletes every database file whose
 * name contains the old student v2 name. The public name constants are read by the database
 * builders.
 */
package com.allalix.hfs.room

import android.content.Context
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.singleton
import com.allalix.di.KodeinConfig

object RoomDataModule {

    @JvmField
    val commonDbV1Name = "hfs_common_db_v1"
    @JvmField
    val studentDbV3Name = "hfs_student_db_v3"
    @JvmField
    val commonDbV2Name = "hfs_common_db_v2"
    private val studentDbV2Name = "hfs_student_db_v2"

    /**
     * 注册应用 Context 并删除旧版学生数据库
     */
    @JvmStatic
    fun install(context: Context) {
        KodeinConfig.addConfig {
            bind<Context>() with singleton { context.applicationContext }
        }
        deleteStudentDbV2(context)
    }

    private fun deleteStudentDbV2(context: Context) {
        context.databaseList().forEach {
            // Matching with contains also catches companion files, such as a name like
            // hfs_student_db_v2-journal.
            if (it.contains(studentDbV2Name)) {
                context.deleteDatabase(it)
            }
        }
    }
}
