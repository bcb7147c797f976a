package com.allalix.hfs.fudao.datasource.di.modules

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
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
import retrofit2.Retrofit

// Binds every API service interface as a singleton created from the shared Retrofit instance
val apiModuleHfs = Kodein.Module {
    // Each singleton block runs lazily, on the first request for that service, and is cached
    // afterwards. A Retrofit binding must therefore be present in the same Kodein container by
    // then, or that first lookup fails at runtime rather than at startup.
    bind<FormalLessonService>() with singleton { instance<Retrofit>().create(FormalLessonService::class.java) }
    bind<CourseService>() with singleton { instance<Retrofit>().create(CourseService::class.java) }
    bind<HomeworkService>() with singleton { instance<Retrofit>().create(HomeworkService::class.java) }
    bind<FreeLessonsService>() with singleton { instance<Retrofit>().create(FreeLessonsService::class.java) }
    bind<QALessonsService>() with singleton { instance<Retrofit>().create(QALessonsService::class.java) }
    bind<UsersService>() with singleton { instance<Retrofit>().create(UsersService::class.java) }
    bind<UserCenterService>() with singleton { instance<Retrofit>().create(UserCenterService::class.java) }
    bind<LessonsService>() with singleton { instance<Retrofit>().create(LessonsService::class.java) }
    // The v2 interfaces come from the same Retrofit instance as the v1 ones, so they share its
    // base URL, client and converters. Any version difference has to come from the paths declared
    // in the interfaces themselves.
    bind<LessonsV2Service>() with singleton { instance<Retrofit>().create(LessonsV2Service::class.java) }
    bind<StudentService>() with singleton { instance<Retrofit>().create(StudentService::class.java) }
    bind<PaymentsService>() with singleton { instance<Retrofit>().create(PaymentsService::class.java) }
    bind<PeriodPackageService>() with singleton { instance<Retrofit>().create(PeriodPackageService::class.java) }
    bind<ConfigService>() with singleton { instance<Retrofit>().create(ConfigService::class.java) }
    bind<PlaybacksService>() with singleton { instance<Retrofit>().create(PlaybacksService::class.java) }
    bind<SessionResourceService>() with singleton { instance<Retrofit>().create(SessionResourceService::class.java) }
    bind<CoursewaresService>() with singleton { instance<Retrofit>().create(CoursewaresService::class.java) }
    bind<ResourcesService>() with singleton { instance<Retrofit>().create(ResourcesService::class.java) }
    bind<TaskService>() with singleton { instance<Retrofit>().create(TaskService::class.java) }
    bind<IMDataService>() with singleton { instance<Retrofit>().create(IMDataService::class.java) }
    bind<ClassroomService>() with singleton { instance<Retrofit>().create(ClassroomService::class.java) }
    bind<ClassroomTempService>() with singleton { instance<Retrofit>().create(ClassroomTempService::class.java) }
    bind<EvaluationService>() with singleton { instance<Retrofit>().create(EvaluationService::class.java) }
    // This interface is imported from the entities package but is bound exactly like the others.
    // Its binding needs no special handling.
    bind<WeChatService>() with singleton { instance<Retrofit>().create(WeChatService::class.java) }
    bind<KeFuService>() with singleton { instance<Retrofit>().create(KeFuService::class.java) }
    bind<StudyPlanService>() with singleton { instance<Retrofit>().create(StudyPlanService::class.java) }
    bind<PackagePlanService>() with singleton { instance<Retrofit>().create(PackagePlanService::class.java) }
    bind<PriceConfigService>() with singleton { instance<Retrofit>().create(PriceConfigService::class.java) }
    bind<OrderService>() with singleton { instance<Retrofit>().create(OrderService::class.java) }
    bind<AdService>() with singleton { instance<Retrofit>().create(AdService::class.java) }
    // To add a service, append a line in this same form. Line order does not matter, since nothing
    // is created until first use.
    bind<PaymentsV2Service>() with singleton { instance<Retrofit>().create(PaymentsV2Service::class.java) }
}
