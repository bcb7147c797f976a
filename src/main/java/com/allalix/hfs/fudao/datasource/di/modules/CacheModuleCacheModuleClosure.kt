package com.allalix.hfs.fudao.datasource.di.modules

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bindings.MultitonBinding
import com.github.salomonbrys.kodein.bindings.SingletonBinding

// Registers the cache bindings: six singletons and one multiton.
internal object CacheModuleCacheModuleClosure : (Kodein.Builder) -> Unit {
    override fun invoke(builder: Kodein.Builder) {
        // A null overrides flag leaves the override decision to the builder's default instead of
        // forcing or forbidding it for these seven bindings.
        val overrides: Boolean? = null
        // Each binding pairs a type token with a creator object; the numbered suffixes of the
        // singleton creators skip one because the fifth bind is the multiton.
        builder.bind(CacheModuleCacheModuleSpecialInlinedBindClosure1x1(), null, overrides) with SingletonBinding(CacheModuleCacheModuleSpecialInlinedSingletonClosure1x1(), CacheModuleCacheModuleClosure1x1)
        builder.bind(CacheModuleCacheModuleSpecialInlinedBindClosure1x2(), null, overrides) with SingletonBinding(CacheModuleCacheModuleSpecialInlinedSingletonClosure1x2(), CacheModuleCacheModuleClosure1x2)
        builder.bind(CacheModuleCacheModuleSpecialInlinedBindClosure1x3(), null, overrides) with SingletonBinding(CacheModuleCacheModuleSpecialInlinedSingletonClosure1x3(), CacheModuleCacheModuleClosure1x3)
        builder.bind(CacheModuleCacheModuleSpecialInlinedBindClosure1x4(), null, overrides) with SingletonBinding(CacheModuleCacheModuleSpecialInlinedSingletonClosure1x4(), CacheModuleCacheModuleClosure1x4)
        // The only multiton: one instance is kept per distinct argument value, where the
        // singletons around it keep one instance each for the container's lifetime.
        builder.bind(CacheModuleCacheModuleSpecialInlinedBindClosure1x5(), null, overrides) with MultitonBinding(CacheModuleCacheModuleSpecialInlinedMultitonClosure1x1(), CacheModuleCacheModuleSpecialInlinedMultitonClosure1x2(), CacheModuleCacheModuleClosure1x5)
        builder.bind(CacheModuleCacheModuleSpecialInlinedBindClosure1x6(), null, overrides) with SingletonBinding(CacheModuleCacheModuleSpecialInlinedSingletonClosure1x5(), CacheModuleCacheModuleClosure1x6)
        builder.bind(CacheModuleCacheModuleSpecialInlinedBindClosure1x7(), null, overrides) with SingletonBinding(CacheModuleCacheModuleSpecialInlinedSingletonClosure1x6(), CacheModuleCacheModuleClosure1x7)
    }
}
