/*
 * Lists the three server environments with their integer codes and maps codes back to entries.
 */
package com.allalix.hfs.fudao.datasource.net.interceptors

enum class ENV (val value: Int = 1) {
    RELEASE(1), //正式环境，
    PRERELEASE(2), //预发布环境
    TEST(0); //测试环境，

    /**
     * This is declared on instances, so it needs an entry as receiver; unknown codes such as 5 map
     * to TEST.
     */
    fun parseInt2ENV(value: Int): ENV{
        return when(value){
            0 -> TEST
            1 -> RELEASE
            2 -> PRERELEASE
            else -> TEST
        }
    }
    companion object {
        const val CLASS_SYSTEM_AGORA = "class_system_agora"
        const val CLASS_SYSTEM_ABORT = "class_system_abort"
        const val CLASS_SYSTEM_RT_IM = "class_system_rt_im"
        const val CLASS_SYSTEM_RT_ROOM = "class_system_rt_room"
    }
}
