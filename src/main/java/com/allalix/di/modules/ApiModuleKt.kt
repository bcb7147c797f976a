/*
 * Builds one Kodein module that binds each yxrequest service interface to a singleton, which
 * YxHttpProvider builds for that type from an ApiPaths domain constant. The module is held in a
 * private value and handed out by getApiModule so that a Kodein container can import it. Each
 * service is built lazily: the first lookup runs its singleton block, and every later lookup in
 * the same container gets that same instance back. Services only state which domain constant they
 * use; how a constant becomes a client happens inside YxHttpProvider.
 */
package com.allalix.di.modules

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.singleton
import com.allalix.yxrequest.ApiPaths
import com.allalix.yxrequest.YxHttpProvider
import com.allalix.yxrequest.activities.ActivityService
import com.allalix.yxrequest.appvm.AppVmService
import com.allalix.yxrequest.college.CollegeService
import com.allalix.yxrequest.config.ConfigService
import com.allalix.yxrequest.creditmall.CreditMallService
import com.allalix.yxrequest.csQuestion.CSQService
import com.allalix.yxrequest.custom.CustomHostService
import com.allalix.yxrequest.exam.ExamServiceV2
import com.allalix.yxrequest.feed.FeedService
import com.allalix.yxrequest.homeworkApi.HomeworkService
import com.allalix.yxrequest.imageServ.ImageService
import com.allalix.yxrequest.knowledgeBase.KnowledgeBaseService
import com.allalix.yxrequest.lives.LiveService
import com.allalix.yxrequest.log.LogService
import com.allalix.yxrequest.mails.MailService
import com.allalix.yxrequest.marquee.MarqueeService
import com.allalix.yxrequest.messages.MessageService
import com.allalix.yxrequest.messagesPush.MessagesPushService
import com.allalix.yxrequest.payments.PaymentsService
import com.allalix.yxrequest.psychoScales.PsychoScalesService
import com.allalix.yxrequest.raise.KnowledgesService
import com.allalix.yxrequest.raise.PracticesService
import com.allalix.yxrequest.regions.RegionsService
import com.allalix.yxrequest.sign.SignService
import com.allalix.yxrequest.students.StudentService
import com.allalix.yxrequest.tasks.TasksService
import com.allalix.yxrequest.teachers.TeachersService
import com.allalix.yxrequest.tikuApi.TikuService
import com.allalix.yxrequest.userCenter.UserCenterService
import com.allalix.yxrequest.userRegister.importedUsers.ImportedUsersService
import com.allalix.yxrequest.userRegister.nativeUsers.NativeUsersService
import com.allalix.yxrequest.users.UsersService
import com.allalix.yxrequest.v3.exam.ExamService
import com.allalix.yxrequest.wrongItems.WrongItemsService

/**
 * Holds 34 bindings, one per service type, and each type appears once. Kodein rejects a second
 * binding of an already bound type unless overriding is allowed, so a new service needs its own
 * type or an override. Several services share one constant: DOMAIN_WEBSITE backs six services
 * (activities, mails, students, teachers, cs questions and custom host), DOMAIN_HOMEWORK backs
 * four (homeworks, marquee, sign and tasks), and DOMAIN_TIKU, DOMAIN_COLLEGE,
 * DOMAIN_AUTHENTICATION, DOMAIN_RAISE, DOMAIN_MESSAGES and DOMAIN_PSYCHO_SCALES each back two.
 * Changing one of these constants therefore moves every service bound to it. Changing the argument
 * inside a single block moves only that service.
 */
private val apiModule = Kodein.Module  {
  // activities
  bind<ActivityService>() with singleton {
    (YxHttpProvider<ActivityService>() provide ApiPaths.DOMAIN_WEBSITE)
  }

  // homeworks
  bind<HomeworkService>() with singleton {
    (YxHttpProvider<HomeworkService>() provide ApiPaths.DOMAIN_HOMEWORK)
  }

  // marquee
  bind<MarqueeService>() with singleton {
    (YxHttpProvider<MarqueeService>() provide ApiPaths.DOMAIN_HOMEWORK)
  }

  // messages push
  bind<MessagesPushService>() with singleton {
    (YxHttpProvider<MessagesPushService>() provide ApiPaths.DOMAIN_MESSAGES)
  }

  // payments
  bind<PaymentsService>() with singleton {
    (YxHttpProvider<PaymentsService>() provide ApiPaths.DOMAIN_PAYMENTS)
  }

  // appvm
  bind<AppVmService>() with singleton {
    (YxHttpProvider<AppVmService>() provide ApiPaths.DOMAIN_APPVM)
  }

  // psycho scales
  bind<PsychoScalesService>() with singleton {
    (YxHttpProvider<PsychoScalesService>() provide ApiPaths.DOMAIN_PSYCHO_SCALES)
  }

  // image
  bind<ImageService>() with singleton { (YxHttpProvider<ImageService>() provide ApiPaths.DOMAIN_PSYCHO_SCALES) }

  // knowledge_base
  bind<KnowledgeBaseService>() with singleton {
    (YxHttpProvider<KnowledgeBaseService>() provide ApiPaths.DOMAIN_KNOWLEDGE_BASE)
  }

  // mails
  bind<MailService>() with singleton {
    (YxHttpProvider<MailService>() provide ApiPaths.DOMAIN_WEBSITE)
  }

  // messages
  bind<MessageService>() with singleton {
    (YxHttpProvider<MessageService>() provide ApiPaths.DOMAIN_MESSAGES)
  }

  // lives
  bind<LiveService>() with singleton {
    (YxHttpProvider<LiveService>() provide ApiPaths.DOMAIN_LIVE)
  }

  // log
  bind<LogService>() with singleton {
    (YxHttpProvider<LogService>() provide ApiPaths.DOMAIN_LOG)
  }

  // regions
  bind<RegionsService>() with singleton {
    (YxHttpProvider<RegionsService>() provide ApiPaths.DOMAIN_REGION)
  }

  // raise knowledge
  bind<KnowledgesService>() with singleton {
    (YxHttpProvider<KnowledgesService>() provide ApiPaths.DOMAIN_RAISE)
  }

  // raise practices
  bind<PracticesService>() with singleton {
    (YxHttpProvider<PracticesService>() provide ApiPaths.DOMAIN_RAISE)
  }

  // sign
  bind<SignService>() with singleton {
    (YxHttpProvider<SignService>() provide ApiPaths.DOMAIN_HOMEWORK)
  }

  // students
  bind<StudentService>() with singleton {
    (YxHttpProvider<StudentService>() provide ApiPaths.DOMAIN_WEBSITE)
  }

  // tasks
  bind<TasksService>() with singleton {
    (YxHttpProvider<TasksService>() provide ApiPaths.DOMAIN_HOMEWORK)
  }

  // teachers
  bind<TeachersService>() with singleton {
    (YxHttpProvider<TeachersService>() provide ApiPaths.DOMAIN_WEBSITE)
  }

  // tiku
  bind<TikuService>() with singleton {
    (YxHttpProvider<TikuService>() provide ApiPaths.DOMAIN_TIKU)
  }

  // usercenter
  bind<UserCenterService>() with singleton {
    (YxHttpProvider<UserCenterService>() provide ApiPaths.DOMAIN_USERCENTER_PUBLIC)
  }

  // colleges
  bind<CollegeService>() with singleton {
    (YxHttpProvider<CollegeService>() provide ApiPaths.DOMAIN_COLLEGE)
  }

  // user register
  bind<ImportedUsersService>() with singleton {
    (YxHttpProvider<ImportedUsersService>() provide ApiPaths.DOMAIN_AUTHENTICATION)
  }

  // user register
  bind<NativeUsersService>() with singleton {
    (YxHttpProvider<NativeUsersService>() provide ApiPaths.DOMAIN_AUTHENTICATION)
  }

  // users
  bind<UsersService>() with singleton {
    (YxHttpProvider<UsersService>() provide ApiPaths.DOMAIN_COLLEGE)
  }

  // exam
  bind<ExamService>() with singleton {
    (YxHttpProvider<ExamService>() provide ApiPaths.DOMAIN_EXAM)
  }

  // wrong items
  bind<WrongItemsService>() with singleton {
    (YxHttpProvider<WrongItemsService>() provide ApiPaths.DOMAIN_WRONG_ITEMS)
  }

  // local config
  bind<ConfigService>() with singleton {
    (YxHttpProvider<ConfigService>() provide ApiPaths.DOMAIN_TIKU)
  }

  // creditmall
  bind<CreditMallService>() with singleton {
    (YxHttpProvider<CreditMallService>() provide ApiPaths.DOMAIN_USERCENTER)
  }

  // cs questions
  bind<CSQService>() with singleton {
    (YxHttpProvider<CSQService>() provide ApiPaths.DOMAIN_WEBSITE)
  }

  // custom host
  bind<CustomHostService>() with singleton {
    (YxHttpProvider<CustomHostService>() provide ApiPaths.DOMAIN_WEBSITE)
  }

  // exam v2
  bind<ExamServiceV2>() with singleton {
    (YxHttpProvider<ExamServiceV2>() provide ApiPaths.DOMAIN_EXAMV2)
  }

  // feed
  bind<FeedService>() with singleton {
    (YxHttpProvider<FeedService>() provide ApiPaths.DOMAIN_FEED)
  }

}

/**
 * Returns the same module object on every call, because the private value is built once. Callers
 * share one set of binding definitions. Each container that imports the module still keeps its own
 * singleton instances.
 */
fun getApiModule(): Kodein.Module = apiModule
