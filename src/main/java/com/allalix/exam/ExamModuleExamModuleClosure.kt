/*
 * Fills a Kodein builder with provider bindings for thirteen exam task types. For each type, a
 * bind token that keys the binding is paired with a provider token that states the produced type
 * and with a factory object that builds the task. A provider binding calls its factory on every
 * lookup.
 */
package com.allalix.exam

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bindings.ProviderBinding

/**
 * Builds examModule: binds each exam task, by its type token, to its closure, a provider making a
 * new task per lookup. The tokens subclass Kodein's internal TypeReference, as its inline bind does.
 */
internal object ExamModuleExamModuleClosure : (Kodein.Builder) -> Unit {
  /**
   * Each line's bind token and provider token must carry the same task type, or the binding's
   * declared and produced types differ.
   */
  override fun invoke(receiver: Kodein.Builder) {
    // Lookups go by the type each token captures, so the order of these lines does not change
    // which factory serves a type.
    receiver.Bind(ExamModuleClassCrossTaskBindClosure()) with ProviderBinding(ExamModuleClassCrossTaskProviderClosure(), ExamModuleClassCrossTaskClosure)
    receiver.Bind(ExamModuleErrorTaskBindClosure()) with ProviderBinding(ExamModuleErrorTaskProviderClosure(), ExamModuleErrorTaskClosure)
    receiver.Bind(ExamModuleGossipTaskBindClosure()) with ProviderBinding(ExamModuleGossipTaskProviderClosure(), ExamModuleGossipTaskClosure)
    receiver.Bind(ExamModuleHistoryExamTaskBindClosure()) with ProviderBinding(ExamModuleHistoryExamTaskProviderClosure(), ExamModuleHistoryExamTaskClosure)
    receiver.Bind(ExamModuleExamLostAnalysisTaskBindClosure()) with ProviderBinding(ExamModuleExamLostAnalysisTaskProviderClosure(), ExamModuleExamLostAnalysisTaskClosure)
    receiver.Bind(ExamModulePaperAnalysisTaskBindClosure()) with ProviderBinding(ExamModulePaperAnalysisTaskProviderClosure(), ExamModulePaperAnalysisTaskClosure)
    receiver.Bind(ExamModuleRankAnalysisTaskBindClosure()) with ProviderBinding(ExamModuleRankAnalysisTaskProviderClosure(), ExamModuleRankAnalysisTaskClosure)
    receiver.Bind(ExamModuleScoreReportTaskBindClosure()) with ProviderBinding(ExamModuleScoreReportTaskProviderClosure(), ExamModuleScoreReportTaskClosure)
    receiver.Bind(ExamModuleSchoolNoticeCenterTaskBindClosure()) with ProviderBinding(ExamModuleSchoolNoticeCenterTaskProviderClosure(), ExamModuleSchoolNoticeCenterTaskClosure)
    receiver.Bind(ExamModuleDownloadTaskBindClosure()) with ProviderBinding(ExamModuleDownloadTaskProviderClosure(), ExamModuleDownloadTaskClosure)
    receiver.Bind(ExamModuleSimulationTaskBindClosure()) with ProviderBinding(ExamModuleSimulationTaskProviderClosure(), ExamModuleSimulationTaskClosure)
    receiver.Bind(ExamModuleExamSubjectAnalysisTaskBindClosure()) with ProviderBinding(ExamModuleExamSubjectAnalysisTaskProviderClosure(), ExamModuleExamSubjectAnalysisTaskClosure)
    // ExamTask's tokens are internal classes, which compiles because this builder object is
    // internal too.
    receiver.Bind(ExamModuleExamTaskBindClosure()) with ProviderBinding(ExamModuleExamTaskProviderClosure(), ExamModuleExamTaskClosure)
  }
}
