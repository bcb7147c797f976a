/*
 * View contract that inherits CommonView and holds a settable presenter.
 */
package com.allalix.base

interface YxBaseView<P> : CommonView {

    var presenter: P

}
