/*
 * Shows a PreviewModel full screen under a title bar. The model travels in the fragment arguments,
 * and its title fills a single-line title bar. A PreviewPagerFragment built from the same model
 * goes into the layout's fragment container. Create instances through newInstance, because
 * onActivityCreated reads the model back from the arguments before setting up any view.
 */
package com.allalix.fudao.homework.fragment

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.allalix.fudao.homework.R
import com.allalix.hfs.fudao.extensions.fragment.addChildFragment
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseFragment
import com.allalix.hfs.fudao.widget.preview.previewpager1.PreviewModel
import com.allalix.hfs.fudao.widget.preview.previewpager1.PreviewPagerFragment
import com.allalix.ui2.YxTitleBarA1
import org.jetbrains.anko.dip

class HomeworkPDFFragment : BaseFragment() {

    companion object {

        private const val pdfModelKey = "KEY_PDF_MODEL"

        /**
         * Stores the model as a Serializable under pdfModelKey, and onActivityCreated casts it
         * back to PreviewModel.
         */
        fun newInstance(pdfModel: PreviewModel): HomeworkPDFFragment {
            return HomeworkPDFFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(pdfModelKey, pdfModel)
                }
            }
        }
    }

    /**
     * Assigned only in onActivityCreated, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pdfModel: PreviewModel

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The inflated layout must provide the afdTitleBar and fragmentContainer ids that
        // onActivityCreated looks up.
        return inflater.inflate(R.layout.activity_single_fragment_with_title_bar, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        arguments?.let {
            pdfModel = it.getSerializable(pdfModelKey) as PreviewModel
        }
        val bar = requireView().findViewById<YxTitleBarA1>(R.id.afdTitleBar)
        with(bar.titleView) {
            text = pdfModel.title
            ellipsize = TextUtils.TruncateAt.END
            // dip turns 60 dp and 54 dp into pixels for the left and right padding, so the
            // ellipsis is applied inside that narrower span.
            setPadding(context.dip(60), 0, context.dip(54), 0)
            setSingleLine()
        }
        bar.leftIconView.setClickListener {
            // The left icon hands back handling to the hosting activity rather than popping this
            // fragment itself.
            requireActivity().onBackPressed()
        }
        requireView().findViewById<FrameLayout>(R.id.fragmentContainer).setBackgroundColor(
                ContextCompat.getColor(
                        requireContext(),
                        R.color.main_bg
                )
        )
        // Only add the preview pager when it is not already restored from saved state
        val fragmentContainerId = R.id.fragmentContainer
        val existing = if (savedInstanceState != null) {
            // After a restore, the child FragmentManager has already recreated the pager, so
            // adding another one would stack a duplicate in the container.
            childFragmentManager.findFragmentById(fragmentContainerId) as PreviewPagerFragment?
        } else {
            null
        }
        if (existing == null) {
            addChildFragment(PreviewPagerFragment.newInstance(pdfModel), fragmentContainerId)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
