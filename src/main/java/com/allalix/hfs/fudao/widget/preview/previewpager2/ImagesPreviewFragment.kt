/*
 * Shows a swipeable pager of image URLs starting at a given page, with a circle indicator.
 * newInstance packs the list and index into arguments that onActivityCreated reads back. Each page
 * is an inflated view that loads its URL with a placeholder colour, and tapping the page or its
 * image finishes the host activity.
 */
package com.allalix.hfs.fudao.widget.preview.previewpager2

import android.os.Bundle
import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.allalix.afd.widget.R
import com.allalix.fudao.glide.loadUrlWithPlaceholder
import com.allalix.hfs.fudao.extensions.view.inflate
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseFragment
import kotlinx.android.synthetic.main.fragment_images_previews.*
import kotlinx.android.synthetic.main.item_images_preview.view.*

class ImagesPreviewFragment: BaseFragment() {
    private lateinit var urls: List<String>
    private var index: Int = 0
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_images_previews, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without arguments the list is empty, so getCount returns 0 and no page is built.
        urls = arguments?.getStringArrayList(URLS_KEY)?: emptyList()
        index = arguments?.getInt(INDEX_KEY, 0)?: 0
        viewPager.adapter = PreViewAdapter()
        // Set after the adapter so the stored index applies to its pages.
        viewPager.currentItem = index
        circleIndicator.setViewPager(viewPager)
    }

    inner class PreViewAdapter : PagerAdapter() {
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val item = container.inflate(R.layout.item_images_preview, false)
            item.imageView.loadUrlWithPlaceholder(urls[position], R.color.c01)
            item.setClickListener {
                requireActivity().finish()
            }
            // The image view gets its own listener too, since a click it consumes may not reach
            // the item.
            item.imageView.setOnClickListener {
                requireActivity().finish()
            }
            container.addView(item)
            // The inflated view itself is the page key, which destroyItem casts back and
            // isViewFromObject compares by equality.
            return item
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun getCount(): Int {
            return urls.size
        }

    }

    companion object {
        private const val URLS_KEY: String = "images_preview_urls"
        private const val INDEX_KEY: String = "images_preview_index"
        fun newInstance(urls: List<String>, index: Int): ImagesPreviewFragment {
            return ImagesPreviewFragment().apply {
                arguments = Bundle().apply {
                    // Copied into an ArrayList because putStringArrayList accepts only that type.
                    putStringArrayList(URLS_KEY, ArrayList(urls))
                    putInt(INDEX_KEY, index)
                }
            }
        }
    }
}
