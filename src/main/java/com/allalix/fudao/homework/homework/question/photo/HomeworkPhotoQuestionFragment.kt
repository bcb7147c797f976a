/*
 * Lets a student answer a homework item with photos: it builds a panel with take-photo,
 * choose-photo and rough-book buttons above a list of the answer images. The presenter loads the
 * saved answer, or the PDF detail for FILE homework, and the answer reaches showUserAnswer. A
 * picked or captured image comes back through onActivityResult and goes to the presenter for
 * compression. The compressed path returns in showCompressResult, which appends it to
 * homeworkAnswer.tempAnswer and persists it through saveAnswer. For FILE homework every save also
 * posts the image count on RxBus, and the init subscription uses that count to relabel the
 * take-photo button.
 */
package com.allalix.fudao.homework.homework.question.photo

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.BottomSheetDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.View.GONE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.base.uiSubscribeBy
import com.allalix.fudao.glide.loadFile
import com.allalix.fudao.glide.loadUrl
import com.allalix.fudao.homework.R
import com.allalix.fudao.log.EventCollector
import com.allalix.fudao.util.ImageChooser
import com.allalix.hfs.fudao.RxBus
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkAnswer
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkCategory
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkPdfDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkQuestionDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TempAnswer
import com.allalix.hfs.fudao.datasource.repositories.impl.HomeworkRepository
import com.allalix.hfs.fudao.extensions.isPortrait
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.tools.bindLifecycle
import com.allalix.permission.Granter
import com.allalix.permission.callback.OnGrantedListener
import kotlinx.android.synthetic.main.fragment_homework_base_question.*
import kotlinx.android.synthetic.main.view_photo_question.view.*
import org.jetbrains.anko.dip

class HomeworkPhotoQuestionFragment : HomeworkBaseQuestionFragment(),
    HomeworkPhotoQuestionContract.View {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is built here, so every presenter call in the later callbacks depends on
        // onCreate having run first.
        presenter = HomeworkPhotoQuestionPresenter(this)
    }

    private lateinit var photoRecycleView: RecyclerView
    /**
     * Inflated in onQuestionReady and null before that; the RxBus handler and the landscape popup
     * read it with safe calls, so an event that arrives earlier changes nothing.
     */
    internal var photographedView: View? = null
    private lateinit var adapter: HomeworkPhotoAdapter
    /**
     * Only assigned in showUserAnswer; showCompressResult checks isInitialized before touching it,
     * while the button handlers read tempAnswer directly.
     */
    internal lateinit var homeworkAnswer: HomeworkAnswer
    internal var uploadAnswerDialog: Dialog? = null
    internal var uploadAnswerPop: PopupWindow? = null
    internal var imageChooser: ImageChooser? = null
    /**
     * Set in onQuestionReady to 5 for QUESTION and 15 for FILE, and stays 0 until then.
     */
    internal var maxImageCount: Int = 0

    /**
     * Subscribed at construction and bound to the fragment lifecycle. A posted count of 3 selects
     * the "继续拍照上传答案" label, and a count of 0 restores "拍照上传答案".
     */
    init {
        RxBus.add(HomeworkRepository.HomeworkPDFAnswerCount::class.java)
            .uiSubscribeBy(onNext = {
                photographedView?.takephotoTv?.text =
                    if (it.answerCount > 0) "继续拍照上传答案" else "拍照上传答案"
            }).bindLifecycle(this)
    }

    //照片回传时，可能answer未创建好
    private var pendingPath = ""

    override fun onQuestionReady(savedInstanceState: Bundle?) {
        imageChooser = ImageChooser(this)
        // The when covers both categories, so every homework type gets a limit.
        maxImageCount = when (homeworkCate) {
            HomeworkCategory.QUESTION -> {
                5
            }
            HomeworkCategory.FILE -> {
                15
            }
        }
        // Restores the chooser's file path and request type from onSaveInstanceState, so a camera
        // result that arrives after the fragment is recreated can still be resolved; the restore
        // runs only when both keys are present.
        savedInstanceState?.let {
            if (it.containsKey("path_key") && it.containsKey("type_key")) {
                imageChooser?.setFilePath(it.getString("path_key"))
                imageChooser?.requestType = it.getInt("type_key")
            }
        }
        photographedView = View.inflate(activity, R.layout.view_photo_question, null)
        photographedView?.rough_bookTv?.setClickListener {
            // The check uses >=, so with 5 images on a QUESTION item a sixth attempt shows the
            // limit toast instead of opening the rough book.
            if (homeworkAnswer.tempAnswer.size >= maxImageCount) {
                toast("上传答案不能超过${maxImageCount}张")
            } else {
                if (homeworkCate == HomeworkCategory.QUESTION) {
                    EventCollector.recordEvent("kf_wdzy_Bcgbzd")
                }
                showRoughBook()
            }
        }
        photographedView?.takephotoTv?.setClickListener {
            showUploadChoice()
        }
        container.addView(photographedView)
        // Margins are 14dp left, 10dp top and 14dp right; nested scrolling is turned off so the
        // list does not scroll on its own inside its parent.
        photoRecycleView = RecyclerView(requireActivity()).apply {
            layoutManager = LinearLayoutManager(activity)
            layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                .apply {
                    setMargins(requireActivity().dip(14), requireActivity().dip(10), requireActivity().dip(14), 0)
                }
        }
        adapter = HomeworkPhotoAdapter()
        photoRecycleView.adapter = adapter
        val rlTmp = RelativeLayout(activity)
        // The wrapper blocks its descendants from taking focus, so the images inside the list
        // never become focused.
        rlTmp.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        rlTmp.setPadding(requireActivity().dip(14), 0, requireActivity().dip(14), 0)
        rlTmp.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        photoRecycleView.isNestedScrollingEnabled = false
        rlTmp.addView(photoRecycleView)
        container.addView(rlTmp)
        homeworkCate.let {
            when (it) {
                // FILE homework hides the rough-book button and asks the presenter to show the PDF
                // detail, while QUESTION loads the stored answer for this position.
                HomeworkCategory.FILE -> {
                    photographedView?.answerWayTv?.text = "作答方式：线下书写作答拍照上传"
                    photographedView?.rough_bookTv?.visibility = GONE
                    presenter.showPdfDetail(homeworkId, homeworkPdfDetail)
                }
                HomeworkCategory.QUESTION -> {
                    presenter.loadUserAnswer(homeworkId, position, homeworkQuestionDetail)
                }
            }
        }
    }

    /**
     * Reached from the take-photo buttons; it needs both storage and camera permission before it
     * starts the chooser with request code 100.
     */
    private fun showQuestionHeader() {
        Granter.with(requireActivity()).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
            .request(object : OnGrantedListener {
                override fun onGranted() {
                    imageChooser?.startChooser(100)
                }
            })
    }

    /**
     * Reached from the choose-photo buttons; it needs only storage permission and starts the
     * chooser with request code 101.
     */
    private fun choosePhoto() {
        Granter.with(requireActivity()).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .request(object : OnGrantedListener {
                override fun onGranted() {
                    imageChooser?.startChooser(101)
                }
            })
    }

    /**
     * The granted callback is a separate closure object that holds this fragment.
     */
    private fun showRoughBook() {
        Granter.with(requireActivity())
            .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .request(HomeworkPhotoQuestionFragmentShowRoughBookClosure(this))
    }

    /**
     * The count is posted before any pending photo is added. For example, with 2 stored images and
     * a pending path, 2 is posted first; the add makes 3, and saveAnswer then posts 3 and persists
     * the answer. The cast requires the runtime list to be an ArrayList, otherwise it throws
     * ClassCastException.
     */
    override fun showUserAnswer(homeworkAnswer: HomeworkAnswer) {
        this.homeworkAnswer = homeworkAnswer
        if (homeworkCate == HomeworkCategory.FILE) {
            RxBus.post(HomeworkRepository.HomeworkPDFAnswerCount(homeworkAnswer.tempAnswer.size))
        }
        if (!TextUtils.isEmpty(pendingPath)) {
            (homeworkAnswer.tempAnswer as ArrayList<TempAnswer>).add(TempAnswer(pendingPath))
            saveAnswer()
            pendingPath = ""
        }
        // An empty answer hides the list entirely; otherwise the adapter receives the answer's own
        // tempAnswer list.
        if (homeworkAnswer.tempAnswer.isEmpty()) {
            photoRecycleView.visibility = View.GONE
        } else {
            photoRecycleView.visibility = View.VISIBLE
            adapter.setNewData(this.homeworkAnswer.tempAnswer)
        }
    }

    /**
     * The check result is cleared before saving, so the saved answer carries no earlier result.
     * The move to the next question happens only if the parent fragment implements
     * NextQuestionNavigator; otherwise nothing further happens.
     */
    override fun next() {
        homeworkAnswer.checkResult = null
        saveAnswer()
        //下一题
        (parentFragment as? NextQuestionNavigator)?.next()
    }

    /**
     * For FILE homework the count is broadcast first, so the take-photo label reflects the new
     * size; the answer is then persisted by homework id, position and question id.
     */
    internal fun saveAnswer() {
        if (homeworkCate == HomeworkCategory.FILE) {
            val imgCount = homeworkAnswer.tempAnswer.size
            RxBus.post(HomeworkRepository.HomeworkPDFAnswerCount(imgCount))
        }
        presenter.updateUserAnswer(homeworkId, position, homeworkAnswer.questionId, homeworkAnswer)
    }


    /**
     * The chooser's pending path and type are written before super so they survive recreation and
     * can be read back in onQuestionReady.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        imageChooser?.let {
            outState.putInt("type_key", it.requestType)
            outState.putString("path_key", it.filePath)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Only the chooser's own request codes with RESULT_OK are handled. A null or empty path shows
     * a toast; any other path goes to the presenter, whose result returns through
     * showCompressResult.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (ImageChooser.isValidRequestCode(requestCode) && resultCode == Activity.RESULT_OK) {
            val choosePicturePath: String? = imageChooser?.handleResult(requestCode, data)
            if (!TextUtils.isEmpty(choosePicturePath)) {
                presenter.compressPhoto(choosePicturePath!!)
            } else {
                toast("无法获取选中图片")
            }
        }
    }

    /**
     * An empty path means compression produced nothing, so the user is asked to pick again.
     */
    override fun showCompressResult(path: String) {
        if (TextUtils.isEmpty(path)) {
            toast("选择图片有问题，请重新选择")
        } else {
            // If the presenter has not delivered the answer yet, the path is parked in pendingPath
            // and added later by showUserAnswer.
            if (this::homeworkAnswer.isInitialized) {
                (homeworkAnswer.tempAnswer as ArrayList<TempAnswer>).add(TempAnswer(path))
                saveAnswer()
            } else {
                pendingPath = path
            }
        }
    }

    /**
     * Portrait uses a bottom-sheet dialog and landscape uses a popup anchored under the take-photo
     * button. Each is built once, on first use, and reused. Both choices close the sheet after a
     * tap, even when the limit toast is shown.
     */
    private fun showUploadChoice() {
        if (homeworkCate == HomeworkCategory.QUESTION) {
            EventCollector.recordEvent("kf_wdzy_Bpzscda")
        }
        if (requireContext().isPortrait()) {
            if (uploadAnswerDialog == null) {
                uploadAnswerDialog = BottomSheetDialog(requireContext()).apply {
                    window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    val view = View.inflate(
                        this@HomeworkPhotoQuestionFragment.context, R.layout.pop_homework_upload_photo,
                        null
                    )
                    setContentView(view)
                    view.findViewById<View>(R.id.cancelTv).setOnClickListener { dismiss() }
                    view.findViewById<View>(R.id.photo_takeTv).setClickListener {
                        if (homeworkCate == HomeworkCategory.QUESTION) {
                            EventCollector.recordEvent("kf_wdzy_Bpz")
                        }
                        if (homeworkAnswer.tempAnswer.size >= maxImageCount) {
                            toast("上传答案不能超过${maxImageCount}张")
                        } else {
                            showQuestionHeader()
                        }
                        dismiss()
                    }
                    view.findViewById<View>(R.id.photo_chooseTv)
                        .setClickListener {
                            if (homeworkCate == HomeworkCategory.QUESTION) {
                                EventCollector.recordEvent("kf_wdzy_Bcxcxz")
                            }
                            if (homeworkAnswer.tempAnswer.size >= maxImageCount) {
                                toast("上传答案不能超过${maxImageCount}张")
                            } else {
                                choosePhoto()
                            }
                            dismiss()
                        }
                }
            }
            uploadAnswerDialog?.show()
        } else {
            if (uploadAnswerPop == null) {
                val view = View.inflate(
                    activity, R.layout.pop_homework_upload_photo,
                    null
                )
                view.findViewById<View>(R.id.photo_takeTv)
                    .setClickListener {
                        if (homeworkCate == HomeworkCategory.QUESTION) {
                            EventCollector.recordEvent("kf_wdzy_Bpz")
                        }
                        if (homeworkAnswer.tempAnswer.size >= maxImageCount) {
                            toast("上传答案不能超过${maxImageCount}张")
                        } else {
                            showQuestionHeader()
                        }
                        uploadAnswerPop?.dismiss()
                    }
                view.findViewById<View>(R.id.photo_chooseTv)
                    .setClickListener {
                        if (homeworkCate == HomeworkCategory.QUESTION) {
                            EventCollector.recordEvent("kf_wdzy_Bcxcxz")
                        }
                        if (homeworkAnswer.tempAnswer.size >= maxImageCount) {
                            toast("上传答案不能超过${maxImageCount}张")
                        } else {
                            choosePhoto()
                        }
                        uploadAnswerPop?.dismiss()
                    }
                // The popup matches the take-photo button's width and falls back to 256 px when
                // the panel view is null.
                uploadAnswerPop = PopupWindow(photographedView?.takephotoTv?.width ?: 256, WRAP_CONTENT)
                uploadAnswerPop?.run {
                    isOutsideTouchable = true
                    isFocusable = true
                    contentView = view
                }
            }
            // The popup is shown only while the panel view exists, because it is anchored to the
            // button inside it.
            if (photographedView != null)
                uploadAnswerPop?.showAsDropDown(photographedView?.takephotoTv, 0, 0)
        }
    }

    /**
     * Dismisses whichever upload chooser was created, so neither stays on screen after the
     * fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        uploadAnswerPop?.dismiss()
        uploadAnswerDialog?.dismiss()
    }

    /**
     * Binds each TempAnswer to a thumbnail: uploaded items load from their URL and local ones from
     * their file path. The delete and tap handlers are closure objects that receive the adapter
     * and the item.
     */
    inner class HomeworkPhotoAdapter :
        BaseQuickAdapter<TempAnswer, BaseViewHolder>(R.layout.item_homework_photo) {

        internal val fragment get() = this@HomeworkPhotoQuestionFragment

        override fun convert(helper: BaseViewHolder, item: TempAnswer) {
            convertAnswer(helper, item)
        }

        protected fun convertAnswer(helper: BaseViewHolder, item: TempAnswer) {
            if (item.isUpload) {
                helper.getView<ImageView>(R.id.homework_photoIv).loadUrl(item.answer)
            } else {
                helper.getView<ImageView>(R.id.homework_photoIv).loadFile(item.answer)
            }
            helper.getView<ImageView>(R.id.delete_photoIV).setClickListener(HomeworkPhotoQuestionFragmentHomeworkPhotoAdapterConvertInlinedWithLambda1(this, item))
            helper.getView<ImageView>(R.id.homework_photoIv)
                .setClickListener(HomeworkPhotoQuestionFragmentHomeworkPhotoAdapterConvertInlinedWithLambda2(this, item))
        }
    }

    companion object {
        /**
         * Builds a QUESTION fragment. Unlike the PDF overload, it writes no category key.
         */
        fun newInstance(
            homeworkId: String,
            position: Int,
            total: Int,
            homeworkQuestionDetail: HomeworkQuestionDetail
        ): HomeworkPhotoQuestionFragment {
            val fragment = HomeworkPhotoQuestionFragment()
            val bundle = Bundle()
            bundle.putInt("ARGUMENT_KEY_POSITION", position)
            bundle.putInt("ARGUMENT_KEY_TOTAL", total)
            bundle.putSerializable("ARGUMENT_KEY_QUESTION_DETAIL", homeworkQuestionDetail)
            bundle.putString("ARGUMENT_KEY_HOMEWORK_ID", homeworkId)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Builds a FILE fragment with position fixed at 0, total at 1 and the category set to
         * FILE, alongside the PDF detail.
         */
        fun newInstance(
            homeworkId: String,
            homeworkPdfDetail: HomeworkPdfDetail
        ): HomeworkPhotoQuestionFragment {
            val fragment = HomeworkPhotoQuestionFragment()
            val bundle = Bundle()
            bundle.putInt("ARGUMENT_KEY_POSITION", 0)
            bundle.putInt("ARGUMENT_KEY_TOTAL", 1)
            bundle.putString("ARGUMENT_KEY_HOMEWORK_ID", homeworkId)
            bundle.putInt("ARGUMENT_KEY_HOMEWORK_CATE", HomeworkCategory.FILE.value)
            bundle.putSerializable("ARGUMENT_KEY_PDF_DETAIL", homeworkPdfDetail)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Declared lateinit and assigned in onCreate.
     */
    override lateinit var presenter: HomeworkPhotoQuestionContract.Presenter
}
