/*
 * Lets Java code fetch instances, providers and factories from the Kodein container returned by
 * KodeinConfigKt.getKodein(). Each Class becomes a type token through TT, and null is passed as
 * the tag.
 */
package com.allalix.hfs.fudao.datasource.di;

import com.github.salomonbrys.kodein.TypesKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class KodeinJava {
    public static <T> T get(Class<T> requiredClass) {
        return KodeinConfigKt.getKodein().Instance(TypesKt.TT(requiredClass), null);
    }

    public static <T> Function0<T> getProvider(Class<T> requiredClass) {
        return KodeinConfigKt.getKodein().Provider(TypesKt.TT(requiredClass), null);
    }

    public static <D, T> Function1<D, T> getFactory(Class<D> argClass, Class<T> requiredClass) {
        return KodeinConfigKt.getKodein().Factory(TypesKt.TT(argClass), TypesKt.TT(requiredClass), null);
    }
}
