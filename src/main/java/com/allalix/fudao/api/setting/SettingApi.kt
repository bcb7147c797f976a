/*
 * ARouter provider contract for writing and reading one boolean auto-play setting.
 */
package com.allalix.fudao.api.setting

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Settings ARouter interface.
 */
interface SettingApi : IProvider {
    fun setAutoPlay(autoPlay: Boolean)

    fun isAutoPlay(): Boolean
}
