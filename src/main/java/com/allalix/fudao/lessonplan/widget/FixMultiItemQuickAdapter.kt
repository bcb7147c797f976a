package com.allalix.fudao.lessonplan.widget

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity

/** The multi-type, expandable list adapter the plan lists share (written from its callers). */
abstract class FixMultiItemQuickAdapter<T : MultiItemEntity, K : BaseViewHolder>(data: List<T>?) :
        BaseMultiItemQuickAdapter<T, K>(data)
