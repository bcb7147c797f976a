/*
 * Room entity for a chat contact, keyed by username, holding the latest message preview and unread
 * count.
 */
package com.allalix.hfs.fudao.datasource.channel.db.entities

import android.arch.persistence.room.Entity
import android.arch.persistence.room.Ignore
import android.arch.persistence.room.PrimaryKey

@Entity(
        tableName = "contacts"
)
data class LocalContacts(
        @PrimaryKey
        var username: String,                                  // 联系人的用户名，一般是账号
        var realname: String = "",                              // 联系人真实姓名
        var recentMsgTime: Long = 0,                            // 最近一条消息的时间
        var resentMsg: String = "",                             // 最近一条消息的内容
        var unreadMsgCount: Long = 0,                           // 未读消息数
        var teacherFamilyName: String = "",                     // 联系人的姓
        var id: String = "",                            // 联系人唯一编号
        var sessionId: String = "",                     // 会话Id
        var avatar: String = ""         // 头像的地址
) {
    // 联系人是否被选中，默认是 false
    @Ignore
    var selected: Boolean = false

    // 联系人备注
    @Ignore
    var remark: String = ""

    // 真实姓名为空时显示用户名
    val displayName: String
        get() = if (realname.isEmpty()) username else realname
}
