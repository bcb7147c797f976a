/*
 * Shows a footer bar under a question ViewPager, with previous/next buttons, a "current/total"
 * index label and a submit button that confirms through a dialog before calling back.
 * bindToViewPager must run first: it stores the pager and its adapter and refreshes the buttons on
 * every page selection. setNextHint turns the next button on the last page into a hint-labelled
 * action. showSubmitOnly hides navigation in favour of submit, and mPdfAnswerCount gates whether
 * submit is enabled.
 */
package com.allalix.hfs.fudao.widget

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.allalix.afd.widget.R
import com.allalix.hfs.fudao.extensions.resource.getColorCompat
import com.allalix.hfs.fudao.extensions.view.inflate
import com.allalix.hfs.fudao.extensions.view.backgroundColor
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.ui2.afdDialog
import kotlinx.android.synthetic.main.view_question_pager_footer.view.*
import org.jetbrains.anko.support.v4.onPageChangeListener

class QuestionPagerFooter @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Lateinit, so any navigation click or goToFirstPage before bindToViewPager throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewPager: ViewPager
    private lateinit var adapter: PagerAdapter
    private var nextListener: (() -> Unit)? = null
    private var hint: String? = null
    /**
     * Only set by showSubmitOnly, which must run before the dialog's OK button is pressed.
     */
    private lateinit var onSubmitClick: (() -> Unit)

    init {
        inflate(R.layout.view_question_pager_footer, true)
        backgroundColor = getColorCompat(R.color.c01)

        nextTv.setClickListener {
            viewPager.setCurrentItem(viewPager.currentItem + 1, false)
        }
        previousTv.setClickListener {
            viewPager.setCurrentItem(viewPager.currentItem - 1, false)
        }
        submitPDFTv.setClickListener {
            // The dialog shows the current mPdfAnswerCount, and onSubmitClick runs only after OK.
            afdDialog {
                setDialogTitle("提示")
                setContent("您已上传${mPdfAnswerCount}张答案")
                setOkButton {
                    onSubmitClick.invoke()
                }
            }.show()
        }
        // Runs after the handlers above, so its handlers are the ones set last on previousTv and
        // nextTv.
        addListeners()
    }


    fun bindToViewPager(viewPager: ViewPager) {
        this.viewPager = viewPager
        // The pager must already have an adapter or this throws; count is read live from it on
        // each update.
        this.adapter = viewPager.adapter!!
        viewPager.onPageChangeListener {
            onPageSelected {
                updateNavigation(it)
            }
        }
    }

    var mPdfAnswerCount: Int = 0
        set(value) {
            field = value
            submitPDFTv.isEnabled = value > 0
        }

    fun showSubmitOnly(onSubmitClickListener: () -> Unit) {
        onSubmitClick = onSubmitClickListener

        questionIndexTv.visibility = View.GONE
        previousTv.visibility = View.GONE
        nextTv.visibility = View.GONE
        submitPDFTv.visibility = View.VISIBLE

    }

    /**
     * Once a listener is set, next stays enabled on the last page and shows this hint instead of
     * the default label.
     */
    fun setNextHint(hint: String, listener: () -> Unit) {
        this.hint = hint
        nextListener = listener
    }

    fun goToFirstPage() {
        val total = adapter.count
        if (total > 0) {
            viewPager.setCurrentItem(0, false)
            // Refreshes explicitly, because a pager already on page 0 fires no page-selected
            // event.
            updateNavigation(0)
        }
    }

    fun clickNext() {
        nextTv.performClick()
    }

    private fun addListeners() {
        previousTv.setClickListener {
            viewPager.setCurrentItem(viewPager.currentItem - 1)
        }
        nextTv.setClickListener {
            // On the last page the listener runs, and the following step past the end is clamped
            // by ViewPager, so the page stays put.
            if (isLastPage()) {
                nextListener?.invoke()
            }
            viewPager.setCurrentItem(viewPager.currentItem + 1)
        }
    }

    fun setQuestionIndexVisiable(boolean: Boolean) {
        if (boolean) {
            questionIndexTv.visibility = View.VISIBLE
        } else {
            questionIndexTv.visibility = View.GONE
        }
    }


    private fun updateNavigation(index: Int) {
        val total = adapter.count

        // Shown one-based, e.g. index 2 of 5 reads "3/5".
        questionIndexTv.text = "${index + 1}/$total"
        previousTv.isEnabled = index > 0

        if (nextListener != null) {
            nextTv.isEnabled = true
            nextTv.text = if (isLastPage()) hint else "下一题"
        } else {
            // Without a listener, next disables on the last page, e.g. index 4 of 5 gives 4 < 4,
            // which is false.
            nextTv.isEnabled = index < total - 1
            nextTv.text = "下一题"
        }
    }


    private fun isLastPage(): Boolean {
        // Uses the pager's own current item rather than the index passed to updateNavigation.
        val index = viewPager.currentItem
        return index == adapter.count - 1
    }
}
