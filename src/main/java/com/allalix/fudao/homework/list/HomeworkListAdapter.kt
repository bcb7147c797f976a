/*
 * Binds each HomeworkItem to one row of the item_homework list layout. BaseQuickAdapter calls
 * convert for each row, and convert hands off to bindItem. bindItem fills in the subject badge,
 * name, question count and deadline. It then styles the action button and red point by homework
 * type and by whether a report was viewed. A tap on the button first calls the view-time callback
 * for an unviewed report, then calls onItemClick.
 */
package com.allalix.fudao.homework.list

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.fudao.homework.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkItem
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkType
import com.allalix.hfs.fudao.extensions.domain.formatDate
import com.allalix.hfs.fudao.extensions.resource.dpToPx
import com.allalix.hfs.fudao.extensions.resource.getColorCompat
import com.allalix.hfs.fudao.extensions.resource.getDrawableCompat
import com.allalix.hfs.fudao.extensions.resource.drawable.setCornerRadii
import com.allalix.hfs.fudao.extensions.resource.drawable.setSolidColor
import com.allalix.hfs.fudao.extensions.resource.drawable.shape
import com.allalix.hfs.fudao.extensions.view.backgroundDrawable
import com.allalix.hfs.fudao.extensions.view.setClickListener
import java.util.Date

/**
 * onItemClick gets every button tap, while onUpdateTimeEvent only gets taps on reports whose
 * checkedHomeworkClickTime is 0.
 */
class HomeworkListAdapter(val onItemClick: (HomeworkItem) -> Unit,private val onUpdateTimeEvent:(HomeworkItem)->Unit) : BaseQuickAdapter<HomeworkItem, BaseViewHolder>(R.layout.item_homework) {

    public override fun convert(helper: BaseViewHolder, item: HomeworkItem) = bindItem(helper, item)

    protected fun bindItem(helper: BaseViewHolder, item: HomeworkItem) {
         helper.getView<TextView>(R.id.subjectTv).apply {
            // An empty subject text shows no letter here and gets the fallback badge below.
            text = item.subject.text.firstOrNull()?.toString() ?: ""
            // The fallback badge is also used when the first character is whitespace, because
            // isBlank is then true.
            backgroundDrawable = (if (item.subject.text.firstOrNull()?.toString()?.isBlank() == false) getDrawableCompat(R.drawable.rectangle_b11_3dp) else getDrawableCompat(R.drawable.resource_qita))
        }
        helper.getView<TextView>(R.id.nameTv).text = item.name
        helper.getView<TextView>(R.id.question_numberTv).text = "共${item.questionNum}题"
        // endTime is passed to Date as epoch milliseconds and shown as month, day and 24-hour
        // time.
        helper.getView<TextView>(R.id.deadlineTv).text = "截止日期：${Date(item.endTime).formatDate("MM月dd日 HH:mm")}"
        helper.getView<TextView>(R.id.operateBtn).apply {
            text = item.homeworkType.homeworkTypeText()
            setClickListener {
               // A report opened for the first time has its view time recorded first
               if(item.homeworkType==HomeworkType.VIEW_REPORT&&item.checkedHomeworkClickTime==0L) {
                   // The adapter never sets checkedHomeworkClickTime itself, so this callback
                   // fires again on each tap until the item carries a nonzero time.
                   onUpdateTimeEvent.invoke(item)
               }
               onItemClick(item)
            }
            // && binds tighter than ||, so to-do and expired items are always highlighted, while
            // reports are highlighted only while still unviewed.
            if (item.homeworkType == HomeworkType.TO_DO_HOMEWORK || item.homeworkType == HomeworkType.HAVE_EXPIRED|| item.homeworkType == HomeworkType.VIEW_REPORT && item.checkedHomeworkClickTime == 0L) {
               // Visibility is set in both branches because rows are reused and would otherwise
               // keep the previous item's state.
               helper.getView<View>(R.id.redpointTv).visibility=View.VISIBLE
                backgroundDrawable = (shape {
                    setCornerRadii(mContext.dpToPx(23))
                    setSolidColor(mContext.getColorCompat(R.color.r01))
                })
                setTextColor(mContext.getColorCompat(R.color.c01))
            } else {
                helper.getView<View>(R.id.redpointTv).visibility=View.GONE
                backgroundDrawable = (shape {
                    setCornerRadii(mContext.dpToPx(23))
                    setSolidColor(mContext.getColorCompat(R.color.o07))
                })
                setTextColor(mContext.getColorCompat(R.color.r01))
            }
        }
    }
}
