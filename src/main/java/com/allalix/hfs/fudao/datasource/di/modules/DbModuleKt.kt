package com.allalix.hfs.fudao.datasource.di.modules

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.provider
import com.allalix.hfs.fudao.datasource.channel.db.AFDDataBase
import com.allalix.hfs.fudao.datasource.channel.db.dao.FudaoDao
import com.allalix.hfs.fudao.datasource.channel.db.dao.HistoryLessonDao
import com.allalix.hfs.fudao.datasource.channel.db.dao.HomeworkAnswerDao
import com.allalix.hfs.fudao.datasource.channel.db.dao.PlaybackDownloadDao

/**
 * Each DAO is bound as a provider, so every injection reads the DAO again from the shared
 * AFDDataBase.getDatabase() rather than holding one captured at module build time.
 */
val dbModule = Kodein.Module {
    // Injecting any DAO touches AFDDataBase.getDatabase(), so that instance must be usable before the
    // first injection.
    bind<FudaoDao>() with provider { AFDDataBase.getDatabase().getFudaoDao() }
    bind<HomeworkAnswerDao>() with provider { AFDDataBase.getDatabase().getHomeworkAnswerDao() }
    bind<HistoryLessonDao>() with provider { AFDDataBase.getDatabase().getHistoryLessonDao() }
    bind<PlaybackDownloadDao>() with provider { AFDDataBase.getDatabase().getPlaybackDownloadDao() }
}
