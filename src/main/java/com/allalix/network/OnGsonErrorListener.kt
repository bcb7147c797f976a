/*
 * An empty marker interface; implementing it adds no methods.
 */
package com.allalix.network

interface OnGsonErrorListener
