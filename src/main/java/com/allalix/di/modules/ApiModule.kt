/*
 * Declares a Kodein module that, once imported into a container, lets callers retrieve each of
 * these API classes by type. Every binding has the same shape: one constructor call whose single
 * argument is looked up in the container by that parameter's type. Nothing is built when the
 * module loads. Each object is created on its first retrieval, and that same object is returned
 * afterwards.
 */
package com.allalix.di.modules

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.singleton

// Binds each API class as a singleton built from the injected dependency
val apiModule = Kodein.Module {

    // instance() takes its type from the ApiMainPage constructor parameter, so that type must be
    // bound in the container that imports this module. If it is missing, the failure shows up on
    // the first retrieval of ApiMainPage, not when the container is built.
    bind<ApiMainPage>() with singleton {
        ApiMainPage(instance())
    }

    bind<ApiFirstScreenData>() with singleton {
        ApiFirstScreenData(instance())
    }

    bind<ApiClasses>() with singleton {
        ApiClasses(instance())
    }

    bind<ApiTaskLabel>() with singleton {
        ApiTaskLabel(instance())
    }

    bind<ApiCheckUpdate>() with singleton {
        ApiCheckUpdate(instance())
    }

    bind<ApiOpenClass>() with singleton {
        ApiOpenClass(instance())
    }

    bind<ApiSprintExam>() with singleton {
        ApiSprintExam(instance())
    }

    bind<ApiSearch>() with singleton {
        ApiSearch(instance())
    }

    bind<ApiTaskDetail>() with singleton {
        ApiTaskDetail(instance())
    }

    bind<ApiUserInfo>() with singleton {
        ApiUserInfo(instance())
    }

    bind<ApiArea>() with singleton {
        ApiArea(instance())
    }
    // Each type is bound only once here, because Kodein rejects a second binding of the same type
    // unless overriding is allowed.
    bind<ApiSubject>() with singleton {
        ApiSubject(instance())
    }

    bind<ApiConfig>() with singleton {
        ApiConfig(instance())
    }

    bind<ApiMention>() with singleton {
        ApiMention(instance())
    }

    bind<ApiBaseFeedBack>() with singleton {
        ApiBaseFeedBack(instance())
    }

    bind<ApiQuickQuestions>() with singleton {
        ApiQuickQuestions(instance())
    }

    bind<ApiParent>() with singleton {
        ApiParent(instance())
    }

    bind<ApiServiceChange>() with singleton {
        ApiServiceChange(instance())
    }

    bind<ApiFeedBackImage>() with singleton {
        ApiFeedBackImage(instance())
    }

    bind<ApiDataArea>() with singleton {
        ApiDataArea(instance())
    }

    bind<ApiStudentOtherServer>() with singleton {
        ApiStudentOtherServer(instance())
    }

    bind<ApiOpenClassRedemptionCode>() with singleton {
        ApiOpenClassRedemptionCode(instance())
    }

    // Because creation is lazy, an exception thrown inside a constructor such as ApiGame's appears
    // wherever ApiGame is first requested, not at startup.
    bind<ApiGame>() with singleton {
        ApiGame(instance())
    }

    bind<ApiChatAgora>() with singleton {
        ApiChatAgora(instance())
    }

    bind<ApiUploadPicTempToOss>() with singleton {
        ApiUploadPicTempToOss(instance())
    }

    bind<ApiOutsideTask>() with singleton {
        ApiOutsideTask(instance())
    }

    bind<ApiGameReport>() with singleton {
        ApiGameReport(instance())
    }

    bind<ApiUploadPicTempToOssSignature>() with singleton {
        ApiUploadPicTempToOssSignature(instance())
    }

    bind<ApiDataPredict>() with singleton {
        ApiDataPredict(instance())
    }

    bind<ApiDataTest>() with singleton {
        ApiDataTest(instance())
    }

    bind<ApiDataLocalExam>() with singleton {
        ApiDataLocalExam(instance())
    }

    bind<ApiDataScoreStatus>() with singleton {
        ApiDataScoreStatus(instance())
    }

    bind<ApiScoreReport>() with singleton {
        ApiScoreReport(instance())
    }

    // Further API classes follow this same pattern and belong inside this block to share its
    // container.
    bind<ApiTextbookExercise>() with singleton {
        ApiTextbookExercise(instance())
    }

}
