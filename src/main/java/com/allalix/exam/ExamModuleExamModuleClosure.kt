package com.allalix.exam

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bindings.ProviderBinding

/**
 * Builds examModule: binds each exam task, by its type token, to its closure, a provider making a
 * new task per lookup. The tokens subclass Kodein's internal TypeReference, as its inline bind does.
 */
internal object ExamModuleExamModuleClosure : (Kodein.Builder) -> Unit {
  override fun invoke(receiver: Kodein.Builder) {
    receiver.Bind(ExamModuleExamModuleSpecialInlinedBindClosure1x1()) with ProviderBinding(ExamModuleExamModuleSpecialInlinedProviderClosure1x1(), ExamModuleExamModuleClosure1x1)
    receiver.Bind(ExamModuleExamModuleSpecialInlinedBindClosure1x2()) with ProviderBinding(ExamModuleExamModuleSpecialInlinedProviderClosure1x2(), ExamModuleExamModuleClosure1x2)
    receiver.Bind(ExamModuleExamModuleSpecialInlinedBindClosure1x3()) with ProviderBinding(ExamModuleExamModuleSpecialInlinedProviderClosure1x3(), ExamModuleExamModuleClosure1x3)
    receiver.Bind(ExamModuleExamModuleSpecialInlinedBindClosure1x4()) with ProviderBinding(ExamModuleExamModuleSpecialInlinedProviderClosure1x4(), ExamModuleExamModuleClosure1x4)
    receiver.Bind(ExamModuleExamModuleSpecialInlinedBindClosure1x5()) with ProviderBinding(ExamModuleExamModuleSpecialInlinedProviderClosure1x5(), ExamModuleExamModuleClosure1x5)
    receiver.Bind(ExamModuleExamModuleSpecialInlinedBindClosure1x6()) with ProviderBinding(ExamModuleExamModuleSpecialInlinedProviderClosure1x6(), ExamModuleExamModuleClosure1x6)
    receiver.Bind(ExamModuleExamModuleSpecialInlinedBindClosure1x7()) with ProviderBinding(ExamModuleExamModuleSpecialInlinedProviderClosure1x7(), ExamModuleExamModuleClosure1x7)
    receiver.Bind(ExamModuleExamModuleSpecialInlinedBindClosure1x8()) with ProviderBinding(ExamModuleExamModuleSpecialInlinedProviderClosure1x8(), ExamModuleExamModuleClosure1x8)
    receiver.Bind(ExamModuleExamModuleSpecialInlinedBindClosure1x9()) with ProviderBinding(ExamModuleExamModuleSpecialInlinedProviderClosure1x9(), ExamModuleExamModuleClosure1x9)
    receiver.Bind(ExamModuleExamModuleSpecialInlinedBindClosure1x10()) with ProviderBinding(ExamModuleExamModuleSpecialInlinedProviderClosure1x10(), ExamModuleExamModuleClosure1x10)
    receiver.Bind(ExamModuleExamModuleSpecialInlinedBindClosure1x11()) with ProviderBinding(ExamModuleExamModuleSpecialInlinedProviderClosure1x11(), ExamModuleExamModuleClosure1x11)
    receiver.Bind(ExamModuleExamModuleSpecialInlinedBindClosure1x12()) with ProviderBinding(ExamModuleExamModuleSpecialInlinedProviderClosure1x12(), ExamModuleExamModuleClosure1x12)
    receiver.Bind(ExamModuleExamModuleSpecialInlinedBindClosure1x13()) with ProviderBinding(ExamModuleExamModuleSpecialInlinedProviderClosure1x13(), ExamModuleExamModuleClosure1x13)
  }
}
