/*
 * Small UI helpers: screen width in dp, color resources applied to text, and hiding text views
 * that have no content.
 */
package io.weldaria.install.core.utils

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat

internal const val WIDE_SCREENS = 600F

internal val Context.widthDp: Float
    get() = resources.displayMetrics.run { widthPixels / density }

internal fun TextView.textColor(context: Context, color: Int) {
    this.setTextColor(ContextCompat.getColor(context, color))
}

internal fun TextView.setTextOrHide(text: String?) {
    // Text made only of spaces also hides the view.
    if (text.isNullOrBlank()) {
        this.visibility = View.GONE
    } else {
        this.visibility = View.VISIBLE
        this.text = text
    }
}
