/*
 * Hosts a drawing scratch pad in a dialog, where the user can draw, undo, redo, clear and save the
 * drawing as a PNG for one question. The companion `show` sets the fragment's options and save
 * listener before displaying it. In `onViewCreated` the toolbar buttons start disabled, and the
 * pad's callback then enables them as its state changes. A one-time guide covers the pad until it
 * is dismissed. Saving first asks for storage permission, then writes the file, hands its path to
 * the listener and closes the dialog.
 */
package com.allalix.fudao.homework.homework.roughbook

import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import com.allalix.fudao.homework.HomeworkRefreshConfig
import com.allalix.fudao.homework.R
import com.allalix.fudao.log.EventCollector
import com.allalix.fudao.util.FileCacheUtil
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseDialogFragment
import com.allalix.hfs.fudao.widget.AfdRoughBookView
import com.allalix.permission.Granter
import com.allalix.permission.callback.OnGrantedListener
import com.allalix.ui2.afdDialogA01
import kotlinx.android.synthetic.main.fragment_rough_book.*

class RoughBookFragment : BaseDialogFragment() {
    companion object {

        /**
         * Fields are set before `fragment.show`, so they are already in place when `onViewCreated`
         * runs; the default listener is a no-op, so `onSaveListener` is always initialized on this
         * path.
         */
        fun show(
            fragmentManager: FragmentManager,
            needFullScreen: Boolean = false,
            questionIndex: Int = 0,
            onSaveListener: (String) -> Unit = {}
        ) {
            val fragment = RoughBookFragment()
            fragment.setNeedFullScreen(needFullScreen)
            fragment.setNeedViewBg(false)
            fragment.questionIndex = questionIndex
            fragment.onSaveListener = onSaveListener
            fragment.show(fragmentManager, "RoughBookFragment")
        }
    }

    // Used only in the saved file name, e.g. index 3 gives "question_3_<millis>.png".
    var questionIndex: Int = 0

    // `lateinit` with no other assignment here, so an instance not created through `show` throws
    // on save when this is read.
    lateinit var onSaveListener: (String) -> Unit

    override fun getContentViewId(): Int = R.layout.fragment_rough_book

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The flag is cleared only when the guide's button is tapped, so closing the dialog before
        // that shows the guide again next time.
        if (HomeworkRefreshConfig.isRoughBookGuideNeedShow()) {
            showGuide()
        }

        backIv.setClickListener {
            EventCollector.recordEvent("kf_wdzy_Btcbj")
            confirmClose()
        }
        redoIv.setClickListener {
            EventCollector.recordEvent("kf_wdzy_Bfcxbj")
            if (rough_book.canRedo()) {
                rough_book.redo()
            } else {
                toast("无法反撤销了")
            }
        }
        undoIv.setClickListener {
            EventCollector.recordEvent("kf_wdzy_Bcxbj")
            if (rough_book.canUndo()) {
                rough_book.undo()
            } else {
                toast("无法撤销了")
            }
        }
        deleteIv.setClickListener {
            EventCollector.recordEvent("kf_wdzy_Bqkbj")
            clearContent()
        }
        saveIv.setClickListener {
            EventCollector.recordEvent("kf_wdzy_Bbcbj")
            saveImage()
        }

        // All four buttons stay disabled until the pad reports its first state through the
        // callback below.
        redoIv.isEnabled = false
        undoIv.isEnabled = false
        deleteIv.isEnabled = false
        saveIv.isEnabled = false



        rough_book.setCallback(object : AfdRoughBookView.Callback {
            override fun onStateChanged(
                redoEnabled: Boolean,
                undoEnabled: Boolean,
                deleteEnabled: Boolean,
                saveEnabled: Boolean
            ) {
                redoIv.isEnabled = redoEnabled
                undoIv.isEnabled = undoEnabled
                deleteIv.isEnabled = deleteEnabled
                saveIv.isEnabled = saveEnabled
            }
        })
    }

    private fun showGuide() {
        rough_bookLl.visibility = View.GONE
        // `view` is non-null here because this runs from `onViewCreated`; a ViewStub can inflate
        // only once, and that happens once per view creation.
        val inflate = view!!.findViewById<ViewStub>(R.id.guideLv).inflate()
        val knowTv: TextView = inflate.findViewById(R.id.knowTv)
        knowTv.setClickListener {
            inflate.visibility = View.GONE
            rough_bookLl.visibility = View.VISIBLE
            HomeworkRefreshConfig.setRoughBookGuideNeedShow(false)
        }
    }

    private fun saveImage() {
        // The save runs only inside `onGranted`; no other permission outcome is handled here.
        Granter.with(requireActivity())
            .permissions("android.permission.WRITE_EXTERNAL_STORAGE")
            .setShowRationale(false)
            .request(object : OnGrantedListener {
                override fun onGranted() {
                    // The timestamp in the name keeps repeated saves of the same question from
                    // overwriting each other; the callback gets null on failure, which shows a
                    // toast and keeps the dialog open.
                    rough_book.saveToFile(
                        FileCacheUtil.getHomeworkDir().absolutePath,
                        "question_${questionIndex}_${System.currentTimeMillis()}.png",
                        100
                    ) {
                        if (it != null) {
                            onSaveListener(it.path)
                            dismiss()
                        } else {
                            toast("保存失败")
                        }

                    }
                }
            })
    }

    // The pad is cleared only from the OK button; cancel does nothing.
    private fun clearContent() {
        afdDialogA01(this) {
            setDialogTitle("清空编辑？")
            setContent("您确认清空本次编辑内容")
            setCancelButton("取消") {}
            setOkButton("确定") {
                rough_book.clearAll()
            }
        }.display()
    }

    // Closing discards the drawing, because nothing is saved on this path.
    private fun confirmClose() {
        afdDialogA01(this) {
            setDialogTitle("退出编辑？")
            setContent("退出编辑后草稿本内容会被清空，您确认退出本次编辑？")
            setCancelButton("取消") {}
            setOkButton("确认") {
                dismiss()
            }
        }.display()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
