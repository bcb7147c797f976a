/*
 * Type token for FudaoDao, letting Kodein bind or look up the DAO by its full type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.hfs.fudao.datasource.di.modules

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.hfs.fudao.datasource.channel.db.dao.FudaoDao

class FudaoDaoType : TypeReference<FudaoDao>()
