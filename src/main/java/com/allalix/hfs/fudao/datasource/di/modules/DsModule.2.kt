/*
 * Registers the data-source layer with Kodein by mapping each repository interface to a concrete
 * implementation under one of three scopes. Singleton bindings create one instance lazily on first
 * retrieval and reuse it afterwards. Provider bindings build a new instance on every retrieval.
 * The factory binding builds a new instance from the argument passed at retrieval. Nothing is
 * created here: callers import the module returned by getDsModule into a Kodein container and then
 * retrieve interfaces from it.
 */
package com.allalix.hfs.fudao.datasource.di.modules

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.singleton
import com.allalix.hfs.fudao.datasource.repositories.AccountDataSource
import com.allalix.hfs.fudao.datasource.repositories.AdDataSource
import com.allalix.hfs.fudao.datasource.repositories.AfdDataSource
import com.allalix.hfs.fudao.datasource.repositories.AskDataSource
import com.allalix.hfs.fudao.datasource.repositories.ClassroomDataSource
import com.allalix.hfs.fudao.datasource.repositories.ClassroomTempDataSource
import com.allalix.hfs.fudao.datasource.repositories.ConfigDataSource
import com.allalix.hfs.fudao.datasource.repositories.EvaluationDataSource
import com.allalix.hfs.fudao.datasource.repositories.FudaoClassSource
import com.allalix.hfs.fudao.datasource.repositories.FudaoDataSource
import com.allalix.hfs.fudao.datasource.repositories.HomeworkDataSource
import com.allalix.hfs.fudao.datasource.repositories.KSCloudDataSource
import com.allalix.hfs.fudao.datasource.repositories.KeFuDataSource
import com.allalix.hfs.fudao.datasource.repositories.LessonDataSource
import com.allalix.hfs.fudao.datasource.repositories.OrderDataSource
import com.allalix.hfs.fudao.datasource.repositories.PackagePlanDataSource
import com.allalix.hfs.fudao.datasource.repositories.PlaybackDataSource
import com.allalix.hfs.fudao.datasource.repositories.PriceConfigDataSource
import com.allalix.hfs.fudao.datasource.repositories.ResourceDataSource
import com.allalix.hfs.fudao.datasource.repositories.SessionResourceDataSource
import com.allalix.hfs.fudao.datasource.repositories.StudentDataSource
import com.allalix.hfs.fudao.datasource.repositories.StudyPlanDataSource
import com.allalix.hfs.fudao.datasource.repositories.TaskDataSource
import com.allalix.hfs.fudao.datasource.repositories.TeacherDataSource
import com.allalix.hfs.fudao.datasource.repositories.UserDataSource
import com.allalix.hfs.fudao.datasource.repositories.impl.AccountRepository
import com.allalix.hfs.fudao.datasource.repositories.impl.AdRepository
import com.allalix.hfs.fudao.datasource.repositories.impl.AfdRepository
import com.allalix.hfs.fudao.datasource.repositories.impl.AskRepository
import com.allalix.hfs.fudao.datasource.repositories.impl.ClassroomRepository
import com.allalix.hfs.fudao.datasource.repositories.impl.ClassroomTempRepository
import com.allalix.hfs.fudao.datasource.repositories.impl.ConfigRepository
import com.allalix.hfs.fudao.datasource.repositories.impl.EvaluationRepository
import com.allalix.hfs.fudao.datasource.repositories.impl.FudaoClassRepository
import com.allalix.hfs.fudao.datasource.repositories.impl.FudaoRepository
import com.allalix.hfs.fudao.datasource.repositories.impl.HomeworkRepository
import com.allalix.hfs.fudao.datasource.repositories.impl.KSCloudRepository
import com.allalix.hfs.fudao.datasource.repositories.impl.KeFuRespository
import com.allalix.hfs.fudao.datasource.repositories.impl.LessonRepository
import com.allalix.hfs.fudao.datasource.repositories.impl.OrderRepository
import com.allalix.hfs.fudao.datasource.repositories.impl.PackagePlanRepository
import com.allalix.hfs.fudao.datasource.repositories.impl.PlaybackRepository
import com.allalix.hfs.fudao.datasource.repositories.impl.PriceConfigRepository
import com.allalix.hfs.fudao.datasource.repositories.impl.ResourceRepository
import com.allalix.hfs.fudao.datasource.repositories.impl.SessionResourceRepository
import com.allalix.hfs.fudao.datasource.repositories.impl.StudentRepository
import com.allalix.hfs.fudao.datasource.repositories.impl.StudyPlanRepository
import com.allalix.hfs.fudao.datasource.repositories.impl.TaskRepository
import com.allalix.hfs.fudao.datasource.repositories.impl.TeacherRepository
import com.allalix.hfs.fudao.datasource.repositories.impl.UserRepository

/**
 * The block runs each time the module is imported, so every Kodein container that imports it gets
 * its own binding objects and therefore its own singleton instances.
 */
private val dsModule = Kodein.Module {
    // Singleton scope means one AfdRepository is shared by every consumer of the container, so any
    // state it holds is shared as well.
    bind<AfdDataSource>() with singleton { AfdRepository() }
    bind<ConfigDataSource>() with singleton { ConfigRepository() }
    // Provider scope means every retrieval gets a fresh LessonRepository, so no state carries over
    // between callers.
    bind<LessonDataSource>() with provider { LessonRepository() }
    // The creation function comes from a named object rather than an inline lambda. The binding
    // still has provider scope, so that function is invoked on every retrieval.
    bind<StudentDataSource>() with provider(DsModuleStudentRepositoryClosure)
    bind<UserDataSource>() with singleton { UserRepository() }
    // This uses the same named-function pattern but with singleton scope, so the function runs
    // only once, on first retrieval.
    bind<AskDataSource>() with singleton(DsModuleAskRepositoryClosure)
    bind<AccountDataSource>() with singleton { AccountRepository() }
    // TeacherDataSource is bound twice: as a factory taking a String argument and as a plain provider
    bind<TeacherDataSource>() with factory { teacherId: String -> TeacherRepository(teacherId) }
    bind<TeacherDataSource>() with provider { TeacherRepository() }
    bind<ResourceDataSource>() with singleton(DsModuleResourceRepositoryClosure)
    bind<EvaluationDataSource>() with singleton { EvaluationRepository() }
    bind<KSCloudDataSource>() with singleton { KSCloudRepository() }
    bind<FudaoDataSource>() with provider(DsModuleFudaoRepositoryClosure)
    bind<FudaoClassSource>() with provider(DsModuleFudaoClassRepositoryClosure)
    bind<PlaybackDataSource>() with provider { PlaybackRepository() }
    bind<HomeworkDataSource>() with provider { HomeworkRepository() }
    bind<SessionResourceDataSource>() with provider(DsModuleSessionResourceRepositoryClosure)
    bind<TaskDataSource>() with provider { TaskRepository() }
    // ClassroomRepository and ClassroomTempRepository are separate singletons, so all callers
    // within one container share each of those instances.
    bind<ClassroomDataSource>() with singleton { ClassroomRepository() }
    bind<ClassroomTempDataSource>() with singleton { ClassroomTempRepository() }
    bind<KeFuDataSource>() with provider { KeFuRespository() }
    // Study plan, package plan and price config use named creation functions with singleton scope,
    // and each function runs at most once per container.
    bind<StudyPlanDataSource>() with singleton(DsModuleStudyPlanRepositoryClosure)
    bind<PackagePlanDataSource>() with singleton(DsModulePackagePlanRepositoryClosure)
    bind<PriceConfigDataSource>() with singleton(DsModulePriceConfigRepositoryClosure)
    bind<OrderDataSource>() with singleton { OrderRepository() }
    bind<AdDataSource>() with singleton { AdRepository() }
}

/**
 * This exposes the private module and returns the same Module object on every call. Its bindings
 * take effect only after that object is imported into a Kodein container.
 */
fun getDsModule() = dsModule
