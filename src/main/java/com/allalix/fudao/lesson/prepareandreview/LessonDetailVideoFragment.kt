/*
 * Shows one list of lesson videos, either the prepare set or the review set. Each row shows the
 * video's name, a masked and rounded cover, and a play button that opens the video player.
 * newInstance packs both lists and a type string into the arguments. onActivityCreated reads them
 * back, attaches the lazily built adapter to the RecyclerView, and then either shows the empty
 * view or gives the adapter the list that the type selects.
 */
package com.allalix.fudao.lesson.prepareandreview

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.fudao.glide.transform.GlideCustomCircleTransform
import com.allalix.fudao.glide.transform.GlideMaskTransform
import com.allalix.fudao.lesson.R
import com.allalix.fudao.lessonvideo.LibVideoPlayActivity
import com.allalix.fudao.temp.AdaptiveTarget
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PrepareAndReviewVideo
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseFragment
import android.support.v4.content.ContextCompat
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import com.bumptech.glide.request.RequestOptions
import kotlinx.android.synthetic.main.fragment_lesson_detail_video.*
import java.util.ArrayList

class LessonDetailVideoFragment : BaseFragment() {
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * These are the argument keys; REVIEW_VIDEO_PARAM is also compared against the type
         * string, so a videoType of "review_video" selects the review list.
         */
        private const val PREPARE_VIDEO_PARAM = "prepare_video"

        private const val REVIEW_VIDEO_PARAM = "review_video"

        private const val VIDEO_TYPE_PARAM = "video_type"

        /**
         * Any videoType other than "review_video" shows prepareVideos.
         */
        fun newInstance(prepareVideos: ArrayList<PrepareAndReviewVideo>, reviewVideos: ArrayList<PrepareAndReviewVideo>, videoType: String): Fragment {
            val fragment = LessonDetailVideoFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList(PREPARE_VIDEO_PARAM, prepareVideos)
            bundle.putParcelableArrayList(REVIEW_VIDEO_PARAM, reviewVideos)
            bundle.putString(VIDEO_TYPE_PARAM, videoType)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The adapter is built on first access, which happens in onActivityCreated, so one instance
     * serves the RecyclerView for the whole life of the fragment.
     */
    private val videoAdapter by lazy {
        object : BaseQuickAdapter<PrepareAndReviewVideo, BaseViewHolder>(R.layout.item_lesson_detail_video) {
            override fun convert(helper: BaseViewHolder, item: PrepareAndReviewVideo) {
                convertItem(helper, item)
            }

            private fun convertItem(helper: BaseViewHolder, item: PrepareAndReviewVideo) {
                helper.setText(R.id.nameTv, item.name)
                // Loads the cover as a bitmap with a semi-transparent black placeholder; the mask
                // transform runs before the rounding transform because transforms apply in the
                // order listed.
                Glide.with(mContext)
                        .asBitmap()
                        .apply(RequestOptions()
                                .placeholder(ColorDrawable(ContextCompat.getColor(mContext, R.color.black_a30)))
                                .transforms(GlideMaskTransform(requireContext(), Color.parseColor("#1A000000")), GlideCustomCircleTransform(requireContext(), 8f, 15)))
                        .load(item.cover)
                        .into(AdaptiveTarget(helper.getView<ImageView>(R.id.coverIv)))
                // The listener captures this row's item, so a recycled view plays the URL of the
                // item last bound to it.
                helper.getView<View>(R.id.playIv).setClickListener {
                    requireContext().run {
                        LibVideoPlayActivity.start(this, item.url)
                    }
                }
            }

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_lesson_detail_video, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Missing arguments fall back to an empty type and empty lists, which leads to the empty
        // view below.
        val videoType = arguments?.getString(VIDEO_TYPE_PARAM) ?: ""
        val prepareVideos = arguments?.getParcelableArrayList<PrepareAndReviewVideo>(PREPARE_VIDEO_PARAM)
                ?: ArrayList()
        val reviewVideos = arguments?.getParcelableArrayList<PrepareAndReviewVideo>(REVIEW_VIDEO_PARAM)
                ?: ArrayList()
        super.onActivityCreated(savedInstanceState)
        recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = videoAdapter
        }

        // The empty view appears only when both lists are empty. Otherwise it is hidden and the
        // adapter gets the list that videoType picks, even if that list is empty. For the
        // activity's preview call, prepareVideos holds the videos and reviewVideos is empty, so
        // the prepare branch runs.
        if (prepareVideos.isEmpty() && reviewVideos.isEmpty()) {
            emptyView.visibility = View.VISIBLE
            // Clears the inner background of the empty view so the page behind it shows through.
            emptyView.findViewById<ViewGroup>(R.id.parentLl)?.setBackgroundResource(R.color.transparent)
            emptyView.showEmptyView()
        } else {
            emptyView.run {
                visibility = View.GONE
                if (videoType == REVIEW_VIDEO_PARAM)
                    videoAdapter.setNewData(reviewVideos)
                else
                    videoAdapter.setNewData(prepareVideos)
            }

        }
    }

}
