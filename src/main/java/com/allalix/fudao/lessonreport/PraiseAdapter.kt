/*
 * Binds praise tallies into rows, each with an icon and a label made of a reward's text followed
 * by the count and 次. The wordStyle flag is fixed at construction and picks one of two parallel
 * sets. One set has five word rewards with five icons, and the other has four flower-style rewards
 * with four icons. Both sets are indexed by a type that starts at 1.
 */
package com.allalix.fudao.lessonreport

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.fudao.lesson.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PraiseAndCount
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.Reward

class PraiseAdapter(val wordStyle: Boolean) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_praise) {

    /**
     * Position i holds the icon for word-style type i+1, matching the order of the reward cases in
     * getRewardByType.
     */
    val wordIcons = intArrayOf(R.drawable.dianzan, R.drawable.fierce,
            R.drawable.bangbang, R.drawable.perfect, R.drawable.verygood)

    /**
     * Position i holds the icon for flower-style type i+1, matching the four non-word reward
     * cases.
     */
    val flowerIcons = intArrayOf(R.drawable.songhua, R.drawable.bixin,
            R.drawable.taibangle, R.drawable.xiexie)

    public override fun convert(helper: BaseViewHolder, item: Any) {
        // Items are declared as Any, but each one must be a PraiseAndCount or this cast throws.
        bindItem(helper, item as PraiseAndCount)
    }

    protected fun bindItem(helper: BaseViewHolder, item: PraiseAndCount) {
        helper.getView<TextView>(R.id.praise_desTv).apply {
            // For example, a word-style item with type 2 and count 3 shows WORD_666's text
            // followed by "3次".
            text = getRewardByType(item.type).text() + "${item.count}次"
        }

        helper.getView<ImageView>(R.id.praiseIv).setImageResource(getIconByType(item.type))
    }

    /**
     * An unknown type falls back to the first reward in each set, and getIconByType falls back to
     * the first icon.
     */
    private fun getRewardByType(type: Int): Reward {
        return if (wordStyle) {
            when (type) {
                1 -> Reward.WORD_PRAISE
                2 -> Reward.WORD_666
                3 -> Reward.WORD_STUNNING
                4 -> Reward.WORD_PERFECT
                5 -> Reward.WORD_VERY_GOOD
                else -> Reward.WORD_PRAISE
            }
        } else {
            when (type) {
                1 -> Reward.SEND_FLOWER
                2 -> Reward.FINGER_HEART
                3 -> Reward.GREAT
                4 -> Reward.THANK_TEACHER
                else -> Reward.SEND_FLOWER
            }
        }
    }

    // 类型从 1 开始，超出范围时取第一个图标
    private fun getIconByType(type: Int): Int {
        return if (wordStyle) {
            // For example, a word-style item with type 3 maps to wordIcons[2], which is the
            // bangbang drawable.
            if (type in 1..5) {
                wordIcons[type - 1]
            } else {
                wordIcons[0]
            }
        } else {
            if (type in 1..4) {
                flowerIcons[type - 1]
            } else {
                flowerIcons[0]
            }
        }
    }
}
