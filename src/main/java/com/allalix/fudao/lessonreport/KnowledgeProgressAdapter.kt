/*
 * Binds each knowledge-point item to a row with its name, a marker shown when either score is
 * below 41, and star ratings for the earlier and current scores.
 */
package com.allalix.fudao.lessonreport

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.fudao.lesson.R
import com.allalix.fudao.widget.AfdRatingBar
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.KnowledgeProgressInfo

/**
 * 知识点掌握情况
 *
 */
class KnowledgeProgressAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_knowledge_progress) {


    override fun convert(helper: BaseViewHolder, item: Any) {
        // The cast throws ClassCastException for any item that is not a KnowledgeProgressInfo.
        bindKnowledgeProgress(helper, item as KnowledgeProgressInfo)
    }

    /**
     * @helper ViewHolder
     */
    protected fun bindKnowledgeProgress(helper: BaseViewHolder, item: KnowledgeProgressInfo) {
        helper.getView<TextView>(R.id.knowledgeTv).text = item.knName
        // The marker is hidden only when both scores are at least 41, e.g. 41 and 80; a 40 on
        // either side shows it.
        if (item.currentAcknowledgeScore >= 41 && item.preAcknowledgeScore >= 41) {
            helper.getView<ImageView>(R.id.weakIv).visibility = View.GONE
        } else {
            helper.getView<ImageView>(R.id.weakIv).visibility = View.VISIBLE
        }
        helper.getView<AfdRatingBar>(R.id.preArb).setStar(item.preAcknowledgeScore.toStarRating())
        helper.getView<AfdRatingBar>(R.id.afterArb).setStar(item.currentAcknowledgeScore.toStarRating())
    }

    /**
     * Maps a score to stars in bands: 20 or less gives 1 (negatives included), 21 to 40 gives 2,
     * 41 to 60 gives 3, 61 to 80 gives 4, and 81 or more gives 5.
     */
    private fun Int.toStarRating(): Float {
        if (this <= 20) {
            return 1f
        } else if (41 > this && 20 < this) {
            return 2f
        } else if (61 > this && 40 < this) {
            return 3f
        } else if (81 > this && 60 < this) {
            return 4f
        }
        return 5f
    }
}
