/*
 * Hosts a homework-answering screen that wraps a child HomeworkFragment under a title bar with
 * exit, answer-sheet and explanation controls. HomeworkBasisInfo events from RxBus decide whether
 * the answer-sheet icon is shown, and they open the explanation dialog when the intro is
 * non-empty. homeworkId, title and containerId are set by newInstance and are carried through
 * recreation in the saved-instance Bundle. When the child reports a finished commit, this screen
 * is popped and a report fragment is put into containerId.
 */
package com.allalix.fudao.bussiness.homework.myhomework

import android.os.Bundle
import android.support.annotation.IdRes
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.allalix.base.uiSubscribeBy
import com.allalix.fudao.homework.R
import com.allalix.fudao.homework.homework.roughbook.HomeworkFragment
import com.allalix.fudao.homework.widget.CoverDialog
import com.allalix.hfs.fudao.RxBus
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkBasisInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkCategory
import com.allalix.hfs.fudao.extensions.fragment.addChildFragment
import com.allalix.hfs.fudao.extensions.fragment.replaceFragmentWithAnimation
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseFragment
import com.allalix.hfs.fudao.tools.bindLifecycle
import com.allalix.ui2.afdDialog
import kotlinx.android.synthetic.main.fragment_do_homework.*

class DoHomeworkFragment : BaseFragment() {

    // Assigned only in onViewCreated; the answer-sheet click handler dereferences it.
    private lateinit var homeworkFragment: HomeworkFragment
    // Null until onViewCreated builds it, and calls go through ?., so before that they do nothing.
    private var explainDialog: CoverDialog? = null

    private var homeworkId = ""
    var title = ""
    @IdRes
    var containerId = 0

    companion object {
        /**
         * containerId is the outer container that the report later replaces, not the inner
         * fragmentContainer that holds the child.
         */
        fun newInstance(homeworkId: String, title: String, @IdRes containerId: Int) = DoHomeworkFragment().apply {
            this.homeworkId = homeworkId
            this.title = title
            this.containerId = containerId
        }
    }

    // Subscribes at construction, before any view exists. The handler reads afdTitleBar, so it
    // expects events only after the view is created. bindLifecycle ties the subscription to this
    // fragment's lifecycle.
    init {
        RxBus.add(HomeworkBasisInfo::class.java).uiSubscribeBy {
            if (it.type == HomeworkCategory.FILE) {
                afdTitleBar.answerImage.visibility = View.GONE
            } else {
                afdTitleBar.answerImage.visibility = View.VISIBLE
            }

            // 有说明时自动显示
            showExplain(it.intro)
        }.bindLifecycle(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on recreation. Each key falls back to the current value when it is absent from
        // the Bundle.
        savedInstanceState?.let {
            homeworkId = it.getString("homeworkId", homeworkId)
            title = it.getString("title", title)
            containerId = it.getInt("containerId", containerId)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("homeworkId", homeworkId)
        outState.putString("title", title)
        outState.putInt("containerId", containerId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_do_homework, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        afdTitleBar.run {
            titleView.text = title
            leftIconView.setClickListener {
                showExitDialog()
            }
            answerImage.setClickListener {
                homeworkFragment.showAnswerSheet()
            }

            // The builder fills in the fixed title and button text and makes OK dismiss the layer.
            // The content text is filled in later by showExplain.
            explainDialog = CoverDialog(requireContext(), explainImg, R.layout.dialog_homework_explain) {
                layer.targetView.findViewById<TextView>(R.id.titleTv).text = "作业说明"
                layer.targetView.findViewById<TextView>(R.id.okBtn).text = "我知道了"
                layer.targetView.findViewById<TextView>(R.id.okBtn).setClickListener {
                    layer.dismiss()
                }
            }
            explainImg.setClickListener {
                explainDialog?.show()
            }
        }

        val fragmentContainerId = R.id.fragmentContainer
        // After recreation the fragment manager has already restored the child in the container,
        // so it is reused instead of adding a second one. Otherwise a fresh child is created and
        // added.
        val fragment = savedInstanceState?.let { childFragmentManager.findFragmentById(fragmentContainerId) as HomeworkFragment? }
                ?: HomeworkFragment.newInstance().also { addChildFragment(it, fragmentContainerId) }

        homeworkFragment = fragment
                .apply {
                    // The id is set again on every view creation, including on a restored child.
                    this.homeworkId = this@DoHomeworkFragment.homeworkId
                    // The back press first pops this screen. The report wrapper then takes
                    // containerId with the same homework id and title.
                    onCommitFinish = {
                        activity?.onBackPressed()
                        activity?.let {
                            it.replaceFragmentWithAnimation(
                                    HomeworkReportFragmentWrapper.newInstance(homeworkId, this@DoHomeworkFragment.title, this@DoHomeworkFragment.containerId),
                                    this@DoHomeworkFragment.containerId)
                        }
                    }
                }
    }


    private fun showExitDialog() {
        afdDialog(this) {
            setDialogTitle("退出作业？")
            setContent("再坚持一下就可以完成作业啦~")
            // The cancel button is the exit path: it toasts that the answers are saved and goes
            // back. The OK button only closes the dialog.
            setCancelButton("退出") {
                toast("本次作答记录已保存")
                requireActivity().onBackPressed()
            }
            setOkButton("继续作答") {}
        }.show()
    }

    private fun showExplain(explain: String) {
        // An empty intro leaves both the icon and the dialog untouched. Otherwise the icon is
        // shown and the dialog opens with the intro as its content.
        if (explain.isNotEmpty()) {
            afdTitleBar.explainImg.visibility = View.VISIBLE
            explainDialog?.apply {
                layer.targetView.findViewById<TextView>(R.id.contentTv).text = explain
                show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
