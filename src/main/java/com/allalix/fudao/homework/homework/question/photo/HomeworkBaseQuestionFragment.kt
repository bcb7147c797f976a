/*
 * Shows one homework item in a fragment, either a question (header plus stem) or an attached file
 * (name, open and share controls). Everything runs from onActivityCreated: loadArguments reads the
 * shared arguments first, then the homework category picks the question path (showQuestionHeader,
 * showStem) or the file path (setupPdfView, plus a one-time share guide popup). Subclasses add
 * their own content in onQuestionReady, which is called last, once the stem or file view is in
 * place. The fields below are filled from the arguments Bundle, and only the detail that matches
 * the category is ever assigned.
 */
package com.allalix.fudao.homework.homework.question.photo

import android.Manifest
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.target.Target
import com.github.salomonbrys.kodein.instance
import com.allalix.base.uiSubscribeBy
import com.allalix.fudao.api.home.HomePageApi
import com.allalix.fudao.api.resource.ResourceApi
import com.allalix.fudao.glide.loadResId
import com.allalix.fudao.glide.loadUrl
import com.allalix.fudao.glide.transform.MaxHeightTransform
import com.allalix.fudao.homework.R
import com.allalix.fudao.homework.activity.HomeworkPDFActivity
import com.allalix.fudao.homework.fragment.HomeworkPDFFragment
import com.allalix.fudao.log.EventCollector
import com.allalix.fudao.util.FileCacheUtil
import com.allalix.fudao.web.WebViewLauncher
import com.allalix.fudao.widget.AfdRatingBar
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkCategory
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkPdfDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkQuestionDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.QuestionSource
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ResourceItem
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.toPDFFormat
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.extensions.screenWidth
import com.allalix.hfs.fudao.extensions.isPortrait
import com.allalix.hfs.fudao.extensions.fragment.addFragmentWithAnimation
import com.allalix.hfs.fudao.extensions.view.runOnLayout
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseFragment
import com.allalix.hfs.fudao.tools.UriUtils
import com.allalix.hfs.fudao.widget.preview.previewpager1.PreviewModel
import com.allalix.latex.Latex
import com.allalix.latex.LatexClickListener
import com.allalix.latex.LatexTextView
import com.allalix.permission.Granter
import com.allalix.permission.callback.OnGrantedListener
import com.allalix.utils.GlideApp
import com.allalix.yxsp.YxSP
import java.io.File
import java.io.IOException
import java.text.DecimalFormat
import kotlin.io.NoSuchFileException
import org.jetbrains.anko.dip

abstract class HomeworkBaseQuestionFragment : BaseFragment() {
  /**
   * Only created on the file path when the guide flag is still false, so any access must first
   * check isInitialized, as onDestroyView does.
   */
  private lateinit var shareGuidePop: PopupWindow

  /**
   * Assigned only for HomeworkCategory.QUESTION; reading it on the file path throws because it is
   * lateinit.
   */
  lateinit var homeworkQuestionDetail: HomeworkQuestionDetail

  /**
   * Assigned only for HomeworkCategory.FILE.
   */
  lateinit var homeworkPdfDetail: HomeworkPdfDetail

  var homeworkId: String = ""

  /**
   * Zero-based index of this item; the header shows it plus one.
   */
  var position: Int = 0

  var total: Int = 0

  /**
   * Must be set by loadArguments before onActivityCreated branches on it; with no arguments Bundle
   * it stays uninitialized and the when throws.
   */
  lateinit var homeworkCate: HomeworkCategory

  companion object {

    const val ARGUMENT_KEY_QUESTION_DETAIL = "ARGUMENT_KEY_QUESTION_DETAIL"

    const val ARGUMENT_KEY_TOTAL = "ARGUMENT_KEY_TOTAL"

    const val ARGUMENT_KEY_POSITION = "ARGUMENT_KEY_POSITION"

    const val ARGUMENT_KEY_HOMEWORK_ID = "ARGUMENT_KEY_HOMEWORK_ID"

    const val ARGUMENT_KEY_PDF_DETAIL = "ARGUMENT_KEY_PDF_DETAIL"

    const val ARGUMENT_KEY_HOMEWORK_CATE = "ARGUMENT_KEY_HOMEWORK_CATE"

    /**
     * Preference flag that becomes true once the share guide popup is dismissed.
     */
    const val SP_KEY_PDF_SHARE_GUIDE = "SP_KEY_PDF_SHARE_GUIDE"
  }

  /**
   * Final so every subclass shares the same layout, whose view IDs the methods below look up.
   */
  final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_homework_base_question, container, false)
  }

  final override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Must come first, because the when below and showQuestionHeader read homeworkCate, position
    // and total.
    loadArguments()
    when (homeworkCate) {
      HomeworkCategory.QUESTION -> {
        arguments?.let {
          homeworkQuestionDetail = it.getSerializable(ARGUMENT_KEY_QUESTION_DETAIL) as HomeworkQuestionDetail
        }
        showQuestionHeader()
        showStem(homeworkQuestionDetail)
      }
      HomeworkCategory.FILE -> {
        arguments?.let {
          homeworkPdfDetail = it.getSerializable(ARGUMENT_KEY_PDF_DETAIL) as HomeworkPdfDetail
        }
        setupPdfView()
        val sp: YxSP = kodein.instance()
        if (!sp.getBoolean(SP_KEY_PDF_SHARE_GUIDE, false)) {
          (View.inflate(requireContext(), R.layout.pop_homework_pdf_share, null)).let {
            shareGuidePop = PopupWindow(it, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
              // A transparent background lets isOutsideTouchable close the popup on outside
              // touches.
              setBackgroundDrawable(ColorDrawable(0))
              isOutsideTouchable = true
              isFocusable = true
              // the share guide is only shown once
              setOnDismissListener { sp.putBoolean(SP_KEY_PDF_SHARE_GUIDE, true) }
            }
          }
          // Waits for layout so measuredHeight is known. The popup is shifted 199dp left, and up
          // by half the share label's height plus 18dp. For example, a 40px label at density 2
          // gives yOffset = -20 - 36 = -56.
          requireView().findViewById<TextView>(R.id.shareTv).runOnLayout {
            val xOffset = -requireActivity().dip(199)
            val yOffset = -requireView().findViewById<TextView>(R.id.shareTv).measuredHeight / 2 - requireActivity().dip(18)
            shareGuidePop.showAsDropDown(requireView().findViewById<TextView>(R.id.shareTv), xOffset, yOffset)
          }
        }
      }
    }

    requireView().findViewById<LatexTextView>(R.id.stemTv).setLatexClickListener(object : LatexClickListener { override fun onClick(latex: Latex) {} })

    // Runs after the stem or file view is set up, so subclasses can rely on it.
    onQuestionReady(savedInstanceState)
  }

  private fun showQuestionHeader() {
    // For example, position 0 and total 10 display as "1" and "/10".
    requireView().findViewById<TextView>(R.id.question_currentTv).text = (position + 1).toString()
    requireView().findViewById<TextView>(R.id.question_numberTv).text = "/$total"
    // HFS questions hide the difficulty stars and show exam statistics. The other sources show
    // stars taken from question (KB) or customQuestion (any other type).
    if (homeworkQuestionDetail.type == QuestionSource.HFS) {
      requireView().findViewById<TextView>(R.id.hard_desTv).visibility = View.GONE
      requireView().findViewById<AfdRatingBar>(R.id.ratingBar).visibility = View.GONE
      requireView().findViewById<TextView>(R.id.exam_desTv).visibility = View.VISIBLE
      // "#.#" keeps at most one decimal and drops a trailing zero, so 82.46 gives "82.5" and 82.0
      // gives "82".
      val df = DecimalFormat("#.#")

      requireView().findViewById<TextView>(R.id.exam_desTv).text = StringBuilder().apply {
        append("考试题目，年级平均分：")
        append(df.format(homeworkQuestionDetail.hfsQuestion!!.gradeAverageScore))
        append("分，满分率")
        // The rate is scaled to a percentage and truncated by toInt, so 0.856 shows as 85%.
        append((homeworkQuestionDetail.hfsQuestion!!.manfenRate * 100).toInt())
        append('%')
      }.toString()
    } else {
      requireView().findViewById<TextView>(R.id.hard_desTv).visibility = View.VISIBLE
      requireView().findViewById<AfdRatingBar>(R.id.ratingBar).visibility = View.VISIBLE
      requireView().findViewById<TextView>(R.id.exam_desTv).visibility = View.GONE
      if (homeworkQuestionDetail.type == QuestionSource.KB)
        requireView().findViewById<AfdRatingBar>(R.id.ratingBar).setStar(homeworkQuestionDetail.question!!.difficulty)
      else
        requireView().findViewById<AfdRatingBar>(R.id.ratingBar).setStar(homeworkQuestionDetail.customQuestion!!.difficulty)
    }
  }

  /**
   * Picks one stem presentation per source: a vertical list of images (more than one HFS url), the
   * single stemIv, LaTeX text (KB), or the teacher's image url. The widgets it does not use are
   * hidden.
   */
  private fun showStem(detail: HomeworkQuestionDetail) {
    when (detail.type) {
      QuestionSource.HFS -> {
        // Each extra url adds a new ImageView to stemPicLl; nothing here clears the list
        // beforehand.
        if (detail.hfsQuestion!!.urls.size > 1) {
          requireView().findViewById<ImageView>(R.id.stemIv).visibility = View.GONE
          requireView().findViewById<LinearLayout>(R.id.stemPicLl).visibility = View.VISIBLE
          detail.hfsQuestion!!.urls.forEach { url ->
            val iv = ImageView(context()).apply {
              layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins(dip(10), 0, dip(10), 0)
              }
              scaleType = ImageView.ScaleType.CENTER
            }
            // Images are requested at 185/256 of the screen width, with integer division, so a
            // 1080px screen gives 780px. They are downsampled center-inside, transformed by
            // MaxHeightTransform and not cached on disk.
            GlideApp.with(iv)
                .load(url)
                .override(requireContext().screenWidth * 185 / 256, Target.SIZE_ORIGINAL)
                .downsample(DownsampleStrategy.CENTER_INSIDE)
                .transform(MaxHeightTransform())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate()
                .into(iv)
            requireView().findViewById<LinearLayout>(R.id.stemPicLl).addView(iv)
          }
        } else if (detail.hfsQuestion!!.urls.size == 1) {
          requireView().findViewById<ImageView>(R.id.stemIv).loadUrl(detail.hfsQuestion!!.urls[0])
          requireView().findViewById<ImageView>(R.id.stemIv).visibility = View.VISIBLE
          requireView().findViewById<LinearLayout>(R.id.stemPicLl).visibility = View.GONE
        } else {
          // With no urls, both image views end up hidden and the stem shows nothing.
          requireView().findViewById<ImageView>(R.id.stemIv).loadResId(R.drawable.default_avatar)
          requireView().findViewById<ImageView>(R.id.stemIv).visibility = View.GONE
          requireView().findViewById<LinearLayout>(R.id.stemPicLl).visibility = View.GONE
        }
        requireView().findViewById<LatexTextView>(R.id.stemTv).visibility = View.GONE
      }

      QuestionSource.KB -> {
        requireView().findViewById<LatexTextView>(R.id.stemTv).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.stemIv).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.stemPicLl).visibility = View.GONE
        requireView().findViewById<LatexTextView>(R.id.stemTv).setLatexs(detail.question!!.displayQuestionStems)
      }
      QuestionSource.TEACHER -> {
        requireView().findViewById<ImageView>(R.id.stemIv).loadUrl(detail.customQuestion!!.url)
        requireView().findViewById<LatexTextView>(R.id.stemTv).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.stemIv).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.stemPicLl).visibility = View.GONE
      }
    }
  }

  /**
   * Turns the question layout into a file card. It hides every child of the root except container,
   * removes the container's top margin and inflates the file view into it. It then wires the open
   * and share clicks to one PreviewModel resolved here.
   */
  private fun setupPdfView() {
    with(requireView().findViewById<ConstraintLayout>(R.id.ConstraintLayout)) {
      for (i in 0 until this.childCount) {
        val childView = this.getChildAt(i)
        if (childView.id != R.id.container) {
          childView.visibility = View.GONE
        }
      }
    }

    val pdfView = View.inflate(requireContext(), R.layout.view_homework_pdf, null)

    val container = requireView().findViewById<LinearLayout>(R.id.container)

    container.layoutParams = (container.layoutParams as ViewGroup.MarginLayoutParams).apply { topMargin = 0 }

    container.addView(pdfView)

    requireView().findViewById<TextView>(R.id.pdfTv).text = homeworkPdfDetail.fileName

    // The model is resolved once from the file name and url and reused by both the open and share
    // handlers.
    val pdfModel: PreviewModel = ARouter.getInstance().navigation(ResourceApi::class.java).resolveResourceUrl(ResourceItem(createTime = 0).toPDFFormat(homeworkPdfDetail.fileName, homeworkPdfDetail.fileUrl)) as PreviewModel

    requireView().findViewById<View>(R.id.pdfBgView).setClickListener {
      // In portrait, a PDF opens in HomeworkPDFActivity. In landscape, it is added as
      // HomeworkPDFFragment into the container given by the home page tab. Non-PDF files open a
      // web view at the proxied url in either orientation.
      if (requireContext().isPortrait()) {
        if (isPdfFile(homeworkPdfDetail.fileName)) {
          HomeworkPDFActivity.start(requireContext(), pdfModel)
        } else {
          startActivity(WebViewLauncher.newIntent(requireActivity(), toProxyUrl(homeworkPdfDetail.fileUrl), homeworkPdfDetail.fileName))
        }
      } else {
        if (isPdfFile(homeworkPdfDetail.fileName)) {
          activity?.addFragmentWithAnimation(HomeworkPDFFragment.newInstance(pdfModel),
              ARouter.getInstance().navigation(HomePageApi::class.java).homePageTab)
        } else {
          startActivity(WebViewLauncher.newIntent(requireActivity(), toProxyUrl(homeworkPdfDetail.fileUrl), homeworkPdfDetail.fileName))
        }
      }
    }

    requireView().findViewById<TextView>(R.id.shareTv).setClickListener {
      EventCollector.recordEvent("kf_wdzy_Dczy")
      // Sharing copies the file to shared storage, so the write permission is requested first;
      // sharePDF runs only once it is granted.
      Granter.with(requireActivity()).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).request(OnGrantedListener {
        sharePDF(pdfModel)
      })
    }

    // Only PDF files can be shared, so the share label is hidden for other file types.
    requireView().findViewById<TextView>(R.id.shareTv).visibility = if (isPdfFile(homeworkPdfDetail.fileName)) {
      View.VISIBLE
    } else {
      View.GONE
    }
  }

  private fun isPdfFile(fileName: String): Boolean {
    // Compares the text after the last dot, case-sensitively, so "a.PDF" is not treated as a PDF.
    // A name with no dot is compared whole.
    val prefix = fileName.split(".").last()
    return prefix == "pdf"
  }

  /**
   * Non-PDF files are opened through an online office viewer via the proxy.
   */
  private fun toProxyUrl(fileUrl: String): String {
    // The scheme prefix is replaced by the viewer prefix, so the original host and path follow it
    // as the furl value. Urls with any other scheme are returned unchanged.
    return when {
        fileUrl.startsWith("http://") -> fileUrl.replace("http://", "https://vip.ow365.cn/?i=YOUR_OW365_ID&furl=http://office-proxy.example/proxy/")
        fileUrl.startsWith("https://") -> fileUrl.replace("https://", "https://vip.ow365.cn/?i=YOUR_OW365_ID&furl=http://office-proxy.example/proxy/")
        else -> fileUrl
    }
  }

  /**
   * Downloads the file through previewResource, then copies it under the share directory using the
   * model's title as the name, overwriting any existing file. It then offers it through an
   * ACTION_SEND chooser.
   */
  private fun sharePDF(pdfModel: PreviewModel) {
    var shareFile: File? = null
    showProgress("正在下载")

    val resourceApi = ARouter.getInstance().navigation(ResourceApi::class.java)

    // The mapped value is used as a local file path. Copy errors are caught here and only toasted,
    // leaving shareFile null.
    resourceApi.previewResource(requireContext(), pdfModel).map {
      val from = File(it)
      try {
        shareFile = from.copyTo(File(FileCacheUtil.getSharePath() + "/" + pdfModel.title), true, 1024)
      } catch (ne: NoSuchFileException) {
        toast("目标文件未找到")
      } catch (ioe: IOException) {
        toast("分享失败")
      } catch (enes: FileCacheUtil.ExternalStorageNotAbleException) {
        toast("找不到目录")
      }
    }.uiSubscribeBy({
      toast("下载失败，请稍后重试")
    }, {
      try {
        // A null shareFile, meaning the copy failed, throws here and ends in the catch below, so
        // no chooser opens.
        val shareUri = UriUtils.getUriForFile(requireContext(), shareFile ?: throw NullPointerException())
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_STREAM, shareUri)
        startActivity(Intent.createChooser(intent, pdfModel.title))
      } catch (e: Exception) {
        toast("您的手机暂不支持，请咨询学管师下载")
      }
    }, {
      dismissProgress()
    })
  }

  private fun loadArguments() {
    arguments?.let {
      position = it.getInt(ARGUMENT_KEY_POSITION)
      total = it.getInt(ARGUMENT_KEY_TOTAL)
      homeworkId = it.getString(ARGUMENT_KEY_HOMEWORK_ID)
      // A missing category defaults to QUESTION.
      homeworkCate = HomeworkCategory.fromInt(it.getInt(ARGUMENT_KEY_HOMEWORK_CATE, HomeworkCategory.QUESTION.value))
    }
  }

  /**
   * Called at the end of onActivityCreated, after arguments and the stem or file view are set up.
   */
  protected abstract fun onQuestionReady(savedInstanceState: Bundle?)


  override fun onDestroyView() {
    // Dismissing triggers the popup's dismiss listener, so leaving the view while the guide is
    // shown also marks it as seen.
    if (::shareGuidePop.isInitialized && shareGuidePop.isShowing) {
      shareGuidePop.dismiss()
    }
    super.onDestroyView()
  }
}
