/*
 * Drives a lesson-report screen by fetching each report section from the lesson, user and task
 * data sources and passing the results to the view. Every load method follows the same path: show
 * a progress message, subscribe through uiSubscribeBy, hand the data to a view method in onNext,
 * and dismiss progress in onFinally. Failures reach the view either as a toast or as a
 * LessonReportModelCode for that section, so the view can mark just that section as failed. The
 * presenter keeps no state and holds no handle to the subscriptions it starts, so the loaders can
 * be called in any order and repeated calls start fresh requests.
 */
package com.allalix.fudao.lessonreport

import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonType
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.LessonDataSource
import com.allalix.hfs.fudao.datasource.repositories.TaskDataSource
import com.allalix.hfs.fudao.datasource.repositories.UserDataSource
import com.allalix.hfs.fudao.extensions.messageOrDefault

/**
 * The three data sources default to instances resolved from the shared kodein container when the
 * presenter is built, so callers only need to supply the view but can pass other sources in their
 * place.
 */
class NewLessonReportPresenter(
        override val view: NewLessonReportContract.View,
        private val lessonDataSource: LessonDataSource = kodein.instance(),
        private val taskDataSource: TaskDataSource = kodein.instance(),
        private val userDataSource: UserDataSource = kodein.instance()

) : NewLessonReportContract.Presenter {

    /**
     * Unlike the other loaders, a failure here never calls showError: both the error path and the
     * fail path only toast, so the sayings area never enters an error state.
     */
    override fun loadSays() {
        view.showProgress("加载名言警句")
        lessonDataSource.getSays().uiSubscribeBy(
                onError = {
                    view.toast(it.messageOrDefault())
                },
                onFinally = {
                    view.dismissProgress()
                },
                onFail = {
                    view.toast(it.msg)
                },
                onNext = {
                    view.showSays(it)
                })
    }

    /**
     * Both the error path and the fail path mark the follower section as failed without checking
     * the fail code, whereas the lesson loaders below do so on a fail only when the code is -1.
     */
    override fun loadFollowerInfo() {
        view.showProgress("加载跟进人信息")
        userDataSource.getFollowInfo().uiSubscribeBy(
                onError =
                {
                    view.showError(LessonReportModelCode.FOLLOW_INFO)
                },
                onFinally = {
                    view.dismissProgress()
                },
                onFail = {
                    view.showError(LessonReportModelCode.FOLLOW_INFO)
                    view.toast(it.msg)
                },
                onNext = {
                    view.showFollowerInfo(it)
                }
        )
    }

    /**
     * The fail path always toasts the server message, but only code -1 puts the section into its
     * error state; any other fail code leaves the section as it was, with just the toast. The
     * loaders that follow repeat this pattern, each with its own LessonReportModelCode.
     */
    override fun loadDiagnosisAndSuggestion(lessonId: String) {
        view.showProgress("获取意见建议")
        lessonDataSource.getDiagnosisAndSuggestion(lessonId).uiSubscribeBy(
                onError = {
                    view.showError(LessonReportModelCode.DIAGNOSIS_AND_SUGGESTION)
                },
                onFinally = {
                    view.dismissProgress()
                },
                onFail = {
                    view.toast(it.msg)
                    if (it.code == -1) {
                        view.showError(LessonReportModelCode.DIAGNOSIS_AND_SUGGESTION)
                    }
                },
                onNext = {
                    view.showDiagnosisAndSuggestion(it)
                }
        )
    }

    override fun loadTeacherJudge(lessonId: String, lessonType: LessonType) {
        view.showProgress("加载教师评论")
        lessonDataSource.getTeacherJudgement(lessonId, lessonType).uiSubscribeBy(
                onError = {
                    view.showError(LessonReportModelCode.TEACHER_JUDGEMENT)
                },
                onFinally = {
                    view.dismissProgress()
                },
                onFail = {
                    view.toast(it.msg)
                    if (it.code == -1) {
                        view.showError(LessonReportModelCode.TEACHER_JUDGEMENT)
                    }
                },
                onNext = {
                    view.showTeacherJudge(it)
                }
        )
    }

    /**
     * Unlike the other lesson loaders, this data source call takes the lesson type before the
     * lesson id.
     */
    override fun loadReplayInfo(lessonId: String, lessonType: LessonType) {
        view.showProgress("加载教师评论")
        lessonDataSource.getPlaybackInfo(lessonType, lessonId).uiSubscribeBy(
                onError = {
                    view.showError(LessonReportModelCode.REPLAYINFO)
                },
                onFinally = {
                    view.dismissProgress()
                },
                onFail = {
                    view.toast(it.msg)
                    if (it.code == -1) {
                        view.showError(LessonReportModelCode.REPLAYINFO)
                    }
                },
                onNext = {
                    // total playback duration across all segments
                    var sum = 0
                    it.playbacks.forEach {
                        // Each segment adds endTime minus startTime, converted to Int before it is
                        // added. Segments 0–300 and 500–800 give 300 + 300 = 600, the gap between
                        // them is not counted, and an empty playback list yields 0.
                        sum += (it.endTime - it.startTime).toInt()
                    }
                    view.showReplayInfo(sum)
                }
        )
    }

    override fun loadLessonReportInfo(lessonId: String, lessonType: LessonType) {
        view.showProgress("加载上课信息")
        lessonDataSource.getLessonReportBasicInfo(lessonId, lessonType).uiSubscribeBy(
                onError = {
                    view.showError(LessonReportModelCode.LESSON_REPORT_BASEIC_INFO)
                },
                onFinally = {
                    view.dismissProgress()
                },
                onFail = {
                    view.toast(it.msg)
                    if (it.code == -1) {
                        view.showError(LessonReportModelCode.LESSON_REPORT_BASEIC_INFO)
                    }
                },
                onNext = {
                    view.showLessonReportInfo(it)
                }
        )

    }

    override fun loadKnowledgeProgress(lessonId: String, lessonType: LessonType) {
        view.showProgress("加载知识点掌握情况")
        lessonDataSource.getKnowledgeProgress(lessonId,lessonType).uiSubscribeBy(
                onError = {
                    view.showError(LessonReportModelCode.KNOWLEDGE_PROGRESS)
                },
                onFinally = {
                    view.dismissProgress()
                },
                onFail = {
                    view.toast(it.msg)
                    if (it.code == -1) {
                        view.showError(LessonReportModelCode.KNOWLEDGE_PROGRESS)
                    }
                },
                onNext = {
                    view.showKnowledgeProgress(it)
                }
        )
    }

    override fun loadCreditInfo(lessonId: String, lessonType: LessonType) {
        view.showProgress("加载学分信息")
        lessonDataSource.getCreditInfo(lessonId, lessonType).uiSubscribeBy(
                onError = {
                    view.showError(LessonReportModelCode.CREDIT_INFO)
                },
                onFinally = {
                    view.dismissProgress()
                },
                onFail = {
                    view.toast(it.msg)
                    if (it.code == -1) {
                        view.showError(LessonReportModelCode.CREDIT_INFO)
                    }
                },
                onNext = {
                    view.showCreditInfo(it)
                }
        )
    }

    override fun loadInteractionStatistics(lessonId: String, lessonType: LessonType) {
        view.showProgress("加载上课信息")
        lessonDataSource.getInteractionStatistics(lessonId, lessonType).uiSubscribeBy(
                onError = {
                    view.showError(LessonReportModelCode.INTERACTION_STATISTICS)
                },
                onFinally = {
                    view.dismissProgress()
                },
                onFail = {
                    view.toast(it.msg)
                    if (it.code == -1) {
                        view.showError(LessonReportModelCode.INTERACTION_STATISTICS)
                    }
                },
                onNext = {
                    view.showInteractionStatistics(it)
                }
        )
    }

    /**
     * Starts the report request and, when allowed, a task trigger request side by side; the second
     * request neither waits for the first to finish nor depends on its success.
     */
    override fun loadLessonReport(lessonId: String, lessonType: LessonType, triggerTask: Boolean) {
        view.showProgress("加载报告中")
        lessonDataSource.getLessonReport(lessonId, lessonType).uiSubscribeBy(
                onError = {
                    view.showError(LessonReportModelCode.LESSON_REPORT)
                },
                onFinally = {
                    view.dismissProgress()
                },
                onFail = {
                    view.toast(it.msg)
                    if (it.code == -1) {
                        view.showError(LessonReportModelCode.LESSON_REPORT)
                    }
                },
                onNext = {
                    view.showLessonReport(it)
                }
        )
        // The task trigger runs only when triggerTask is true and the lesson is not a QA lesson.
        // It has no onFinally, so only the report request dismisses the progress shown above, and
        // its failures only toast without marking any section as failed.
        if (lessonType != LessonType.QA && triggerTask)
            taskDataSource.triggerFinishTask().uiSubscribeBy(
                    onError = {
                        view.toast(it.messageOrDefault())
                    },
                    onFail = {
                        view.toast(it.msg)
                    },
                    onNext = {
                        if (it.isFinished) {
                            // Credit is shown only when the result reports the task as finished;
                            // otherwise the successful result is ignored.
                            view.showGetCredit(it.rewardNum)
                        }
                    }

            )
    }
}
