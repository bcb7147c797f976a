/*
 * Marker view type for this package, adding nothing to YxBaseView.
 */
package com.allalix.base

interface BaseView<P> : YxBaseView<P>
