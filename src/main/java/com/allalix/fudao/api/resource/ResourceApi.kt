package com.allalix.fudao.api.resource

import android.content.Context
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager

import com.alibaba.android.arouter.facade.template.IProvider
import com.allalix.hfs.fudao.datasource.channel.api.entities.ResourcePkg
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ClassCoursewareInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.QuestionDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ResourceBean
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ResourceItem
import com.allalix.hfs.fudao.widget.preview.previewpager1.PreviewModel

import io.reactivex.Flowable

/**
 * Resource module ARouter interface.
 */
interface ResourceApi : IProvider {
    /**
     * Create the resource fragment.
     */
    fun newResourceFragment(selectable: Boolean = false, editable: Boolean = false, listener: OnResourceSelectListener? = null): DialogFragment

    /**
     * Show the resource dialog.
     */
    fun showResourceDialog(fragmentManager: FragmentManager)

    /**
     * Show courseware dialog.
     */
    fun showCoursewareDialog(coursewareInfo: ClassCoursewareInfo, fragmentManager: FragmentManager)

    /**
     * Resolve one resource item.
     */
    fun resolveResourceUrl(resourceItem: ResourceItem): Any?

    /**
     * Show question resource by question detail.
     * @param callback The result callback.
     * @param fragmentManager The fragment manager.
     */
    fun showQuestionResource(questionDetail: QuestionDetail, fragmentManager: FragmentManager, callback: (Boolean) -> Unit)

    /**
     * The resource is shown at index within resourceBean, with examId given alongside it.
     */
    fun showResourceAt(examId: String, resourceBean: ResourceBean, index: Int, fragmentManager: FragmentManager)

    /**
     * This shows a lone url that has no surrounding ResourceBean.
     */
    fun showResourceByUrl(url: String, fragmentManager: FragmentManager)

    /**
     * Register callback for courseware select.
     */
    fun setCoursewareCallback(callback: (ClassCoursewareInfo) -> Unit)

    /**
     * Register callback for resource select.
     */
    fun setSelectCallback(callback: (Int, Int) -> Unit)

    /**
     * Register callback for resource package select.
     */
    fun setPkgCallback(callback: (ResourcePkg?, Int) -> Unit)

    /**
     * Register callback for url select.
     */
    fun setTextCallback(callback: ((String, Int) -> Unit)?)

    /**
     * Clear selected resource records.
     */
    fun clearSelection()

    /**
     * Returns a Flowable<String> that the caller must subscribe to.
     */
    fun previewResource(context: Context, preModel: PreviewModel): Flowable<String>

}
