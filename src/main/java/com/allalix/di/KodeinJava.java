/*
 * Fetches an instance, a provider or a factory from the Kodein container in KodeinConfigKt for
 * Java code. Each call turns the Class into a type token with TypesKt.TT and passes a null tag, so
 * only untagged bindings are reached.
 */
package com.allalix.di;

import com.github.salomonbrys.kodein.TypesKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Typed access to the Kodein container for Java callers.
 */
public class KodeinJava {


    public static <T> T getInstance(Class<T> claxx) {
        return KodeinConfigKt.getKodein().Instance(TypesKt.TT(claxx), null);
    }

    public static <T> Function0<T> getProvider(Class<T> claxx) {
        return KodeinConfigKt.getKodein().Provider(TypesKt.TT(claxx), null);
    }

    public static <T, Z> Function1<T, Z> getFactory(Class<T> cArg, Class<Z> cRet) {
        return KodeinConfigKt.getKodein().Factory(TypesKt.TT(cArg), TypesKt.TT(cRet), null);
    }
}
