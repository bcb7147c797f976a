/*
 * Shows one list of knowledge cards in a vertical RecyclerView, and tapping a row opens
 * PreviewActivity with that card's image. newInstance packs both lists and the type into the
 * fragment arguments. onActivityCreated reads them back, attaches the adapter, then shows either
 * the empty page or one list. Only the REVIEW_CARD type selects the review list, and any other
 * type shows the prepare cards.
 */
package com.allalix.fudao.lesson.prepareandreview

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.fudao.lesson.R
import com.allalix.fudao.widget.EmptyErrorPage
import com.allalix.fudao.lessonplan.PreviewActivity
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PrepareAndReviewCard
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseFragment
import kotlinx.android.synthetic.main.fragment_knowledge_card.*
import org.jetbrains.anko.support.v4.startActivity

class KnowledgeCardFragment : BaseFragment() {


    companion object {
        /**
         * The values equal the activity's extra keys, but these are only used for this fragment's
         * own arguments bundle.
         */
        private const val prepareCardKey = "prepare_card"
        private const val reviewCardKey = "review_card"
        private const val cardTypeKey = "card_type"

        /**
         * Arguments are used instead of constructor parameters so that the system can rebuild the
         * fragment with the same data after recreation.
         */
        fun newInstance(prepareCards: ArrayList<PrepareAndReviewCard>, reviewCards: ArrayList<PrepareAndReviewCard>, cardType: String): Fragment {
            val fragment = KnowledgeCardFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList(prepareCardKey, prepareCards)
            bundle.putParcelableArrayList(reviewCardKey, reviewCards)
            bundle.putString(cardTypeKey, cardType)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_knowledge_card, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If the arguments have no type, this is null, and null never equals REVIEW_CARD, so the
        // prepare list is chosen.
        val cardType = arguments?.getString(cardTypeKey)
        val prepareCards = arguments?.getParcelableArrayList<PrepareAndReviewCard>(prepareCardKey)
                ?: emptyList()
        val reviewCards = arguments?.getParcelableArrayList<PrepareAndReviewCard>(reviewCardKey)
                ?: emptyList()

        recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // The first access here builds the lazy adapter, and later view recreations reuse that
        // same instance.
        recyclerView.adapter = knowledgeCardAdapter

        // The empty page shows only when both lists are empty.
        if (prepareCards.isEmpty() && reviewCards.isEmpty()) {
            emptyView.visibility = View.VISIBLE
            // The safe call skips the background change if the empty page has no parentLl view.
            emptyView.findViewById<ViewGroup>(R.id.parentLl)?.setBackgroundResource(R.color.transparent)
            emptyView.showEmptyView()
        } else {
            emptyView.visibility = View.GONE
            // For example, "review_card" feeds reviewCards, while "prepare_card" or null feeds
            // prepareCards.
            knowledgeCardAdapter.setNewData(if (cardType == KnowledgeCardActivity.REVIEW_CARD) reviewCards as ArrayList<PrepareAndReviewCard> else prepareCards)
        }
    }

    private val knowledgeCardAdapter: BaseQuickAdapter<PrepareAndReviewCard, BaseViewHolder> by lazy {
        object : BaseQuickAdapter<PrepareAndReviewCard, BaseViewHolder>(R.layout.item_three_color_note) {
            override fun convert(helper: BaseViewHolder, item: PrepareAndReviewCard) {
                helper.getView<TextView>(R.id.noteNameTv).text = item.name
                helper.itemView.setClickListener {
                    // The image is wrapped in a one-element list under the "urls" extra.
                    startActivity<PreviewActivity>("urls" to arrayListOf(item.image))
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
