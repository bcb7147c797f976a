/*
 * Exposes a Kodein module whose bindings come from the ExamModuleExamModuleClosure init block.
 */
package com.allalix.exam

import com.github.salomonbrys.kodein.Kodein

val examModule = Kodein.Module(init = ExamModuleExamModuleClosure)
