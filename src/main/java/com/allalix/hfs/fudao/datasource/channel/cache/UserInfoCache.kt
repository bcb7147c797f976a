/*
 * Declares the signed-in user's identity, tokens, login flags and profile fields, plus default
 * helpers built from them. Role checks, guest mode and "is set" checks are computed from the
 * stored properties, so an implementation only supplies the raw values.
 */
package com.allalix.hfs.fudao.datasource.channel.cache

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.Grade
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsUserType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LoginData
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LoginParam
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.Sex
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.UserBasicInfoData
import com.allalix.hfs.fudao.widget.calendar.YearMonthDay

interface UserInfoCache{

    fun saveLoginInfo(loginParam: LoginParam, loginData: LoginData, userBasicInfoData: UserBasicInfoData)

    var userId: Long

    var userType: HfsUserType

    /**
     * Nullable counterpart of userType. The role checks below use this one, so a null result makes
     * all three false.
     */
    fun findUserType(): HfsUserType?

    var accessToken: String

    var refreshToken: String

    /**
     * Requires isLoggedIn as well, so whatever findUserType returns is ignored while the logged-in
     * flag is false.
     */
    fun isTeacher() = isLoggedIn && findUserType() == HfsUserType.TEACHER

    fun isStudent() = isLoggedIn && findUserType() == HfsUserType.STUDENT

    fun isParent() = isLoggedIn && findUserType() == HfsUserType.PARENT

    var isLoggedIn: Boolean

    var isProfileIncomplete: Boolean

    /**
     * Only negates the stored isProfileIncomplete flag; it does not inspect any profile field.
     */
    fun isProfileComplete() = !isProfileIncomplete

    /**
     * This check, isPhoneBound and hasRealNameAndPhone treat an empty string as unset, while
     * isGradeSet and isSexSet treat null as unset.
     */
    fun hasNickname() = nickname.isNotEmpty()

    fun setAutoLogin(autoLogin:Boolean)

    fun isAutoLogin():Boolean

    fun setFirstLogin(firstLogin: Boolean)

    fun isFirstLogin(): Boolean

    fun isGuestMode() = !isLoggedIn

    var nickname: String

    var grade: Grade?

    var realName: String

    var sex: Sex?

    fun isGradeSet() = grade != null

    fun isSexSet() = sex != null

    var schoolId: String

    fun getSchoolName(): String

    fun getGradeName(): String

    var birthday: YearMonthDay?

    val avatarUrl: String

    var phone: String

    val email: String

    fun getCityName(): String

    fun isPhoneBound() = phone.isNotEmpty()

    fun hasRealNameAndPhone() = realName.isNotEmpty() && phone.isNotEmpty()

    fun getClassName(): String

    fun clearUserInfo()
}
