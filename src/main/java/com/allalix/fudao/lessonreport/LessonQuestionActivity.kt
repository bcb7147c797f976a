/*
 * Shows the details of one lesson question. The companion `start` packs a serialized QuestionInfo
 * and its list position into an Intent, and onCreate reads both back before passing the question
 * to showDetail. showDetail fills the screen in a fixed order: the header, the question images,
 * the score line, the knowledge points, and then the analysis or answer area. Which widgets are
 * visible depends on whether `pictureFrom` is PictureFrom.HFS and on the question style. The only
 * state kept after setup is answerIndex, which a click handler uses to cycle through answer
 * groups.
 */
package com.allalix.fudao.lessonreport

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.target.Target
import com.allalix.fudao.glide.loadUrl
import com.allalix.fudao.glide.transform.MaxHeightTransform
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PictureFrom
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.QuestionInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.QuestionStyle
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseActivity
import com.allalix.utils.GlideApp

import com.allalix.fudao.lesson.R

import kotlinx.android.synthetic.main.activity_lesson_question.*

import org.jetbrains.anko.dip

class LessonQuestionActivity : BaseActivity() {
    companion object {
        private const val EXTRA_QUESTION_DETAIL = "lessonQuestionDetail"
        private const val EXTRA_POSITION = "position"

        /**
         * The extra keys must match the ones onCreate reads, which reads the question with
         * getSerializableExtra and casts it without a null check, so the activity expects to be
         * opened through this method.
         */
        fun start(context: Context, questionInfo: QuestionInfo, position: Int) {
            val intent = Intent(context, LessonQuestionActivity::class.java)
            intent.putExtra(EXTRA_QUESTION_DETAIL, questionInfo)
            intent.putExtra(EXTRA_POSITION, position)
            context.startActivity(intent)
        }
    }

    private lateinit var questionDetail: QuestionInfo
    /**
     * Zero-based index from the caller; the header shows it plus one.
     */
    private var position = 0

    // 点击切换时递增，对答案组数取模得到当前显示的答案组
    private var answerIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lesson_question)
        questionDetail = intent.getSerializableExtra(EXTRA_QUESTION_DETAIL) as QuestionInfo
        position = intent.getIntExtra(EXTRA_POSITION, 0)
        showDetail(questionDetail)
    }

    private fun showDetail(info: QuestionInfo) {
        // For example, position 2 with questionTypeDes "选择题" gives "第3题(选择题)".
        question_numberTv.text = "第${position + 1}题(" + info.questionTypeDes + ")"
        // A non-HFS question is one image in questionIv, while an HFS question adds one ImageView
        // per URL in `urls` to question_itemLl.
        if (info.pictureFrom != PictureFrom.HFS) {
            questionIv.visibility = View.VISIBLE
            question_itemLl.visibility = View.GONE
            questionIv.loadUrl(info.detailInfo.url)
            answer_type.text = "解答"
        } else {
            questionIv.visibility = View.GONE
            question_itemLl.visibility = View.VISIBLE
            answer_type.text = "优秀答案"
            for (url in info.detailInfo.urls) {
                val imageView = ImageView(this)
                val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.setMargins(dip(14), 0, dip(14), 0)
                imageView.layoutParams = layoutParams
                imageView.scaleType = ImageView.ScaleType.CENTER
                // The request asks for the parent's current width at original height, downsamples
                // with CENTER_INSIDE so the aspect ratio is kept, then applies MaxHeightTransform;
                // with the disk cache set to NONE, every load fetches the image again.
                GlideApp.with(imageView).load(url)
                        .override(parentRl.width, Target.SIZE_ORIGINAL)
                        .downsample(DownsampleStrategy.CENTER_INSIDE)
                        .transform(MaxHeightTransform())
                        .diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate()
                        .into(imageView)

                question_itemLl.addView(imageView)
            }
        }

        // Without a teacher score, only the "not scored" label is shown, and choice questions also
        // get the correct and student answers; for example, correctAnswer "B" and studentAnswer
        // [A, C] give "老师未打分   正确答案B   我的答案A,C".
        if (info.teacherScore == null) {
            var score = ""
            score += "老师未打分   "

            if (info.detailInfo.style == QuestionStyle.MULTI_CHOICE || info.detailInfo.style == QuestionStyle.SINGLE_CHOICE) {
                score += "正确答案"
                score += if (TextUtils.isEmpty(info.correctAnswer)) "暂无   " else (info.correctAnswer + "   ")
                score += "我的答案"
                score += if (info.studentAnswer.isEmpty()) "未作答" else info.studentAnswer.joinToString(",")
            }
            question_desTv.text = score
        } else {
            var score = info.teacherScore.toString()
            // questionAccuracy is scaled by 100 and formatted to one decimal, so 0.857 becomes
            // "85.7"; String.format uses the default locale, so the decimal separator can vary.
            val accuracy = String.format("%.1f", (100 * info.questionAccuracy))
            score = "老师打分" + score + "分" + "   " + "正确率" + accuracy + "%   "
            if (info.detailInfo.style == QuestionStyle.MULTI_CHOICE || info.detailInfo.style == QuestionStyle.SINGLE_CHOICE) {
                score += "正确答案"
                score += if (TextUtils.isEmpty(info.correctAnswer)) "暂无   " else (info.correctAnswer + "   ")
                // In this branch an empty answer list leaves only the "我的答案" label, with no "未作答"
                // text as in the unscored branch.
                score += if (info.studentAnswer.isEmpty()) "我的答案" else "我的答案" + info.studentAnswer.joinToString(",")
            }
            question_desTv.text = score
        }

        // Knowledge points are joined with a full-width comma, and an empty list shows a
        // placeholder.
        knowledge_pointTv.text = if (info.detailInfo.examinationSite.isEmpty()) "暂无知识点" else info.detailInfo.examinationSite.joinToString("，")
        if (info.pictureFrom != PictureFrom.HFS) {
            // For non-HFS questions `analysis` is loaded as an image URL; when it is empty,
            // analyseTv is shown but its text is not set here, so it keeps whatever the layout
            // provides.
            if (TextUtils.isEmpty(info.detailInfo.analysis)) {
                analyseTv.visibility = View.VISIBLE
                analyseIv.visibility = View.GONE
            } else {
                analyseIv.visibility = View.VISIBLE
                analyseTv.visibility = View.GONE
                analyseIv.loadUrl(info.detailInfo.analysis)
            }
        } else {
            // For HFS subjective questions, xbAnswers is a list of answer groups, and each group
            // is a list of image URLs shown in xb_answerLl.
            if (info.detailInfo.style == QuestionStyle.SUBJECTIVE) {
                xb_answerLl.visibility = View.VISIBLE
                // With more than one group, the first group is shown and answer_changeTv is made
                // visible to switch between groups.
                if (info.detailInfo.xbAnswers.size > 1) {
                    analyseIv.visibility = View.GONE
                    analyseTv.visibility = View.GONE
                    answer_changeTv.visibility = View.VISIBLE
                    for (url in info.detailInfo.xbAnswers[0]) {
                        val imageView = ImageView(this)
                        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        layoutParams.setMargins(dip(14), 0, dip(14), 0)
                        imageView.layoutParams = layoutParams
                        imageView.scaleType = ImageView.ScaleType.CENTER
                        GlideApp.with(imageView).load(url)
                                .override(parentRl.width, Target.SIZE_ORIGINAL)
                                .downsample(DownsampleStrategy.CENTER_INSIDE)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .transform(MaxHeightTransform())
                                .dontAnimate()
                                .into(imageView)

                        xb_answerLl.addView(imageView)
                    }
                    answer_changeTv.setClickListener {
                        // The counter only grows, and the modulo maps it onto a group; with 3
                        // groups, successive clicks show groups 1, 2, 0, 1.
                        answerIndex++
                        xb_answerLl.removeAllViews()
                        // The previous group's views are removed first, so the images of only one
                        // group are shown at a time.
                        for (url in info.detailInfo.xbAnswers[answerIndex % info.detailInfo.xbAnswers.size]) {
                            val imageView = ImageView(this)
                            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            layoutParams.setMargins(dip(14), 0, dip(14), 0)
                            imageView.layoutParams = layoutParams
                            imageView.scaleType = ImageView.ScaleType.CENTER
                            GlideApp.with(imageView).load(url)
                                    .override(parentRl.width, Target.SIZE_ORIGINAL)
                                    .downsample(DownsampleStrategy.CENTER_INSIDE)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .transform(MaxHeightTransform())
                                    .dontAnimate()
                                    .into(imageView)

                            xb_answerLl.addView(imageView)
                        }
                    }
                } else if (info.detailInfo.xbAnswers.size == 1) {

                    // A single group is shown the same way, but answer_changeTv gets no visibility
                    // change or click handler here.
                    for (url in info.detailInfo.xbAnswers[0]) {
                        val imageView = ImageView(this)
                        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        layoutParams.setMargins(dip(14), 0, dip(14), 0)
                        imageView.layoutParams = layoutParams
                        imageView.scaleType = ImageView.ScaleType.CENTER

                        GlideApp.with(imageView).load(url)
                                .override(parentRl.width, Target.SIZE_ORIGINAL)
                                .downsample(DownsampleStrategy.CENTER_INSIDE)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .transform(MaxHeightTransform())
                                .dontAnimate()
                                .into(imageView)

                        xb_answerLl.addView(imageView)
                    }
                    analyseIv.visibility = View.GONE
                    analyseTv.visibility = View.GONE
                } else {
                    // With no answer groups, only analyseTv is shown, and its text is not set in
                    // this branch.
                    analyseIv.visibility = View.GONE
                    analyseTv.visibility = View.VISIBLE
                }
            } else {
                // Other HFS styles show `answer` as text, joined with ASCII commas, instead of
                // images.
                analyseTv.visibility = View.VISIBLE
                analyseTv.text = info.detailInfo.answer.joinToString(",")
                analyseIv.visibility = View.GONE
            }
        }
    }
}
