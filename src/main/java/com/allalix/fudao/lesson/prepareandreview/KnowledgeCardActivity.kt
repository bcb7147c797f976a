/*
 * Reads a card type and two PrepareAndReviewCard lists from the launching intent, sets the title
 * bar text from the type, and passes all three to KnowledgeCardFragment, which decides which list
 * to show. Missing extras become an empty string or empty lists, so the fragment gets non-null
 * arguments.
 */
package com.allalix.fudao.lesson.prepareandreview

import android.os.Bundle
import com.allalix.base.YxBaseActivity
import com.allalix.fudao.lesson.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PrepareAndReviewCard
import com.allalix.hfs.fudao.extensions.fragment.addFragment
import com.allalix.ui2.YxTitleBarA1

class KnowledgeCardActivity : YxBaseActivity() {

    companion object {
        /**
         * These key values match the fragment's private bundle keys, and REVIEW_CARD is also the
         * type value the fragment compares against.
         */
        const val PREPARE_CARD = "prepare_card"
        const val REVIEW_CARD = "review_card"
        const val CARD_TYPE = "card_type"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_knowledge_card)

        val cardType = intent?.getStringExtra(CARD_TYPE) ?: ""
        val prepareCards = intent?.getParcelableArrayListExtra<PrepareAndReviewCard>(PREPARE_CARD) ?: arrayListOf()
        val reviewCards = intent?.getParcelableArrayListExtra<PrepareAndReviewCard>(REVIEW_CARD) ?: arrayListOf()
        // "review_card" gives the REVIEW_CARD prefix; "prepare_card", "" or any other value gives
        // the PREPARE_CARD prefix.
        var title = when (cardType) {
            REVIEW_CARD -> "复习"
            PREPARE_CARD -> "预习"
            else -> "预习"
        }
        // The same suffix is appended whichever prefix was chosen.
        title += "知识卡片"
        findViewById<YxTitleBarA1>(R.id.titleBar).titleView.text = title

        // Added on first creation only; after recreation the restored fragment is kept.
        if (savedInstanceState == null) {
            addFragment(KnowledgeCardFragment.newInstance(prepareCards, reviewCards, cardType), R.id.container, "KnowledgeCardFragment")
        }
    }
}
