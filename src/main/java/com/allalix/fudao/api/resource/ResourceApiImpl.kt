package com.allalix.fudao.api.resource

import android.content.Context
import android.net.Uri
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.allalix.fudao.glide.pdf.PDFRequest
import com.allalix.fudao.glide.pdf.PDFStore
import com.allalix.hfs.fudao.datasource.channel.api.entities.ResourcePkg
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ClassCoursewareInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.QuestionDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ResourceBean
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ResourceItem
import com.allalix.hfs.fudao.widget.preview.SinglePreviewFragment
import com.allalix.hfs.fudao.widget.preview.previewpager1.PreviewModel
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

/**
 * Resources as the homework screens reach them: a PDF item resolves to a page-by-page preview, and
 * previewing it fetches the file. This app has no resource or courseware library, so nothing here
 * lists, selects or calls back.
 */
@Route(path = "/fd_resource/default")
class ResourceApiImpl : ResourceApi {

    override fun init(context: Context?) {
    }

    override fun newResourceFragment(selectable: Boolean, editable: Boolean, listener: OnResourceSelectListener?): DialogFragment =
            throw UnsupportedOperationException("no resource library in this app")

    override fun showResourceDialog(fragmentManager: FragmentManager) =
            throw UnsupportedOperationException("no resource library in this app")

    override fun showCoursewareDialog(coursewareInfo: ClassCoursewareInfo, fragmentManager: FragmentManager) =
            throw UnsupportedOperationException("no courseware library in this app")

    /** A PDF item gives its preview model; other kinds have nothing to resolve. */
    override fun resolveResourceUrl(resourceItem: ResourceItem): Any? =
            if (resourceItem.fileType.equals(ResourceFormat.pdfFormat, true)) PdfPreviewModel(resourceItem.title, resourceItem.url) else null

    override fun showQuestionResource(questionDetail: QuestionDetail, fragmentManager: FragmentManager, callback: (Boolean) -> Unit) {
        if (questionDetail.questionPic.isNotEmpty()) showResourceByUrl(questionDetail.questionPic, fragmentManager)
        callback(questionDetail.questionPic.isNotEmpty())
    }

    override fun showResourceAt(examId: String, resourceBean: ResourceBean, index: Int, fragmentManager: FragmentManager) =
            showResourceByUrl(resourceBean.urls.getOrElse(index) { resourceBean.url }, fragmentManager)

    override fun showResourceByUrl(url: String, fragmentManager: FragmentManager) = SinglePreviewFragment.showPreview(fragmentManager, url)

    override fun setCoursewareCallback(callback: (ClassCoursewareInfo) -> Unit) {
    }

    override fun setSelectCallback(callback: (Int, Int) -> Unit) {
    }

    override fun setPkgCallback(callback: (ResourcePkg?, Int) -> Unit) {
    }

    override fun setTextCallback(callback: ((String, Int) -> Unit)?) {
    }

    override fun clearSelection() {
    }

    /** The local path of the previewed file (fetched if it isn't yet). */
    override fun previewResource(context: Context, preModel: PreviewModel): Flowable<String> =
            (preModel as? PdfPreviewModel)?.localFile(context) ?: Flowable.error(IllegalArgumentException("not a file: ${preModel.title}"))
}

/** A PDF shown a page at a time: the file is fetched once into Glide's file cache and each page is a PDFRequest that PDFGlideLoader renders. */
class PdfPreviewModel(override val title: String, private val url: String) : PreviewModel {

    override fun isPdf() = true

    fun localFile(context: Context): Flowable<String> = Flowable.fromCallable {
        Glide.with(context.applicationContext).downloadOnly().load(url).submit().get().absolutePath
    }.subscribeOn(Schedulers.io())

    override fun loadImageCount(context: Context): Flowable<Int> = localFile(context).map { PDFStore.openDocument(it).countPages() }

    override fun loadImageUriAt(index: Int, context: Context): Flowable<Uri> = localFile(context).map { Uri.parse(PDFRequest(it, index).toUrl()) }
}
