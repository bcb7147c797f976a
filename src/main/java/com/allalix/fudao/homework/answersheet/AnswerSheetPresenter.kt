/*
 * Loads a homework's answers for the view, and on save uploads local answer files before
 * submitting the whole sheet to the server. saveAnswers checks and uploads on an IO thread and
 * fills each answer's studentAnswer. Only if that completes does it call commitToServer, which
 * tidies the check results and sends the answers as a homework or a stage test, depending on
 * HomeworkStyleHolder.afterClassTask. The HomeworkAnswer objects passed in are changed in place,
 * so the same list flows from upload to submission.
 */
package com.allalix.fudao.homework.answersheet

import android.text.TextUtils
import com.github.salomonbrys.kodein.instance
import com.tencent.bugly.crashreport.CrashReport
import com.allalix.fudao.homework.FudaoHomeworkException
import com.allalix.fudao.util.HomeworkStyleHolder
import com.allalix.hfs.fudao.RxBus
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AfterClassTask
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.CheckQuestionResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkAnswer
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkCategory
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.QuestionStyle
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.event.HomeworkRefreshEvent
import com.allalix.hfs.fudao.datasource.repositories.HomeworkDataSource
import com.allalix.hfs.fudao.datasource.repositories.KSCloudDataSource
import com.allalix.hfs.fudao.extensions.messageOrDefault
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * The data sources default to kodein instances, and a caller may pass its own.
 */
class AnswerSheetPresenter(
        override val view: AnswerSheetContract.View,
        private val homeworkDataSource: HomeworkDataSource = kodein().instance(),
        private val ksCloudDataSource: KSCloudDataSource = kodein().instance()
) : AnswerSheetContract.Presenter {
  /**
   * The view gets the answers on the main thread, with their count as the finish state; errors are
   * shown as a toast and sent to the crash report.
   */
  override fun loadAnswers(homeworkId: String) {
    homeworkDataSource.getAnswers(homeworkId)
        .observeOn(AndroidSchedulers.mainThread())
        .normalUiSubscribeBy(
            onError = {
              view.toast(it.messageOrDefault())
              CrashReport.postCatchedException(FudaoHomeworkException(it, "获取作业答案出错！"))
            },
            onNext = {
              view.showAnswers(it)
              view.showFinishState(it.size)
            }
        )
  }

  override fun saveAnswers(homeworkId: String, answers: List<HomeworkAnswer>) {
    view.showProgress("正在上传答案图片")
    // The callable runs on Schedulers.io(). The first IllegalArgumentException stops the whole
    // run: its message is toasted and commitToServer is not called. Answers handled before the
    // failure keep their appended paths and isUpload = true, so a retry skips those files.
    Flowable.fromCallable {
      answers.forEachIndexed { index, answer ->
        val questionNo = index + 1
        // An answer with no temp entries is marked FAULT and uploads nothing.
        if (answer.tempAnswer.isEmpty()) {
          answer.checkResult = CheckQuestionResult.FAULT
        } else if (answer.questionStyle == QuestionStyle.SUBJECTIVE) {
          answer.tempAnswer.forEach {
            if (TextUtils.isEmpty(it.answer)) {
              // A blank path is rejected before any file access.
              throw IllegalArgumentException("文件校验出错，错误的题号为：${questionNo}错误文件为：[${it.answer}]\n请重新修改第${questionNo}题的答案后提交")
            }
            if (!it.isUpload) {
              val file = try {
                // takeIf turns a missing file into null, which is rejected below along with empty
                // files.
                File(it.answer).takeIf { it.exists() }
              } catch (e: NullPointerException) {
                throw IllegalArgumentException("获取压缩文件出错，错误的题号为：${questionNo}出错文件为：[${it.answer}]\n请重新修改第${questionNo}题的答案后提交")
              }
              if (file == null) {
                throw IllegalArgumentException("上传文件不存在，错误的题号为：${questionNo}," +
                      "文件路径为：[${it.answer}]\n请重新修改第${questionNo}题的答案后提交")
              } else {
                if (file.length() <= 0) {
                  throw IllegalArgumentException("上传文件大小为0，错误的题号为：${questionNo}," +
                        "文件路径为：[${it.answer}]\n请重新修改第${questionNo}题的答案后提交")
                }
                // The upload is blocking, which is fine off the main thread. Code 0 means success
                // and path is appended to studentAnswer; any other code puts path into the error
                // text.
                val (code, path) = ksCloudDataSource.uploadFileAndGetUrlWithSync(file)
                if (code == 0) {
                  answer.studentAnswer += path
                  it.isUpload = true
                } else {
                  throw IllegalArgumentException("上传答案出错,$path" +
                        "错误的题号为：${questionNo},上传文件为：[${it.answer}]\n请重新修改第${questionNo}题的答案后提交")
                }
              }
            }
          }
        } else {
          // Other question styles copy their temp answers into studentAnswer and skip values
          // already there, so saving twice does not add duplicates.
          answer.tempAnswer.forEach {
            if (!answer.studentAnswer.contains(it.answer)) {
              answer.studentAnswer += it.answer
            }
          }
        }
      }
    }.subscribeOn(Schedulers.io())
        .normalUiSubscribeBy(
            onError = {
              view.toast(it.messageOrDefault())
              CrashReport.postCatchedException(FudaoHomeworkException(it, "上传图片过程出错！"))
            },
            onFinally = {
              view.dismissProgress()
            },
            onComplete = {
              commitToServer(homeworkId, answers)
            }
        )
  }

  /**
   * Every answer with an empty studentAnswer becomes FAULT, and NOCHECK is sent as null.
   */
  private fun commitToServer(homeworkId: String, answers: List<HomeworkAnswer>) {
    view.showProgress("正在提交答案")
    answers.forEach {
      if (it.studentAnswer.isEmpty()) {
        it.checkResult = CheckQuestionResult.FAULT
      }
      if (it.checkResult != null && it.checkResult == CheckQuestionResult.NOCHECK) {
        it.checkResult = null
      }
    }
    val endTokenId = homeworkDataSource.getLastSyncTime()
    // Elapsed time since the last sync, clamped at zero: a sync time of 10,000 with a clock of
    // 9,500 gives -500, which is sent as 0.
    val cost = (System.currentTimeMillis() - endTokenId).let { if (it < 0) 0L else it }
    when (HomeworkStyleHolder.afterClassTask) {
      // On success the cache is cleared, the result screen opens and a HomeworkRefreshEvent is
      // posted; a server-side failure only toasts its msg.
      AfterClassTask.HOMEWORK -> homeworkDataSource
          .submitHomeworkAnswer(homeworkId, cost, HomeworkCategory.QUESTION, answers)
          .uiSubscribeBy(
              onError = {
                view.toast(it.messageOrDefault())
                CrashReport.postCatchedException(FudaoHomeworkException(it, "提交答案过程出错！"))
              },
              onNext = {
                homeworkDataSource.clearCache()
                view.navigateToResult(it)
                RxBus.post(HomeworkRefreshEvent())
              },
              onFail = {
                view.toast(it.msg)
              },
              onFinally = {
                view.dismissProgress()
              }
          )
      // Stage answers are converted with toStageAnswer. Success clears the cache and opens the
      // stage report, and no refresh event is posted.
      AfterClassTask.STAGE -> homeworkDataSource
          .submitTasks(homeworkId, cost, answers.map { it.toStageAnswer() })
          .uiSubscribeBy(
              onError = {
                view.toast(it.messageOrDefault())
                CrashReport.postCatchedException(FudaoHomeworkException(it, "阶段测评提交答案过程出错！"))
              },
              onNext = {
                homeworkDataSource.clearCache()
                view.navigateToStageReport(homeworkId)
              },
              onFail = {
                view.toast(it.msg)
                // the server reports that the stage test has expired
                if (it.code == 6010) {
                  // The cache is cleared before the expiry dialog is shown.
                  homeworkDataSource.clearCache()
                  view.showStageExpiredDialog(homeworkId)
                }
              },
              onFinally = {
                view.dismissProgress()
              }
          )
    }
  }

  init {
    // The presenter registers itself with the view when it is built, after the data sources are
    // set.
    view.presenter = this
  }
}
