/*
 * Declares a Kodein module that maps each remote API interface type to a single instance built by
 * createService from that interface's class. The module only records these bindings. They take
 * effect once a Kodein container imports it, and callers then get a service by asking that
 * container for the interface type. Each instance is scoped to the container that imports the
 * module, so two containers importing it would build separate copies.
 */
package com.allalix.hfs.fudao.datasource.di.modules

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.singleton
import com.allalix.hfs.fudao.datasource.channel.api_v1.AdService
import com.allalix.hfs.fudao.datasource.channel.api_v1.ClassroomService
import com.allalix.hfs.fudao.datasource.channel.api_v1.ClassroomTempService
import com.allalix.hfs.fudao.datasource.channel.api_v1.ConfigService
import com.allalix.hfs.fudao.datasource.channel.api_v1.CourseService
import com.allalix.hfs.fudao.datasource.channel.api_v1.CoursewaresService
import com.allalix.hfs.fudao.datasource.channel.api_v1.EvaluationService
import com.allalix.hfs.fudao.datasource.channel.api_v1.FormalLessonService
import com.allalix.hfs.fudao.datasource.channel.api_v1.FreeLessonsService
import com.allalix.hfs.fudao.datasource.channel.api_v1.HomeworkService
import com.allalix.hfs.fudao.datasource.channel.api_v1.IMDataService
import com.allalix.hfs.fudao.datasource.channel.api_v1.KeFuService
import com.allalix.hfs.fudao.datasource.channel.api_v1.LessonsService
import com.allalix.hfs.fudao.datasource.channel.api_v1.OrderService
import com.allalix.hfs.fudao.datasource.channel.api_v1.PackagePlanService
import com.allalix.hfs.fudao.datasource.channel.api_v1.PaymentsService
import com.allalix.hfs.fudao.datasource.channel.api_v1.PeriodPackageService
import com.allalix.hfs.fudao.datasource.channel.api_v1.PlaybacksService
import com.allalix.hfs.fudao.datasource.channel.api_v1.PriceConfigService
import com.allalix.hfs.fudao.datasource.channel.api_v1.QALessonsService
import com.allalix.hfs.fudao.datasource.channel.api_v1.ResourcesService
import com.allalix.hfs.fudao.datasource.channel.api_v1.SessionResourceService
import com.allalix.hfs.fudao.datasource.channel.api_v1.StudentService
import com.allalix.hfs.fudao.datasource.channel.api_v1.StudyPlanService
import com.allalix.hfs.fudao.datasource.channel.api_v1.TaskService
import com.allalix.hfs.fudao.datasource.channel.api_v1.UserCenterService
import com.allalix.hfs.fudao.datasource.channel.api_v1.UsersService
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.WeChatService
import com.allalix.hfs.fudao.datasource.channel.api_v2.LessonsV2Service
import com.allalix.hfs.fudao.datasource.channel.api_v2.PaymentsV2Service
import com.allalix.hfs.fudao.datasource.net.core.createService

// Binds every API service interface as a singleton created on the "fd" network manager from its @BaseUrl
val apiModuleHfs = Kodein.Module {
    // Each singleton block runs lazily, on the first request for that service, and is cached
    // afterwards.
    bind<FormalLessonService>() with singleton { createService(FormalLessonService::class.java) }
    // Kodein rejects a second binding for the same type within one container unless overriding is
    // allowed, so each interface appears only once in this list. Adding a duplicate would fail
    // when the container is built.
    bind<CourseService>() with singleton { createService(CourseService::class.java) }
    bind<HomeworkService>() with singleton { createService(HomeworkService::class.java) }
    bind<FreeLessonsService>() with singleton { createService(FreeLessonsService::class.java) }
    bind<QALessonsService>() with singleton { createService(QALessonsService::class.java) }
    bind<UsersService>() with singleton { createService(UsersService::class.java) }
    bind<UserCenterService>() with singleton { createService(UserCenterService::class.java) }
    // The class argument must name the same interface as the type argument of bind, because the
    // result of the singleton block is what the container hands out for that type.
    bind<LessonsService>() with singleton { createService(LessonsService::class.java) }
    // The v2 interfaces are created the same way as the v1 ones, each from its own @BaseUrl.
    bind<LessonsV2Service>() with singleton { createService(LessonsV2Service::class.java) }
    // The order of the bindings has no effect on lookup, so a dependent class may request any of
    // them wherever it sits in this list.
    bind<StudentService>() with singleton { createService(StudentService::class.java) }
    bind<PaymentsService>() with singleton { createService(PaymentsService::class.java) }
    bind<PeriodPackageService>() with singleton { createService(PeriodPackageService::class.java) }
    bind<ConfigService>() with singleton { createService(ConfigService::class.java) }
    bind<PlaybacksService>() with singleton { createService(PlaybacksService::class.java) }
    bind<SessionResourceService>() with singleton { createService(SessionResourceService::class.java) }
    bind<CoursewaresService>() with singleton { createService(CoursewaresService::class.java) }
    bind<ResourcesService>() with singleton { createService(ResourcesService::class.java) }
    bind<TaskService>() with singleton { createService(TaskService::class.java) }
    // Because creation is deferred, an exception thrown by createService for one interface
    // surfaces only when that type is first retrieved. The other bindings are not affected by it.
    bind<IMDataService>() with singleton { createService(IMDataService::class.java) }
    bind<ClassroomService>() with singleton { createService(ClassroomService::class.java) }
    bind<ClassroomTempService>() with singleton { createService(ClassroomTempService::class.java) }
    bind<EvaluationService>() with singleton { createService(EvaluationService::class.java) }
    // WeChatService comes from the entities package rather than the api_v1 package of its
    // neighbours, but it is bound and created the same way.
    bind<WeChatService>() with singleton { createService(WeChatService::class.java) }
    bind<KeFuService>() with singleton { createService(KeFuService::class.java) }
    bind<StudyPlanService>() with singleton { createService(StudyPlanService::class.java) }
    bind<PackagePlanService>() with singleton { createService(PackagePlanService::class.java) }
    bind<PriceConfigService>() with singleton { createService(PriceConfigService::class.java) }
    bind<OrderService>() with singleton { createService(OrderService::class.java) }
    bind<AdService>() with singleton { createService(AdService::class.java) }
    // PaymentsV2Service is bound alongside PaymentsService rather than replacing it, so callers
    // choose the version by the interface type they request.
    bind<PaymentsV2Service>() with singleton { createService(PaymentsV2Service::class.java) }
}
