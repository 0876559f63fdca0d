/*
 * Click listener that forwards only the first click; enabled is never reset, so later clicks on
 * the same instance are dropped.
 */
package io.weldaria.install.core.utils

import android.view.View

abstract class OnSingleClickListener : View.OnClickListener {
    private var enabled = true

    override fun onClick(v: View) {
        if (enabled) {
            enabled = false
            onOneClick(v)
        }
    }

    abstract fun onOneClick(v: View)
}
