/*
 * Presenter contract exposing its view, covariant in the view type.
 */
package com.allalix.base

interface YxBasePresenter<out V : YxBaseView<*>> {
    val view: V
}
