/*
 * Registers the data layer in a Kodein module: two Retrofit API interfaces (Tiku, wrapped in
 * TikuDataSource, and Krc) plus local cache and storage data sources. Singleton bindings build one
 * instance per container, provider bindings build a new one on every lookup, and the factory
 * binding takes a String argument. Constructor arguments come from this.instance(), so each
 * required type must be bound in the same container. Several classes are bound under both an
 * interface and a concrete type, and those bindings may or may not share an instance.
 */
package com.allalix.hfs.fudao.datasource.di.modules

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.singleton
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

val dsModule = Kodein.Module {
    bind<TikuDataSource>() from singleton {
        // Unlike the Krc client, this Moshi instance also registers CustomAdapter for HashMap with
        // StringToIntAdapter, so only Tiku responses go through that extra conversion.
        val tiku = Retrofit.Builder().apply {
            baseUrl(BASE_URL)
            addConverterFactory(
                YKKMoshiConverterFactory.create(
                    Moshi.Builder()
                        .add(KotlinJsonAdapterFactory())
                        .add(
                            CustomAdapter(HashMap::class.java,
                                StringToIntAdapter())
                        )
                        .build()
                )
            )
            // Retrofit tries call adapter factories in the order they were added, so RxJava2 gets
            // the first chance at a return type and JustCallAdapterFactory handles what it
            // rejects.
            addCallAdapterFactory(RxJava2CallAdapterFactory.createSynchronous())
            addCallAdapterFactory(JustCallAdapterFactory.createSynchronous())

        }.build().create(Tiku::class.java)
        TikuDataSource(tiku)
    }

    // The value is referenced rather than constructed, so every lookup returns that same object.
    bind<ITagListCacheDataSource>() from singleton { TagListCacheDataSource }

    bind<AppPreferenceService>() from provider { AppPreferenceServiceImpl(this.instance()) }
    bind<EntityCacheDataSource>() from provider {
        EntityCacheDataSource(
                this.instance(),
                this.instance(),
                this.instance(),
                this.instance())
    }
    // The provider above is resolved once here and cached, so interface lookups share one instance
    // while concrete EntityCacheDataSource lookups get fresh ones.
    bind<IEntityCacheDataSource>() from singleton { this.instance<EntityCacheDataSource>() }

    bind<IQuestionCacheDataSource>() from singleton {
        QuestionCacheDataSource(
                this.instance(),
                this.instance(),
                this.instance(),
                this.instance())
    }

    bind<IUserCacheDataSource>() from singleton { UserCacheDataSource(this.instance()) }
    // Each lookup with a String, for example "a", builds a new SchoolPlanCacheDataSource that
    // receives that string.
    bind<ISchoolPlanCacheDataSource>() from factory { s: String ->
        SchoolPlanCacheDataSource(this.instance(),s)

    }
    bind<IAnswerCacheDataSource>() from provider {  AnswerCacheDataSource(this.instance()) }

    bind<IHfsCardResultStorageDataSource>() from singleton {
        HfsCardResultDataSource(this.instance())
    }

    // This singleton is separate from the IUserCacheDataSource one, so the two lookups yield
    // different instances. The same holds for QuestionCacheDataSource below.
    bind<UserCacheDataSource>() from singleton { UserCacheDataSource(this.instance()) }
    bind<QuestionCacheDataSource>() from singleton {
        QuestionCacheDataSource(
                this.instance(),
                this.instance(),
                this.instance(),
                this.instance())
    }

    bind<IClassCacheDataSource>() from provider { ClassCacheDataSource(this.instance()) }
    bind<ITeacherCacheDataSource>() from provider { TeacherCacheDataSource(this.instance()) }

    bind<ClassCacheDataSource>() from provider { ClassCacheDataSource(this.instance()) }
    bind<TeacherCacheDataSource>() from provider { TeacherCacheDataSource(this.instance()) }
    bind<AnswerCacheDataSource>() from provider { AnswerCacheDataSource(this.instance()) }
    // This provider is unrelated to the IResultFileDataSource singleton, so the concrete and
    // interface lookups never share an instance.
    bind<ResultFileDataSource>() from provider { ResultFileDataSource(this.instance()) }

    bind<IPicListCacheDataSource>() from singleton { PicListCacheDataSource }
    bind<IPicListStorageDataSource>() from singleton { PicListStorageDataSource }
    bind<IEndTagStorageDataSource>() from provider { EndTagStorageDataSource }

    // This client uses the same base URL and call adapters as Tiku, but a Moshi instance with only
    // the Kotlin reflection adapter.
    bind<Krc>() from singleton {
        Retrofit.Builder().apply {
            baseUrl(BASE_URL)
            addConverterFactory(
                YKKMoshiConverterFactory.create(
                    Moshi.Builder()
                        .add(KotlinJsonAdapterFactory())
                        .build()
                )
            )
            addCallAdapterFactory(RxJava2CallAdapterFactory.createSynchronous())
            addCallAdapterFactory(JustCallAdapterFactory.createSynchronous())

        }.build().create(Krc::class.java)
    }

    bind<IResultFileDataSource>() from singleton { ResultFileDataSource(this.instance())}

    bind<IFileStorageDataSource>() from singleton { FileStorageDataSource }



    bind<ClassSchemeLocalDataStorage>() from singleton { ClassSchemeLocalDataStorage }
    // This delegates to the binding above, so both types resolve to the same object.
    bind<ISchemeLocalDataSource>() from singleton { this.instance<ClassSchemeLocalDataStorage>() }
}
