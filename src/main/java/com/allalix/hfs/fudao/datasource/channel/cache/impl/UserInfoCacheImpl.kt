/*
 * Keeps the logged-in user's profile and session flags as YxSP entries, one key per property, so
 * every getter reads storage and every setter writes at once. saveLoginInfo fills the entries from
 * a login in one pass and sets the logged-in flag after the profile writes. clearUserInfo removes
 * the keys listed in KEYS. Enum values are stored as ints, with 0 written for null, and the
 * birthday is stored as a year-month-date string.
 */
package com.allalix.hfs.fudao.datasource.channel.cache.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.Grade
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsUserType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LoginData
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LoginParam
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.Sex
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.UserBasicInfoData
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache
import com.allalix.hfs.fudao.widget.calendar.YearMonthDay
import com.allalix.yxsp.YxSP

/**
 * The logged-in user's profile, kept in YxSP under "user_" keys.
 */
class UserInfoCacheImpl(private val yxSP: YxSP) : UserInfoCache {

    /**
     * Name and avatar come from the basic-info response and fall back to the login data only when
     * that value is empty. The school name comes from basic info alone.
     */
    override fun saveLoginInfo(loginParam: LoginParam, loginData: LoginData, userBasicInfoData: UserBasicInfoData) {
        // A non-numeric id such as "abc" is stored as 0, the same as an absent id.
        userId = loginData.id.toLongOrNull() ?: 0L
        userType = loginParam.userType
        accessToken = loginData.token
        nickname = loginData.afdUsername
        realName = userBasicInfoData.name.ifEmpty { loginData.name }
        sex = userBasicInfoData.sex
        grade = userBasicInfoData.grade
        // The avatar and school name have no setters here, so they are written to storage
        // directly.
        yxSP.putString2(KEY_AVATAR, userBasicInfoData.avatar.ifEmpty { loginData.avatar })
        yxSP.putString2(KEY_SCHOOL_NAME, userBasicInfoData.schoolName)
        // Written after all the profile entries above, so the flag turns true only once they are
        // stored.
        isLoggedIn = true
    }

    override var userId: Long
        get() = yxSP.getLong(KEY_USER_ID, 0L)
        set(value) { yxSP.putLong2(KEY_USER_ID, value) }

    /**
     * When HfsUserType.fromInt gives null for the stored int (0 when unset), this property reads
     * as STUDENT. findUserType keeps the null for callers that need to tell the two cases apart.
     */
    override var userType: HfsUserType
        get() = findUserType() ?: HfsUserType.STUDENT
        set(value) { yxSP.putInt2(KEY_USER_TYPE, value.value) }

    override fun findUserType(): HfsUserType? = HfsUserType.fromInt(yxSP.getInt(KEY_USER_TYPE, 0))

    override var accessToken: String
        get() = str(KEY_ACCESS_TOKEN)
        set(value) { yxSP.putString2(KEY_ACCESS_TOKEN, value) }

    override var refreshToken: String
        get() = str(KEY_REFRESH_TOKEN)
        set(value) { yxSP.putString2(KEY_REFRESH_TOKEN, value) }

    override var isLoggedIn: Boolean
        get() = yxSP.getBoolean(KEY_LOGGED_IN, false)
        set(value) { yxSP.putBoolean2(KEY_LOGGED_IN, value) }

    override var isProfileIncomplete: Boolean
        get() = yxSP.getBoolean(KEY_PROFILE_INCOMPLETE, false)
        set(value) { yxSP.putBoolean2(KEY_PROFILE_INCOMPLETE, value) }

    override fun setAutoLogin(autoLogin: Boolean) { yxSP.putBoolean2(KEY_AUTO_LOGIN, autoLogin) }

    override fun isAutoLogin(): Boolean = yxSP.getBoolean(KEY_AUTO_LOGIN, false)

    override fun setFirstLogin(firstLogin: Boolean) { yxSP.putBoolean2(KEY_FIRST_LOGIN, firstLogin) }

    /**
     * Defaults to true, so a device with no stored flag counts as a first login.
     */
    override fun isFirstLogin(): Boolean = yxSP.getBoolean(KEY_FIRST_LOGIN, true)

    override var nickname: String
        get() = str(KEY_NICKNAME)
        set(value) { yxSP.putString2(KEY_NICKNAME, value) }

    /**
     * A null grade is stored as 0 and read back through Grade.fromInt(0).
     */
    override var grade: Grade?
        get() = Grade.fromInt(yxSP.getInt(KEY_GRADE, 0))
        set(value) { yxSP.putInt2(KEY_GRADE, value?.value ?: 0) }

    override var realName: String
        get() = str(KEY_REAL_NAME)
        set(value) { yxSP.putString2(KEY_REAL_NAME, value) }

    override var sex: Sex?
        get() = Sex.fromInt(yxSP.getInt(KEY_SEX, 0))
        set(value) { yxSP.putInt2(KEY_SEX, value?.value ?: 0) }

    override var schoolId: String
        get() = str(KEY_SCHOOL_ID)
        set(value) { yxSP.putString2(KEY_SCHOOL_ID, value) }

    override fun getSchoolName(): String = str(KEY_SCHOOL_NAME)

    /**
     * Empty when no grade comes back from the stored int.
     */
    override fun getGradeName(): String = grade?.text ?: ""

    /**
     * Stored as "year-month-date" without zero padding, e.g. 2008-3-7. Reading splits on '-',
     * drops parts that are not numbers and needs exactly three left. So "2008-3", or an empty
     * entry that splits into one blank part, gives null. A null birthday is written as an empty
     * string.
     */
    override var birthday: YearMonthDay?
        get() = str(KEY_BIRTHDAY).split('-').mapNotNull { it.toIntOrNull() }
            .takeIf { it.size == 3 }?.let { YearMonthDay(it[0], it[1], it[2]) }
        set(value) { yxSP.putString2(KEY_BIRTHDAY, value?.let { "${it.year}-${it.month}-${it.date}" } ?: "") }

    override val avatarUrl: String
        get() = str(KEY_AVATAR)

    override var phone: String
        get() = str(KEY_PHONE)
        set(value) { yxSP.putString2(KEY_PHONE, value) }

    override val email: String
        get() = str(KEY_EMAIL)

    override fun getCityName(): String = str(KEY_CITY_NAME)

    override fun getClassName(): String = str(KEY_CLASS_NAME)

    /**
     * Removes each key in KEYS. The auto-login and first-login keys are not in that list, so their
     * stored values remain after this call.
     */
    override fun clearUserInfo() {
        KEYS.forEach { yxSP.remove2(it) }
    }

    /**
     * Turns a missing or null string into an empty one, so the String properties return "" rather
     * than null.
     */
    private fun str(key: String) = yxSP.getString(key, "") ?: ""

    companion object {
        private const val KEY_USER_ID = "user_id"
        private const val KEY_USER_TYPE = "user_type"
        private const val KEY_ACCESS_TOKEN = "user_access_token"
        private const val KEY_REFRESH_TOKEN = "user_refresh_token"
        private const val KEY_LOGGED_IN = "user_logged_in"
        private const val KEY_PROFILE_INCOMPLETE = "user_profile_incomplete"
        private const val KEY_AUTO_LOGIN = "user_auto_login"
        private const val KEY_FIRST_LOGIN = "user_first_login"
        private const val KEY_NICKNAME = "user_nickname"
        private const val KEY_GRADE = "user_grade"
        private const val KEY_REAL_NAME = "user_real_name"
        private const val KEY_SEX = "user_sex"
        private const val KEY_SCHOOL_ID = "user_school_id"
        private const val KEY_SCHOOL_NAME = "user_school_name"
        private const val KEY_BIRTHDAY = "user_birthday"
        private const val KEY_AVATAR = "user_avatar"
        private const val KEY_PHONE = "user_phone"
        private const val KEY_EMAIL = "user_email"
        private const val KEY_CITY_NAME = "user_city_name"
        private const val KEY_CLASS_NAME = "user_class_name"
        /**
         * The keys that clearUserInfo removes. A new profile key must be listed here to be removed
         * with the rest.
         */
        private val KEYS = listOf(KEY_USER_ID, KEY_USER_TYPE, KEY_ACCESS_TOKEN, KEY_REFRESH_TOKEN, KEY_LOGGED_IN,
            KEY_PROFILE_INCOMPLETE, KEY_NICKNAME, KEY_GRADE, KEY_REAL_NAME, KEY_SEX, KEY_SCHOOL_ID, KEY_SCHOOL_NAME,
            KEY_BIRTHDAY, KEY_AVATAR, KEY_PHONE, KEY_EMAIL, KEY_CITY_NAME, KEY_CLASS_NAME)
    }
}
