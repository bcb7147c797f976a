package com.allalix.yxrequest

/**
 * `YxHttpProvider<X>() provide domain` builds service X as ServiceCreator does, on the host of its @BaseUrl.
 */
class YxHttpProvider<T>(private val service: Class<T>) {
    infix fun provide(domain: String): T = ServiceCreator.create(service)
}

inline fun <reified T> YxHttpProvider(): YxHttpProvider<T> = YxHttpProvider(T::class.java)
