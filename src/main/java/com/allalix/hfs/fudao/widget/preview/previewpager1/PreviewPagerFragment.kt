/*
 * Shows a pageable image preview for a PreviewModel passed in the arguments. onActivityCreated
 * builds a PreviewPresenter, wires the pager, arrows and page label, then asks the presenter to
 * load; results come back through the contract's view methods. The adapter's count is pageCount,
 * which stays 0 until setImageCount, and each page view is tagged with its index so per-index
 * calls can find it again. Creating a page triggers presenter.loadImageAt for that index.
 */
package com.allalix.hfs.fudao.widget.preview.previewpager1

import android.graphics.RectF
import android.os.Bundle
import android.support.v4.view.PagerAdapter
import android.support.v4.widget.ContentLoadingProgressBar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import com.allalix.afd.widget.R
import com.allalix.hfs.fudao.extensions.view.inflate
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseFragment
import com.allalix.hfs.fudao.widget.AfdPhotoView
import com.allalix.hfs.fudao.widget.HackyViewPager
import com.allalix.utils.GlideApp
import kotlinx.android.synthetic.main.fragment_preview_pager.*
import org.jetbrains.anko.support.v4.onPageChangeListener

/**
 * <p>图片预览页</p>
 */
class PreviewPagerFragment : BaseFragment(), PreviewContract.View {


    /**
     * Bundle keys shared by newInstance and onActivityCreated; changing one side breaks reading on
     * the other.
     */
    companion object {
        private const val previewModelKey = "preview_modle"
        private const val targetIndexKey = "target_index"
        private const val isForNormalKey = "is_for_normal" //是否正常主题

        /**
         * 创建一个预览图片资源的页面
         * @param previewMolel 待预览的图片资源 不能为空
         * @param targetIndex 待展示队列中第[targetIndex]张图片 默认为0
         *
         * @return 返回一个预览图片资源的页面fragment
         */
        fun newInstance(previewMolel: PreviewModel,
                        targetIndex: Int = 0,
                        isForNormal: Boolean = false): PreviewPagerFragment {
            val fragment = PreviewPagerFragment()
            val args = Bundle()
            // putSerializable stores the model in the arguments, which is why PreviewModel extends
            // Serializable.
            args.putSerializable(previewModelKey, previewMolel)
            args.putInt(targetIndexKey, targetIndex)
            args.putBoolean(isForNormalKey, isForNormal)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set only in onActivityCreated; getCurrentDisplayUri or a page creation before that throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var presenter: PreviewContract.Presenter
    /**
     * Stays 0 until setImageCount, so the adapter reports no pages and no per-page loads start
     * before then.
     */
    private var pageCount : Int = 0
    private val pagerAdapter = PreviewAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_preview_pager, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A missing argument gives null here, and the !! below then throws NullPointerException,
        // so the fragment must be built through newInstance.
        val previewModel = arguments?.get(previewModelKey) as? PreviewModel
        val targetIndex = arguments?.getInt(targetIndexKey) ?:0
        val isForNormal = arguments?.getBoolean(isForNormalKey) ?: false

        presenter = PreviewPresenter(this, previewModel!!, targetIndex)

        if(isForNormal){
            rootLayout.setBackgroundResource(R.color.c13)
        }


        // The presenter must exist before the adapter is attached, because instantiateItem calls
        // presenter.loadImageAt.
        hackyViewPager.adapter = pagerAdapter
        hackyViewPager.onPageChangeListener {
            onPageSelected {
                refreshNavigation()
            }
        }

        previousIv.setClickListener {
            hackyViewPager.currentItem = hackyViewPager.currentItem - 1
        }
        nextIv.setClickListener {
            hackyViewPager.currentItem = hackyViewPager.currentItem + 1
        }

        // Called last so the pager, adapter and listeners are ready when the count arrives.
        presenter.loadImages()
    }



    fun rotate(){
        getPageViewAt(hackyViewPager.currentItem)?.findViewById<AfdPhotoView?>(R.id.photoView)?.setRotationBy(-90f)
    }
    fun getRotateDegree(): Int{
        // Falls back to 0 when the current page view or its photo view is missing.
        return getPageViewAt(hackyViewPager.currentItem)?.findViewById<AfdPhotoView?>(R.id.photoView)?.rotateDegree?.toInt() ?: 0
    }

    override fun setImageCount(count: Int, targetIndex: Int) {
        pageCount = count
        // Because getItemPosition returns POSITION_NONE, this rebuilds every page, and each
        // rebuilt page asks the presenter to load its image again.
        pagerAdapter.notifyDataSetChanged()

        // Jumps without animation; e.g. count 5 and targetIndex 2 with paging on shows "3 / 5" and
        // both arrows.
        hackyViewPager.setCurrentItem(targetIndex, false)
        refreshNavigation()
    }

    override fun showMainLoading(isLoading: Boolean) {
        if(isLoading) mainProgressBar.show() else mainProgressBar.hide()
    }

    /**
     * Only pages currently instantiated are found by tag; for any other index the call does
     * nothing.
     */
    override fun showLoadingAt(index: Int, isLoading: Boolean) {
        if(isLoading){
            getPageViewAt(index)?.findViewById<ContentLoadingProgressBar?>(R.id.itemProgressBar)?.show()
        }else{
            getPageViewAt(index)?.findViewById<ContentLoadingProgressBar?>(R.id.itemProgressBar)?.hide()
        }
    }

    override fun showImageAt(index: Int, imageUri: android.net.Uri, isOriginalSize: Boolean) {
        // SIZE_ORIGINAL loads the image at its full resolution instead of Glide's default sizing
        // to the view.
        if(isOriginalSize){
            getPageViewAt(index)?.findViewById<AfdPhotoView?>(R.id.photoView)?.also { iv ->
                GlideApp.with(iv.context)
                        .load(imageUri)
                        .override(SIZE_ORIGINAL, SIZE_ORIGINAL)
                        .into(iv)
            }
        }else{
            getPageViewAt(index)?.findViewById<AfdPhotoView?>(R.id.photoView)?.also { iv ->
                Glide.with(iv.context).load(imageUri).into(iv)
            }
        }
    }

    fun getCurrentDisplayUri(): android.net.Uri?{
        return presenter.getImageUriAt(getCurrentIndex())
    }

    fun getCurrentDisplayRect(): RectF?{
        return getPageViewAt(getCurrentIndex())?.findViewById<AfdPhotoView?>(R.id.photoView)?.displayRect
    }

    fun getCurrentIndex(): Int = hackyViewPager?.currentItem ?: -1

    /**
     * Refreshes so the arrows and label hide while paging is off.
     */
    fun setPagingEnable(isEnable: Boolean){
        hackyViewPager?.pagingEnabled = isEnable
        refreshNavigation()
    }

    private inner class PreviewAdapter : PagerAdapter() {
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The tag links this view to its index so getPageViewAt can find it for loading and
            // image calls.
            val itemView = container.inflate(R.layout.item_preview, false).apply {
                tag = getItemTag(position)
            }

            container.addView(itemView)

            presenter.loadImageAt(position)
            return itemView
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun getCount(): Int {
            return pageCount
        }

        override fun getItemPosition(`object`: Any): Int {
            return PagerAdapter.POSITION_NONE
        }
    }

    fun refreshNavigation() {
        // Navigation shows only with two or more pages and paging enabled; e.g. 3 pages on index 0
        // hides the previous arrow, shows the next arrow and shows "1 / 3".
        if(pageCount > 1 && hackyViewPager.pagingEnabled) {
            val curPos = hackyViewPager.currentItem
            setPreviousVisible(curPos != 0)
            setNextVisible(curPos != (pageCount - 1))
            setPageIndexVisible(true)
            pageIndexTv.text = "${getCurrentIndex() + 1} / ${pageCount}"
        }else{
            setPreviousVisible(false)
            setNextVisible(false)
            setPageIndexVisible(false)
        }
    }

    private fun setPageIndexVisible(visible: Boolean) {
        pageIndexTv?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setPreviousVisible(visible: Boolean) {
        previousIv?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setNextVisible(visible: Boolean) {
        nextIv?.visibility = if (visible) View.VISIBLE else View.GONE
    }


    /**
     * findViewWithTag searches the pager's view tree, so it returns null for pages that are not
     * instantiated.
     */
    private fun getPageViewAt(index: Int): View? {
        return hackyViewPager?.findViewWithTag(getItemTag(index))
    }

    private fun getItemTag(index: Int): String {
        return "PreviewPager_item_tag_$index"
    }

}
