/*
 * Wraps a lambda in OnSingleClickListener, so the view runs it only for its first click.
 */
package io.weldaria.install.core.utils

import android.view.View

fun View.setOnSingleClickListener(doClick: (view: View) -> Unit) {
    this.setOnClickListener(object: OnSingleClickListener() {
        override fun onOneClick(v: View) {
            doClick(v)
        }
    })
}
