/*
 * Builds a draggable, cancelable bottom dialog that lists lessons from the supplied adapter,
 * stores it in the shared reference, and then shows it. The content callback sets the title, a
 * height-capped list with dividers, subscriptions for download and delete events, and the close
 * button. The dismiss listener disposes the shared composite and the presenter. The dialog is
 * stored in the reference before show(), so code that reads the reference can reach it as soon as
 * it appears.
 */
package com.allalix.fudao.lessonplan.detail.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.allalix.fudao.download.DownloadEvent
import com.allalix.fudao.lesson.R
import com.allalix.fudao.offlinelesson.DeleteEvent
import com.allalix.hfs.fudao.RxBus
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudentHistoryLessonNew
import com.allalix.hfs.fudao.extensions.screenHeight
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.widget.BottomDialog
import com.allalix.hfs.fudao.widget.MaxHeightRecyclerView
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.atomic.AtomicReference
import org.jetbrains.anko.dip

/**
 * Holds the same AtomicReference that LessonDialogShowLessonAdapterClosure reads, so both act on
 * one dialog instance.
 */
class LessonDialogShowClosure2(private val dialogRef: AtomicReference<BottomDialog?>,
                               private val activity: Activity,
                               private val context: Context,
                               private val lessonAdapter: BaseQuickAdapter<StudentHistoryLessonNew, *>,
                               private val presenter: LessonPresenter
) : () -> Unit {
    /**
     * The CheckResult lint is silenced because the result of each subscribe is passed to addTo
     * rather than kept in a local value.
     */
    @SuppressLint("CheckResult")
    override fun invoke() {
        // Each invocation builds a new dialog and replaces whatever the reference held; a previous
        // dialog is not dismissed here.
        dialogRef.set(BottomDialog(activity)
                .setContent(R.layout.layout_bottom_dialog_d) { dialogView, dialog ->
                    val title = dialogView.findViewById<TextView>(R.id.title)
                    title.text = "学习记录"

                    val recyclerView = dialogView.findViewById<MaxHeightRecyclerView>(R.id.recyclerView)
                    // Caps the list at half the screen height minus 50 dp; for example, a 1920 px
                    // screen at density 3 gives 960 − 150 = 810 px.
                    val maxHeight = context.screenHeight / 2 - recyclerView.context.dip(50)
                    recyclerView.maxHeight = maxHeight
                    recyclerView.layoutManager = LinearLayoutManager(context)
                    val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
                    // If getDrawable returns null, the decoration keeps its default divider
                    // drawable.
                    ContextCompat.getDrawable(context, R.drawable.recyclerview_divider_2)?.let {
                        dividerItemDecoration.setDrawable(it)
                    }
                    recyclerView.addItemDecoration(dividerItemDecoration)
                    // The adapter is shared across invocations, so the list shows whatever data
                    // was last set on it.
                    recyclerView.adapter = lessonAdapter

                    // Both subscriptions share LessonDialog.composiable, so the dismiss
                    // listener ends them together.
                    RxBus.add(DownloadEvent::class.java)
                            .subscribe(LessonDialogShowClosure2x1x1x2(recyclerView))
                            .addTo(LessonDialog.composiable)

                    RxBus.add(DeleteEvent::class.java)
                            .subscribe(LessonDialogShowClosure2x1x1x3(recyclerView))
                            .addTo(LessonDialog.composiable)

                    val close = dialogView.findViewById<ImageView>(R.id.close)
                    // The close button's click is handled by a separate closure that receives this
                    // dialog.
                    close.setClickListener(LessonDialogShowClosure2x1x2(dialog))
                }
                .setOnDismissListener {
                    // Disposing the composite ends both event subscriptions when the dialog
                    // closes, and the presenter is released afterwards.
                    LessonDialog.composiable.dispose()
                    presenter.dispose()
                }
                .setCancelable(true)
                .setDraggable(true))
        // Shows the dialog by reading back the instance that was just stored.
        dialogRef.get()?.show()
    }
}
