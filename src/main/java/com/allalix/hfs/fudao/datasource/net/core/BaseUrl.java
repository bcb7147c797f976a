/*
 * A runtime-retained annotation for types that carries one string value, a base URL, readable
 * through reflection.
 */
package com.allalix.hfs.fudao.datasource.net.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface BaseUrl {

    String value();
}
