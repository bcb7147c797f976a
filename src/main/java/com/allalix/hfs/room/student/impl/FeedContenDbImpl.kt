/*
 * Caches two feed lists, the regular feed and the hot feed, in separate tables that share the
 * FeedContent shape. Saving hot content replaces the whole hot table, while saving regular content
 * only adds rows, and only clearFeedContents empties the regular table. Each getter returns null
 * when its table is empty, and otherwise returns a mutable list mapped back to FeedContent. Every
 * public method takes this object's lock and then the monitor of the DAO it touches. The mapping
 * pairs copy the same nine fields for both tables.
 */
package com.allalix.hfs.room.student.impl

import com.allalix.hfs.room.student.StudentDataBase
import com.allalix.hfs.room.student.entities.FeedContentDb
import com.allalix.hfs.room.student.entities.FeedHotContentDb
import com.allalix.utils.ListUtils
import com.allalix.yxrequest.feed.entity.FeedContent

object FeedContenDbImpl {

    @Synchronized
    fun clearFeedContents() {
        // Empties the regular feed table, the only way rows leave it, since saveFeedContents never
        // clears.
        synchronized(StudentDataBase.getInstance().feedContentDao) {
            StudentDataBase.getInstance().feedContentDao.deleteAllFeedContents()
        }
    }

    /**
     * Called only from saveHotFeedContents, while both locks are already held. JVM monitors are
     * reentrant, so taking them again here does not block.
     */
    @Synchronized
    private fun clearHotFeedContents() {
        synchronized(StudentDataBase.getInstance().feedHotContentDao) {
            StudentDataBase.getInstance().feedHotContentDao.deleteAllFeedHotContents()
        }
    }

    @Synchronized
    fun saveHotFeedContents(list: List<FeedContent>?) {
        synchronized(StudentDataBase.getInstance().feedHotContentDao) {
            list?.let {
                // synchronized and let are inline, so this return leaves saveHotFeedContents. A
                // null or empty list leaves the existing hot rows untouched rather than clearing
                // them.
                if (it.isNullOrEmpty()) {
                    return
                }
                // Clearing before the insert makes the hot table hold exactly the latest non-empty
                // list. Example: with 5 stored rows, saving 3 items leaves 3 rows.
                clearHotFeedContents()
                val contentList = toHotContentDbs(list)
                contentList?.let { contents ->
                    if (!contents.isNullOrEmpty()) {
                        StudentDataBase.getInstance().feedHotContentDao.insertFeedHotContents(contents)
                    }
                }
            }
        }
    }

    @Synchronized
    fun saveFeedContents(list: List<FeedContent>?) {
        synchronized(StudentDataBase.getInstance().feedContentDao) {
            list?.let {
                if (it.isNullOrEmpty()) {
                    return
                }
                // There is no clear here, so repeated saves add to the regular table. Whether a
                // repeated feedId replaces or duplicates a row is decided by the DAO's insert.
                val contentList = toContentDbs(list)
                contentList?.let { contents ->
                    if (!contents.isNullOrEmpty()) {
                        StudentDataBase.getInstance().feedContentDao.insertFeedContents(contents)
                    }
                }
            }
        }
    }

    @Synchronized
    fun getHotFeedContents(): MutableList<FeedContent>? {
        return synchronized(StudentDataBase.getInstance().feedHotContentDao) {
            StudentDataBase.getInstance().feedHotContentDao.getAllFeedHotContents()?.run {
                // This return exits getHotFeedContents directly, so both an empty table and a null
                // query result give null, never an empty list.
                if (ListUtils.isEmpty(this)) {
                    return null
                }
                toHotFeedContents(this)
            }
        }
    }

    @Synchronized
    fun getFeedContents(): MutableList<FeedContent>? {
        return synchronized(StudentDataBase.getInstance().feedContentDao) {
            StudentDataBase.getInstance().feedContentDao.getAllFeedContents()?.run {
                // Same rule as the hot getter: an empty or null result returns null from
                // getFeedContents.
                if (ListUtils.isEmpty(this)) {
                    return null
                }
                toFeedContents(this)
            }
        }
    }

    /**
     * Builds one FeedHotContentDb per item in list order using positional constructor arguments,
     * so the argument order must match the entity's constructor parameters.
     */
    private fun toHotContentDbs(list: List<FeedContent>?): List<FeedHotContentDb>? {
        list?.let {
            if (it.isNullOrEmpty()) {
                return null
            }
            val dbList = ArrayList<FeedHotContentDb>()
            for (i in it.indices) {
                val feedContent = it[i]
                val feedHotContentDb = FeedHotContentDb(
                    feedContent.feedId,
                    feedContent.title,
                    feedContent.feedTypeAlias,
                    feedContent.readCount,
                    feedContent.likeCount,
                    feedContent.favoriteCount,
                    feedContent.forwardCount,
                    feedContent.cover,
                    feedContent.detailUrl
                )
                dbList.add(feedHotContentDb)
            }
            return dbList
        }
        return null
    }

    /**
     * Mirrors toHotContentDbs for the regular table. Both must change together if FeedContent
     * gains a stored field.
     */
    private fun toContentDbs(list: List<FeedContent>?): List<FeedContentDb>? {
        list?.let {
            if (it.isNullOrEmpty()) {
                return null
            }
            val dbList = ArrayList<FeedContentDb>()
            for (i in it.indices) {
                val feedContent = it[i]
                val feedContentDb = FeedContentDb(
                    feedContent.feedId,
                    feedContent.title,
                    feedContent.feedTypeAlias,
                    feedContent.readCount,
                    feedContent.likeCount,
                    feedContent.favoriteCount,
                    feedContent.forwardCount,
                    feedContent.cover,
                    feedContent.detailUrl
                )
                dbList.add(feedContentDb)
            }
            return dbList
        }
        return null
    }

    /**
     * The nullable count columns are copied only when non-null, keeping FeedContent's defaults
     * otherwise. feedId, title, feedTypeAlias, cover and detailUrl are copied as stored. A null or
     * empty list gives null.
     */
    private fun toFeedContents(list: List<FeedContentDb>?): MutableList<FeedContent>? {
        if (list != null && !list.isNullOrEmpty()) {
            val feedContents = ArrayList<FeedContent>()
            list.forEach {
                val feedContent = FeedContent()
                feedContent.feedId = it.feedId
                feedContent.title = it.title
                feedContent.feedTypeAlias = it.feedTypeAlias
                it.readCount?.let { readCount ->
                    feedContent.readCount = readCount
                }
                it.likeCount?.let { likeCount ->
                    feedContent.likeCount = likeCount
                }
                it.favoriteCount?.let { favoriteCount ->
                    feedContent.favoriteCount = favoriteCount
                }
                it.forwardCount?.let { forwardCount ->
                    feedContent.forwardCount = forwardCount
                }
                feedContent.cover = it.cover
                feedContent.detailUrl = it.detailUrl

                feedContents.add(feedContent)
            }
            return feedContents
        }
        return null
    }


    /**
     * Mirrors toFeedContents for hot rows, with the same null-skipping for counts and the same
     * null result for empty input.
     */
    private fun toHotFeedContents(list: List<FeedHotContentDb>?): MutableList<FeedContent>? {
        if (list != null && !list.isNullOrEmpty()) {
            val feedContents = ArrayList<FeedContent>()
            list.forEach {
                val feedContent = FeedContent()
                feedContent.feedId = it.feedId
                feedContent.title = it.title
                feedContent.feedTypeAlias = it.feedTypeAlias
                it.readCount?.let { readCount ->
                    feedContent.readCount = readCount
                }
                it.likeCount?.let { likeCount ->
                    feedContent.likeCount = likeCount
                }
                it.favoriteCount?.let { favoriteCount ->
                    feedContent.favoriteCount = favoriteCount
                }
                it.forwardCount?.let { forwardCount ->
                    feedContent.forwardCount = forwardCount
                }
                feedContent.cover = it.cover
                feedContent.detailUrl = it.detailUrl

                feedContents.add(feedContent)
            }
            return feedContents
        }
        return null
    }
}
